/*
 * Tests BeanUtils copying on a Record bean that inherits id from Base. Cases cover string-to-date
 * conversion and primitive-only copies that leave List properties alone. Others cover a copy that
 * skips null and empty values, cloning, and stripping separators from string fields. The record
 * helper builds a bean with a fixed birthday and a one-element tag list and is shared with
 * EntitieHasChangeTest.
 */
package com.dalrifen.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BeanUtilsTest {

	/**
	 * Base holds id, so the tests show that properties declared in a superclass are copied too.
	 */
	public static class Base {
		private Long id;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}
	}

	public static class Record extends Base {
		public static final String NAME_PRO_NAME = "name";
		private String name;
		/**
		 * A String property used to show that convertDateField strips separators from string
		 * fields.
		 */
		private String time;
		private Date birthday;
		/**
		 * A java.sql.Date property, so conversion must produce that subtype rather than
		 * java.util.Date.
		 */
		private java.sql.Date joined;
		private Integer age;
		private List<String> tags;
		/**
		 * A primitive boolean with an is-getter, checked to be copied as a primitive property.
		 */
		private boolean active;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public Date getBirthday() {
			return birthday;
		}

		public void setBirthday(Date birthday) {
			this.birthday = birthday;
		}

		public java.sql.Date getJoined() {
			return joined;
		}

		public void setJoined(java.sql.Date joined) {
			this.joined = joined;
		}

		public Integer getAge() {
			return age;
		}

		public void setAge(Integer age) {
			this.age = age;
		}

		public List<String> getTags() {
			return tags;
		}

		public void setTags(List<String> tags) {
			this.tags = tags;
		}

		public boolean isActive() {
			return active;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	static Record record(Long id, String name, Integer age) {
		Record record = new Record();
		record.setId(id);
		record.setName(name);
		record.setAge(age);
		// Epoch 0 gives every record the same birthday, so a clone can be compared with new
		// Date(0).
		record.setBirthday(new Date(0));
		record.setTags(Arrays.asList("a"));
		return record;
	}

	@Test
	public void copyPropertiesConvertsDateStrings() throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		form.put("birthday", "2010-02-04 10:20:30");
		form.put("joined", "20100204");
		Record record = new Record();
		// Both strings are parsed as dates: the dashed form keeps its time, and 20100204 becomes a
		// java.sql.Date for 2010-02-04.
		BeanUtils.copyProperties(record, form);
		assertEquals("2010-02-04 10:20:30", DateTimeUtils.getTimeNormalString(record.getBirthday()));
		assertEquals(java.sql.Date.valueOf("2010-02-04"), record.getJoined());
	}

	@Test
	public void copyPrimitivePropertiesCopiesNullsButNotLists() {
		// orig has a null age and a null tag list; afterwards dest takes the null age but keeps
		// its own tags, so nulls are copied for simple properties while List properties are
		// skipped.
		Record dest = record(1L, "old", 3);
		Record orig = record(2L, "new", null);
		orig.setTags(null);
		orig.setActive(true);
		BeanUtils.copyPrimitiveProperties(dest, orig);
		assertTrue(dest.isActive());
		assertEquals(Long.valueOf(2), dest.getId());
		assertEquals("new", dest.getName());
		assertNull(dest.getAge());
		assertEquals(Arrays.asList("a"), dest.getTags());
	}

	@Test
	public void copyPrimitivePropertiesNotIncludeNullSkipsNullAndEmpty() {
		Record dest = record(1L, "old", 3);
		// A null id, an empty name and a null age must all leave dest unchanged, while the
		// non-empty time is copied.
		Record orig = record(null, "", null);
		orig.setTime("now");
		BeanUtils.copyPrimitivePropertiesNotIncludeNull(dest, orig);
		assertEquals(Long.valueOf(1), dest.getId());
		assertEquals("old", dest.getName());
		assertEquals(Integer.valueOf(3), dest.getAge());
		assertEquals("now", dest.getTime());
	}

	@Test
	public void copyPropertiesWithoutTheFilterCopiesLists() {
		Record dest = new Record();
		// With these flag values the List property is copied too, unlike with
		// copyPrimitiveProperties.
		BeanUtils.copyProperties(dest, record(1L, "name", 5), false, true);
		assertEquals(Arrays.asList("a"), dest.getTags());
	}

	@Test
	public void clonePrimitiveBeanLeavesListsOut() {
		// The clone keeps id, name, age and the Date birthday but leaves tags null.
		Record copy = (Record) BeanUtils.clonePrimitiveBean(record(7L, "name", 5));
		assertEquals(Long.valueOf(7), copy.getId());
		assertEquals("name", copy.getName());
		assertEquals(Integer.valueOf(5), copy.getAge());
		assertEquals(new Date(0), copy.getBirthday());
		assertNull(copy.getTags());
	}

	@Test
	public void convertDateFieldStripsSeparatorsFromStringFields() {
		// name holds a date with non-ASCII separators and time a dashed one; convertDateField
		// reduces both to digits, e.g. 2010-02-04 10:20:30 to 20100204102030, and the Date
		// birthday comes back null.
		Record orig = record(1L, "2010年02月04日", 5);
		orig.setTime("2010-02-04 10:20:30");
		Record dest = (Record) BeanUtils.convertDateField(orig, null);
		assertEquals("20100204", dest.getName());
		assertEquals("20100204102030", dest.getTime());
		assertNull(dest.getBirthday());
	}
}
