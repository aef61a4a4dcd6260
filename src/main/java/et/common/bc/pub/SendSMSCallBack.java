/*
 * Handles an MCS0003 send-status callback: logs each service content's result and counts, and
 * returns one summary entry per serial number.
 */
package et.common.bc.pub;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.realtimes.MCS0003.InterBOSS;
import et.common.vo.realtimes.MCS0003.SvcCont;

/**
 * MCS0003：处理短信平台回送的发送状态，按流水号记入日志，返回处理结果
 */
public class SendSMSCallBack {
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, SendSMSCallBack.class);

	public String handleCallBack(InterBOSS vo) throws Exception {
		StringBuffer ret = new StringBuffer();
		for (SvcCont cont : vo.getSvcContList()) {
			// Only a result equal to Integer 0 counts as success; null or any other value is
			// reported as failure.
			String state = Integer.valueOf(0).equals(cont.getResult()) ? "成功" : "失败";
			log.info("短信发送状态,来自:" + vo.getCallSys() + ",流水号:" + cont.getOprNumb() + ",结果:" + state + ",发送数量:"
					+ cont.getSendCount() + ",成功数量:" + cont.getSucCount() + ",失败原因:" + cont.getUnSucReason());
			// E.g. serial 9 with result 0, 3 succeeded of 5 sent, gives 9:成功,成功3/5;
			ret.append(cont.getOprNumb()).append(":").append(state).append(",成功").append(cont.getSucCount())
					.append("/").append(cont.getSendCount()).append(";");
		}
		return ret.toString();
	}
}
