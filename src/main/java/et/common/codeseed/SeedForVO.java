/*
 * Generates the Java source text of a value-object class from a table description, by filling
 * string templates whose placeholders are written as ??Name??. getFile assembles the class in a
 * fixed order, from the header through fields, constructors and methods to the end marker, and the
 * codeSwitch flags and table.hasPrimaryKey() choose which sections appear. Each getX method pairs
 * with a private rawX template. It fills single placeholders through budFromTemplate with one map.
 * For per-field blocks between ??#?? and ??@?? it uses breedFromTemplate with one map per field.
 * The getter, setter and field-object sections instead concatenate one budFromTemplate result per
 * field.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Value-object generator built on Seed. It reads the inherited table and codeSwitch and returns
 * every generated fragment as a String rather than writing it anywhere.
 */
public class SeedForVO extends Seed {
    /**
     * The table and switch given here are what every generator method below reads, so they must be
     * fully populated before getFile is called.
     */
    public SeedForVO(Table table, JavaFileManager.CodeSwitch codeSwitch) {
        super(table, codeSwitch);
    }

    /**
     * Fills the no-argument constructor template. The generated constructor is named after
     * table.getJavaName() plus "VO", which matches the class name emitted by the header.
     */
    String getConstructor1(String dateString)
            throws BusinessException, IOException {
        String templateString = rawConstructor1();

        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());

        return budFromTemplate(templateString, map);
    }

    /**
     * Fills the constructor that takes the primary key; getFile calls it only when
     * table.hasPrimaryKey() is true, because thePkField() supplies the parameter type and field
     * name.
     */
    String getConstructor2(String packageName, String dateString)
            throws BusinessException, IOException {
        String templateString = rawConstructor2();

        HashMap map = new HashMap();
        map.put("??PackageName??", packageName);
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());
        //获得主键，以及相对应的信息。
        map.put("??FieldType??", thePkField().getJavaType());
        map.put("??fieldName??", thePkField().getJavaName());
        // The parameter name is "new" plus the capitalised method name, so a key with method name
        // "id" yields the parameter "newId", assigned to the field named by ??fieldName??.
        map.put("??JavaNameForMethod??",
                capitalizeFirstChar(thePkField().getJavaNameForMethod()));

        return budFromTemplate(templateString, map);
    }

    /**
     * Emits one private field declaration per table field, in the order given by
     * getAllFieldNames(), by breeding the rawFields block with one map per field.
     */
    String getFields()
            throws BusinessException, IOException {
        // The array length equals the number of names, so each slot is filled exactly once by the
        // loop below. Every name returned by getAllFieldNames() must also be a key of getFields();
        // otherwise the lookup yields no Field to read.
        HashMap[] fieldMaps = new HashMap[table.getAllFieldNames().size()];

        Iterator it = table.getAllFieldNames().iterator();
        int count = 0;
        while (it.hasNext()) {
            Field field = (Field) table.getFields().get((String) it.next());
            HashMap map = new HashMap();

            map.put("??JavaType??", field.getJavaType());
            map.put("??javaName??", field.getJavaName());

            // count advances in step with the iterator, so for three fields the maps land in slots
            // 0, 1 and 2 in declaration order.
            fieldMaps[count] = map;
            count++;
        }

        //利用SEED的BREED函数，生成相应的Java代码；
        return breedFromTemplate(rawFields(), fieldMaps, "??#??", "??@??");
    }

    /**
     * Builds the complete class text. The order of appends is the order of the members in the
     * output, and the header must come first because it opens the class body that getEnder closes.
     * With every switch off and no primary key, the result still holds the fields, default
     * constructor, getEntityName, getters, setters and validate.
     */
    @Override
    public String getFile(final String packageName, final String userName, final String dateString) throws
            BusinessException, IOException {
        StringBuffer buffer = new StringBuffer();

        buffer.append(getMarker());
        buffer.append(getHeader(packageName, userName, dateString));
        buffer.append(getFields());
        // Static field-object declarations are emitted only under this switch; the matching
        // getters and getFields() at the end use the same switch, so the two always appear
        // together.
        if (codeSwitch.voHasFieldObjects) {
            buffer.append(getFieldObjects());
        }
        buffer.append(getConstructor1(dateString));
        // The key-taking constructor, getPrimaryKey/setPrimaryKey and getPKFieldName all read
        // thePkField(), so each is guarded by hasPrimaryKey().
        if (table.hasPrimaryKey()) {
            buffer.append(getConstructor2(packageName, dateString));
        }
        //构造子生成完毕。

        if (codeSwitch.voHasCloneMethod) {
            buffer.append(getMethodClone(dateString));
        }
        buffer.append(getMethodGetEntityName(dateString));
        if (table.hasPrimaryKey()) {
            buffer.append(getMethodGetPrimaryKey(dateString));
            buffer.append(getMethodSetPrimaryKey(dateString));
        }
        buffer.append(getMethodGetters(dateString));
        buffer.append(getMethodSetters(dateString));
        buffer.append(getMethodValidate(dateString));
        // These methods are emitted only when the header chose SuperVO as the base class; both
        // decisions read the same isVOCircularlyAccessible flag.
        if (codeSwitch.isVOCircularlyAccessible) {
            //getParentPKField注意主子表关联.
            buffer.append(getMethodGetParentPKFieldName(dateString));
            //getForeignRelation,关联集合.
            buffer.append(getMethodGetForeignRelation(dateString));
            //得到当前VO的主键字段和它对应的数据库表名。
            buffer.append(getMethodGetTableName(dateString));
            if (table.hasPrimaryKey()) {
                buffer.append(getMethodGetPKFieldName(dateString));
            }
        }

        if (codeSwitch.voHasFieldObjects) {
            buffer.append(getMethodFieldObjectGetters(dateString));
            buffer.append(getMethodGetFields(dateString));
        }

        // getEnder follows every member section, so any new section must be appended before this
        // call to stay inside the class body.
        buffer.append(getEnder());
        return buffer.toString();
    }

    /**
     * Fills the package line, imports, class Javadoc and class declaration. The declaration ends
     * with an open brace that later sections fill.
     */
    String getHeader(String packageName, String userName, String dateString) throws
            BusinessException {
        String templateString = rawHeader();

        HashMap map = new HashMap();
        // String.replace substitutes every literal ".bs." with ".vo.", so "a.bs.order" becomes
        // "a.vo.order". A package without ".bs." passes through unchanged.
        map.put("??PackageName??", packageName.replace(".bs.", ".vo."));
        map.put("??UserName??", userName);
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());

        // The base class follows the same flag that getFile uses to add getParentPKFieldName,
        // getForeignRelation, getTableName and getPKFieldName.
        if (codeSwitch.isVOCircularlyAccessible) {
            //继承SuperVO
            map.put("??BaseClass??", "SuperVO");
        } else {
            map.put("??BaseClass??", "ValueObject");
        }
        return budFromTemplate(templateString, map);
    }

    /**
     * Emits getEntityName(), which returns the table's Java name as a string literal.
     */
    String getMethodGetEntityName(String dateString) throws BusinessException {
        String templateString = rawMethodGetEntityName();

        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());

        return budFromTemplate(templateString, map);
    }

    /**
     * Emits getPrimaryKey() returning the key field by its Java name; called only for tables with
     * a primary key.
     */
    String getMethodGetPrimaryKey(String dateString) throws BusinessException {
        String templateString = rawMethodGetPrimaryKey();
        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());

        map.put("??javaName??", thePkField().getJavaName());

        return budFromTemplate(templateString, map);
    }

    /**
     * Builds one getter per field by filling rawMethodGetters with a fresh map each time and
     * concatenating the results in field order. With no fields the result is an empty string.
     */
    String getMethodGetters(String dateString) throws BusinessException {
        StringBuffer buffer = new StringBuffer();
        LinkedList theField = table.getAllFieldNames();
        Iterator it = theField.iterator();
        while (it.hasNext()) {

            Field field = (Field) table.getFields().get((String) it.
                    next());

            HashMap map = new HashMap();
            map.put("??Date??", dateString);
            map.put("??JavaType??", field.getJavaType());
            map.put("??javaName??", field.getJavaName());
            // Placeholder keys are case-sensitive, so ??javaName?? (the name as given) and
            // ??JavaName?? (first letter capitalised) are separate entries.
            map.put("??JavaName??", capitalizeFirstChar(field.getJavaName()));
            map.put("??JavaNameForMethod??",
                    capitalizeFirstChar(field.getJavaNameForMethod()));

            buffer.append(budFromTemplate(rawMethodGetters(), map));
        }
        return buffer.toString();
    }

    /**
     * Mirrors getMethodGetters for setters. Each setter assigns a parameter named "new" plus the
     * capitalised method name, e.g. "newName" for method name "name".
     */
    String getMethodSetters(String dateString) throws BusinessException {
        StringBuffer buffer = new StringBuffer();
        LinkedList theField = table.getAllFieldNames();

        Iterator it = theField.iterator();
        while (it.hasNext()) {

            Field field = (Field) table.getFields().get((String) it.
                    next());

            HashMap map = new HashMap();
            map.put("??Date??", dateString);
            map.put("??JavaType??", field.getJavaType());
            map.put("??javaName??", field.getJavaName());
            map.put("??JavaName??", capitalizeFirstChar(field.getJavaName()));
            map.put("??JavaNameForMethod??",
                    capitalizeFirstChar(field.getJavaNameForMethod()));

            buffer.append(budFromTemplate(rawMethodSetters(), map));
        }
        return buffer.toString();
    }

    /*
     * 方法，getter,setter完毕。
     */

    String getMethodValidate(String dateString)
            throws IOException, BusinessException {
        String templateString;

        HashMap[] fieldMaps;

        // Copying into an ArrayList allows index access while keeping the order of
        // getAllFieldNames().
        ArrayList fieldNames = new ArrayList();
        fieldNames.addAll(table.getAllFieldNames());

        templateString = rawMethodValidate();

        LinkedList linkedList = new LinkedList();

        // 只为不允许空的字段生成检查代码
        for (int i = 0; i < fieldNames.size(); i++) {

            Field field = (Field) table.getFields().get(fieldNames.get(i));

            // Only fields whose isNullAdmitted is false get a null check. If every field admits
            // null, the map array is empty and the generated validate has no checks, so it never
            // throws.
            if (!field.isNullAdmitted) {

                HashMap map2 = new HashMap();
                map2.put("??javaName??", field.getJavaName());
                linkedList.addLast(map2);
            }
        }

        // toArray with a zero-length typed array returns a HashMap[] sized to the list, which
        // breedFromTemplate takes.
        fieldMaps = (HashMap[]) linkedList.toArray(new HashMap[0]);
        // The per-field block is expanded first. The single ??Date?? substitution that follows
        // then covers the whole expanded text in one pass.
        templateString = breedFromTemplate(templateString, fieldMaps, "??#??",
                "??@??");

        HashMap map = new HashMap();
        map.put("??Date??", dateString);

        templateString = budFromTemplate(templateString, map);

        return templateString;
    }

    /**
     * Default constructor template with an empty body; every line ends with CRLF, as in all
     * templates in this class.
     */
    private String rawConstructor1() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 默认的构造子。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" */\r\n");
        buffer.append("public ??ClassName??VO() {\r\n");
        buffer.append("\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for the constructor that sets only the primary-key field from its argument.
     */
    private String rawConstructor2() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 使用主键进行初始化的构造子。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @param new??JavaNameForMethod?? 主键值\r\n");
        buffer.append(" */\r\n");
        buffer.append("public ??ClassName??VO(??FieldType?? new??JavaNameForMethod??) {\r\n");
        buffer.append("\r\n");
        buffer.append("\t// 为主键字段赋值:\r\n");
        buffer.append("\t??fieldName?? = new??JavaNameForMethod??;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * The header imports List, ArrayList and Timestamp. Generated methods such as validate
     * (ArrayList) and getForeignRelation (List) depend on these imports.
     */
    private String rawHeader() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("package ??PackageName??;\r\n");
        buffer.append("\r\n");
        buffer.append("import java.util.List;\r\n");
        buffer.append("import java.util.ArrayList;\r\n");
        buffer.append("import java.sql.Timestamp;\r\n");
        buffer.append("import et.common.vo.base.*;\r\n");
        buffer.append("import et.common.vo.lang.*;\r\n");
        buffer.append("/**\r\n");
        buffer.append(" * ??ClassName??的VO类。\r\n");
        buffer.append(" * \r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @author：??UserName??\r\n");
        buffer.append(" */\r\n");
        // The class name is ??ClassName?? plus "VO", so table Java name "Order" declares class
        // OrderVO, matching both constructor templates.
        buffer.append("public class ??ClassName??VO extends ??BaseClass?? {\r\n");
        buffer.append("\r\n");

        return buffer.toString();
    }

    /**
     * Template for getEntityName(). The class name is embedded as a quoted literal, so the
     * generated method returns a constant.
     */
    private String rawMethodGetEntityName() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 返回数据对象的显示名称。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return java.lang.String 返回数据对象的显示名称。\r\n");
        buffer.append(" */\r\n");
        buffer.append("public String getEntityName() {\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn \"??ClassName??\";\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getPrimaryKey(). The return type is fixed as String, whatever the key field's
     * Java type.
     */
    private String rawMethodGetPrimaryKey() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 返回对象标识，用来唯一定位对象。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return String\r\n");
        buffer.append(" */\r\n");
        buffer.append("public String getPrimaryKey() {\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn ??javaName??;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Getter template. The method name is "get" plus ??JavaNameForMethod??, while the body returns
     * the field by ??javaName??.
     */
    private String rawMethodGetters() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 属性??javaName??的Getter方法。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return ??JavaType??\r\n");
        buffer.append(" */\r\n");
        buffer.append("public ??JavaType?? get??JavaNameForMethod??() {\r\n");
        buffer.append("\treturn ??javaName??;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Setter template. The parameter and field types both come from ??JavaType??.
     */
    private String rawMethodSetters() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 属性??javaName??的setter方法。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @param new??JavaNameForMethod?? ??JavaType??\r\n");
        buffer.append(" */\r\n");
        buffer.append("public void set??JavaNameForMethod??(??JavaType?? new??JavaNameForMethod??) {\r\n");
        buffer.append("\r\n");
        buffer.append("\t??javaName?? = new??JavaNameForMethod??;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for validate(). It holds one per-field null-check block followed by code that joins
     * the collected names and throws NullFieldException.
     */
    private String rawMethodValidate() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 验证对象各属性之间的数据逻辑正确性。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @exception nc.vo.pub.ValidationException 如果验证失败，抛出\r\n");
        buffer.append(" *     ValidationException，对错误进行解释。\r\n");
        buffer.append(" */\r\n");
        buffer.append("public void validate() throws ValidationException {\r\n");
        buffer.append("\r\n");
        buffer.append("\tArrayList<String> errFields = new ArrayList<String>(); \r\n");
        buffer.append(
                "\t// 检查是否为不允许空的字段赋了空值，你可能需要修改下面的提示信息：\r\n");
        // Everything from this marker to ??@?? is the per-field block. breedFromTemplate fills it
        // from each non-nullable field's map, so ??javaName?? here comes from those maps, not from
        // the later single-map substitution.
        buffer.append("??#??\r\n");
        buffer.append("\tif (??javaName?? == null) {\r\n");
        buffer.append("\t\terrFields.add(new String(\"??javaName??\"));\r\n");
        buffer.append("\t}\r\n");
        buffer.append("??@??\r\n");
        buffer.append("\t// construct the exception message:\r\n");
        buffer.append("\tStringBuffer message = new StringBuffer();\r\n");
        buffer.append("\tmessage.append(\"下列字段不能为空：\");\r\n");
        // The generated message puts the first name directly after the prefix and prefixes each
        // later name with a separator. For errors on "code" and "name", "code" is followed by the
        // separator and then "name".
        buffer.append("\tif (errFields.size() > 0) {\r\n");
        buffer.append(
                "\t\tString[] temp = (String[]) errFields.toArray(new String[0]);\r\n");
        buffer.append("\t\tmessage.append(temp[0]);\r\n");
        buffer.append("\t\tfor ( int i= 1; i < temp.length; i++ ) {\r\n");
        buffer.append("\t\t\tmessage.append(\"、\");\r\n");
        buffer.append("\t\t\tmessage.append(temp[i]);\r\n");
        buffer.append("\t\t}\r\n");
        buffer.append("\t\t// throw the exception:\r\n");
        buffer.append(
                "\t\tthrow new NullFieldException(message.toString());\r\n");
        buffer.append("\t}\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Emits one static field-object declaration per table field, using the same per-field maps as
     * getFields but the rawFieldObjects block.
     */
    String getFieldObjects()
            throws BusinessException, IOException {
        HashMap[] fieldMaps = new HashMap[table.getAllFieldNames().size()];

        Iterator it = table.getAllFieldNames().iterator();
        int count = 0;
        while (it.hasNext()) {
            Field field = (Field) table.getFields().get((String) it.next());
            HashMap map = new HashMap();

            map.put("??JavaType??", field.getJavaType());
            map.put("??javaName??", field.getJavaName());

            fieldMaps[count] = map;
            count++;
        }

        //利用SEED的BREED函数，生成相应的Java代码；
        return breedFromTemplate(rawFieldObjects(), fieldMaps, "??#??",
                "??@??");
    }

    /**
     * Emits clone(), which uses the decapitalised class name as its local variable; for table Java
     * name "Order", the variable is "order" of type OrderVO.
     */
    String getMethodClone(String dateString)
            throws BusinessException, IOException {
        String templateString = rawMethodClone();

        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());
        map.put("??className??", decapitalizeFirstChar(table.getJavaName()));

        return budFromTemplate(templateString, map);
    }

    /**
     * Emits one lazily initialising static getter per field object. Each map carries the raw and
     * the capitalised method name plus the field note, used as the label.
     */
    String getMethodFieldObjectGetters(String dateString)
            throws BusinessException {
        StringBuffer buffer = new StringBuffer();
        LinkedList theField = table.getAllFieldNames();
        Iterator it = theField.iterator();

        while (it.hasNext()) {
            Field field = (Field) table.getFields().get((String) it.next());

            HashMap map = new HashMap();
            map.put("??Date??", dateString);
            map.put("??JavaType??", field.getJavaType());
            map.put("??javaName??", field.getJavaName());
            // The raw name becomes the string passed to setName, while the capitalised one forms
            // the method name; method name "code" gives getCodeField() and setName("code").
            map.put("??javaNameForMethod??", field.getJavaNameForMethod());
            map.put("??JavaNameForMethod??",
                    capitalizeFirstChar(field.getJavaNameForMethod()));
            map.put("??note??", field.getNote());

            buffer.append(budFromTemplate(rawMethodFieldObjectGetters(), map));
        }
        return buffer.toString();
    }

    /**
     * Builds getAttributeNames() from the names in table.getNpFieldNames(). It uses
     * field.getName() rather than the Java name, so the array lists the table's column names.
     */
    String getMethodGetAttributeNames(String dateString)
            throws BusinessException {
        HashMap map = new HashMap();
        StringBuffer buffer = new StringBuffer();

        // The list is copied into a String[] so the loop can tell the first element by index.
        String[] allFieldNames = (String[]) (table.getNpFieldNames().
                toArray(new String[0]));

        for (int i = 0; i < allFieldNames.length; i++) {
            Field field = (Field) table.getFields().get(allFieldNames[i]);
            // Only the first name lacks the leading ", ", so names "id" and "code" produce "id",
            // "code" inside the braces. With no names the braces stay empty.
            if (i == 0) {
                buffer.append("\"");
                buffer.append(field.getName());
                buffer.append("\"");
            } else {
                buffer.append(", \"");
                buffer.append(field.getName());
                buffer.append("\"");
            }
        }

        map.put("??dbFieldNameList??", buffer.toString());
        map.put("??Date??", dateString);

        return budFromTemplate(rawMethodGetAttributeNames(), map);
    }

    /**
     * Emits getFields(), which returns an array literal calling each field-object getter in field
     * order.
     */
    String getMethodGetFields(String dateString)
            throws BusinessException {
        ArrayList fieldNames = new ArrayList();
        fieldNames.addAll(table.getAllFieldNames());

        HashMap map = new HashMap();
        map.put("??Date??", dateString);

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < fieldNames.size(); i++) {
            Field field = (Field) table.getFields().get(fieldNames.get(i));
            // Each entry is the field-object getter name that getMethodFieldObjectGetters
            // generates for the same field. Method names "id" and "name" give "getIdField(),
            // getNameField()".
            if (i == 0) {
                buffer.append("get" + capitalizeFirstChar(field.getJavaNameForMethod()) + "Field()");
            } else {
                buffer.append(", get" +
                        capitalizeFirstChar(field.getJavaNameForMethod()) +
                        "Field()");
            }
        }
        map.put("??getFieldObjectList??", buffer.toString());

        return budFromTemplate(rawMethodGetFields(), map);
    }

    /**
     * Builds getAttributeValue(String), which compares the argument with the key's column name
     * first and then with each name from getNpFieldNames(). It returns the matching Java field, or
     * null when nothing matches.
     */
    String getMethodGetAttributeValue(String dateString)
            throws BusinessException, IOException {
        HashMap[] fieldMaps;
        String templateString = rawMethodGetAttributeValue();

        String[] fieldNames = (String[]) (table.getNpFieldNames().toArray(new
                String[0]));
        fieldMaps = new HashMap[fieldNames.length];

        for (int i = 0; i < fieldMaps.length; i++) {

            Field field = (Field) table.getFields().get(fieldNames[i]);

            fieldMaps[i] = new HashMap();
            // Each per-field map pairs the Java field name with the column name, so the generated
            // branch compares against the column name and returns the Java field.
            fieldMaps[i].put("??fieldName??", field.getJavaName());
            fieldMaps[i].put("??dbFieldName??", field.getName());
        }
        // The per-field expansion runs before the single-map pass. The single-map pass then fills
        // the key's placeholders, which appear only outside the repeated block.
        templateString = breedFromTemplate(templateString, fieldMaps, "??#??",
                "??@??");

        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        //获得主键，以及相对应的信息。
        map.put("??pkFieldName??", thePkField().getJavaName());
        map.put("??dbPkFieldName??", thePkField().getName());
        //主键的Java类型。
        map.put("??JavaType??", thePkField().getJavaType());

        templateString = budFromTemplate(templateString, map);

        return templateString;
    }

    /**
     * Builds setAttributeValue(String, String). It assigns the key by casting the String value to
     * its Java type and every other field by calling that field type's constructor with the value.
     */
    String getMethodSetAttributeValue(String dateString)
            throws BusinessException, IOException {
        HashMap[] fieldMaps;
        String templateString = rawMethodSetAttributeValue();

        String[] fieldNames = (String[]) (table.getNpFieldNames().toArray(new
                String[0]));
        fieldMaps = new HashMap[fieldNames.length];

        for (int i = 0; i < fieldMaps.length; i++) {

            Field field = (Field) table.getFields().get(fieldNames[i]);

            fieldMaps[i] = new HashMap();
            fieldMaps[i].put("??fieldName??", field.getJavaName());
            fieldMaps[i].put("??dbFieldName??", field.getName());
            // ??JavaType?? is also put into the single-map pass below with the key's type. Filling
            // it here first gives each branch its own field's type, for example "new
            // Integer(value)" for an Integer field.
            fieldMaps[i].put("??JavaType??", field.getJavaType());
        }
        templateString = breedFromTemplate(templateString, fieldMaps, "??#??",
                "??@??");

        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        //获得主键，以及相对应的信息。
        map.put("??pkFieldName??", thePkField().getJavaName());
        map.put("??dbPkFieldName??", thePkField().getName());
        map.put("??JavaType??", thePkField().getJavaType());

        templateString = budFromTemplate(templateString, map);

        return templateString;
    }

    /**
     * Emits getParentPKFieldName(), whose generated body returns null; only the date is filled in.
     */
    String getMethodGetParentPKFieldName(String dateString) {
        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        return budFromTemplate(rawMethodGetParentPKFieldName(), map);
    }

    /**
     * Emits getForeignRelation(), whose generated body also returns null; only the date is filled
     * in.
     */
    String getMethodGetForeignRelation(String dateString) {
        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        return budFromTemplate(rawMethodGetForeignRelation(), map);
    }

    /**
     * Emits getTableName() returning table.getName() as a literal, i.e. the table name rather than
     * the Java class name.
     */
    String getMethodGetTableName(String dateString) {
        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??TableName??", table.getName());
        return budFromTemplate(rawMethodGetTableName(), map);
    }

    /**
     * Emits getPKFieldName() returning the key's Java name; getFile calls it only when the table
     * has a primary key.
     */
    String getMethodGetPKFieldName(String dateString) throws BusinessException {
        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??javaName??", thePkField().getJavaName());

        return budFromTemplate(rawMethodGetPKFieldName(), map);
    }

    String getMethodSetPrimaryKey(String dateString) throws BusinessException {
        String templateString = rawMethodSetPrimaryKey();
        HashMap map = new HashMap();
        map.put("??Date??", dateString);
        map.put("??ClassName??", table.getJavaName());

        map.put("??javaName??", thePkField().getJavaName());
        map.put("??JavaNameForMethod??",
                capitalizeFirstChar(thePkField().getJavaNameForMethod()));
        map.put("??JavaType??", thePkField().getJavaType());

        return budFromTemplate(templateString, map);
    }

    /**
     * Field-object declaration block. The type is ??JavaType?? with "Field" appended, so a String
     * field named "code" gets "private static StringField codeField".
     */
    private String rawFieldObjects() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\r\n");
        buffer.append("\t/**\r\n");
        buffer.append(
                "\t *     描述上面属性的FieldObjects。主要用于系统工具中，\r\n");
        buffer.append("\t * 业务代码中不会用到下面的FieldObjects。\r\n");
        buffer.append("\t */\r\n");
        buffer.append("??#??\r\n");
        buffer.append(
                "\tprivate static ??JavaType??Field ??javaName??Field;\r\n");
        buffer.append("??@??\r\n");
        return buffer.toString();
    }

    /**
     * Template for one private field per table field. The markers make the declaration line the
     * repeated block.
     */
    private String rawFields() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("??#??\r\n");
        buffer.append("\tprivate ??JavaType?? ??javaName??;\r\n");
        buffer.append("??@??\r\n");
        return buffer.toString();
    }

    /**
     * Template for clone(). It calls super.clone(), swallows any exception, and returns the cast
     * result, leaving per-field copying to be written in the generated class.
     */
    private String rawMethodClone() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 根类Object的方法,克隆这个VO对象。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" */\r\n");
        buffer.append("public Object clone() {\r\n");
        buffer.append("\r\n");
        buffer.append("\t// 复制基类内容并创建新的VO对象：\r\n");
        buffer.append("\tObject o = null;\r\n");
        buffer.append("\ttry {\r\n");
        buffer.append("\t\to = super.clone();\r\n");
        buffer.append("\t} catch (Exception e) {}\r\n");
        buffer.append("\t??ClassName??VO ??className?? = (??ClassName??VO)o;\r\n");
        buffer.append("\r\n");
        buffer.append("\t// 你在下面复制本VO对象的所有属性：\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn ??className??;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for a static field-object getter that creates the object on the first call and
     * returns the cached instance after that.
     */
    private String rawMethodFieldObjectGetters() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * FieldObject的Getter方法。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return nc.vo.pub.FieldObject\r\n");
        buffer.append(" */\r\n");
        buffer.append(
                "public static ??JavaType??Field get??JavaNameForMethod??Field() {\r\n");
        buffer.append("\r\n");
        // The null test gives lazy creation. The generated name and label are set once, only on
        // the first call, and any Throwable from that setup goes to handleException.
        buffer.append("\tif(??javaName??Field == null){\r\n");
        buffer.append("\t\ttry{\r\n");
        buffer.append(
                "\t\t\t??javaName??Field = new ??JavaType??Field();\r\n");
        buffer.append("\t\t\t// 属性的名称\r\n");
        buffer.append("\t\t\t??javaName??Field.setName(\"??javaNameForMethod??\");\r\n");
        buffer.append("\t\t\t// 属性的描述\r\n");
        buffer.append("\t\t\t??javaName??Field.setLabel(\"??note??\");\r\n");
        buffer.append("\t\t\t// 请添加对本属性的期它描述：\r\n");
        buffer.append("\r\n");
        buffer.append("\t\t}catch(Throwable exception){\r\n");
        buffer.append("\t\t\thandleException(exception);\r\n");
        buffer.append("\t\t}\r\n");
        buffer.append("\t}\r\n");
        buffer.append("\treturn ??javaName??Field;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getFields(). The ??getFieldObjectList?? text built by getMethodGetFields
     * becomes the array initialiser.
     */
    private String rawMethodGetFields() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " * 返回这个ValueObject类的所有FieldObject对象的集合。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return nc.vo.pub.FieldObject[]\r\n");
        buffer.append(" */\r\n");
        buffer.append("public FieldObject[] getFields() {\r\n");
        buffer.append("\r\n");
        buffer.append("\tFieldObject[] fields = {??getFieldObjectList??};\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn fields;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getAttributeNames(). The quoted, comma-separated list from
     * getMethodGetAttributeNames is dropped into an array initialiser.
     */
    private String rawMethodGetAttributeNames() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " * <p>需要在一个循环中访问的属性的名称数组。\r\n");
        buffer.append(" * <p>\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return java.lang.String[]\r\n");
        buffer.append(" */\r\n");
        buffer.
                append("public java.lang.String[] getAttributeNames() {\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn new String[]{ ??dbFieldNameList?? };\r\n");
        buffer.append("}\r\n");

        return buffer.toString();
    }

    /**
     * Template for setPrimaryKey. The body assigns the String parameter directly to the key field
     * named by ??javaName??.
     */
    private String rawMethodSetPrimaryKey() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 设置对象标识，用来唯一定位对象。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @param new??JavaNameForMethod?? ??JavaType?? \r\n");
        buffer.append(" */\r\n");
        buffer.append("public void setPrimaryKey(String new??JavaNameForMethod??) {\r\n");
        buffer.append("\r\n");
        buffer.append("\t??javaName?? = new??JavaNameForMethod??;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getAttributeValue. The key comparison is a plain if, and the repeated block
     * starts with else if, so each field's branch chains onto it.
     */
    private String rawMethodGetAttributeValue() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " *  <p>根据一个属性名称字符串该属性的值。\r\n");
        buffer.append(" *  <p>\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @param attributeName java.lang.String\r\n");
        buffer.append(" */\r\n");
        buffer.append(
                "public Object getAttributeValue(String attributeName) {\r\n");
        buffer.append("\r\n");
        buffer.append(
                "\tif (attributeName.equals(\"??dbPkFieldName??\")) {\r\n");
        buffer.append("\t\treturn ??pkFieldName??;\r\n");
        buffer.append("\t}\r\n");
        buffer.append("??#??\r\n");
        buffer.append("\telse if (attributeName.equals(\"??dbFieldName??\")) {\r\n");
        buffer.append("\t\treturn ??fieldName??;\r\n");
        buffer.append("\t}\r\n");
        buffer.append("??@??\r\n");
        // Reached only when the name matches neither the key column nor any listed column.
        buffer.append("\treturn null;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for setAttributeValue. The assignments sit in a try so that a failed cast can be
     * reported with the attribute name and value.
     */
    private String rawMethodSetAttributeValue() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " *  <p>对参数name对型的属性设置值。\r\n");
        buffer.append(" *  <p>\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @param name java.lang.String\r\n");
        buffer.append(" * @param value java.lang.String\r\n");
        buffer.append(" */\r\n");
        buffer.append(
                "public void setAttributeValue(String name, String value) {\r\n");
        buffer.append("\r\n");
        buffer.append("\ttry {\r\n");
        buffer.append(
                "\t\tif (name.equals(\"??dbPkFieldName??\")) {\r\n");
        // The key is assigned with a cast from String, while other fields below are built with
        // "new ??JavaType??(value)".
        buffer.append(
                "\t\t\t??pkFieldName?? = (??JavaType??) value;\r\n");
        buffer.append("\t\t}\r\n");
        buffer.append("??#??\r\n");
        buffer.append(
                "\t\telse if (name.equals(\"??dbFieldName??\")) {\r\n");
        buffer.append(
                "\t\t\t??fieldName?? = new ??JavaType??(value);\r\n");
        buffer.append("\t\t}\r\n");
        buffer.append("??@??\r\n");
        buffer.append("\t}\r\n");
        // A ClassCastException from the key cast is rethrown with a message that includes the
        // attribute name and the offending value.
        buffer.append("\tcatch (ClassCastException e) {\r\n");
        buffer.append(
                "\t\tthrow new ClassCastException(\"setAttributeValue方法中为 \" + name + \" 赋值时类型转换错误！（值：\" + value + \"）\");\r\n");
        buffer.append("\t}\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getParentPKFieldName(). The generated method returns null until it is edited by
     * hand, as its Javadoc asks.
     */
    private String rawMethodGetParentPKFieldName() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " * 返回表头主键字段,用来进行主子表关联,需要手工修改。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return String\r\n");
        buffer.append(" */\r\n");
        buffer.append("public String getParentPKFieldName() {\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn null;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getForeignRelation(), declared as List<String> and returning null until it is
     * edited by hand.
     */
    private String rawMethodGetForeignRelation() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " * 返回外键关联集合,用来进行关联查询,需要手工修改。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return List\r\n");
        buffer.append(" */\r\n");
        buffer.append("public List<String> getForeignRelation(){\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn null;\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getTableName(). The table name is quoted, so the generated method returns a
     * constant string.
     */
    private String rawMethodGetTableName() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(
                " * 返回VO对应的数据表名字\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return String\r\n");
        buffer.append(" */\r\n");
        buffer.append("public String getTableName() {\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn \"??TableName??\";\r\n");
        buffer.append("}\r\n");
        return buffer.toString();
    }

    /**
     * Template for getPKFieldName(). It quotes the key's Java name, filled from
     * thePkField().getJavaName(), not its column name.
     */
    private String rawMethodGetPKFieldName() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("/**\r\n");
        buffer.append(" * 返回数据表对应的主键字段名字。\r\n");
        buffer.append(" *\r\n");
        buffer.append(" * 创建日期：(??Date??)\r\n");
        buffer.append(" * @return String\r\n");
        buffer.append(" */\r\n");
        buffer.append("public String getPKFieldName() {\r\n");
        buffer.append("\r\n");
        buffer.append("\treturn \"??javaName??\";\r\n");
        buffer.append("}\r\n");

        return buffer.toString();
    }
}
