/*
 * Carries the settings that describe one form control on a query page: its label, name, control
 * type, date format, default and query values, reference lookup details and tree display options.
 * Each accessor only reads or writes its own field, with no checks or conversions, so any field
 * left unset stays null, false or 0. Two setters, setIsList and setList, write the same list flag.
 */
package et.common.vo.query;

/**
 * 表单控件的信息
 */
public class FormFieldVO
{

	/** @return the xtype */
	public String getXtype()
	{
		return xtype;
	}

	/** @param xtype the xtype to set */
	public void setXtype(String xtype)
	{
		this.xtype = xtype;
	}

	/**
	 * Paired with setIsList; setList writes the same isList field, so whichever setter ran last
	 * decides what this returns.
	 */
	public boolean getIsList()
	{
		return isList;
	}

	public void setIsList(boolean isList)
	{
		this.isList = isList;
	}

	/**
	 * Reference-related information string; the field name begins with a capital letter, so the
	 * setter's lower-case parameter does not shadow it and the assignment needs no this.
	 * qualifier.
	 */
	public String getJs_Query_WebInfoCollection()
	{
		return Js_Query_WebInfoCollection;
	}

	public void setJs_Query_WebInfoCollection(String js_Query_WebInfoCollection)
	{
		Js_Query_WebInfoCollection = js_Query_WebInfoCollection;
	}

	private String fieldLabel; // 显示名称
	private String format; // 日期类型控件格式化
	private String name; // 名称
	private boolean isList;
	private boolean isTree;
	private String node; // 菜单结点信息
	private String Js_Query_WebInfoCollection;// 参照相关信息

	public String getDatetype()
	{
		return datetype;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void setDatetype(String datetype)
	{
		this.datetype = datetype;
	}

	public String getReturntype()
	{
		return returntype;
	}

	public void setReturntype(String returntype)
	{
		this.returntype = returntype;
	}

	/**
	 * Operator value for this control; it is a primitive int, so it reads 0 when never set rather
	 * than null.
	 */
	private int operator; //操作符的值
	private boolean allowBlank;//是否允许为空

	private boolean disabled;//是否禁用
	/**
	 * Typed as Object, so whatever the caller stores must be cast back on read.
	 */
	private Object store; //数据store
	private String refByKey; //是否是通过key来取参照信息
	private String querypart; //参照的待查询条件的列表
	private String returntype; //参照返回的类型
	private String datetype; //日期类型的定义
	private String xtype; //控件类型
	// 设置树上显示的字段
	private String[] displayFields;
	// 设置树上需要先过滤掉再显示的字段
	private String[] filterFields;
	//name中省略字符的样式
	private String spanClass;
	//当selectType为1时，tree默认全部展开，selectType为2时tree默认展开2层，否则tree默认展开1层
	private int selectType;

	private String id; // 树上结点的id
	private String templateCode;//模板code
	private String RetSetKeyArry[];
	// 是否多选
	private boolean mulSelection;

	private String refDs; //数据来源

	// 默认值
	private String value ;

	//布局时使用的anchor属性
	private String anchor;

	//来源表名称
	private String tableName;
	private String queryValue; //查询的value

	public String getFieldLabel()
	{
		return fieldLabel;
	}

	public void setFieldLabel(String fieldLabel)
	{
		this.fieldLabel = fieldLabel;
	}

	public String getFormat()
	{
		return format;
	}

	public void setFormat(String format)
	{
		this.format = format;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getNode()
	{
		return node;
	}

	public void setNode(String node)
	{
		this.node = node;
	}

	public String getRefByKey()
	{
		return refByKey;
	}

	public void setRefByKey(String refByKey)
	{
		this.refByKey = refByKey;
	}

	public String getQuerypart()
	{
		return querypart;
	}

	public void setQuerypart(String querypart)
	{
		this.querypart = querypart;
	}

	public String getAnchor()
	{
		return anchor;
	}

	public void setAnchor(String anchor)
	{
		this.anchor = anchor;
	}

	public Object getStore()
	{
		return store;
	}

	public void setStore(Object store)
	{
		this.store = store;
	}

	public int getOperator()
	{
		return operator;
	}

	public void setOperator(int operator)
	{
		this.operator = operator;
	}

	/**
	 * The primitive booleans allowBlank and disabled default to false when never set, so a fresh
	 * control does not allow blanks and is not disabled.
	 */
	public boolean isAllowBlank()
	{
		return allowBlank;
	}

	public void setAllowBlank(boolean allowBlank)
	{
		this.allowBlank = allowBlank;
	}

	/**
	 * Returns the stored array itself, not a copy, so edits made through the result change this
	 * object; setDisplayFields and setFilterFields likewise keep the caller's array.
	 */
	public String[] getDisplayFields()
	{
		return displayFields;
	}

	public void setDisplayFields(String[] displayFields)
	{
		this.displayFields = displayFields;
	}

	public String[] getFilterFields()
	{
		return filterFields;
	}

	public void setFilterFields(String[] filterFields)
	{
		this.filterFields = filterFields;
	}

	public String getSpanClass()
	{
		return spanClass;
	}

	public void setSpanClass(String spanClass)
	{
		this.spanClass = spanClass;
	}

	public int getSelectType()
	{
		return selectType;
	}

	public void setSelectType(int selectType)
	{
		this.selectType = selectType;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getTemplateCode()
	{
		return templateCode;
	}

	public void setTemplateCode(String templateCode)
	{
		this.templateCode = templateCode;
	}

	/**
	 * @return the isTree
	 */
	public boolean getIsTree()
	{
		// This boolean getter uses the get prefix, like getIsList; both flags read false until
		// set.
		return isTree;
	}

	/**
	 * @param isTree the isTree to set
	 */
	public void setIsTree(boolean isTree)
	{
		this.isTree = isTree;
	}

	/**
	 * @param isList the isList to set
	 */
	public void setList(boolean isList)
	{
		// Has the same effect as setIsList.
		this.isList = isList;
	}

	public boolean isMulSelection()
	{
		return mulSelection;
	}

	public void setMulSelection(boolean mulSelection)
	{
		this.mulSelection = mulSelection;
	}

	public String getRefDs()
	{
		return refDs;
	}

	public void setRefDs(String refDs)
	{
		this.refDs = refDs;
	}

	/**
	 * @return the disabled
	 */
	public boolean isDisabled()
	{
		return disabled;
	}

	/**
	 * @param disabled the disabled to set
	 */
	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	/**
	 * queryValue is separate from value, the default value; each has its own getter and setter and
	 * neither is derived from the other.
	 */
	public String getQueryValue()
	{
		return queryValue;
	}
	
	public void setQueryValue(String queryValue)
	{
		this.queryValue = queryValue;
	}

}
