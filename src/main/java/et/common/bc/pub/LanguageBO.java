/*
 * Maintains language records (LanguageVO): paged queries, batch saves driven by each record's
 * status, and writing a .properties file for one language code from all unsealed records. onQuery
 * and onSave both delegate the query to onQuerySub, which throws so that each caller can map
 * errors into its own result list. Results hold the data, a "true"/"false" flag, a message and, on
 * success, the total row count.
 */
package et.common.bc.pub;

import et.common.bc.CPageListSuperBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.file.FileInsert;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.util.StringEncodingUtil;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.LanguageVO;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;

import net.sf.json.JSONObject;

public class LanguageBO extends CPageListSuperBO{

	/**
	 * 生成JAVA语言文件
	 * @param vos
	 * @param webInfos
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Object> onCreateLang(SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets=new ArrayList<Object>();
		LanguageVO vo=null;
		String path = "";
		try{
			path = webInfos.getString("path");
			vo=(LanguageVO) vos[0];
			//生成JAVA语言文件
			creatJavaLangFile(vo.getLang_code(),path,vo.getRef_create_env());
			//成功:1 返回对象;2 返回成功标记;3 返回提示内容
			rets.add(vos);
	        rets.add("true");
	        rets.add("\u751f\u6210\u6210\u529f");
		}catch (Exception e) {
			log.error("\u751f\u6210\u5931\u8d25",e);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else if (e instanceof SQLException) {
				rets.add("\u6570\u636e\u5e93\u64cd\u4f5c\u5931\u8d25\uff01");
			} else {
				rets.add("\u751f\u6210\u5931\u8d25");
			}
		}
		return rets;
	}
	
	@Override
	public ArrayList<Object> onSave(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets=new ArrayList<Object>();
		LanguageVO vo=null;
		SuperDMO dmo = new SuperDMO();
		// i is declared outside the loop so the catch can name the row that failed; a failure on
		// the third record gives i=2 and reports row 3.
		int i = 0;
		ETTransaction tx = new ETTransaction();
		
		try {
			tx.begin();
			for(i=0; i<vos.length; i++){
				vo=(LanguageVO) vos[i];
				// Status 2 inserts, 1 updates and 3 deletes; any other status leaves the record
				// untouched.
				if (vos[i].getStatus() == 2) {
					dmo.insert(vo) ;
		        } else if (vos[i].getStatus() == 1) {
		        	dmo.update(vo);
		        } else if (vos[i].getStatus() == 3) {
		        	dmo.delete(vo);
		        }
			}
			//返回保存后的查询结果
			ArrayList<Object> rsList = onQuerySub(vos,webInfos);
			//1-保存的对象
			rets.add(rsList.get(0));
			//2-保存成功标记
			rets.add("true");
			//3-保存成功提示
			rets.add("\u4fdd\u5b58\u6210\u529f");
			//4-查询的总记录数
			rets.add(rsList.get(1));
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			// Partial results are discarded so the failure result holds exactly the input records,
			// "false" and a message.
			rets.clear();
			log.error("\u4fdd\u5b58\u5931\u8d25",e);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else if (e instanceof SQLException) {
				// An SQLException whose message names the IDX_PUB_LANGUAGE index is reported as a
				// duplicate name on that row; other SQL errors get a generic database message with
				// the row number.
				if(e.getMessage().indexOf("IDX_PUB_LANGUAGE")!=-1){
					rets.add("\u7b2c"+(i+1)+"\u884c\uff0c\u8bed\u8a00\u540d\u79f0\u91cd\u590d\uff01");
				}else{
					rets.add("\u7b2c"+(i+1)+"\u884c\uff0c\u6570\u636e\u5e93\u64cd\u4f5c\u5931\u8d25\uff01");
				}
			} else {
				rets.add("\u4fdd\u5b58\u5931\u8d25");
			}
		}
		return rets;
	}
	
	/**
	 * 查询
	 */
	@Override
	public ArrayList<Object> onQuery(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		try {
			ArrayList<Object> rsList = onQuerySub(vos, webInfos);
			//1-查询出的对象
			rets.add(rsList.get(0));
			//2-查询的操作标记，true或false
			rets.add("true");
			//3-查询的操作结果提示内容
			rets.add("\u67e5\u8be2\u6210\u529f");
			//4-查询的总记录数
			rets.add(rsList.get(1));
		} catch (Exception e) {
			log.error("\u67e5\u8be2\u5931\u8d25",e);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else {
				rets.add("\u67e5\u8be2\u5931\u8d25");
			}
		}
		return rets;
	}
	/**
	 * 数据查询
	 * @param vos
	 * @param webInfos
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Object> onQuerySub(SuperVO[] vos, JSONObject webInfos) throws Exception {

		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList<Object> rets = new ArrayList<Object>();
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr=null;
		SuperVO[] retQuery = null;

		try {
			tmpStr = webInfos.get("start");
			startIndex = (tmpStr == null || tmpStr.toString().trim().equals("") ? 0 : Integer.parseInt(tmpStr.toString().trim()));
			tmpStr = webInfos.get("limit");
			perPage = (tmpStr == null || tmpStr.toString().trim().equals("") ? 100 : Integer.parseInt(tmpStr.toString().trim()));
			String wherePart = webInfos.getString("SD_WherePart");
			if (wherePart == null || wherePart.length() == 0) wherePart = "1=1";
			// Only outside JiTuan mode is the filter wrapped in parentheses. Neither branch adds a
			// company condition.
			if(!env.isJiTuan()){
				wherePart = "("+wherePart+") ";
			}
			String orderPart = webInfos.getString("SD_OrderPart");

			SuperDMO dmo = new SuperDMO();
			//2使用分页模式
			dmo.setStartIndex(startIndex);
			dmo.setPerPage(perPage);
			dmo.setWherePart(wherePart);
			dmo.setOrderPart(orderPart);
			dmo.setRollPage(true);
			retQuery = dmo.queryBySQL(LanguageVO.class);
			rets.add(retQuery);
			rets.add(dmo.totalRows);
		} catch (Exception e) {
			// Rethrows unchanged so that callers can decide the message from the exception type.
			throw e;
		}
		return rets;
	}
	
	
	
	/**
	 * 生成
	 * @param lang_code 语言
	 * @param path 保存路径
	 * @throws Exception
	 */
	private void creatJavaLangFile(String lang_code,String path,String create_env) throws Exception {  
		LanguageVO vos[]=null;
		LanguageVO vo=null;
		FileInsert ft=null;
		String show_lang = "";
		// The file is named after the language code; for example "en" gives
		// business_lang_en.properties.
		String proname = "business_lang_"+lang_code+".properties";
		/*
		 * 判断是否为开发节点生成语言文件
		 */
		if("1".equals(create_env)){
			path = path.replaceAll("WebContent", "Locale_Business");
		}else{
			/*
			 * 如果部署项目,将语言文件生产到WEB-INF/classes目录下面
			 */
			path = path+"/WEB-INF/classes";
		}
		path = path+"/"+proname;
		SuperDMO dmo = new SuperDMO();
		try{
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			ft=new FileInsert(path,false);
			
			// Only records with sealflag = 0 are written, ordered by code, so the keys appear in a
			// stable order.
			dmo.setWherePart(" sealflag = 0 ");
			dmo.setOrderPart(" code ");
			vos = (LanguageVO[])dmo.queryBySQL(LanguageVO.class);
			ft.add("#"+StringEncodingUtil.gbEncoding("\u8bed\u8a00\u6863\u6848\u751f\u6210\u7684Java\u8bed\u8a00\u6587\u4ef6")+"\r\n");
			for(int i=0; i<vos.length; i++){
				vo=vos[i];
				//根据不容的语言显示对应的语言
				show_lang = vo.getAttributeValue(lang_code.toLowerCase())==null?"":vo.getAttributeValue(lang_code.toLowerCase()).toString().trim();
				// Each line is written as "code = value", with the value Unicode-escaped so that a
				// properties loader reads non-Latin text correctly.
				ft.add(vo.getCode().trim() + " = " + StringEncodingUtil.encodeUnicode(show_lang) + "\r\n");
			}
			ft.add("\r\n");

			ft.finish();
			log.debug("\u751f\u6210\u6210\u529f\uff01");
		}catch(Exception e){
			throw e;
		}finally{
			ft.finish();
		}
	}
}
