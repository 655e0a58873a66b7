/*
 * Compares two objects of the same class field by field, reading each value through its public
 * getter, and builds one text line that lists every change. Only fields whose names are in the
 * given set are compared. If the two objects have different classes, it prints a message and
 * returns an empty string.
 */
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
			Class<?> classType = oldobj.getClass();
			// getDeclaredFields returns only the fields declared in this class, not inherited
			// ones.
			Field[] fields = classType.getDeclaredFields();
			
			for(Field field: fields){
				String fieldname = field.getName();
				String firstLetter = fieldname.substring(0,1).toUpperCase();
				if(fieldset.contains(fieldname)){
					// The getter name comes from capitalising the first letter, so "name" becomes
					// "getName".
					String getterName = "get"+firstLetter+fieldname.substring(1);
					Method getMethod = classType.getMethod(getterName);
					if(getMethod != null){
						Object oldValue = getMethod.invoke(oldobj);
						Object newValue = getMethod.invoke(newobj);
						if(oldValue != null && newValue != null){
							if(!oldValue.equals(newValue)){
								if(fieldname != "id"){
									log = log + field.getName()+"的值由"+oldValue+"修改为"+newValue+",";
								}
							}
						}
						// Null-to-value and value-to-null changes are reported separately because
						// equals cannot be called on a null old value.
						if(oldValue == null && newValue != null){
							log = log + field.getName()+"的值由空修改为"+newValue+",";
						}
						if(oldValue != null && newValue == null){
							log = log + field.getName()+"的值由"+oldValue+"修改为空,";
						}
					}
				}
			}
		}else{
			System.out.println("不是同一Class不能进行比较");
		}
		return log;
	}
}
