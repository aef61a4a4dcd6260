/*
 * An immutable date value wrapping a LocalDate. It parses strictly validated yyyy-M-d text,
 * converts a java.util.Date in the system time zone, and always prints zero-padded yyyy-MM-dd.
 * Equality, hashing and ordering all go to the wrapped LocalDate, so "2020-1-2" and "2020-01-02"
 * build equal objects.
 */
package et.common.vo.lang;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Date;

/**
 * 类说明：日期类。系统自定义日期型，文本格式 yyyy-MM-dd。
 */
public final class UFDate implements Serializable, Comparable<UFDate> {

	private static final long serialVersionUID = -2411560359637829455L;

	// 月、日可为一位或两位数字，如 2020-1-2；不存在的日期（如 2021-02-29）不接受
	private static final DateTimeFormatter PARSER = DateTimeFormatter
			.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

	private static final DateTimeFormatter FORMAT = DateTimeFormatter
			.ofPattern("uuuu-MM-dd");

	private final LocalDate value;

	/**
	 * Private, so that only getDateAfter wraps an already valid LocalDate directly.
	 */
	private UFDate(LocalDate value) {
		this.value = value;
	}

	/**
	 * 由 yyyy-MM-dd 文本构造，前后空格忽略；格式不对或日期不存在时抛 IllegalArgumentException。
	 */
	public UFDate(String strDate) {
		if (strDate == null)
			throw new IllegalArgumentException("日期不能为空");
		try {
			// The text is trimmed first, so surrounding spaces are accepted. Null is rejected
			// above because trim would throw on it.
			value = LocalDate.parse(strDate.trim(), PARSER);
		} catch (DateTimeParseException e) {
			throw new IllegalArgumentException("日期格式错误(应为yyyy-MM-dd)：" + strDate);
		}
	}

	/**
	 * 取给定时刻在本地时区的日期。
	 */
	public UFDate(Date date) {
		// A null Date throws NullPointerException here. The same instant can give different dates
		// on machines whose default zones differ.
		value = Instant.ofEpochMilli(date.getTime())
				.atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * 是否晚于给定日期（同一天不算）。
	 */
	public boolean after(UFDate when) {
		// The same day gives 0 from compareTo, so the result is false.
		return compareTo(when) > 0;
	}

	/**
	 * 返回 days 天后的日期，days 为负时向前。
	 */
	public UFDate getDateAfter(int days) {
		// plusDays crosses month and year ends; for example, 2020-12-31 plus 1 gives 2021-01-01.
		return new UFDate(value.plusDays(days));
	}

	public int compareTo(UFDate o) {
		// A null argument throws NullPointerException.
		return value.compareTo(o.value);
	}

	public boolean equals(Object obj) {
		return obj instanceof UFDate && value.equals(((UFDate) obj).value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	/*
	 * 转换字符串：yyyy-MM-dd。
	 */
	public String toString() {
		return value.format(FORMAT);
	}
}
