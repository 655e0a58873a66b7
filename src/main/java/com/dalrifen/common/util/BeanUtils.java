/*
 * Extends commons-beanutils with reflective copying limited to simple value types, and with
 * cloning built on that copy. The four-argument copyProperties walks orig's bean properties and
 * keeps those whose name is a field in both classes. Each kept property goes through orig's getter
 * and a matching dest setter, and the helper methods fix its two flags. A static block registers
 * DateConverter for both date classes when this class is first loaded.
 */
package com.dalrifen.common.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeanUtils extends org.apache.commons.beanutils.BeanUtils {

	private static Logger logger = LoggerFactory.getLogger(BeanUtils.class);

	static {
		// ConvertUtils.register updates the shared registry, so once this class loads the
		// converter also applies to other commons-beanutils conversions of these date types.
		ConvertUtils.register(new DateConverter(), Date.class);
		ConvertUtils.register(new DateConverter(), java.sql.Date.class);
	}

	/**
	 * 复制对象（将orig中的数据复制到dest中）
	 * 
	 * @param dest
	 * @param orig
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	public static void copyProperties(Object dest, Object orig) throws InvocationTargetException, IllegalAccessException {
		org.apache.commons.beanutils.BeanUtils.copyProperties(dest, orig);
	}

	/**
	 * 复制对象（将orig中的数据复制到dest中）包括普通类型和时间日期类型
	 * 
	 * @param dest
	 * @param orig
	 */
	@SuppressWarnings("unchecked")
	public static void copyProperties(Object dest, Object orig, boolean primitive, boolean includeNull) {
		PropertyUtilsBean propertyUtils = BeanUtilsBean.getInstance().getPropertyUtils();
		PropertyDescriptor[] origDescriptors = propertyUtils.getPropertyDescriptors(orig);

		// Wrapper and date types accepted when primitive is true; Boolean, Character, BigDecimal
		// and collections are not listed, so that mode skips them.
		Set types = new HashSet();
		types.add(java.sql.Date.class);
		types.add(Date.class);
		types.add(Calendar.class);
		types.add(String.class);
		types.add(Long.class);
		types.add(Integer.class);
		types.add(Short.class);
		types.add(Byte.class);
		types.add(Double.class);
		types.add(Float.class);

		for (int i = 0; i < origDescriptors.length; i++) {
			String name = origDescriptors[i].getName();
			if (!"class".equals(name) && !"serialVersionUID".equals(name)) { // No point in trying to set an object's class

				Class<?> propertyType = origDescriptors[i].getPropertyType();
				// A null property type, as with indexed-only properties, is not filtered. For
				// example, with primitive true an int or Long property is copied but a List is
				// skipped; with primitive false the List getter's result is handed to the setter
				// as the same reference.
				if (primitive && propertyType != null
						&& !(propertyType.isPrimitive() || types.contains(propertyType))) {
					continue;
				}

				// Both classes need a field with the property's exact name, as found by
				// ReflectUtils.getField; a property with no such field is silently skipped.
				Field origField = ReflectUtils.getField(orig.getClass(), name);
				Field destField = ReflectUtils.getField(dest.getClass(), name);

				if (origField != null && destField != null) {
					try {
						Method origMethod = origDescriptors[i].getReadMethod();
						// The setter must be public and take exactly the orig field's type.
						// Otherwise getMethod throws NoSuchMethodException, the catch below turns
						// it into a RuntimeException that stops the whole copy, and properties
						// copied earlier stay set.
						Method destMethod = dest.getClass().getMethod("set" + StringUtils.toFirstUpperCase(name),
								origField.getType());

						if (origMethod != null && destMethod != null) {
							Object value = origMethod.invoke(orig);

							// With includeNull false, both null and the empty string leave dest's
							// current value in place; for example, a name of "" keeps whatever
							// dest already held.
							if (!includeNull) {
								if (value != null && !"".equals(value)) {
									destMethod.invoke(dest, value);
								}
							} else {
								destMethod.invoke(dest, value);
							}
						}

					} catch (Exception e) {
						logger.error("copy property " + origField.getName() + " failed");
						throw new RuntimeException("copy property " + orig.getClass().getName() + "."
								+ origField.getName() + " to " + dest.getClass().getName() + "." + destField.getName()
								+ " failed");
					}

				}
			}
		}

	}

	/**
	 * 只复制基本数据和空字符串类型，包括空值
	 * 
	 * @param dest
	 * @param orig
	 */
	public static void copyPrimitiveProperties(Object dest, Object orig) {
		copyProperties(dest, orig, true, true);
	}

	/**
	 * 复制除去空字符串的基本类型数据
	 * 
	 * @param dest
	 * @param orig
	 */
	public static void copyPrimitivePropertiesNotIncludeNull(Object dest, Object orig) {
		copyProperties(dest, orig, true, false);
	}

	/**
	 * 克隆除去list以外的基本类型数据
	 * 
	 * @param orig
	 * @return
	 */
	public static Object clonePrimitiveBean(Object orig) {
		// Uses orig's runtime class, so the clone has the same type and needs a no-argument
		// constructor that newInstance can reach.
		return clonePrimitiveBean(orig.getClass(), orig);
	}

	/**
	 * 克隆除去list以外的基本类型数据
	 * 
	 * @param clazz
	 * @param orig
	 * @return
	 */
	public static Object clonePrimitiveBean(Class<?> clazz, Object orig) {
		try {
			Object dest = clazz.newInstance();
			// Copies with includeNull false, so a null or empty-string property keeps the new
			// instance's constructor default.
			copyProperties(dest, orig, true, false);
			return dest;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 生成新对象，其字符串字段为orig中对应字段转换后的短日期字符串
	 * 
	 * @param orig
	 * @return
	 */
	public static Object convertDateField(Object orig, String format) {
		try {

			Object dest = orig.getClass().newInstance();

			Collection<Field> fields = ReflectUtils.getFields(orig.getClass());
			for (Field field : fields) {
				boolean accessible = field.isAccessible();
				if (!accessible) {
					field.setAccessible(true);
				}
				Object value = field.get(orig);
				// Only String fields of the returned copy are set, each to
				// DateTimeUtils.convertAsShortDateString of orig's value; all other fields keep
				// what the no-argument constructor gave them.
				if (value instanceof String) {
					field.set(dest, DateTimeUtils.convertAsShortDateString((String) value));
					if (!accessible) {
						field.setAccessible(false);
					}
				}
			}
			return dest;
		} catch (SecurityException e) {
			throw new RuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

}
