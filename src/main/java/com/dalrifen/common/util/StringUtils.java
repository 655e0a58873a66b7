package com.dalrifen.common.util;

import org.apache.commons.lang.WordUtils;

public class StringUtils extends org.apache.commons.lang.StringUtils {

	private static final char[] UNDERLINE = new char[] { '_' };

	/**
	 * 首字母大写，如 userName 转换为 UserName
	 * 
	 * @param str
	 * @return
	 */
	public static String toFirstUpperCase(String str) {
		return capitalize(str);
	}

	/**
	 * 将数据库列名转换为Java字段名，如 USER_NAME 转换为 userName
	 * 
	 * @param columnName
	 * @return
	 */
	public static String convertColumn2Field(String columnName) {
		return uncapitalize(convertTable2Class(columnName));
	}

	/**
	 * 将数据库表名转换为Java类名（不区分大小写），如 T_USER_INFO 或 t_user_info 转换为 TUserInfo
	 * 
	 * @param tableName
	 * @return
	 */
	public static String convertTable2Class(String tableName) {
		return remove(WordUtils.capitalizeFully(tableName, UNDERLINE), '_');
	}
}
