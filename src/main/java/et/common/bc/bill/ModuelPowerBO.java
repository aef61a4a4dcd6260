/*
 * Builds inline JavaScript for a page from the module grants of the user and corp captured at
 * construction. createModuelMap puts every function's module list into an Ext MixedCollection
 * keyed by function id. GetModuelFromGroup emits the para-script URL of the module for the
 * function named by the request's flag parameter.
 */
package et.common.bc.bill;

import et.common.bc.client.ClientEnvironment;
import et.common.bs.pub.PowerManageDMO;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.servlet.ETActionListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class ModuelPowerBO {
	
	private String user_id;
	private String fun_id;
	private String corp_id;
	
	
	
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,ETActionListener.class);
	
	/**
	 * user_id receives the user-and-corp reference id, not the plain user id, and both query
	 * methods pass it on as it is.
	 */
	public ModuelPowerBO(HttpServletRequest request ){
		ClientEnvironment env = ClientEnvironment.getInstance(request);	
		user_id = env.getCurrUser().getRef_userandcorp_id();
		corp_id = env.getCurrCorp().getPrimaryKey();
		fun_id=request.getParameter("flag");			
	}
	
	public String createModuelMap() throws Exception{
		PowerManageDMO dmo = new PowerManageDMO();
		HashMap<String,ArrayList<String>> ModuelMap;
		try {
			ModuelMap = dmo.queryModuel(user_id,corp_id);
		} finally {
			dmo.close();
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("<SCRIPT language=javascript>\r\n");
		buffer.append("var Fun_Collection=new Ext.util.MixedCollection(); \r\n");
		Set<String>  keyset = ModuelMap.keySet();
		Object[] keys = keyset.toArray();
		// Example: the map {F1:[a,b]} emits arrList0, then arrList0.add("a") and
		// arrList0.add("b"), then Fun_Collection.add('F1',arrList0). The index i follows HashMap
		// iteration order, so a variable number is not tied to any particular function.
		for(int i=0;i<keys.length;i++){
			String fun_id = keys[i].toString();
			buffer.append("var arrList"+i+" = new ArrayList();\r\n");
			ArrayList<String> moduelist = ModuelMap.get(fun_id);
			for(int j=0;j<moduelist.size();j++){
				String moduel = moduelist.get(j);
				buffer.append("arrList"+i+".add(\""+moduel+"\");\r\n");
				
			}
			buffer.append("Fun_Collection.add('"+fun_id+"',arrList"+i+");\r\n");
		}
		
		buffer.append("</SCRIPT>\r\n");
		return buffer.toString();
		
	}
	
	public  String GetModuelFromGroup(){
		String url = "/parajs/";
		PowerManageDMO dmo = new PowerManageDMO();
		StringBuffer buffer = new StringBuffer();
		buffer.append("<SCRIPT language=javascript>\r\n");
		String moduel = null;
		try {
			moduel = dmo.queryModuel(user_id,corp_id,fun_id);
		} catch (SQLException e) {			
			log.error("单据模板查询",e);	
		}finally{
			dmo.close();
		}
		url += (moduel+"_para.js");
		buffer.append("var ViewCollectionURL='"+url+"';\r\n");
		buffer.append("</SCRIPT>\r\n");
		return buffer.toString();
		
	}

}
