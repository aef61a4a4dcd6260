/*
 * Immutable time or duration value stored as a total count of seconds. The hour part has no upper
 * bound. Text is validated and folded into seconds on the way in and rebuilt as zero-padded
 * HH:mm:ss on the way out. Equality and hashing use only the second count.
 */
package et.common.vo.lang;

import java.io.Serializable;

/**
 * 类说明：时间类。系统自定义时间型，文本格式 HH:mm:ss。
 * 也用作时长（如定时接口的执行周期），因此小时可超过 23，如 48:00:00。
 */
public final class UFTime implements Serializable {

	private static final long serialVersionUID = -1946843466381463591L;

	private final long seconds;

	/**
	 * 由 HH:mm:ss 文本构造，前后空格忽略；分、秒须在 0-59 之间，否则抛 IllegalArgumentException。
	 */
	public UFTime(String strTime) {
		// Hours are limited to nine digits, so h * 3600 cannot overflow a long. Minutes and
		// seconds take one or two digits, and their range is checked below.
		if (strTime == null || !strTime.trim().matches("\\d{1,9}:\\d{1,2}:\\d{1,2}"))
			throw new IllegalArgumentException("时间格式错误(应为HH:mm:ss)：" + strTime);
		String[] parts = strTime.trim().split(":");
		long h = Long.parseLong(parts[0]);
		int m = Integer.parseInt(parts[1]);
		int s = Integer.parseInt(parts[2]);
		if (m > 59 || s > 59)
			throw new IllegalArgumentException("时间格式错误(分、秒应在0-59之间)：" + strTime);
		// For example, 48:30:05 gives 48*3600 + 30*60 + 5 = 174605 seconds.
		seconds = h * 3600 + m * 60 + s;
	}

	/**
	 * 自 00:00:00 起的毫秒数。
	 */
	public long getMillis() {
		return seconds * 1000;
	}

	public boolean equals(Object obj) {
		return obj instanceof UFTime && seconds == ((UFTime) obj).seconds;
	}

	public int hashCode() {
		return (int) (seconds ^ (seconds >>> 32));
	}

	/*
	 * 转换字符串：HH:mm:ss。
	 */
	public String toString() {
		long h = seconds / 3600;
		long m = seconds / 60 % 60;
		long s = seconds % 60;
		// Each part is padded to at least two digits. Hours of 100 or more print in full, so
		// 48:00:00 round-trips unchanged.
		return (h < 10 ? "0" : "") + h + (m < 10 ? ":0" : ":") + m + (s < 10 ? ":0" : ":") + s;
	}
}
