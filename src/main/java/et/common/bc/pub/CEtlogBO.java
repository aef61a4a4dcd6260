package et.common.bc.pub;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import et.common.bc.client.ClientEnvironment;
import et.common.bc.lms.LogReady;
import et.common.bc.lms.LogRecord;
import et.common.config.CommonConfig;
import et.common.datetime.DateUtility;
import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.servlet.ConfigKeyControl;
import et.common.util.JSONUtility;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.pub.OperationVO;
import et.common.vo.realcalls.LMS0002.InterBOSS;
import et.common.vo.realcalls.LMS0002BAK.RSItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Request handler for operation logs: the static saveOptLog records one user action, while
 * instance methods answer the page's query by building XML, calling the LMS0002 interface and
 * mapping the reply.
 */
public class CEtlogBO {
	/**
	 * Written by loadBySerivice from the reply and read by onQuery right after, so it only holds a
	 * meaningful count after a query on the same instance.
	 */
	private Integer totalRows = 0;	
	
	/**
	 * Fills the record from LogRecord.get() with function name, user, corp, time, duration, sizes
	 * and action, then sends it; every exception is printed and swallowed, so logging never fails
	 * the caller, and an early return means nothing is sent.
	 */
	public static void saveOptLog(JSONObject webInfos,String outputStr, SuperVO headvo,Integer runTime){
		
		ClientEnvironment env = ConfigKeyControl.getEnv();
		Integer startIndex = -1;
		String optDetail = "";
		JSONArray 	logData = null;
		try{
			if(webInfos.containsKey("title")){
				String title = webInfos.getString("title");
				// Strips a leading tag up to the last quote-bracket and a trailing tag, e.g. <span
				// class="a">Orders</span> becomes Orders.
				title = title.replaceAll("^<.*\">|<.*>$", "");
				if (webInfos.getString("Server_Bo_MethodName").equals("beforeEnter")) {
					// For beforeEnter, the title's ISO-8859-1 bytes are re-read as UTF-8, undoing
					// UTF-8 text that had been decoded as Latin-1.
					title = new String(title.getBytes("ISO-8859-1"), "utf8");
				}
				LogRecord.get().setFunName(title);
			}else{
				// Without a title, the name is taken from the reply's FuncregisterVO list; logging
				// stops if the request already mentions FuncregisterVO or the reply lacks it.
				if (webInfos.toString().contains("FuncregisterVO") || outputStr.contains("FuncregisterVO") == false) {
					return ;
				}else{
					JSONArray output = JSONObject.fromObject(outputStr).getJSONObject("selfCollections").getJSONArray("FuncregisterVO");
					SuperVO[] vos = JSONUtility.getArrayFromJSONArray(output, "et.common.vo.pub.FuncregisterVO");
					// Uses the first element only; an empty list throws and is caught below.
					LogRecord.get().setFunName(vos[0].getAttributeValue("temp_var2").toString());
				}
			}
			if(webInfos.containsKey("LogData")){
				logData = webInfos.getJSONArray("LogData");
				// The first LogData element is the action code; only "0" (query) or "1" (button)
				// go on. With no LogData key, logData stays null and the default action below is
				// logged.
				if(logData.get(0)==null||(!"0".equals(logData.getString(0))&&!"1".equals(logData.getString(0)))){
					return ;
				}
			}
			
			LogRecord.get().setOperator(env.getCurrUser().getUser_name());
			LogRecord.get().setCorpName(env.getCurrCorp().getUnitname());
			LogRecord.get().setOptTime(DateUtility.getCurrentTimeStampString());
			LogRecord.get().setDuration(runTime);
			// Lengths are character counts of the JSON text, not byte counts.
			LogRecord.get().setReqLen(Integer.valueOf(webInfos.toString().length()).toString());
			LogRecord.get().setResLen(Integer.valueOf(outputStr.length()).toString());
			// Defaults for entering a function node, overwritten below when the action code is 0
			// or 1.
			LogRecord.get().setOptType("进入功能节点");
			LogRecord.get().setOptDetail("功能树打开");
			if(logData != null&&logData.getInt(0)==0){
				LogRecord.get().setOptType("查询");
				Object starttmpStr = webInfos.get("start");
				// Missing or blank start counts as 0; non-numeric text throws, which skips the
				// log.
				startIndex = (starttmpStr==null||starttmpStr.toString().trim().equals(""))?0:Integer.parseInt(starttmpStr.toString().trim());
				// A start above 0 means a later page, so the detail becomes the page-turn label
				// instead of LogData[1].
				if (startIndex > 0) {
					optDetail = "翻页查询";
				}else{
					optDetail = logData.getString(1);
				}
				LogRecord.get().setOptDetail(optDetail);
				// The third element holds [value, operator, label] triples, passed as label,
				// value, operator; an empty string there skips them.
				if (logData.size()>2 && logData.getString(2).length()>0) {
					JSONArray queryFields = logData.getJSONArray(2);
					for(int i=0;i<queryFields.size();i++){
						JSONArray queryField = queryFields.getJSONArray(i);
						LogRecord.setQueryLog(queryField.getString(2), queryField.getString(0), queryField.getString(1));
					}
				}
			}else if(logData != null&&logData.getInt(0)==1){
				LogRecord.get().setOptType("按钮");
				LogRecord.get().setDetailName(logData.getString(1));
				LogRecord.get().setOptDetail("点击");
			}
			// Bill code and date are copied only when the header VO and the attribute are both
			// non-null.
			if (headvo!=null&&headvo.getAttributeValue("billcode")!=null) {
				LogRecord.get().setBillCode(headvo.getAttributeValue("billcode").toString());
			}
			if (headvo!=null&&headvo.getAttributeValue("billdate")!=null) {
				LogRecord.get().setBillDate(headvo.getAttributeValue("billdate").toString());
			}
			LogReady.sendLog();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Ignores its arguments and always answers [null, "true", success message], the same layout as
	 * onQuery.
	 */
	public ArrayList<Object> enterFunction(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		try {
			rets.add(null);
			rets.add("true");
			rets.add("记录成功");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rets;
	}
	
	/**
	 * Success gives [records or null, "true", message, totalRows]; failure gives only three
	 * elements with null and "false".
	 */
	public ArrayList<Object> onQuery(SuperVO[] vos, JSONObject webInfos) {
			OperationVO[] retvos = null; 
			ArrayList<Object> rets = new ArrayList<Object>();
			try {
				// The XML is built first; totalRows is read only after loadBySerivice has set it.
				retvos = loadBySerivice(getXml(webInfos));
				rets.add(retvos);
				rets.add("true");
				rets.add("查询成功");
				rets.add(totalRows);
			} catch (Exception ex) {
				ex.printStackTrace();
				rets.add(null);
				rets.add("false");
				rets.add("查询失败");
			}
			return rets;
	}	
	
	/**
	 * 方法功能: 根据实体生产XML
	 * @param
	 * 参数说明： 前台数据集JSONObject
	 * 返回结果: 返回的xml字符串
	 */
	private String getXml(JSONObject webInfos) throws Exception {
		String xml = "<InterBOSS/>";
			// 翻页信息
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		Map<String, String> map = new HashMap<String, String>();
		try {			
			// 获取翻页数据
			Object starttmpStr = webInfos.get("start");
			startIndex = (starttmpStr==null||starttmpStr.toString().trim().equals(""))?0:Integer.parseInt(starttmpStr.toString().trim());
			
			tmpStr = webInfos.get("limit");
			// Page size defaults to 100 when limit is missing or blank.
			perPage = (tmpStr==null||tmpStr.toString().trim().equals(""))?100:Integer.parseInt(tmpStr.toString().trim());
			
			InterBOSS vo=new InterBOSS();
			JSONArray wherePart = webInfos.getJSONArray("SD_WherePart");
			for(int i=0;i<wherePart.size();i++){
				// Several conditions arrive as nested [value, field] pairs and one condition as a
				// flat pair, told apart by "[[" in the text; pairs with an empty value are skipped
				// and a repeated field keeps its last value.
				if (wherePart.toString().contains("[[")) {//查询条件有多个时
					JSONArray queryField = wherePart.getJSONArray(i);
					if (queryField.getString(0)==null||"".equals(queryField.getString(0))) {
						continue;
					}
					map.put(queryField.getString(1), queryField.getString(0));
				}else{//查询条件为一个时
					map.put(wherePart.getString(1), wherePart.getString(0));
				}
			}
			vo.setStartIndex(startIndex);
			vo.setPerPage(perPage);
			// Keys must match these field names exactly; absent ones leave the setter given null.
			vo.setOperator(map.get("Operator"));
			vo.setCorpName(map.get("CorpName"));
			vo.setSystem(CommonConfig.getValue("common.systemName"));
			vo.setOptType(map.get("OptType"));
			vo.setDetailName(map.get("DetailName"));
			vo.setOptTimeS(map.get("OptTimeS"));
			vo.setOptTimeE(map.get("OptTimeE"));
			vo.setFunName(map.get("FunName"));
			vo.setBillCode(map.get("BillCode"));
			vo.setBillDateS(map.get("BillDateS"));
			vo.setBillDateE(map.get("BillDateE"));
			XStream xs=new XStream();
			// The alias makes the root element <InterBOSS> instead of the full class name.
			xs.alias("InterBOSS", InterBOSS.class);
			xml=xs.toXML(vo);
		}catch(Exception e){
			throw e;
		}	
		return xml;
	}
	
	/**
	 * Sends the XML to the LMS0002 executor, reads the reply into the backup InterBOSS type and
	 * turns each RSItem into an OperationVO; returns null, not an empty array, when there are no
	 * rows.
	 */
	private OperationVO[] loadBySerivice(String xml) throws Exception{
			OperationVO[] retvos = null;
			Vector v = new Vector();
			try {			
				// 生成接口调用接口服务
				Executor executor = ExecutorFactory.getExecutor(InterfaceDefVO.REALCALLS,"LMS0002");
				if (executor == null){
					throw new BusinessException("接口不存在或者未启用!");
				}
				// 调用接口方法获取返回值
				String callBack = executor.execute(new Object[]{xml,"LMS0002"});
				
				// 生成XStream对象
				XStream xs = new XStream(new DomDriver());		
				// 注入自定义标签
				xs.addImplicitCollection(et.common.vo.realcalls.LMS0002BAK.InterBOSS.class, "rsItem");
				xs.alias("InterBOSS", et.common.vo.realcalls.LMS0002BAK.InterBOSS.class);
				xs.alias("RSItem", RSItem.class);
				// XStream 1.4.18 起默认只许白名单类型，放开应答 VO 所在的包
				xs.allowTypesByWildcard(new String[] { RSItem.class.getPackage().getName() + ".*" });
				// 将XML转为利用XStream转为VO
				et.common.vo.realcalls.LMS0002BAK.InterBOSS vo=(et.common.vo.realcalls.LMS0002BAK.InterBOSS)xs.fromXML(callBack);
				// Kept on the instance so onQuery can return it as the fourth element.
				totalRows = vo.getTotalRows();
				
				//数据处理
				ArrayList<RSItem> rsItem=vo.getRsItem();
				// A missing item list is treated as zero rows.
				for(int i=0;rsItem!=null&&i<rsItem.size();i++){
					RSItem rsvo=rsItem.get(i);
					OperationVO ovo=new OperationVO();
					ovo.setOperator(rsvo.getOperator());
					ovo.setCorpname(rsvo.getCorpName());
					ovo.setOpttype(rsvo.getOptType());
					ovo.setOpttime(rsvo.getOptTime());
					ovo.setFunname(rsvo.getFunName());
					ovo.setDetailname(rsvo.getDetailName());
					ovo.setBillcode(rsvo.getBillCode());
					ovo.setBilldate(rsvo.getBillDate());
					ovo.setRemark(rsvo.getRemark());
					v.add(ovo);
				}

				if (v.size() > 0) {
					retvos = new OperationVO[v.size()];
					v.copyInto(retvos);
				}
				return retvos;
			}catch(Exception e){
				throw e;
			}
	}

	/**
	 * Parses a sample LogData array of the shape [code, detail, [[value, operator, label], ...]]
	 * read by saveOptLog and prints each part.
	 */
	public static void main(String[]args){
		String jsonText = "[0,\"查询模板\",[[\"wsg\",\"等于\",\"用户编码\"],[\"1111\",\"相似\",\"用户名\"]]]";
		JSONArray parsed = JSONArray.fromObject(jsonText);
		System.out.println(parsed.get(0));
		System.out.println(parsed.get(1));
		
		JSONArray queryFields = parsed.getJSONArray(2);
		
		for (int i = 0; i < queryFields.size(); i++) {
			JSONArray field = queryFields.getJSONArray(i);
			System.out.println(field.getString(0));
			System.out.println(field.getString(1));
			System.out.println(field.getString(2));
			System.out.println("=================================");
		}
	}
}
