package et.common.vo.itf;

import et.common.property.XMLProperties;
import et.common.vo.base.SuperVO;

import java.util.HashMap;
import java.util.List;

public class InterfaceDefVO extends SuperVO {

	/**
	 * Interface definition read from interface.xml. Its constants map the display names of
	 * interface types to the keys of their configuration groups.
	 */
	private static final long serialVersionUID = -653422003918452734L;
	
	//xml名称
	public static String C0NFIG_FILE = "interface.xml";
	//接口配置-facetype类型
	public static String MANS = "手工";
	public static String UPLOADS = "上传";
	public static String TIMERS = "定时";
	public static String REALTIMES = "实时";
	public static String REALCALLS="实时调用";
	public static String THRIFTCALLS = "消息发送";
	public static String THRIFTRECEIVER = "消息接收";
	//接口配置分组
	public static String MANS_EL = "interfaces.mans";
	public static String UPLOADS_EL = "interfaces.uploads";
	public static String TIMERS_EL = "interfaces.timers";
	public static String REALTIMES_EL = "interfaces.realtimes";
	public static String REALCALLS_EL = "interfaces.realcalls";
	public static String THRIFTCALLS_EL = "interfaces.thriftcalls";
	public static String THRIFTRECEIVER_EL = "interfaces.thriftreceiver";
	/**
	 * Filled only in the static block and never changed afterwards.
	 */
	private static HashMap<String, String> typeMap = new HashMap<String,String>(); 
	//ftp配置分组
	public static String FTPS_EL = "interfaces.ftps";
	//消息接收配置
	public static String DEFAULT_LOG_PARH_EL = "interfaces.defaultlogpath";
	//接口配置默认项
	public static String DEFAULT_UPLOAD_PATH_EL = "interfaces.defaultUploadPath";
	public static String DEFAULT_FILE_MAXSIZE_EL = "interfaces.defaultMaxSize";
	
	//接口配置项默认值
	public static String DEFAULT_UPLOAD_PATH;
	public static String DEFAULT_FILE_MAXSIZE;
	
	static{
		//初始化属性
		XMLProperties prop = new XMLProperties(C0NFIG_FILE); 
		DEFAULT_UPLOAD_PATH=prop.getProperty(DEFAULT_UPLOAD_PATH_EL);
		DEFAULT_FILE_MAXSIZE = prop.getProperty(DEFAULT_FILE_MAXSIZE_EL);
		
		typeMap.put(MANS, "mans");
		typeMap.put(UPLOADS, "uploads");
		typeMap.put(TIMERS, "timers");
		typeMap.put(REALTIMES, "realtimes");
		typeMap.put(REALCALLS, "realcalls");
		typeMap.put(THRIFTCALLS, "thriftcalls");
		typeMap.put(THRIFTRECEIVER, "thriftreceiver");

	}
	/**
	 * Returns the short group name for a facetype display name, for example "定时" gives "timers".
	 * An unknown type or null gives null.
	 */
	public static String getTypeStr(String type){
		return typeMap.get(type);
	}
	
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

	@Override
	public String getTableName() {
		// This is the only persistence hook that returns a value, the table name itf_interface.
		return "itf_interface";
	}
	
	private String facetype   ;// 接口类型
	
	private  String facecode  ; // 接口编码                
	
	private String taskname;  // 任务名称 
	
	private String classname   ;//--实现类名称  
	
	private String enable    ; // --是否启用                
	
	// -------------文件上传----------------
	private String logfile ;   // --执行日志文件        
	
	private String filetype ;   // --文件类型             
	
	/**
	 * Defaults to 0 while unset. DEFAULT_FILE_MAXSIZE stays a String and is not copied into this
	 * field here.
	 */
	private  int maxsize ;  // --文件最大字节大小 
	
	private  String uploadpath ;    //--上传路径 
	
	private  String forwardURL;     //--转发访问
	
	// -------------任务定义----------------             
	private String firsttime   ;// -- 第一次执行时间       
	
	private String period      ;//  --执行周期间隔       
	
	private String lastruntime  ;// 上次执行时间
	
	private String runtype    ; // --运行方式 自行；等待。。。 
	
	
	// -------------实时接口定义----------------       
	private String callurl;  // --接口调用 远程url             
	
	private String callmethod   ;//--接口调用方法    
	
	// -----------ftp上传下载-------------------
	private String ftpcode  ;   // --ftpdef
	
	/**
	 * Set separately from ftpcode; nothing here keeps the two consistent.
	 */
	private FTPDefVO  ftpDefVO ;

	//-----------消息接收配置-----------------
	private String defaultlogpath;//--默认日志路径
	
	private String security ;
	/**
	 * @return the facetype
	 */
	public String getFacetype() {
		return facetype;
	}

	/**
	 * @param facetype the facetype to set
	 */
	public void setFacetype(String facetype) {
		this.facetype = facetype;
	}

	/**
	 * @return the facecode
	 */
	public String getFacecode() {
		return facecode;
	}

	/**
	 * @param facecode the facecode to set
	 */
	public void setFacecode(String facecode) {
		this.facecode = facecode;
	}

	/**
	 * @return the taskname
	 */
	public String getTaskname() {
		return taskname;
	}

	/**
	 * @param taskname the taskname to set
	 */
	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	/**
	 * @return the classname
	 */
	public String getClassname() {
		return classname;
	}

	/**
	 * @param classname the classname to set
	 */
	public void setClassname(String classname) {
		this.classname = classname;
	}

	/**
	 * @return the firsttime
	 */
	public String getFirsttime() {
		return firsttime;
	}

	/**
	 * @param firsttime the firsttime to set
	 */
	public void setFirsttime(String firsttime) {
		this.firsttime = firsttime;
	}

	/**
	 * @return the period
	 */
	public String getPeriod() {
		return period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * @return the enable
	 */
	public String getEnable() {
		return enable;
	}

	/**
	 * @param enable the enable to set
	 */
	public void setEnable(String enable) {
		this.enable = enable;
	}

	/**
	 * @return the logfile
	 */
	public String getLogfile() {
		return logfile;
	}

	/**
	 * @param logfile the logfile to set
	 */
	public void setLogfile(String logfile) {
		this.logfile = logfile;
	}

	

	/**
	 * @return the callurl
	 */
	public String getCallurl() {
		return callurl;
	}

	/**
	 * @param callurl the callurl to set
	 */
	public void setCallurl(String callurl) {
		this.callurl = callurl;
	}

	/**
	 * @return the callmethod
	 */
	public String getCallmethod() {
		return callmethod;
	}

	/**
	 * @param callmethod the callmethod to set
	 */
	public void setCallmethod(String callmethod) {
		this.callmethod = callmethod;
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
	 * @return the ftpDefVO
	 */
	public FTPDefVO getFtpDefVO() {
		return ftpDefVO;
	}

	/**
	 * @param ftpDefVO the ftpDefVO to set
	 */
	public void setFtpDefVO(FTPDefVO ftpDefVO) {
		this.ftpDefVO = ftpDefVO;
	}

	/**
	 * @return the defaultlogpath
	 */
	public String getDefaultlogpath() {
		return defaultlogpath;
	}

	/**
	 * @param defaultlogpath the defaultlogpath to set
	 */
	public void setDefaultlogpath(String defaultlogpath) {
		this.defaultlogpath = defaultlogpath;
	}

	/**
	 * @return the filetype
	 */
	public String getFiletype() {
		return filetype;
	}

	/**
	 * @param filetype the filetype to set
	 */
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	/**
	 * @return the maxsize
	 */
	public int getMaxsize() {
		return maxsize;
	}

	/**
	 * @param maxsize the maxsize to set
	 */
	public void setMaxsize(int maxsize) {
		this.maxsize = maxsize;
	}

	/**
	 * @return the uploadpath
	 */
	public String getUploadpath() {
		return uploadpath;
	}

	/**
	 * @param uploadpath the uploadpath to set
	 */
	public void setUploadpath(String uploadpath) {
		this.uploadpath = uploadpath;
	}

	/**
	 * @return the forwardURL
	 */
	public String getForwardURL() {
		return forwardURL;
	}

	/**
	 * @param forwardURL the forwardURL to set
	 */
	public void setForwardURL(String forwardURL) {
		this.forwardURL = forwardURL;
	}

	/**
	 * @return the lastruntime
	 */
	public String getLastruntime() {
		return lastruntime;
	}

	/**
	 * @param lastruntime the lastruntime to set
	 */
	public void setLastruntime(String lastruntime) {
		this.lastruntime = lastruntime;
	}

	/**
	 * @return the runtype
	 */
	public String getRuntype() {
		return runtype;
	}

	/**
	 * @param runtype the runtype to set
	 */
	public void setRuntype(String runtype) {
		this.runtype = runtype;
	}

	/**
	 * @return the security
	 */
	public String getSecurity() {
		return security;
	}

	/**
	 * @param security the security to set
	 */
	public void setSecurity(String security) {
		this.security = security;
	}

}
