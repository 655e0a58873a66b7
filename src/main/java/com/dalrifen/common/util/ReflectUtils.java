/*
 * Walks a class and each superclass up to Object, using declared fields so that private ones
 * count. getField returns the first field with a given name, nearest class first. getFields
 * collects every instance field along the same walk.
 */
package com.dalrifen.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReflectUtils {

	/**
	 * 取得类或其父类中声明的字段
	 * 
	 * @param clazz
	 * @param fieldName
	 * @return 字段，找不到时返回 null
	 */
	public static Field getField(Class<?> clazz, String fieldName) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			try {
				// The search starts at clazz, so when a name is declared at several levels the
				// subclass field is returned.
				return c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				// 继续查找父类
			}
		}
		return null;
	}

	/**
	 * 取得类及其父类中声明的全部非静态字段
	 * 
	 * @param clazz
	 * @return
	 */
	public static Collection<Field> getFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Static fields such as constants and serialVersionUID are left out; fields come
				// subclass first, in getDeclaredFields order within each class.
				if (!Modifier.isStatic(field.getModifiers())) {
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
