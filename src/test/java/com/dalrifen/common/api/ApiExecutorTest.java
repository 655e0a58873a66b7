/*
 * Tests both executors against a fresh ApiServer on a free local port for each test. The tests
 * check an echoed Hessian call and an upper-cased Protobuf call. They also check HTTP error
 * statuses turned into ApiException messages, and a refused connection.
 */
package com.dalrifen.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.google.protobuf.BytesValue;
import com.google.protobuf.ByteString;
import com.google.protobuf.StringValue;

import apiserver.ApiServer;

public class ApiExecutorTest {

	private ApiServer server;
	private String url;

	@Before
	public void start() throws Exception {
		server = new ApiServer(0);
		url = "http://127.0.0.1:" + server.getPort();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void hessianCallReturnsTheParameters() throws Exception {
		// Mixed types, including a non-ASCII string, a fixed date and a map holding a Long, show
		// that Hessian round-trips each value unchanged, since the server answers with the
		// parameters as a list.
		Object[] parameters = { "情报 abc", 42, new Date(1265250030000L), Collections.singletonMap("key", 7L) };
		assertEquals(Arrays.asList(parameters), HessainExecutor.execute(url + "/hessian", parameters));
	}

	@Test
	public void protobufCallReturnsTheMessage() throws Exception {
		assertEquals(StringValue.of("HELLO 你好"),
				ProtobufExecutor.execute(url + "/protobuf", StringValue.of("hello 你好"), StringValue.class));
	}

	@Test
	public void errorStatusesThrow() throws Exception {
		// A lone 0xff byte is not valid UTF-8, so the server fails to parse it as a StringValue
		// and answers 500.
		BytesValue notUtf8 = BytesValue.of(ByteString.copyFrom(new byte[] { (byte) 0xff }));
		try {
			ProtobufExecutor.execute(url + "/protobuf", notUtf8, StringValue.class);
			fail();
		} catch (ApiException e) {
			assertEquals("HTTP/1.1 500 Internal Server Error", e.getMessage());
		}
		try {
			// The server knows no such path, so it answers 404.
			HessainExecutor.execute(url + "/nothing", "x");
			fail();
		} catch (ApiException e) {
			assertEquals("HTTP/1.1 404 Not Found", e.getMessage());
		}
	}

	@Test(expected = ApiException.class)
	public void nothingListeningThrows() throws Exception {
		// Stopping the server first leaves nothing listening on the port, so the connect failure
		// itself is what becomes the ApiException.
		server.stop();
		HessainExecutor.execute(url + "/hessian", "x");
	}
}
