/*
 * Generates the source of a session-bean home interface for one table. getFile joins the shared
 * marker, a header that opens ??ClassName??Home extends javax.ejb.EJBHome in nc.bs.<package>, a
 * body declaring create(), and the shared ender. Both sections fill their templates by
 * substituting the package name and the table's Java name.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SeedForHome extends Seed
{
	//public method
	public SeedForHome(Table table, JavaFileManager.CodeSwitch codeSwitch)
	{
		super(table, codeSwitch);
	}

	@Override
	public String getFile(String packageName, String userName, String date) throws IOException, BusinessException
	{
		// The body must sit between the header and the ender, since create() is a member of the
		// interface the header opens.
		StringBuffer body = new StringBuffer();
		body.append(getMarker()); //注释    在所有文件的开头是一样的
		body.append(getHeader(packageName, userName, date));
		body.append(getBody(packageName));
		body.append(getEnder());

		return body.toString();
	}

	//---------------------------------------------------enclosed method
	String getBody(String packageName) throws BusinessException
	{
		// Only these two placeholders occur in the body template. Example: packageName "sales" and
		// Java name "OrderInfo" yield "nc.bs.sales.OrderInfo create() throws ...".
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String methodBusinessLogic = rawBody();

		Set keySet = serverSideMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext())
		{
			String name = (String)iterator.next();
			methodBusinessLogic = replaceAllSubString(methodBusinessLogic, name, (String)serverSideMap.get(name));
		}
		return methodBusinessLogic;
	}

	String getHeader(String packageName, String userName, String date) throws BusinessException
	{
		HashMap serverSideMap = new HashMap();
		serverSideMap.put("??PackageName??", packageName);
		serverSideMap.put("??Date??", date);
		serverSideMap.put("??ClassName??", table.getJavaName());

		String s = rawHeader();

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
	private String rawBody()
	{
		StringBuffer body = new StringBuffer();
		body.append("/**\r\n");
		body.append(" * create method for a session bean\r\n");
		body.append(" *\r\n");
		body.append(" * @return nc.bs.??PackageName??.??ClassName??\r\n");
		body.append(" * @exception javax.ejb.CreateException 异常说明。\r\n");
		body.append(" * @exception java.rmi.RemoteException 异常说明。\r\n");
		body.append(" */\r\n");
		// The return type is fully qualified, so the generated interface needs no import to reach
		// the bean type.
		body.append("nc.bs.??PackageName??.??ClassName?? create() throws javax.ejb.CreateException, java.rmi.RemoteException;\r\n");

		return body.toString();
	}

	private String rawHeader()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("package nc.bs.??PackageName??;\r\n");
		sb.append("\r\n");
		sb.append("/**\r\n");
		sb.append(" * This is a Home interface for the Session Bean\r\n");
		sb.append(" */\r\n");
		// The interface is left open for the create() declaration. Its name is the type the
		// generated client casts its BeanFinder lookup to.
		sb.append("public interface ??ClassName??Home extends javax.ejb.EJBHome {\r\n");
		sb.append("\r\n");

		return sb.toString();
	}
}
