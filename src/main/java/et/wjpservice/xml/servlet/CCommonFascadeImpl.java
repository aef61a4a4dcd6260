/*
 * Dispatches a web request to a business object chosen at runtime and turns its result list into
 * JSON text. Each call reads a class name and a method name from webInfos, creates the class
 * through its no-argument constructor, looks up a public method whose declared parameters match
 * the argument types exactly, and invokes it. The business method must return an ArrayList whose
 * positions carry fixed meanings: data first, then a status flag, a message and a total count. The
 * public String overloads treat a one-element result as an error to rethrow, and otherwise pick a
 * formatter that assembles the JSON object by string concatenation.
 */
package et.wjpservice.xml.servlet;

import et.common.util.JSONUtility;
import et.common.vo.base.SuperVO;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CCommonFascadeImpl implements ICCommonFascade{

	/**
	 * Description : 表头和表体参数
	 * @param vo_Head
	 * @param vo_Bodys
	 * @param webInfos
	 * @return
	 * @throws Exception
	 */
	public  ArrayList<Object> invokeBusinessImpl(SuperVO vo_Head,SuperVO[] vo_Bodys, JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		// Both keys must be present in webInfos; JSONObject.getString throws when a key is
		// missing.
		String boClassName=webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name);
		String methodName=webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName);
		homeL = Class.forName(boClassName).newInstance();
		// getMethod matches declared parameter types exactly, so the target must declare (SuperVO,
		// SuperVO[], JSONObject) rather than subclasses of them.
		tmpM = homeL.getClass().getMethod(methodName, new Class[]{SuperVO.class,SuperVO[].class,JSONObject.class});
		retValue = tmpM.invoke(homeL, new Object[]{vo_Head,vo_Bodys,webInfos});
		// A return value that is not an ArrayList makes this cast throw ClassCastException.
		return (ArrayList<Object>)retValue;
	}
	
	/**
	 * 包括List和单据，对于流数据
	 * @throws ClassNotFoundException 
	 */
	@Override
	public String invokeBusinessImpl(SuperVO vo_Head,SuperVO[] vo_Bodys, JSONObject webInfos, String head_ClassName,String body_ClassName) throws Exception {
		ArrayList<Object> remoteRets=invokeBusinessImpl(vo_Head, vo_Bodys, webInfos);
		// A result of exactly one element is taken as an error: element 0 must be an Exception and
		// is rethrown, so a successful call must return at least two elements.
		if(remoteRets.size()==1){//出错
			Exception e=(Exception)remoteRets.get(0);
			throw e;
		}
		return getResponseOutputByPageBill(head_ClassName, body_ClassName, remoteRets);
	}

	/**
	 * 以表体数组调用业务方法
	 */
	public  ArrayList<Object> invokeBusinessImpl(SuperVO[] vos, JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		homeL = Class.forName(webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name)).newInstance();
		tmpM = homeL.getClass().getMethod(
		webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName), new Class[]{SuperVO[].class ,JSONObject.class});
		retValue = tmpM.invoke(homeL, new Object[]{vos,webInfos});
		return (ArrayList<Object>)retValue;
	}
	/**
	 * 以表头调用业务方法
	 */
	public  ArrayList<Object> invokeBusinessImpl(SuperVO headvo, JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		homeL = Class.forName(webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name)).newInstance();
		tmpM = homeL.getClass().getMethod(
		webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName), new Class[]{SuperVO.class ,JSONObject.class});
		retValue = tmpM.invoke(homeL, new Object[]{headvo,webInfos});
		return (ArrayList<Object>)retValue;
	}

	/**
	 * 包括List和单据，对于流数据
	 * @throws ClassNotFoundException 
	 */
	@Override
	public  String invokeBusinessImpl(SuperVO[] vos, JSONObject webInfos,String body_ClassName) throws Exception {
		ArrayList<Object> remoteRets= invokeBusinessImpl(vos, webInfos);
		if(remoteRets.size()==1){//出错
			Exception e=(Exception)remoteRets.get(0);
			throw e;
		}
		return getResponseOutputByPageList(body_ClassName, remoteRets);
	}

	/**
	 * 以任意对象数组调用业务方法，参数类型取数组的实际类型
	 */
	public  ArrayList<Object> invokeBusinessImpl(Object[] vos, JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		ArrayList<Object> ret=new ArrayList<Object>();
		homeL = Class.forName(webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name)).newInstance();
		tmpM = homeL.getClass().getMethod(
		webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName), new Class[]{vos.getClass() ,JSONObject.class});
		retValue = tmpM.invoke(homeL, new Object[]{vos,webInfos});
		ret=(ArrayList<Object>)retValue;
		return ret;
	}

	/**
	 * 得到PageLIst的响应输出2参数
	 * 
	 * @param cNm
	 * @param remoteRets
	 * @return 当不为空时[{},true,null,totalCount,selfCollections]
	 * @throws ClassNotFoundException
	 */
	private static String getResponseOutputByPageList(String cNm,ArrayList<Object> remoteRets) throws ClassNotFoundException {
		String retStr = "";
		Class<?> vo_Class = null;
		if (remoteRets != null) {
			if (remoteRets.size() > 0) {
				if (cNm != null
						&& cNm.trim().equals(
								"et.common.vo.pub.ExtTreeNodeVO")) {
					// For the tree node class the result is just the JSON array of element 0,
					// returned without the enclosing braces or any status fields.
					retStr += JSONArray.fromObject(remoteRets.get(0),
							JSONUtility.configJson()).toString();
					return retStr;
				}
				// cNm must name a loadable class; only its simple name is used, as the JSON key
				// for element 0.
				vo_Class = Class.forName(cNm);
				if (remoteRets.get(0) != null) {
					retStr += "\"" + vo_Class.getSimpleName() + "\":"
							+ JSONArray.fromObject(remoteRets.get(0),
									JSONUtility.configJson()).toString() + ",";
				} else {
					retStr +="\"" +vo_Class.getSimpleName() + "\": {},";
				}
				// Later elements are added by position: 1 as DD_Server_RetTF, 2 as
				// DD_Server_RetMsg, then 3 as TotalCount and 4 as selfCollections, both only when
				// 2 exists. For a class with simple name X and the list [rows, true, ok, 25] the
				// text is
				// {"X":[...],"DD_Server_RetTF":"true","DD_Server_RetMsg":"ok","TotalCount":"25"}.
				if (remoteRets.size() > 1) {
					retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":"+ "\"" + remoteRets.get(1).toString() + "\"";
					if (remoteRets.size() > 2) {
						retStr += ","+ "\"" + IWebCommonConst.DD_Server_RetMsg+ "\":" + "\"" + remoteRets.get(2).toString()+ "\"";
						if (remoteRets.size() > 3) {
							retStr += ","+ "\"" + IWebCommonConst.DD_Grid_TotalCount_Name+ "\":" + "\"" + remoteRets.get(3).toString()+ "\"";
						}
						if (remoteRets.size() > 4) {//自定义集合
							// selfCollections is inserted unquoted, so its toString must already
							// be JSON text.
							retStr += ","+ "\"" + "selfCollections"+ "\":" + remoteRets.get(4).toString();
						}
					}
				} 
			} 
		}else{
			// A null result gives a false flag, and the message is wrapped in single quotes rather
			// than double.
			retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":"+ "\"" + et.common.facade.util.IWebCommonConst.DataType_Boolean.FALSE+ "\"";
			retStr += ","+ "\"" + IWebCommonConst.DD_Server_RetMsg+ "\":" + "'" + "BO无返回值"+ "'";
		}
		// An empty list leaves retStr empty and yields {}.
		retStr ="{"+ retStr+ "}";
		return retStr;
	}

	
	/**
	 * 得到WebList的响应输出2参数
	 * 
	 * @param cNm
	 * @param remoteRets
	 * @return 当不为空时[{},true,null]
	 * @throws ClassNotFoundException
	 */
	private static String getResponseOutputByWebList(String cNm,ArrayList<Object> remoteRets) throws ClassNotFoundException {
		String retStr = "";
		Class<?> vo_Class = null;
		if (remoteRets != null) {
			if (remoteRets.size() > 0) {
				vo_Class = Class.forName(cNm);
				if (remoteRets.get(0) != null) {
					// Unlike the page-list formatter, element 0 is serialized as a single JSON
					// object and there is no tree-node shortcut; the remaining positions follow
					// the same layout.
					retStr += "\"" + vo_Class.getSimpleName() + "\":"
							+ JSONObject.fromObject(remoteRets.get(0),
							JSONUtility.configJson()).toString() + ",";
				} else {
					retStr +="\"" +vo_Class.getSimpleName() + "\": {},";
				}
				if (remoteRets.size() > 1) {
					retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":"+ "\"" + remoteRets.get(1).toString() + "\"";
					if (remoteRets.size() > 2) {
						retStr += ","+ "\"" + IWebCommonConst.DD_Server_RetMsg+ "\":" + "\"" + remoteRets.get(2).toString()+ "\"";
						if (remoteRets.size() > 3) {
							retStr += ","+ "\"" + IWebCommonConst.DD_Grid_TotalCount_Name+ "\":" + "\"" + remoteRets.get(3).toString()+ "\"";
						}
						if (remoteRets.size() > 4) {//自定义集合
							retStr += ","+ "\"" + "selfCollections"+ "\":" + remoteRets.get(4).toString();
						}
					}
				} 
			} 
		}else{
			retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":"+ "\"" + et.common.facade.util.IWebCommonConst.DataType_Boolean.FALSE+ "\"";
			retStr += ","+ "\"" + IWebCommonConst.DD_Server_RetMsg+ "\":" + "'" + "BO无返回值"+ "'";
		}
		retStr ="{"+ retStr+ "}";
		return retStr;
	}

	/**
	 * 主要用于得到Bill类型的响应值
	 * 
	 * @param hNm
	 *            表头名称
	 * @param bNm
	 *            表体名称
	 * @param remoteRets
	 *            远程返回值
	 * @return 当不为空时[{},[{},{}],true,null,totalCount]
	 * @throws ClassNotFoundException
	 */
	private static String getResponseOutputByPageBill(String hNm, String bNm,ArrayList<Object> remoteRets) throws ClassNotFoundException {
		String retStr = "";
		Class<?> hvo_Class = null;
		Class<?> cvo_Class = null;
		if (remoteRets != null) {
			if (remoteRets.size() > 0) {
				hvo_Class = Class.forName(hNm);
				cvo_Class = Class.forName(bNm);
				// Element 0 is the head: a single SuperVO becomes an object, a SuperVO array
				// becomes an array, and anything else or null becomes {}.
				if (remoteRets.get(0) != null&& remoteRets.get(0) instanceof SuperVO) {
					retStr += "\"" + hvo_Class.getSimpleName()+ "\":"
							+ JSONObject.fromObject(
									remoteRets.get(0),
									JSONUtility.configJson()).toString();

				} else if (remoteRets.get(0) != null
						&& remoteRets.get(0) instanceof SuperVO[]) {
					retStr += "\"" + hvo_Class.getSimpleName() + "\":"
							+ JSONArray.fromObject(remoteRets.get(0),
									JSONUtility.configJson()).toString();
				} else {
					retStr += "\"" + hvo_Class.getSimpleName() + "\": {}";
				}
				// get(1) needs at least two elements; the public caller has already thrown on a
				// one-element result.
				if (remoteRets.get(1) != null) {
					retStr += ",\"" + cvo_Class.getSimpleName() + "\":"
							+ JSONArray.fromObject(remoteRets.get(1),
									JSONUtility.configJson()).toString();
				} else {
					retStr += ",\"" + cvo_Class.getSimpleName() + "\": {}";
				}
				// Positions shift by one compared with the page list: 2 is the flag, 3 the
				// message, 4 the total count.
				if (remoteRets.size() > 2) {
					retStr += ","
							+ "\""
							+ IWebCommonConst.DD_Server_RetTF
							+ "\":"
							+ "\""
							+ remoteRets.get(2).toString()
							+ "\"";
					if (remoteRets.size() > 3) {
						if (remoteRets.get(3) != null) {
							if (remoteRets.get(3) instanceof String) {
								retStr += ","
										+ "\""
										+ IWebCommonConst.DD_Server_RetMsg
										+ "\":"
										+ "\""
										+ remoteRets.get(3).toString() + "\"";
							} else if (remoteRets.get(3) instanceof SuperVO[]) {
								// A SuperVO array at position 3 is keyed by the simple class name
								// of its first element instead of the message key, so that array
								// must not be empty.
								SuperVO kvo=((SuperVO[])remoteRets.get(3))[0];
								Class<?> c=kvo.getClass();
								retStr += ","
										+ "\""
										+  c.getSimpleName() + "\":"
									    + JSONArray.fromObject(
										remoteRets.get(3),
										JSONUtility.configJson()).toString();

							}
						}

						// The total count is added only when position 3 exists, whatever its type.
						if (remoteRets.size() > 4) {
							retStr += ","
									+ "\""
									+ IWebCommonConst.DD_Grid_TotalCount_Name
									+ "\":" + "\""
									+ remoteRets.get(4).toString() + "\"";
						}
					}

				} 
			} 
		}else{
			retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":"+ "\"" + et.common.facade.util.IWebCommonConst.DataType_Boolean.FALSE+ "\"";
			retStr += ","+ "\"" + IWebCommonConst.DD_Server_RetMsg+ "\":" + "'" + "BO无返回值"+ "'";
		}
		retStr ="{"+ retStr+ "}";
		return retStr;
	}

	@Override
	public String invokeBusinessImpl(SuperVO headvo, JSONObject webInfos,
			String head_ClassName) throws Exception {
		ArrayList<Object> remoteRets=invokeBusinessImpl(headvo, webInfos);
		if(remoteRets.size()==1){//出错
			Exception e=(Exception)remoteRets.get(0);
			throw e;
		}
		// A SuperVO array in position 0 is formatted as a page list, and anything else as a single
		// object through the web-list layout; an empty result list makes get(0) throw here.
		if(remoteRets.get(0) instanceof SuperVO[]){
			return getResponseOutputByPageList(head_ClassName, remoteRets);
		}else{
			return getResponseOutputByWebList(head_ClassName,remoteRets);
		}
	}

}
