package com.dalrifen.common;

import java.util.Date;

import com.dalrifen.common.api.HessainExecutor;
import com.dalrifen.common.api.ProtobufExecutor;
import com.google.protobuf.StringValue;

import apiserver.ApiServer;

/**
 * Calls the stand-in API server (stubs/apiserver) through both executors and prints the results.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		ApiServer server = new ApiServer(0);
		try {
			String url = "http://127.0.0.1:" + server.getPort();
			System.out.println("Hessian:  " + HessainExecutor.execute(url + "/hessian", "你好", 42, new Date()));
			System.out.println("Protobuf: " + ProtobufExecutor.execute(url + "/protobuf", StringValue.of("hello"),
					StringValue.class).getValue());
		} finally {
			server.stop();
		}
	}
}
