package com.dalrifen.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * 判断两个实体的每个字段是否变动的工具类
 * 调用此工具时，必须是同一POJO类的实例对象，即必须是相同的Class
 */
public class EntitieHasChange {
	
	/**
	 * 比较两个实体中 fieldset 所列字段的值，返回变动描述。
	 * @param oldobj 变动前的实体
	 * @param newobj 变动后的实体
	 * @param fieldset 需要比较的字段名集合
	 * @return 字段变动描述
	 * @throws Exception 
	 */
	public static String whereChange(Object oldobj, Object newobj, Set fieldset) throws Exception{
		String log = "";
		if(oldobj.getClass().equals(newobj.getClass())){
			Class<?> classtype1 = oldobj.getClass();
			// getDeclaredFields lists only fields declared on this exact class, so inherited
			// fields are never compared.
			Field[] fields1 = classtype1.getDeclaredFields();
			
			for(Field field: fields1){
				String fieldname = field.getName();
				String fistLetter = fieldname.substring(0,1).toUpperCase();
				if(fieldset.contains(fieldname)){
					String getMentdName = "get"+fistLetter+fieldname.substring(1);
					// getMethod throws NoSuchMethodException when there is no public get-prefixed
					// getter, so every name in fieldset needs one; "is" getters are not found.
					Method getMethod = classtype1.getMethod(getMentdName);
					if(getMethod != null){
						Object i = getMethod.invoke(oldobj);
						Object j = getMethod.invoke(newobj);
						if(i != null && j != null){
							if(!i.equals(j)){
								if(fieldname != "id"){
									log = log + field.getName()+"的值由"+i+"修改为"+j+",";
								}
							}
						}
						// When both values are null, nothing is appended.
						if(i == null && j != null){
							log = log + field.getName()+"的值由空修改为"+j+",";
						}
						if(i != null && j == null){
							log = log + field.getName()+"的值由"+i+"修改为空,";
						}
					}
				}
			}
		}else{
			// With differing classes, nothing is compared and an empty string is returned.
			System.out.println("不是同一Class不能进行比较");
		}
		return log;
	}
}
