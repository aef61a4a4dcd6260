/*
 * Maintains the interface and FTP definitions kept in one XML properties file, using dotted keys
 * of the form "<type element>.<code>.<field>". Each request handler takes a value object and a
 * JSONObject of request fields. It changes the properties through the private update/delete
 * helpers or their FTP counterparts, persists them with saveProperties, and replies with a list
 * that starts with the object or objects, then "true" or "false", then a message. Reads rebuild
 * value objects by listing the child codes under each type element and fetching each field by key.
 * Every read, write, delete and save goes through the single properties field.
 */
package et.common.bc.itf;

import et.common.bc.CPageListSuperBO;
import et.common.property.XMLProperties;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.itf.FTPDefVO;
import et.common.vo.itf.InterfaceDefVO;
import et.wjpservice.xml.project.Levenshtein;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONObject;

/***
 * 
 * 接口管理界面
 *
 */
public class CInterfaceDEfBO extends CPageListSuperBO{
	/**
	 * Loaded once per instance from the config file named by InterfaceDefVO, and shared by every
	 * method below.
	 */
	private XMLProperties properties = new XMLProperties(InterfaceDefVO.C0NFIG_FILE);
	/**
	 * Maps the type keys the page sends in the JSON "type" field to the type labels stored as
	 * facetype. insertinterface, updateinterface and interfacedelete look types up through it, and
	 * a key missing from the map yields null. A new map is built on each call.
	 */
	public HashMap<String,String> interfacetype(){//将接口类型列表栏中的接口对应于相关type,以便保存于xml文件
		
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("mans","手工");
		map.put("uploads","上传");
		map.put("times","定时");
		map.put("realtimes","实时");
		map.put("realcalls","实时调用");
		map.put("thriftcalls","消息发送");
		map.put("thriftreceiver","消息接收");
		
		return map;
		
	}

	///若手改config
	public String getpath(String path){
		// Returns the raw value for any dotted key, with no type prefix added.
		String value = properties.getProperty(path);
		return value;
		
	};
	/**
	 * Writes one interface definition under "<type element>.<facecode>." and saves. The type picks
	 * the element and any extra fields: timers add firsttime and period, realcalls add callurl and
	 * callmethod, uploads add filetype, maxsize and uploadpath. The common fields follow for every
	 * type. Facetype must be non-null, because each branch calls trim() on it. Example: code "A1"
	 * of the uploads type gives keys such as "<UPLOADS_EL>.A1.maxsize".
	 */
	private void update(InterfaceDefVO ivo) throws Exception{
		String key = "";
		if(ivo.getFacetype().trim().equals(InterfaceDefVO.MANS)){
			key=InterfaceDefVO.MANS_EL+"."+ivo.getFacecode()+".";
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.TIMERS)){//若是定时类型，则对节点进行设置
			key=InterfaceDefVO.TIMERS_EL+"."+ivo.getFacecode()+".";
			properties.setProperty(key+"firsttime", ivo.getFirsttime());
			properties.setProperty(key+"period", ivo.getPeriod());
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.REALTIMES)){
			key=InterfaceDefVO.REALTIMES_EL+"."+ivo.getFacecode()+".";
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.REALCALLS)){
			key=InterfaceDefVO.REALCALLS_EL+"."+ivo.getFacecode()+".";
			properties.setProperty(key+"callurl", ivo.getCallurl());
			properties.setProperty(key+"callmethod", ivo.getCallmethod());
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.THRIFTCALLS)){
			key=InterfaceDefVO.THRIFTCALLS_EL+"."+ivo.getFacecode()+".";
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.THRIFTRECEIVER)){
			key=InterfaceDefVO.THRIFTRECEIVER_EL+"."+ivo.getFacecode()+".";
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.UPLOADS)){
			key=InterfaceDefVO.UPLOADS_EL+"."+ivo.getFacecode()+".";
			properties.setProperty(key+"filetype", ivo.getFiletype());
			// maxsize is numeric on the value object, so it becomes text before storing, and
			// selectallinterface parses it back. Example: 2048 is stored as "2048".
			String maxsize = ivo.getMaxsize()+"";
			properties.setProperty(key+"maxsize", maxsize);
			properties.setProperty(key+"uploadpath", ivo.getUploadpath());
			}
		// The trailing dot on key lets each field name be appended directly.
		properties.setProperty(key+"taskname", ivo.getTaskname());
		properties.setProperty(key+"classname", ivo.getClassname());
		properties.setProperty(key+"ftpcode", ivo.getFtpcode());
		properties.setProperty(key+"enable", ivo.getEnable());
		properties.setProperty(key+"logfile", ivo.getLogfile());
		// Saving here means every update() call persists at once, including each one made inside
		// the onSave loop.
		properties.saveProperties();



	}
	//保存日志默认路径，上传默认路径,上传文件默认文件限制大小
	public ArrayList<Object> updatepath(SuperVO headvo,JSONObject webInfos){
		// Stores the three page-wide defaults from webInfos under fixed "interfaces." keys and
		// saves. No exception is caught here, so a failure propagates instead of producing a
		// "false" reply.
		ArrayList list = new ArrayList();
		String logpath = webInfos.getString("logpath");
		String uploadpath=webInfos.getString("uploadpath");
		String maxsize = webInfos.getString("maxsize");
		properties.setProperty("interfaces.defaultlogpath", logpath);
		properties.setProperty("interfaces.defaultUploadPath", uploadpath);
		properties.setProperty("interfaces.defaultMaxSize", maxsize);
		properties.saveProperties();
		list.add(headvo);
		list.add("true");
		list.add("修改成功");
		return list;


	}
	//添加备选接口中的其中一个
	public ArrayList<Object> insertinterface(SuperVO headvo, JSONObject webInfos){
		// Adds one interface from the page's form object. The JSON type key is translated through
		// interfacetype() before update() picks the storage element. An unrecognised key therefore
		// gives a null facetype, the trim() in update throws, and the catch returns the "false"
		// reply.
		ArrayList list = new ArrayList();
		InterfaceDefVO ivo = (InterfaceDefVO)headvo;
		HashMap<String,String> map = interfacetype();
		String facetype = map.get(webInfos.getString("type"));
		ivo.setFacetype(facetype);

		try {
			update(ivo);
			list.add(ivo);
			list.add("true");
			list.add("添加成功");
		} catch (Exception e) {
			log.error("添加失败", e);
			list.add(headvo);
			list.add("false");
			list.add("添加失败");

		}


		return list;
	}
	//点击修改号接口页面时的修改
	public ArrayList<Object> updateinterface(SuperVO headvo,JSONObject webInfos){
		// Re-saves an edited interface, with type and code from webInfos overriding the form
		// object. Only the exact string "true" becomes "是"; any other value, including "True",
		// becomes "否".
		ArrayList list = new ArrayList();
		HashMap<String,String> map = interfacetype();
		String type=webInfos.getString("type");
		String code=webInfos.getString("code");
		String able=webInfos.getString("enable");
		String enable=null;
		if(able.equals("true")){
			enable="是";
		}else{
			enable="否";
		}
		String intertype=map.get(type);
		InterfaceDefVO ivo = (InterfaceDefVO)headvo;
		ivo.setFacetype(intertype);
		ivo.setFacecode(code);
		ivo.setEnable(enable);
		try {
			// update() writes under the code from webInfos, so a changed code adds a new entry and
			// does not remove the one under the old code.
			update(ivo);
			list.add(headvo);
			list.add("true");
			list.add("修改成功");
		} catch (Exception e) {
			log.error("修改失败", e);
			list.add(headvo);
			list.add("false");
			list.add("修改失败");

		}


		return list;
	}
	//删除接口
	public ArrayList<Object> interfacedelete(SuperVO headvo, JSONObject webInfos){
		// Removes one interface by type key and code. The fresh value object carries only those
		// two fields because delete() reads nothing else.
		ArrayList list = new ArrayList();
		String type=webInfos.getString("type");
		String name=webInfos.getString("code");
		HashMap<String,String> map = interfacetype();
		String intertype=map.get(type);
		InterfaceDefVO ivo = new InterfaceDefVO();
		ivo.setFacetype(intertype);
		ivo.setFacecode(name);
		try {
			// delete() does not call saveProperties itself, unlike update().
			delete(ivo);
			list.add(ivo);
			list.add("true");
			list.add("删除成功");
		} catch (Exception e) {
			log.error("删除失败", e);
			list.add(ivo);
			list.add("false");
			list.add("删除失败");

		}
		return list;
	}
	/**
	 * Passes the subtree key "<type element>.<facecode>" to deleteProperty; unlike update's
	 * prefix, it has no trailing dot. Facetype must be non-null because of trim(). Nothing is
	 * saved here; onSave saves once after its loop.
	 */
	private void delete(InterfaceDefVO ivo) throws Exception {

		
		String key = "";
		if(ivo.getFacetype().trim().equals(InterfaceDefVO.TIMERS)){
			key=InterfaceDefVO.TIMERS_EL+"."+ivo.getFacecode();
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.REALTIMES)){
			key=InterfaceDefVO.REALTIMES_EL+"."+ivo.getFacecode();
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.REALCALLS)){
			key=InterfaceDefVO.REALCALLS_EL+"."+ivo.getFacecode();
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.MANS)){
			key=InterfaceDefVO.MANS_EL+"."+ivo.getFacecode();
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.UPLOADS)){
			key=InterfaceDefVO.UPLOADS_EL+"."+ivo.getFacecode();
		}else if(ivo.getFacetype().trim().equals(InterfaceDefVO.THRIFTRECEIVER)){
			key=InterfaceDefVO.THRIFTRECEIVER_EL+"."+ivo.getFacecode();
		}
		else if(ivo.getFacetype().trim().equals(InterfaceDefVO.THRIFTCALLS)){
			key=InterfaceDefVO.THRIFTCALLS_EL+"."+ivo.getFacecode();
		}
		this.properties.deleteProperty(key);
		}
	
	/**
	 * Applies a batch of row edits by each row's status. Status 0 keeps the row; 1 and 2 write it
	 * through update() and reset it to 0; 3 deletes it and leaves it out of the reply. Any other
	 * status is skipped and also left out. Example: statuses 0, 1, 3, 2 give a reply array of
	 * three rows, all with status 0.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList onSave(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		try {
			List<InterfaceDefVO> retlist = new ArrayList<InterfaceDefVO>();
			// The cast needs the runtime array type to be InterfaceDefVO[]. Otherwise the
			// ClassCastException is caught below and the original vos come back with "false".
			InterfaceDefVO[] ivos = (InterfaceDefVO[])vos;
			// The null and length checks in the loop condition let a null or empty array through
			// to an empty reply array.
			for(int i=0;ivos !=null && ivos.length >0 && i< ivos.length;i++){
				switch (ivos[i].getStatus()) {//此时常量 0是原始状态;1是新增状态;2是修改状态;3是删除状态
				case 0:
					//未发生变化,保留原数据
					retlist.add(ivos[i]);
					break;
				case 1:
					//新增
					update(ivos[i]);
					ivos[i].setStatus(0);
					retlist.add(ivos[i]);
					break;
				case 2:
					//修改
					update(ivos[i]);
					ivos[i].setStatus(0);
					retlist.add(ivos[i]);
					break;
				case 3:
					//删除
					delete(ivos[i]);
					break;
				default:
					break;
				}
			}
			// This save is needed for deletions, which delete() does not persist. Rows written by
			// update() were already saved one at a time, so an exception partway through leaves
			// the earlier rows stored while the reply carries the original vos and "false".
			this.properties.saveProperties();
			// Sizing the new array to the kept rows is what drops deleted and unknown-status rows
			// from the reply.
			ivos= new InterfaceDefVO[retlist.size()];
			retlist.toArray(ivos);
			rets.add(ivos);//返回新的数据
			rets.add("true");
			rets.add("保存成功");
		} catch (Exception e) {
			log.error("保存失败", e);
			rets.add(vos);
			rets.add("false");
			// A BusinessException's message goes back as is; any other exception gets the generic
			// message.
			if(e instanceof BusinessException){
				rets.add(e.getMessage());
			}else{
				rets.add("保存失败");
			}
		}
		return rets;
	}
	
/**
 * Rebuilds every interface by listing the child codes under each type element in a fixed order:
 * mans, timers, realtimes, thriftcalls, thriftreceiver, realcalls, uploads. For each it reads the
 * common fields plus that type's extras. The child name becomes facecode and the type constant
 * becomes facetype. The order matters to selectoneinterface, where the last code match wins.
 */
private ArrayList<InterfaceDefVO> selectallinterface(){//查询所有的备选接口

		
		ArrayList<InterfaceDefVO> retlist = new ArrayList<InterfaceDefVO>();
		// Each returned child name is one interface code.
		String[] STimers = this.properties.getChildrenProperties(InterfaceDefVO.MANS_EL);//提供xml中此父节点下的所有子节点
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.MANS_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.MANS);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));
			retlist.add(ivo);
		}
		STimers = this.properties.getChildrenProperties(InterfaceDefVO.TIMERS_EL);
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.TIMERS_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.TIMERS);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setFirsttime(this.properties.getProperty(key+"firsttime"));
			ivo.setPeriod(this.properties.getProperty(key+"period"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));
			retlist.add(ivo);
		}
		STimers = this.properties.getChildrenProperties(InterfaceDefVO.REALTIMES_EL);
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.REALTIMES_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.REALTIMES);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));
			retlist.add(ivo);
		}
		STimers = this.properties.getChildrenProperties(InterfaceDefVO.THRIFTCALLS_EL);
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.THRIFTCALLS_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.THRIFTCALLS);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));		
			retlist.add(ivo);
		}
		STimers = this.properties.getChildrenProperties(InterfaceDefVO.THRIFTRECEIVER_EL);
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.THRIFTRECEIVER_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.THRIFTRECEIVER);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));
			retlist.add(ivo);
		}
		STimers = this.properties.getChildrenProperties(InterfaceDefVO.REALCALLS_EL);
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.REALCALLS_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.REALCALLS);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));
			ivo.setCallurl(this.properties.getProperty(key+"callurl"));
			ivo.setCallmethod(this.properties.getProperty(key+"callmethod"));
			retlist.add(ivo);
		}
		STimers = this.properties.getChildrenProperties(InterfaceDefVO.UPLOADS_EL);
		for(int i=0;i<STimers.length;i++){
			String key = InterfaceDefVO.UPLOADS_EL+"."+STimers[i]+".";
			InterfaceDefVO ivo = new InterfaceDefVO();
			ivo.setFacetype(InterfaceDefVO.UPLOADS);
			ivo.setFacecode(STimers[i]);
			ivo.setTaskname(this.properties.getProperty(key+"taskname"));
			ivo.setClassname(this.properties.getProperty(key+"classname"));
			ivo.setUploadpath(this.properties.getProperty(key+"uploadpath"));
			ivo.setFiletype(this.properties.getProperty(key+"filetype"));
			// Integer.parseInt throws NumberFormatException when maxsize is missing or not a whole
			// number. The exception leaves this method, so one bad uploads entry fails the whole
			// listing.
			ivo.setMaxsize(Integer.parseInt(this.properties.getProperty(key+"maxsize")));
			ivo.setFtpcode(this.properties.getProperty(key+"ftpcode"));
			ivo.setEnable(this.properties.getProperty(key+"enable"));
			ivo.setLogfile(this.properties.getProperty(key+"logfile"));
			retlist.add(ivo);
		}
		return retlist;}
	/**
	 * Returns, in their original order, the entries whose facecode scores above zero against part
	 * by Levenshtein.getSimilarityRatio. The input list is not changed.
	 */
	private ArrayList<InterfaceDefVO> digui( ArrayList<InterfaceDefVO> list,String part){
		ArrayList<InterfaceDefVO> lista = new ArrayList<InterfaceDefVO>();
		for(InterfaceDefVO vo:list)
		{
			Levenshtein li = new Levenshtein();
			float value = li.getSimilarityRatio(vo.getFacecode(), part);
			if(value>0.0)
			{
				lista.add(vo);
			}

		}
		return lista;
	}
	//模糊查询接口列表中的信息
	public ArrayList<Object> selectlikeinterface(SuperVO headvo,JSONObject webInfos){
		// Runs a fuzzy search by applying the code from webInfos one character at a time, each
		// pass keeping only the previous pass's survivors. An entry must therefore score above
		// zero against every character. Example: "ab" first filters by "a", then filters that
		// result by "b". An empty code skips filtering and returns all interfaces.
		ArrayList<Object> list = new ArrayList<Object>();
		ArrayList<InterfaceDefVO> retlist = selectallinterface();
		String code=webInfos.getString("code");
		for(int i=0;i<code.length();i++)
		{
			char c = code.charAt(i);
			String s = c+"";
			retlist = digui(retlist,s);
		}

		InterfaceDefVO[] vos = new InterfaceDefVO[retlist.size()];
		for(int i=0;i<retlist.size();i++)
		{

			InterfaceDefVO ivo=retlist.get(i);
			vos[i]=ivo;
		}
		// The reply is "true" when at least one interface survived, and "false" with an empty
		// array otherwise. Nothing in this method is caught, so a parse failure in
		// selectallinterface propagates.
		if(vos.length>0 && vos[0]!=null)
		{
			list.add(vos);
			list.add("true");
			list.add("匹配成功");
		}else{
			log.error("匹配失败");
			list.add(vos);
			list.add("false");
			list.add("匹配失败");
		}
		return list;
	}
	/**
	 * Returns the interfaces whose facetype exactly equals the given label, without trimming. The
	 * argument is the stored type label, not the page's type key.
	 */
	public ArrayList<InterfaceDefVO> selectinterfaces(String interfacetype){
		ArrayList<InterfaceDefVO> retlist = selectallinterface();
		ArrayList<InterfaceDefVO> list = new ArrayList<InterfaceDefVO>();
		properties.getProperty(InterfaceDefVO.DEFAULT_LOG_PARH_EL);
		for(InterfaceDefVO vo:retlist)
		{
			if(vo.getFacetype().equals(interfacetype)){
				list.add(vo);
			}

		}
		return list;

	}
	//单独改变一行的启用
	public ArrayList<Object> updateoneinterface(SuperVO headvo,JSONObject webInfos){
		// Changes the enable value of one stored interface. The existing definition is loaded by
		// code, so update() writes every other field back unchanged. The enable string is stored
		// as sent, with none of updateinterface's conversion. The code must name an existing
		// interface: selectoneinterface returns null otherwise, and setEnable runs outside the
		// try.
		ArrayList<Object> list = new ArrayList<Object>();
		String type = webInfos.getString("type");
		String code = webInfos.getString("code");
		String enable=webInfos.getString("enable");
		System.out.println(enable);
		InterfaceDefVO ivo = selectoneinterface(type,code);
		ivo.setEnable(enable);
		try {
			update(ivo);
			list.add(ivo);
			list.add("true");
			list.add("修改成功");
		} catch (Exception e) {
			log.error("修改失败", e);
			list.add(ivo);
			list.add("false");
			list.add("修改失败");

		}
		return list;
	}
	/**
	 * Scans every interface and returns the last one whose facecode equals code, or null when none
	 * does. Matching uses facecode alone, so if the same code exists under two types, the one
	 * later in selectallinterface's order is returned.
	 */
	public InterfaceDefVO selectoneinterface(String type,String code){

		ArrayList<InterfaceDefVO> retlist = selectallinterface();

		properties.getProperty(InterfaceDefVO.DEFAULT_LOG_PARH_EL);
		InterfaceDefVO intvo=null;
		for(InterfaceDefVO vo:retlist)
		{
			if(vo.getFacecode().equals(code)){
				intvo=vo;
			}
		}

		return intvo;

	}

	/**
	 * Loads all interfaces for the page. After the array and "true", the success reply carries the
	 * default log path and then the row count, not a message.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList onQuery(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		try {
			List<InterfaceDefVO> retlist = selectallinterface();
			String defaultlogpath=this.properties.getProperty(InterfaceDefVO.DEFAULT_LOG_PARH_EL);
			InterfaceDefVO[] ivos = new InterfaceDefVO[retlist.size()];
			retlist.toArray(ivos);
			rets.add(ivos);
			rets.add("true");
			rets.add(defaultlogpath);
			rets.add(retlist.size());
		} catch (Exception e) {
			log.error("查询失败", e);
			rets.add(vos);
			rets.add("false");
			if(e instanceof BusinessException){
				rets.add(e.getMessage());
			}else{
				rets.add("查询失败");
			}
		}

		return rets;
	}
	/**
	 * Writes one FTP definition's nine fields under "<FTPS_EL>.<ftpcode>." and saves at once, so
	 * each row written in onSaveFTP is persisted as it goes.
	 */
	private void updateFTP(FTPDefVO ivo) throws Exception{
			String key=InterfaceDefVO.FTPS_EL+"."+ivo.getFtpcode()+".";
			properties.setProperty(key+"ftpdesc", ivo.getFtpdesc());
			properties.setProperty(key+"hostaddr", ivo.getHostaddr());
			properties.setProperty(key+"port", ivo.getPort());
			properties.setProperty(key+"userid", ivo.getUserid());
			properties.setProperty(key+"passwd", ivo.getPasswd());
			properties.setProperty(key+"serverinpath", ivo.getServerinpath());
			properties.setProperty(key+"serveroutpath", ivo.getServeroutpath());
			properties.setProperty(key+"clientinpath", ivo.getClientinpath());
			properties.setProperty(key+"clientoutpath", ivo.getClientoutpath());
			properties.saveProperties();


	}
	/**
	 * Passes the FTP prefix, trailing dot included, to deleteProperty and does not save. onSaveFTP
	 * saves after its loop.
	 */
	private void deleteFTP(FTPDefVO ivo) throws Exception{
		String key=InterfaceDefVO.FTPS_EL+"."+ivo.getFtpcode()+".";
		properties.deleteProperty(key);
	}
	public ArrayList deleteftp(SuperVO headvo,JSONObject webInfos){
		// Removes an FTP definition by the code from webInfos. The value object carries only the
		// code, since deleteFTP reads nothing else.
		ArrayList list = new ArrayList();
		String code=webInfos.getString("code");
		FTPDefVO fvo = new FTPDefVO();
		fvo.setFtpcode(code);
		try {
			deleteFTP(fvo);
			list.add(fvo);
			list.add("true");
			list.add("删除成功");
		} catch (Exception e) {
			log.error("删除失败");
			list.add(fvo);
			list.add("false");
			list.add("删除失败");
		}
		return list;
	}
	public ArrayList insertftp(SuperVO headvo,JSONObject webInfos){
		// Saves the form object as an FTP definition under its own ftpcode. The cast runs before
		// the try, so a non-FTP object does not become a "false" reply.
		ArrayList list = new ArrayList();
		FTPDefVO fvo = (FTPDefVO) headvo;
		try {
			updateFTP(fvo);
			list.add(fvo);
			list.add("true");
			list.add("保存成功");
		} catch (Exception e) {
			log.error("保存失败");
			list.add(fvo);
			list.add("false");
			list.add("保存失败");
		}
		return list;
	}
	public ArrayList<Object> updateftpinterface(SuperVO headvo,JSONObject webInfos){
		// Re-saves an FTP definition under the code from webInfos, which overrides the form's
		// ftpcode. As in updateinterface, a new code adds an entry and leaves the old one in
		// place.
		ArrayList list = new ArrayList<>();
		webInfos.getString("type");
		String code=webInfos.getString("code");
		FTPDefVO fvo = (FTPDefVO)headvo;
		fvo.setFtpcode(code);
		try {
			updateFTP(fvo);
			list.add(fvo);
			list.add("true");
			list.add("修改成功");
		} catch (Exception e) {
			log.error("修改失败", e);
			list.add(headvo);
			list.add("false");
			list.add("修改失败");

		}
		return list;
	}
	/**
	 * Runs the same status-driven batch as onSave, for FTP rows. Status 0 is kept; 1 and 2 are
	 * written and reset to 0; 3 is deleted and dropped; others are dropped. The final save
	 * persists the deletions.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList onSaveFTP(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		try {
			List<FTPDefVO> retlist = new ArrayList<FTPDefVO>();
			FTPDefVO[] ivos = (FTPDefVO[])vos;
			for(int i=0;ivos !=null && ivos.length >0 && i< ivos.length;i++){
				switch (ivos[i].getStatus()) {//此时常量 0是原始状态;1是新增状态;2是修改状态;3是删除状态
				case 0:
					//未发生变化,保留原数据
					retlist.add(ivos[i]);
					break;
				case 1:
					//新增
					updateFTP(ivos[i]);
					ivos[i].setStatus(0);
					retlist.add(ivos[i]);
					break;
				case 2:
					//修改
					updateFTP(ivos[i]);
					ivos[i].setStatus(0);
					retlist.add(ivos[i]);
					break;
				case 3:
					//删除
					deleteFTP(ivos[i]);
					break;
				default:
					break;
				}
			}
			this.properties.saveProperties();
			ivos= new FTPDefVO[retlist.size()];
			retlist.toArray(ivos);
			rets.add(ivos);//返回新的数据
			rets.add("true");
			rets.add("保存成功");
		} catch (Exception e) {
			log.error("保存失败", e);
			rets.add(vos);
			rets.add("false");
			if(e instanceof BusinessException){
				rets.add(e.getMessage());
			}else{
				rets.add("保存失败");
			}
		}
		return rets;
	}
	/**
	 * Lists every FTP definition by child code under the FTPS element, filling all nine fields for
	 * each code.
	 */
	public ArrayList<FTPDefVO> queryFTP(){
		ArrayList<FTPDefVO> list = new ArrayList<>();
		String[] STimers = this.properties.getChildrenProperties(InterfaceDefVO.FTPS_EL);
		for(int i=0;i<STimers.length;i++){
			String key=InterfaceDefVO.FTPS_EL+"."+STimers[i]+".";
			FTPDefVO ivo = new FTPDefVO();
			ivo.setFtpcode(STimers[i]);
			ivo.setFtpdesc(this.properties.getProperty(key+"ftpdesc"));
			ivo.setHostaddr(this.properties.getProperty(key+"hostaddr"));
			ivo.setPort(this.properties.getProperty(key+"port"));
			ivo.setUserid(this.properties.getProperty(key+"userid"));
			ivo.setPasswd(this.properties.getProperty(key+"passwd"));
			ivo.setServerinpath(this.properties.getProperty(key+"serverinpath"));
			ivo.setServeroutpath(this.properties.getProperty(key+"serveroutpath"));
			ivo.setClientinpath(this.properties.getProperty(key+"clientinpath"));
			ivo.setClientoutpath(this.properties.getProperty(key+"clientoutpath"));
			list.add(ivo);
		}
		return list;
	}
	/**
	 * Builds the full FTP list, then returns the last entry whose trimmed stored code equals code,
	 * or null when none matches. Only the stored code is trimmed, not the argument: a stored "F1 "
	 * matches "F1", but an argument " F1" matches nothing.
	 */
	public FTPDefVO queryoneFTP(String code){
		ArrayList<FTPDefVO> list = new ArrayList<>();
		String[] STimers = this.properties.getChildrenProperties(InterfaceDefVO.FTPS_EL);
		for(int i=0;i<STimers.length;i++){
			String key=InterfaceDefVO.FTPS_EL+"."+STimers[i]+".";
			FTPDefVO ivo = new FTPDefVO();
			ivo.setFtpcode(STimers[i]);
			ivo.setFtpdesc(this.properties.getProperty(key+"ftpdesc"));
			ivo.setHostaddr(this.properties.getProperty(key+"hostaddr"));
			ivo.setPort(this.properties.getProperty(key+"port"));
			ivo.setUserid(this.properties.getProperty(key+"userid"));
			ivo.setPasswd(this.properties.getProperty(key+"passwd"));
			ivo.setServerinpath(this.properties.getProperty(key+"serverinpath"));
			ivo.setServeroutpath(this.properties.getProperty(key+"serveroutpath"));
			ivo.setClientinpath(this.properties.getProperty(key+"clientinpath"));
			ivo.setClientoutpath(this.properties.getProperty(key+"clientoutpath"));
			list.add(ivo);
		}
		FTPDefVO fvo=null;
		for(FTPDefVO vo:list){
			if(vo.getFtpcode().trim().equals(code)){
				fvo=vo;
			}
		}
		return fvo;
	}
	/**
	 * Lists the FTP definitions for the page. The success reply is the array, "true", a message
	 * and the row count; the save replies have no fourth element.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList onQueryFTP(SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		try {
			List<FTPDefVO> retlist = new ArrayList<FTPDefVO>();
			String[] STimers = this.properties.getChildrenProperties(InterfaceDefVO.FTPS_EL);
			for(int i=0;i<STimers.length;i++){
				String key=InterfaceDefVO.FTPS_EL+"."+STimers[i]+".";
				FTPDefVO ivo = new FTPDefVO();
				ivo.setFtpcode(STimers[i]);
				ivo.setFtpdesc(this.properties.getProperty(key+"ftpdesc"));
				ivo.setHostaddr(this.properties.getProperty(key+"hostaddr"));
				ivo.setPort(this.properties.getProperty(key+"port"));
				ivo.setUserid(this.properties.getProperty(key+"userid"));
				ivo.setPasswd(this.properties.getProperty(key+"passwd"));
				ivo.setServerinpath(this.properties.getProperty(key+"serverinpath"));
				ivo.setServeroutpath(this.properties.getProperty(key+"serveroutpath"));
				ivo.setClientinpath(this.properties.getProperty(key+"clientinpath"));
				ivo.setClientoutpath(this.properties.getProperty(key+"clientoutpath"));
				retlist.add(ivo);
			}
			FTPDefVO[] ivos = new FTPDefVO[retlist.size()];
			retlist.toArray(ivos);
			rets.add(ivos);
			rets.add("true");
			rets.add("查询成功");
			rets.add(retlist.size());
		} catch (Exception e) {
			log.error("查询失败", e);
			rets.add(vos);
			rets.add("false");
			if(e instanceof BusinessException){
				rets.add(e.getMessage());
			}else{
				rets.add("查询失败");
			}
		}
		return rets;
	}
	/**
	 * Stores the default log path from the form object and saves. On success the reply is null,
	 * null, "true", message; on failure it is headvo, vos, "false", message. The flag therefore
	 * sits at index 2 in both cases, and vos appears only in the failure reply.
	 */
	public ArrayList onSavePath(SuperVO headvo,SuperVO[] vos, JSONObject webInfos) {
		ArrayList rets = new ArrayList();
		try {
				InterfaceDefVO logvo = (InterfaceDefVO) headvo;
				properties.setProperty(InterfaceDefVO.DEFAULT_LOG_PARH_EL,
						logvo.getDefaultlogpath());
				this.properties.saveProperties();

			rets.add(null);
			rets.add(null);
			rets.add("true");
			rets.add("保存成功");
		} catch (Exception e) {
			log.error("保存失败", e);
			rets.add(headvo);
			rets.add(vos);
			rets.add("false");
			if(e instanceof BusinessException){
				rets.add(e.getMessage());
			}else{
				rets.add("保存失败");
			}
		}
		return rets;
	}
}
