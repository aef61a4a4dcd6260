/*
 * Generates the Java source of an aggregated VO class for one table, made of a parent header VO
 * plus an array of child item VOs. Each piece comes from a private raw template whose ??…??
 * placeholders are filled by budFromTemplate from a map built for that piece. The map values come
 * from the table's Java name, the package, user and date, and the primary key field. getFile
 * concatenates the pieces in a fixed order, header first because it opens the class body, and
 * closes with the inherited ender.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.HashMap;

/**
 * <pre>
 * 本类用来描述一个聚合 VO 类的骨架，它从模板生成，并且填好代码中的“??称呼??”字段。
 * </pre>
 */
public class SeedForAggregatedVO extends Seed {
	public SeedForAggregatedVO(Table newTable, JavaFileManager.CodeSwitch newCodeSwitch) {
		super(newTable, newCodeSwitch);
	}

	/**
	 * 仅供本类内部使用。返回代码文件的构造子注解。
	 * 
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getConstructor() throws BusinessException {

		// A raw HashMap is used, which is why the method suppresses unchecked warnings. Only
		// ??ClassName?? occurs in the constructor template, so one entry is enough; for a table
		// whose Java name is Order the result declares public OrderVO().
		HashMap hashString = new HashMap();
		hashString.put("??ClassName??", this.table.getJavaName());

		return this.budFromTemplate(this.rawConstructor(), hashString);
	}

	/**
	 * 生成 VO 类代码。
	 * 
	 * @param packageName
	 * @param userName
	 * @param dateCreate
	 * @return
	 * @throws IOException
	 * @throws BusinessException
	 */
	@Override
	public String getFile(String packageName, String userName,
			String dateCreate) throws IOException, BusinessException {

		// Every piece is appended unconditionally, unlike the BO seed. The order is the order of
		// members in the generated class, and the header must come first because its template
		// stops inside the still-open class body.
		StringBuffer strFile = new StringBuffer();

		strFile.append(this.getMarker());
		strFile.append(this.getHeader(packageName, userName, dateCreate));
		strFile.append(this.getConstructor());
		strFile.append(this.getMethodGetChildrenVO(dateCreate));
		strFile.append(this.getMethodGetParentVO(dateCreate));
		strFile.append(this.getMethodSetChildrenVO(dateCreate));
		strFile.append(this.getMethodSetParentVO(dateCreate));
		strFile.append(this.getMethodSetPrimaryKey(dateCreate));
		strFile.append(this.getEnder());

		return strFile.toString();
	}

	/**
	 * 仅供本类内部使用。返回代码文件的头部。
	 * 
	 * @param packageName
	 * @param userName
	 * @param dateCreate
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getHeader(String packageName, String userName, String dateCreate) throws BusinessException {

		// The template prefixes the package with nc.vo., so a packageName of sales yields package
		// nc.vo.sales; all four keys are placeholders that the header template contains.
		HashMap hashString = new HashMap();
		hashString.put("??PackageName??", packageName);
		hashString.put("??UserName??", userName);
		hashString.put("??Date??", dateCreate);
		hashString.put("??ClassName??", table.getJavaName());

		return this.budFromTemplate(this.rawHeader(), hashString);
	}

	/**
	 * 生成 getChildrenVO() 方法。
	 * @param dateCreate
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getMethodGetChildrenVO(String dateCreate) throws BusinessException {

		// Only the date varies in this template; the generated method always returns the items
		// field declared by the header.
		HashMap hashString = new HashMap();
		hashString.put("??Date??", dateCreate);
		hashString.put("??ClassName??", table.getJavaName());

		return this.budFromTemplate(this.rawMethodGetChildrenVO(), hashString);
	}

	/**
	 * 生成 getParentVO() 方法。
	 * @param dateCreate
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getMethodGetParentVO(String dateCreate) throws BusinessException {

		// Only the date is substituted; the generated getter returns the header field typed as
		// CircularlyAccessibleValueObject.
		HashMap hashString = new HashMap();
		hashString.put("??Date??", dateCreate);
		hashString.put("??ClassName??", table.getJavaName());
		
		return this.budFromTemplate(this.rawMethodGetParentVO(), hashString);
	}

	/**
	 * 生成 setChildrenVO() 方法。
	 * @param dateCreate
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getMethodSetChildrenVO(String dateCreate) throws BusinessException {

		// The class name fills the cast in the generated setter, so Order gives items =
		// (OrderItemVO[]) children.
		HashMap hashString = new HashMap();
		hashString.put("??Date??", dateCreate);
		hashString.put("??ClassName??", table.getJavaName());
		
		return this.budFromTemplate(this.rawMethodSetChildrenVO(), hashString);
	}

	/**
	 * 生成 setParentVO() 方法。
	 * @param dateCreate
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getMethodSetParentVO(String dateCreate) throws BusinessException {

		// The class name fills the HeaderVO cast in the generated setParentVO.
		HashMap hashString = new HashMap();
		hashString.put("??Date??", dateCreate);
		hashString.put("??ClassName??", table.getJavaName());
		
		return this.budFromTemplate(this.rawMethodSetParentVO(), hashString);
	}

	/**
	 * 生成 setPrimaryKey() 方法
	 * @param dateCreate
	 * @return
	 * @throws BusinessException
	 */
	@SuppressWarnings("unchecked")
	String getMethodSetPrimaryKey(String dateCreate) throws BusinessException {

		// The primary key field supplies both the parameter type and its name. With a String key
		// whose method-form name is PkOrder, the output is public void setPrimaryKey(String
		// PkOrder), which passes the value on to the header VO.
		HashMap hashString = new HashMap();
		hashString.put("??Date??", dateCreate);
		hashString.put("??ClassName??", table.getJavaName());
		hashString.put("??JavaNameForMethod??", this.thePkField().getJavaNameForMethod());
		hashString.put("??JavaType??", this.thePkField().getJavaType());
		
		return this.budFromTemplate(this.rawMethodSetPrimaryKey(), hashString);
	}

	// ---------------------------------------------------------------
	// 以下方法是模板的定义区域。请慎重编写。
	
	/**
	 * 返回 VO 类的构造子注解。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawConstructor() {
		// Templates use CRLF line endings and a tab before body lines, and these are carried
		// unchanged into the generated file.
		StringBuffer strConstructor = new StringBuffer();
		strConstructor.append("/**\r\n");
		
		strConstructor.append(" * ??ClassName??VO 构造子注解。\r\n");
		
		strConstructor.append(" */\r\n");
		strConstructor.append("public ??ClassName??VO() {\r\n");
		strConstructor.append("	super();\r\n");
		strConstructor.append("}\r\n");

		return strConstructor.toString();
	}

	/**
	 * 返回 VO 类的头部。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawHeader() {

		StringBuffer strHeader = new StringBuffer();
		
		strHeader.append("package nc.vo.??PackageName??;\r\n");
		strHeader.append("\r\n");
		strHeader.append("import nc.vo.pub.*;\r\n");
		strHeader.append("/**\r\n");
		
		strHeader.append(" * ??ClassName??的聚合VO类。\r\n");
		strHeader.append(" *\r\n");
		strHeader.append(" * 创建日期：(??Date??)\r\n");
		strHeader.append(" * @author：??UserName??\r\n");
		
		strHeader.append(" */\r\n");
		strHeader.append("public class ??ClassName??VO extends AggregatedValueObject {\r\n");
		strHeader.append("\r\n");
		
		// These two fields hold the aggregate's state. The getter and setter templates below read
		// and write them by these exact names, so renaming them here needs matching changes there.
		strHeader.append("	private ??ClassName??HeaderVO header = null;\r\n");
		strHeader.append("	private ??ClassName??ItemVO[] items = null;\r\n");
		strHeader.append("\r\n");

		// The timestamp fields are emitted as package-private longs, and no template in this class
		// generates an accessor for them.
		strHeader.append("	// 时间戳标示，现在暂未使用：\r\n");
		strHeader.append("	long currentTimestamp; // 当前时间戳\r\n");
		strHeader.append("	long initialTimestamp; // 从数据库读入时获得的时间戳\r\n");

		return strHeader.toString();
	}

	/**
	 * 返回 VO 类的 getChildrenVO() 方法。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawMethodGetChildrenVO() {

		StringBuffer strMethod = new StringBuffer();
		
		strMethod.append("/**\r\n");
		
		strMethod.append(" * <p>获得子表的VO数组。\r\n");
		strMethod.append(" * <p>\r\n");
		strMethod.append(" * 创建日期：(??Date??)\r\n");
		strMethod.append(" * @return nc.vo.pub.CircularlyAccessibleValueObject[]\r\n");
		strMethod.append(" */\r\n");
		strMethod.append("public CircularlyAccessibleValueObject[] getChildrenVO() {\r\n");
		strMethod.append("\r\n");
		
		strMethod.append("	return items;\r\n");
		strMethod.append("}\r\n");

		return strMethod.toString();
	}

	/**
	 * 返回 VO 类的 getParentVO() 方法。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawMethodGetParentVO() {

		StringBuffer strMethod = new StringBuffer();
		
		strMethod.append("/**\r\n");
		
		strMethod.append(" * <p>获得母表的VO。\r\n");
		strMethod.append(" * <p>\r\n");
		strMethod.append(" * 创建日期：(??Date??)\r\n");
		strMethod.append(" * @return nc.vo.pub.CircularlyAccessibleValueObject\r\n");
		strMethod.append(" */\r\n");
		strMethod.append("public CircularlyAccessibleValueObject getParentVO() {\r\n");
		strMethod.append("\r\n");
		
		strMethod.append("	return header;\r\n");
		strMethod.append("}\r\n");

		return strMethod.toString();
	}

	/**
	 * 返回 VO 类的 setChildrenVO() 方法。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawMethodSetChildrenVO() {

		StringBuffer strMethod = new StringBuffer();
		
		strMethod.append("/**\r\n");
		
		strMethod.append(" * <p>设置子表的VO数组。\r\n");
		strMethod.append(" * <p>\r\n");
		strMethod.append(" * 创建日期：(??Date??)\r\n");
		strMethod.append(" * @param children nc.vo.pub.CircularlyAccessibleValueObject[]\r\n");
		strMethod.append(" */\r\n");
		strMethod.append("public void setChildrenVO(CircularlyAccessibleValueObject[] children) {\r\n");
		strMethod.append("\r\n");
		
		// In the generated class this cast throws ClassCastException unless children is, at
		// runtime, an item VO array of this table; null passes the cast and clears items.
		strMethod.append("	items = (??ClassName??ItemVO[]) children;\r\n");

		strMethod.append("}\r\n");

		return strMethod.toString();
	}

	/**
	 * 返回 VO 类的 setParentVO() 方法。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawMethodSetParentVO() {

		StringBuffer strMethod = new StringBuffer();
		
		strMethod.append("/**\r\n");
		
		strMethod.append(" * <p>设置母表的VO。\r\n");
		strMethod.append(" * <p>\r\n");
		strMethod.append(" * 创建日期：(??Date??)\r\n");
		strMethod.append(" * @param parent nc.vo.pub.CircularlyAccessibleValueObject\r\n");
		strMethod.append(" */\r\n");
		strMethod.append("public void setParentVO(CircularlyAccessibleValueObject parent) {\r\n");
		strMethod.append("\r\n");
		
		// The same rule as in setChildrenVO applies: a parent of another runtime type fails the
		// cast, while null is accepted.
		strMethod.append("	header = (??ClassName??HeaderVO) parent;\r\n");

		strMethod.append("}\r\n");

		return strMethod.toString();
	}

	/**
	 * 返回 VO 类的 setPrimaryKey() 方法。此方法设计为私有，无例外。
	 * 
	 * @return
	 */
	private String rawMethodSetPrimaryKey() {

		StringBuffer strMethod = new StringBuffer();
		
		strMethod.append("/**\r\n");
		
		strMethod.append(" * 为表头VO设置主键，用来唯一定位对象。\r\n");
		strMethod.append(" *\r\n");
		strMethod.append(" * 创建日期：(??Date??)\r\n");
		strMethod.append(" * @param ??JavaNameForMethod?? ??JavaType?? \r\n");
		strMethod.append(" */\r\n");
		strMethod.append("public void setPrimaryKey(??JavaType?? ??JavaNameForMethod??) {\r\n");
		strMethod.append("\r\n");
		
		// The generated method reads the header through getParentVO, so setParentVO must have
		// stored a header first; otherwise the call runs on null and throws NullPointerException.
		strMethod.append("	((??ClassName??HeaderVO)getParentVO()).setPrimaryKey(??JavaNameForMethod??);\r\n");
		
		strMethod.append("}\r\n");

		return strMethod.toString();
	}

}
