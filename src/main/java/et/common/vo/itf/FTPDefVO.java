package et.common.vo.itf;

import et.common.vo.base.SuperVO;

import java.util.List;

/**
 * 类说明：ftp配置信息
 */
public class FTPDefVO extends SuperVO {

	/**
	 * Configuration of one FTP connection, keyed by ftpcode. The persistence hooks below all
	 * return null, so this class declares no table, key or relation of its own.
	 */
	private static final long serialVersionUID = -8528719795671813583L;
	private String ftpcode;   // ftp连接的唯一标识
	private String ftpdesc;		// --ftp描述
	
	private String hostaddr;	// --主机地址
	
	/**
	 * Kept as a String exactly as configured; it is not parsed or range-checked here.
	 */
	private String port;
	
	private String userid;
	/**
	 * Held and returned as given, in plain text; nothing here masks or encodes it.
	 */
	private String passwd;
	
	/**
	 * The two server paths are remote directories on the FTP host, and the two client paths are
	 * local directories; keep the direction of each pair straight when wiring transfers.
	 */
	private String serverinpath;// --ftp服务器上读取文件的路径
	private String serveroutpath; // --ftp服务器上输出文件的路径
	private String clientinpath;  // --从ftp服务器下载的文件存放到本地的目录
	private String clientoutpath;  // --生成的文件上传到ftp服务器的本地目录
	/**
	 * Returns null rather than an empty list, so callers must check for null before iterating.
	 */
	@Override
	public List<String> getForeignRelation() {
		return null;
	}

	@Override
	public String getPKFieldName() {
		return null;
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	/**
	 * Null means no table name is declared for this class.
	 */
	@Override
	public String getTableName() {
		return null;
	}

	
	/**
	 * @return the hostaddr
	 */
	public String getHostaddr() {
		return hostaddr;
	}

	/**
	 * @param hostaddr the hostaddr to set
	 */
	public void setHostaddr(String hostaddr) {
		this.hostaddr = hostaddr;
	}

	/**
	 * @return the port
	 */
	public String getPort() {
		return port;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(String port) {
		this.port = port;
	}


	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @return the passwd
	 */
	public String getPasswd() {
		return passwd;
	}

	/**
	 * @param passwd the passwd to set
	 */
	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	/**
	 * @return the ftpcode
	 */
	public String getFtpcode() {
		return ftpcode;
	}

	/**
	 * @param ftpcode the ftpcode to set
	 */
	public void setFtpcode(String ftpcode) {
		this.ftpcode = ftpcode;
	}

	/**
	 * @return the ftpdesc
	 */
	public String getFtpdesc() {
		return ftpdesc;
	}

	/**
	 * @param ftpdesc the ftpdesc to set
	 */
	public void setFtpdesc(String ftpdesc) {
		this.ftpdesc = ftpdesc;
	}

	/**
	 * @return the serverinpath
	 */
	public String getServerinpath() {
		return serverinpath;
	}

	/**
	 * @param serverinpath the serverinpath to set
	 */
	public void setServerinpath(String serverinpath) {
		this.serverinpath = serverinpath;
	}

	/**
	 * @return the serveroutpath
	 */
	public String getServeroutpath() {
		return serveroutpath;
	}

	/**
	 * @param serveroutpath the serveroutpath to set
	 */
	public void setServeroutpath(String serveroutpath) {
		this.serveroutpath = serveroutpath;
	}

	/**
	 * @return the clientinpath
	 */
	public String getClientinpath() {
		return clientinpath;
	}

	/**
	 * @param clientinpath the clientinpath to set
	 */
	public void setClientinpath(String clientinpath) {
		this.clientinpath = clientinpath;
	}

	/**
	 * @return the clientoutpath
	 */
	public String getClientoutpath() {
		return clientoutpath;
	}

	/**
	 * @param clientoutpath the clientoutpath to set
	 */
	public void setClientoutpath(String clientoutpath) {
		this.clientoutpath = clientoutpath;
	}


}
