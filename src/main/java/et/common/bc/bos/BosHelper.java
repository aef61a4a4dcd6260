/*
 * Static entry points that each run one BOS call and return its typed result: BOS0001 for
 * authorisation data and BOS0005 for SMS balance, according to the log messages. Each method
 * creates a new caller and logs before and after the call. Exceptions from call() propagate, so
 * the success message is logged only when the call returns.
 */
package et.common.bc.bos;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.realcalls.BOS0001.RSvcContVo;
import et.common.webservice.AbstractRealCaller;

/**
 * BOS辅助类
 *
 */
public class BosHelper {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, BosHelper.class);

	
	public static RSvcContVo queryBOS0001SvcCont() throws Exception{
		log.info("开始查询 BOS 授权信息");
		
		AbstractRealCaller caller = new BOS0001Caller();

		// The cast expects the BOS0001 RSvcContVo that the BOS0001 handler returns; any other
		// result type throws ClassCastException.
		RSvcContVo retObj = (RSvcContVo) caller.call();
		
		log.info("查询 BOS 授权信息成功");
		
		return retObj;
	}

	public static et.common.vo.realcalls.BOS0005.RSvcContVo queryBOS0005SvcCont() throws Exception{
		log.info("开始查询 BOS 短信余额");
		
		AbstractRealCaller caller = new BOS0005Caller();

		// The type is fully qualified because the BOS0001 RSvcContVo is already imported under the
		// same simple name.
		et.common.vo.realcalls.BOS0005.RSvcContVo retObj = (et.common.vo.realcalls.BOS0005.RSvcContVo) caller.call();
		
		log.info("查询 BOS 短信余额成功");
		
		return retObj;
	}

}
