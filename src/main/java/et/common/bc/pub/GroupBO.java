/*
 * Backend handlers for the pub_group records of the current company, which is taken from
 * ConfigKeyControl.getEnv(). They run paged group queries, check whether a group holds powers on a
 * function's templates and its child buttons, build a function tree for a group, and save a group
 * together with its users and function powers. They also list users by department or by group and
 * replace a group's members. Most handlers return a list whose slots are data, a "true"/"false"
 * flag, a message and an extra value (total rows or empty). Some failures instead return a list
 * holding only a wrapped exception.
 */
package et.common.bc.pub;

import et.common.ExManagement.ETBaseException;
import et.common.ExManagement.EtExceptionDTO;
import et.common.bc.CPageListSuperBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bc.tree.TreeControlBO;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.FuncregisterDMO;
import et.common.bs.pub.GroupDMO;
import et.common.bs.pub.PowerManageDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.ExtTreeNodeVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.FunpowerVO;
import et.common.vo.pub.GroupVO;
import et.common.vo.pub.UserandcorpVO;
import et.common.vo.pub.UserandgroupVO;
import et.common.vo.query.QueryVO;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GroupBO extends CPageListSuperBO {

	/**
	 * 根据sql语句查询公司相关的对象
	 */
	@Override
	public ArrayList onQuery(SuperVO[] vos, JSONObject webInfos) {
		// The environment supplies the current company key and the isJiTuan switch that decides
		// which groups are visible.
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList rets = new ArrayList();
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		try {
			tmpStr = webInfos.get("start");
			// A missing or blank start becomes 0. Non-numeric text throws NumberFormatException,
			// which the catch below turns into the exception-only result.
			startIndex = (tmpStr == null || tmpStr.toString().trim()
					.equals("") ? 0 : Integer.parseInt(tmpStr.toString().trim()));
			tmpStr = webInfos.get("limit");
			// A missing or blank limit falls back to 100 rows per page.
			perPage = (tmpStr == null || tmpStr.toString().trim().equals("")
					? 100
					: Integer.parseInt(tmpStr.toString().trim()));
			String wherePart = webInfos.getString("SD_WherePart");
			if (wherePart == null || wherePart.length() == 0)
				wherePart = "1=1";
			// The caller's filter is wrapped in parentheses so that any OR inside it cannot escape
			// the company condition. For example, an empty filter in non-JiTuan mode becomes
			// "(1=1) and pub_group.corp_id='<corp>' and (temp_int1 <> 1 or temp_int1 is null)". In
			// JiTuan mode, rows with temp_int1=1 are shown alongside the company's own rows.
			if (env.isJiTuan())
				wherePart =  "("+wherePart+") and (pub_group.corp_id='"+env.getCurrCorp().getPrimaryKey()+"' or pub_group.temp_int1=1 )";
			else
				wherePart = "("+wherePart+") and pub_group.corp_id='"+env.getCurrCorp().getPrimaryKey()+"' and (pub_group.temp_int1 <> 1 or pub_group.temp_int1 is null)";
			String orderPart = webInfos.getString("SD_OrderPart");

			SuperDMO dmo = new SuperDMO();

			dmo.setWherePart(wherePart);
			dmo.setOrderPart(orderPart);
			// 2使用分页模式
			dmo.setStartIndex(startIndex);
			dmo.setPerPage(perPage);

			SuperVO[] retvos = (SuperVO[]) dmo.queryByCorp(GroupVO.class);
			// 3增加内容到返回结果数组
			rets.add(retvos);
			// 4增加结果描述
			rets.add("true");
			// 5增加提示消息
			rets.add("\u67e5\u8be2\u6210\u529f");
			// 6增加记录总数
			rets.add(dmo.totalRows);
		} catch (Exception e) {
			// 1创建异常类
			ETBaseException ex = new ETBaseException(e);

			// 2增加异常对象到返回数组
			ArrayList<Exception> exrets = new ArrayList<>();
			// On failure the list holds only the exception, not the four slots that callers read
			// on success.
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}

	/**
	 * Lists the bill templates of the function whose fun_code equals treecode, each marked with
	 * whether group_id holds a power on that function. The flag slot is "true" when at least one
	 * row is marked.
	 */
	public ArrayList CheckModuels(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		String treecode=(String)webInfos.get("treecode").toString();
		String group_id=(String)webInfos.get("group_id").toString();
		SuperDMO dmo = new SuperDMO();
		QueryVO[] retvos=null;
		Vector v = new Vector();
		String flag="false";
		// decode(b.power_id,null,0,1) yields 1 when the left join found a pub_funpower row for
		// this group and 0 otherwise. The inner join to pub_billtemplate drops functions without a
		// template. Single quotes in the embedded values are doubled.
		String sql="select c.remark, c.template_name,decode(b.power_id,null,0,1),c.template_id from pub_funcregister a "+
                   " left join pub_funpower b on a.fun_id=b.fun_id "+
                   " and b.group_id='"+group_id.replace("'", "''")+"'"+
                   "  join pub_billtemplate c on a.fun_code=c.temp_var2 "+
                   " where  a.fun_code='"+treecode.replace("'", "''")+"' "+
                   " order by a.fun_code";
		try {
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();
			while (rs.next()) {
				QueryVO vo = new QueryVO();
				// The flag only ever switches from "false" to "true", so one powered row is
				// enough.
				if(rs.getInt(3)==1)
					flag="true";
				// field0 carries the 0/1 power mark as text, field1 the remark, field2 the
				// template name and field3 the template id.
				vo.setField0(rs.getString(3));
				vo.setField1(rs.getString(1));
				vo.setField2(rs.getString(2));
				vo.setField3(rs.getString(4));
				v.addElement(vo);
			}
		} catch (Exception e) {
			// Errors are only printed; the caller still gets the rows read so far with the usual
			// four slots.
			e.printStackTrace();
		} finally {
			dmo.close();
		}

		retvos = new QueryVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(retvos);
		}

		rets.add(retvos);
		rets.add(flag);
		rets.add("");
		rets.add("");
		// 7返回
		return rets;
    }
	
	/**
	 * Same result shape as CheckModuels, but it covers descendant functions: codes that start with
	 * treecode yet differ from it, joined to bd_buttons where button_code equals fun_name. For
	 * treecode "01", the codes "0101" and "0102" match and "01" itself does not.
	 */
	public ArrayList CheckButtons(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		String treecode=(String)webInfos.get("treecode").toString();
		String group_id=(String)webInfos.get("group_id").toString();
		SuperDMO dmo = new SuperDMO();
		QueryVO[] retvos=null;
		Vector v = new Vector();
		String flag="false";
		String sql="select a.fun_name,d.button_name,decode(b.power_id,null,0,1),a.fun_id from pub_funcregister a "+
                   " left join pub_funpower b on a.fun_id=b.fun_id "+
                   " and b.group_id='"+group_id.replace("'", "''")+"'"+
                   "  join bd_buttons d on d.button_code=a.fun_name"+
                   " where a.fun_code like '"+treecode.replace("'", "''")+"%'" +
                              " and a.fun_code<>'"+treecode.replace("'", "''")+"' "+
                   " order by a.fun_code";
		try {
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();
			while (rs.next()) {
				QueryVO vo = new QueryVO();
				if(rs.getInt(3)==1)
					flag="true";
				vo.setField0(rs.getString(3));
				vo.setField1(rs.getString(1));
				vo.setField2(rs.getString(2));
				vo.setField3(rs.getString(4));
				v.addElement(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dmo.close();
		}

		retvos = new QueryVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(retvos);
		}

		rets.add(retvos);
		rets.add(flag);
		rets.add("");
		rets.add("");
		// 7返回
		return rets;
    }

	/**
	 * Loads the functions for group_id and turns them into tree nodes, with fun_name as label,
	 * fun_code as hierarchy code and fun_property as the extra attribute. On an exception the data
	 * slot stays null while the flag is still "true".
	 */
	public ArrayList queryTreeVOS(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		FuncregisterDMO fdmo = new FuncregisterDMO();
		String group_id=(String)webInfos.get("group_id").toString();
		ExtTreeNodeVO[] rvo = null;
		try {
			TreeControlBO treebo = new TreeControlBO();
			FuncregisterVO[] fvos = (FuncregisterVO[]) fdmo
					.queryByGroup(group_id);
			rvo = (ExtTreeNodeVO[]) treebo.getTvmByVOs(fvos,
					"fun_name", "fun_code", "fun_property");
		} catch (Exception e) {
			e.printStackTrace();
		}

		rets.add(rvo);
		rets.add("true");
		rets.add("");
		rets.add("");

		return rets;
	}

	//保存岗位权限
	public ArrayList savaGroupPower(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ETTransaction tx = new ETTransaction();
		String funpowers=webInfos.get("retarray").toString();
		String userEdit=webInfos.get("userEdit").toString();
		String treeedit=webInfos.get("treeedit").toString();
        String group_id=webInfos.get("group_id").toString();
        String group_name=webInfos.get("group_name").toString();
        String group_note=webInfos.get("group_note").toString();
        String corp_id=env.getCurrCorp().getCorp_id();
        GroupDMO dmo = new GroupDMO();
        SuperDMO sdmo = new SuperDMO();
        PowerManageDMO pdmo = new PowerManageDMO();
		try {
			tx.begin();
            // An id of 36 or more characters is treated as an existing group and only its name and
            // note are updated. Otherwise a new group is inserted under the current company, and
            // its returned key is used by the member and power steps that follow.
            if(group_id!=null&&group_id.length()>=36){
                String sql=" update pub_group a set a.group_name='"+group_name.replace("'", "''")+"' ,a.group_note='"+group_note.replace("'", "''")+"'"+
                           " where a.group_id='"+group_id.replace("'", "''")+"'";
                pdmo.executeSQL(sql);
                }
                else{
                	GroupVO groupVO=new GroupVO();
                    groupVO.setGroup_name(group_name);
                    groupVO.setGroup_note(group_note);
                    groupVO.setCorp_id(corp_id);
                    group_id=(String)dmo.insert(groupVO);
                    }
            // Replaces memberships only for users with isadmin=0, so admin memberships stay in
            // place. Each vos element's primary key is inserted as a userandcorp id.
            if(userEdit.equalsIgnoreCase("true")){
            	String sql="delete  from pub_userandgroup a where a.userandgroup_id in( "+ 
                    	   " select pg.userandgroup_id from pub_userandgroup pg "+ 
                    	   " join  pub_userandcorp pu "+ 
                    	   " on pu.userandcorp_id=pg.userandcorp_id "+ 
                    	   " join pub_user us on us.user_id=pu.user_id "+ 
                    	   " where pg.group_id='"+group_id.replace("'", "''")+"' and us.isadmin=0)";
                pdmo.executeSQL(sql);
                 for(int i=0;i<vos.length;i++){
                  UserandgroupVO uvo=new UserandgroupVO();
                   uvo.setGroup_id(group_id);
                   uvo.setUserandcorp_id(vos[i].getPrimaryKey());
                   sdmo.insert(uvo);
                   }
                 }
            // retarray is parsed as a JSON array of arrays. All powers of the group are deleted
            // first, then each inner array is converted by getFunVOS into FunpowerVO rows and
            // inserted as a batch.
            if(treeedit.equalsIgnoreCase("true")){
                 JSONArray funpowerArray=JSONArray.fromObject(funpowers);
                 dmo.deleteByGroup_id(group_id);
                 for(int i=0;i<funpowerArray.size();i++){
                 JSONArray arraylist=funpowerArray.getJSONArray(i);
                 Vector<FunpowerVO> v = (Vector<FunpowerVO>) dmo.getFunVOS(arraylist,group_id);
         		 FunpowerVO[] funvos=null;
         		 funvos=new FunpowerVO[v.size()];
         		 if(v.size()>0)
        		 v.copyInto(funvos);
        		 sdmo.insertArray(funvos);		

                 }
                }
			tx.commit();

			rets.add(null);
			rets.add("true");
			rets.add("");
			rets.add("");
		} catch (Exception e) {
			// The constraint map ties the IDX_PUB_GROUP index to a display label, so a
			// duplicate-name violation is reported against that field in the returned exception.
			tx.rollback();
			// 2创建异常类
			//3准备自定义异常
			EtExceptionDTO dto = new EtExceptionDTO();
			HashMap<String,String> contrainmap=new HashMap<String,String>();
			contrainmap.put("IDX_PUB_GROUP", "\u5c97\u4f4d\u540d\u79f0");
			dto.setContrainMap_info(contrainmap);
			ETBaseException ex = new ETBaseException(e,dto);
			// 3增加异常对象到返回数组
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
		} finally {
			dmo.close();
		}
		return rets;
    }
	
	/**
	 * Builds a client-side array-literal string of all buttons and returns it in a fifth slot.
	 */
	public ArrayList getButtons(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		SuperDMO dmo = new SuperDMO();
		String sql = "  select button_code ,button_name from bd_buttons ";
		StringBuffer retstring=new StringBuffer("[");
		try
		{
		dmo.execute(sql);
        ResultSet rs = dmo.getQueryResult();
        while (rs.next()) {
        // Each row is prefixed with a comma, and the first comma is removed afterwards. For two
        // rows, "[,{a},{b}]" becomes "[{a},{b}]"; with no rows the result is "[]".
        retstring.append(",{");
        retstring.append("boxLabel :'"+rs.getString(2)+"',");
        retstring.append("name  :'"+rs.getString(1)+"'");
        retstring.append("}");
        }
        retstring.append("]");
		} catch (Exception e) {
		e.printStackTrace();
		} finally {
		dmo.close();
		}
		String RetStr=retstring.toString();
		RetStr=RetStr.replaceFirst(",","");
		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(RetStr);
		return rets;
       }


	/**
	 * 根据部门查询用户
	 */
	public ArrayList onQueryUserbyDept(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String dept_id=webInfos.getString("dept_id");
		String sql="select "+
			       " b.userandcorp_id,a.user_name "+
			       "from pub_user a "+
			       "  join pub_userandcorp b on a.user_id=b.user_id "+
			       "where a.dept_id='"+dept_id.replace("'", "''")+"'"+
			       " and a.corp_id='"+env.getCurrCorp().getCorp_id()+"'"+
			       " and a.isadmin = 0 and a.state<>2 ";
		// An empty dept_id switches to the company-wide query. There the admin and state filters
		// sit in the inner join condition, which filters the same way as a where clause.
		if(dept_id.equalsIgnoreCase(""))
		sql="select "+
         " b.userandcorp_id,a.user_name "+
         "from pub_user a "+
         "  join pub_userandcorp b on a.user_id=b.user_id and a.isadmin = 0  and a.state<>2 "+
         "where  a.corp_id='"+env.getCurrCorp().getCorp_id()+"'";
		
		UserandcorpVO[] users = null;
		Vector<UserandcorpVO> v = new Vector<UserandcorpVO>();
		SuperDMO dmo = new SuperDMO();
		try {
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();

			while (rs.next()) {
				UserandcorpVO uvo = new UserandcorpVO();
				uvo.setUserandcorp_id(rs.getString(1));
				uvo.setUser_name(rs.getString(2));
				v.addElement(uvo);
			}
			users = new UserandcorpVO[v.size()];
			if (v.size() > 0)
				v.copyInto(users);
		} catch (Exception e) {
			// 1创建异常类
			ETBaseException ex = new ETBaseException(e);
			// 2增加异常对象到返回数组
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
		} finally {
			dmo.close();
		}
		// 3增加内容到返回结果数组
		rets.add(users);
		// 4增加结果描述
		rets.add("true");
		// 5增加提示消息
		rets.add("\u67e5\u8be2\u6210\u529f");
		// 6增加记录总数
		rets.add(dmo.totalRows);

		return rets;
	}
	
	//查询本公司该岗位下的用户
	public ArrayList onQueryUser(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String group_id=webInfos.getString("group_id");
		String gcorp_id=env.getCurrCorp().getCorp_id();
		
		String sql="select uc.userandcorp_id, u.user_code, u.user_name "+
				  " from pub_userandcorp uc "+
			      " join pub_userandgroup pg on uc.userandcorp_id=pg.userandcorp_id "+
			      " join pub_user u on u.user_id = uc.user_id "+ 
			      " where uc.corp_id ='"+gcorp_id+ "'"+
			              " and u.isadmin=0 " +
			              " and  pg.group_id='"+group_id.replace("'", "''")+"' "+
			      " order by u.user_code";

		SuperDMO dmo = new SuperDMO();

		UserandcorpVO[] users = null;
		Vector<UserandcorpVO> v = new Vector<UserandcorpVO>();
		try {
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();

			while (rs.next()) {
				UserandcorpVO uvo = new UserandcorpVO();
				uvo.setUserandcorp_id(rs.getString(1));
				uvo.setUser_code(rs.getString(2));
				uvo.setUser_name(rs.getString(3));
				v.addElement(uvo);
			}
			users = new UserandcorpVO[v.size()];
			if (v.size() > 0)
				v.copyInto(users);

			rets.add(users);
		   
		 // 4增加结果描述
		    rets.add("true");
		  // 5增加提示消息
		    rets.add("\u67e5\u8be2\u6210\u529f");
		  // 6增加记录总数
		    rets.add(dmo.totalRows);
		} catch (Exception e) {
			// 1创建异常类
			ETBaseException ex = new ETBaseException(e);
			// 2增加异常对象到返回数组
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
		} finally {
			dmo.close();
		}
		return rets;
	}
	
	/**
	 * Replaces a group's whole membership. Rows are cleared through deleteUGByGroup, then one row
	 * is inserted per vos primary key, all within one transaction.
	 */
	public ArrayList savaGroupUser(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		ETTransaction tx = new ETTransaction();
        String group_id=webInfos.get("group_id").toString();
        PowerManageDMO pdmo = new PowerManageDMO();
        SuperDMO sdmo = new SuperDMO();
        try
        {
        tx.begin(); 
        pdmo.deleteUGByGroup(group_id);
        for(int i=0;i<vos.length;i++){
        UserandgroupVO uvo=new UserandgroupVO();
         uvo.setGroup_id(group_id);
         uvo.setUserandcorp_id(vos[i].getPrimaryKey());
         sdmo.insert(uvo);
         }
        tx.commit();
        rets.add(null);
        rets.add("true");
        rets.add("\u4fdd\u5b58\u6210\u529f");
        rets.add("");
        }
       catch (Exception e)
       {
        // Unlike the other save handler, a failure here returns the normal four slots with "false"
        // and a fixed message instead of an exception.
        rets.add(null);
        rets.add("false");
        rets.add("\u4fdd\u5b58\u5931\u8d25");
        rets.add("");
        tx.rollback();
        e.printStackTrace();
       }
        finally{
	        pdmo.close();
	        sdmo.close();
        }
		return rets;
	}
}
