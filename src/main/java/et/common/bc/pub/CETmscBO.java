/*
 * Sends text messages through the MCS0001 realcalls interface. sendSms validates the
 * phone-to-content map and builds an InterBOSS request holding one SvcCont, with a new operation
 * number and one ReqList per map entry. It turns the request into XML and executes it. The answer
 * is then recorded by the McsLog class named in configuration, together with the constructor's VO,
 * and the parsed response code is returned.
 */
package et.common.bc.pub;

import com.thoughtworks.xstream.XStream;

import et.common.bs.industry.SuperDMO;
import et.common.config.CommonConfig;
import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.language.LanguageUtil;
import et.common.log.mcslog.McsLog;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.pub.CETmcsVO;
import et.common.vo.realcalls.MCS0001.InterBOSS;
import et.common.vo.realcalls.MCS0001.ReqList;
import et.common.vo.realcalls.MCS0001.SvcCont;
import et.common.xml.ResolveAnswerXML;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/********************************************************************
 * <br>【功能说明】通过短信平台发送短信
 */
public class CETmscBO {

	// 调用时使用环境系统名
	private static final String CALLSYS = CommonConfig.getValue("common.systemName");
	// 返回url
	private static final String CALLSYSURL = CommonConfig.getValue("common.mcs.backurl");
	/**
	 * These defaults are used in every send until they are changed through the setters.
	 */
	private String msgType = "默认";
	private Integer level = 0;
	private SuperVO vo;

	public CETmscBO() {

	}

	public CETmscBO(SuperVO vo) {
		this.vo = vo;
	}

	public String sendSms(String phone_num, String cont, String custCode)
			throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put(phone_num, cont);
		return sendSms(map, custCode);
	}

	/**
	 * 批量发送短信，map的键为手机号（可逗号分隔），值为短信内容
	 * @param map
	 * @param custCode
	 * @throws Exception
	 */
	public String sendSms(Map<String, String> map, String custCode)
			throws Exception {

		if (custCode == null || custCode.length() == 0){
			throw new BusinessException("客户编码不能为空！");
		}
		Validate(map);
		String xml = "";
		InterBOSS interVO = new InterBOSS();
		interVO.setCallSys(CALLSYS);
		interVO.setCallSysUrl(CALLSYSURL);

		SvcCont contVO = new SvcCont();
		SuperDMO dmo = new SuperDMO();
		// The operation number goes into both the request and the CETmcsVO log record, which links
		// the two.
		String oprnumb = dmo.getOID();

		contVO.setCustCode(custCode);// 客户编码，必录
		contVO.setLevel(level);// 发送短信级别
		contVO.setOprNumb(oprnumb);
		contVO.setMsgType(msgType);// 短信类型

		ArrayList<ReqList> detaillist = new ArrayList<ReqList>();

		// A key may hold several comma-separated numbers and is sent as one ReqList with its
		// content. HashMap iteration gives no fixed order.
		for (String phones : map.keySet()) {
			String cont = map.get(phones);
			ReqList reqVO = new ReqList();
			reqVO.setPhoneNum(phones);
			reqVO.setContent(cont);

			detaillist.add(reqVO);
		}

		contVO.setReqListList(detaillist);

		ArrayList<SvcCont> svcContList = new ArrayList<SvcCont>();

		svcContList.add(contVO);

		interVO.setSvcContList(svcContList);

		XStream xs = new XStream();
		xs.addImplicitCollection(InterBOSS.class, "svcContList");
		xs.addImplicitCollection(SvcCont.class, "reqListList");

		xs.alias("InterBOSS", InterBOSS.class);
		xs.alias("SvcCont", SvcCont.class);
		xs.alias("ReqList", ReqList.class);

		xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xs.toXML(interVO);

		Executor executor = ExecutorFactory.getExecutor(
				InterfaceDefVO.REALCALLS, "MCS0001");

		if (executor == null){
			throw new BusinessException("接口不存在或者未启用!");
		}
		// The answer is logged before it is parsed, so a reply with a failure code is still
		// recorded.
		String answer = executor.execute(new Object[] { xml, "MCS0001" });

		CETmcsVO mcsvo = new CETmcsVO();
		mcsvo.setOprnumb(oprnumb);
		mcsvo.setMap(map);
		mcsvo.setMsgType(msgType);
		mcsvo.setLevel(level);
		mcsvo.setAnswer(answer);

		// 记录短信日志
		McsLog log = getMcsLog();
		log.insertLog(mcsvo, vo);

		return ResolveAnswerXML.fromXMLToVO(answer).getRspCode();
	}

	/**
	 * 按配置创建短信日志类
	 * 
	 * @return
	 * @throws Exception
	 */
	private McsLog getMcsLog() throws Exception {
		// The configured class must implement McsLog and have a public no-argument constructor, or
		// this call throws.
		McsLog log = (McsLog) Class.forName(
				CommonConfig.getValue("common.mcs.logclass")).newInstance();
		return log;
	}

	private void Validate(Map<String, String> map) throws BusinessException {
		if (map.size() == 0){
			throw new BusinessException(LanguageUtil.getSysMsg("SM_003"));
		}

		for (String phones : map.keySet()) {
			if (phones == null || phones.trim().length() == 0){
				throw new BusinessException(LanguageUtil.getSysMsg("SM_004"));
			}
			// One trailing comma is dropped, e.g. "13800000000," is checked as a single number. An
			// empty part between two commas fails the phone check.
			if (phones.trim().endsWith(",")) // 去掉最后以逗号结尾的字符串
				phones = phones.substring(0, phones.length() - 1);
			String[] phone = phones.split(",");

			for (int i = 0; i < phone.length; i++) {
				if (!Validatephone(phone[i]))
					throw new BusinessException(LanguageUtil.getSysMsg("SM_002"));
			}
		}
	}

	/**
	 * 校验手机号：以1开头的11位数字
	 */
	private boolean Validatephone(String hand_phone) {
		// Matches a 1 followed by exactly ten digits. The parts are not trimmed, so surrounding
		// spaces make a number fail.
		String checkphone = "^1\\d{10}$";
		Pattern regexphone = Pattern.compile(checkphone);
		Matcher matcherphone = regexphone.matcher(hand_phone);
		boolean isMatchedPhone = matcherphone.matches();
		return isMatchedPhone;

	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
	
	/**
	 * Creates the configured McsLog and calls insertLog with nulls, which runs the logging class
	 * on its own.
	 */
	public static void main(String[] args) {
		CETmscBO bo = new CETmscBO();
		try {
			McsLog log = bo.getMcsLog();
			log.insertLog(null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
