/*
 * Generates the Java source of a remote EJB interface for one table. getFile fills the ??…??
 * placeholders of the header template from a map, appends a body of seven fixed data-access method
 * declarations named after the table's Java name, and wraps both in the shared marker and ender.
 */
package et.common.codeseed;

import et.common.vo.base.BusinessException;

import java.io.IOException;
import java.util.HashMap;

/**
 * 生成会话Bean的 Remote 接口 ??ClassName??(包 nc.bs.??PackageName??)。
 * SeedForHome 生成的 Home 接口的 create() 返回此类型, SeedForClient 生成的客户端代理调用这里声明的方法。
 */
public class SeedForRemote extends Seed
{
	public SeedForRemote(Table table, JavaFileManager.CodeSwitch codeSwitch)
	{
		super(table, codeSwitch);
	}

	@Override
	public String getFile(String packageName, String userName, String date) throws IOException, BusinessException
	{
		// Keys are the exact placeholder tokens that budFromTemplate replaces in the header text.
		HashMap map = new HashMap();
		map.put("??PackageName??", packageName);
		map.put("??UserName??", userName);
		map.put("??Date??", date);
		map.put("??ClassName??", table.getJavaName());

		StringBuffer sb = new StringBuffer();
		sb.append(getMarker()); //注释    在所有文件的开头是一样的
		sb.append(budFromTemplate(rawHeader(), map));
		// The body is appended without template substitution, so it builds type names directly
		// instead of using placeholders.
		sb.append(rawBody());
		sb.append(getEnder());
		return sb.toString();
	}

	//-------------------------------------------raw code start here
	private String rawHeader()
	{
		StringBuffer sb = new StringBuffer();
		// Generated lines end with CRLF.
		sb.append("package nc.bs.??PackageName??;\r\n");
		sb.append("\r\n");
		sb.append("import nc.vo.??PackageName??.*;\r\n");
		sb.append("/**\r\n");
		sb.append(" * ??ClassName??的Remote接口。\r\n");
		sb.append(" *\r\n");
		sb.append(" * 创建日期：(??Date??)\r\n");
		sb.append(" * @author：??UserName??\r\n");
		sb.append(" */\r\n");
		sb.append("public interface ??ClassName?? extends javax.ejb.EJBObject {\r\n");
		sb.append("\r\n");
		return sb.toString();
	}

	/**
	 * 与 SeedForClient 生成的客户桩一一对应的方法声明。
	 */
	private String rawBody() throws BusinessException
	{
		// E.g. Java name Corp gives CorpVO, so the first line reads CorpVO
		// findByPrimaryKey(nc.vo.pub.oid.OID key) throws java.rmi.RemoteException;
		String vo = table.getJavaName() + "VO";
		// Every declaration shares this throws clause, as methods of an EJB remote interface must
		// declare RemoteException.
		String ex = " throws java.rmi.RemoteException;\r\n";
		StringBuffer sb = new StringBuffer();
		sb.append(vo + " findByPrimaryKey(nc.vo.pub.oid.OID key)" + ex);
		sb.append("nc.vo.pub.oid.OID insert(" + vo + " vo, String pk_corp)" + ex);
		sb.append("nc.vo.pub.oid.OID[] insertArray(" + vo + "[] vos, String pk_corp)" + ex);
		sb.append("void update(" + vo + " vo)" + ex);
		sb.append("void delete(nc.vo.pub.oid.OID key)" + ex);
		sb.append(vo + "[] queryAll(int unitCode)" + ex);
		sb.append(vo + "[] queryByVO(" + vo + " condVO, boolean isAnd)" + ex);
		return sb.toString();
	}
}
