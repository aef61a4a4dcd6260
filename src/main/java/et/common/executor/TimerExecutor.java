/*
 * Schedules a periodic job from the definition's first run time and period. The constructor
 * computes the next aligned run time and may run once immediately in repair mode. It then
 * registers a daemon Timer in a static list that stopAllTimerTask cancels. Each tick calls
 * execute(null); its run step invokes the subclass run, then saves the last run time and run type.
 */
package et.common.executor;

import et.common.config.Constants;
import et.common.datetime.DateUtility;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.property.XMLProperties;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.lang.UFDateTime;
import et.common.vo.lang.UFTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 功能说明：定时运行的组件
 * </p>
 * 线程安全性： 非线程安全
 * 
 * 
 * 
 */
public abstract class TimerExecutor extends Executor {
	/**
	 * 系统日志对象
	 */
	private static Log syslog = LogFactory.getLog(Constants.COMMON_CONFIGKEY,TimerExecutor.class);

	/**
	 * 定时运行的TIMER列表
	 */
	private static ArrayList<Timer> TIMERLIST = new ArrayList<Timer>();

	/**
	 * 接口配置管理器
	 */
	private static XMLProperties properties = new XMLProperties(
			InterfaceDefVO.C0NFIG_FILE);

	protected static String NORMAL_RUN = "正常运行";

	protected static String REPAIR_RUN = "修复运行";

	protected abstract void run() throws Exception;

	/**
	 * 
	 * 内部类,定时器的任务
	 * 
	 * 线程安全性：非线程安全
	 * 
	 * 
	 * 
	 */
	class ETTimerTask extends TimerTask {

		public void run() {
			defVO.setRuntype(TimerExecutor.NORMAL_RUN);
			execute(null);
		};

	};

	protected final String run(Object[] os) throws Exception {

		syslog.info("定时接口《" + defVO.getTaskname() + "》：" + defVO.getRuntype()
				+ "*****************");

		run();

		// Reached only when run returned normally, so a failed tick leaves lastruntime unchanged.
		String key = InterfaceDefVO.TIMERS_EL + "." + defVO.getFacecode()
				+ ".";

		properties.setProperty(key + "lastruntime", DateUtility
				.getCurrentTimeStampString());

		properties.setProperty(key + "runtype", defVO.getRuntype());

		properties.saveProperties();

		return null;
	}

	public TimerExecutor(InterfaceDefVO defVO) {
		super(defVO);

		try {

			String firstTimeDefStr = defVO.getFirsttime();
			UFDateTime firstTimeDef = new UFDateTime(firstTimeDefStr);

			String period = defVO.getPeriod();
			UFTime periodL = new UFTime(period);

			UFDateTime firstRunTime = null;
			UFDateTime currtime = new UFDateTime(new Date());

			syslog.trace("firstTimeDef：" + firstTimeDef);
			syslog.trace("currtime：" + currtime);
			if (firstTimeDef.after(currtime))
				firstRunTime = firstTimeDef;
			else {
				long dif = currtime.getMillisAfter(firstTimeDef);
				long periodl = periodL.getMillis();

				syslog.trace(" dif：" + dif);
				syslog.trace(" periodl：" + periodl);
				syslog.trace(" dif%periodl：" + dif % periodl);
				syslog.trace(" (dif/periodl)：" + dif / periodl);

				long times = 0;

				// Rounds up to the next period boundary at or after now. For example, first time
				// 08:00, now 10:30 and a one-hour period give dif 9,000,000 ms, remainder
				// 1,800,000, times 3 and a first run at 11:00; at exactly 10:00, times is 2.
				if (dif % periodl == 0)
					times = dif / periodl;
				else
					times = dif / periodl + 1;

				syslog.trace("times：" + times);

				firstRunTime = new UFDateTime(firstTimeDef.getMillis()
						+ periodl * times);

				// 上次运行时间早于上一周期时，先补运行一次
				String lastruntime = defVO.getLastruntime();
				// Only a non-null value that is 19 characters after trimming is parsed; anything
				// else skips the repair check.
				if (lastruntime != null
						&& lastruntime.trim().length() == 19) {
					long lastruntimel = new UFDateTime(lastruntime)
							.getMillis();

					// In the example, a last run before 10:00 means a scheduled run was missed, so
					// execute runs once now, synchronously inside the constructor.
					if (lastruntimel < firstRunTime.getMillis() - periodl) {
						defVO.setRuntype(TimerExecutor.REPAIR_RUN);
						execute(null);
					}
				}
			}

			Date firstTimeD = DateUtility
					.getDateTimeD(firstRunTime.toString());

			syslog.info("定时接口《" + defVO.getTaskname() + "》：初始化完毕*****************");
			syslog.trace("firstRunTime：" + firstRunTime);
			syslog.trace("periodL：" + periodL);

			ETTimerTask task = new ETTimerTask();
			// Daemon thread, so it does not keep the JVM alive; it fires at firstTimeD and then
			// repeats with a fixed delay of one period.
			Timer timer = new Timer(defVO.getTaskname(), true);
			TIMERLIST.add(timer);
			timer.schedule(task, firstTimeD, periodL.getMillis());
		} catch (Exception e) {
			// Any schedule parsing failure is logged and swallowed, leaving this instance without
			// a timer.
			syslog.error("定时运行接口初始化失败", e);
		}
	}

	public static void stopAllTimerTask() {
		syslog.info("定时运行接口结束");
		for (int i = 0; i < TIMERLIST.size(); i++)
			TIMERLIST.get(i).cancel();
	}
}
