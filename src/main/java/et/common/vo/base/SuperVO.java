/*
 * Base value object whose properties are reached by reflection through a getter/setter table
 * cached once per class. The constructor calls loadClass, which finds the class's default instance
 * in hClassLoader or builds one through initMapTable and SuperVOGetterSetter.initMapTable; every
 * instance then reads names and methods from that default instance's svgs. Attribute access,
 * clone, content comparison and primary key handling go through the table and the invoke wrappers,
 * which reroute to private typed helpers backed by a per-instance map when the class is flagged in
 * hashHasUserFieldFlag. It also builds join clause lists from getForeignRelation, a custom list
 * and a corp filter.
 */
package et.common.vo.base;

import et.common.bc.client.ClientEnvironment;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.lang.UFBoolean;
import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDateTime;
import et.common.vo.lang.UFDouble;
import et.common.vo.lang.UFTime;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有DO和VO的基类，提供基本功能
 */
public abstract class SuperVO extends CircularlyAccessibleValueObject
		implements Serializable {

	public static final long serialVersionUID = 2001010004L;

	/**
	 * 存放所有子类，及其Getter, Setter对
	 * 说明：SuperVOGetterSetter是公用的，实现SuperVO中Dynamic Bean的属性功能
	 */
	static final transient HashMap hAllSubClassGetterSetter = new HashMap();

	/**
	 * Maps each analysed class, and the class it was collapsed to, onto the default instance whose
	 * svgs holds the table; it is also the lock guarding table construction.
	 */
	static final transient HashMap hClassLoader = new HashMap();

	/**
	 * Set only on the instance that built the table; other instances leave it null and reach the
	 * table through defaultInstance.
	 */
	private transient SuperVOGetterSetter svgs = null; // 当前实例的SuperVOGetterSetter类示例

	// 存放该VO拥有自定义字段的标志
	static final transient HashMap hashHasUserFieldFlag = new HashMap();
	
	//存放数据类型对应的Get,Set方法
	static final transient HashMap hashTypeGetMethods = new HashMap();
	/**
	 * Both maps go from a datatypes name to the private typed accessor of that name, filled by the
	 * static block; the invoke wrappers test membership with containsValue to spot these dynamic
	 * accessors.
	 */
	static final transient HashMap hashTypeSetMethods = new HashMap();

	/**
	 * Values of dynamic fields for this instance only, keyed by field name; setObject removes a
	 * key instead of storing null.
	 */
	private transient HashMap hashUserFieldValue = new HashMap();
	
	/**
	 * Filled lazily by isExtended and then reused for the life of the instance.
	 */
	private transient Boolean extended = null; //是否继承了含有自定义属性的VO
	
	private transient SuperVO defaultInstance = null; // 缓存中该类的默认实例

	/**
	 * 自定义字段支持的所有数据类型
	 */
	static transient String[] datatypes = new String[] { "String", "Boolean",
			"UFBoolean", "Integer", "UFDouble", "UFDateTime", "UFDate",
			"UFTime", "Object", "Long", "Byte" };

	/**
	 * Fallback holder of the primary key, used when there is no PK field name or no dedicated
	 * accessor for it.
	 */
	String pkvalue;

	static transient boolean debug = false;

	/**
	 * OWNER, CASCADE and EXTEND get 101, 102 and 103 in the static block and are compared against
	 * corpFilter.
	 */
	public static int OWNER;

	public static int CASCADE;

	public static int EXTEND;

	/**
	 * Loading the table here lets attribute access work right after construction, including on
	 * instances created by clone and by SuperVOGetterSetter.
	 */
	public SuperVO() {
		super();
		loadClass();
	}

	@Override
	public Object clone() {
		try {
			// Requires an accessible no-argument constructor; any failure here or while copying is
			// printed and null is returned.
			SuperVO vo = (SuperVO) getClass().newInstance();
			vo.setStatus(getStatus());
			String[] fieldNames = this.getAttributeNames();
			if (fieldNames != null) {
				for (int i = 0; i < fieldNames.length; i++) {
					vo.setAttributeValue(fieldNames[i],
							this.getAttributeValue(fieldNames[i]));
				}
			}
			// Copied on its own because the key may live only in pkvalue, outside the attribute
			// table.
			vo.setPrimaryKey(this.getPrimaryKey());
			return vo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 比较当前对象与指定对象内容是否相等。
	 * 
	 * @return true：如果当前对象与指定对象内容相等；false：如果当前对象与指定对象内容不相等。
	 */

	public boolean equalsContent(Object obj) {
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so a subclass instance with equal values still
		// compares unequal.
		if (obj.getClass() != this.getClass())
			return false;

		return equalsContent((SuperVO) obj, getAttributeNames());
	}

	public boolean equalsContent(SuperVO vo, String[] fieldnames) {
		if (fieldnames == null || vo == null) {
			return false;
		}
		// Names are lowercased inside getGetMethods and the same Method is invoked on both
		// objects; a name with no getter leaves a null slot whose call throws inside the try, and
		// an empty name array yields null methods with the same outcome, so both give false.
		Method[] mts = SuperVOGetterSetter.getGetMethods(this.getClass(),
				fieldnames);
		try {
			for (int i = 0; i < mts.length; i++) {
				if (!isAttributeEquals(this.invokeGetMethod(mts[i],
						fieldnames[i]), vo.invokeGetMethod(mts[i], fieldnames[i]))) {
					return false;
				}
			}
			return true;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A reflection failure during comparison reports the objects as not equal.
		return false;
	}

	@Override
	public String[] getAttributeNames() {
		// Null when the scanned class had no qualifying property and no PK field name.
		return getGetterSetter().strFieldNames;
	}

	@Override
	public Object getAttributeValue(String attributeName) {
		if (attributeName == null)
			return null;
		// Table keys are lowercase and the name is not lowercased here, so for a property stored
		// as corp_id the name "Corp_id" returns null.
		Method mt = (Method) getGetterSetter().hGet.get(attributeName);
		if (mt == null)
			return null;
		try {
			return invokeGetMethod(mt, attributeName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * The private typed accessors below are found by name in the static block and called
	 * reflectively with the field name; each casts the stored dynamic value, so a value of another
	 * type makes the call fail.
	 */
	private Boolean getBoolean(String fieldname) {
		return (Boolean) getObject(fieldname);
	}

	private Byte getByte(String fieldname) {
		return (Byte) getObject(fieldname);
	}

	SuperVOGetterSetter getGetterSetter() {
		if (defaultInstance == null) { // 反序列化得到的对象不走构造子流程，
			// 因而需要重新load类信息
			loadClass();
		}
		// Reads the default instance's table, because only the instance that built it holds a
		// non-null svgs.
		return defaultInstance.svgs;
	}

	private Integer getInteger(String fieldname) {
		return (Integer) getObject(fieldname);
	}

	private Long getLong(String fieldname) {
		return (Long) getObject(fieldname);
	}

	private Object getObject(String fieldname) {
		return hashUserFieldValue.get(fieldname);
	}

	private String getString(String fieldname) {
		return (String) getObject(fieldname);
	}

	private UFBoolean getUFBoolean(String fieldname) {
		return (UFBoolean) getObject(fieldname);
	}

	private UFDate getUFDate(String fieldname) {
		return (UFDate) getObject(fieldname);
	}

	private UFDateTime getUFDateTime(String fieldname) {
		return (UFDateTime) getObject(fieldname);
	}

	private UFDouble getUFDouble(String fieldname) {
		return (UFDouble) getObject(fieldname);
	}

	private UFTime getUFTime(String fieldname) {
		return (UFTime) getObject(fieldname);
	}

	/**
	 * 初始化方法与属性的对应关系，即提取每个的属性getter和setter方法。
	 */
	private void initMapTable() {
		// loadClass already holds the hClassLoader lock when calling this, and Java monitors are
		// reentrant.
		final Class c = this.getClass();
		// Locks on the shared class map so no two threads build or read the tables at once.
		synchronized (hClassLoader) {
			// Climbs while the superclass is neither SuperVO nor abstract. Example: with B extends
			// A and A extends SuperVO, analysing B stops at A, so the table is built from A's
			// declared fields and shared by both classes.
			Class cCurrentClass = c;
			defaultInstance = (SuperVO) hClassLoader.get(c);
			// 如果已经存在，就直接返回。
			if (defaultInstance != null) {
				return;
			}

			// 向上查找，直到父类为SuperVO或抽象类。
			while ((cCurrentClass.getSuperclass() != SuperVO.class)
					&& ((cCurrentClass.getSuperclass().getModifiers() & Modifier.ABSTRACT) == 0)) {
				cCurrentClass = cCurrentClass.getSuperclass();
			}

			// 如果父类已经被分析过了，直接引用其的Map表。
			if ((cCurrentClass != c)
					&& (hClassLoader.containsKey(cCurrentClass))) {
				// The collapsed-to class was already analysed, so this class is registered under
				// the same default instance and the scan is skipped.
				defaultInstance = (SuperVO) hClassLoader.get(cCurrentClass);
				hClassLoader.put(c, defaultInstance);
				return;
			}
			// This instance becomes the shared default, and its getPKFieldName and getTableName
			// are read during the scan.
			defaultInstance = this;
			svgs = SuperVOGetterSetter.initMapTable(cCurrentClass, this);
			if (svgs != null) {
				// 更新所有者的getter和setter。子类公用这些数据。
				if (cCurrentClass != c) {
					// Registered under both the scanned class and the concrete class so either
					// lookup finds the same table.
					hAllSubClassGetterSetter.put(cCurrentClass, svgs);
				}
				hAllSubClassGetterSetter.put(c, svgs);
			}
			if (cCurrentClass != c) {
				hClassLoader.put(cCurrentClass, this);
			}
			hClassLoader.put(c, this);
		}
	}

	/**
	 * 功能：对自定义属性，取值的封装
	 * 
	 * @param mt
	 * @return
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public final Object invokeGetMethod(Method mt)
			throws IllegalAccessException, InvocationTargetException {
		// A dynamic typed getter needs a field name, which this overload lacks, so it yields null
		// instead of being called.
		if (isExtended()) {
			//前提：对应的get/set方法必须对应，(指名字，参数个数，返回值);否则下面还是调用本身原有的方法
			if (hashTypeGetMethods.containsValue(mt))
				return null;
		}
		return mt.invoke(this);
	}

	/**
	 * 功能：VO对象取值的封装
	 * 
	 * @param mt
	 * @param fieldname
	 * @return
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public final Object invokeGetMethod(Method mt, final String fieldname)
			throws IllegalAccessException, InvocationTargetException {
		if (isExtended()) {
			// Dynamic getters take the field name as their only argument and read it from
			// hashUserFieldValue.
			if (hashTypeGetMethods.containsValue(mt))
				return mt.invoke(this, new Object[] { fieldname });
		}
		return mt.invoke(this);
	}

	/**
	 * 功能：VO对象设置值。
	 * 
	 * @param mt
	 * @param value
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public final void invokeSetMethod(Method mt, final Object value)
			throws IllegalAccessException, InvocationTargetException {
		// Without a field name a dynamic setter cannot be called, so the value is dropped.
		if (isExtended()) {
			//前提-对应的get/set方法必须对应，
			if (hashTypeSetMethods.containsValue(mt))
				return;
		}
		mt.invoke(this, new Object[] { value });
	}

	/**
	 * 功能：VO对象设置值。
	 * 
	 * @param mt
	 * @param fieldname
	 * @param value
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public final void invokeSetMethod(Method mt, final Object value,
			final String fieldname) throws IllegalAccessException,
			InvocationTargetException {
		if (isExtended()) {
			//前提-对应的get/set方法必须对应，
			if (hashTypeSetMethods.containsValue(mt)) {
				// Dynamic setters take the field name first, then the value.
				mt.invoke(this, new Object[] { fieldname, value });
				return;
			}
		}
		mt.invoke(this, new Object[] { value });
	}

	/**
	 * 比较两个属性值是否相等。
	 * @return boolean
	 * @param attrOld
	 *            java.lang.Object
	 * @param attrNew
	 *            java.lang.Object
	 */
	private static boolean isAttributeEquals(Object attrOld, Object attrNew) {
		// The same reference, including both null, is equal; exactly one null is unequal.
		if (attrOld == attrNew) {
			return true;
		} else if (attrOld == null || attrNew == null) {
			return false;
		} else if (attrOld.getClass() != attrNew.getClass()) {
			// 对象的类型不同那么他们的值是肯定不同的 不能用字符串比较的规则
			return false;
		} else {
			// UFBoolean compares by its boolean value and anything else by toString, so Integer 5
			// and Integer 5 both give "5" and are equal, while Integer 5 and Long 5 already failed
			// the class check.
			if (attrOld instanceof UFBoolean) {
				return ((UFBoolean) attrOld).booleanValue()
						== ((UFBoolean) attrNew).booleanValue();
			} else {
				return attrOld.toString().equals(attrNew.toString());
			}
		}
	}

	/**
	* 判断该类是否含有自定义字段。
	*/
	private boolean isExtended() {
		if (extended == null) {
			// Keyed by the concrete runtime class, so a subclass counts as extended only if it is
			// itself a key.
			extended = new Boolean(hashHasUserFieldFlag.containsKey(this
					.getClass()));
		}
		if (debug) {
			System.out.println("^^^^^^^isExtended::" + extended);
		}
		return extended.booleanValue();
	}

	public static void main(String[] s) {
		System.exit(0);
	}

	@Override
	public void setAttributeValue(String attributeName, Object value) {
		if (attributeName == null)
			return;
		// Same lowercase-key rule as getAttributeValue; unknown names are ignored and reflection
		// errors are printed, never thrown.
		Method mt = (Method) getGetterSetter().hSet.get(attributeName);
		if (mt == null)
			return;
		try {
			invokeSetMethod(mt, value, attributeName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	private void setBoolean(String fieldname, Boolean value) {
		setObject(fieldname, value);
	}

	private void setByte(String fieldname, Byte value) {
		setObject(fieldname, value);
	}

	private void setInteger(String fieldname, Integer value) {
		setObject(fieldname, value);
	}

	private void setLong(String fieldname, Long value) {
		setObject(fieldname, value);
	}

	private void setObject(final String fieldname, final Object value) {
		// Removing on null keeps the map free of null entries; getObject returns null either way.
		if (value == null) {
			hashUserFieldValue.remove(fieldname);
		} else {
			hashUserFieldValue.put(fieldname, value);
		}
	}

	private void setString(String fieldname, String value) {
		setObject(fieldname, value);
	}

	private void setUFBoolean(String fieldname, UFBoolean value) {
		setObject(fieldname, value);
	}

	private void setUFDate(String fieldname, UFDate value) {
		setObject(fieldname, value);
	}

	private void setUFDateTime(String fieldname, UFDateTime value) {
		setObject(fieldname, value);
	}

	private void setUFDouble(String fieldname, UFDouble value) {
		setObject(fieldname, value);
	}

	private void setUFTime(String fieldname, UFTime value) {
		setObject(fieldname, value);
	}

	/**
	 * 批量校验，当前为空实现。
	 */
	public static void validate(SuperVO[] vos, String[] fieldnames)
			throws ValidationException {
	}

	//setPrimaryKey
	@Override
	public void setPrimaryKey(String key) {
		String pkname = getPKFieldName();
		//没有主键字段名则直接赋值给pkvalue
		if (pkname == null) {
			pkvalue = key;
			return;
		}
		//获取PrimaryKey对应的Setter方法
		Method mt = (Method) getGetterSetter().hSet.get(pkname);
		//存在Setter方法则使用，发生异常时才使用pkvalue
		if ((mt != null) && (!mt.getName().equals("setPrimaryKey"))) {
			// Skipping setPrimaryKey itself avoids endless recursion, since initMapTable maps the
			// PK name to setPrimaryKey unless a field with accessors replaces it. The lookup uses
			// pkname as given, so a PK name that is not lowercase never matches the lowercase
			// keys.
			try {
				invokeSetMethod(mt, key, pkname);
			} catch (Exception ex) {
				pkvalue = key;
				ex.printStackTrace();
			}
		} else {
			//不存在Setter方法使用pkvalue
			pkvalue = key;
		}
	}

	@Override
	public String getPrimaryKey() {
		// Mirrors setPrimaryKey: a null from the field's getter or a failed call falls back to
		// pkvalue.
		String pkname = getPKFieldName();
		if (pkname == null) {
			return pkvalue;
		}
		Method mt = (Method) getGetterSetter().hGet.get(pkname);
		// 主键字段有自己的Getter方法（不是getPrimaryKey）时使用该方法取值
		if ((mt != null) && (!mt.getName().equals("getPrimaryKey"))) {
			try {
				// pkname is passed as the field name only for dynamic getters; ordinary getters
				// ignore it.
				Object o = invokeGetMethod(mt, pkname);
				if (o != null) {
					return o.toString();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return pkvalue;
		} else {
			return pkvalue;
		}
	}

	//校验
	@Override
	public void validate() throws ValidationException {
	}

	/**
	 * 返回实体名称，默认为null。
	 */
	@Override
	public String getEntityName() {
		return null;
	}

	private void loadClass() {
		Class c = this.getClass();
		// Holding the lock across lookup and build keeps two threads constructing the same class
		// from both building a table.
		synchronized (hClassLoader) {
			defaultInstance = (SuperVO) hClassLoader.get(c);
			if (defaultInstance == null) {
				initMapTable();
			}
		}
	}

	public abstract String getParentPKFieldName();

	public abstract String getPKFieldName();

	public abstract String getTableName();

	/**
	 * List of join clauses; addForeignRelation extends its last element.
	 */
	public abstract List<String> getForeignRelation();
	/**
	 * 获取联合主键
	 * @return
	 */
	public List<String> getUnitePrimarykey(){
		// Null means no composite key is declared.
		return null;
	}
	/**
	 * 设置公司id
	 */
	public void setCorp_id() {
		// Does nothing without an environment or a current corp; the value only lands if the table
		// maps the key corp_id.
		ClientEnvironment env = ConfigKeyControl.getEnv();
		if (env != null && env.getCurrCorp() != null)
			setAttributeValue("corp_id", env.getCurrCorp().getPrimaryKey());
	}

	/**
	 * Set to OWNER or EXTEND to make judgeForeignRelation add a corp join; it must be non-null
	 * when getCorpFilterPart runs, since comparing it with an int unboxes it.
	 */
	protected Integer corpFilter = null;

	/**
	 * 生成corp_id所在表的连接串
	 * @return
	 */
	private String getCorpFilterPart() {
		// The OWNER and EXTEND branches need an environment with a current corp; any other value,
		// CASCADE included, gives an empty string.
		ClientEnvironment env = ConfigKeyControl.getEnv();
		String part = "";
		if (corpFilter == OWNER) {
			part = " join pub_corp ownercorp on " + getTableName()
					+ ".corp_id= ownercorp.corp_id " + "and ownercorp.corp_id='"
					+ env.getCurrCorp().getPrimaryKey() + "'";
		} else if (corpFilter == EXTEND) {
			// Joins the row's corp and keeps rows whose corp treecode is a prefix of the current
			// corp's: a row corp 01 and a current corp 0102 match because 0102 like 01%.
			part = " join pub_corp upcorp on " + getTableName()
					+ ".corp_id= upcorp.corp_id "
					+ " join pub_corp ownercorp on ownercorp.treecode like upcorp.treecode||'%'"
					+ " and ownercorp.corp_id='" + env.getCurrCorp().getPrimaryKey()
					+ "'";
		}
		return part;
	}

	/**
	 * When set, judgeForeignRelation returns it unchanged and ignores the other sources.
	 */
	private List<String> defRelList = null;

	static {
		// Runs once at class load: indexes SuperVO's own declared methods by name, then picks getX
		// and setX for each datatypes entry, such as getUFDate and setUFDate; a missing name
		// stores null.
		Method[] mts = SuperVO.class.getDeclaredMethods();
		HashMap hsms = new HashMap();
		Object mget;
		Object mset;

		for (int i = 0; i < mts.length; i++) {
			hsms.put(mts[i].getName(), mts[i]);
		}

		for (int i = 0; i < datatypes.length; i++) {

			mget = hsms.get("get" + datatypes[i]);
			mset = hsms.get("set" + datatypes[i]);
			hashTypeGetMethods.put(datatypes[i], mget);
			hashTypeSetMethods.put(datatypes[i], mset);
			if (debug) {
				System.out.println("^^^^^^^^^DataType::" + datatypes[i] + "::"
						+ "getMethod" + "::" + mget + "::" + "setMethod" + "::"
						+ mset);
			}
		}
		OWNER = 101;
		CASCADE = 102;
		EXTEND = 103;
	}

	public List<String> getDefRelList() {
		return defRelList;
	}

	/**
	 * 设置vo自定义的关联关系
	 * @param defRelList
	 */
	public void setDefRelList(List<String> defRelList) {
		this.defRelList = defRelList;
	}

	/**
	 * 当getForeignRelation()不能包含所需要的条件时，
	 * 此方法提供额外条件的集合
	 * @param addStr 增加的条件
	 * @return List
	 */
	public List<String> addForeignRelation(String addStr) {
		List<String> list = getForeignRelation();
		if (list != null) {
			// Mutates the list returned by getForeignRelation in place. Example: ["join a on
			// a.id=t.a_id"] plus "and a.x=1" becomes ["join a on a.id=t.a_id and a.x=1"]; an empty
			// list throws IndexOutOfBoundsException.
			String joinpart = list.get(list.size() - 1);
			joinpart += (" " + addStr);
			list.set(list.size() - 1, joinpart);
		} else {
			list = new ArrayList<String>();
			list.add(addStr);
		}
		return list;
	}

	/**
	 * 判断要取出的数据后面是否要加入过滤条件
	 * @return List
	 */
	public List<String> judgeForeignRelation() {
		//判断需要加的额外条件中是否已经添加
		if (getDefRelList() != null) {
			return getDefRelList();
		//判断是否是根据corp查询使用
		} else if (corpFilter != null) {
			// The corp part is appended to the last clause of getForeignRelation's list; an empty
			// part still appends one space.
			return addForeignRelation(getCorpFilterPart());
		}
		return getForeignRelation();
	}

}
