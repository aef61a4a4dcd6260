/*
 * Handles a BOS0003 push: for each service content it logs every enterprise's quota, concurrency,
 * disable state and cost-limit state, then returns a summary of how many enterprises each serial
 * number covered. Nothing is stored, only logged.
 */
package et.common.bc.pub;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.realtimes.BOS0003.CorpList;
import et.common.vo.realtimes.BOS0003.InterBOSS;
import et.common.vo.realtimes.BOS0003.SvcCont;

/**
 * BOS0003：处理BOS推送的SP企业运营状态（额度、并发、禁用、费用限额），逐个企业记入日志，返回处理结果
 */
public class BOSBalanceCallBack {
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, BOSBalanceCallBack.class);

	public String handleCallBack(InterBOSS vo) throws Exception {
		StringBuffer ret = new StringBuffer();
		for (SvcCont cont : vo.getSvcContList()) {
			int count = 0;
			for (CorpList corp : cont.getCorpList()) {
				log.info("BOS运营状态,流水号:" + cont.getOprNumb() + ",账期:" + cont.getSettleDate() + ",企业:" + corp.getCustCode()
						+ ",号码配额:" + corp.getQuantity() + ",并发数:" + corp.getConcurrency() + ",禁用状态:"
						+ corp.getCorpState() + ",费用限额状态:" + corp.getCostState());
				count++;
			}
			// E.g. serial 123 with two enterprises adds 123:已处理2个企业; an empty enterprise list
			// still adds an entry with 0.
			ret.append(cont.getOprNumb()).append(":已处理").append(count).append("个企业;");
		}
		return ret.toString();
	}
}
