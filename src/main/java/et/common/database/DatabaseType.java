/*
 * Reads a connection's JDBC metadata once and classifies the database by its product name. It
 * exposes the name, the versions, the URL, the user, a default schema and a string concatenation
 * operator that depends on the database. DBAgent uses the type to decide whether batch updates use
 * JDBC batching.
 */
package et.common.database;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class DatabaseType {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, DatabaseType.class);

	/**
	 * 类功能描述:数据库类型
	 */
	public static final String ORACLE = "oracle"; 
	public static final String DB2 = "db2";
	public static final String MSSQL = "mssql";
	public static final String POSTGRES = "postgres";
	public static final String INTERBASE = "interbase";
	public static final String MYSQL = "mysql";
	public static final String HSQL = "hsql";
	public static final String OTHER = "other";

	/**
	 * These defaults remain when a metadata call throws part-way; fields read before the failure
	 * keep their values.
	 */
	private String name = "";
	private String version = "";
	private String driverName = "";
	private String driverVersion = "";
	private String url = "";
	private String username = "sa";
	private String schema = "";

	private String type = OTHER;

	public DatabaseType(Connection conn) throws SQLException {
		this(conn.getMetaData());
	}

	protected DatabaseType(DatabaseMetaData dbMetaData) {
		try {
			name = dbMetaData.getDatabaseProductName();
			version = dbMetaData.getDatabaseProductVersion();
			driverName = dbMetaData.getDriverName();
			driverVersion = dbMetaData.getDriverVersion();
			url = dbMetaData.getURL();
			username = dbMetaData.getUserName();
		    // The schema defaults to the upper-cased user name; SQL Server overrides it with
		    // "dbo". A null user name leaves the schema empty.
		    schema = username == null ? "" : username.toUpperCase();//oracle
			// Matches case-insensitive substrings of the product name in this order, and the first
			// match wins. For example, "Microsoft SQL Server" becomes mssql with schema "dbo", and
			// a name not listed becomes other.
			if (name.toLowerCase().indexOf("oracle") != -1) {
				type = ORACLE;
				
			} else if (name.toLowerCase().indexOf("db2") != -1) {
				type = DB2;
				
			} else if (name.toLowerCase().indexOf("postgres") != -1) {
				type = POSTGRES;
				
			} else if (name.toLowerCase().indexOf("interbase") != -1) {
				type = INTERBASE;
				
			} else if (name.toLowerCase().indexOf("sql server") != -1) {
				type = MSSQL;
				schema = "dbo";
				
			} else if (name.toLowerCase().indexOf("mysql") != -1) {
				type = MYSQL;
				
			} else if (name.toLowerCase().indexOf("hsql") != -1) {
				type = HSQL;
				
			} else {
				type = OTHER;
			}
		} catch (SQLException sqle) {
			log.error("Error occured when getting database informations.", sqle);
		}

	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverVersion() {
		return driverVersion;
	}

	public String getURL() {
		return url;
	}

	public String getUsername() {
		return username;
	}

	public String getSchema() {
		return schema;
	}

	public String getType() {
		return type;
	}

	/**
	 * The match is case-insensitive, so isTypeOf("ORACLE") matches oracle.
	 */
	public boolean isTypeOf(String type) {
		return this.type.equalsIgnoreCase(type);
	}
	
	public String getPipeOperator() {
		// SQL Server joins strings with "+", every other type with "||".
		if (isTypeOf(MSSQL)) {
			return "+";
		} else {
			return "||";
		}
	}

}
