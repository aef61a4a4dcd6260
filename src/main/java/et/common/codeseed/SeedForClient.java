/*
 * Generates Java source text for a client-side proxy class that forwards static calls to a remote
 * session bean for one table. getFile joins the parts in a fixed order: a shared marker, a header
 * that opens the class and declares a static cached bean field, eight method stubs, then the
 * shared ender. Each get method takes a fixed template from its matching raw method and swaps
 * ??Name?? placeholders for the package, date, user name and the table's Java name through
 * replaceAllSubString inherited from Seed. The generated getRemoteBean resolves a
 * ??ClassName??Home interface in nc.bs, the name SeedForHome emits, and the seven other stubs all
 * call through it.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SeedForClient extends Seed
{
	//public method
	public SeedForClient(Table table, JavaFileManager.CodeSwitch codeSwitch)
	{
		// Seed holds the table; the templates here read nothing from it but getJavaName().
		super(table, codeSwitch);
	}

	/**
	 * The marker must come first and the ender last, because every stub is a member of the class
	 * the header opens. The result is one string in which each template line ends with \r\n.
	 */
	@Override
	public String getFile(String packageName, String userName, String date) throws IOException, BusinessException
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getMarker()); //注释    在所有文件的开头是一样的
		sb.append(getHeader(packageName, userName, date));
		sb.append(getMethodGetRemoteBean(packageName, date));
		sb.append(getMethodFindByPrimaryKey(packageName, date));
		sb.append(getMethodInsert(packageName, date));
		sb.append(getMethodInsertArray(packageName, date));
		sb.append(getMethodUpdate(packageName, date));
		sb.append(getMethodDelete(packageName, date));
		sb.append(getMethodQueryAll(packageName, date));
		sb.append(getMethodQueryByVO(packageName, date));
		sb.append(getEnder());//最后的一个}    在所有文件的最后是一样的

		return sb.toString();
	}

	//---------------------------------------------------enclosed method
	String getHeader(String packageName, String userName, String date) throws BusinessException
	{
		// Placeholder keys are matched by exact text, so ??ClassName?? and ??className?? are
		// separate keys. userName is mapped only here, since only the header template carries
		// ??UserName??. Example: packageName "sales" and Java name "OrderInfo" give "package
		// nc.ui.sales;" and "public class OrderInfo_Client {".
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??UserName??", userName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String s = rawHeader();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		// HashMap iteration order is unspecified, so the replacements run in no fixed order; the
		// result does not depend on that order only while no substituted value itself contains
		// placeholder text.
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	String getMethodDelete(String packageName, String date) throws BusinessException
	{
		// The delete template uses only ??Date??; the package and class entries find nothing to
		// replace there.
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String s = rawMethodDelete();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	String getMethodFindByPrimaryKey(String packageName, String date) throws BusinessException
	{
		// Fills both the @return line nc.vo.??PackageName??.??ClassName??VO and the generated
		// signature that returns ??ClassName??VO.
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String s = rawMethodFindByPrimaryKey();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	String getMethodGetRemoteBean(String packageName, String date) throws BusinessException
	{
		// Unlike the header, this map adds the separately keyed ??className??, filled by
		// decapitalizeFirstChar, for the @param line of the template.
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());
		serverSideMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));

		// The template declares no m_beanRemote of its own; it depends on the field the header
		// emits, so both must keep the same name.
		String s = rawMethodGetRemoteBean();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	String getMethodInsert(String packageName, String date) throws BusinessException
	{
		// ??className?? is mapped here because the generated parameter name is built from it.
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());
		serverSideMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));

		String s = rawMethodInsert();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	/**
	 * Same substitution as getMethodInsert, but the generated stub takes a VO array and returns an
	 * OID array, with pk_corp passed through unchanged.
	 */
	String getMethodInsertArray(String packageName, String date) throws BusinessException
	{
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());
		serverSideMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));

		String s = rawMethodInsertArray();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	/**
	 * Only date, package and class placeholders occur in the queryAll template; the generated stub
	 * passes its int unitCode straight to the bean.
	 */
	String getMethodQueryAll(String packageName, String date) throws BusinessException
	{
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String s = rawMethodQueryAll();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	/**
	 * The generated parameter cond??ClassName??VO is built from ??ClassName??, so it is filled by
	 * this map.
	 */
	String getMethodQueryByVO(String packageName, String date) throws BusinessException
	{
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String s = rawMethodQueryByVO();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}

	/**
	 * ??className?? becomes the generated parameter name, used both in the signature and in the
	 * forwarded update call.
	 */
	String getMethodUpdate(String packageName, String date) throws BusinessException
	{
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());
		serverSideMap.put("??className??", decapitalizeFirstChar(table.getJavaName()));

		String s = rawMethodUpdate();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			s = replaceAllSubString(s, name, (String)serverSideMap.get(name));
		}
		return s;
	}


	//-------------------------------------------raw code start here
	private String rawHeader()
	{
		StringBuffer sb = new StringBuffer();
		// The nc.ui, nc.bs and nc.vo packages all take the same ??PackageName??. The nc.bs and
		// nc.vo wildcard imports let the generated stubs name the bean, home and VO types without
		// qualification.
		sb.append("package nc.ui.??PackageName??;\r\n");
		sb.append("\r\n");
		sb.append("import java.util.*;\r\n");
		sb.append("import nc.bs.pub.*;\r\n");
		sb.append("import nc.vo.pub.*;\r\n");
		sb.append("import nc.ui.pub.*;\r\n");
		sb.append("import nc.bs.??PackageName??.*;\r\n");
		sb.append("import nc.vo.??PackageName??.*;\r\n");
		sb.append("/**\r\n");
		sb.append(" * ??ClassName??的客户端代理类。\r\n");
		sb.append("\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @author：??UserName??\r\n");
		sb.append(" */\r\n");
		// The class is left open here; the method stubs follow inside it before the ender closes
		// it.
		sb.append("public class ??ClassName??_Client {\r\n");
		// m_beanRemote starts as null and is filled on first use by the generated getRemoteBean.
		sb.append("\tprivate static ??ClassName?? m_beanRemote=null;\r\n");
		sb.append("\r\n");

		return sb.toString();
	}

	private String rawMethodDelete()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * delete()方法的客户桩。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param key nc.vo.pub.oid.OID\r\n");
		sb.append(" */\r\n");
		sb.append("public static void delete(nc.vo.pub.oid.OID key) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\tgetRemoteBean().delete(key);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodFindByPrimaryKey()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * findByPrimaryKey()方法的客户桩。\r\n");
		sb.append("\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @return nc.vo.??PackageName??.??ClassName??VO\r\n");
		sb.append(" * @param key nc.vo.pub.oid.OID\r\n");
		sb.append(" */\r\n");
		sb.append("public static ??ClassName??VO findByPrimaryKey(nc.vo.pub.oid.OID key) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\treturn getRemoteBean().findByPrimaryKey(key);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodGetRemoteBean()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * getBean()方法的客户桩。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param ??className?? nc.bs.??PackageName??.??ClassName??Home\r\n");
		sb.append(" */\r\n");
		sb.append("private static ??ClassName?? getRemoteBean() throws Exception {\r\n");
		sb.append("\r\n");
		// Looks up the home and calls create() only while the cache is null, so later calls reuse
		// the same bean instance.
		sb.append("\tif(m_beanRemote==null){\r\n");
		// The lookup passes the bean's class literal and a name formed by prefixing UF to the
		// class name; the cast relies on the ??ClassName??Home interface being reachable through
		// the nc.bs import.
		sb.append("\t\t??ClassName??Home home = (??ClassName??Home) BeanFinder.getBeanHome(??ClassName??.class, \"UF??ClassName??\");\r\n");
		sb.append("\t\tm_beanRemote = home.create();\r\n");
		sb.append("\t}\r\n");
		sb.append("\treturn m_beanRemote;\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodInsert()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * insert()方法的客户桩。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param ??className?? nc.vo.??PackageName??.??ClassName??VO\r\n");
		sb.append(" */\r\n");
                // The parameter is ??className?? with a trailing s, and the forwarded call on the
                // next template line uses the same spelling, so the two must change together.
                sb.append("public static nc.vo.pub.oid.OID insert(??ClassName??VO ??className??s, String pk_corp) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\treturn getRemoteBean().insert(??className??s, pk_corp);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodInsertArray()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * insertArray()方法的客户桩。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param ??className?? nc.vo.??PackageName??.??ClassName??VO[]\r\n");
		sb.append(" */\r\n");
                sb.append("public static nc.vo.pub.oid.OID[] insertArray(??ClassName??VO[] ??className??, String pk_corp) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\treturn getRemoteBean().insertArray(??className??, pk_corp);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodQueryAll()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * queryAll()方法的客户桩。\r\n");
		sb.append("\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @return nc.vo.??PackageName??.??ClassName??VO[]\r\n");
		sb.append(" * @param unitCode int\r\n");
		sb.append(" */\r\n");
		sb.append("public static ??ClassName??VO[] queryAll(int unitCode) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\treturn getRemoteBean().queryAll(unitCode);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodQueryByVO()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * queryByVO()方法的客户桩。\r\n");
		sb.append("\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @return nc.vo.??PackageName??.??ClassName??VO[]\r\n");
		sb.append(" * @param ??className??VO nc.vo.??PackageName??.??ClassName??VO\r\n");
		sb.append(" * @param isAnd boolean 以与条件查询还是以或条件查询\r\n");
		sb.append(" */\r\n");
		sb.append("public static ??ClassName??VO[] queryByVO(??ClassName??VO cond??ClassName??VO, boolean isAnd) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\treturn getRemoteBean().queryByVO(cond??ClassName??VO, isAnd);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}

	private String rawMethodUpdate()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("/**\r\n");
		sb.append(" * update()方法的客户桩。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @param ??className?? nc.vo.??PackageName??.??ClassName??VO\r\n");
		sb.append(" */\r\n");
		sb.append("public static void update(??ClassName??VO ??className??) throws Exception {\r\n");
		sb.append("\r\n");
		sb.append("\tgetRemoteBean().update(??className??);\r\n");
		sb.append("}\r\n");

		return sb.toString();
	}
}
