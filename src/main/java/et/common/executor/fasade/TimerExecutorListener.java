/*
 * At web-app start, asks the factory for an executor for each child name under the timers element
 * of the interface config. At shutdown, it stops every timer task.
 */
package et.common.executor.fasade;

import et.common.config.Constants;
import et.common.executor.TimerExecutor;
import et.common.executor.factory.ExecutorFactory;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.property.XMLProperties;
import et.common.vo.itf.InterfaceDefVO;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 启动时初始化定时运行接口,停止时结束所有定时任务
 */
public class TimerExecutorListener implements ServletContextListener {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,
			TimerExecutorListener.class);

	private static XMLProperties properties = new XMLProperties(
			InterfaceDefVO.C0NFIG_FILE);

	public void contextInitialized(ServletContextEvent event) {
		log.info("***************定时运行接口初始化*****************");
		String[] allitems = properties
				.getChildrenProperties(InterfaceDefVO.TIMERS_EL);
		for (int i = 0; i < allitems.length; i++) {
			try {
				// The returned executor is discarded; the call is made only for the creation it
				// triggers. A failure is logged, and the loop continues with the next item.
				ExecutorFactory.getExecutor(InterfaceDefVO.TIMERS, allitems[i]); 
			} catch (Exception e) {
				log.error("定时运行接口初始化失败", e);
			}
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		// This stops all timer tasks, not only the ones created at start-up.
		TimerExecutor.stopAllTimerTask();
	}
}
