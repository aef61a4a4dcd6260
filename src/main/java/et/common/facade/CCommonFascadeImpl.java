/*
 * Dispatches a web transaction to a business object (BO) chosen at runtime. The BO class name and
 * method name are read from the webInfos JSON, the class is loaded by name, a fresh instance is
 * created, and the method is invoked reflectively with the bill data and webInfos. The String
 * overloads call the matching list-returning overload and then serialise the returned list into a
 * JSON object string, using either a bill layout (header plus body) or a list layout. BO result
 * lists are positional: data comes first, followed by the success flag, the message, and optional
 * extra data or a total count.
 */
package et.common.facade;

import et.common.facade.util.IWebCommonConst;
import et.common.util.JSONUtility;
import et.common.vo.base.SuperVO;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

/**
 * 
 * <p>
 * Description: Web交易调度调用通用方法判断
 * </p>
 */
public class CCommonFascadeImpl implements ICCommonFascade {

	/**
	 * 
	 * Description : 核心远程接口调用
	 * 
	 * @param vo_Head
	 *            : 单据表头
	 * @param vo_Bodys
	 *            ：单据表体
	 * @param webInfos
	 *            : 交易调度信息
	 * @return 远程调用返回值列表
	 */
	public ArrayList<Object> invokeBusinessImpl(SuperVO vo_Head,
			SuperVO[] vo_Bodys, JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		String boClassName = webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name);
		String methodName = webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName);
		// The class is loaded without static initialisation; that runs when newInstance creates
		// the object below.
		Class<?> boClass = loadClass(boClassName);
		// getMethod finds only public methods whose declared parameter types are exactly SuperVO,
		// SuperVO[] and JSONObject. A method declared with a subclass of SuperVO is not matched,
		// and NoSuchMethodException is thrown.
		tmpM = boClass.getMethod(methodName,
				new Class[] { SuperVO.class, SuperVO[].class,
						JSONObject.class });
		// A new instance is created through the no-argument constructor on each call, so no
		// instance state is shared between calls.
		homeL = boClass.newInstance();
		// Anything the BO method throws reaches the caller wrapped in InvocationTargetException.
		retValue = tmpM.invoke(homeL, new Object[] { vo_Head, vo_Bodys,
				webInfos });
		// The BO method must return an ArrayList or null; any other return type fails here with
		// ClassCastException.
		return (ArrayList<Object>) retValue;
	}

	/**
	 * 
	 * Description : 核心远程接口调用
	 * 
	 * @param vo_Head
	 *            : 单据表头
	 * @param vo_Bodys
	 *            ：单据表体
	 * @param webInfos
	 *            : 交易调度信息
	 * @return json字符串
	 */
	@Override
	public String invokeBusinessImpl(SuperVO vo_Head, SuperVO[] vo_Bodys,
			JSONObject webInfos, String head_ClassName, String body_ClassName)
			throws Exception {
		ArrayList<Object> remoteRets = this.invokeBusinessImpl(vo_Head,
				vo_Bodys, webInfos);
		// A one-element result list is how the BO reports failure: its only element is taken as an
		// Exception and rethrown. Lists of any other size are serialised.
		if (remoteRets.size() == 1) {
			Exception e = (Exception) remoteRets.get(0);
			throw e;
		} else {
			// The head and body class names only supply the JSON keys, through their simple names.
			String retStr = getResponseOutputByPageBill(head_ClassName,
					body_ClassName, remoteRets);
			return retStr;
		}
	}

	/**
	 * 
	 * Description : 核心远程接口调用
	 * 
	 * @param vos
	 *            : 单据数据
	 * @param webInfos
	 *            : 交易调度信息
	 * @return 远程调用返回值列表
	 */
	public ArrayList<Object> invokeBusinessImpl(SuperVO[] vos,
			JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		Class<?> boClass = loadClass(
				webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name));
		// Same exact-type lookup as above, here for a public method taking SuperVO[] and
		// JSONObject.
		tmpM = boClass.getMethod(
				webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName),
				new Class[] { SuperVO[].class, JSONObject.class });
		homeL = boClass.newInstance();
		retValue = tmpM.invoke(homeL, new Object[] { vos, webInfos });
		return (ArrayList<Object>) retValue;
	}

	/**
	 * 
	 * Description : 核心远程接口调用
	 * 
	 * @param vos
	 *            : 单据数据
	 * @param webInfos
	 *            : 交易调度信息
	 * @param body_ClassName
	 *            : 返回值中VO对应类名称
	 * @return json字符串
	 */
	@Override
	public String invokeBusinessImpl(SuperVO[] vos, JSONObject webInfos,
			String body_ClassName) throws Exception {
		ArrayList<Object> remoteRets = this.invokeBusinessImpl(vos, webInfos);
		// Same failure convention: a single element is rethrown as an Exception.
		if (remoteRets.size() == 1) {
			Exception e = (Exception) remoteRets.get(0);
			throw e;
		} else {
			String retStr = getResponseOutputByPageList(body_ClassName,
					remoteRets);
			return retStr;
		}
	}

	/**
	 * 
	 * Description : 核心远程接口调用 方法需要传递参数为Object[] 时用此法
	 * 
	 * @param vos
	 *            : 方法参数 ; vos 为class数据 无数据时为new xx[0]
	 * @param webInfos
	 *            : 交易调度信息
	 * @return 远程调用返回值列表
	 */
	public ArrayList<Object> invokeBusinessImpl(Object[] vos,
			JSONObject webInfos) throws Exception {
		Object homeL = null;
		Method tmpM = null;
		Object retValue = null;
		ArrayList<Object> ret = new ArrayList<Object>();
		Class<?> boClass = loadClass(
				webInfos.getString(IWebCommonConst.DDF_Server_Bo_Name));
		tmpM = boClass.getMethod(
				webInfos.getString(IWebCommonConst.DDF_Server_Bo_MethodName),
				new Class[] { vos.getClass(), JSONObject.class });
		homeL = boClass.newInstance();
		// 执行方法
		retValue = tmpM.invoke(homeL, new Object[] { vos, webInfos });// 注意此处要求vos :class数据
		ret = (ArrayList<Object>) retValue;
		return ret;
	}

	/**
	 * 
	 * Description : 按类名加载类(不执行类的静态初始化)
	 * 
	 * @param name
	 *            : 带包名的类名称
	 * @return 类
	 */
	private static Class<?> loadClass(String name)
			throws ClassNotFoundException {
		// Loads with initialize set to false, using this class's own class loader, so BO classes
		// must be visible to that loader.
		return Class.forName(name, false,
				CCommonFascadeImpl.class.getClassLoader());
	}

	/**
	 * 
	 * Description : 把列表数据转换为json字符串
	 * 
	 * @param cNm
	 *            : bo返回值中VO对应类名称
	 * @param remoteRets
	 *            : bo 返回值
	 * @return json字符串
	 */
	private static String getResponseOutputByPageList(String cNm,
			ArrayList<Object> remoteRets) throws ClassNotFoundException {
		// An empty result list leaves this string empty, so the method returns "{}".
		String retStr = "";
		Class vo_Class = null;
		if (remoteRets != null) {
			if (remoteRets.size() > 0) {
				// Tree-node results skip the wrapping object: only the first element is returned,
				// as a bare JSON array, and any flag or message is ignored.
				if (cNm != null
						&& cNm.trim().equals("et.common.vo.pub.ExtTreeNodeVO")) {
					// 树节点直接返回json数组
					retStr += JSONArray.fromObject(remoteRets.get(0),
							JSONUtility.configJson()).toString();
					return retStr;
				} else {
					vo_Class = loadClass(cNm);
					if (remoteRets.get(0) != null) {
						// The key is the simple class name; for example, cNm "a.b.UserVO" gives
						// the key "UserVO".
						retStr += "\"" + vo_Class.getSimpleName()
								+ "\":"
								+ JSONArray.fromObject(remoteRets.get(0),
										JSONUtility.configJson()).toString()
								+ ",";
					} else {
						retStr += "\"" + vo_Class.getSimpleName() + "\": {},";
					}
					// Worked example: [two VOs, "true", "ok", 25] with cNm "a.b.UserVO" yields
					// {"UserVO":[{..},{..}],"DD_Server_RetTF":"true","DD_Server_RetMsg":"ok","TotalCount":"25"}.
					if (remoteRets.size() > 1) {
						retStr += "\""
								+ IWebCommonConst.DD_Server_RetTF + "\":\""
								+ remoteRets.get(1).toString() + "\"";
						if (remoteRets.size() > 2) {
							// Only the message goes through JSONUtils.quote, which escapes it. The
							// flag and total are put between plain quotes unchanged.
							retStr += ",\""
									+ IWebCommonConst.DD_Server_RetMsg
									+ "\":" + JSONUtils.quote(remoteRets.get(2).toString());
							// 是否有 分页
							if (remoteRets.size() > 3) {
								retStr += ",\""
										+ IWebCommonConst.DD_Grid_TotalCount_Name
										+ "\":\"" + remoteRets.get(3).toString()
										+ "\"";
							}
							// 是否存在 主表关联的子表
							if (remoteRets.size() > 4) {
								// The fifth element is inserted verbatim through toString, so it
								// must already be JSON text.
								retStr += ",\"selfCollections\":"
										+ remoteRets.get(4).toString();
							}
						}
					}
				}

			}
		} else {
			// A null result list produces a false flag and a fixed message instead of data.
			retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":\""
					+ IWebCommonConst.DataType_Boolean.FALSE + "\"";
			retStr += ",\"" + IWebCommonConst.DD_Server_RetMsg
					+ "\":'BO无返回值'";
		}
		// Every branch except the tree case is wrapped in braces here to form one JSON object.
		retStr = "{" + retStr + "}";
		return retStr;
	}

	/**
	 * 
	 * Description : 把表头表体等数据 转换为json字符串
	 * 
	 * @param hNm
	 *            : bo返回值中表头VO对应类名称
	 * @param bNm
	 *            : bo返回值中表体VO对应类名称
	 * @param remoteRets
	 *            : bo 返回值
	 * @return json字符串
	 */
	private static String getResponseOutputByPageBill(String hNm, String bNm,
			ArrayList<Object> remoteRets) throws ClassNotFoundException {
		String retStr = "";
		Class hvo_Class = null;
		Class cvo_Class = null;
		if (remoteRets != null) {
			if (remoteRets.size() > 0) {
				// Both class names are loaded up front, so an unknown name throws
				// ClassNotFoundException even when the matching element is null.
				hvo_Class = loadClass(hNm);
				cvo_Class = loadClass(bNm);
				// The header may be a single VO, written as an object, or a VO array, written as
				// an array. Any other value, including null, gives an empty object.
				if (remoteRets.get(0) != null
						&& (remoteRets.get(0) instanceof SuperVO)) {
					retStr += "\"" + hvo_Class.getSimpleName()
							+ "\":"
							+ JSONObject.fromObject(remoteRets.get(0),
									JSONUtility.configJson()).toString();
				} else if (remoteRets.get(0) != null
						&& (remoteRets.get(0) instanceof SuperVO[])) {
					retStr += "\"" + hvo_Class.getSimpleName()
							+ "\":"
							+ JSONArray.fromObject(remoteRets.get(0),
									JSONUtility.configJson()).toString();
				} else {
					retStr += "\"" + hvo_Class.getSimpleName() + "\": {}";
				}
				// The bill layout positions are head, body, flag, then either a message or extra
				// VOs, then the total count.
				if (remoteRets.get(1) != null) {
					retStr += ",\"" + cvo_Class.getSimpleName()
							+ "\":"
							+ JSONArray.fromObject(remoteRets.get(1),
									JSONUtility.configJson()).toString();
				} else {
					retStr += ",\"" + cvo_Class.getSimpleName() + "\": {}";
				}
				if (remoteRets.size() > 2) {
					retStr += ",\"" + IWebCommonConst.DD_Server_RetTF
							+ "\":\"" + remoteRets.get(2).toString() + "\"";
					if (remoteRets.size() > 3) {

						if (remoteRets.get(3) != null) {
							// The fourth element is either a message string or a VO array, which
							// is added under its class's simple name; values of any other type are
							// left out.
							if (remoteRets.get(3) instanceof String) {
								retStr += ",\"" + IWebCommonConst.DD_Server_RetMsg
										+ "\":" + JSONUtils.quote(remoteRets.get(3).toString());
							} else if (remoteRets.get(3) instanceof SuperVO[]) {
								// The key comes from the first element's runtime class. For an
								// empty array it comes from the array's component type, so an
								// empty UserVO[] still gives the key "UserVO".
								@SuppressWarnings("rawtypes")
								Class c = ((SuperVO[]) remoteRets.get(3)).length > 0 ? ((SuperVO[]) remoteRets.get(3))[0].getClass()
										: remoteRets.get(3).getClass().getComponentType();
								retStr += ",\"" + c.getSimpleName()
										+ "\":"
										+ JSONArray.fromObject(remoteRets.get(3),
												JSONUtility.configJson()).toString();
							}
						}

						// The fifth element is the total record count used for paging.
						if (remoteRets.size() > 4) {
							retStr += ",\""
									+ IWebCommonConst.DD_Grid_TotalCount_Name
									+ "\":\"" + remoteRets.get(4).toString()
									+ "\"";
						}
					}
				}
			}
		} else {
			// Same null-result response as in the list layout.
			retStr += "\"" + IWebCommonConst.DD_Server_RetTF + "\":\""
					+ IWebCommonConst.DataType_Boolean.FALSE + "\"";
			retStr += ",\"" + IWebCommonConst.DD_Server_RetMsg
					+ "\":'BO无返回值'";
		}
		retStr = "{" + retStr + "}";

		return retStr;
	}

}
