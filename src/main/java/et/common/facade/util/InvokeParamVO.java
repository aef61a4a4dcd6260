/*
 * Describes a remote call: a JNDI name, a method name, the argument values with a parallel list of
 * their parameter types, and the returned collection and message. Storing argument values derives
 * the type list from them, so getParam_MParamClass and getInvokeMethodNm can rebuild the method
 * signature. The superclass flag is read only while values are being stored, so it must be set
 * first.
 */
package et.common.facade.util;

import et.common.vo.base.SuperVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * 
 * <p>
 * Description: 远程调用参数VO
 * </p>
 */
public class InvokeParamVO {
	public static final long serialVersionUID = 2001020001L;

	/**
	 * 获取注册JNDI名称
	 * 
	 * @return JNDI名称
	 */
	public String getParam_JNDI() {
		return Param_JNDI;
	}

	/**
	 * @param param_JNDI
	 *            设置 远程接口注册的JNDI名称
	 */
	public void setParam_JNDI(String param_JNDI) {
		Param_JNDI = param_JNDI;
	}

	/**
	 * 获取远程调用方法名称
	 * 
	 * @return 远程调用方法名称
	 */
	public String getParam_Method() {
		return Param_Method;
	}

	/**
	 * @param param_Method
	 *            设置远程调用方法名称
	 */
	public void setParam_Method(String param_Method) {
		Param_Method = param_Method;
	}

	/**
	 * 获取 调用远程参数类型Collection值
	 * 
	 * @return 参数类型Collection
	 */
	public Collection<Class<?>> getParam_MParam() {
		return Param_MParam;
	}

	/**
	 * 获取 调用远程参数类型Class[]值
	 * 
	 * @return 参数类型Class[]
	 */
	public Class<?>[] getParam_MParamClass() {

		// A null or empty type list gives an empty array, never null.
		if (getParam_MParam() == null || getParam_MParam().isEmpty()) {
			return new Class[0];
		} else {
			// The Vector copy keeps the collection's iteration order, so position i matches
			// argument i.
			Class<?>[] tmpCs = new Class[getParam_MParam().size()];
			Vector<Class<?>> tmpv = new Vector<Class<?>>(getParam_MParam());
			tmpv.copyInto(tmpCs);
			return tmpCs;
		}

	}

	/**
	 * @param param_MParam
	 *            设置 调用远程参数类型Collection<Class<?>>值
	 */
	public void setParam_MParam(Collection<Class<?>> param_MParam) {
		Param_MParam = param_MParam;
	}

	/**
	 * @param cos
	 *            设置调用远程参数类型Class[]值
	 */
	public void setParam_MParam(Class<?>[] cos) {
		// A null array leaves the existing type list unchanged.
		if (cos != null) {
			Param_MParam = new ArrayList<Class<?>>();
			for (int i = 0; i < cos.length; i++) {
				Param_MParam.add(cos[i]);
			}
		}

	}

	/**
	 * 获取远程服务端方法返回值(List)
	 */
	public Collection<?> getRet_Value() {
		return Ret_Value;
	}

	/**
	 * @param ret_Value
	 *            设置远程服务端方法返回值(List)
	 */
	public void setRet_Value(Collection<?> ret_Value) {
		Ret_Value = ret_Value;
	}

	public String getRet_Msg() {
		return Ret_Msg;
	}

	public void setRet_Msg(String ret_Msg) {
		Ret_Msg = ret_Msg;
	}

	/**
	 * 获取远程方法参数类Object值
	 */
	public Collection<?> getParam_MPObject() {
		return Param_MPObject;
	}

	/**
	 * 获取远程方法参数类Object[]值
	 */
	public Object[] getParam_MPObjectArry() {
		// Param_MPObject is assigned a non-null list at declaration and by every setter, so this
		// check does not need a null test.
		if (Param_MPObject.isEmpty()) {
			return new Object[0];
		} else {
			return Param_MPObject.toArray();
		}

	}

	/**
	 * @param param_MPObject
	 *            设置远程方法参数类Object值
	 */
	public void setParam_MPObject(Object[] param_MPObject) {

		// Both lists are replaced together, so values and types stay aligned index by index.
		this.Param_MPObject = new ArrayList<Object>();
		this.Param_MParam = new ArrayList<Class<?>>();

		if (param_MPObject != null) {
			for (int i = 0; i < param_MPObject.length; i++) {
				this.Param_MPObject.add(param_MPObject[i]);
				if (param_MPObject[i] != null) {
					// With the flag on, any SuperVO subclass is recorded as SuperVO or SuperVO[],
					// so a signature built from these types matches methods declared with the
					// superclass.
					if (isTransferSuperClass()) {
						if (param_MPObject[i] instanceof SuperVO) {
							this.Param_MParam.add(SuperVO.class);
						} else if (param_MPObject[i] instanceof SuperVO[]) {
							this.Param_MParam.add(SuperVO[].class);
						} else
							this.Param_MParam.add(param_MPObject[i].getClass());
					} else {
						this.Param_MParam.add(param_MPObject[i].getClass());
					}
				} else {
					// A null argument has no runtime class, so it is recorded as Object.
					this.Param_MParam.add(Object.class);
				}
			}

		}
	}

	/**
	 * @param param_MPObject
	 *            设置远程方法参数类Object集合值
	 */
	public void setParam_MPObject(Collection<Object> param_MPObject) {
		// A null or empty collection resets only the values; the type list is left as it was.
		if (param_MPObject == null || param_MPObject.isEmpty()) {
			this.Param_MPObject = new ArrayList<Object>();
		} else {
			setParam_MPObject(param_MPObject.toArray());

		}
	}

	public boolean isTransferSuperClass() {
		return m_IsTransferSuperClass;
	}

	/**
	 * @param isTransferSuperClass
	 *            对象如果是超类 是否直接设置为超类值
	 */
	public void setM_IsTransferSuperClas(boolean isTransferSuperClass) {
		// Call this before setParam_MPObject, since the flag only affects types derived while
		// values are being stored.
		this.m_IsTransferSuperClass = isTransferSuperClass;
	}

	/**
	 * 获取远程方法参数
	 */
	public String getInvokeMethodNm() {
		// Example: method "save" with types SuperVO and String gives
		// "save(et.common.vo.base.SuperVO,java.lang.String);".
		StringBuffer mMsg = new StringBuffer("");
		Class[] tmpCs = null;
		int paramLen = 0;
		mMsg.append(getParam_Method() + "(");
		tmpCs = getParam_MParamClass();
		if (tmpCs != null) {
			paramLen = tmpCs.length;
			for (int i = 0; i < paramLen; i++) {
				if (i != 0) {
					mMsg.append(",");
				}
				mMsg.append(tmpCs[i].getName());
			}
		}
		mMsg.append(");");
		return mMsg.toString();
	}

	public String getM_ServerType() {
		return m_ServerType;
	}

	public void setM_ServerType(String serverType) {
		m_ServerType = serverType;
	}

	// 远程接口名称
	private String Param_JNDI;

	// 执行方法名称
	private String Param_Method;

	// 执行方法参数
	private Collection<Class<?>> Param_MParam = new ArrayList<Class<?>>();
	// 执行方法值
	private Collection<Object> Param_MPObject = new ArrayList<Object>();

	/** 表类是否 转换为超类(true) */
	private boolean m_IsTransferSuperClass = false;

	// 执行方法返回执行集合
	private Collection<?> Ret_Value;

	private String Ret_Msg;

	/**
	 * Defaults to an empty string rather than null.
	 */
	private String m_ServerType = "";

}
