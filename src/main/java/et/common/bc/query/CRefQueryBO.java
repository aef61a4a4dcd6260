/*
 * Answers a web client's reference, tree, query and environment requests. Each public request
 * method returns an ArrayList whose slots hold a result object, a "true"/"false" status string, a
 * message and sometimes an extra payload string. Reference and tree lookups build a
 * DefaultRefModel from the node, refByKey and blurvalue entries of the request JSON. Query methods
 * pass a SQL string and a column count to queryBySQL or getRecordArray, which read the leading
 * columns of each row through a SuperDMO and close it in a finally block. Most errors are caught,
 * printed and reported through the status slot rather than thrown.
 */
package et.common.bc.query;

import et.common.bc.client.ClientEnvironment;
import et.common.bc.ref.DefaultRefModel;
import et.common.bc.tree.TreeControlBO;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.DatapermissionVO;
import et.common.vo.pub.UserVO;
import et.common.vo.query.QueryVO;
import et.common.vo.query.RefModelVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CRefQueryBO {

	public CRefQueryBO() {
	}

	/**
	 * Returns [RefModelVO, "true", "", ""] on success, or [null, "false", message, ""] on any
	 * exception. Each output row is the tree field value (or "" when there is no tree field), then
	 * the PK field value, then all original columns. For example, a source row [A, B, C] with the
	 * PK in column 1 and no tree field becomes ["", B, A, B, C].
	 */
	public ArrayList<Object> getRefModeCollenction(SuperVO[] vos,JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		
		try {
			String node = webInfos.getString("node");
			if (node != null)
				node = new String(node.getBytes("ISO-8859-1"), "utf8");
			String refByKey = webInfos.getString("refByKey");
			if (refByKey != null)
				refByKey = new String(refByKey.getBytes("ISO-8859-1"), "utf8");
			String blurvalue = webInfos.getString("blurvalue");
			if (blurvalue != null)
				blurvalue = new String(blurvalue.getBytes("ISO-8859-1"), "utf8");
			DefaultRefModel refmodel = new DefaultRefModel(node, refByKey, blurvalue);
			// A null table name means the reference model could not load its template; throwing
			// here sends control to the catch block's "false" reply.
			if (refmodel.getTableName() == null) {
				throw new BusinessException("参照模板加载失败！");
			}
			RefModelVO refVO = new RefModelVO();
			String[] fieldName = refmodel.getFieldName();
			Vector<Vector<String>> refdata = refmodel.getSelectedData();
			
			Vector<Vector<String>> datas = new Vector<Vector<String>>();
			for (int i = 0; i < refdata.size(); i++) {
				Vector<String> olddata = refdata.get(i);
				Vector<String> data = new Vector<String>();
				if (refmodel.getTreeFieldCode() != null) {
					data.add((String) olddata.get(refmodel.getFieldIndex(refmodel.getTreeFieldCode())));
				} else {
					data.add("");
				}
				// This check runs inside the loop, so when there are no rows a missing PK field is
				// not reported and an empty data set is returned.
				if (refmodel.getPkFieldCode() == null) {
					throw new BusinessException("参照PkFieldCode为空，请使用setPkFieldCode(String)方法指定PK");
				}
				data.add((String) olddata.get(refmodel.getFieldIndex(refmodel.getPkFieldCode())));
				data.addAll(olddata);
				datas.add(data);
			}
			refVO.setDatas(datas);
			refVO.setFieldName(fieldName);
			rets.add(refVO);
			rets.add("true");
			rets.add("");
			rets.add("");
			return rets;
		} catch (Exception e) {
			e.printStackTrace();
			rets.add(null);
			rets.add("false");
			rets.add(e.getMessage());
			rets.add("");
		}

		return rets;
	}
	
	/**
	 * Unlike getRefModeCollenction, the parameters are not re-decoded. The reply has three slots:
	 * the tree nodes built by TreeControlBO, the status and an empty message. DefaultRefModel is
	 * constructed before the try, so exceptions from its constructor reach the caller.
	 */
	public ArrayList<Object> getReftreeCollection(SuperVO[] vos,JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		String node = webInfos.getString("node");
		String refByKey = webInfos.getString("refByKey");
		String blurvalue = webInfos.getString("blurvalue");
		DefaultRefModel refmodel = new DefaultRefModel(node, refByKey, blurvalue);
		try {
			if (refmodel.getTableName() == null) {
				throw new BusinessException("参照模板加载失败！");
			}
			rets.add(TreeControlBO.getExtTreeNodeVOs(refmodel));
			rets.add("true");
			rets.add("");
		} catch (Exception e) {		
			e.printStackTrace();		
			rets.add(null);
			rets.add("false");
			rets.add("");		
		}
		
		return rets;
	}
	
	//查询相关的支持
	public ArrayList<Object> getQueryRecords(SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		//返回向量里的列数
		String sql = webInfos.getString("wherepart");
		String fieldnums = webInfos.getString("fieldnums");
		
		// fieldnums must be a numeric string. parseInt runs outside the try, so a
		// NumberFormatException reaches the caller, and only SQLException is turned into a "false"
		// reply.
		Integer index = Integer.parseInt(fieldnums);
		try {
			SuperVO[] retvos = queryBySQL(sql,index);
			rets.add(retvos);
			rets.add("true");
			rets.add("查询成功");
		} catch (SQLException e) {
			// On failure, the input vos are echoed back in the first slot.
			rets.add(vos);
			rets.add("false");
			rets.add("查询失败");
			e.printStackTrace();
		}
		return rets;	
	}
	
	//自定义Sql	
	public ArrayList<Object> getCustomSql(SuperVO headvo, SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		try {
			
			String BodyClassName = webInfos.getString("BodyClassName");
			// BodyClassName must name a SuperVO subclass with a public no-argument constructor;
			// otherwise the reflective creation or the cast throws and the catch returns "false".
			SuperVO bodyvo = (SuperVO)Class.forName(BodyClassName).newInstance();

			String quantity_field = webInfos.getString("quantity_field");
			
			String table = bodyvo.getTableName();
			String pk_filed = bodyvo.getParentPKFieldName();
			String pk_value = headvo.getPrimaryKey();
			
			//-----------单据子表自定义的sql---------------
			String oSql = "select c.pro_code, d.color_name,  e.column_place, c.ref_price,sum(a." + quantity_field + ") salequantity from "
						+ table + " a " 
					+ " join bdp_produce_b b on a.produce_bid=b.produceb_id  " 
					+ " join bdp_produce c on b.produce_id=c.produce_id "
					+ " join bdp_color d on d.color_id=b.color_id " 
					+ " join bdp_size e on e.size_id=b.size_id  where a."
					+ pk_filed +"='"+pk_value + "'"
					+ " group by c.pro_code,d.color_name,e.size_code, c.ref_price,e.column_place "  
					+ " order by c.pro_code,d.color_name,e.column_place" ;

		rets.add(null);
		rets.add(null);
		rets.add("true");
		rets.add(oSql);
	} catch (Exception e) {
		rets.add(null);
		rets.add(null);
		rets.add("false");
		rets.add("查询失败");
		e.printStackTrace();
	}
	return rets;
	}
	
	//Array查询相关的支持
	public ArrayList<Object> getArrayRecords(SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		String sql = webInfos.getString("wherepart");
		String fieldnums = webInfos.getString("fieldnums");
		Integer index = Integer.parseInt(fieldnums);
		try {
			String  RecordArray= getRecordArray(sql,index);
			rets.add(null);
			rets.add("true");
			rets.add("查询成功");
			rets.add("");
			rets.add(RecordArray);
		} catch (SQLException e) {
			rets.add(vos);
			rets.add("false");
			rets.add("查询失败");
			e.printStackTrace();
		}
		return rets;
	}

	//初始化环境变量
	public ArrayList<Object> initEnvParas(SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		CorpVO cvo = env.getCurrCorp();
		UserVO uvo = env.getCurrUser();
		String corpJson = JSONObject.fromObject(cvo).toString();
		String userJson = JSONObject.fromObject(uvo).toString();

		String allPermission = getAllPromission();
		String ownPermission = getOwnPromission();
		
		String test ="{"
				+"\"CorpVO\" :"+corpJson+","
				+"\"UserVO\":"+userJson+","
				+"\"subReportFilePath\":\""+env.getSubReportFilePath()+"\","
				+"\"AllPer\" :\""+allPermission+"\","
				+"\"OwnPer\":\""+ownPermission+"\""
				+"}";
		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(test);
		return rets;
	}
	
	//enter界面之前调用函数
	public ArrayList<Object> beforeEnter(SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		return rets;
	}
	
	//获得查询描述
	public ArrayList<Object> getQueryFields(SuperVO[] vos,JSONObject webInfos){
		ArrayList<Object> rets = new ArrayList<Object>();
		
		String queryFields="";
		try {
			String querycode = webInfos.getString("querycode");
			CQuerytemplateBOb bo = new CQuerytemplateBOb(querycode);
			queryFields = bo.getQueryJson();			
		} catch (BusinessException e) {			
			e.printStackTrace();
		}

		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(queryFields);
		return rets;
	}
	
	/**
	 * Lists the template codes and names granted for one function to the current user's groups in
	 * the current corp. The SQL yields two columns, so queryBySQL fills field0 and field1. After
	 * an SQLException, retvos stays null while the status is still "true".
	 */
	public ArrayList<Object> ModuelCombox(SuperVO[] vos,JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		
		String corp_id = env.getCurrCorp().getCorp_id();
		String uc_id = env.getCurrUser().getRef_userandcorp_id();
		
		// Single quotes in fun_id are doubled so the value stays inside its quoted SQL literal.
		String fun_id = webInfos.getString("fun_id").replace("'", "''");//pub_fun_id

		String sql =  "select a.temp_var1,d.template_name " 
					+ " from pub_funpower a " 
					+ " join pub_group b on b.group_id = a.group_id"
					+ " join pub_userandgroup c on b.group_id = c.group_id  " 
					+ " left join pub_billtemplate d on d.template_code=a.temp_var1 "
					+ " where c.userandcorp_id = '" + uc_id + "' and "
					+ " b.corp_id = '" + corp_id + "' and "
					+ " a.temp_var1 is not null and a.fun_id='" + fun_id + "'"
					+ " group by a.temp_var1, a.fun_id,d.template_name " 
					+ " order by a.fun_id" ;

		SuperVO[] retvos = null;
		try {
			retvos = queryBySQL(sql,2);	
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		rets.add(retvos);
		rets.add("true");
		rets.add("");
		rets.add("");
		return rets;
	}
	

	
	/**
	 * Reads columns 1 through index of every row as strings, so index must not exceed the query's
	 * column count or getString throws. For example, index 2 over rows (a,b) and (c,d) gives
	 * [["a","b"],["c","d"]].
	 */
	public String getRecordArray(String sql,int index) throws SQLException{
		String ret = "";		
		SuperDMO dmo=new SuperDMO();
		try{
			dmo.execute(sql);
			ResultSet rs=dmo.getQueryResult();	
			ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
			
			while (rs.next()) {
				ArrayList<String> sublist = new ArrayList<String>();
				for(int k = 1;k<=index;k++){
					sublist.add( rs.getString(k));
				}
				list.add(sublist);
			}
			ret = JSONArray.fromObject(list).toString();
		} finally {dmo.close();}
		return ret;
	}
	
	/**
	 * Each row becomes a QueryVO whose field0 onward receive the first index columns. Only nine
	 * setters are called, so columns past the ninth are read but not stored. With no rows, it
	 * returns an empty array rather than null.
	 */
	public SuperVO[] queryBySQL(String sql,int index) throws SQLException {
		SuperDMO dmo=new SuperDMO();
		QueryVO[] termigroups=null;
		Vector<QueryVO> v = new Vector<QueryVO>();
		try{
			dmo.execute(sql);
			ResultSet rs=dmo.getQueryResult();	
			ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
			while (rs.next()) {
				ArrayList<String> sublist = new ArrayList<String>();
				for(int k = 1;k<=index;k++){
					sublist.add( rs.getString(k));
				}
				list.add(sublist);

				QueryVO vo = new QueryVO();
				if(index>=1) vo.setField0(rs.getString(1));
				if(index>=2) vo.setField1(rs.getString(2));
				if(index>=3) vo.setField2(rs.getString(3));
				if(index>=4) vo.setField3(rs.getString(4));
				if(index>=5) vo.setField4(rs.getString(5));
				if(index>=6) vo.setField5(rs.getString(6));
				if(index>=7) vo.setField6(rs.getString(7));
				if(index>=8) vo.setField7(rs.getString(8));
				if(index>=9) vo.setField8(rs.getString(9));
							
				v.addElement(vo);
			}

		} finally {dmo.close();}
		termigroups=new QueryVO[v.size()];
		if(v.size()>0) v.copyInto(termigroups);
		return termigroups;
	}

	/**
	 * Joins the detail of every active (dp_status 0) permission record of the current corp, each
	 * followed by "|". On any exception, it returns whatever was collected so far, which may be
	 * "".
	 */
	private String getAllPromission(){
		String result = "";
		SuperDMO dmo = new SuperDMO();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		try{
	        dmo.setWherePart(" pub_datapermission.dp_status = 0 and pub_datapermission.corp_id = '"+env.getCurrCorp().getCorp_id()+"'");
	        DatapermissionVO vos[] = (DatapermissionVO[])dmo.queryBySQL(DatapermissionVO.class);
	        
	        for(DatapermissionVO vo : vos){
	        	result += vo.getDetail()+"|";
	        }
	        
	    	return result;
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
		return result;
	}

	
	
	/**
	 * Collects the distinct active permission details reachable from the current user through
	 * group membership, trimming each one and appending "|". A failure returns the partial result,
	 * and dmo is closed in the finally block.
	 */
	private String getOwnPromission(){
		String result = "";
		SuperDMO dmo = new SuperDMO();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		
		 try{
			String sql = "select a.detail detail from pub_datapermission a  "
				    + " join pub_userandgroup b on a.group_id = b.group_id "
					+ " join pub_userandcorp c on c.userandcorp_id = b.userandcorp_id "
					+ " join pub_user d on c.user_id = d.user_id "
					+ " where a.dp_status = 0 and d.user_id = '"+ env.getCurrUser().getUser_id() +"'"
					+ " group by a.detail"	;
		
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();		
			while(rs.next()){
				result+=rs.getString("detail").trim()+"|";
			}
			
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dmo.close();
		}	
	    return result;
	}
	
}
