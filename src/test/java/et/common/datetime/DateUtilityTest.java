/*
 * Checks the Chinese elapsed-time text of DateUtility, the round trip of its timestamp text and
 * the rejection of a date without a time.
 */
package et.common.datetime;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;

import org.junit.Test;

public class DateUtilityTest {

	@Test
	public void usedTimeInChineseSkipsZeroUnits() {
		// 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1, so every unit appears once.
		assertEquals("1天1小时1分1秒1毫秒", DateUtility.getUsedTime(90061001L));
		// 125000 ms is 2·60000 + 5000, so the zero day, hour and millisecond units are left out.
		assertEquals("2分5秒", DateUtility.getUsedTime(125000L));
		// Zero still prints one unit, 0毫秒.
		assertEquals("0毫秒", DateUtility.getUsedTime(0L));
	}

	@Test
	public void timeStampTextRoundTrips() throws ParseException {
		long t = DateUtility.getDateTimeD("2020-01-02 03:04:05").getTime();
		assertEquals("2020-01-02 03:04:05", DateUtility.getTimeStampString(t));
		// The millisecond form appends .250 for the added 250 ms.
		assertEquals("2020-01-02 03:04:05.250", DateUtility.getTimeStampStringM(t + 250));
	}

	@Test(expected = ParseException.class)
	public void dateTimeTextWithoutTimeIsRefused() throws ParseException {
		DateUtility.getDateTimeD("2020-01-02");
	}
}
