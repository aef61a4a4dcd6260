/*
 * Checks the value types against the texts the program reads and writes. It covers the morphers
 * that turn JSON text into dates, date-times and doubles, the strict parsing of dates, times and
 * date-times, and day and millisecond arithmetic. It also covers the scale, rounding and text form
 * of UFDouble. Each test builds its values from literals, so the tests stand alone and need no
 * call order.
 */
package et.common.vo.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import et.common.vo.morpher.UFDateMorpher;
import et.common.vo.morpher.UFDateTimeMorpher;
import et.common.vo.morpher.UFDoubleMorpher;

public class UFTypesTest {

	@Test
	public void morphersBuildTypesFromJsonText() {
		// UFDateMorpher 把日期时间截成日期；UFDate 规范为 yyyy-MM-dd
		assertEquals("2020-01-02", UFDateMorpher.getInstance().morph("2020-01-02 10:00:00").toString());
		// A month and day without leading zeros are padded to two digits, so 2020-3-4 reads as
		// 2020-03-04.
		assertEquals("2020-03-04", UFDateMorpher.getInstance().morph("2020-3-4").toString());
		assertEquals("2020-01-02 03:04:05", UFDateTimeMorpher.getInstance().morph("2020-01-02 03:04:05").toString());
		// Equality must ignore the trailing zero: 12.5 and 12.50 are expected to be equal.
		assertEquals(new UFDouble("12.50"), UFDoubleMorpher.getInstance().morph("12.5"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void dateRefusesDayThatDoesNotExist() {
		// 2021 is not a leap year, so February 29 must be refused.
		new UFDate("2021-02-29");
	}

	@Test(expected = IllegalArgumentException.class)
	public void dateTimeRefusesDateOnly() {
		// A date-time needs its time part, so a bare date must throw.
		new UFDateTime("2020-01-02");
	}

	@Test
	public void dateAfterAndDateArithmetic() {
		// 许可期限：当前日期晚于截止日期才算过期，当天不算
		UFDate end = new UFDate("2020-12-31");
		assertFalse(new UFDate("2020-12-31").after(end));
		assertTrue(end.getDateAfter(1).after(end));
		// Worked number: 2020-12-31 plus 30 days crosses the year end and gives 2021-01-30.
		assertEquals("2021-01-30", end.getDateAfter(30).toString());
		// A negative count steps backward, and 2020 is a leap year, so the day before March 1 is
		// February 29.
		assertEquals("2020-02-29", new UFDate("2020-03-01").getDateAfter(-1).toString());
	}

	@Test
	public void timerArithmeticOfDateTimeAndPeriod() {
		// 与 TimerExecutor 相同的算法：从首次时间按周期推到当前之后
		UFDateTime first = new UFDateTime("2020-01-01 08:00:00");
		UFDateTime now = new UFDateTime("2020-01-03 09:30:00");
		// 24:00:00 must be accepted and give one full day, which the period needs.
		long period = new UFTime("24:00:00").getMillis();
		assertEquals(86400000L, period);
		long dif = now.getMillisAfter(first);
		// Ceiling division: dif is 2 days 1.5 hours, 178,200,000 ms, so dif / period is 2 with a
		// remainder and times is 3, giving 2020-01-04 08:00. An exact multiple keeps the quotient
		// as it is.
		long times = dif % period == 0 ? dif / period : dif / period + 1;
		UFDateTime next = new UFDateTime(first.getMillis() + period * times);
		assertEquals("2020-01-04 08:00:00", next.toString());
		assertTrue(next.after(now));
		assertEquals("2020-01-04", next.getDate().toString());
		// Single-digit hour, minute and second parts are padded to two digits.
		assertEquals("01:02:03", new UFTime("1:2:3").toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void timeRefusesSixtyMinutes() {
		// Minutes run from 0 to 59, so 60 must be refused.
		new UFTime("12:60:00");
	}

	@Test
	public void doubleScaleRoundingAndText() {
		// DMOUtil 以 -8 位精度读数，ParamInit 以 8 位精度显示：两者都是 8 位小数
		assertEquals("1.5", new UFDouble(1.5, -8).toString());
		// A positive scale keeps all eight places in the BigDecimal.
		assertEquals(8, new UFDouble(1.5, 8).toBigDecimal().scale());
		// At eight places the ninth digit, 9, rounds up, giving 0.12345679.
		assertEquals("0.12345679", new UFDouble(0.123456789, -8).toString());
		// The double 1.005 lies just below 1.005 in binary, yet two places must still give 1.01.
		assertEquals("1.01", new UFDouble(1.005).toString(2));
		assertEquals("100", new UFDouble("100").toString());
		// A whole number is padded to the requested two places.
		assertEquals("3.00", new UFDouble("3").toString(2));
		// Comparison ignores scale, so 1.50 and 1.5 compare as equal.
		assertEquals(0, new UFDouble("1.50").compareTo(new UFDouble(1.5)));
		// Comparison is numeric, not textual: 2 is below 10, although the text "2" sorts after
		// "10".
		assertTrue(new UFDouble("2").compareTo(new UFDouble("10")) < 0);
	}
}
