/*
 * Measures elapsed wall-clock time between timerBegin and timerEnded with
 * System.currentTimeMillis; readings taken before timerEnded run to the current time.
 */
package et.common.datetime;

/**
 * 执行计时器：timerBegin() 开始计时，timerEnded() 结束计时；toString() 为中文耗时文本。
 */
public class CExcuteTimerUtil {

	private long time_Begin = 0;
	private long time_Ended = 0;

	/**
	 * 开始计时。
	 */
	public void timerBegin() {
		time_Begin = System.currentTimeMillis();
		// Clearing the end marks the timer as running again, so one instance can be reused.
		time_Ended = 0;
	}

	/**
	 * 结束计时。
	 */
	public void timerEnded() {
		time_Ended = System.currentTimeMillis();
	}

	/**
	 * 开始时间（毫秒数）。
	 */
	public long getTime_Begin() {
		return time_Begin;
	}

	/**
	 * 结束时间（毫秒数）；未结束时为 0。
	 */
	public long getTime_Ended() {
		return time_Ended;
	}

	/**
	 * 耗时（秒，含小数）；未结束时算到当前。
	 */
	public double getTotalUsedSecond() {
		return getUsedMillis() / 1000.0;
	}

	private long getUsedMillis() {
		// 0 is the not-ended marker; without timerBegin the start is 0, so the result is the full
		// epoch millis.
		return (time_Ended == 0 ? System.currentTimeMillis() : time_Ended) - time_Begin;
	}

	/**
	 * 耗时的中文文本，如“1秒250毫秒”。
	 */
	public String toString() {
		return DateUtility.getUsedTime(getUsedMillis());
	}
}
