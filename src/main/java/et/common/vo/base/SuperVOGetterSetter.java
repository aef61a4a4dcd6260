/*
 * Per-class reflection table mapping lowercase property names to public getter and setter methods,
 * plus an ordered name array, built by initMapTable from one class's declared fields. SuperVO
 * keeps one table per analysed class; the static helpers instantiate a VO class to reach its table
 * and return Method arrays aligned with the requested names.
 */
package et.common.vo.base;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缓存VO类的属性名与Getter/Setter方法的对应关系。
 */
public final class SuperVOGetterSetter {

	/**
	 * The PK name first maps to getPrimaryKey and setPrimaryKey unless a field with the same
	 * lowercase name has qualifying accessors.
	 */
	protected HashMap hGet = new HashMap(); // Getter反射对
	protected HashMap hSet = new HashMap(); // Setter反射对
	/**
	 * PK name first, then qualifying fields in getDeclaredFields order; null when nothing
	 * qualified.
	 */
	protected String[] strFieldNames = null; // Bean对的所有属性名称
	protected Class m_cCurrentClass = null;

	private static transient Method m_mtGetPrimaryKey = null; // 默认主键缺省方法
	private static transient Method m_mtSetPrimaryKey = null; // 默认缺省方法
	private static boolean debug = false;

	/**
	 * <i>功能描述:</i><br>
	 * 获取属性名。<br>
	 * 
	 * @return java.lang.String[]
	 * @param voClass
	 *            Class
	 */
	public static final String[] getAttributeNames(Class voClass) {
		// Creates a fresh instance just to read its names.
		return getInstance(voClass).getAttributeNames();
	}

	/**
	 * <i>功能描述:</i><br>
	 * 获取指定属性的Getter方法。
	 * 
	 * @return java.lang.reflect.Method[]
	 * @param voClass
	 *            Class
	 * @param fieldNames
	 *            java.lang.String[]
	 */
	public static final Method[] getGetMethods(Class voClass,
			String[] fieldNames) {
		// Null or empty input returns null rather than an empty array.
		if (fieldNames == null || fieldNames.length == 0) {
			return null;
		}
		SuperVOGetterSetter svgs = getGetterSetter(voClass);
		if (svgs == null) {
			return null;
		}
		Method[] mts = new Method[fieldNames.length];
		for (int i = 0; i < fieldNames.length; i++) {
			// Lowercased so mixed-case input matches; a missing property leaves null in its slot,
			// so {"Pk_User", "nosuch"} gives the pk_user getter and then null.
			mts[i] = (Method) svgs.hGet.get(fieldNames[i].toLowerCase());
		}
		return mts;

	}

	/**
	 * <i>功能描述:</i><br>
	 * 创建指定VO类的实例。
	 * 
	 * @return et.common.vo.base.SuperVO
	 * @param voClass
	 *            Class
	 */
	static SuperVO getInstance(Class voClass) {
		// Needs an accessible no-argument constructor; failures are printed and give null.
		try {
			return (SuperVO) voClass.newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * 
	 * 获取指定属性的Setter方法。
	 * 
	 * @return java.lang.reflect.Method[]
	 * @param voClass
	 *            Class
	 * @param fieldNames
	 *            java.lang.String[]
	 */
	public static final Method[] getSetMethods(Class voClass,
			String[] fieldNames) {
		if (fieldNames == null || fieldNames.length == 0) {
			return null;
		}
		SuperVOGetterSetter svgs = getGetterSetter(voClass);
		if (svgs == null) {
			return null;
		}
		Method[] mts = new Method[fieldNames.length];
		for (int i = 0; i < fieldNames.length; i++) {
			mts[i] = (Method) svgs.hSet.get(fieldNames[i].toLowerCase());
		}
		return mts;
	}

	private static SuperVOGetterSetter getGetterSetter(Class voClass) {
		SuperVOGetterSetter svgs = null;
		try {
			// Construction runs SuperVO's loadClass, so the table exists when getGetterSetter
			// reads it.
			svgs = ((SuperVO) voClass.newInstance()).getGetterSetter();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return svgs;
	}

	/**
	 * 初始化方法与属性的对应关系，即提取每个的属性getter和setter方法。 <br>
	 */
	static SuperVOGetterSetter initMapTable(Class cCurrentClass, SuperVO sv) {
		// Locking the class object serialises concurrent scans of the same class.
		synchronized (cCurrentClass) {
			SuperVOGetterSetter svgs = null;
			String tablename = null;
			Field[] fields = cCurrentClass.getDeclaredFields();
			ArrayList list = new ArrayList();
			Class[] getParas = new Class[0];
			svgs = new SuperVOGetterSetter();
			svgs.m_cCurrentClass = cCurrentClass;
			if (sv != null) {
				String pkname = sv.getPKFieldName();
				tablename = sv.getTableName();
				if (pkname != null) {
					try {
						// Looked up by name on the class, so public methods inherited from SuperVO
						// are found.
						Method mtGet = cCurrentClass.getMethod("getPrimaryKey");
						Method mtSet = cCurrentClass.getMethod(
								"setPrimaryKey", new Class[] { String.class });
						pkname = pkname.toLowerCase().intern();
						list.add(pkname);
						svgs.hGet.put(pkname, mtGet);
						svgs.hSet.put(pkname, mtSet);
					} catch (NoSuchMethodException nsme) {
					}
				}
			}

			for (int i = 0; i < fields.length; i++) {
				// 基本类型的字段跳过。
				if (fields[i].getType().isPrimitive()) {
					continue;
				}

				String name = fields[i].getName();
				if (name.length() == 0)
					continue;

				// 用于方法名
				String rename = name.substring(0, 1).toUpperCase()
						+ name.substring(1);
				Class[] setParas = new Class[] { fields[i].getType() };

				// 不是final类型，然后解析方法。
				if ((!Modifier.isFinal(fields[i].getModifiers()))) {
					Method mtSet = null;
					Method mtGet = null;

					try {
						mtSet = cCurrentClass
								.getMethod("set" + rename, setParas);
						mtGet = cCurrentClass.getMethod("get" + rename,
								getParas);
					} catch (NoSuchMethodException nsme) {
						continue;
					}

					// Only a public getter returning exactly the field type and a public void
					// setter qualify.
					if (Modifier.isPublic(mtGet.getModifiers())
							&& (mtGet.getReturnType() == fields[i].getType())
							&& Modifier.isPublic(mtSet.getModifiers())
							&& (mtSet.getReturnType() == java.lang.Void.TYPE)) {
						name = name.toLowerCase().intern();
						// The name is added only once, so a field sharing the PK name keeps one
						// list entry while its accessors replace the primary key ones.
						if (svgs.hSet.get(name) == null) {
							list.add(name);
						}
						svgs.hSet.put(name, mtSet);
						svgs.hGet.put(name, mtGet);
					}
				}

			}

			// 合并到所有属性名称集合中
			if (list.size() > 0) {
				svgs.strFieldNames = (String[]) list.toArray(new String[list
						.size()]);
			}
			return svgs;
		}
	}
}
