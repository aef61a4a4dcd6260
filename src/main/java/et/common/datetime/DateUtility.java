/*
 * Static date helpers on SimpleDateFormat in the default time zone; each call makes its own
 * formatter, so no SimpleDateFormat, which is not thread-safe, is shared between threads.
 */
package et.common.datetime;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具：取当前日期、时间戳文本，以及把毫秒时长转成中文可读文本。
 */
public class DateUtility {

	private static final String DATE = "yyyy-MM-dd";
	private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
	private static final String TIMESTAMP_M = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * 当前日期：yyyy-MM-dd。
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat(DATE).format(new Date());
	}

	/**
	 * 当前时间戳：yyyy-MM-dd HH:mm:ss。
	 */
	public static String getCurrentTimeStampString() {
		return getTimeStampString(System.currentTimeMillis());
	}

	/**
	 * 毫秒数对应的时间戳：yyyy-MM-dd HH:mm:ss。
	 */
	public static String getTimeStampString(long millis) {
		return new SimpleDateFormat(TIMESTAMP).format(new Date(millis));
	}

	/**
	 * 毫秒数对应的时间戳（含毫秒）：yyyy-MM-dd HH:mm:ss.SSS。
	 */
	public static String getTimeStampStringM(long millis) {
		return new SimpleDateFormat(TIMESTAMP_M).format(new Date(millis));
	}

	/**
	 * 把 yyyy-MM-dd HH:mm:ss 文本转成 Date；格式不对或时间不存在时抛 ParseException。
	 */
	public static Date getDateTimeD(String dateTime) throws ParseException {
		SimpleDateFormat f = new SimpleDateFormat(TIMESTAMP);
		// Strict parsing rejects a day such as February 30 instead of rolling it into March.
		f.setLenient(false);
		String s = dateTime.trim();
		ParsePosition pos = new ParsePosition(0);
		Date d = f.parse(s, pos);
		// parse with a ParsePosition accepts trailing text, so the index check rejects a valid
		// stamp followed by extra characters.
		if (d == null || pos.getIndex() != s.length())
			throw new ParseException("日期时间格式错误(应为yyyy-MM-dd HH:mm:ss)：" + dateTime, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		return d;
	}

	/**
	 * 把毫秒时长转成中文文本，如 90061001 毫秒为“1天1小时1分1秒1毫秒”；为 0 的单位略去，0 为“0毫秒”。
	 * 负数按其绝对值。
	 */
	public static String getUsedTime(long ms) {
		ms = Math.abs(ms);
		long[] units = { 86400000L, 3600000L, 60000L, 1000L, 1L };
		String[] names = { "天", "小时", "分", "秒", "毫秒" };
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < units.length; i++) {
			// Worked: 90061001 gives 1 day leaving 3661001, 1 hour leaving 61001, 1 minute leaving
			// 1001, 1 second leaving 1 millisecond.
			long n = ms / units[i];
			ms = ms % units[i];
			if (n > 0)
				buf.append(n).append(names[i]);
		}
		return buf.length() == 0 ? "0毫秒" : buf.toString();
	}
}
