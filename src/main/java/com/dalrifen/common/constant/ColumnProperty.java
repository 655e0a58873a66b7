/*
 * Models three fixed column kinds, each a code plus a display name, and answers which kind a code
 * or an instance is. The private constructor limits instances to FRONT_TOP, FRONT_MIDDLE and BACK.
 * The static checks take a raw code string, while the instance checks test this object's own code.
 */
package com.dalrifen.common.constant;

public class ColumnProperty {
	
	private String property_code;//列属性代码
	private String property_name;//列属性名称
	private static final String FRONT_TOP_CODE = "0";
	private static final String FRONT_MIDDLE_CODE = "1";
	private static final String BACK_CODE = "2";
	
	private static final String FRONT_TOP_NAME = "\ufffd\ufffd\u04b3\ufffd\u03f2\ufffd8\u013f";
	private static final String FRONT_MIDDLE_NAME = "\ufffd\ufffd\u04b3\ufffd\ufffd\u02be8\u013f";
	private static final String BACK_NAME = "\ufffd\ufffd\ufffd\ufffd\u04b3\ufffd\ufffd\u02be8\u013f";
	
	
	public static final ColumnProperty FRONT_TOP = new ColumnProperty(FRONT_TOP_CODE, FRONT_TOP_NAME);
	public static final ColumnProperty FRONT_MIDDLE = new ColumnProperty(FRONT_MIDDLE_CODE, FRONT_MIDDLE_NAME);
	public static final ColumnProperty BACK = new ColumnProperty(BACK_CODE, BACK_NAME);
	
	
	private ColumnProperty(String property_code,String property_name){
		this.property_code = property_code;
		this.property_name = property_name;
	}
	
	/**
	 * Matches by string equality, so "1" is front-middle and not front-top. A null code throws
	 * NullPointerException because equals is called on it, and an unknown code such as "3" makes
	 * all three static checks return false.
	 */
	public static boolean isFrontTop(String propertyCode){
		if(propertyCode.equals(FRONT_TOP_CODE)){
			return true;
		}
		return false;
	}
	public static boolean isFrontMiddle(String propertyCode){
		if(propertyCode.equals(FRONT_MIDDLE_CODE)){
			return true;
		}
		return false;
	}
	public static boolean isBack(String propertyCode){
		if(propertyCode.equals(BACK_CODE)){
			return true;
		}
		return false;
	}
	/**
	 * Compares the stored code rather than object identity, so the answer depends only on the code
	 * given to the constructor.
	 */
	public boolean isFrontTop(){
		if(property_code.equals(FRONT_TOP_CODE)){
			return true;
		}
		return false;
	}
	public boolean isFrontMiddle(){
		if(property_code.equals(FRONT_MIDDLE_CODE)){
			return true;
		}
		return false;
	}
	public boolean isBack(){
		if(property_code.equals(BACK_CODE)){
			return true;
		}
		return false;
	}
	
	public String getProperty_code() {
		return property_code;
	}
	public String getProperty_name() {
		return property_name;
	}
	
	
}
