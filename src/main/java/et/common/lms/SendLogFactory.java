package et.common.lms;

import et.common.config.CommonConfig;

/**
 * Factory for the log send module; the implementation class is read from
 * the configuration and falls back to the default module.
 */
public class SendLogFactory {

	private static ISendLog sl = null;
	private static String DEFAULT_SENDMODULE = "et.common.bc.lms.DefaultSendLogModule";

	public SendLogFactory() {

	}

	/**
	 * Builds the module once, from config key common.lmsSendModule or the default class when
	 * unset, then returns that cached instance.
	 */
	public static ISendLog creat() throws Exception {

		if (sl == null) {
			String className = CommonConfig.getValue("common.lmsSendModule");
			if (className == null) {
				className = DEFAULT_SENDMODULE;
			}
			sl = (ISendLog) Class.forName(className).newInstance();
		}
		return sl;
	}

}
