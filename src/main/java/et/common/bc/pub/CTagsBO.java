/*
 * Replaces the set of tags attached to one bill and reads that set back, using the pub_tagdetail
 * rows keyed by bill id. TagsSave runs inside one transaction: it deletes the current corp's rows
 * for the bill, then inserts one TagdetailVO for each non-empty comma-separated tag id, so a
 * failed insert also rolls back the delete. getTags loads the rows for a bill id through
 * queryByCorp. On success both methods return [data, "true", message]; on failure they return a
 * one-element list holding an ETBaseException.
 */
package et.common.bc.pub;

import et.common.ExManagement.ETBaseException;
import et.common.bc.CPageListSuperBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.TagdetailVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public class CTagsBO extends CPageListSuperBO {

	public ArrayList TagsSave(SuperVO[] vos, JSONObject webInfos) {

		ArrayList rets = new ArrayList();
		ETTransaction tx = new ETTransaction();
		try {
			ClientEnvironment env=ConfigKeyControl.getEnv();
			String corp_id = env.getCurrCorp().getCorp_id();
			String headid=webInfos.getString("headid");
			String addtags=webInfos.getString("addtags");
			System.out.println(addtags);
			// Example: "a,,b," splits to ["a", "", "b"] because String.split drops trailing
			// empties, and the middle "" is skipped below. An empty addtags gives [""], so the
			// save only clears the bill's tags.
			String[] adds= addtags.split(",");
			SuperDMO dmo=new SuperDMO();
			//开启事务
			tx.begin();

			// The delete runs before the inserts so that the saved set is exactly the ids in adds.
			// Doubling single quotes keeps a quote in headid inside the SQL literal.
			String sql="delete from pub_tagdetail a where a.corp_id='"+corp_id+"' and a.ref_billid='"+headid.replace("'", "''")+"' ";
			dmo.executeSQL(sql);
			
			for(int i=0;i<adds.length;i++){
				if(!adds[i].equals("")) {
					TagdetailVO vo = new TagdetailVO();
					vo.setRef_billid(headid);
					vo.setTag_id(adds[i]);
					vo.setCorp_id();
					dmo.insert(vo);
				}
			}
			//提交事务
			tx.commit();

			String wherepart="pub_tagdetail.ref_billid='"+headid.replace("'", "''")+"'";

			dmo.setWherePart(wherepart);
			// The data slot is null, but the [data, flag, message] layout matches getTags.
			rets.add(null);
			rets.add("true");
			rets.add("查询成功");
			return rets;
		} catch (Exception e) {
			//回滚事务
			tx.rollback();
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
		}
	}
	

	public ArrayList getTags(SuperVO[] vos, JSONObject webInfos) {
		
		ArrayList rets = new ArrayList();
		try {	
			SuperDMO dmo=new SuperDMO();
			String headid=webInfos.getString("headid");
			String wherepart="pub_tagdetail.ref_billid='"+headid.replace("'", "''")+"'" ;
			dmo.setWherePart(wherepart);	
			
			// If the result is not a TagdetailVO[], the cast throws, and the catch turns that into
			// the exception reply.
			TagdetailVO[] retvos = (TagdetailVO[])dmo.queryByCorp(TagdetailVO.class);
			
			rets.add(retvos);//返回多笔数据，用于POST 到Web 供页面显示
			
			rets.add("true");
			rets.add("查询成功");
			
			return rets;
		} catch (Exception e) {
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
		}
	}

}
