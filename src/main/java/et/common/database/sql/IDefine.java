/*
 * Integer codes for target database types, returned by ITranslator.getDestDbType.
 */
package et.common.database.sql;

/**
 * SQL翻译的数据库类型（与ITranslator.getDestDbType一致）
 */
public interface IDefine {
	int ORACLE = 1;
	int MSSQLSERVER = 2;
	int INTERBASE = 3;
	int DB2 = 4;
}
