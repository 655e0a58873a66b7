/*
 * Converter for BeanUtils that parses date strings through DateTimeUtils.convertAsDate, passes
 * Date values through, and returns java.sql.Date when that is the target type.
 */
package com.dalrifen.common.util;

import java.util.Date;

import org.apache.commons.beanutils.Converter;

/**
 * BeanUtils 复制属性时使用的日期转换器，支持 java.util.Date 和 java.sql.Date
 */
public class DateConverter implements Converter {

	/**
	 * 字符串用 DateTimeUtils.convertAsDate 转换（空字符串为 null），日期保持原值
	 */
	@SuppressWarnings("unchecked")
	public <T> T convert(Class<T> type, Object value) {
		Date date = value instanceof Date ? (Date) value : DateTimeUtils.convertAsDate((String) value);
		// The null check keeps a blank string as null instead of building a java.sql.Date from it;
		// e.g. 20100204 for a java.sql.Date property gives 2010-02-04, as BeanUtilsTest shows.
		if (date != null && java.sql.Date.class.equals(type)) {
			return (T) new java.sql.Date(date.getTime());
		}
		return (T) date;
	}
}
