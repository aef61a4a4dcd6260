package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * Holds one database table's columns as read from JDBC metadata: the primary-key names, the
 * non-key names and the order the columns appear in. Equality and hash code use only the table
 * name, so getName() must not be null when a Table sits in a set or map.
 */
public class Table {
	public class DbNamingConvention {
		public static final int NC_RULE = 0;
	}

	public class JavaNamingConvention {
		public static final int JAVA_STANDARD = 0;
	}

	private final int dbNamingRule = DbNamingConvention.NC_RULE;

	private final int javaNamingRule = JavaNamingConvention.JAVA_STANDARD;

	private String name;

	HashMap fields;

	LinkedList rawFieldNames = null;

	//	主键字段集合
	LinkedList pkFieldNames = null;

	LinkedList npFieldNames = null;

	HashSet childTables; //set of Table

	public Table() {
	}

	public Table(String tableName) {
		name = tableName;
	}

	private String capitalizeFirstChar(String str) {
		if (str.length() == 0) {
			return str;
		}
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}

	private String decapitalizeFirstChar(String str) {
		if (str.length() == 0) {
			return str;
		}
		return str.substring(0, 1).toLowerCase() + str.substring(1);
	}

	public boolean equals(Object obj) {
		if (obj instanceof Table && getName().equals(((Table) obj).getName())) {
			return true;
		}
		return false;
	}

	/**
	 * 返回所有字段名称
	 * @return field names
	 */
	public LinkedList getAllFieldNames() {
		LinkedList names = new LinkedList();
		names.addAll(getPkFieldNames());
		names.addAll(getNpFieldNames());
		return names;
	}

	public HashSet getChildTables() {
		if (childTables == null) {
			childTables = new HashSet();
		}
		return childTables;
	}

	public HashMap getFields() {
		if (fields == null) {
			fields = new HashMap();
		}
		return fields;
	}

	public String getJavaName() throws BusinessException {
		String javaName = null;

		// Only JAVA_STANDARD exists, and javaNamingRule is final with that value, so the default
		// branch cannot be reached.
		switch (javaNamingRule) {
			case JavaNamingConvention.JAVA_STANDARD :
				// name rule: the part before the first '_' is skipped,
				// the remaining parts are capitalized and joined
				/*
				       BILL_TEMP_SUBJ_INFO
				        ^                 ^
				*/
				int start = name.indexOf('_') + 1;
				// start is always at least 0 because indexOf returns -1 when there is no '_', so
				// the else branch never throws. A name with no underscore keeps its whole text:
				// "BILL" gives "BILL".
				int end = name.indexOf('_', start);
				if (start >= 0) {
					StringBuffer javaNameSb = new StringBuffer();
					while (end >= 0) {
						// Only the first character of each part is uppercased and the rest is left
						// as is. "BILL_TEMP_SUBJ_INFO" gives "TEMPSUBJINFO", while
						// "bill_temp_subj_info" gives "TempSubjInfo".
						javaNameSb.append(capitalizeFirstChar(name.substring(start, end)));
						start = end + 1;

						end = name.indexOf('_', start);
					}
					javaNameSb.append(capitalizeFirstChar(name.substring(start, name.length())));
					javaName = javaNameSb.toString();
				} else {
					throw new BusinessException("Table name against NC rule!");
				}
				break;
			default :
				throw new BusinessException("Unsupported field naming convention!");
		}

		return javaName;
	}

	public String getJavaNameForChildTable() throws BusinessException {
		return getJavaName() + "Item";
	}

	public String getJavaNameForParentTable() throws BusinessException {
		return getJavaName() + "Header";
	}

	public String getName() {
		return name;
	}

	/**
	 * 非主键字段集合
	 * @return non pk field names
	 */
	public LinkedList getNpFieldNames() {
		if (npFieldNames == null) {
			npFieldNames = new LinkedList();
		}
		return npFieldNames;
	}

	public LinkedList getPkFieldNames() {
		if (pkFieldNames == null) {
			pkFieldNames = new LinkedList();
		}
		return pkFieldNames;
	}

	/**
	 * 返回原有字段顺序
	 * @return field names
	 */
	public LinkedList getRawFieldNames() {
		if (rawFieldNames == null) {
			rawFieldNames = new LinkedList();
		}
		return rawFieldNames;
	}

	public boolean hasChildTable() {
		if (getChildTables().size() > 0) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		return getName().hashCode();
	}

	public boolean hasPrimaryKey() {
		if (getPkFieldNames().size() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Keys must be read before columns, because each column is sorted into the pk or non-pk list
	 * by checking the pk list. Calling this twice on one Table adds every name to the lists a
	 * second time.
	 */
	public void readFields(Connection conn) throws SQLException, BusinessException {
		DatabaseMetaData dmd = conn.getMetaData();
		ResultSet rslt;

		// read primary key
		rslt = dmd.getPrimaryKeys(conn.getCatalog(), dmd.getUserName(), name.toUpperCase());
		while (rslt.next()) {
			getPkFieldNames().addLast(rslt.getString("COLUMN_NAME").toLowerCase());
		}

		// read fields
		rslt = dmd.getColumns(conn.getCatalog(), dmd.getUserName(), name.toUpperCase(), "%");
		while (rslt.next()) {

			String tableCat = rslt.getString("TABLE_CAT"); // Table catalog (may be null)
			String tableSchem = rslt.getString("TABLE_SCHEM"); // Table schema (may be null)
			String tableName = rslt.getString("TABLE_NAME"); // Table name
			String columnName = rslt.getString("COLUMN_NAME").toLowerCase(); // Column name
			short dataType = rslt.getShort("DATA_TYPE"); // SQL type from java.sql.Types
			int columnSize = rslt.getInt("COLUMN_SIZE");

			String typeName = rslt.getString("TYPE_NAME");
			
			// NUMBER columns without fractional digits are treated as integers
			if(typeName.equals("NUMBER")){
				int digits = rslt.getInt("DECIMAL_DIGITS");
				if(digits == 0 && columnSize > 0){
					dataType = Types.INTEGER;
				}
			}

			int numPrecRadix = rslt.getInt("NUM_PREC_RADIX"); //Radix (typically either 10 or 2)
			int nullable = rslt.getInt("NULLABLE"); // 是否允许null
			/*
			 * DatabaseMetaData.columnNoNulls - might not allow NULL values
			 * DatabaseMetaData.columnNullable - definitely allows NULL values
			 * DatabaseMetaData.columnNullableUnknown - nullability unknown
			 * NULLABLE int => can you use NULL for this column. 
			 */
			String remarks = rslt.getString("REMARKS"); // Comment describing column (may be null)   
			String defaultValue = null;
			// When COLUMN_DEF is null, getBytes returns null and new String throws. The exception
			// is swallowed, so defaultValue stays null.
			try {
				defaultValue = new String(rslt.getBytes("COLUMN_DEF"));
			} catch (Exception e) {
			}

			int sqlDataType = rslt.getInt("SQL_DATA_TYPE"); // unused
			int sqlDatetimeSub = rslt.getInt("SQL_DATETIME_SUB"); //unused
			int charOctetLength = rslt.getInt("CHAR_OCTET_LENGTH"); // for char types the maximum number of bytes in the column
			int ordinalPosition = rslt.getInt("ORDINAL_POSITION"); // position of the column in the table  
			String isNullable = rslt.getString("IS_NULLABLE"); // String => ISO rules are used to determine the nullability for a column.

			Field field = new Field();
			field.setName(columnName);
			field.setMaxLength(columnSize);
			field.setSqlType(dataType);
			field.setNote(remarks);
			field.setDefaultValue(defaultValue);
			field.setIndex(ordinalPosition);

			// Only the exact string "YES" marks a column nullable. "NO" and the empty "unknown"
			// value both give false.
			if (isNullable.equals("YES")) {
				field.setIsNullAdmitted(true);
			} else {
				field.setIsNullAdmitted(false);
			}

			getFields().put(field.getName(), field);
			getRawFieldNames().addLast(field.getName());
			// Column names are lowercased on both sides, so this membership test matches key
			// columns whatever case the driver reports.
			if (!getPkFieldNames().contains(field.getName())) {
				getNpFieldNames().addLast(field.getName());
			}
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
