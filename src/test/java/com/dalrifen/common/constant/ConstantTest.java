/*
 * Tests that the Gender and ColumnProperty codes and constants give the right answers, and that
 * Gender rejects a code it does not know.
 */
package com.dalrifen.common.constant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstantTest {

	@Test
	public void genderIsMale() throws Exception {
		// Code 1 means male and 0 does not, and the MALE and FEMALE constants give the same
		// results as their codes.
		assertTrue(Gender.isMale("1"));
		assertFalse(Gender.isMale("0"));
		assertTrue(Gender.isMale(Gender.MALE));
		assertFalse(Gender.isMale(Gender.FEMALE));
	}

	/**
	 * Any exception passes, so this fixes only that code 2 is rejected, not how.
	 */
	@Test(expected = Exception.class)
	public void genderRejectsOtherCode() throws Exception {
		Gender.isMale("2");
	}

	@Test
	public void columnPropertyChecks() {
		assertTrue(ColumnProperty.isFrontTop("0") && ColumnProperty.FRONT_TOP.isFrontTop());
		assertTrue(ColumnProperty.isFrontMiddle("1") && ColumnProperty.FRONT_MIDDLE.isFrontMiddle());
		assertTrue(ColumnProperty.isBack("2") && ColumnProperty.BACK.isBack());
		// Each code and constant is also checked against a different position, so a check that
		// answered true for everything would fail.
		assertFalse(ColumnProperty.isFrontTop("1") || ColumnProperty.isFrontMiddle("2") || ColumnProperty.isBack("0"));
		assertFalse(ColumnProperty.BACK.isFrontTop() || ColumnProperty.FRONT_TOP.isFrontMiddle()
				|| ColumnProperty.FRONT_MIDDLE.isBack());
	}
}
