/*
 * Calls the Hessian and Protobuf executors against an ApiServer on a free local port and prints
 * both answers. It then creates a commented table over JDBC and has FileUtils.generatePojo write a
 * Java class for it. The server is stopped in finally, so a failing call does not leave its
 * listener running. The table and its comments must exist before generatePojo runs, and
 * generatePojo is given the same SID as the connection URL.
 */
package com.dalrifen.common;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Date;

import com.dalrifen.common.api.HessainExecutor;
import com.dalrifen.common.api.ProtobufExecutor;
import com.dalrifen.common.util.FileUtils;
import com.google.protobuf.StringValue;

import apiserver.ApiServer;

/**
 * Calls the stand-in API server (stubs/apiserver) through both executors and prints the results,
 * then generates a POJO from a table made through the Oracle stand-in (stubs/oracle).
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Port 0 lets the server take any free port, so the URL is built from getPort rather than
		// a fixed number.
		ApiServer server = new ApiServer(0);
		try {
			String url = "http://127.0.0.1:" + server.getPort();
			// ApiServer answers /hessian with the list of parameters it read, so this prints the
			// three values back; the non-ASCII string shows whether text survives the round trip.
			System.out.println("Hessian:  " + HessainExecutor.execute(url + "/hessian", "你好", 42, new Date()));
			// The /protobuf path answers with the text upper-cased, so this prints HELLO.
			System.out.println("Protobuf: " + ProtobufExecutor.execute(url + "/protobuf", StringValue.of("hello"),
					StringValue.class).getValue());
		} finally {
			server.stop();
		}

		// Loading the class runs its static initializer, which registers the driver with
		// DriverManager so the jdbc:oracle:thin URL below is accepted.
		Class.forName("oracle.jdbc.driver.OracleDriver");
		Connection conn = DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:example", "scott", "tiger");
		Statement stat = conn.createStatement();
		stat.execute("CREATE TABLE T_BOOK (BOOK_ID NUMBER(10), TITLE VARCHAR2(100), COVER BLOB)");
		stat.execute("COMMENT ON TABLE T_BOOK IS '图书'");
		stat.execute("COMMENT ON COLUMN T_BOOK.BOOK_ID IS '编号'");
		stat.execute("COMMENT ON COLUMN T_BOOK.TITLE IS '书名'");
		stat.execute("COMMENT ON COLUMN T_BOOK.COVER IS '封面'");
		conn.close();
		File dir = new File("target", "example-pojo");
		dir.mkdirs();
		// For table T_BOOK the generated file is TBook.java in this directory, which is the path
		// printed below.
		FileUtils.generatePojo("127.0.0.1", "1521", "example", "scott", "tiger", "scott", "T_BOOK",
				dir.getPath() + File.separator, "com.example");
		System.out.println("POJO:     " + new File(dir, "TBook.java").getAbsolutePath());
	}
}
