/*
 * Generates the Java source text of a data-access class for a parent table that owns one child
 * table. Each generated method is built from a template string whose ??Name?? markers are filled
 * from maps keyed by those same markers. getFile checks that both tables have a primary key, then
 * appends the header, the constructors, the whole-aggregate methods and the header- and item-level
 * methods they call, ending with the ender, in a fixed order. Methods whose bodies repeat per
 * column first expand a section of the template once per field with breedFromTemplate or
 * crossBreedFromTemplate, then fill the method-wide markers with budFromTemplate. Every generator
 * reads the inherited table field, and the item generators read the first entry of its child
 * tables.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>抽象创建新DMO类代码的算法对象。
 */
public class SeedForAggregatedDMO extends SeedForDMO {
	/**
	 * SeedForAggregatedDMO 构造子注解。
	 * @param newTable Table
	 */
	public SeedForAggregatedDMO(Table newTable, JavaFileManager.CodeSwitch newCodeSwitch) {
		// The table passed here is the parent. The child table is not stored; each item generator
		// looks it up again from the parent's child tables.
		super(newTable, newCodeSwitch);
	}
	/**
	 * <p>返回新DMO类的代码。
	 * @return java.lang.String
	 */
	public String getFile(String thePackageName, String theAuthor, String theDate) throws BusinessException, IOException {
		//
		// get item table
		Table p = this.table;
		// Only the first child table in iteration order is used. If there is no child table,
		// next() throws NoSuchElementException before any text is built.
		Table c = (Table) p.getChildTables().iterator().next();
		//
		if (!p.hasPrimaryKey() || !c.hasPrimaryKey()) {
			// Both keys are needed because the header methods bind the parent's key column and the
			// item methods bind the child's first key column. Throwing here stops generation
			// before any output exists.
			throw new BusinessException("DMO类：母子表必须都含有主键！");
		}
		//
		if (!codeSwitch.hasFindByPK) {
			// The code switches are only reported on the console, never obeyed. findByPrimaryKey
			// is appended below whether or not hasFindByPK is set.
			System.out.println("DMO类：母子表必须生成findByPrimaryKey()方法!");
		}
		// None of the appends below reads hasInsertArray, hasQueryAll or hasQueryByVO. Aggregated
		// output therefore never contains those methods, whatever the flags say.
		if (codeSwitch.hasInsertArray) {
			System.out.println("DMO类：母子表不生成insertArray()方法!");
		}
		if (codeSwitch.hasQueryAll) {
			System.out.println("DMO类：母子表不生成QueryAll()方法!");
		}
		if (codeSwitch.hasQueryByVO) {
			System.out.println("DMO类：母子表不生成QueryByVO()方法!");
		}
		//
		StringBuffer sb = new StringBuffer();
		//******************************************************************************************
		sb.append(getMarker());
		// The marker and header open the class and the ender closes it, so every method must be
		// appended between them in this sequence.
		sb.append(getHeader(thePackageName, theAuthor, theDate));
		sb.append(getConstructor1());
		sb.append(getConstructor2());
		//******************************************************************************************
		sb.append(getMethodFindByPrimaryKey(thePackageName, theDate));
		// The aggregate findByPrimaryKey appended just above calls findHeaderByPrimaryKey and
		// findItemsForHeader. Those two are generated next, and all three must be present for the
		// generated class to compile.
		sb.append(getMethodFindHeaderByPrimaryKey(thePackageName, theDate));
		sb.append(getMethodFindItemByPrimaryKey(thePackageName, theDate));
		sb.append(getMethodFindItemsForHeader(thePackageName, theDate));
		// The generated insert takes the key returned by insertHeader and hands it to the
		// two-argument insertItem produced by getMethodInsertItemWithoutFK. That is why all four
		// insert generators are appended together.
		sb.append(getMethodInsert(thePackageName, theDate));
		sb.append(getMethodInsertHeader(thePackageName, theDate));
		sb.append(getMethodInsertItem(thePackageName, theDate));
		sb.append(getMethodInsertItemWithoutFK(thePackageName, theDate));
		//
		sb.append(getMethodDelete(thePackageName, theDate));
		// The generated delete calls deleteItemsForHeader before deleteHeader, so child rows are
		// removed before their header row. Both callees are appended here.
		sb.append(getMethodDeleteHeader(thePackageName, theDate));
		sb.append(getMethodDeleteItem(thePackageName, theDate));
		sb.append(getMethodDeleteItemsForHeader(thePackageName, theDate));
		// The generated update sends each item to insertItem, updateItem or deleteItem according
		// to its VO status, and only then calls updateHeader.
		sb.append(getMethodUpdate(thePackageName, theDate));
		sb.append(getMethodUpdateHeader(thePackageName, theDate));
		sb.append(getMethodUpdateItem(thePackageName, theDate));
		//***********************************************************************************************
		sb.append(getEnder());
		return sb.toString();
	}
	//********************************************************************************************************
	protected String getHeader(String thePackageName, String theAuthor, String theDate) throws BusinessException {
		//
		HashMap dic = new HashMap();
		// Each key is a marker in rawHeader. The package name fills both the package line and the
		// value-object import, the author and date go into the Javadoc, and the class name becomes
		// the generated class name plus DMO.
		dic.put("??PackageName??", thePackageName);
		dic.put("??UserName??", theAuthor);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName());
		//
		return budFromTemplate(rawHeader(), dic);
	}
	//********************************************************************************************************
	protected String getMethodDelete(String thePackageName, String theDate) throws BusinessException {
		// Fills rawMethodAggregatedDelete. Only the class name and the key type are needed,
		// because the generated body just delegates to deleteItemsForHeader and deleteHeader.
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		Field f = this.thePkField();
		// FieldType appears only in the @param line of the generated Javadoc.
		dic.put("??FieldType??", f.getJavaType());
		dic.put("??ClassName??", this.table.getJavaName());
		//
		return budFromTemplate(rawMethodAggregatedDelete(), dic);
	}
	//********************************************************************************************************
	protected String getMethodDeleteHeader(String thePackageName, String theDate) throws BusinessException {
		// Reuses the single-row delete template from the base class. ClassName is the parent's
		// Java name plus Header, so with Order, ClassName is OrderHeader and BaseClassName stays
		// Order.
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName() + "Header");
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "deleteHeader");
		//
		Field f = this.thePkField();
		// The key's Java name is capitalized for the generated code. dbFieldName is the column
		// name as the table stores it, used in the SQL text.
		dic.put("??FieldName??", capitalizeFirstChar(f.getJavaName()));
		dic.put("??TableName??", table.getName());
		dic.put("??dbFieldName??", f.getName());
		dic.put("??JavaType??", f.getJavaType());
		dic.put("??StatementType??", f.getStatementType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		return budFromTemplate(rawMethodDelete(), dic);
	}
	//********************************************************************************************************
	protected String getMethodDeleteItem(String thePackageName, String theDate) throws BusinessException {
		// Item methods key on the child's first primary-key column only. Any further key columns
		// of the child play no part in the generated delete.
		Table child = (Table) this.table.getChildTables().iterator().next();
		Field f = (Field) child.getFields().get(child.getPkFieldNames().get(0));
		//
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName() + "Item");
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "deleteItem");
		//
		dic.put("??FieldName??", capitalizeFirstChar(f.getJavaName()));
		dic.put("??TableName??", child.getName());
		dic.put("??dbFieldName??", f.getName());
		dic.put("??JavaType??", f.getJavaType());
		dic.put("??StatementType??", f.getStatementType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		return budFromTemplate(rawMethodDelete(), dic);
	}
	//********************************************************************************************************
	protected String getMethodDeleteItemsForHeader(String thePackageName, String theDate) throws BusinessException {
		// The delete runs on the child table but filters by the parent's key. The column name and
		// Java type come from the parent key field; the statement setter type and primitive value
		// come from the child's first key field. The generated SQL therefore only runs if the
		// child table has a column named like the parent's key column.
		Table child = (Table) this.table.getChildTables().iterator().next();
		Field f = (Field) child.getFields().get(child.getPkFieldNames().get(0));
		//
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "deleteItemsForHeader");
		//
		dic.put("??FieldName??", capitalizeFirstChar(this.thePkField().getJavaName()));
		dic.put("??TableName??", child.getName());
		dic.put("??dbFieldName??", this.thePkField().getName());
		dic.put("??JavaType??", this.thePkField().getJavaType());
		dic.put("??StatementType??", f.getStatementType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		return budFromTemplate(rawMethodDeleteItemsForHeader(), dic);
	}
	//********************************************************************************************************
	protected String getMethodFindByPrimaryKey(String thePackageName, String theDate) throws BusinessException {
		// The generated method builds an aggregate VO from findHeaderByPrimaryKey. It calls
		// findItemsForHeader only when a header row is found; otherwise it returns a VO whose
		// parent and children are both null.
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName());

		Field f = this.thePkField();
		// FieldType becomes the type of the generated key parameter.
		dic.put("??FieldType??", f.getJavaType());
		//
		return budFromTemplate(rawMethodAggregatedFindByPrimaryKey(), dic);
	}
	//********************************************************************************************************
	protected String getMethodFindHeaderByPrimaryKey(String thePackageName, String theDate) throws BusinessException, IOException {
		// Two passes. crossBreedFromTemplate first expands the per-column section of the
		// base-class find template once per non-key field; budFromTemplate then fills the
		// method-wide markers in the expanded text.
		String raw = rawMethodFindByPrimaryKey();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		// Only non-key columns are read, since the key value is already given by the parameter.
		// The select list built below omits the key column too.
		fieldNames.addAll(table.getNpFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		// switchCode[i] chooses which of three column-reading variants is emitted for field i: 0
		// for String, 1 for Integer, and 2 for any other Java type.
		int[] switchCode = new int[fieldNames.size()];
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f = (Field) table.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??className??", decapitalizeFirstChar(table.getJavaNameForParentTable()));
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f.getJavaNameForMethod()));
			t.put("??dbFieldName??", f.getName());
			//
			t.put("??FieldName??", f.getJavaNameForMethod());
			t.put("??ResultSetType??", f.getResultSetType());
			//
			t.put("??JavaType??", f.getJavaType());
			t.put("??TrimForString??", f.getJavaStringTypeTrimMethod());
			//
			t.put("??FieldIndex??", Integer.toString(i + 1));
			//
			if (f.getJavaTypeForSql().equals("String")) {
				t.put("??JavaTypeForSql??", "String");
				t.put("??JavaTypeForSqlWithBracket??", "");
			}
			else {
				t.put("??JavaTypeForSql??", f.getJavaTypeForSql());
				t.put("??JavaTypeForSqlWithBracket??", "(" + f.getJavaTypeForSql() + ")");
			}
			//
			if (f.getJavaType().equals("String")) {
				// Only codes 0, 1 and 2 are produced here, matching the variant count of 3 passed
				// to crossBreedFromTemplate below. Adding a code means adding a variant to the
				// template and raising that count.
				switchCode[i] = 0;
			}
			else if (f.getJavaType().equals("Integer")) {
				switchCode[i] = 1;
			}
			else {
				switchCode[i] = 2;
			}
		}
		// ??#?? marks where the repeated section begins and ??@?? separates its variants, as laid
		// out in rawMethodFindItemsForHeader. The returned text still holds the method-wide
		// markers filled below.
		raw = crossBreedFromTemplate(raw, switchCode, 3, maps, "??#??", "??@??");
		//********

		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaNameForParentTable());
		dic.put("??className??", decapitalizeFirstChar(this.table.getJavaNameForParentTable()));
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "findHeaderByPrimaryKey");
		//
		Field f = this.thePkField();
		dic.put("??dbPkFieldName??", f.getName());
		dic.put("??PkFieldName??", capitalizeFirstChar(f.getJavaName()));
		//
		dic.put("??TableName??", this.table.getName());
		dic.put("??JavaType??", f.getJavaType());
		dic.put("??StatementType??", f.getResultSetType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		StringBuffer sb = new StringBuffer();
		// Builds the comma-separated select list from column names. Fields name and amount give
		// "name, amount"; an empty field list gives an empty string.
		for (int i = 0; i < fieldNames.size(); i++) {
			if (i == 0) {
				sb.append(fieldNames.get(i));
			}
			else {
				sb.append(", " + fieldNames.get(i));
			}
		}
		dic.put("??FieldNameList??", sb.toString());
		//
		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	protected String getMethodFindItemByPrimaryKey(String thePackageName, String theDate) throws BusinessException, IOException {
		//
		Table child = (Table) this.table.getChildTables().iterator().next();
		// Looks up by the child's first primary-key column only, so the generated SQL selects from
		// the child table by that column alone.
		Field f = (Field) child.getFields().get(child.getPkFieldNames().get(0));
		//
		String raw = rawMethodFindByPrimaryKey();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		// Mirrors getMethodFindHeaderByPrimaryKey, but over the child table's non-key fields and
		// with the child VO name taken from getJavaNameForChildTable.
		fieldNames.addAll(child.getNpFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		int[] switchCode = new int[fieldNames.size()];
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f1 = (Field) child.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??className??", decapitalizeFirstChar(this.table.getJavaNameForChildTable()));
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f1.getJavaNameForMethod()));
			t.put("??dbFieldName??", f1.getName());
			//
			t.put("??FieldName??", f1.getJavaNameForMethod());
			t.put("??ResultSetType??", f1.getResultSetType());
			//
			t.put("??JavaType??", f1.getJavaType());
			t.put("??TrimForString??", f1.getJavaStringTypeTrimMethod());
			//
			t.put("??FieldIndex??", Integer.toString(i + 1));
			//
			if (f1.getJavaTypeForSql().equals("String")) {
				t.put("??JavaTypeForSql??", "String");
				t.put("??JavaTypeForSqlWithBracket??", "");
			}
			else {
				t.put("??JavaTypeForSql??", f1.getJavaTypeForSql());
				t.put("??JavaTypeForSqlWithBracket??", "(" + f1.getJavaTypeForSql() + ")");
			}
			//
			if (f1.getJavaType().equals("String")) {
				switchCode[i] = 0;
			}
			else if (f1.getJavaType().equals("Integer")) {
				switchCode[i] = 1;
			}
			else {
				switchCode[i] = 2;
			}
		}
		// Same three-variant expansion as for the header. Each child field's switch code comes
		// from its Java type, using the same String, Integer and other split.
		raw = crossBreedFromTemplate(raw, switchCode, 3, maps, "??#??", "??@??");
		//********
		//
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaNameForChildTable());
		dic.put("??className??", decapitalizeFirstChar(this.table.getJavaNameForChildTable()));
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "findItemByPrimaryKey");
		//
		dic.put("??dbPkFieldName??", f.getName());
		dic.put("??PkFieldName??", capitalizeFirstChar(f.getJavaName()));
		//
		dic.put("??TableName??", child.getName());
		dic.put("??JavaType??", f.getJavaType());
		dic.put("??StatementType??", f.getResultSetType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		StringBuffer sb = new StringBuffer();
		// Same join as for the header's select list, but over the child's non-key columns.
		for (int i = 0; i < fieldNames.size(); i++) {
			if (i == 0) {
				sb.append(fieldNames.get(i));
			}
			else {
				sb.append(", " + fieldNames.get(i));
			}
		}
		dic.put("??FieldNameList??", sb.toString());
		//
		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	protected String getMethodFindItemsForHeader(String thePackageName, String theDate) throws BusinessException, IOException {
		//
		Table child = (Table) this.table.getChildTables().iterator().next();
		// f is the child's first key field. It supplies PkFieldName and the statement setter type,
		// while the where-clause column comes from the parent key below.
		Field f = (Field) child.getFields().get(child.getPkFieldNames().get(0));
		//
		String raw = rawMethodFindItemsForHeader();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		// Takes every child column, key included, unlike the single-row finds, so each returned
		// item also gets its own key value set.
		fieldNames.addAll(child.getAllFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		int[] switchCode = new int[fieldNames.size()];
		// No FieldIndex is put in these maps, because this template reads each column by name
		// rather than by position.
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f1 = (Field) child.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??className??", decapitalizeFirstChar(this.table.getJavaName()));
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f1.getJavaNameForMethod()));
			t.put("??dbFieldName??", f1.getName());
			//
			t.put("??FieldName??", f1.getJavaNameForMethod());
			t.put("??ResultSetType??", f1.getResultSetType());
			//
			t.put("??JavaType??", f1.getJavaType());
			t.put("??TrimForString??", f1.getJavaStringTypeTrimMethod());
			//
			if (f1.getJavaTypeForSql().equals("String")) {
				t.put("??JavaTypeForSql??", "String");
				t.put("??JavaTypeForSqlWithBracket??", "");
			}
			else {
				t.put("??JavaTypeForSql??", f1.getJavaTypeForSql());
				t.put("??JavaTypeForSqlWithBracket??", "(" + f1.getJavaTypeForSql() + ")");
			}
			//
			if (f1.getJavaType().equals("String")) {
				switchCode[i] = 0;
			}
			else if (f1.getJavaType().equals("Integer")) {
				switchCode[i] = 1;
			}
			else {
				switchCode[i] = 2;
			}
		}
		// Per column the switch code picks one variant: a direct set with the trim suffix for
		// String (0), a direct set for Integer (1), or a value wrapped in new JavaType(...) for
		// others (2).
		raw = crossBreedFromTemplate(raw, switchCode, 3, maps, "??#??", "??@??");
		//********
		// 注意：findItemsForHeader是根据父表的主键查询子表
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName());
		dic.put("??className??", decapitalizeFirstChar(this.table.getJavaName()));
		dic.put("??MethodName??", "findItemsForHeader");
		//
		Field pkf = this.thePkField();
		dic.put("??dbPkFieldName??", pkf.getName());
		dic.put("??PkFieldName??", capitalizeFirstChar(f.getJavaName()));
		//
		dic.put("??TableName??", child.getName());
		// The generated key parameter has the parent key's Java type, because callers pass the
		// header's primary key.
		dic.put("??JavaType??", this.thePkField().getJavaType());
		dic.put("??StatementType??", f.getResultSetType());
		dic.put("??ResultSetType??", f.getResultSetType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//********
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fieldNames.size(); i++) {
			if (i == 0) {
				sb.append(fieldNames.get(i));
			}
			else {
				sb.append(", " + fieldNames.get(i));
			}
		}
		dic.put("??FieldNameList??", sb.toString());
		//
		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	protected String getMethodInsert(String thePackageName, String theDate) throws BusinessException {
		// The generated insert inserts the header first to obtain its key, then calls the
		// two-argument insertItem for each child VO with that key and returns the key.
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName());
		//
		Field f = this.thePkField();
		dic.put("??FieldType??", f.getJavaType());
		//
		return budFromTemplate(rawMethodAggregatedInsert(), dic);
	}
	//********************************************************************************************************
	protected String getMethodInsertHeader(String thePackageName, String theDate) throws BusinessException, IOException {
		//
		String raw = rawMethodInsert();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		// Non-key header columns only. The key column is put first separately below, so it takes
		// placeholder 1.
		fieldNames.addAll(table.getNpFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		// breedFromTemplate is used instead of crossBreedFromTemplate, because every column gets
		// the same parameter-setting section and no switch codes are needed.
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f = (Field) table.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f.getJavaNameForMethod()));
			// Positions start at 2 because the key fills the first placeholder. Columns name and
			// amount therefore get 2 and 3, after the key at 1.
			t.put("??FieldIndex??", Integer.toString(i + 2));
			t.put("??SqlType??", f.getSqlTypeName());
			// The prefix marker is set to empty for every column here.
			t.put("??prefix??", "");
			t.put("??className??", this.decapitalizeFirstChar(table.getJavaNameForParentTable()));
			t.put("??StatementType??", f.getStatementType());
			t.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		}
		raw = breedFromTemplate(raw, maps, "??#??", "??@??");
		//********
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaNameForParentTable());
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "insertHeader");
		//
		dic.put("??className??", this.decapitalizeFirstChar(table.getJavaNameForParentTable()));
		//
		Field f = this.thePkField();
		dic.put("??PkFieldName??", capitalizeFirstChar(f.getJavaName()));
		dic.put("??TableName??", table.getName());
		dic.put("??StatementType??", f.getStatementType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		dic.put("??JavaType??", this.thePkField().getJavaType());
		//********
		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		// Both lists start with the key and grow together in one loop, so names and question marks
		// always match in count. The key plus columns name and amount give "pk, name, amount" and
		// "?, ?, ?".
		sb1.append(thePkField().getName());
		sb2.append("?");
		for (int i = 0; i < fieldNames.size(); i++) {
			sb1.append(", " + fieldNames.get(i));
			sb2.append(", ?");
		}
		dic.put("??AllFieldList??", sb1.toString());
		dic.put("??QuestionMarkListForAllField??", sb2.toString());
		//
		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	protected String getMethodInsertItem(String thePackageName, String theDate) throws BusinessException, IOException {
		//
		Table child = (Table) this.table.getChildTables().iterator().next();
		// The child's first key column comes first in the insert column list, just as the parent
		// key does in insertHeader.
		Field f = (Field) child.getFields().get(child.getPkFieldNames().get(0));
		//
		String raw = rawMethodInsert();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		fieldNames.addAll(child.getNpFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f1 = (Field) child.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f1.getJavaNameForMethod()));
			// Same offset as in insertHeader: placeholder 1 belongs to the child key, so non-key
			// column i is bound at i + 2.
			t.put("??FieldIndex??", Integer.toString(i + 2));
			t.put("??SqlType??", f1.getSqlTypeName());
			//
			t.put("??prefix??", "");
			t.put("??className??", this.decapitalizeFirstChar(this.table.getJavaNameForChildTable()));
			//
			t.put("??StatementType??", f1.getStatementType());
			t.put("??PrimitiveTypeValue??", f1.getJavaPrimitiveTypeValue());
		}
		raw = breedFromTemplate(raw, maps, "??#??", "??@??");
		//********
		//
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaNameForChildTable());
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??MethodName??", "insertItem");
		//
		dic.put("??className??", this.decapitalizeFirstChar(this.table.getJavaNameForChildTable()));
		//
		dic.put("??PkFieldName??", capitalizeFirstChar(f.getJavaName()));
		dic.put("??TableName??", child.getName());
		dic.put("??StatementType??", f.getStatementType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		dic.put("??JavaType??", f.getJavaType());
		//********
		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		// Here the key column is the child's own key field f, not the parent's key.
		sb1.append(f.getName());
		sb2.append("?");
		for (int i = 0; i < fieldNames.size(); i++) {
			sb1.append(", " + fieldNames.get(i));
			sb2.append(", ?");
		}
		dic.put("??AllFieldList??", sb1.toString());
		dic.put("??QuestionMarkListForAllField??", sb2.toString());
		//
		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	/**
	 * <p>返回带外键参数的insertItem方法的代码。
	 */
	protected String getMethodInsertItemWithoutFK(String thePackageName, String theDate) throws BusinessException {
		// Fills rawMethodInsertItemWithoutFK. That template emits a two-argument insertItem which
		// stores the foreign key on the item VO, delegates to the one-argument insertItem and
		// returns that call's key.
		HashMap dic = new HashMap();

		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);

		dic.put("??ClassName??", this.table.getJavaName());
		dic.put("??className??", this.decapitalizeFirstChar(this.table.getJavaName()));

		Field f = this.thePkField();
		// FieldName names the setter that receives the foreign key in the generated code. It is
		// built from the parent key field's method-style name, capitalized.
		dic.put("??FieldName??", capitalizeFirstChar(f.getJavaNameForMethod()));

		return budFromTemplate(rawMethodInsertItemWithoutFK(), dic);
	}
	//********************************************************************************************************
	protected String getMethodUpdate(String thePackageName, String theDate) throws BusinessException {
		// Only package, date and class name are needed, because the generated update body is fixed
		// text. It calls the item and header methods generated elsewhere in getFile.
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaName());
		//
		return budFromTemplate(rawMethodAggregatedUpdate(), dic);
	}
	//********************************************************************************************************
	protected String getMethodUpdateHeader(String thePackageName, String theDate) throws BusinessException, IOException {
		// Same two-pass scheme as insertHeader, but with the base-class update template.
		String raw = rawMethodUpdate();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		fieldNames.addAll(table.getNpFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f = (Field) table.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??className??", this.decapitalizeFirstChar(table.getJavaNameForParentTable()));
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f.getJavaNameForMethod()));
			// SET parameters are numbered from 1 in column order, and the key is bound after them.
			t.put("??FieldIndex??", Integer.toString(i + 1));
			t.put("??SqlType??", f.getSqlTypeName());
			t.put("??StatementType??", f.getStatementType());
			t.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
			//
			t.put("??prefix??", "");
		}
		raw = breedFromTemplate(raw, maps, "??#??", "??@??");
		//********
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaNameForParentTable());
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??className??", this.decapitalizeFirstChar(table.getJavaNameForParentTable()));
		dic.put("??MethodName??", "updateHeader");
		//
		Field pkf = this.thePkField();
		dic.put("??PkFieldName??", capitalizeFirstChar(pkf.getJavaName()));
		dic.put("??dbPkFieldName??", pkf.getName());
		// The key's index is n + 1 for n set columns. With name and amount at 1 and 2, the key
		// takes 3.
		dic.put("??PkFieldIndex??", Integer.toString(fieldNames.size() + 1));
		//
		dic.put("??TableName??", table.getName());
		dic.put("??StatementType??", pkf.getStatementType());
		dic.put("??PrimitiveTypeValue??", pkf.getJavaPrimitiveTypeValue());
		//
		StringBuffer sb1 = new StringBuffer();
		// Builds the SET clause, for example "set name = ?, amount = ?". With no non-key columns
		// the string is empty.
		for (int i = 0; i < fieldNames.size(); i++) {
			if (i == 0) {
				sb1.append("set " + fieldNames.get(i) + " = ?");
			}
			else {
				sb1.append(", " + fieldNames.get(i) + " = ?");
			}
		}
		dic.put("??SetValueList??", sb1.toString());
		//

		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	protected String getMethodUpdateItem(String thePackageName, String theDate) throws BusinessException, IOException {
		// Like updateHeader, but the key is the child's first primary-key column and the SET
		// columns are the child's non-key fields.
		Table child = (Table) this.table.getChildTables().iterator().next();
		Field f = (Field) child.getFields().get(child.getPkFieldNames().get(0));
		//
		String raw = rawMethodUpdate();
		//********
		// 本方法有些特殊
		List fieldNames = new ArrayList();
		fieldNames.addAll(child.getNpFieldNames());
		//
		HashMap[] maps = new HashMap[fieldNames.size()];
		for (int i = 0; i < fieldNames.size(); i++) {
			Field f2 = (Field) child.getFields().get(fieldNames.get(i));
			//
			HashMap t = new HashMap();
			maps[i] = t;
			//
			t.put("??className??", this.decapitalizeFirstChar(this.table.getJavaNameForChildTable()));
			//
			t.put("??FieldNameForMethod??", capitalizeFirstChar(f2.getJavaNameForMethod()));
			t.put("??FieldIndex??", Integer.toString(i + 1));
			t.put("??SqlType??", f2.getSqlTypeName());
			t.put("??StatementType??", f2.getStatementType());
			t.put("??PrimitiveTypeValue??", f2.getJavaPrimitiveTypeValue());
			//
			t.put("??prefix??", "");
		}
		raw = breedFromTemplate(raw, maps, "??#??", "??@??");
		//********
		HashMap dic = new HashMap();
		dic.put("??PackageName??", thePackageName);
		dic.put("??Date??", theDate);
		//
		dic.put("??ClassName??", this.table.getJavaNameForChildTable());
		dic.put("??BaseClassName??", this.table.getJavaName());
		dic.put("??className??", this.decapitalizeFirstChar(this.table.getJavaNameForChildTable()));
		dic.put("??MethodName??", "updateItem");
		//
		dic.put("??PkFieldName??", capitalizeFirstChar(f.getJavaName()));
		dic.put("??dbPkFieldName??", f.getName());
		// Same n + 1 rule as in updateHeader: the child key is bound after all of the child's SET
		// parameters.
		dic.put("??PkFieldIndex??", Integer.toString(fieldNames.size() + 1));
		//
		dic.put("??TableName??", child.getName());
		dic.put("??StatementType??", f.getStatementType());
		dic.put("??PrimitiveTypeValue??", f.getJavaPrimitiveTypeValue());
		//
		StringBuffer sb1 = new StringBuffer();
		// Same SET clause construction as for the header, but over the child's non-key columns.
		for (int i = 0; i < fieldNames.size(); i++) {
			if (i == 0) {
				sb1.append("set " + fieldNames.get(i) + " = ?");
			}
			else {
				sb1.append(", " + fieldNames.get(i) + " = ?");
			}
		}
		dic.put("??SetValueList??", sb1.toString());
		//
		return budFromTemplate(raw, dic);
	}
	//********************************************************************************************************
	private String rawHeader() {
		// Template for the class opening: package line, imports, Javadoc and a class line ending
		// in an open brace that the appended methods and the ender follow.
		StringBuffer sb = new StringBuffer();
		//********
		sb.append("package nc.bs." + "??PackageName??" + ";\r\n");
		sb.append("\r\n");
		sb.append("import java.sql.*;\r\n");
		sb.append("import java.math.*;\r\n");
		sb.append("import java.util.*;\r\n");
		sb.append("import nc.bs.pub.*;\r\n");
		sb.append("import nc.vo.pub.*;\r\n");
		sb.append("import nc.vo.pub.lang.*;\r\n");
		sb.append("import nc.vo." + "??PackageName??" + ".*;\r\n");
		//********
		sb.append("/**\r\n");
		sb.append(" * ??ClassName??的DMO类。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(" + "??Date??" + ")\r\n");
		sb.append(" * @author：" + "??UserName??" + "\r\n");
		sb.append(" */\r\n");
		// The generated class name is the table's Java name plus DMO, extending DataManageObject.
		sb.append("public class ??ClassName??DMO extends DataManageObject {\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodAggregatedDelete() {
		// The generated delete removes items by the header VO's primary key before deleting the
		// header itself. The before and after hooks receive the whole aggregate VO.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * <p>删除母子表的所有内容。\r\n");
		sb.append(" * <p>\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param key ??FieldType??\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append("public void delete(??ClassName??VO vo) throws java.sql.SQLException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		// The hook names the DMO by its full generated class name, so this string must follow the
		// package layout written in rawHeader.
		sb.append("\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"delete\", new Object[]{vo});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\tdeleteItemsForHeader(((??ClassName??HeaderVO)vo.getParentVO()).getPrimaryKey());\r\n");
		sb.append("\tdeleteHeader((??ClassName??HeaderVO)vo.getParentVO());\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"delete\", new Object[]{vo});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodAggregatedFindByPrimaryKey() {
		// The header lookup guards the item lookup: items stay null when no header row is found,
		// and the VO is returned either way.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * <p>根据表头的主键查询一个VO。\r\n");
		sb.append(" * <p>\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param key ??dbFieldType??\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append("public ??ClassName??VO findByPrimaryKey(??FieldType?? key) throws SQLException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"findByPrimaryKey\", new Object[]{key});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\t??ClassName??VO vo = new ??ClassName??VO();\r\n");
		sb.append("\t//\r\n");
		sb.append("\t??ClassName??HeaderVO header = findHeaderByPrimaryKey(key);\r\n");
		sb.append("\t??ClassName??ItemVO[] items = null;\r\n");
		sb.append("\tif (header != null) {\r\n");
		sb.append("\t\titems = findItemsForHeader(header.getPrimaryKey());\r\n");
		sb.append("\t}\r\n");
		sb.append("\t//\r\n");
		sb.append("\tvo.setParentVO(header);\r\n");
		sb.append("\tvo.setChildrenVO(items);\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"findByPrimaryKey\", new Object[]{key});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\treturn vo;\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodAggregatedInsert() {
		// The generated insert returns the key produced by insertHeader. Each item is inserted
		// with that key through the two-argument insertItem.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * <p>将VO插入母子表。\r\n");
		sb.append(" * <p>\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param vo nc.vo.??PackageName??.??ClassName??VO\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append("public String insert(??ClassName??VO vo) throws SQLException, SystemException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"insert\", new Object[]{vo});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\t// 插入表头：\r\n");
		sb.append("\tString key = insertHeader((??ClassName??HeaderVO) vo.getParentVO());\r\n");
		sb.append("\t// 插入表体各项：\r\n");
		sb.append("\t??ClassName??ItemVO[] items = (??ClassName??ItemVO[]) vo.getChildrenVO();\r\n");
		sb.append("\tfor ( int i = 0; i < items.length; i++ ) {\r\n");
		sb.append("\t\tinsertItem(items[i], key);\r\n");
		sb.append("\t}\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"insert\", new Object[]{vo});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\treturn key;\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodAggregatedUpdate() {
		// Items are processed before the header. An item whose status is not NEW, UPDATED or
		// DELETED matches no case and is left untouched.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * <p>使用VO的值更新母子表。\r\n");
		sb.append(" * <p>\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param vo nc.vo.??PackageName??.??ClassName??VO\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append("public void update(??ClassName??VO vo) throws SQLException, BusinessException, SystemException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"update\", new Object[]{vo});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\t??ClassName??ItemVO[] items = (??ClassName??ItemVO[]) vo.getChildrenVO();\r\n");
		sb.append("\tfor ( int i = 0; i < items.length; i++ ) {\r\n");
		sb.append("\t\tswitch (items[i].getStatus()) {\r\n");
		sb.append("\t\t\tcase VOStatus.NEW :\r\n");
		sb.append("\t\t\t\tinsertItem(items[i]);\r\n");
		sb.append("\t\t\t\tbreak;\r\n");
		sb.append("\t\t\tcase VOStatus.UPDATED :\r\n");
		sb.append("\t\t\t\tupdateItem(items[i]);\r\n");
		sb.append("\t\t\t\tbreak;\r\n");
		sb.append("\t\t\tcase VOStatus.DELETED :\r\n");
		sb.append("\t\t\t\tdeleteItem(items[i]);\r\n");
		sb.append("\t\t}\r\n");
		sb.append("\t}\r\n");
		sb.append("\tupdateHeader((??ClassName??HeaderVO) vo.getParentVO());\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"update\", new Object[]{vo});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodDeleteItemsForHeader() {
		// The generated method deletes every child row whose column matches headerKey, bound as
		// parameter 1. The statement and then the connection are closed in finally, each inside
		// its own try, so an exception while closing the statement does not prevent the connection
		// from being closed.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * 根据主键在数据库中删除一个VO对象。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param key nc.vo.pub.oid.OID\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append("public void ??MethodName??(??JavaType?? headerKey) throws java.sql.SQLException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"??MethodName??\", new Object[]{headerKey});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\tString sql = \"delete from ??TableName?? where ??dbFieldName?? = ?\";\r\n");
		sb.append("\r\n");
		sb.append("\tConnection con = null;\r\n");
		sb.append("\tPreparedStatement stmt = null;\r\n");
		sb.append("\ttry {\r\n");
		sb.append("\t\tcon=getConnection();\r\n");
		sb.append("\t\tstmt = con.prepareStatement(sql);\r\n");
		sb.append("\t\tstmt.set??StatementType??(1, headerKey);\r\n");
		sb.append("\t\tstmt.executeUpdate();\r\n");
		sb.append("\t}\r\n");
		sb.append("\tfinally {\r\n");
		sb.append("\t\ttry {\r\n");
		sb.append("\t\t\tif (stmt != null) {\r\n");
		sb.append("\t\t\t\tstmt.close();\r\n");
		sb.append("\t\t\t}\r\n");
		sb.append("\t\t}catch (Exception e) {}\r\n");
		sb.append("\t\ttry {\r\n");
		sb.append("\t\t\tif (con != null) {\r\n");
		sb.append("\t\t\t\tcon.close();\r\n");
		sb.append("\t\t\t}\r\n");
		sb.append("\t\t}catch (Exception e) {}\r\n");
		sb.append("\t}\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"??MethodName??\", new Object[]{headerKey});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodFindItemsForHeader() {
		// The section between ??#?? and the first ??@?? is variant 0; variants 1 and 2 follow,
		// each ending at ??@??. crossBreedFromTemplate expands this section per column from the
		// switch codes.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * 通过主键查找一个VO对象。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @return nc.vo.??PackageName??.??ClassName??ItemVO\r\n");
		sb.append(" * @param key ??JavaType??\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append("public ??ClassName??ItemVO[] ??MethodName??(??JavaType?? key) throws SQLException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"??MethodName??\", new Object[]{key});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\tString sql = \"select ??FieldNameList?? from ??TableName?? where ??dbPkFieldName?? = ?\";\r\n");
		sb.append("\r\n");
		sb.append("\t??ClassName??ItemVO[] ??className??Items = null;\r\n");
		sb.append("\tVector v = new Vector();\r\n");
		sb.append("\tConnection con = null;\r\n");
		sb.append("\tPreparedStatement stmt = null;\r\n");
		sb.append("\ttry {\r\n");
		sb.append("\t\tcon = getConnection();\r\n");
		sb.append("\t\tstmt = con.prepareStatement(sql);\r\n");
		sb.append("\t\tstmt.set??StatementType??(1, key);\r\n");
		sb.append("\t\tResultSet rs = stmt.executeQuery();\r\n");
		sb.append("\t\t//\r\n");
		// Each result row becomes one item VO, collected in a Vector.
		sb.append("\t\twhile (rs.next()) {\r\n");
		sb.append("\t\t\t??ClassName??ItemVO ??className??Item = new ??ClassName??ItemVO();\r\n");
		// Variant 0, for String: applies the trim suffix only when the read value is not null.
		sb.append("??#??\r\n");
		sb.append("\t\t\t//\r\n");
		sb.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(\"??dbFieldName??\");\r\n");
		sb.append(
			"\t\t\t??className??Item.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName????TrimForString??);\r\n");
		// Variant 1, for Integer: passes the read value to the setter unchanged, or null.
		sb.append("??@??\r\n");
		sb.append("\t\t\t//\r\n");
		sb.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(\"??dbFieldName??\");\r\n");
		sb.append("\t\t\t??className??Item.set??FieldNameForMethod??(??FieldName?? == null ? null : ??FieldName??);\r\n");
		// Variant 2, for other types: passes the read value, with the trim suffix, to a
		// constructor of the field's Java type, unless it is null.
		sb.append("??@??\r\n");
		sb.append("\t\t\t//\r\n");
		sb.append("\t\t\t??JavaTypeForSql?? ??FieldName?? = ??JavaTypeForSqlWithBracket??rs.get??ResultSetType??(\"??dbFieldName??\");\r\n");
		sb.append(
			"\t\t\t??className??Item.set??FieldNameForMethod??(??FieldName?? == null ? null : new ??JavaType??(??FieldName????TrimForString??));\r\n");
		sb.append("??@??\r\n");
		sb.append("\t\t\tv.addElement(??className??Item);\r\n");
		sb.append("\t\t}\r\n");
		sb.append("\t}\r\n");
		sb.append("\tfinally {\r\n");
		sb.append("\t\ttry {\r\n");
		sb.append("\t\t\tif (stmt != null) {\r\n");
		sb.append("\t\t\t\tstmt.close();\r\n");
		sb.append("\t\t\t}\r\n");
		sb.append("\t\t}catch (Exception e) {}\r\n");
		sb.append("\t\ttry {\r\n");
		sb.append("\t\t\tif (con != null) {\r\n");
		sb.append("\t\t\t\tcon.close();\r\n");
		sb.append("\t\t\t}\r\n");
		sb.append("\t\t}catch (Exception e) {}\r\n");
		sb.append("\t}\r\n");
		// The array is sized after the finally block, so no rows give a zero-length array rather
		// than null. copyInto runs only when at least one row was found.
		sb.append("\t??className??Items = new ??ClassName??ItemVO[v.size()];\r\n");
		sb.append("\tif (v.size() > 0){\r\n");
		sb.append("\t\tv.copyInto(??className??Items);\r\n");
		sb.append("\t}\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append("\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"??MethodName??\", new Object[]{key});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\treturn ??className??Items;\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
	private String rawMethodInsertItemWithoutFK() {
		// The generated wrapper sets the foreign key on the item through the setter chosen by
		// FieldName, then delegates to the one-argument insertItem and returns its key. The hooks
		// receive both the item and the foreign key.
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * <p>向数据库插入一个VO对象。\r\n");
		sb.append(" * <p>\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param ??ClassName??Item nc.vo.??PackageName??.??ClassName??ItemVO\r\n");
		sb.append(" * @param foreignKey String\r\n");
		sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
		sb.append(" */\r\n");
		sb.append(
			"public String insertItem(??ClassName??ItemVO ??className??Item, String foreignKey) throws java.sql.SQLException, nc.bs.pub.SystemException {\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append(
			"\tbeforeCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"insertItem\", new Object[]{??className??Item, foreignKey});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\t??className??Item.set??FieldName??(foreignKey);\r\n");
		sb.append("\tString key = insertItem(??className??Item);\r\n");
		sb.append("\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\t// 保留的系统管理接口：\r\n");
		sb.append(
			"\tafterCallMethod(\"nc.bs.??PackageName??.??ClassName??DMO\", \"insertItem\", new Object[]{??className??Item, foreignKey});\r\n");
		sb.append("\t/*************************************************************/\r\n");
		sb.append("\r\n");
		sb.append("\treturn key;\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
	//********************************************************************************************************
}
