/*
 * Tests DateTimeUtils parsing and formatting. Most checks parse with convertAsDate and format back
 * through getTimeNormalString. They cover date arithmetic, each accepted input pattern,
 * milliseconds, dot stripping and the fixed output formats. A string that is not a date must throw
 * IllegalArgumentException.
 */
package com.dalrifen.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateTimeUtilsTest {

	private static Date date(String normal) {
		return DateTimeUtils.convertAsDate(normal);
	}

	private static String normal(Date date) {
		return DateTimeUtils.getTimeNormalString(date);
	}

	@Test
	public void changeDateAddsToTheField() {
		// One month after 31 January gives 28 February 2010, because Calendar clamps to the last
		// day of the shorter month; Calendar.HOUR with -2 moves 10:20 to 08:20.
		assertEquals("2010-02-28 10:20:30", normal(DateTimeUtils.changeDate(date("2010-01-31 10:20:30"), Calendar.MONTH, 1)));
		assertEquals("2010-01-31 08:20:30", normal(DateTimeUtils.changeDate(date("2010-01-31 10:20:30"), Calendar.HOUR, -2)));
	}

	@Test
	public void addDateAndSubtractDate() {
		// Four days after 27 February 2010 is 3 March, since February 2010 has 28 days; without a
		// pattern the result keeps the 14-digit form, and with one it uses that pattern.
		assertEquals("20100303102030", DateTimeUtils.addDate("20100227102030", 4));
		assertEquals("2010-02-24", DateTimeUtils.addDate("2010-03-03", -7, "yyyy-MM-dd"));
		// The day count is the same whichever date comes first: 1 February to 1 March 2010 is 28
		// days both ways.
		assertEquals(28, DateTimeUtils.SubtractDate("20100201", "20100301"));
		assertEquals(28, DateTimeUtils.SubtractDate("20100301", "20100201"));
	}

	@Test
	public void convertAsDateReadsEachPattern() {
		// Each row pairs an input with its expected normal form; missing time parts become zero,
		// and a year-month string gives the first day of the month.
		String[][] cases = {
				{ "20100204102030", "2010-02-04 10:20:30" },
				{ "2010-02-04 10:20:30", "2010-02-04 10:20:30" },
				{ "02/04/2010 10:20:30", "2010-02-04 10:20:30" },
				{ "2010年02月04日 10时20分30秒", "2010-02-04 10:20:30" },
				{ "201002041020", "2010-02-04 10:20:00" },
				{ "20100204", "2010-02-04 00:00:00" },
				{ "2010-02-04", "2010-02-04 00:00:00" },
				{ "02/04/2010", "2010-02-04 00:00:00" },
				{ "2010年02月04日", "2010-02-04 00:00:00" },
				{ "201002", "2010-02-01 00:00:00" } };
		for (String[] c : cases) {
			assertEquals(c[0], c[1], normal(DateTimeUtils.convertAsDate(c[0])));
		}
		// A blank string parses to null rather than throwing.
		assertNull(DateTimeUtils.convertAsDate(" "));
	}

	@Test
	public void millisecondPatternUsesTheDayClock() {
		// Hour 15 shows that the millisecond pattern reads hours on the 24-hour clock, so 15:20
		// does not come back as 03:20.
		Date afternoon = date("2010-02-04 15:20:30");
		String milli = new java.text.SimpleDateFormat(DateTimeUtils.TIME_FORMAT_MILLISECOND).format(afternoon);
		assertEquals(afternoon, DateTimeUtils.convertAsDate(milli));
		long now = DateTimeUtils.convertAsDate(DateTimeUtils.getNowTimeMilliString()).getTime();
		// The parsed current time must lie within 60000 ms of the system clock.
		assertEquals(System.currentTimeMillis(), now, 60000);
	}

	@Test
	public void convertAsDateReadsMilliseconds() {
		// Seventeen digits are read as yyyyMMddHHmmss plus three millisecond digits, so .123
		// survives.
		assertEquals("2010-02-04 10:20:30.123",
				new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date("20100204102030123")));
	}

	@Test
	public void convertAsDateDropsDots() {
		// Dots are dropped before matching, so 2010.02.04 reads like 20100204.
		assertEquals("2010-02-04 00:00:00", normal(date("2010.02.04")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void convertAsDateRejectsBadString() {
		DateTimeUtils.convertAsDate("not a date");
	}

	@Test
	public void shortAndNormalDateStrings() {
		assertEquals("20100204102030", DateTimeUtils.convertAsShortDateString("2010年02月04日 10:20:30"));
		// Every non-digit separator is removed, whatever it is, leaving 8 or 14 digits.
		assertEquals("20100204", DateTimeUtils.convertAsShortDateString("2010/02-04"));
		assertEquals("2010-02-04", DateTimeUtils.convertAsNormalDateString("20100204"));
		assertEquals("2010-02-04 10:20:30", DateTimeUtils.convertAsNormalDateString("20100204102030"));
		try {
			DateTimeUtils.convertAsNormalDateString("2010020410");
			fail();
		} catch (IllegalArgumentException e) {
			// Ten digits match neither the 8-digit nor the 14-digit form; the input is joined to
			// the message without a space.
			assertEquals("2010020410is invalid,String format is yyyyMMddHHmmss or yyyyMMdd", e.getMessage());
		}
	}

	@Test
	public void formatters() {
		Date d = date("2010-02-04 15:20:30");
		// The afternoon hour stays 15 in every time format, and getMonthString gives the yyyyMM
		// form.
		assertEquals("2010年02月04日", DateTimeUtils.getDateChinaString(d));
		assertEquals("02/04/2010", DateTimeUtils.getDateEnglishString(d));
		assertEquals("2010-02-04", DateTimeUtils.getDateNormalString(d));
		assertEquals("20100204", DateTimeUtils.getDateShortString(d));
		assertEquals("2010年02月04日 15时20分30秒", DateTimeUtils.getTimeChinaString(d));
		assertEquals("02/04/2010 15:20:30", DateTimeUtils.getTimeEnglishString(d));
		assertEquals("20100204152030", DateTimeUtils.getTimeShortString(d));
		assertEquals("201002", DateTimeUtils.getMonthString(d));
	}
}
