/*
 * Represents gender by code, "1" for male and "0" for female, with MALE and FEMALE as the only
 * instances the private constructor allows.
 */
package com.dalrifen.common.constant;

import java.io.Serializable;

public class Gender implements Serializable{
	private String gender;
	
	private static final String MALE_CODE = "1";
	private static final String FEMALE_CODE = "0";
	
	public static final Gender MALE = new Gender(MALE_CODE);
	public static final Gender FEMALE = new Gender(FEMALE_CODE);
	
	private Gender(String gender){
		this.gender = gender;
	}
	
	/**
	 * Any code other than "1" or "0" throws a checked Exception rather than returning false, and a
	 * null code throws NullPointerException.
	 */
	public static boolean isMale(String genderCode) throws Exception{
		if(genderCode.equals(MALE_CODE)){
			return true;
		}else if(genderCode.equals(FEMALE_CODE)){
			return false;
		}else{
			throw new Exception("\ufffd\u0531\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
	}
	
	public static boolean isMale(Gender genderObj) throws Exception{
		if(genderObj.getGenderCode().equals(MALE_CODE)){
			return true;
		}else if(genderObj.getGenderCode().equals(FEMALE_CODE)){
			return false;
		}else{
			throw new Exception("\ufffd\u0531\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
	}
	
	public String getGenderCode(){
		return this.gender;
	}
	
	/**
	 * Relies on isMale, so it returns the first string for code "1" and the second for "0".
	 */
	public String getRealGenderStr() throws Exception{
		if(isMale(this.gender)){
			return "\ufffd\ufffd";
		}
		return "\u016e";
	}
}
