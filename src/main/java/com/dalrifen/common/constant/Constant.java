/*
 * Global holders for context values, a code map and title-length limits. All but the user ID are
 * public mutable statics, so CONTEXT, CONTEXT_URL and CodeMap stay null until something assigns
 * them.
 */
package com.dalrifen.common.constant;

import java.util.Map;

public abstract class Constant {
	
	
	public static String CONTEXT;
	public static String CONTEXT_URL;
	
	
	/** 系统代码表 **/
	@SuppressWarnings("unchecked")
	public static Map CodeMap ;
	
	/**首页标题字数**/
	public static int TITLE_LENGTH_MAIN=14;
		
	/**业务单位办公标题字数**/
	public static int TITLE_LENGTH_UNIT=30;
	
	/**行政执法办公标题字数**/
	public static int TITLE_LENGTH_ADMIN=30;
	
	/**更多面板**/
	public static int TITLE_LENGTH_MORE=30;
	
	/**大宗案件用户ID**/
	public static final Long DZDA_USER_ID = -200000l;
	
}
