/*
 * Generates Java source files for one database table from Seed templates, writes them under
 * package-derived directories and can import them into a workspace. setInfo must run first: it
 * validates and stores the package name, user name and output root, and creates the three output
 * directories. Setters switch flags on one shared CodeSwitch instance, which toFiles passes to
 * every Seed it builds. toFiles then renders each template, writes the files that the primary key,
 * child tables, flags and server type allow, and, when isToWorkspace is set, calls importFiles,
 * which first rebuilds the workspace class path.
 */
package et.common.codeseed;

import com.ibm.ivj.util.base.ImportCodeSpec;
import com.ibm.ivj.util.base.IvjException;
import com.ibm.ivj.util.base.Project;
import com.ibm.ivj.util.base.ToolEnv;
import com.ibm.ivj.util.base.Workspace;

import et.common.vo.base.BusinessException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * <B>概述: </B>
 * <BR>
 * 　　管理Java文件
 */
public class JavaFileManager {
	/**
	 * Set only through setPackageName, so it always starts with a lower-case letter and ends with
	 * a letter or digit.
	 */
	private String packageName;
	private String userName;
	/**
	 * Cached on the first getDate call; later calls return the same string.
	 */
	private String date;
	/**
	 * After setFileDir this always ends with File.separator, so paths can be appended directly.
	 */
	private String fileDir;
	private String packageDir;
	/**
	 * Derived in setInfo; each ends with File.separator, and writeFile relies on that because it
	 * simply concatenates the path and the file name.
	 */
	private String bsDir, voDir, uiDir;
	/**
	 * Plain int codes compared with the server field; in toFiles only WEBSPHERE changes which
	 * files are written and imported.
	 */
	public class ServerType {
		public final static int MIDDLE_WARE=0;
		public final static int WEBSPHERE=1;
		public final static int WEBLOGIC=2;
	}
	/**
	 * One instance is handed to every Seed in toFiles, so toFiles forcing isVOCircularlyAccessible
	 * to true stays in effect for later tables.
	 */
	public class CodeSwitch{
		public boolean hasBO = false;
		public boolean hasDMO = true;
		public boolean hasFindByPK = false;
		public boolean hasQueryAll = false;
		public boolean hasQueryByVO = false;
		public boolean hasInsertArray = true;  
		public boolean voHasCloneMethod = true;
		public boolean voHasFieldObjects = true;
		public boolean isVOCircularlyAccessible = false;
		
	}
	/**
	 * With the default MIDDLE_WARE, no Home, remote or client file is written.
	 */
	int server=ServerType.MIDDLE_WARE;
	CodeSwitch codeSwitch = new CodeSwitch();
	boolean isToWorkspace=true; 
public JavaFileManager() {
	super();
	}
String getBsDir() {
	return bsDir;
}
/**
 * Uses the default locale's date format, created once and reused.
 */
String getDate() {
	if(date==null){
		date = DateFormat.getDateInstance().format(new Date());
	}
	return date;
}
public String getPackageName() {
	return packageName;
}
public int getServerType() {
	return server;
}
String getUiDir(){
	return uiDir;
}
String getUserName() {
	if(userName==null){
		userName = new String("NC Code Generator");
	}
	return userName;
}
String getVoDir() {
	return voDir;
}
/**
 * Returns quietly if no workspace connection is made or the class path setup throws; import errors
 * are printed, not rethrown.
 */
private void importFiles(String[] allFiles) {
	Workspace workspace = null;
	workspace  =	ToolEnv.connectToWorkspace();
	if(workspace==null){
		System.out.println("不能关联‘工作台’");
		return;
	}
	//给工作台设置环境。
	try{
		setUpWorkEnv(workspace);
	}catch(Exception ivjE){
	     ivjE.printStackTrace();
	     return;
	}
	//开始导入生成的文件。
	try {
		// The target project is the one that owns the loaded package "et.bs." followed by the
		// package name.
		String pkgName = "et.bs."+getPackageName();
		Project proj = workspace.loadedPackageNamed(pkgName).getProject();
		ImportCodeSpec icSpec = new ImportCodeSpec();
		icSpec.setDefaultProject(proj);
		icSpec.setJavaFiles(allFiles);
		workspace.importData(icSpec);
	}catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * 使用 StringBuffer 来替换 String 中的所有子 String。
 * @param baseStr java.lang.String
 * @param seekedStr java.lang.String
 * @param replacedStr java.lang.String
 */
private String replaceAllSubString(String baseStr, String seekedStr, String replacedStr){
	int seekedStrLen = seekedStr.length();
	int baseStrLen = baseStr.length();
	StringBuffer newStrBuf = new StringBuffer();
	int i=0;
	while(i<baseStrLen){
		// A match consumes the whole sought string, so matches never overlap: replacing "aa" with
		// "b" in "aaa" gives "ba".
		if (baseStr.startsWith(seekedStr,i)){
			newStrBuf = newStrBuf.append(replacedStr);
			i=i+seekedStrLen;
			continue;
		}
		newStrBuf = newStrBuf.append(baseStr.charAt(i));
		i++;
	}
	return newStrBuf.toString();
}
public void setBSHasFindByPK(boolean hasFindByPK) {
	this.codeSwitch.hasFindByPK = hasFindByPK;
}
public void setBSHasInsertArray(boolean hasInsertArray) {
	this.codeSwitch.hasInsertArray = hasInsertArray;
}
public void setBSHasQueryAll(boolean HasQueryAll) {
	this.codeSwitch.hasQueryAll = HasQueryAll;
}
public void setBSHasQueryByVO(boolean HasQueryByVO) {
	this.codeSwitch.hasQueryByVO = HasQueryByVO;
}
/**
 * Null is rejected. An empty string makes substring throw StringIndexOutOfBoundsException. "/out"
 * becomes "/out/".
 */
private void setFileDir(String newFileDir) throws BusinessException {
	if (newFileDir==null){
		throw new BusinessException("File dir cannot be null!");
	}
	fileDir = newFileDir;
	if (!(fileDir.substring(fileDir.length()-1).equals(File.separator))){
		fileDir = fileDir+File.separator;
	}
}
public void setHasBO(boolean Yes) {
	codeSwitch.hasBO= Yes;
}
public void setHasDMO(boolean flag) {
	codeSwitch.hasDMO= flag;
}
public void setImportToWorkspace(boolean isToWorkspace) {
	this.isToWorkspace = isToWorkspace;
}
/**
 * Must run before toFiles, which relies on the package name and the three directories set here.
 * The bs, vo and ui directories are created here, so WEBSPHERE output can be written to the ui
 * directory.
 */
public void setInfo(String greatGrandDir, String packageName, String userName) throws BusinessException {
	setFileDir(greatGrandDir);
	setPackageName(packageName);
	setUserName(userName);		
	// replaceAllSubString matches ".bs." literally, so only the literal segment is replaced.
	String pkgStr4VO = replaceAllSubString(packageName,".bs.",".vo.");
	String pkgStr4UI = replaceAllSubString(packageName,".bs.",".ui.");
	// Example with "/" as separator: root "/out/" and package "a.bs.b" give bsDir "/out/a/bs/b/",
	// voDir "/out/a/vo/b/", uiDir "/out/a/ui/b/". Without ".bs." all three are the same directory.
	bsDir = fileDir+replaceAllSubString(packageName,".",File.separator)+File.separator;
	voDir = fileDir+replaceAllSubString(pkgStr4VO,".",File.separator)+File.separator;
	uiDir = fileDir+replaceAllSubString(pkgStr4UI,".",File.separator)+File.separator;
	File directory = null;
	//File目录创建中，布尔型返回值表示目录创建的成功与否。
	directory = new File(bsDir);
	// mkdirs also creates missing parents; its result is ignored, so an existing directory is
	// fine.
	directory.mkdirs();
	directory = new File(voDir);
	directory.mkdirs();
	directory = new File(uiDir);
	directory.mkdirs();
}
public void setIsVOCircularlyAccessible(boolean Yes) {
	codeSwitch.isVOCircularlyAccessible = Yes;
}
/**
 * Null throws NullPointerException, and empty throws StringIndexOutOfBoundsException from
 * charAt(0). "Demo" and "demo." are both rejected.
 */
private void setPackageName(String newPackageName) throws BusinessException {
	if(!(Character.isLowerCase(newPackageName.charAt(0)))){
		throw new BusinessException("package name should be lower case letter");
	}
	if(!(Character.isLetterOrDigit(newPackageName.charAt(newPackageName.length()-1)))){
		throw new BusinessException("Package name against rule!");
	}else{
		packageName = newPackageName;
	}
}
public void setServerType(int serverType) {
	server = serverType;
}
/**
 * Replaces the workspace class path with its current entries followed by one resource directory
 * per project.
 */
private static void setUpWorkEnv(Workspace wk) throws IvjException {

	Object entries[] = null;
	java.lang.String ivjLclp = null;
	Object ivjMyCP[] = null;

	entries = wk.getClassPathEntries();
	//prl 是工作台上关联的所有工作间。
	Project prl[] = wk.getProjects();
	// Existing entries fill indexes 0 to entries.length-1; project paths follow at
	// i+entries.length.
	ivjMyCP = new Object[prl.length+entries.length];
	
	for (int k = 0; k < entries.length; k++) {
		ivjMyCP[k] = entries[k];
	}
	String executePath = System.getProperty("user.dir");
	// Two lastIndexOf cuts drop the last two path components: "/a/b/c" gives "/a", so a project
	// named P maps to "/a/project_resources/P".
	String parentPath = executePath.substring(0,executePath.lastIndexOf(File.separatorChar));
	parentPath =parentPath.substring(0,parentPath.lastIndexOf(File.separatorChar));
	
	for (int i = 0; i < prl.length; i++) {
		Project prl_i_ = prl[i];
		ivjLclp = (java.lang.String)parentPath+File.separator+"project_resources"+
						File.separator+prl_i_.getName();
					
		ivjMyCP[i+entries.length] = ivjLclp;
	}

	wk.setClassPath(ivjMyCP);
	return;
}
private void setUserName(String newUserName) {
	userName = newUserName;
}
public void setVOHasCloneMethod(boolean HasCloneMethod) {
	codeSwitch.voHasCloneMethod = HasCloneMethod;
}
public void setVOHasFieldObjects(boolean VOHasFieldObjects) {
	codeSwitch.voHasFieldObjects = VOHasFieldObjects;
}
/**
 * Requires setInfo to have run, since the package name and directories come from it.
 */
public void toFiles(Table table) throws BusinessException, IOException {

	System.out.println("=================================================");
	System.out.println("正准备为表"+table.getName()+"生成Java类...");
	System.out.println("---------------------------------");
	// Only a warning; generation goes on, but the BO and DMO blocks below are skipped.
	if(!table.hasPrimaryKey()){
		System.out.println("本程序不能为没有主键的表生成BO和DMO。");
	}
	Seed dmoTemplate=null;
	Seed boTemplate=null;
	Seed voTemplateOfH=null;
	Seed voTemplateOfI=null; 
	Seed voTemplateOfA=null; 
	Seed homeTemplate=null;
	Seed remoteTemplate=null;
	Seed clientTemplate=null;
	
	if(table.hasChildTable()){
		// Changes the shared flag itself, not a copy, so it stays true afterwards.
		if(!codeSwitch.isVOCircularlyAccessible){
			System.out.println("生成的母子表VO继承了CircularlyAccessibleValueObject!");
			codeSwitch.isVOCircularlyAccessible=true;	
		}
		dmoTemplate = new SeedForAggregatedDMO(table, codeSwitch);
		boTemplate = new SeedForAggregatedBO(table, codeSwitch);
		//item vo template from the first child table
		Iterator chIter = table.getChildTables().iterator();
		Table childTable = (Table)chIter.next();
		voTemplateOfI = new SeedForVO(childTable, codeSwitch);
		voTemplateOfA = new SeedForAggregatedVO(table, codeSwitch);
	}else{
		dmoTemplate = new SeedForDMO(table, codeSwitch);
		boTemplate = new SeedForBO(table, codeSwitch);
	}
	//voTemplateOfH for header vo
	voTemplateOfH = new SeedForVO(table, codeSwitch);
	homeTemplate = new SeedForHome(table, codeSwitch);
	remoteTemplate = new SeedForRemote(table, codeSwitch);
	clientTemplate = new SeedForClient(table, codeSwitch);
	
	//Become Java class! 
	String dmoCode=null;
	String boCode=null;
	String vohStr=null;
	String voiStr=null;
	String voaStr=null;
	String homeCode=null;
	String remoteCode=null;
	String clientCode=null;
	//BO and DMO 需要表示该表有主键。
	if(table.hasPrimaryKey()){
		// The casts require the aggregated seeds to be subtypes of SeedForBO and SeedForDMO;
		// otherwise a ClassCastException is thrown.
		boCode = ((SeedForBO)boTemplate).getFile(getPackageName(),
							 getUserName(),
							 getDate());
		dmoCode = ((SeedForDMO)dmoTemplate).getFile(getPackageName(),
							 getUserName(),
							 getDate());
	}	
	vohStr = voTemplateOfH.getFile(getPackageName(),
						 getUserName(),
						 getDate());
	if(table.hasChildTable()){
		voiStr = voTemplateOfI.getFile(getPackageName(),
						 getUserName(),
						 getDate());
		voaStr = voTemplateOfA.getFile(getPackageName(),
						 getUserName(),
						 getDate()); 
	}
	homeCode = homeTemplate.getFile(getPackageName(),
						 getUserName(),
						 getDate());	
	remoteCode = remoteTemplate.getFile(getPackageName(),
						 getUserName(),
						 getDate());	
	clientCode = clientTemplate.getFile(getPackageName(),
						 getUserName(),
						 getDate());	

	// A DMO file needs both a primary key and hasDMO; a BO file needs a primary key and hasBO.
	if(table.hasPrimaryKey()){
		if(codeSwitch.hasDMO)
			writeFile(getBsDir(),table.getJavaName()+"DMO.java",dmoCode);
		if(codeSwitch.hasBO)
			writeFile(getBsDir(),table.getJavaName()+"BO.java",boCode);
	}
	if(table.hasChildTable()){
		//rename the header and item VO classes
		vohStr = voTemplateOfH.replaceAllSubString(vohStr,table.getJavaName()+"VO",table.getJavaName()+"HeaderVO");
		Iterator chIter = table.getChildTables().iterator();
		Table childTable = (Table)chIter.next();
		voiStr = voTemplateOfI.replaceAllSubString(voiStr,childTable.getJavaName()+"VO",table.getJavaName()+"ItemVO");
		// The aggregated VO takes the plain "VO.java" name, and the header and item VOs get their
		// own names.
		writeFile(getVoDir(), table.getJavaName()+"VO.java", voaStr);
		writeFile(getVoDir(), table.getJavaName()+"HeaderVO.java", vohStr);
		writeFile(getVoDir(), table.getJavaName()+"ItemVO.java", voiStr);
	}else
		writeFile(getVoDir(), table.getJavaName()+"VO.java", vohStr);
		
	if(server==ServerType.WEBSPHERE){
		writeFile(getBsDir(),table.getJavaName()+"Home.java",homeCode);	
		// The remote class file is named after the table's Java name alone; the client goes to the
		// ui directory.
		writeFile(getBsDir(),table.getJavaName()+".java",remoteCode);
		writeFile(getUiDir(),table.getJavaName()+"_Client.java",clientCode);
	}
	System.out.println("---------------------------------");
	System.out.println("已将Java文件写入到指定目录中.");
	
	System.out.println("---------------------------------");
	//Below is the code for importing.
	if(isToWorkspace){
		// The import list rebuilds the paths from the same naming rules used for writing above.
		ArrayList allFiles = new ArrayList(); 
		String path= getBsDir();
		allFiles.add(path+table.getJavaName()+"DMO.java");
		if(table.hasChildTable()){
			allFiles.add(getVoDir()+table.getJavaName()+"VO.java");
			allFiles.add(getVoDir()+table.getJavaName()+"HeaderVO.java");
			allFiles.add(getVoDir()+table.getJavaName()+"ItemVO.java");
		}else{
			allFiles.add(getVoDir()+table.getJavaName()+"VO.java");
		}
		if(codeSwitch.hasBO)
			allFiles.add(path+table.getJavaName()+"BO.java");
		if(server==ServerType.WEBSPHERE){
			allFiles.add(path+table.getJavaName()+"Home.java");
			allFiles.add(path+table.getJavaName()+".java");
			String ui_path= getUiDir();		
			allFiles.add(ui_path+table.getJavaName()+"_Client.java");
		}
		//Collection to Array.
		String[] sAllFiles = new String[allFiles.size()];
		for(int i=0;i<allFiles.size();i++)
			sAllFiles[i]=(String)allFiles.get(i);
		importFiles(sAllFiles);
		System.out.println("---------------------------------");
		System.out.println("已将Java文件导入进工作区.");
	}
	System.out.println("---------------------------------");
	System.out.println("生成代码的工作顺利结束.");
	System.out.println("=================================================");
}
/**
 * FileWriter overwrites any existing file of that name.
 */
private void writeFile(String path, String fileName, String fileContent) 
	throws IOException{
	
	BufferedWriter outCode=null;
	outCode = new BufferedWriter(new FileWriter(path+fileName));
	outCode.write(fileContent);
	outCode.flush();
}
}
