/*
 * Generates the Java source text of a data access class for one table: a class named after the
 * table's Java name plus DMO that extends DataManageObject. getFile concatenates the pieces in a
 * fixed order: marker, header, six constructors, then the insert, delete, update and query methods
 * chosen by codeSwitch and by whether the table has a primary key. Each piece starts as a raw
 * template string with ??Name?? placeholders. Per-field sections between a start marker and ??@??
 * are expanded with one map per field, through breedFromTemplate or, when a section holds three
 * type-specific variants, crossBreedFromTemplate. The class-level placeholders are then filled by
 * budFromTemplate. All generators read the table and codeSwitch state that the constructor hands
 * to Seed.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Seed subclass whose output is a DMO class. The inherited table supplies names, fields and the
 * primary key, and codeSwitch decides which optional methods are emitted.
 */
public class SeedForDMO extends Seed {
	/**
	 * Each getConstructorN pairs with rawConstructorN and fills only ??ClassName??, so with a
	 * table whose Java name is Order the template line public ??ClassName??DMO() becomes public
	 * OrderDMO().
	 */
	protected String getConstructor1() throws BusinessException {
		HashMap map = new HashMap();
		map.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawConstructor1(), map);
	}
	protected String getConstructor2() throws BusinessException {
		HashMap map = new HashMap();
		map.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawConstructor2(), map);
	}
	protected String getConstructor3() throws BusinessException {
		HashMap map = new HashMap();
		map.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawConstructor3(), map);
	}
	
	protected String getConstructor4() throws BusinessException {
		HashMap map = new HashMap();
		map.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawConstructor4(), map);
	}
	
	protected String getConstructor5() throws BusinessException {
		HashMap map = new HashMap();
		map.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawConstructor5(), map);
	}
	
	/**
	 * Sixth constructor, whose generated form takes a config key, a Connection and the auto-commit
	 * flag together.
	 */
	protected String getConstructor6() throws BusinessException {
		HashMap map = new HashMap();
		map.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawConstructor6(), map);
	}
	
	/**
	 * Builds the whole generated class as one string. The order of appends is the order of members
	 * in the output, and the header must come first because its template ends by opening the class
	 * body. Delete and update need a key column for their where clause, so they are emitted only
	 * when table.hasPrimaryKey() is true. findByPrimaryKey needs both that and the hasFindByPK
	 * switch. When the key is missing, a notice is printed to standard output and the method is
	 * skipped rather than failing.
	 */
	@Override
	public String getFile(String sPackageName, String sUserName, String sDate) throws BusinessException, IOException {
		StringBuffer sbClass = new StringBuffer();

		// The marker goes before the package line; its content comes from Seed.
		sbClass.append(getMarker());
		sbClass.append(getHeader(sPackageName, sUserName, sDate));
		sbClass.append(getConstructor1());
		sbClass.append(getConstructor2());
		sbClass.append(getConstructor3());
		sbClass.append(getConstructor4());
		sbClass.append(getConstructor5());
		sbClass.append(getConstructor6());
		
		// Both conditions are required: the switch asks for the method, and the primary key
		// supplies the column for its where clause.
		if (codeSwitch.hasFindByPK) {
			if (table.hasPrimaryKey())
				sbClass.append(getMethodFindByPrimaryKey(sPackageName, sDate));
			else {
				System.out.println("DMO类：本表没有主键，不能生成findByPrimaryKey()方法");
			}
		}
		// insert is always generated. Its template still reads thePkField() for the key column, so
		// it relies on that call working for the current table.
		sbClass.append(getMethodInsert(sPackageName, sDate));
		if (codeSwitch.hasInsertArray) 
		  sbClass.append(getMethodInsertArray(sPackageName, sDate));
		// delete and update are emitted as a pair because both locate the row by the primary key
		// column.
		if (table.hasPrimaryKey()) {
			sbClass.append(getMethodDelete(sPackageName, sDate));
			sbClass.append(getMethodUpdate(sPackageName, sDate));
		}
		else {
			System.out.println("DMO类：本表没有主键，不能生成delete()和update()方法");
		}
		if (codeSwitch.hasQueryAll || codeSwitch.hasQueryByVO) 
		  sbClass.append(getMethodQueryAll(sPackageName, sDate));
		// The generated queryByVO returns queryAll() when no condition field is set. The generated
		// class then needs queryAll, which is therefore also appended when hasQueryByVO is on.
		if (codeSwitch.hasQueryByVO) 
		  sbClass.append(getMethodQueryByVO(sPackageName, sDate));
		// queryBySQL is always generated, whatever the switches say, and is the last method before
		// the ender.
		sbClass.append(getMethodQueryBySQLWhere(sPackageName, sDate));
		sbClass.append(getEnder());		
		return sbClass.toString();
	}

	/**
	 * Fills the header template with the package, user, date and class name. The VO package is
	 * derived from the DMO package by replacing .bs. with .vo., so et.app.bs.order yields
	 * et.app.vo.order, and the generated file imports the matching VO classes with a wildcard.
	 */
	protected String getHeader(String sPackageName, String sUserName, String sDate) throws BusinessException {
		HashMap hashTemp = new HashMap();
		hashTemp.put("??PackageName??", sPackageName);
		hashTemp.put("??VOPackageName??", sPackageName.replaceAll(".bs.", ".vo."));
		hashTemp.put("??UserName??", sUserName);
		hashTemp.put("??Date??", sDate);
		hashTemp.put("??ClassName??", table.getJavaName());
		return budFromTemplate(rawHeader(), hashTemp);
	}

	/**
	 * Fills the delete template with the table name, the primary key column name and the method
	 * name delete. The generated method binds the key as the single parameter of its where clause.
	 */
	private String getMethodDelete(String sPackageName, String sDate) throws BusinessException {
		HashMap hashTemp = new HashMap();
		hashTemp.put("??PackageName??", sPackageName);
		hashTemp.put("??Date??", sDate);
		hashTemp.put("??ClassName??", table.getJavaName());
		hashTemp.put("??BaseClassName??", table.getJavaName());
		hashTemp.put("??MethodName??", "delete");

		hashTemp.put("??FieldName??", capitalizeFirstChar(thePkField().getJavaName()));
		hashTemp.put("??TableName??", table.getName());
		hashTemp.put("??dbFieldName??", thePkField().getName());
		hashTemp.put("??JavaType??", thePkField().getJavaType());
		hashTemp.put("??StatementType??", thePkField().getStatementType());
		hashTemp.put("??PrimitiveTypeValue??", thePkField().getJavaPrimitiveTypeValue());
		return budFromTemplate(rawMethodDelete(), hashTemp);
	}

	/**
	 * Template for the no-argument constructor; each generated constructor only forwards its
	 * arguments to the matching DataManageObject constructor.
	 */
	String rawConstructor1() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??ClassName??DMO() {\r\n");
		sbMethod.append("\tsuper();\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
	
	/**
	 * Generated constructor that forwards only the auto-commit flag to the superclass.
	 */
	String rawConstructor2() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??ClassName??DMO(boolean isAutoCommit) {\r\n");
		sbMethod.append("\tsuper(isAutoCommit);\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
	
	/**
	 * Generated constructor that forwards an existing Connection together with the auto-commit
	 * flag.
	 */
	String rawConstructor3() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??ClassName??DMO(Connection conn, boolean isAutoCommit) {\r\n");
		sbMethod.append("\tsuper(conn,isAutoCommit);\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
	
	/**
	 * Generated constructor that forwards a config key string to the superclass.
	 */
	String rawConstructor4() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??ClassName??DMO(String configKey) {\r\n");
		sbMethod.append("\tsuper(configKey);\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}

	/**
	 * Generated constructor that forwards the config key and the auto-commit flag.
	 */
	String rawConstructor5() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??ClassName??DMO(String configKey, boolean isAutoCommit) {\r\n");
		sbMethod.append("\tsuper(configKey, isAutoCommit);\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
	
	/**
	 * Generated constructor that forwards config key, Connection and auto-commit flag together.
	 */
	String rawConstructor6() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??ClassName??DMO(String configKey, Connection conn, boolean isAutoCommit) {\r\n");
		sbMethod.append("\tsuper(configKey, conn,isAutoCommit);\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
	
	/**
	 * Header template: package line, imports for JDBC, math, collections, the base classes and the
	 * VO package, then a class Javadoc with class name, date and user. It ends with the opening
	 * brace of the class declaration, so every later piece lands inside the class body.
	 */
	private String rawHeader() {
		StringBuffer sbMethod = new StringBuffer();

		sbMethod.append("package ??PackageName??;\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("import java.sql.*;\r\n");
		sbMethod.append("import java.math.*;\r\n");
		sbMethod.append("import java.util.*;\r\n");
		sbMethod.append("import et.common.bs.base.*;\r\n");
		sbMethod.append("import et.common.vo.base.CircularlyAccessibleValueObject;\r\n");
		sbMethod.append("import et.common.vo.lang.*;\r\n");
		// ??VOPackageName?? is the .bs. to .vo. rewrite done in getHeader; the generated casts to
		// ??ClassName??VO resolve through this import.
		sbMethod.append("import ??VOPackageName??.*;\r\n");

		sbMethod.append("/**\r\n");
		sbMethod.append(" * ??ClassName??的DMO类。\r\n");
		sbMethod.append(" *\r\n");
		sbMethod.append(" * 创建日期：(??Date??)\r\n");
		sbMethod.append(" * @author：??UserName??\r\n");
		sbMethod.append(" */\r\n");
		// The generated class extends DataManageObject, which supplies the params list, execute,
		// getQueryResult, close, getOID and getOption used by the method templates below.
		sbMethod.append("public class ??ClassName??DMO extends DataManageObject {\r\n");

		return sbMethod.toString();
	}

	/**
	 * Delete template. The generated method adds the key to params and runs the statement, and
	 * close() sits in finally so it runs even when execute throws.
	 */
	protected String rawMethodDelete() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public void ??MethodName??(String key) throws java.sql.SQLException {\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\tString sql = \"delete from ??TableName?? where ??dbFieldName?? = ?\";\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\ttry {\r\n");
		sbMethod.append("\t\tparams.add(key);\r\n");
		sbMethod.append("\t\texecute(sql);\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
	
	/**
	 * findByPrimaryKey template. Its per-field section has three variants separated by ??@??, and
	 * getMethodFindByPrimaryKey chooses one per field by Java type. Only the first row of the
	 * result is used. When no row matches, the generated method returns null because the VO is
	 * created only inside if (rs.next()).
	 */
	protected String rawMethodFindByPrimaryKey() {
		StringBuffer sbMethod = new StringBuffer();
		
		sbMethod.append("public CircularlyAccessibleValueObject ??MethodName??(??JavaType?? key) throws SQLException {\r\n");
		sbMethod.append("\r\n");
		// ??FieldNameList?? lists only the non-key columns, so the generated rs.get calls use
		// indexes 1 to n over those columns. The key value is not read back but passed straight to
		// the VO constructor.
		sbMethod.append("\tString sql = \"select ??FieldNameList?? from ??TableName?? where ??dbPkFieldName?? = ?\";\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??ClassName??VO ??className?? = null;\r\n");
		sbMethod.append("\ttry {\r\n");
		sbMethod.append("\t\tparams.add( key);\r\n");
		sbMethod.append("\t\texecute(sql);\r\n");
		sbMethod.append("\t\tResultSet rs = getQueryResult();\r\n");
		sbMethod.append("\t\t//\r\n");
		sbMethod.append("\t\tif (rs.next()) {\r\n");
		sbMethod.append("\t\t\t??className?? = new ??ClassName??VO(key);\r\n");
		// variant 0: String fields
		sbMethod.append("??#??\r\n");
		sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName????TrimForString??);\r\n");
		// variant 1: Integer fields
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName??);\r\n");
		// variant 2: other field types
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : new ??JavaType??(??FieldName????TrimForString??));\r\n");
		// This marker closes the last of the three variants; everything after it is emitted once,
		// not per field.
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");	
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\treturn ??className??;\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}

	/**
	 * Insert template. The generated method takes a fresh key from getOID(), binds it as the first
	 * parameter and then binds each non-key getter in column order. A null getter result is bound
	 * as null instead of having ??PrimitiveTypeValue?? applied to it. The key is returned to the
	 * caller after close() has run in finally.
	 */
	protected String rawMethodInsert() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??JavaType?? ??MethodName??(CircularlyAccessibleValueObject cvo) throws java.sql.SQLException{\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??ClassName??VO ??className??=(??ClassName??VO)cvo;\r\n");
		sbMethod.append("\tString sql = \"insert into ??TableName??(??AllFieldList??) values(??QuestionMarkListForAllField??)\";\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??JavaType?? key = null;\r\n");
		sbMethod.append("\ttry {\r\n");
		sbMethod.append("\t\tkey = getOID();\r\n");
		sbMethod.append("\t\t// set PK fields:\r\n");
		sbMethod.append("\t\tparams.add(key);\r\n");
		sbMethod.append("\t\t// set non PK fields:\r\n");
		// Start of the per-field section that getMethodInsert repeats once for each non-key field,
		// in the order of table.getNpFieldNames().
		sbMethod.append("??#??\r\n");
		sbMethod.append("\t\tif (??className??.get??FieldNameForMethod??() == null) {\r\n");
		sbMethod.append("\t\t\tparams.add(null);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("\t\telse {\r\n");
		sbMethod.append("\t\t\tparams.add(??prefix????className??.get??FieldNameForMethod??()??PrimitiveTypeValue??);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t//\r\n");
		sbMethod.append("\t\texecute(sql);\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\treturn key;\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}

	/**
	 * Update template. Non-key values are bound first, in the same order as the set list built by
	 * getMethodUpdate. The primary key is bound last, which matches the single ? in the trailing
	 * where clause.
	 */
	protected String rawMethodUpdate() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public void ??MethodName??(CircularlyAccessibleValueObject cvo) throws java.sql.SQLException {\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??ClassName??VO ??className??=(??ClassName??VO)cvo;\r\n");
		sbMethod.append("\tString sql = \"update ??TableName?? ??SetValueList?? where ??dbPkFieldName?? = ?\";\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\ttry {\r\n");
		sbMethod.append("\t\t// update non PK fields:\r\n");
		sbMethod.append("??#??\r\n");
		sbMethod.append("\t\tif (??className??.get??FieldNameForMethod??() == null) {\r\n");
		sbMethod.append("\t\t\tparams.add(null);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("\t\telse {\r\n");
		sbMethod.append("\t\t\tparams.add(??prefix????className??.get??FieldNameForMethod??()??PrimitiveTypeValue??);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t// find record by PK fields:\r\n");
		// Must stay after the per-field section: the where placeholder is the last ? in the
		// statement, so reordering these adds would bind the key to a set column.
		sbMethod.append("\t\tparams.add(??className??.getPrimaryKey());\r\n");
		sbMethod.append("\t\t//\r\n");
		sbMethod.append("\t\texecute(sql);\r\n");		
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}

	/**
	 * Builds findByPrimaryKey from the non-key fields. Each field gets a map of its own
	 * placeholders and a variant index, and crossBreedFromTemplate expands the three-variant
	 * section with them. The class-level map then fills the table, key column and select list.
	 */
	private String getMethodFindByPrimaryKey(String sPackageName, String sDate) throws BusinessException, IOException {
		String sTemplate = rawMethodFindByPrimaryKey();
		ArrayList nefNames = new ArrayList();
		// The list is copied, so the index i in both loops below refers to the same field order
		// that ??FieldNameList?? uses.
		nefNames.addAll(table.getNpFieldNames());
		HashMap[] hOfHMap = new HashMap[nefNames.size()];
		int[] iArray = new int[nefNames.size()];
		for (int i = 0; i < nefNames.size(); i++) {
			Field fld = (Field) table.getFields().get(nefNames.get(i));
			HashMap map = new HashMap();
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			map.put("??dbFieldName??", fld.getName());
			map.put("??FieldName??", fld.getJavaNameForMethod());
			map.put("??ResultSetType??", fld.getResultSetType());
			map.put("??JavaType??", fld.getJavaType());
			map.put("??TrimForString??", fld.getJavaStringTypeTrimMethod());
			// Result-set indexes start at 1, so the first non-key column in the select list is
			// read with rs.get…(1).
			map.put("??FieldIndex??", Integer.toString(i + 1));
			// When the SQL-side Java type is String no cast is emitted; otherwise the read is
			// prefixed with a cast such as (Integer) before the rs.get call.
			if (fld.getJavaTypeForSql().equals("String")) {
				map.put("??JavaTypeForSql??", "String");
				map.put("??JavaTypeForSqlWithBracket??", "");
			} else {
				map.put("??JavaTypeForSql??", fld.getJavaTypeForSql());
				map.put("??JavaTypeForSqlWithBracket??", "(" + fld.getJavaTypeForSql() + ")");
			}
			hOfHMap[i] = map;
			// pick the template variant: 0 String, 1 Integer, 2 other types
			if (fld.getJavaType().equals("String"))
				iArray[i] = 0;
			else if (fld.getJavaType().equals("Integer"))
				iArray[i] = 1;
			else
				iArray[i] = 2;
		}
		// The 3 is the number of variants in the section, matching the 0, 1 and 2 values stored in
		// iArray.
		sTemplate = crossBreedFromTemplate(sTemplate, iArray, 3, hOfHMap, "??#??", "??@??");
		HashMap htMap = new HashMap();
		htMap.put("??PackageName??", sPackageName);
		htMap.put("??Date??", sDate);
		htMap.put("??ClassName??", table.getJavaName());
		htMap.put("??BaseClassName??", table.getJavaName());
		htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		htMap.put("??MethodName??", "findByPrimaryKey");

		htMap.put("??dbPkFieldName??", thePkField().getName());
		htMap.put("??PkFieldName??", capitalizeFirstChar(thePkField().getJavaName()));
		htMap.put("??TableName??", table.getName());
		htMap.put("??JavaType??", thePkField().getJavaType());
		htMap.put("??StatementType??", thePkField().getResultSetType());
		htMap.put("??PrimitiveTypeValue??", thePkField().getJavaPrimitiveTypeValue());
		StringBuffer sb = new StringBuffer();
		// Joins the column names with a comma and a space, so name and age give name, age. An
		// empty list yields an empty select list.
		for (int i = 0; i < nefNames.size(); i++) {
			if (i == 0)
				sb.append(nefNames.get(i));
			else
				sb.append(", " + nefNames.get(i));
		}
		htMap.put("??FieldNameList??", sb.toString());
		return budFromTemplate(sTemplate, htMap);
	}

	/**
	 * Builds insert. Per-field maps fill the repeated parameter-binding section, and the
	 * class-level map gets the key type, table name and two parallel lists: column names and
	 * question marks.
	 */
	private String getMethodInsert(String sPackageName, String sDate) throws BusinessException, IOException {
		String sTemplate = rawMethodInsert();
		ArrayList disPfNames = new ArrayList();
		disPfNames.addAll(table.getNpFieldNames());
		HashMap[] hOfHMap = new HashMap[disPfNames.size()];
		for (int i = 0; i < disPfNames.size(); i++) {
			Field fld = (Field) table.getFields().get(disPfNames.get(i));
			HashMap map = new HashMap();
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			// Parameter positions start at 2 because the generated code binds the key as parameter
			// 1.
			map.put("??FieldIndex??", Integer.toString(i + 2));
			map.put("??SqlType??", fld.getSqlTypeName());
			map.put("??prefix??", "");
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
			map.put("??StatementType??", fld.getStatementType());
			map.put("??PrimitiveTypeValue??", fld.getJavaPrimitiveTypeValue());
			hOfHMap[i] = map;
		}
		// Single-variant expansion: every non-key field uses the same section, so no variant array
		// is needed here.
		sTemplate = breedFromTemplate(sTemplate, hOfHMap, "??#??", "??@??");
		HashMap htMap = new HashMap();
		htMap.put("??PackageName??", sPackageName);
		htMap.put("??Date??", sDate);
		htMap.put("??ClassName??", table.getJavaName());
		htMap.put("??BaseClassName??", table.getJavaName());
		htMap.put("??MethodName??", "insert");
		htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		htMap.put("??PkFieldName??", capitalizeFirstChar(thePkField().getJavaName()));

		htMap.put("??TableName??", table.getName());
		htMap.put("??StatementType??", thePkField().getStatementType());
		htMap.put("??PrimitiveTypeValue??", thePkField().getJavaPrimitiveTypeValue());
		htMap.put("??JavaType??", thePkField().getJavaType());

		// Both lists start with the key column and then add one entry per non-key field. For key
		// id and fields name and age this gives id, name, age and ?, ?, ?, which keeps the column
		// count and placeholder count equal.
		StringBuffer afStrBuf = new StringBuffer();
		StringBuffer afQStrBuf = new StringBuffer();
		afStrBuf.append(thePkField().getName());
		afQStrBuf.append("?");
		for (int i = 0; i < disPfNames.size(); i++) {
			afStrBuf.append(", " + disPfNames.get(i));
			afQStrBuf.append(", ?");
		}
		htMap.put("??AllFieldList??", afStrBuf.toString());
		htMap.put("??QuestionMarkListForAllField??", afQStrBuf.toString());
		return budFromTemplate(sTemplate, htMap);
	}

	/**
	 * Builds update. Per-field maps fill the binding section, and the set list and key index are
	 * computed from the same non-key field order so that values and ? positions line up.
	 */
	private String getMethodUpdate(String sPackageName, String sDate) throws BusinessException, IOException {
		String sTemplate = rawMethodUpdate();
		ArrayList disPfNames = new ArrayList();
		disPfNames.addAll(table.getNpFieldNames());
		HashMap[] hOfHMap = new HashMap[disPfNames.size()];
		for (int i = 0; i < disPfNames.size(); i++) {
			Field fld = (Field) table.getFields().get(disPfNames.get(i));
			HashMap map = new HashMap();
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			// Non-key parameters occupy positions 1 to n here, because the key is bound after
			// them.
			map.put("??FieldIndex??", Integer.toString(i + 1));
			map.put("??SqlType??", fld.getSqlTypeName());
			map.put("??StatementType??", fld.getStatementType());
			map.put("??PrimitiveTypeValue??", fld.getJavaPrimitiveTypeValue());
			map.put("??prefix??", "");
			hOfHMap[i] = map;
		}
		sTemplate = breedFromTemplate(sTemplate, hOfHMap, "??#??", "??@??");
		HashMap htMap = new HashMap();
		htMap.put("??PackageName??", sPackageName);
		htMap.put("??Date??", sDate);
		htMap.put("??ClassName??", table.getJavaName());
		htMap.put("??BaseClassName??", table.getJavaName());
		htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		htMap.put("??MethodName??", "update");
		htMap.put("??PkFieldName??", capitalizeFirstChar(thePkField().getJavaName()));
		htMap.put("??dbPkFieldName??", thePkField().getName());
		// The key is parameter n plus 1; with two non-key fields it is parameter 3.
		htMap.put("??PkFieldIndex??", Integer.toString(disPfNames.size() + 1));
		htMap.put("??TableName??", table.getName());
		htMap.put("??StatementType??", thePkField().getStatementType());
		htMap.put("??PrimitiveTypeValue??", thePkField().getJavaPrimitiveTypeValue());
		// Produces set name = ?, age = ? for fields name and age. Only the first entry carries the
		// set keyword.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < disPfNames.size(); i++) {
			if (i == 0)
				sb.append("set " + disPfNames.get(i) + " = ?");
			else
				sb.append(", " + disPfNames.get(i) + " = ?");
		}
		htMap.put("??SetValueList??", sb.toString());
		return budFromTemplate(sTemplate, htMap);
	}

	/**
	 * Passes the table description and code switches to Seed; every generator in this class reads
	 * them through the inherited table and codeSwitch.
	 */
	public SeedForDMO(Table tab, JavaFileManager.CodeSwitch cs) {
		super(tab,cs);
	}

	/**
	 * Builds insertArray the same way as insert, but the generated method takes an array of VOs,
	 * obtains one key per element from getOIDs and runs the insert once per element.
	 */
	private String getMethodInsertArray(String sPackageName, String sDate) throws BusinessException, IOException {
		String sTemplate = rawMethodInsertArray();
		ArrayList disPfNames = new ArrayList();
		disPfNames.addAll(table.getNpFieldNames());
		HashMap[] hOfHMap = new HashMap[disPfNames.size()];
		for (int i = 0; i < disPfNames.size(); i++) {
			Field fld = (Field) table.getFields().get(disPfNames.get(i));
			HashMap map = new HashMap();
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			// As in insert, position 1 is taken by each element's key, so non-key fields start at
			// 2.
			map.put("??FieldIndex??", Integer.toString(i + 2));
			map.put("??SqlType??", fld.getSqlTypeName());
			map.put("??prefix??", "");
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));

			map.put("??StatementType??", fld.getStatementType());
			map.put("??PrimitiveTypeValue??", fld.getJavaPrimitiveTypeValue());
			hOfHMap[i] = map;
		}
		sTemplate = breedFromTemplate(sTemplate, hOfHMap, "??#??", "??@??");
		HashMap htMap = new HashMap();
		htMap.put("??PackageName??", sPackageName);
		htMap.put("??Date??", sDate);
		htMap.put("??ClassName??", table.getJavaName());
		htMap.put("??BaseClassName??", table.getJavaName());
		htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		htMap.put("??PkFieldName??", capitalizeFirstChar(thePkField().getJavaName()));
		htMap.put("??TableName??", table.getName());
		
		htMap.put("??StatementType??", thePkField().getStatementType());
		htMap.put("??PrimitiveTypeValue??", thePkField().getJavaPrimitiveTypeValue());
		htMap.put("??JavaType??", thePkField().getJavaType());

		StringBuffer afStrBuf = new StringBuffer();
		StringBuffer afQStrBuf = new StringBuffer();
		afStrBuf.append(thePkField().getName());
		afQStrBuf.append("?");
		for (int i = 0; i < disPfNames.size(); i++) {
			afStrBuf.append(", " + disPfNames.get(i));
			afQStrBuf.append(", ?");
		}
		htMap.put("??AllFieldList??", afStrBuf.toString());
		htMap.put("??QuestionMarkListForAllField??", afQStrBuf.toString());
		return budFromTemplate(sTemplate, htMap);
	}

	/**
	 * Builds queryAll over all columns, key included. Each field's variant index and 1-based
	 * position come from its place in table.getAllFieldNames(), which is also the order of the
	 * generated select list.
	 */
	private String getMethodQueryAll(String sPackageName, String sDate) throws BusinessException,
			IOException {
		String sTemplate = rawMethodQueryAll();
		ArrayList disPfNames = new ArrayList();
		// Unlike findByPrimaryKey, this list includes the key column, so the generated code sets
		// the key on each VO through its setter.
		disPfNames.addAll(table.getAllFieldNames());
		HashMap[] hOfHMap = new HashMap[disPfNames.size()];
		int[] iArray = new int[disPfNames.size()];
		for (int i = 0; i < disPfNames.size(); i++) {
			Field fld = (Field) table.getFields().get(disPfNames.get(i));
			HashMap map = new HashMap();
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			map.put("??dbFieldName??", fld.getName());
			map.put("??FieldName??", fld.getJavaNameForMethod());
			map.put("??ResultSetType??", fld.getResultSetType());
			map.put("??JavaType??", fld.getJavaType());
			map.put("??TrimForString??", fld.getJavaStringTypeTrimMethod());
			// Position i plus 1 matches the field's place in the select list built below from the
			// same list.
			map.put("??FieldIndex??", Integer.toString(i + 1));
			if (fld.getJavaTypeForSql().equals("String")) {
				map.put("??JavaTypeForSql??", "String");
				map.put("??JavaTypeForSqlWithBracket??", "");
			} else {
				map.put("??JavaTypeForSql??", fld.getJavaTypeForSql());
				map.put("??JavaTypeForSqlWithBracket??", "(" + fld.getJavaTypeForSql() + ")");
			}
			hOfHMap[i] = map;
			// pick the template variant: 0 String, 1 Integer, 2 other types
			if (fld.getJavaType().equals("String"))
				iArray[i] = 0;
			else if (fld.getJavaType().equals("Integer"))
				iArray[i] = 1;
			else
				iArray[i] = 2;
		}

		// Expands the three-variant row-reading section once per column, choosing the String,
		// Integer or other variant from iArray.
		sTemplate = crossBreedFromTemplate(sTemplate, iArray, 3, hOfHMap, "??#??", "??@??");
		HashMap htMap = new HashMap();
		htMap.put("??PackageName??", sPackageName);
		htMap.put("??Date??", sDate);
		htMap.put("??ClassName??", table.getJavaName());
		htMap.put("??BaseClassName??", table.getJavaName());
		htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		htMap.put("??TableName??", table.getName());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < disPfNames.size(); i++) {
			if (i == 0)
				sb.append(disPfNames.get(i));
			else
				sb.append(", " + disPfNames.get(i));
		}
		htMap.put("??FieldNameList??", sb.toString());
		return budFromTemplate(sTemplate, htMap);
	}

	/**
	 * Builds queryByVO through three expansions of one template. Section 1 builds the where clause
	 * from non-key fields whose condition value is not null. Section 2 binds those same non-null
	 * values in the same order. Section 3 reads every column of each result row into a new VO.
	 */
	private String getMethodQueryByVO(String sPackageName, String sDate) throws BusinessException,
			IOException {
		String sTemplate = rawMethodQueryByVO();
		ArrayList disPfNames = new ArrayList();
		disPfNames.addAll(table.getNpFieldNames());
		HashMap[] hOfHMap = new HashMap[disPfNames.size()];
		for (int i = 0; i < disPfNames.size(); i++) {
			Field fld = (Field) table.getFields().get(disPfNames.get(i));
			HashMap map = new HashMap();
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			map.put("??dbFieldName??", fld.getName());
			map.put("??SqlType??", fld.getSqlTypeName());
			map.put("??prefix??", "");
			map.put("??ResultSetType??", fld.getResultSetType());
			map.put("??StatementType??", fld.getStatementType());
			map.put("??PrimitiveTypeValue??", fld.getJavaPrimitiveTypeValue());
			hOfHMap[i] = map;
		}
		// Section 1 uses the non-key maps, one condition per non-key field.
		sTemplate = breedFromTemplate(sTemplate, hOfHMap, "??1??", "??@??");
		// The list switches to all fields here, but hOfHMap still holds the non-key maps until it
		// is reassigned below.
		disPfNames.clear();
		disPfNames.addAll(table.getAllFieldNames());
		// Section 2 must be expanded before hOfHMap is rebuilt, so its bindings come from the same
		// non-key fields and order as the conditions in section 1. Moving this line below the
		// rebuild would bind values for columns that have no ? in the SQL.
		sTemplate = breedFromTemplate(sTemplate, hOfHMap, "??2??", "??@??");
		int[] iArray = new int[disPfNames.size()];
		// Fresh maps for all columns, used only for the row-reading section and the select list.
		hOfHMap = new HashMap[disPfNames.size()];
		for (int i = 0; i < disPfNames.size(); i++) {
			Field fld = (Field) table.getFields().get(disPfNames.get(i));
			HashMap map = new HashMap();
			map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
			map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
			map.put("??dbFieldName??", fld.getName());
			map.put("??FieldName??", fld.getJavaNameForMethod());
			map.put("??ResultSetType??", fld.getResultSetType());
			map.put("??JavaType??", fld.getJavaType());
			map.put("??TrimForString??", fld.getJavaStringTypeTrimMethod());
			map.put("??FieldIndex??", Integer.toString(i + 1));
			if (fld.getJavaTypeForSql().equals("String")) {
				map.put("??JavaTypeForSql??", "String");
				map.put("??JavaTypeForSqlWithBracket??", "");
			} else {
				map.put("??JavaTypeForSql??", fld.getJavaTypeForSql());
				map.put("??JavaTypeForSqlWithBracket??", "(" + fld.getJavaTypeForSql() + ")");
			}
			hOfHMap[i] = map;
			// pick the template variant: 0 String, 1 Integer, 2 other types
			if (fld.getJavaType().equals("String"))
				iArray[i] = 0;
			else if (fld.getJavaType().equals("Integer"))
				iArray[i] = 1;
			else
				iArray[i] = 2;
		}
		// Section 3 reads columns by 1-based position in the all-fields select list and chooses
		// the variant per field type, as in queryAll.
		sTemplate = crossBreedFromTemplate(sTemplate, iArray, 3, hOfHMap, "??3??", "??@??");
		HashMap htMap = new HashMap();
		htMap.put("??PackageName??", sPackageName);
		htMap.put("??Date??", sDate);
		htMap.put("??ClassName??", table.getJavaName());
		htMap.put("??BaseClassName??", table.getJavaName());
		htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		htMap.put("??TableName??", table.getName());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < disPfNames.size(); i++) {
			if (i == 0)
				sb.append(disPfNames.get(i));
			else
				sb.append(", " + disPfNames.get(i));
		}
		htMap.put("??FieldNameList??", sb.toString());
		return budFromTemplate(sTemplate, htMap);
	}

	/**
	 * insertArray template. keys has one entry per VO; each loop pass binds that VO's key and
	 * non-key values and then calls execute. close() in finally runs once after the whole loop or
	 * on the first exception.
	 */
	String rawMethodInsertArray() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public ??JavaType??[] insertArray(CircularlyAccessibleValueObject[] cvos) throws java.sql.SQLException{\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??ClassName??VO[] ??className??s=(??ClassName??VO[])cvos;\r\n");
		sbMethod.append("\tString sql = \"insert into ??TableName??(??AllFieldList??) values(??QuestionMarkListForAllField??)\";\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??JavaType??[] keys = null;\r\n");
		sbMethod.append("\ttry {\r\n");
		// getOIDs receives the array length, and keys[i] is read for each index below, so it is
		// expected to return at least that many keys.
		sbMethod.append("\t\tkeys = getOIDs(??className??s.length);\r\n");
		sbMethod.append("\t\tfor (int i = 0; i < ??className??s.length; i++) {\r\n");
		sbMethod.append("\t\t\t// set PK fields:\r\n");
		sbMethod.append("\t\t\tparams.add(keys[i]);\r\n");
		sbMethod.append("\t\t\t// set non PK fields:\r\n");
		sbMethod.append("??#??\r\n");
		sbMethod.append("\t\t\tif (??className??s[i].get??FieldNameForMethod??() == null) {\r\n");
		sbMethod.append("\t\t\t\tparams.add(null);\r\n");
		sbMethod.append("\t\t\t}\r\n");
		sbMethod.append("\t\t\telse {\r\n");
		sbMethod.append("\t\t\t\tparams.add(??prefix????className??s[i].get??FieldNameForMethod??()??PrimitiveTypeValue??);\r\n");
		sbMethod.append("\t\t\t}\r\n");
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t//\r\n");
		sbMethod.append("\t\t\texecute(sql);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\treturn keys;\r\n");
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}

	/**
	 * queryAll template. Rows are collected in a Vector and then copied into a typed VO array. An
	 * empty result gives an array of length 0, not null.
	 */
	String rawMethodQueryAll() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public CircularlyAccessibleValueObject[] queryAll() throws SQLException {\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\tString sql =\"select ??FieldNameList?? from ??TableName??\";\r\n");
		sbMethod.append("\t??ClassName??VO ??className??s[] = null;\r\n");
		sbMethod.append("\tVector v = new Vector();\r\n");
		sbMethod.append("\ttry {\r\n");
		sbMethod.append("\t\texecute(sql);\r\n");
		sbMethod.append("\t\tResultSet rs = getQueryResult();\r\n");
		sbMethod.append("\t\t//\r\n");		
		sbMethod.append("\t\twhile (rs.next()) {\r\n");
		sbMethod.append("\t\t\t??ClassName??VO ??className?? = new ??ClassName??VO();\r\n");
		// variant 0: String fields
		sbMethod.append("??#??\r\n");
		sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName????TrimForString??);\r\n");
		// variant 1: Integer fields
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName??);\r\n");
		// variant 2: other field types
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : new ??JavaType??(??FieldName????TrimForString??));\r\n");
		sbMethod.append("??@??\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t\t\tv.addElement(??className??);\r\n");
		sbMethod.append("\t\t}\r\n");		
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");

		// The array is sized after the try/finally, so it also covers the case where no row was
		// read; copyInto is skipped when the Vector is empty.
		sbMethod.append("\t??className??s = new ??ClassName??VO[v.size()];\r\n");
		sbMethod.append("\tif (v.size() > 0) {\r\n");
		sbMethod.append("\t\tv.copyInto(??className??s);\r\n");
		sbMethod.append("\t}\r\n");
		
		sbMethod.append("\r\n");
		sbMethod.append("\treturn ??className??s;\r\n");
		sbMethod.append("}\r\n");

		return sbMethod.toString();
	}
	
	/**
	 * queryByVO template. isAnd chooses whether the non-null condition fields are joined with and
	 * or or. A condition VO with no non-null non-key field falls back to queryAll(), so no where
	 * clause is ever emitted empty.
	 */
	String rawMethodQueryByVO() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public CircularlyAccessibleValueObject[] queryByVO(CircularlyAccessibleValueObject condCVO, Boolean isAnd) throws SQLException {\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t??ClassName??VO cond??ClassName??VO=(??ClassName??VO)condCVO;\r\n");
		sbMethod.append("\tString strSql = \"select ??FieldNameList?? from ??TableName??\";\r\n");
		
		sbMethod.append("\tString strConditionNames = \"\";\r\n");
		// Both joiners are four characters long, and or has two trailing spaces, so a single
		// substring(3) later can strip either leading joiner.
		sbMethod.append("\tString strAndOr = \"and \";\r\n");
		sbMethod.append("\tif (!isAnd.booleanValue()) {\r\n");
		sbMethod.append("\t\tstrAndOr = \"or  \";\r\n");
		sbMethod.append("\t}\r\n");
		// One condition per non-key field. Each appends the joiner and column=? followed by a
		// space, for example "and name=? and age=? ".
		sbMethod.append("??1??\r\n");		
		sbMethod.append("\tif (cond??ClassName??VO.get??FieldNameForMethod??() != null) {\r\n");
		sbMethod.append("\t\tstrConditionNames += strAndOr + \"??dbFieldName??=? \";\r\n");
		sbMethod.append("\t}\r\n");		
		sbMethod.append("??@??\r\n");
        sbMethod.append("\tif (strConditionNames.length() > 0) {\r\n");
		// Drops the first three characters and the trailing space. "and name=? and age=? " becomes
		// " name=? and age=?", which keeps a leading space after where.
		sbMethod.append("\t\tstrConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);\r\n");		
		sbMethod.append("\t}\r\n");
		sbMethod.append("\telse {\r\n");
		sbMethod.append("\t\treturn queryAll();\r\n");
		sbMethod.append("\t}\r\n");		
		sbMethod.append("\t//拼接后的SQL语句\r\n");		
		sbMethod.append("\tstrSql = strSql + \" where \" + strConditionNames;\r\n");
		sbMethod.append("\t//\r\n");			
		sbMethod.append("\t??ClassName??VO ??className??s[] = null;\r\n");
		sbMethod.append("\tVector v = new Vector();\r\n");		
		sbMethod.append("\ttry {\r\n");
		sbMethod.append("\t\t// set query condition fields:\r\n");
		sbMethod.append("\t\t// set non PK fields:\r\n");
		// Binds the condition values under the same null checks and in the same field order as the
		// conditions above, so each ? gets its value.
		sbMethod.append("??2??\r\n");
		sbMethod.append("\t\tif (cond??ClassName??VO.get??FieldNameForMethod??() != null) {\r\n");
		sbMethod.append("\t\t\tparams.add(??prefix??cond??ClassName??VO.get??FieldNameForMethod??()??PrimitiveTypeValue??);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("??@??\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t\texecute(strSql);\r\n");
		sbMethod.append("\t\tResultSet rs = getQueryResult();\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t\twhile (rs.next()) {\r\n");
		sbMethod.append("\t\t\t??ClassName??VO ??className?? = new ??ClassName??VO();\r\n");
		// variant 0: String fields
		sbMethod.append("??3??\r\n");
		sbMethod.append("\t\t\t//\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName????TrimForString??);\r\n");
		// variant 1: Integer fields
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t//\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName??);\r\n");
		// variant 2: other field types
		sbMethod.append("??@??\r\n");
		sbMethod.append("\t\t\t//\r\n");
		sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
		sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : new ??JavaType??(??FieldName????TrimForString??));\r\n");
		sbMethod.append("??@??\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\t\t\tv.addElement(??className??);\r\n");
		sbMethod.append("\t\t}\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");

		sbMethod.append("\t??className??s = new ??ClassName??VO[v.size()];\r\n");
		sbMethod.append("\tif (v.size() > 0) {\r\n");
		sbMethod.append("\t\tv.copyInto(??className??s);\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\treturn ??className??s;\r\n");
		sbMethod.append("}\r\n");

		return sbMethod.toString();
	}
	
	/**
	 * Builds queryBySQL with the same per-column maps and variant indexes as queryAll. Only the
	 * generated method name and the option suffix on the SQL differ.
	 */
	private String getMethodQueryBySQLWhere(String sPackageName, String sDate) throws BusinessException,
		IOException {

	String sTemplate = rawMethodQueryBySQLWhere();
	ArrayList disPfNames = new ArrayList();
	// All columns, key included, in the same order as the select list placed in ??FieldNameList??.
	disPfNames.addAll(table.getAllFieldNames());
	HashMap[] hOfHMap = new HashMap[disPfNames.size()];
	int[] iArray = new int[disPfNames.size()];
	for (int i = 0; i < disPfNames.size(); i++) {
		Field fld = (Field) table.getFields().get(disPfNames.get(i));
		HashMap map = new HashMap();
		map.put("??className??", decapitalizeFirstChar(table.getJavaName()));
		map.put("??FieldNameForMethod??", capitalizeFirstChar(fld.getJavaNameForMethod()));
		map.put("??dbFieldName??", fld.getName());
		map.put("??FieldName??", fld.getJavaNameForMethod());
		map.put("??ResultSetType??", fld.getResultSetType());
		map.put("??JavaType??", fld.getJavaType());
		map.put("??TrimForString??", fld.getJavaStringTypeTrimMethod());
		map.put("??FieldIndex??", Integer.toString(i + 1));
		if (fld.getJavaTypeForSql().equals("String")) {
			map.put("??JavaTypeForSql??", "String");
			map.put("??JavaTypeForSqlWithBracket??", "");
		} else {
			map.put("??JavaTypeForSql??", fld.getJavaTypeForSql());
			map.put("??JavaTypeForSqlWithBracket??", "(" + fld.getJavaTypeForSql() + ")");
		}
		hOfHMap[i] = map;
		// pick the template variant: 0 String, 1 Integer, 2 other types
		if (fld.getJavaType().equals("String"))
			iArray[i] = 0;
		else if (fld.getJavaType().equals("Integer"))
			iArray[i] = 1;
		else
			iArray[i] = 2;
	}

	sTemplate = crossBreedFromTemplate(sTemplate, iArray, 3, hOfHMap, "??#??", "??@??");
	HashMap htMap = new HashMap();
	htMap.put("??PackageName??", sPackageName);
	htMap.put("??Date??", sDate);
	htMap.put("??ClassName??", table.getJavaName());
	htMap.put("??BaseClassName??", table.getJavaName());
	htMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));
	htMap.put("??TableName??", table.getName());
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < disPfNames.size(); i++) {
		if (i == 0)
			sb.append(disPfNames.get(i));
		else
			sb.append(", " + disPfNames.get(i));
	}
	htMap.put("??FieldNameList??", sb.toString());
	return budFromTemplate(sTemplate, htMap);
}

	/**
	 * queryBySQL template. The generated method appends getOption() to the select, so any where or
	 * order text must come from that base-class value. Rows are read and returned the same way as
	 * in queryAll.
	 */
	String rawMethodQueryBySQLWhere() {
		StringBuffer sbMethod = new StringBuffer();
		sbMethod.append("public CircularlyAccessibleValueObject[] queryBySQL() throws SQLException {\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\tString sql =\"select ??FieldNameList?? from ??TableName??\";\r\n");
		// Whatever getOption() returns is concatenated directly after the table name, so it needs
		// its own leading space and keywords.
		sbMethod.append("\tsql+=getOption();\r\n");
		sbMethod.append("\t??ClassName??VO ??className??s[] = null;\r\n");
		sbMethod.append("\tVector v = new Vector();\r\n");
		
			sbMethod.append("\ttry {\r\n");
			sbMethod.append("\t\texecute(sql);\r\n");
			sbMethod.append("\t\tResultSet rs = getQueryResult();\r\n");
			sbMethod.append("\t\t//\r\n");			
			sbMethod.append("\t\twhile (rs.next()) {\r\n");
			sbMethod.append("\t\t\t??ClassName??VO ??className?? = new ??ClassName??VO();\r\n");
			// variant 0: String fields
			sbMethod.append("??#??\r\n");
			sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
			sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
			sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName????TrimForString??);\r\n");
			// variant 1: Integer fields
			sbMethod.append("??@??\r\n");
			sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
			sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
			sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName??);\r\n");
			// variant 2: other field types
			sbMethod.append("??@??\r\n");
			sbMethod.append("\t\t\t// ??dbFieldName?? :\r\n");
			sbMethod.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(??FieldIndex??);\r\n");
			sbMethod.append("\t\t\t??className??.set??FieldNameForMethod??(??FieldName?? == null ? null : new ??JavaType??(??FieldName????TrimForString??));\r\n");
			sbMethod.append("??@??\r\n");
			sbMethod.append("\r\n");
			sbMethod.append("\t\t\tv.addElement(??className??);\r\n");
			sbMethod.append("\t\t}\r\n");
		
		sbMethod.append("\t}\r\n");
		sbMethod.append("\tfinally {\r\n");
		sbMethod.append("\t\tclose();\r\n");
		sbMethod.append("\t}\r\n");

		sbMethod.append("\t??className??s = new ??ClassName??VO[v.size()];\r\n");
		sbMethod.append("\tif (v.size() > 0) {\r\n");
		sbMethod.append("\t\tv.copyInto(??className??s);\r\n");
		sbMethod.append("\t}\r\n");
		sbMethod.append("\r\n");
		sbMethod.append("\treturn ??className??s;\r\n");		
		sbMethod.append("}\r\n");
		return sbMethod.toString();
	}
}
