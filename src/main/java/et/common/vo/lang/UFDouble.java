/*
 * Immutable decimal number backed by BigDecimal. Equality, ordering and hashing all ignore scale,
 * so values that differ only in trailing zeros count as the same number. toString prints plain
 * digits without exponent notation or trailing fractional zeros.
 */
package et.common.vo.lang;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类说明：数值类。系统自定义数值型，以 BigDecimal 保存，避免浮点误差。
 */
public final class UFDouble implements Serializable, Comparable<UFDouble> {

	private static final long serialVersionUID = -5373537283542950893L;

	private final BigDecimal value;

	/**
	 * 由数字文本构造，前后空格忽略；不是数字时抛 NumberFormatException。
	 */
	public UFDouble(String val) {
		value = new BigDecimal(val.trim());
	}

	/**
	 * 由 double 构造，取其十进制短形式（0.1 即 0.1）。
	 */
	public UFDouble(double d) {
		value = BigDecimal.valueOf(d);
	}

	/**
	 * 由 double 构造并四舍五入到 |power| 位小数；power 正负均可（-8 与 8 都是 8 位小数）。
	 */
	public UFDouble(double d, int power) {
		value = BigDecimal.valueOf(d).setScale(Math.abs(power), RoundingMode.HALF_UP);
	}

	public UFDouble(BigDecimal bd) {
		value = bd;
	}

	public double doubleValue() {
		return value.doubleValue();
	}

	public BigDecimal toBigDecimal() {
		return value;
	}

	/**
	 * 数值比较，与小数位数无关（1.5 与 1.50 相等）。
	 */
	public int compareTo(UFDouble o) {
		return value.compareTo(o.value);
	}

	public boolean equals(Object obj) {
		return obj instanceof UFDouble && compareTo((UFDouble) obj) == 0;
	}

	public int hashCode() {
		// Stripping trailing zeros makes 1.5 and 1.50 hash alike, which matches equals. Every zero
		// maps to 0 directly, so zeros of any scale share one hash.
		return value.compareTo(BigDecimal.ZERO) == 0 ? 0 : value.stripTrailingZeros().hashCode();
	}

	/*
	 * 转换字符串：不用科学计数法，去掉小数末尾的 0（1.50000000 显示为 1.5，100 仍为 100）。
	 */
	public String toString() {
		// A scale of zero or less means an integer, so 100 prints as "100".
		if (value.scale() <= 0)
			return value.toPlainString();
		BigDecimal s = value.stripTrailingZeros();
		// Stripping can leave a negative scale: 100.0 becomes 1E+2, and setScale(0) turns it back
		// into 100. 1.50000000 simply becomes 1.5.
		return (s.scale() < 0 ? s.setScale(0) : s).toPlainString();
	}

	/**
	 * 转换字符串，四舍五入保留 leaveLen 位小数（不足补 0）。
	 */
	public String toString(int leaveLen) {
		// Rounds HALF_UP and pads with zeros. For example, 2.345 with 2 gives "2.35", and 1.5 with
		// 3 gives "1.500".
		return value.setScale(leaveLen, RoundingMode.HALF_UP).toPlainString();
	}
}
