package et.common.codeseed;

import et.common.vo.base.BusinessException;
import et.common.vo.base.ValidationException;

/**
 * A database field together with its Java naming and type mapping.
 */

public class Field {

	/**
	 * Values for javaNamingRule, selected in getJavaName and the other name getters.
	 */
	public class JavaNamingConvention {
      public static final int JAVA_STANDARD = 0;
	  public static final int MS_STANDARD   = 1;
	  public static final int ONE_ONE       = 2;
	}

	public class DbNamingConvention {
	  public static final int NC_RULE  = 0;
	}
	
	/**
	 * Codes stored in javaType. They are independent of java.sql.Types; setSqlType maps one to the
	 * other.
	 */
	public class Types {
	  public static final int CHAR       = 1;
	  public static final int INTEGER    = 2;
	  public static final int DOUBLE     = 3;
	  public static final int DECIMAL    = 4;
	  public static final int TIMESTAMP  = 5;
	  public static final int BOOLEAN    = 6;
	  public static final int DATE       = 7;
	  public static final int DATETIME   = 8;
	}
	
	private String name;
	/**
	 * Both rules are static, so they apply to every Field at once. Only NC_RULE is handled by the
	 * name getters; for any other value they return null.
	 */
	static int  dbNamingRule    = DbNamingConvention.NC_RULE;
	static int  javaNamingRule  = JavaNamingConvention.ONE_ONE;
	private int sqlType;
	protected int javaType;
	private int maxLength;
	private String note;
	protected boolean isNullAdmitted = true;
	private java.lang.String defaultValue;
	private int index;
	private String resultSetType;
	private String statementType;
/**
 * 
 * @return java.lang.String
 */
private String capitalizeFirstChar(String stringFirstChar) {
	// An empty string comes back unchanged, which avoids substring(0, 1) failing on it.
	if (stringFirstChar.length() == 0) {
		return stringFirstChar;
	} else {
		String first = new String(stringFirstChar.substring(0, 1));
		String last = new String(stringFirstChar.substring(1));
		first = first.toUpperCase();
		return first + last;
	}
}
/**
 * 
 * @return java.lang.String
 */
private String decapitalizeFirstChar(String stringFirstChar) {
	if (stringFirstChar.length() == 0) {
		return stringFirstChar;
	} else {
		String first = new String(stringFirstChar.substring(0, 1));
		String last = new String(stringFirstChar.substring(1));
		first = first.toLowerCase();
		return first + last;
	}
}
/**
 * Two fields are equal when their names are equal.
 * @param anotherField 这里是目标字段
 * @return boolean  是否两个字段相等
 */
public boolean equals(Object anotherField) {
	
	// Equality and hashCode both use only the name, so a null name makes both throw
	// NullPointerException.
	if ((anotherField instanceof Field == true) && (this.getName().equals(((Field)anotherField).getName())))
		return true;
	else
		return false;
}
/**
 * Return the defaultValue property value.
 * @return java.lang.String
 */
public String getDefaultValue() {
	return defaultValue;
}
/**
 * Return the index property value.
 * @return int
 */
public int getIndex() {
	return index;
}
/**
 * Returns the Java name of the field according to the naming rules.
 * @return java.lang.String
 */
public String getJavaName() throws et.common.vo.base.BusinessException {
    String stringJavaName = null;
	
    if ( (dbNamingRule == DbNamingConvention.NC_RULE) ) {
	   switch (javaNamingRule) {
	   
		case JavaNamingConvention.JAVA_STANDARD: {
			int first = 0;
			// Splits on '_', capitalizes each piece and lowercases the first character:
			// "cust_order_id" gives "custOrderId". Letters after the first in each piece are kept
			// as they are, and consecutive underscores contribute empty pieces.
			int second = name.indexOf('_');
			if (second >= 0) {
				StringBuffer strBuf = new StringBuffer();
				while (second >= 0) {
					String subName = name.substring(first, second);
					strBuf.append(capitalizeFirstChar(subName));
					first = second + 1;
					second = name.indexOf('_', first);
				}
				strBuf.append(capitalizeFirstChar(name.substring(first, name.length())));
				stringJavaName = decapitalizeFirstChar(strBuf.toString());
			} else {
				stringJavaName = name;
			}
			break;
		}
		
		case JavaNamingConvention.MS_STANDARD:
			// The "m_" prefix is two characters, which is why the method and param getters strip
			// it with substring(2).
			stringJavaName = new StringBuilder("m_").append(name).toString();
			break;
		
		case JavaNamingConvention.ONE_ONE:
			stringJavaName = name;
			break;
			
		default:
		  throw new et.common.vo.base.BusinessException("Unsupported field naming convention!");
	   }
	}
	 
	return stringJavaName;
}
/**
 * Returns the field name used in accessor method names.
 * @return java.lang.String
 */
public String getJavaNameForMethod() throws et.common.vo.base.BusinessException {
    String stringJavaNameForMethod = null;
	
    if ( (dbNamingRule == DbNamingConvention.NC_RULE) ) {
	   switch (javaNamingRule) {
	   
		case JavaNamingConvention.JAVA_STANDARD: {
			stringJavaNameForMethod = getJavaName();
			break;
		}

		case JavaNamingConvention.MS_STANDARD:
			stringJavaNameForMethod = getJavaName().substring(2); // 去掉"m_"前缀
			break;

		case JavaNamingConvention.ONE_ONE:
			stringJavaNameForMethod = getJavaName();
			break;

		default:
		  throw new et.common.vo.base.BusinessException("Unsupported field naming convention!");
	   }
	}
	 
	return stringJavaNameForMethod;
}
/**
 * Returns the parameter name used in setters ("new" + capitalized name).
 * @return java.lang.String
 */
public String getJavaNameForParam() throws et.common.vo.base.BusinessException {
    String stringJavaNameForParam = null;
	
    if ( (dbNamingRule == DbNamingConvention.NC_RULE) ) {
	   switch (javaNamingRule) {
	   
		case JavaNamingConvention.JAVA_STANDARD:  {
			stringJavaNameForParam = getJavaName();
			break;
		}

		case JavaNamingConvention.MS_STANDARD:
			stringJavaNameForParam = getJavaName().substring(2); // 去掉"m_"前缀
			break;

		case JavaNamingConvention.ONE_ONE:
			stringJavaNameForParam = getJavaName();
			break;

		default:
		  throw new et.common.vo.base.BusinessException("Unsupported field naming convention!");
	   }
	}
	
	// "custOrderId" becomes "newCustOrderId". If the name rule is not NC_RULE, the null name
	// becomes "newnull".
	return new StringBuilder("new").append(capitalizeFirstChar(stringJavaNameForParam)).toString();
}
/**
 * 
 * @return String
 */
public String getJavaPrimitiveTypeValue() throws et.common.vo.base.BusinessException {
	// Returns the suffix appended to a value expression in generated code, chosen by javaType; for
	// other types it returns an empty string.
	if (this.javaType == Types.DECIMAL || this.javaType == Types.DOUBLE)
		return ".toBigDecimal()";
    else if (this.javaType == Types.BOOLEAN)
		return ".toString()";
	else if (this.javaType == Types.DATE)
		return ".toString()";
	else if (this.javaType == Types.DATETIME)
		return ".toString()";
	else
		return new String("");
}
/**
 * 
 * @return String
 */
public String getJavaStringTypeTrimMethod() throws et.common.vo.base.BusinessException {
	// Adds ".trim()" whenever the SQL-side type is String, including for BOOLEAN, DATE and
	// DATETIME. A Timestamp is handed on as its milliseconds: Timestamp has no copy constructor.
	if (this.getJavaTypeForSql().equals("String"))
		return new String(".trim()");
	else if (this.javaType == Types.TIMESTAMP)
		return ".getTime()";
	else return new String("");
}
/**
 * Returns the VO type name of the field.
 * @return String
 */
public String getJavaType() throws et.common.vo.base.BusinessException {
    // These are the VO-side type names. DOUBLE and DECIMAL both map to UFDouble, and an unset
    // javaType (0) throws.
    switch (javaType) {
		case Types.CHAR :
		   return "String";

		case Types.INTEGER :
		   return "Integer";
		 
		case Types.DOUBLE :
		   return "UFDouble";

		case Types.DECIMAL :
		   return "UFDouble";

		case Types.TIMESTAMP :
		   return "Timestamp";
		
		case Types.BOOLEAN :
		   return "UFBoolean";
		   
		case Types.DATE :
		   return "UFDate";
		   
		case Types.DATETIME :
		   return "UFDateTime";
		   
		default:
		   throw new et.common.vo.base.BusinessException("Java type error in a field!");
    }
}
/**
 * @return String 用于sql参数中的java类型名
 */
public String getJavaTypeForSql() throws et.common.vo.base.BusinessException {
	
	// These are the SQL-parameter types, which differ from getJavaType: BOOLEAN, DATE and DATETIME
	// travel as String.
	switch (javaType) {
		case Types.CHAR:
			return "String";

		case Types.INTEGER:
			return "Integer";

		case Types.DOUBLE:
			return "Double";

		case Types.DECIMAL:
			return "BigDecimal";

		case Types.TIMESTAMP:
			return "Timestamp";
			
		case Types.BOOLEAN :
		   return "String";
		
		case Types.DATE :
		   return "String";
		   
		case Types.DATETIME :
		   return "String";

		default:
			throw new et.common.vo.base.BusinessException("Java type error in a field!");
	}

}
/**
 * Return the maxLength property value.
 * @return int
 */
public int getMaxLength() {
	return maxLength;
}
/**
 * Return the name property value.
 * @return java.lang.String
 */
public String getName() {
	return name;
}
/**
 * 
 * @return java.lang.String
 */
public String getNote() {
	return note;
}
/**
 * Return the resultSetType property value.
 * @return String
 */
public String getResultSetType() {
	return resultSetType;
}
/**
 * 
 * @return int
 */
public int getSqlType() {
	return sqlType;
}
/**
 * 
 * @return String
 */
public String getSqlTypeName() throws et.common.vo.base.BusinessException {
  
  // Returns the name of a java.sql.Types constant as source text for generated code, grouping
  // related JDBC types together.
  switch (this.getSqlType()) {
  
    // char
    case java.sql.Types.CHAR        :
    case java.sql.Types.VARCHAR     :
    case java.sql.Types.LONGVARCHAR :
      return "Types.CHAR";
	
	// boolean
	case java.sql.Types.BIT :
	  return "Types.BIT";
	  
	// smallInt, int
	case java.sql.Types.TINYINT          :
	case java.sql.Types.SMALLINT         :
	case java.sql.Types.BIGINT           :
	case java.sql.Types.INTEGER          :
	  return "Types.INTEGER";
	  
	// decimal
	case java.sql.Types.DECIMAL          :
	case java.sql.Types.NUMERIC          :
	  return "Types.DECIMAL";

	// float
	case java.sql.Types.REAL             :
	case java.sql.Types.FLOAT            :
	case java.sql.Types.DOUBLE           :
	  return "Types.DOUBLE";
	  
    // date
	case java.sql.Types.DATE             :
	case java.sql.Types.TIMESTAMP        :
	  return "Types.TIMESTAMP";

    default               :
      throw new et.common.vo.base.BusinessException("Not supportted SQL type!");
  }
}
/**
 * Return the statementType property value.
 * @return java.lang.String
 */
public String getStatementType() {
	return statementType;
}
/**
 * Hash code of the field name.
 * @return int
 */
public int hashCode() {
	return this.getName().hashCode();
}
/**
 * Return the isNullAdmitted property value.
 * @return boolean
 */
public boolean isNullAdmitted() {
	return isNullAdmitted;
}
/**
 * @return boolean
 */
public boolean isPrimitiveType() throws et.common.vo.base.BusinessException {
	
	boolean b = false;
	
	// getJavaType never returns "Double" or "Boolean", so in practice only INTEGER fields count as
	// primitive.
	if (this.getJavaType().equals("Integer") == true)
		b = true;
	else if (this.getJavaType().equals("Double") == true)
    	b = true;
	else if (this.getJavaType().equals("Boolean") == true)
    	b = true;
	
	return b;
}
/**
 * Set the defaultValue property value.
 * @param defaultValue The defaultValue property value.
 */
public void setDefaultValue(String defaultValue) {
	this.defaultValue = defaultValue;
}
/**
 * Set the index property value.
 * @param index The index property value.
 */
public void setIndex(int index) {
	this.index = index;
}
/**
 * Set the isNullAdmitted property value.
 * @param isNullAdmitted The isNullAdmitted property value.
 * @throws BusinessException
 */
public void setIsNullAdmitted(boolean isNullAdmitted) throws et.common.vo.base.BusinessException {
		this.isNullAdmitted = isNullAdmitted;
}
/**
 * @param type int
 */
public void setJavaType(int type) {
	this.javaType = type;
}
/**
 * Set the maxLength property value.
 * @param maxLength The maxLength property value.
 */
public void setMaxLength(int maxLength) {
	this.maxLength = maxLength;
}
/**
 * Set the name property value.
 * @param newName java.lang.String
 */
public void setName(String newName) {
    name = newName;
}
public void setNote(String note) {
   this.note = note;
}
/**
 * Set the resultSetType property value.
 * @param resultSetType The resultSetType property value.
 */
public void setResultSetType(String resultSetType) {
	this.resultSetType = resultSetType;
}
/**
 * Sets the SQL type and derives the result set, statement and Java types from it.
 * @param type int
 */
public void setSqlType(int type) throws et.common.vo.base.BusinessException {
  
  // The raw code is stored before the switch, so an unknown type is still kept even though the
  // method then throws.
  this.sqlType = type;
  
  switch(this.sqlType) {
  
    // varchar
    case java.sql.Types.LONGVARCHAR :
    case java.sql.Types.VARCHAR     :
      this.setResultSetType("String");
      this.setStatementType("String");
	  this.setJavaType(Types.CHAR);
      break;

    // char: length 1 is a boolean, 10 a date, 19 a datetime
    case java.sql.Types.CHAR        :
      this.setResultSetType("String");
      this.setStatementType("String");
      switch (this.getMaxLength()) {
        case 1:
          this.setJavaType(Types.BOOLEAN);
          break;
        case 10:
          this.setJavaType(Types.DATE);
          break;
        case 19:
          this.setJavaType(Types.DATETIME);
          break;
        default:
          this.setJavaType(Types.CHAR);
          break;
      }
      break;
	
	// boolean
	case java.sql.Types.BIT :
	  this.setResultSetType("Object");
      this.setStatementType("Boolean");
	  this.setJavaType(Types.BOOLEAN);
	  break;
	  
	// smallInt, int
	case java.sql.Types.TINYINT          :
	case java.sql.Types.SMALLINT         :
	case java.sql.Types.BIGINT           :
	// BINARY is grouped with the integer types here but has no case in getSqlTypeName, so it
	// throws there.
	case java.sql.Types.BINARY           :
	case java.sql.Types.INTEGER          :
      this.setResultSetType("Object");
      this.setStatementType("Int");
	  this.setJavaType(Types.INTEGER);
      break;
	  
	// decimal
	case java.sql.Types.DECIMAL          :
	case java.sql.Types.NUMERIC          :
      this.setResultSetType("Object");
      this.setStatementType("BigDecimal");
	  this.setJavaType(Types.DECIMAL);
      break;

	// float
	case java.sql.Types.REAL             :
	case java.sql.Types.FLOAT            :
	case java.sql.Types.DOUBLE           :
      this.setResultSetType("Object");
      this.setStatementType("Double");
	  this.setJavaType(Types.DOUBLE);
      break;
	  
    // datetime
	case java.sql.Types.TIMESTAMP        :
	// Both DATE and TIMESTAMP are read and bound as Timestamp.
	case java.sql.Types.DATE             :
      this.setResultSetType("Timestamp");
      this.setStatementType("Timestamp");
	  this.setJavaType(Types.TIMESTAMP);
      break;

    default:
      throw new et.common.vo.base.BusinessException("Unknown type!");
  }
}
/**
 * Set the statementType property value.
 * @param statementType The statementType property value.
 */
public void setStatementType(String statementType) {
	this.statementType = statementType;
}
/**
 * Returns the field name.
 * @return java.lang.String
 */
public String toString() {
	return this.getName();
}
/**
 * A nullable field must have a default value.
 */
public void validate() throws et.common.vo.base.ValidationException {
	// A nullable field with no default fails validation; non-null fields need no default.
	if ((this.isNullAdmitted == true) && (this.defaultValue == null))
		throw new et.common.vo.base.ValidationException("Null field must has default value!");
}
}
