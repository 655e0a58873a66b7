/*
 * Tests POJO generation from a table created once for the class in the database with SID pojo.
 * createTable defines four commented columns, one comment ending in #add#. generatePojo must write
 * a single class with fields, comments and accessors for all four. getFields must print two arrays
 * that leave that column out. The expected text uses CRLF line ends.
 */
package com.dalrifen.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs once per class because the database for a SID lives as long as the JVM, so a second
	 * CREATE TABLE for the same table would fail.
	 */
	@BeforeClass
	public static void createTable() throws Exception {
		Class.forName("oracle.jdbc.driver.OracleDriver");
		Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:pojo", "scott", "tiger");
		Statement stat = conn.createStatement();
		// The column types cover the mappings asserted below: NUMBER to Long, VARCHAR2 and CLOB to
		// String, BLOB to byte[].
		stat.execute("CREATE TABLE T_USER_INFO (USER_ID NUMBER(10), USER_NAME VARCHAR2(50), PHOTO BLOB, NOTE CLOB)");
		stat.execute("COMMENT ON TABLE T_USER_INFO IS '用户信息'");
		stat.execute("COMMENT ON COLUMN T_USER_INFO.USER_ID IS '用户ID'");
		stat.execute("COMMENT ON COLUMN T_USER_INFO.USER_NAME IS '用户名'");
		stat.execute("COMMENT ON COLUMN T_USER_INFO.PHOTO IS '照片'");
		// The #add# marker makes getFields skip this column, while generatePojo still writes it.
		stat.execute("COMMENT ON COLUMN T_USER_INFO.NOTE IS '备注 #add#'");
		conn.close();
	}

	private static void generate(String tableName, String file) {
		FileUtils.generatePojo("127.0.0.1", "1521", "pojo", "scott", "tiger", "scott", tableName, file, "com.example");
	}

	@Test
	public void generatePojoWritesTheClass() throws Exception {
		String dir = folder.getRoot().getPath() + File.separator;
		// Lower- and upper-case table names give the same class and the same file, so exactly one
		// file remains.
		generate("t_user_info", dir);
		generate("T_USER_INFO", dir);
		assertArrayEquals(new String[] { "TUserInfo.java" }, folder.getRoot().list());
		// The class extends base.dao.model.pojo.BasePojo and has an empty author tag, and each
		// column comment becomes a field comment.
		String[] lines = { "package com.example;", "", "/**", " * 用户信息", " *", " * @author ",
				" * @version $Revision: 1.1 $", " * @since 0.1", " */",
				"public class TUserInfo extends base.dao.model.pojo.BasePojo {",
				"\tprivate static final long serialVersionUID = 1L;", "\t/** 用户ID **/", "\tprivate Long userId;",
				"\t/** 用户名 **/", "\tprivate String userName;", "\t/** 照片 **/", "\tprivate byte[] photo;",
				"\t/** 备注 #add# **/", "\tprivate String note;", "",
				"\tpublic Long getUserId() {", "\t\treturn this.userId;", "\t}", "",
				"\tpublic void setUserId(Long userId) {", "\t\tthis.userId = userId;", "\t}", "",
				"\tpublic String getUserName() {", "\t\treturn this.userName;", "\t}", "",
				"\tpublic void setUserName(String userName) {", "\t\tthis.userName = userName;", "\t}", "",
				"\tpublic byte[] getPhoto() {", "\t\treturn this.photo;", "\t}", "",
				"\tpublic void setPhoto(byte[] photo) {", "\t\tthis.photo = photo;", "\t}", "",
				"\tpublic String getNote() {", "\t\treturn this.note;", "\t}", "",
				"\tpublic void setNote(String note) {", "\t\tthis.note = note;", "\t}", "}" };
		// The file is read as UTF-8 so the non-ASCII comments compare exactly, and the expected
		// lines are joined with CRLF.
		assertEquals(StringUtils.join(lines, "\r\n"),
				new String(Files.readAllBytes(new File(dir, "TUserInfo.java").toPath()), "UTF-8"));
	}

	@Test
	public void getFieldsPrintsArraysWithoutAddedColumns() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// getFields prints to standard output, so output is captured here and System.out is
		// restored in finally even if the call fails.
		System.setOut(new PrintStream(printed));
		try {
			FileUtils.getFields("127.0.0.1", "1521", "pojo", "scott", "tiger", "scott", "T_USER_INFO", null);
		} finally {
			System.setOut(stdout);
		}
		// Each constant name is the field name upper-cased plus _PRO_NAME, e.g. userId gives
		// USERID_PRO_NAME; the NOTE column is missing from both arrays.
		assertEquals("String[][] s = new String[][]{\r\n\tnew String[]{\r\n"
				+ "\t\tTUserInfo.USERID_PRO_NAME,\r\n\t\tTUserInfo.USERNAME_PRO_NAME,\r\n\t\tTUserInfo.PHOTO_PRO_NAME\r\n\t},\r\n"
				+ "\tnew String[]{\r\n\t\tobj.getUserId(),\r\n\t\tobj.getUserName(),\r\n\t\tobj.getPhoto()\r\n\t}\r\n}",
				printed.toString());
	}

	@Test
	public void missingOutputFolderFails() {
		try {
			// A missing output folder makes the write fail, with the FileNotFoundException wrapped
			// in a RuntimeException.
			generate("T_USER_INFO", new File(folder.getRoot(), "missing").getPath() + File.separator);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof FileNotFoundException);
		}
	}
}
