package com.dalrifen.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于处理日历对象的工具类
 * 
 */
public final class DateTimeUtils {
	private static final Logger logger = LoggerFactory.getLogger(DateTimeUtils.class);
	
	public static final String TIME_FORMAT_SHORT = "yyyyMMddHHmmss";
	public static final String TIME_FORMAT_NORMAL = "yyyy-MM-dd HH:mm:ss";
	public static final String TIME_FORMAT_ENGLISH = "MM/dd/yyyy HH:mm:ss";
	public static final String TIME_FORMAT_CHINA = "yyyy年MM月dd日 HH时mm分ss秒";
	public static final String TIME_FORMAT_MILLISECOND="yyyyMMddHHmmssSSS";
	public static final String DATE_FORMAT_SHORT = "yyyyMMdd";
	public static final String DATE_FORMAT_NORMAL = "yyyy-MM-dd";
	public static final String DATE_FORMAT_ENGLISH = "MM/dd/yyyy";
	public static final String DATE_FORMAT_CHINA = "yyyy年MM月dd日";
	public static final String MONTH_FORMAT = "yyyyMM";
	public static final String DATE_FORMAT_MINUTE = "yyyyMMddHHmm";

	/**
	 * 在 Date 对象的基础上按指定字段增加偏移量获得新日期对象。 <br/>
	 * 
	 * @param originDate
	 *            Date型 输入日历对象
	 * @param int field 输入相对环境参照值。Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.HOUR, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND
	 * @param int distance 输入相对日期偏移量
	 * @return Date型 新的日历对象。
	 */
	public static Date changeDate(Date originDate, int field, int distance) {
		// Calendar.add carries into larger fields and clamps the day when a month is shorter; for
		// example, adding one MONTH to day 31 gives the last day of the next month.
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(originDate);
		c.add(field, distance);
		return c.getTime();
	}
	

	/**
	 * 在 String 对象的基础上增加 long 天获得新日期字符串。 <br/>
	 * 默认格式为 yyyyMMddHHmmss format = new SimpleDateFormat("yyyyMMddHHmmss");
	 * @param startDate
	 *            String型 输入日历对象
	 * @param day
	 *            输入相对日期偏移量
	 * @return String型 新的日历对象的String形式。   格式为 yyyyMMddHHmmss
	 */
	public static String addDate(String startDate, long day) {
		// 定义日期格式
		DateFormat format = new SimpleDateFormat(TIME_FORMAT_SHORT);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		// 日期对象
		Date start;
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
		// failing. Parse errors are wrapped unchecked so callers need no throws clause.
		try {
			// 转换日期格式
			start = format.parse(startDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		// A day is added as exactly 86,400,000 ms; for example, day = 3 adds 259,200,000 ms to the
		// parsed instant. The format works in GMT, which has no daylight saving, so that is always
		// a calendar day.
		day = day * DateUtils.MILLIS_PER_DAY;

		// 日期对象
		Date endDate = new Date(start.getTime() + day);
		// 返回结果
		return format.format(endDate);
	}
	
	/**
	 * 在 String 对象的基础上增加 long 天获得新日期字符串。 <br/>
	 * @param startDate
	 *            String型 输入日历对象
	 * @param day
	 *            输入相对日期偏移量
	 * @param pattern
	 * 	              String  格式化String
	 * @return String型 新的日历对象的String形式。   格式为 pattern
	 */
	public static String addDate(String startDate, long day, String pattern) {
		// 定义日期格式
		DateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		// 日期对象
		Date start;
		try {
			// 转换日期格式
			start = format.parse(startDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		day = day * DateUtils.MILLIS_PER_DAY;
		
		// 日期对象
		Date endDate = new Date(start.getTime() + day);
		// 返回结果
		return format.format(endDate);
	}

	/**
	 * 计算 startDate 与 endDate 之间相差的天数。 <br/>
	 * @param startDate
	 *            String型 开始日期，格式为 yyyyMMdd
	 * @param endDate
	 *            String型 结束日期，格式为 yyyyMMdd
	 * @return long型 相差天数的绝对值
	 */
	public static long SubtractDate(String startDate, String endDate) {
		// 定义日期格式
		DateFormat format = new SimpleDateFormat(DATE_FORMAT_SHORT);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		// 日期对象
		Date start, end;
		try {
			// 转换日期格式
			start = format.parse(startDate);
			end = format.parse(endDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}

		// 不论两个日期先后，均取相差天数的绝对值
		long day = (start.getTime() - end.getTime()) / DateUtils.MILLIS_PER_DAY > 0 ? (start.getTime() - end.getTime())
				/ DateUtils.MILLIS_PER_DAY : (end.getTime() - start.getTime()) / DateUtils.MILLIS_PER_DAY;

		// 返回结果
		return day;
	}

	/**
	 * 将各种字符串转换成日期型对象。 <br/>
	 * @param dateStr
	 *            输入时间字符串
	 * @return 返回日历对象
	 */
	public static Date convertAsDate(String dateStr) {
		try {
			// A null or blank string returns null instead of throwing.
			if (StringUtils.isBlank(dateStr)) {
				return null;
			}
			// Dots are dropped before matching, so 2010.02.04 reads as 20100204.
			dateStr = dateStr.replace(".", "");
			// A 12-digit string is taken as a time without seconds and padded with "00" to 14
			// digits, so it parses with TIME_FORMAT_SHORT at second zero.
			if (dateStr.matches("\\d{12}")) {
				dateStr = StringUtils.rightPad(dateStr,
						14, "0");
			}
			// DateUtils.parseDate tries these patterns in this order and returns the first one
			// that parses the whole string, so reordering changes the result for any string that
			// more than one pattern accepts.
			// TIME_FORMAT_MILLISECOND comes first: the lenient TIME_FORMAT_SHORT would read the
			// milliseconds of a 17-digit string into its seconds.
			String[] parser = new String[] { TIME_FORMAT_MILLISECOND, TIME_FORMAT_SHORT,
					TIME_FORMAT_NORMAL, TIME_FORMAT_ENGLISH, TIME_FORMAT_CHINA,
					DATE_FORMAT_SHORT, DATE_FORMAT_NORMAL,
					DATE_FORMAT_ENGLISH, DATE_FORMAT_CHINA,MONTH_FORMAT,
					DATE_FORMAT_MINUTE};
			return DateUtils.parseDate(dateStr,
					parser);
		} catch (ParseException e) {
			logger.warn(e.getMessage(), e);
			// The parse error is logged with its cause, then rethrown unchecked with a generic
			// message.
			throw new IllegalArgumentException("Date or Time String is invalid.");
		}
	}

	/**
	 * 将时间特殊符号去除。 <br/>
	 * @param origin
	 *            时间String格式
	 * @return 返回去除特殊符号后的时间String
	 */
	public static String convertAsShortDateString(String origin) {
		// A null input is returned unchanged. Inside the character class, '|' is a literal, so
		// besides the listed separators, whitespace and Chinese unit characters, any pipe is
		// removed as well.
		return origin == null ? origin : origin.replaceAll(
				"[-|:|\\s|年|月|日|时|分|秒|/]", "");
	}

	/**
	 * 将 yyyyMMdd 或 yyyyMMddHHmmss 格式的时间String转换为 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss 格式。 <br/>
	 * @param origin
	 *            时间String格式
	 * @return 返回转换后的时间String
	 */
	public static String convertAsNormalDateString(String origin) {
		if (origin == null) {
			return origin;
		}
		try {
			// Only exactly 8 or exactly 14 digits are accepted. Null is passed through, and any
			// other shape reaches the exception below.
			if (origin.matches("\\d{8}")) {
				SimpleDateFormat fmt = new SimpleDateFormat(DATE_FORMAT_SHORT);
				return getDateNormalString(fmt.parse(origin));
			} else if (origin.matches("\\d{14}")) {
				SimpleDateFormat fmt = new SimpleDateFormat(TIME_FORMAT_SHORT);
				return getTimeNormalString(fmt.parse(origin));
			}
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException(origin
				+ "is invalid,String format is " + TIME_FORMAT_SHORT + " or "
				+ DATE_FORMAT_SHORT);
	}

	/**
	 * 获取 yyyy年MM月dd日 格式日期。 <br/>
	 * @param date
	 * @return 返回日期格式为 yyyy年MM月dd日 的String。
	 */
	public static String getDateChinaString(Date date) {
		// Each formatter in this class is created per call, because SimpleDateFormat holds mutable
		// state and one shared instance would not be usable from several threads.
		DateFormat fmt = new SimpleDateFormat(DATE_FORMAT_CHINA);
		return fmt.format(date);
	}

	/**
	 * 获取 英文日期格式 MM/dd/yyyy 格式日期。 <br/>
	 * @param date
	 * @return 返回英文日期格式为 MM/dd/yyyy 的String。
	 */
	public static String getDateEnglishString(Date date) {
		DateFormat fmt = new SimpleDateFormat(DATE_FORMAT_ENGLISH);
		return fmt.format(date);
	}

	/**
	 * 获取 yyyy-MM-dd 格式日期。 <br/>
	 * @param date
	 * @return 返回日期格式为 yyyy-MM-dd 的String。
	 */
	public static String getDateNormalString(Date date) {
		DateFormat fmt = new SimpleDateFormat(DATE_FORMAT_NORMAL);
		return fmt.format(date);
	}

	/**
	 * 获取 yyyyMMdd 格式日期。 <br/>
	 * @param date
	 * @return 返回日期格式为 yyyyMMdd 的String。
	 */
	public static String getDateShortString(Date date) {
		DateFormat fmt = new SimpleDateFormat(DATE_FORMAT_SHORT);
		return fmt.format(date);
	}

	/**
	 * 获取当前日期 yyyy年MM月dd日 格式日期的String。 <br/>
	 * @return 返回String格式的当前日期
	 */
	public static String getNowDateChinaString() {
		return getDateChinaString(new Date());
	}

	/**
	 * 获取当前日期 英文日期格式 MM/dd/yyyy 格式日期的String。 <br/>
	 * @return 返回String格式的当前日期
	 */
	public static String getNowDateEnglishString() {
		return getDateEnglishString(new Date());
	}

	/**
	 * 获取当前日期 yyyy-MM-dd 格式日期的String。 <br/>
	 * @return 返回String格式的当前日期
	 */
	public static String getNowDateNormalString() {
		return getDateNormalString(new Date());
	}

	/**
	 * 获取当前日期 yyyyMMdd 格式日期的String。 <br/>
	 * @return 返回String格式的当前日期
	 */
	public static String getNowDateShortString() {
		return getDateShortString(new Date());
	}

	/**
	 * 获取当前时间 yyyy年MM月dd日 HH时mm分ss秒 格式日期的String。 <br/>
	 * @return 返回String格式的当前时间 
	 */
	public static String getNowTimeChinaString() {
		return getTimeChinaString(new Date());
	}

	/**
	 * 获取当前时间 英文日期为  MM/dd/yyyy HH:mm:ss 格式日期的String。 <br/>
	 * @return 返回String格式的当前时间
	 */
	public static String getNowTimeEnglishString() {
		return getTimeEnglishString(new Date());
	}

	/**
	 * 获取当前时间 yyyy-MM-dd HH:mm:ss 格式日期的String。 <br/>
	 * @return 返回String格式的当前时间 
	 */
	public static String getNowTimeNormalString() {
		return getTimeNormalString(new Date());
	}

	/**
	 * 获取当前时间 yyyyMMddHHmmss 格式日期的String。 <br/>
	 * @return 返回String格式的当前时间 
	 */
	public static String getNowTimeShortString() {
		return getTimeShortString(new Date());
	}
	
	/**
	 * 获取当前时间 yyyyMMddHHmmssSSS 格式日期的String。 <br/>
	 * @return 返回String格式的当前时间 
	 */
	public static String getNowTimeMilliString() {
		SimpleDateFormat sdf=new SimpleDateFormat(TIME_FORMAT_MILLISECOND);    
        return sdf.format(new Date());    
	}
	
	
	/**
	 * 获取 yyyy年MM月dd日 HH时mm分ss秒 格式时间的String。 <br/>
	 * @param date
	 * @return 返回String格式的时间 
	 */
	public static String getTimeChinaString(Date date) {
		DateFormat fmt = new SimpleDateFormat(TIME_FORMAT_CHINA);
		return fmt.format(date);
	}

	/**
	 * 获取 英文日期为  MM/dd/yyyy HH:mm:ss 格式时间的String。 <br/>
	 * @param date
	 * @return 返回String格式的时间 
	 */
	public static String getTimeEnglishString(Date date) {
		DateFormat fmt = new SimpleDateFormat(TIME_FORMAT_ENGLISH);
		return fmt.format(date);
	}

	/**
	 * 获取 yyyy-MM-dd HH:mm:ss 格式时间的String。 <br/>
	 * @param date
	 * @return 返回String格式的时间 
	 */
	public static String getTimeNormalString(Date date) {
		DateFormat fmt = new SimpleDateFormat(TIME_FORMAT_NORMAL);
		return fmt.format(date);
	}

	/**
	 * 获取 yyyyMMddHHmmss 格式时间的String。 <br/>
	 * @param date
	 * @return 返回String格式的时间 
	 */
	public static String getTimeShortString(Date date) {
		DateFormat fmt = new SimpleDateFormat(TIME_FORMAT_SHORT);
		return fmt.format(date);
	}
	
	/**
	 * 获取年月String。 <br/>
	 * @param date
	 * @return 返回String格式的时间 
	 */
	public static String getMonthString(Date date) {
		DateFormat fmt = new SimpleDateFormat(MONTH_FORMAT);
		return fmt.format(date);
	}

	public static void main(String[] args) {
		System.out.println(convertAsNormalDateString("20100204"));
	}
}
