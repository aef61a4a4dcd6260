/*
 * Generates the Java source text of a business-object class for one table. Each section fills a
 * fixed template, written with CRLF line ends and tab indents, by swapping ??Name?? tokens for the
 * package, author, date and names derived from the table. getFile is the entry point: it stitches
 * the marker, the class header, the constructor, ejbCreate and the data-access wrappers together
 * in order, then finishes with the ender. The table's primary key and the codeSwitch flags decide
 * which wrappers appear. Each generated wrapper creates a DMO named after the table, forwards the
 * call, and turns any exception into a RemoteException after calling reportException.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Adds only the BO-specific templates and fill-in logic; the table, codeSwitch and the text
 * helpers it calls come from Seed.
 */
public class SeedForBO extends Seed {
  /**
   * Unlike the other getters, this replaces tokens itself by looping over the map with
   * replaceAllSubString; with one key, iteration order cannot matter. For a Java name Order it
   * yields "public OrderBO() {" with super() inside.
   */
  String getConstructor() throws BusinessException {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??ClassName??", table.getJavaName());
    String result = rawConstructor();
    Set<String> keys = map.keySet();
    // Each pass rewrites the whole accumulated text, so every occurrence of a key is replaced, not
    // just the first.
    for (Iterator<String> it = keys.iterator(); it.hasNext();) {
      String key = (String) it.next();
      result = replaceAllSubString(result, key, (String) map.get(key));
    }
    return result;
  }

  @Override
  public String getFile(String packageName, String userName, String date)
      throws BusinessException {

    // Sections are appended in the order they must appear in the output. The header leaves the
    // generated class body open, so every method text has to go between it and getEnder.
    StringBuffer sb = new StringBuffer();
    sb.append(getMarker());
    sb.append(getHeader(packageName, userName, date));
    sb.append(getConstructor());
    sb.append(getMethodEjbCreate(date));
    // findByPrimaryKey needs both the switch and a primary key, because its parameter type is read
    // from the key field. Without a key, a note goes to standard output and generation continues
    // without that method.
    if (codeSwitch.hasFindByPK) {
      if (table.hasPrimaryKey())
        sb.append(getMethodFindByPrimaryKey(packageName, date));
      else
        System.out.println(
            "BO类：本表没有主键，不能生成findByPrimaryKey()方法");
    }

    // insert is always emitted; only its return type and return statement change with the presence
    // of a primary key.
    sb.append(getMethodInsert(packageName, date));
    if (codeSwitch.hasInsertArray)
      sb.append(getMethodInsertArray(packageName, date));
    // delete and update depend solely on the table having a primary key; no codeSwitch flag
    // controls them.
    if (table.hasPrimaryKey()) {
      sb.append(getMethodDelete(packageName, date));
      sb.append(getMethodUpdate(packageName, date));
    } else {
      System.out.println("BO类：本表没有主键，不能生成delete()和update()方法");
    }

    // The two query wrappers are controlled only by their switches and never look at the primary
    // key.
    if (codeSwitch.hasQueryAll)
      sb.append(getMethodQueryAll(packageName, date));
    if (codeSwitch.hasQueryByVO)
      sb.append(getMethodQueryByVO(packageName, date));

    // Appended last so it follows every method text.
    sb.append(getEnder());

    return sb.toString();
  }

  String getHeader(String packageName, String userName, String date)
      throws BusinessException {
    // ??UserName?? appears only in the header template, so this is the only map that carries it.
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??UserName??", userName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    return budFromTemplate(rawHeader(), map);
  }

  String getMethodDelete(String packageName, String date)
      throws BusinessException {
    // Only ??ClassName??, ??PackageName?? and ??Date?? are needed because the delete template
    // always takes the whole VO rather than a typed key.
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    return budFromTemplate(rawMethodDelete(), map);
  }

  String getMethodFindByPrimaryKey(String packageName, String date)
      throws BusinessException {
    // Precondition: the table has a primary key, since thePkField() is read unconditionally here;
    // getFile checks hasPrimaryKey() before calling this.
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    // ??className?? differs from ??ClassName?? only in case, so the two tokens never overlap. It
    // is the first-character-decapitalized form used for local variable names in the template.
    map.put("??className??",
        decapitalizeFirstChar(table.getJavaName()));
    // Fills both the javadoc @param line and the parameter type of the generated
    // findByPrimaryKey(key).
    map.put("??JavaType??", thePkField().getJavaType());
    return budFromTemplate(rawMethodFindByPrimaryKey(), map);
  }

  String getMethodInsert(String packageName, String date)
      throws BusinessException {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    map.put("??className??",
        decapitalizeFirstChar(table.getJavaName()));
    // With a key of Java type String the generated signature becomes "public String insert(OrderVO
    // order)". Without a key, ReturnType is "void", which the step below then repairs.
    if (table.hasPrimaryKey())
      map.put("??ReturnType??", thePkField().getJavaType());
    else
      map.put("??ReturnType??", "void");
    // After substitution with no key, the body reads "void key = dmo.insert(order);" and "return
    // key;", which is not valid Java. The two replacements turn these into "dmo.insert(order);"
    // and "return;".
    String result = budFromTemplate(rawMethodInsert(), map);
    if (!table.hasPrimaryKey()) {
      result = replaceAllSubString(result, "void key = ", "");
      result = replaceAllSubString(result, "return key;", "return;");
    }
    return result;
  }

  String getMethodUpdate(String packageName, String date)
      throws BusinessException {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    map.put("??className??",
        decapitalizeFirstChar(table.getJavaName()));
    return budFromTemplate(rawMethodUpdate(), map);
  }

  private String rawConstructor() {
    // The remaining raw* methods follow the same pattern: they build a template containing
    // ??Name?? tokens and return it unfilled, for a matching get* method to substitute.
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * ??ClassName??BO 构造子注解。\r\n");
    sb.append(" */\r\n");
    sb.append("public ??ClassName??BO() {\r\n");
    sb.append("	super();\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }

  private String rawHeader() {
    StringBuffer sb = new StringBuffer();
    // The generated class sits in nc.bs.<package> and imports the value objects from
    // nc.vo.<package>, so both packages share the same name.
    sb.append("package nc.bs.??PackageName??;\r\n");
    sb.append("\r\n");
    sb.append("import java.util.*;\r\n");
    sb.append("import java.rmi.*;\r\n");
    sb.append("import javax.rmi.*;\r\n");
    sb.append("import javax.naming.*;\r\n");
    sb.append("import javax.ejb.*;\r\n");
    sb.append("import nc.bs.pub.*;\r\n");
    sb.append("import nc.vo.??PackageName??.*;\r\n");
    sb.append("/**\r\n");
    sb.append(" * ??ClassName??的BO类\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @author：??UserName??\r\n");
    sb.append(" */\r\n");
    // The header ends right after the class declaration's opening brace, leaving the body open for
    // the following sections.
    sb.append("public class ??ClassName??BO extends BusinessObject {\r\n");
    sb.append("\r\n");
    return sb.toString();
  }

  private String rawMethodDelete() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 根据主键在数据库中删除一个VO对象。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @param key String\r\n");
    sb.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
    sb.append(" */\r\n");
    // The generated delete receives the VO itself and passes it straight to the DMO.
    sb.append("public void delete(??ClassName??VO vo) throws java.rmi.RemoteException {\r\n");
    sb.append("\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    sb.append("		dmo.delete(vo);\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??BO::delete(??ClassName??PK) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("}\r\n");

    return sb.toString();
  }

  private String rawMethodFindByPrimaryKey() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 通过主键获得VO对象。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @return nc.vo.??PackageName??.??ClassName??VO\r\n");
    sb.append(
        " * @param key ??JavaType??\r\n");
    sb.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
    sb.append(" */\r\n");
    // ??JavaType?? fixes the key parameter's type; the DMO's findByPrimaryKey must accept that
    // same type.
    sb.append("public ??ClassName??VO findByPrimaryKey(??JavaType?? key) throws java.rmi.RemoteException {\r\n");
    sb.append("\r\n");
    // The result variable is declared before the try block so it stays in scope for the return
    // after the catch, which always rethrows.
    sb.append("	??ClassName??VO ??className?? = null;\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    sb.append("		??className?? = dmo.findByPrimaryKey(key);\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??Bean::findByPrimaryKey(??ClassName??PK) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("	return ??className??;\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }

  private String rawMethodInsert() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 向数据库中插入一个VO对象。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @param ??className?? nc.vo.??PackageName??.??ClassName??VO\r\n");
    sb.append(" * @return java.lang.String  所插入VO对象的主键字符串。\r\n");
    sb.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
    sb.append(" */\r\n");
    // ??ReturnType?? appears here and in the body; both must be filled with the same value for the
    // generated code to compile.
    sb.append("public ??ReturnType?? insert(??ClassName??VO ??className??) throws RemoteException {\r\n");
    sb.append("\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    // This exact line shape is what getMethodInsert relies on when it strips the assignment for
    // key-less tables.
    sb.append("		??ReturnType?? key = dmo.insert(??className??);\r\n");
    sb.append("		return key;\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??BO::insert(??ClassName??VO) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }

  private String rawMethodUpdate() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 用VO对象的属性值更新数据库。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @param ??className?? nc.vo.??PackageName??.??ClassName??VO\r\n");
    sb.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
    sb.append(" */\r\n");
    sb.append("public void update(??ClassName??VO ??className??) throws java.rmi.RemoteException {\r\n");
    sb.append("\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    sb.append("		dmo.update(??className??);\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??BO::update(??ClassName??VO) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }

  /**
   * Both arguments go to Seed; every getter later reads the same table and switch object, so one
   * instance generates one table's class.
   */
  public SeedForBO(Table table, JavaFileManager.CodeSwitch codeSwitch) {
    super(table, codeSwitch);
  }

  /**
   * The ejbCreate template has no table-dependent tokens, so the date is the only substitution.
   */
  String getMethodEjbCreate(String date) {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??Date??", date);
    return budFromTemplate(rawMethodEjbCreate(), map);
  }

  String getMethodInsertArray(String packageName, String date)
      throws BusinessException {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    map.put("??className??",
        decapitalizeFirstChar(table.getJavaName()));
    // The key's Java type gains an array suffix, e.g. String becomes String[], matching what
    // insertArray returns from the DMO.
    if (table.hasPrimaryKey())
      map.put("??ReturnType??", thePkField().getJavaType() + "[]");
    else
      map.put("??ReturnType??", "void");
    // The same no-key repair as in getMethodInsert, applied to the plural names "keys" used in
    // this template.
    String result = budFromTemplate(rawMethodInsertArray(), map);
    if (!table.hasPrimaryKey()) {
      result = replaceAllSubString(result, "void keys = ", "");
      result = replaceAllSubString(result, "return keys;", "return;");
    }
    return result;
  }

  String getMethodQueryAll(String packageName, String date)
      throws BusinessException {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    map.put("??className??",
        decapitalizeFirstChar(table.getJavaName()));
    // queryAll uses no key type, so it is generated whether or not the table has a primary key.
    return budFromTemplate(rawMethodQueryAll(), map);
  }

  String getMethodQueryByVO(String packageName, String date)
      throws BusinessException {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("??PackageName??", packageName);
    map.put("??Date??", date);
    map.put("??ClassName??", table.getJavaName());
    map.put("??className??",
        decapitalizeFirstChar(table.getJavaName()));
    // The queryByVO template embeds ??ClassName?? inside identifiers, so the map needs no extra
    // tokens for those names.
    return budFromTemplate(rawMethodQueryByVO(), map);
  }

  private String rawMethodEjbCreate() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * EJB规范中要求的方法。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" */\r\n");
    // Emitted with an empty body; it takes no tokens except the date in its javadoc.
    sb.append("public void ejbCreate() {}\r\n");
    return sb.toString();
  }

  private String rawMethodInsertArray() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 向数据库中插入一批VO对象。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @param ??className?? nc.vo.??PackageName??.??ClassName??VO[]\r\n");
    sb.append(" * @return java.lang.String[]  所插入VO对象数组的主键字符串数组。\r\n");
    sb.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
    sb.append(" */\r\n");
    // The array parameter name is ??className?? plus "s", e.g. Order gives "OrderVO[] orders".
    sb.append("public ??ReturnType?? insertArray(??ClassName??VO[] ??className??s) throws RemoteException {\r\n");
    sb.append("\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    // When ReturnType is void, this line becomes "void keys = dmo.insertArray(orders);" before
    // getMethodInsertArray removes the assignment.
    sb.append("		??ReturnType?? keys = dmo.insertArray(??className??s);\r\n");
    sb.append("		return keys;\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??BO::insertArray(??ClassName??VO[]) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }

  private String rawMethodQueryAll() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 通过单位编码返回指定公司所有记录VO数组。如果单位编码为空返回所有记录。\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @return nc.vo.??PackageName??.??ClassName??VO[] 查到的VO对象数组\r\n");
    sb.append(" * @param unitCode int\r\n");
    sb.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
    sb.append(" */\r\n");
    // pk_corp is a fixed parameter name and type in the template; it is not taken from the table's
    // columns.
    sb.append("public ??ClassName??VO[] queryAll(String pk_corp) throws java.rmi.RemoteException {\r\n");
    sb.append("\r\n");
    // Declared outside the try so the array found by the DMO can be returned after the catch
    // block.
    sb.append("	??ClassName??VO[] ??className??s = null;\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    sb.append("		??className??s = dmo.queryAll(pk_corp);\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??Bean::queryAll(String pk_corp) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("	return ??className??s;\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }

  private String rawMethodQueryByVO() {
    StringBuffer sb = new StringBuffer();
    sb.append("/**\r\n");
    sb.append(" * 根据VO中所设定的条件返回所有符合条件的VO数组\r\n");
    sb.append(" *\r\n");
    sb.append(" * 创建日期：(??Date??)\r\n");
    sb.append(" * @return nc.vo.??PackageName??.??ClassName??VO[]\r\n");
    sb.append(" * @param ??className??VO nc.vo.??PackageName??.??ClassName??VO\r\n");
    sb.append(" * @param isAnd boolean 以与条件查询还是以或条件查询\r\n");
    sb.append(" * @exception java.sql.SQLException 异常说明。\r\n");
    sb.append(" */\r\n");
    // Tokens inside identifiers expand in place: for Order the parameter becomes condOrderVO and
    // the result array becomes orders.
    sb.append("public ??ClassName??VO[] queryByVO(??ClassName??VO cond??ClassName??VO, Boolean isAnd) throws java.rmi.RemoteException {\r\n");
    sb.append("\r\n");
    sb.append("	??ClassName??VO[] ??className??s = null;\r\n");
    sb.append("	try {\r\n");
    sb.append("		??ClassName??DMO dmo = new ??ClassName??DMO();\r\n");
    // isAnd is passed through unchanged; the generated BO leaves the meaning of the flag to the
    // DMO's queryByVO.
    sb.append("		??className??s = dmo.queryByVO(cond??ClassName??VO, isAnd);\r\n");
    sb.append("	}\r\n");
    sb.append("	catch (Exception e) {\r\n");
    sb.append("		reportException(e);\r\n");
    sb.append("		throw new RemoteException(\"??ClassName??Bean::queryByVO(??ClassName??VO cond??ClassName??VO, Boolean isAnd) Exception!\", e);\r\n");
    sb.append("	}\r\n");
    sb.append("	return ??className??s;\r\n");
    sb.append("}\r\n");
    return sb.toString();
  }
}
