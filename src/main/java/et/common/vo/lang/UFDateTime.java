/*
 * Immutable date-time value with one-second precision. It is built from text, a Date or epoch
 * milliseconds, and it compares and hashes by the wrapped LocalDateTime. Text comes in through a
 * parser that accepts one or two digits per field and goes out through a fixed zero-padded format.
 * Every conversion to or from epoch milliseconds uses the JVM default time zone, so the same
 * instant can give different values on hosts in different zones.
 */
package et.common.vo.lang;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Date;

/**
 * 类说明：日期时间类。系统自定义日期时间型，文本格式 yyyy-MM-dd HH:mm:ss，精确到秒。
 */
public final class UFDateTime implements Serializable, Comparable<UFDateTime> {

	private static final long serialVersionUID = 2270829402167452341L;

	/**
	 * "uuuu" is the proleptic year. STRICT resolution cannot resolve "yyyy" without an era field,
	 * so that letter is needed. Single-letter fields take one or two digits, and STRICT rejects
	 * impossible values such as day 31 of a 30-day month or hour 24.
	 */
	private static final DateTimeFormatter PARSER = DateTimeFormatter
			.ofPattern("uuuu-M-d H:m:s").withResolverStyle(ResolverStyle.STRICT);

	private static final DateTimeFormatter FORMAT = DateTimeFormatter
			.ofPattern("uuuu-MM-dd HH:mm:ss");

	private final LocalDateTime value;

	/**
	 * 由 yyyy-MM-dd HH:mm:ss 文本构造，前后空格忽略；格式不对时抛 IllegalArgumentException。
	 */
	public UFDateTime(String strDateTime) {
		if (strDateTime == null)
			throw new IllegalArgumentException("日期时间不能为空");
		try {
			// If the text does not parse, the DateTimeParseException is turned into an
			// IllegalArgumentException. Callers then get the same exception type for null input
			// and for malformed input.
			value = LocalDateTime.parse(strDateTime.trim(), PARSER);
		} catch (DateTimeParseException e) {
			throw new IllegalArgumentException("日期时间格式错误(应为yyyy-MM-dd HH:mm:ss)：" + strDateTime);
		}
	}

	/**
	 * 取给定时刻在本地时区的日期时间，毫秒舍去。
	 */
	public UFDateTime(Date date) {
		this(date.getTime());
	}

	/**
	 * 由毫秒数（自 1970-01-01 00:00:00 GMT）构造，本地时区，毫秒舍去。
	 */
	public UFDateTime(long millis) {
		// Zeroing the nanoseconds keeps the value at whole seconds. A value built from
		// milliseconds then equals the same second parsed from text.
		value = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
				.toLocalDateTime().withNano(0);
	}

	/**
	 * 是否晚于给定时间（相同不算）。
	 */
	public boolean after(UFDateTime when) {
		return compareTo(when) > 0;
	}

	/**
	 * 毫秒数（自 1970-01-01 00:00:00 GMT）。
	 */
	public long getMillis() {
		// When the local time falls in a daylight-saving overlap, atZone takes the earlier offset.
		// When it falls in a gap, atZone moves it forward.
		return value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/**
	 * 本时间比给定时间晚多少毫秒，早于时为负。
	 */
	public long getMillisAfter(UFDateTime when) {
		return getMillis() - when.getMillis();
	}

	/**
	 * 日期部分。
	 */
	public UFDate getDate() {
		// LocalDate.toString gives ISO text with a four-digit year and two-digit month and day.
		return new UFDate(value.toLocalDate().toString());
	}

	public int compareTo(UFDateTime o) {
		return value.compareTo(o.value);
	}

	public boolean equals(Object obj) {
		return obj instanceof UFDateTime && value.equals(((UFDateTime) obj).value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	/*
	 * 转换字符串：yyyy-MM-dd HH:mm:ss。
	 */
	public String toString() {
		return value.format(FORMAT);
	}
}
