/*
 * Serves the desktop front end for the current user and corp, which come from
 * ConfigKeyControl.getEnv(). getFunParaStr looks up a function's registration and bill template
 * through the user's group grants and serializes the rows as a JSON array. beforeEnter wraps that
 * JSON together with the function's enabled buttons. The two quick-menu methods fetch a string
 * from FastDMO and differ only in the final mode argument. Each ArrayList method returns five
 * slots: null, "true", two empty strings, then the payload string.
 */
package et.common.bc.bill;

import et.common.bc.CCommonBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bc.para.SysInitParaBO;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.FastDMO;
import et.common.bs.pub.PowerManageDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FuncregisterVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

public class DeskTopBO extends CCommonBO  {

	/**
	 * Joins function power to the user's groups in the current corp, then to the bill template and
	 * the function register. The left join keeps a function whose temp_var1 matches no template,
	 * leaving the template columns null. GROUP BY collapses identical rows that appear when
	 * several of the user's groups grant the same function.
	 */
	public String getFunParaStr(String fun_id) {
		String ret = "";
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String corp_id = env.getCurrCorp().getCorp_id();
		String uc_id = env.getCurrUser().getRef_userandcorp_id();
		SuperDMO dmo = new SuperDMO();
		// 转义单引号，防止SQL注入
		String safe_fun_id = fun_id == null ? null : fun_id.replace("'", "''");
		String sql = "select a.temp_var1, "
				+ " d.template_name "
				+ ",e.fun_url,e.fun_desc,e.fun_name,d.template_code "
				+ " from pub_funpower a " + " join pub_group b "
				+ " on b.group_id = a.group_id "
				+ " join pub_userandgroup c "
				+ " on b.group_id = c.group_id "
				+ " left join pub_billtemplate d "
				+ " on d.template_code=a.temp_var1 "
				+ " join pub_funcregister e on a.fun_id=e.fun_id"
				+ " where c.userandcorp_id = '" + uc_id + "' and "
				+ " b.corp_id = '" + corp_id + "' and " + " a.fun_id='"
				+ safe_fun_id + "'"
				+ " group by a.temp_var1, a.fun_id,d.template_name "
				+ ",e.fun_url,e.fun_desc,e.fun_name,d.template_code";

		Vector v = new Vector();
		try {
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();
			while (rs.next()) {
				FuncregisterVO vo = new FuncregisterVO();
				String temp_var1 = rs.getString(1);
				// Columns are copied by position: 1 is the grant's template code, 2 the template
				// name into temp_var2, and 3 to 5 the URL, description and name, each trimmed when
				// present.
				vo.setTemp_var1(temp_var1 == null ? null : temp_var1.trim());
				String temp_var2 = rs.getString(2);
				vo.setTemp_var2(temp_var2 == null ? null : temp_var2.trim());
				String fun_url = rs.getString(3);
				vo.setFun_url(fun_url == null ? null : fun_url.trim());
				String fun_desc = rs.getString(4);
				vo.setFun_desc(fun_desc == null ? null : fun_desc.trim());
				String fun_name = rs.getString(5);
				vo.setFun_name(fun_name == null ? null : fun_name.trim());
				String temp_var3 = "/parajs/"+rs.getString(6)+"_para.js";
				// Column 6 is stored untrimmed and is null when no template matched.
				vo.setTemp_var3(rs.getString(6));
				vo.setFun_id(fun_id);
				
				v.add(vo);
			}
			String[] excludes = { "PKFieldName", "attributeNames", "dirty",
					"entityName", "fields", "foreignRelation",
					"parentPKFieldName", "tableName", "unitePrimarykey" };
			JsonConfig jsonConfig = new JsonConfig();
			jsonConfig.setExcludes(excludes);
			// With no matching rows this produces "[]". The SQLException path below returns ""
			// instead, and the finally block closes the DMO in both cases.
			ret = JSONArray.fromObject(v, jsonConfig).toString();
			return ret;
		} catch (SQLException e) {
			e.printStackTrace();
			return ret;
		} finally {
			dmo.close();
		}

	}
	
	public ArrayList getFastMenustr(SuperVO[] vos,JSONObject webInfos){
		
		ArrayList rets = new ArrayList();
		FastDMO dmo=new FastDMO();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList<Object> fastList=new ArrayList<Object>();
		String retstr="";
		try {
			// This method passes mode 0 and getFastMenuVirtual passes 1. If the lookup throws,
			// retstr stays "" and the list below still reports "true".
			retstr=dmo.findFunfastformu(env.getCurrUser().getPrimaryKey(),env.getCurrUser().getCorp_id(),env.getCurrUser().getRef_userandcorp_id(),0) ;
		} catch (Exception e) {
			e.printStackTrace();
		}

		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(retstr);
		
		return rets;
	}
	
	public ArrayList getFastMenuVirtual(SuperVO[] vos,JSONObject webInfos){
		
		ArrayList rets = new ArrayList();
		FastDMO dmo=new FastDMO();
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList<Object> fastList=new ArrayList<Object>();
		String retstr="";
		try {
			// Same flow as getFastMenustr, except for mode 1.
			retstr=dmo.findFunfastformu(env.getCurrUser().getPrimaryKey(),env.getCurrUser().getCorp_id(),env.getCurrUser().getRef_userandcorp_id(),1) ;
		} catch (Exception e) {
			e.printStackTrace();
		}

		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(retstr);
		
		return rets;
	}
	
	public ArrayList beforeEnter(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		String fun_id = webInfos.getString("fun_id");
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList<String> buttonList = new ArrayList<String>();
		String retstr = "";
		try {
			String retString = "";
			String user_id = env.getCurrUser().getUser_id();
			String corp_id = env.getCurrCorp().getCorp_id();
			String funJson = this.getFunParaStr(fun_id);
			// The custom-button switch comes from system init parameter 006, and only the exact
			// value "是" turns on the per-user button lookup.
			String buttonsflag = SysInitParaBO.getInitValue("006").toString();//自定义按钮
			if (buttonsflag.equals("是")) {
				PowerManageDMO dmo = new PowerManageDMO();
				buttonList=dmo.getValidButton(user_id,corp_id,fun_id);
				retString = JSONArray.fromObject(buttonList).toString();
			} else {
				// When the switch is off, the unquoted literal false becomes the buttonList value.
				retString = "false";
			}
			// Example: funJson [{...}] and buttons ["add"] give {"FuncregisterVO"
			// :[{...}],"buttonList":["add"]}. Any exception above leaves retstr as "".
			retstr = "{\"FuncregisterVO\" :" + funJson + ","
					+ "\"buttonList\":" + retString + "}";
		} catch (Exception e) {
			e.printStackTrace();
		}
		rets.add(null);
		rets.add("true");
		rets.add("");
		rets.add("");
		rets.add(retstr);
		
		return rets;
	}
}
