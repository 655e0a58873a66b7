/*
 * Tests EntitieHasChange.whereChange, which describes changes between two objects only for the
 * named fields, as comma-terminated entries in set order.
 */
package com.dalrifen.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

import com.dalrifen.common.util.BeanUtilsTest.Record;

public class EntitieHasChangeTest {

	@Test
	public void whereChangeDescribesChangedFieldsInTheSet() throws Exception {
		Record oldobj = BeanUtilsTest.record(1L, "a", 1);
		Record newobj = BeanUtilsTest.record(1L, "b", null);
		newobj.setTime("t");
		// birthday differs too but is not in the set, so it stays out of the log; a null old or
		// new value prints as the same placeholder text.
		newobj.setBirthday(new Date());
		String log = EntitieHasChange.whereChange(oldobj, newobj,
				new HashSet<String>(Arrays.asList("name", "time", "age")));
		assertEquals("name的值由a修改为b,time的值由空修改为t,age的值由1修改为空,", log);
	}

	@Test
	public void whereChangeOnTwoClassesGivesEmptyString() throws Exception {
		// Objects of different classes give an empty string rather than an exception.
		assertEquals("", EntitieHasChange.whereChange(new Record(), "",
				new HashSet<String>(Arrays.asList("birthday"))));
	}
}
