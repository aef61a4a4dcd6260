/*
 * Writes one info log entry for each phone number in the message VO's map. Each entry carries the
 * serial number, type, level, that number's content, the business table name when msgVO is given,
 * and the answer.
 */
package et.common.log.mcslog;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.CETmcsVO;

/**
 * 短信日志（common.mcs.logclass 的缺省实现）：每个手机号一行写入系统日志
 */
public class DefaultMcsLog extends McsLog {
	private static final long serialVersionUID = 3307263711851046431L;

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, DefaultMcsLog.class);

	@Override
	public void insertLog(CETmcsVO paraVO, SuperVO msgVO) throws Exception {
		// Nothing is logged when the VO or its map is null.
		if (paraVO == null || paraVO.getMap() == null)
			return;
		// The map keys are the phone numbers, and each value is the text logged as that number's
		// content.
		for (String phones : paraVO.getMap().keySet()) {
			log.info("短信流水号:" + paraVO.getOprnumb() + ",类型:" + paraVO.getMsgType() + ",级别:" + paraVO.getLevel()
					+ ",手机号:" + phones + ",内容:" + paraVO.getMap().get(phones)
					+ (msgVO == null ? "" : ",业务单据:" + msgVO.getTableName()) + ",应答:" + paraVO.getAnswer());
		}
	}
}
