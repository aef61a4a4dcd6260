/*
 * Maps value-object fields and database columns onto type codes, and converts values between JDBC
 * result sets or statements and the value-object types. Column SQL types per table, field type
 * codes per value-object class and reference strings per class are kept in static caches, filled
 * on first request and reused afterwards. A typical read goes from getVoFieldTypeHash or
 * getVOTypesByClass to a type code, then to getVoValueFromRS. A typical write goes from
 * getTableSqlTypeHash to an SQL type, then to setValueToStmt or getJavaSQLType, which both use
 * toTimestamp for date and time columns.
 */
package et.common.bs.industry;

import et.common.bs.base.DmoConfigurationException;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.CircularlyAccessibleValueObject;
import et.common.vo.base.SuperVO;
import et.common.vo.base.SuperVOGetterSetter;
import et.common.vo.lang.UFBoolean;
import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDateTime;
import et.common.vo.lang.UFDouble;
import et.common.vo.lang.UFTime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class DMOUtil {

	private DMOUtil(){}

	/**
	 * Shared logger; it receives trace output of discovered column and field types and the error
	 * from a failed metadata read.
	 */
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, DMOUtil.class);

	/**
	 * Type codes returned by convertVoDataTypeToConstant and stored in the field-type cache;
	 * getVoValueFromRS switches on them.
	 */
	public static class UFTypes{

		public static final int INTEGER = 0;           //Integer
		public static final int STRING = 1;            //String
		public static final int UFDATE = 2;            //UFDate
		public static final int UFDATETIME = 3;        //UFDateTime
		public static final int UFDOUBLE = 4;          //UFDouble
		public static final int UFBOOLEAN = 5;         //UFBoolean
		public static final int UFTIME = 6;            //UFTime
		public static final int LONG = 7;              //Long
		public static final int BYTE = 8;              //Byte
		public static final int TIMESTAMP = 9;         //Timestamp
		public static final int BYTES = 10;            //byte[]
		public static final int DECIMAL = 11;          //BigDecimal
		public static final int BOOLEAN = 12;          //Boolean
		public static final int OBJECT = 13;           //Object
	}

	/**
	 * Matches the exact class by identity, so primitive types such as int.class and subclasses of
	 * the listed classes all fall through to OBJECT. byte[] also gets OBJECT here, since BYTES is
	 * never chosen.
	 */
	static int convertVoDataTypeToConstant(Class<?> type){
		int uftype;

		if(type == Integer.class){
			uftype = UFTypes.INTEGER;
		}else if(type == String.class){
			uftype = UFTypes.STRING;
		}else if(type == Boolean.class){
			uftype = UFTypes.BOOLEAN;
		}else if(type == UFDate.class){
			uftype = UFTypes.UFDATE;
		}else if(type == UFDateTime.class){
			uftype = UFTypes.UFDATETIME;
		}else if(type == UFDouble.class){
			uftype = UFTypes.UFDOUBLE;
		}else if(type == UFBoolean.class){
			uftype = UFTypes.UFBOOLEAN;
		}else if(type == UFTime.class){
			uftype = UFTypes.UFTIME;
		}else if(type == Long.class){
			uftype = UFTypes.LONG;
		}else if(type == Byte.class){
			uftype = UFTypes.BYTE;
		}else if(type == Timestamp.class){
			uftype = UFTypes.TIMESTAMP;
		}else if(type == BigDecimal.class){
			uftype =  UFTypes.DECIMAL;
		}else{
			uftype = UFTypes.OBJECT;
		}
		return uftype;
	}

	/**
	 * Returns a copy without the first element equal to s, or the same array if s is absent or
	 * either argument is null. Elements must be non-null because equals is called on them.
	 * Example: {"a","b","c"} without "b" copies "a" at index 0, then copies one element from index
	 * 2 to index 1, giving {"a","c"}.
	 */
	static String[] filterString(String[] ss , String s){
		if(ss == null || s == null){
			return ss;
		}

		for(int i = 0; i < ss.length; i++){
			if(ss[i].equals(s)){
				String[] result = new String[ss.length - 1];
				System.arraycopy(ss, 0, result, 0, i);
				// When the match is the last element there is nothing after it to copy.
				if(i < ss.length - 1){
					System.arraycopy(ss, i + 1, result, i, ss.length - i - 1);
				}
				return result;
			}
		}
		return ss;
	}

	/**
	 * Returns the strings of ss2 that also occur in ss1, in ss2's order. A name repeated in ss2 is
	 * kept each time. Null comes back for either null input and also when nothing is shared, never
	 * an empty array.
	 */
	public static String[] getShareStringArray(String[] ss1 , String[] ss2){

		if(ss1 == null || ss2 == null)
			return null;

		ArrayList<String> list = new ArrayList<String>();

		// Only the keys are used, as a set for constant-time lookups.
		HashMap<String , Object> map = new HashMap<String , Object>();
		for(int i = 0 ; i < ss1.length ; i++){
			map.put(ss1[i] , null);
		}

		for(int j = 0 ; j < ss2.length ; j++){
			if(map.containsKey(ss2[j])){
				list.add(ss2[j]);
			}
		}

		if(list.size() > 0)
			return list.toArray(new String[list.size()]);

		return null;
	}

	//sql type define hashtable for caching
	private final static Hashtable<String , Hashtable<String , Integer>> hashTableSqlType =
				new Hashtable<String, Hashtable<String,Integer>>();
	/**
	 * Field type codes per value-object class, filled by getVoFieldTypeHash.
	 */
	private final static Hashtable<Class<?> , Hashtable<String , Integer>> hashVoFieldType =
		new Hashtable<Class<?>, Hashtable<String, Integer>>();
	/**
	 * Reference strings per value-object class, filled by the class form of getVoFieldRefHash.
	 */
	private final static Hashtable<Class<?> , Hashtable<String , String>> hashVoFieldRef =
		new Hashtable<Class<?>, Hashtable<String, String>>();

	/**
	 * The class needs a public no-argument constructor and must be a SuperVO; its table name
	 * selects the cache entry.
	 */
	static Hashtable<String , Integer> getTableSqlTypeHash(Connection con , String schema , Class<?> voClass) throws Exception {

		SuperVO vo = (SuperVO)voClass.newInstance();
		String tablename = vo.getTableName();
		return getTableSqlTypeHash(con, schema, tablename);
	}

	/**
	 * The cache is checked before the connection, so a null connection is accepted once the table
	 * is cached. Table names are passed to the metadata query in upper case, and column names are
	 * stored in lower case.
	 */
	public static Hashtable<String , Integer> getTableSqlTypeHash(Connection con , String schema , String tablename) throws Exception {
		if(tablename == null)
			throw new NullPointerException("tablename is null.");

		synchronized(tablename){
			Hashtable<String , Integer> hs = hashTableSqlType.get(tablename);
			if(hs != null)
				return hs;

			if(con == null)
				throw new NullPointerException("Connection is null.");

			try {
				DatabaseMetaData dbmd = con.getMetaData();
				// A null catalog and "%" pattern request every column of the table in the given
				// schema.
				ResultSet rs = dbmd.getColumns(null , schema , tablename.toUpperCase() , "%");
				String columnName;
				int datatype;
				hs = new Hashtable<String , Integer>();

				while (rs.next()) {
					columnName = rs.getString("COLUMN_NAME").toLowerCase();
					datatype = rs.getShort("DATA_TYPE");
					hs.put(columnName.intern() , (Integer)datatype);

					log.trace("[fieldname] -- <"+columnName+"> [datatype] -- <"+datatype+">.");
				}

				rs.close();
				// The map is cached even when empty, so a table with no columns returns null on
				// the first call but the cached empty map on later calls.
				hashTableSqlType.put(tablename.intern() , hs);

				if(hs.size() > 0){
					return hs;
				}
			} catch (Exception e) {
				// Any failure is logged and reported to the caller only as a null result.
				log.error("[getTableSqlTypeHash] -- Error End >>>>" , e);
			}
			return null;
		}
	}
	/**
	 * Each name must be a key of the hash; a missing name makes get return null, and unboxing it
	 * throws NullPointerException.
	 */
	static int[] getTypesFromHash(String[] fieldNames , Hashtable<String , Integer> hash){
		if(fieldNames == null || hash == null)
			return null;

		int[] types = new int[fieldNames.length];
		for(int i = 0 ; i < fieldNames.length ; i++){
			types[i] = hash.get(fieldNames[i]).intValue();
		}

		return types;
	}

	/**
	 * Builds and caches, per class, a map from attribute name to UFTypes code. The class must have
	 * a no-argument constructor and be a CircularlyAccessibleValueObject.
	 */
	public static Hashtable<String , Integer> getVoFieldTypeHash(Class<?> voClass) throws Exception{
		if(voClass == null)
			throw new NullPointerException("voClass is null.");

		synchronized(voClass){
			Hashtable<String , Integer> hash = hashVoFieldType.get(voClass);
			if(hash == null){
				hash = new Hashtable<String , Integer>();

				CircularlyAccessibleValueObject vo = (CircularlyAccessibleValueObject)voClass.newInstance();

				String[] fieldnames = vo.getAttributeNames();
				// For SuperVO classes the getter return types decide the codes; getters that are
				// not found are skipped.
				if(fieldnames != null && (vo instanceof SuperVO)){
					Class<?> type;
					int uftype;
					Method mts[] = SuperVOGetterSetter.getGetMethods(vo.getClass(), fieldnames);


					for(int i = 0 ; i < fieldnames.length ; i++){
						if(mts[i] == null)
							continue;

						log.trace("^^^^^^^Fieldname::" + fieldnames[i] + "::Method::" + mts[i].getName()+":::::mts[i].getReturnType()::" + mts[i].getReturnType());
						type = mts[i].getReturnType();
						uftype = convertVoDataTypeToConstant(type);
						if (uftype != -1)
							hash.put(fieldnames[i], new Integer(uftype));
					}

				}else{
					// Otherwise only fields declared on this class itself are scanned. Inherited
					// fields are not included.
					Field[] fields = voClass.getDeclaredFields();
					String fieldname;
					Class<?> type;
					int uftype;

					for(int i = 0 ; i < fields.length ; i++){
						fieldname = fields[i].getName().toLowerCase();

						// Example: a field named m_Name becomes "name" and is kept only if "name"
						// is among the attribute names.
						if(fieldname.startsWith("m_"))
							fieldname = fieldname.substring(2);

						boolean flag = false;
						if (fieldnames != null) {
							for(int j = 0 ; j < fieldnames.length ; j++){
								if(fieldname.equals(fieldnames[j])){
									flag = true;
									break;
								}
							}
						}

						if (flag) {
							type = fields[i].getType();

							uftype = convertVoDataTypeToConstant(type);
							if(uftype != -1)
								hash.put(fieldname , new Integer(uftype));
						}
					}
				}

				// The map is cached even if it is empty.
				hashVoFieldType.put(voClass, hash);
			}

			return hash;
		}
	}

	/**
	 * Returns null for a null or empty name list. Otherwise the result holds one code per name, in
	 * the same order.
	 */
	public static int[] getVOTypesByClass(String[] fieldNames , Class<?> voClass) throws Exception{
		if(fieldNames == null || fieldNames.length == 0)
			return null;

		Hashtable<String , Integer> hash = getVoFieldTypeHash(voClass);
		return getTypesFromHash(fieldNames, hash);
	}

	/**
	 * Maps each attribute whose name starts with "ref_" to the first entry of judgeForeignRelation
	 * that ends with that name, and caches the result per class.
	 */
	public static Hashtable<String , String> getVoFieldRefHash(Class<?> voClass) throws Exception{
		if(voClass == null)
			throw new NullPointerException("voClass is null.");

		synchronized(voClass){
			Hashtable<String , String> hash = hashVoFieldRef.get(voClass);
			if(hash == null){
				hash = new Hashtable<String , String>();

				CircularlyAccessibleValueObject cvo = (CircularlyAccessibleValueObject)voClass.newInstance();

				String[] fieldnames = cvo.getAttributeNames();
				if(fieldnames != null && (cvo instanceof SuperVO)){
					SuperVO vo = (SuperVO)cvo;
					String refStr;
					for(int i = 0 ; i < fieldnames.length ; i++){
						if(fieldnames[i].startsWith("ref_")) {
							List<String> foreignList = vo.judgeForeignRelation();

							// The last list entry is never compared, and a list with fewer than
							// two entries gives no mapping.
							if(foreignList != null && foreignList.size() > 1) {
								for(int x = 0 ; x < foreignList.size() -1 ; x++) {
									refStr = foreignList.get(x).trim();
									if(refStr.endsWith(fieldnames[i])){
										hash.put(fieldnames[i], refStr);
										break;
									}
								}

							}
						}
					}
				}
				hashVoFieldRef.put(voClass, hash);
			}

			return hash;
		}
	}

	/**
	 * Same matching as the class form, but runs on the given instance and bypasses the cache, so
	 * each call builds a new map.
	 */
	public static Hashtable<String , String> getVoFieldRefHash(CircularlyAccessibleValueObject cvo) throws Exception{
		if(cvo == null)
			throw new NullPointerException("vo is null.");

		Hashtable<String , String> hash = new Hashtable<String , String>();
		String[] fieldnames = cvo.getAttributeNames();
		if(fieldnames != null && (cvo instanceof SuperVO)){
			SuperVO vo = (SuperVO)cvo;
			String refStr;
			for(int i = 0 ; i < fieldnames.length ; i++){
				if(fieldnames[i].startsWith("ref_")) {
					List<String> foreignList = vo.judgeForeignRelation();
					if(foreignList != null && foreignList.size() > 1) {
						for(int x = 0 ; x < foreignList.size() -1 ; x++) {
							refStr = foreignList.get(x).trim();
							if(refStr.endsWith(fieldnames[i])){
								hash.put(fieldnames[i], refStr);
								break;
							}
						}

					}
				}
			}
		}
		return hash;
	}

	/**
	 * Reads one column by JDBC column index and returns the Java value for the given type code, or
	 * null for SQL NULL. wasNull is needed for primitive getters because they return 0 or false
	 * for NULL.
	 */
	public static Object getVoValueFromRS(int uftype , ResultSet rs , int index) throws Exception {

		Object value = null;

		switch(uftype){
		case UFTypes.INTEGER:
			int iv = rs.getInt(index);
			if(!rs.wasNull())
				value = new Integer(iv);
			break;
		case UFTypes.LONG :
			long lv = rs.getLong(index);
			if(!rs.wasNull())
				value = new Long(lv);
			break;
		case UFTypes.BYTE :
			byte bv = rs.getByte(index);
			if(!rs.wasNull())
				value = new Byte(bv);
			break;
		case UFTypes.BYTES:
			value = rs.getBytes(index);
			break;
		case UFTypes.TIMESTAMP:
			value = rs.getTimestamp(index);
			break;
		case UFTypes.STRING:
			String s = rs.getString(index);
			// String values are trimmed; a blank string stays an empty string instead of becoming
			// null.
			if(s != null)
				value = s.trim();
			break;
		case UFTypes.UFBOOLEAN:
			String b = rs.getString(index);
			// For the UF types a null or blank value gives null, and only the trimmed text is
			// passed to the constructor.
			if(b != null && (b = b.trim()).length() > 0){
				value = new UFBoolean(b);
			}
			break;
		case UFTypes.UFDATE:
			String d = rs.getString(index);
			if(d != null && (d = d.trim()).length() > 0){
				value = new UFDate(d);
			}
			break;
		case UFTypes.UFDATETIME:
			String dt = rs.getString(index);
			if(dt != null && (dt= dt.trim()).length() > 0){
				value = new UFDateTime(dt);
			}
			break;
		case UFTypes.UFTIME:
			String t = rs.getString(index);
			if(t != null && (t= t.trim()).length() > 0){
				value = new UFTime(t);
			}
			break;
		case UFTypes.UFDOUBLE:
			// Double columns are read through getUFDouble with a fixed scale of 8.
			value = getUFDouble(rs , index , 8);
			break;
		case UFTypes.DECIMAL:
			BigDecimal bd = rs.getBigDecimal(index);
			// DECIMAL columns come back wrapped in UFDouble, not as BigDecimal.
			if(bd != null)
				value = new UFDouble(bd);
			break;
		case UFTypes.BOOLEAN:
			boolean zv = rs.getBoolean(index);
			if(!rs.wasNull())
				value = Boolean.valueOf(zv);
			break;
		default:
			// OBJECT and any unknown code fall here and are rejected.
			throw new DmoConfigurationException("[DMOUtil.getVoValueFromRS] Not supported type -- "+uftype+"!");
		}

		return value;
	}

	/**
	 * Same conversions as the index form, but the column is looked up by its name.
	 */
	static Object getVoValueFromRS(int uftype , ResultSet rs , String fieldname) throws Exception {

		Object value = null;

		switch(uftype){
		case UFTypes.INTEGER:
			int iv = rs.getInt(fieldname);
			if(!rs.wasNull())
				value = new Integer(iv);
			break;
		case UFTypes.LONG :
			long lv = rs.getLong(fieldname);
			if(!rs.wasNull())
				value = new Long(lv);
			break;
		case UFTypes.BYTE :
			byte bv = rs.getByte(fieldname);
			if(!rs.wasNull())
				value = new Byte(bv);
			break;
		case UFTypes.BYTES:
			value = rs.getBytes(fieldname);
			break;
		case UFTypes.TIMESTAMP:
			value = rs.getTimestamp(fieldname);
			break;
		case UFTypes.STRING:
			String s = rs.getString(fieldname);
			if(s != null)
				value = s.trim();
			break;
		case UFTypes.UFBOOLEAN:
			String b = rs.getString(fieldname);
			if(b != null && (b = b.trim()).length() > 0){
				value = new UFBoolean(b);
			}
			break;
		case UFTypes.UFDATE:
			String d = rs.getString(fieldname);
			if(d != null && (d = d.trim()).length() > 0){
				value = new UFDate(d);
			}
			break;
		case UFTypes.UFDATETIME:
			String dt = rs.getString(fieldname);
			if(dt != null && (dt= dt.trim()).length() > 0){
				value = new UFDateTime(dt);
			}
			break;
		case UFTypes.UFTIME:
			String t = rs.getString(fieldname);
			if(t != null && (t= t.trim()).length() > 0){
				value = new UFTime(t);
			}
			break;
		case UFTypes.UFDOUBLE:
			value = getUFDouble(rs, fieldname , 8);
			break;
		case UFTypes.DECIMAL:
			BigDecimal bd = rs.getBigDecimal(fieldname);
			if(bd != null)
				value = new UFDouble(bd);
			break;
		case UFTypes.BOOLEAN:
			boolean zv = rs.getBoolean(fieldname);
			if(!rs.wasNull())
				value = Boolean.valueOf(zv);
			break;
		default:
			throw new DmoConfigurationException("Not supported type -- "+uftype+"!");
		}

		return value;
	}

	/**
	 * The value must be Serializable or writeObject throws NotSerializableException.
	 */
	private static void setBlob(int loc , String name , Object o ,PreparedStatement stmt) throws IOException, SQLException {
		//serializes the value; the bytes are not bound to the statement
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(o);
		oos.flush();
		baos.flush();
	}

	/**
	 * Binds o at the zero-based index, so JDBC gets index + 1, and uses sqlType to choose the
	 * setter. Blob-like types are checked before null, so a null value for such a column still
	 * goes through setBlob, not setNull.
	 */
	static PreparedStatement setValueToStmt(PreparedStatement stmt , int index , Object o , int sqlType ,String name) throws Exception {
		if(isBlob(sqlType)) {
			setBlob(index+1 , name , o , stmt);
		} else if (o == null) {
			stmt.setNull(index + 1, sqlType);
		} else {
			switch (sqlType) {
			//string
			case Types.VARCHAR:
			case Types.CHAR:
			case Types.LONGVARCHAR:
			case Types.BIT:
				// BIT columns receive the text form of the value, for example "true" for a
				// Boolean.
				stmt.setString(index + 1, o.toString());
				break;
			//BigDecimal
			case Types.DECIMAL:
			case Types.NUMERIC:
				// A non-UFDouble value is parsed from its text; example: Integer 7 becomes "7",
				// then UFDouble and BigDecimal.
				BigDecimal bd = o instanceof UFDouble?((UFDouble)o).toBigDecimal():new UFDouble(o.toString()).toBigDecimal();
				stmt.setBigDecimal(index + 1, bd);
				break;
			//int
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
				// Values are parsed from their text, so text such as "12.5" throws
				// NumberFormatException for integer columns.
				stmt.setInt(index + 1, Integer.parseInt(o.toString()));
				break;
			case Types.BIGINT:
				// BIGINT is bound through parseLong.
				stmt.setLong(index + 1, Long.parseLong(o.toString()));
				break;

			//float
			case Types.FLOAT:
				stmt.setFloat(index + 1, Float.parseFloat(o.toString()));
				break;
			//double
			case Types.REAL:
			case Types.DOUBLE:
				stmt.setDouble(index + 1, Double.parseDouble(o.toString()));
				break;
			//timestamp
			case Types.TIMESTAMP:
				// The value is converted to a Timestamp and bound as such.
				stmt.setTimestamp(index + 1 , toTimestamp(o));
				break;
			//date
			case Types.DATE:
				// The date keeps the full millisecond time of the timestamp.
				stmt.setDate(index + 1 , new java.sql.Date(toTimestamp(o).getTime()));
				break;
			default:
				// Unlisted SQL types such as VARBINARY raise a configuration error.
				throw new DmoConfigurationException("Not spported sqlType\"" + sqlType + "\"!");
			}
		}

		return stmt;
	}

	/**
	 * Timestamps are returned unchanged and java.util.Date values are converted by their
	 * millisecond time. Any other value is read from its trimmed text.
	 */
	private static Timestamp toTimestamp(Object o) {
		if(o instanceof Timestamp)
			return (Timestamp)o;
		if(o instanceof java.util.Date)
			return new Timestamp(((java.util.Date)o).getTime());
		String s = o.toString().trim();
		// Text without a space must be in yyyy-mm-dd form and becomes midnight of that day. Text
		// with a space must match the yyyy-mm-dd hh:mm:ss[.fraction] form of Timestamp.valueOf.
		if(s.indexOf(' ') < 0)
			return new Timestamp(java.sql.Date.valueOf(s).getTime());
		return Timestamp.valueOf(s);
	}

	/**
	 * Makes the same conversions as setValueToStmt but returns the value instead of binding it. A
	 * null value returns null before the type check, so an unsupported type throws only for
	 * non-null values.
	 */
	static Object getJavaSQLType(Object o , int sqlType ) throws DmoConfigurationException{
		Object returnObj = null;
		if(o == null) {
			return null;
		}
		String oStr = o.toString().trim();
		switch (sqlType) {
		//string
		case Types.VARCHAR:
		case Types.CHAR:
		case Types.LONGVARCHAR:
		case Types.BIT:
			// The text is trimmed here, unlike setValueToStmt, which binds the untrimmed toString.
			returnObj = oStr;
			break;
		//BigDecimal
		case Types.DECIMAL:
		case Types.NUMERIC:
			returnObj = o instanceof UFDouble?((UFDouble)o).toBigDecimal():new UFDouble(oStr).toBigDecimal();
			break;
		//int
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			returnObj = Integer.parseInt(oStr);
			break;
		case Types.BIGINT:
			returnObj = Long.parseLong(oStr);
			break;

		//float
		case Types.FLOAT:
			returnObj = Float.parseFloat(oStr);
			break;
		//double
		case Types.REAL:
		case Types.DOUBLE:
			returnObj = Double.parseDouble(oStr);
			break;
		//timestamp
		case Types.TIMESTAMP:
			returnObj = toTimestamp(o);
			break;
		//date
		case Types.DATE:
			returnObj = new java.sql.Date(toTimestamp(o).getTime());
			break;
		default:
			throw new DmoConfigurationException("Not spported sqlType\"" + sqlType + "\"!");
		}

		return returnObj;
	}

	/**
	 * These four SQL types are routed to setBlob by setValueToStmt.
	 */
	static boolean isBlob(int sqltype){
		if(sqltype == Types.LONGVARBINARY || sqltype == Types.OTHER || sqltype == Types.CLOB || sqltype == Types.BLOB)
			return true;
		return false;
	}

	/**
	 * Only the table and field-type caches are cleared, so later calls rebuild them from metadata
	 * and reflection.
	 */
	static void cleanCache() {
		hashTableSqlType.clear();
		hashVoFieldType.clear();
	}

	/**
	 * Returns null for SQL NULL; otherwise the double is passed to UFDouble together with the
	 * negated scale.
	 */
	public static UFDouble getUFDouble(ResultSet rs, int col, int scal) throws SQLException{
		double d = rs.getDouble(col);
		if(rs.wasNull()) return null;
		return new UFDouble(d , -scal);
	}

	public static UFDouble getUFDouble(ResultSet rs, String col, int scal) throws SQLException{
		double d = rs.getDouble(col);
		if(rs.wasNull()) return null;
		return new UFDouble(d , -scal);
	}

	/**
	 * The result array has the runtime class of the first element, so every later element must be
	 * assignable to that class or the store throws ArrayStoreException. The array is returned as
	 * is when it is null or empty or when its first element is null.
	 */
	public static SuperVO[] cloneVos(SuperVO[] vos){

		if(vos == null || vos.length == 0 || vos[0] == null)
			return vos;

		Class<?> voClass = vos[0].getClass();
		SuperVO[] retvos = (SuperVO[])Array.newInstance(voClass, vos.length);
		for(int i = 0 ; i < vos.length ; i++){
			// Null entries stay null in the copy; the others are replaced by their clone results.
			if(vos[i] != null){
				retvos[i] = (SuperVO) vos[i].clone();
			}
		}

		return retvos;
	}

	public static void main(String[] args) {
	}
}
