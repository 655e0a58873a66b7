package apiserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;
import com.google.protobuf.StringValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the remote API server, which can't be had here. A small HTTP server bound to
 * 127.0.0.1 that computes every answer from the request:
 * POST /hessian reads the parameters in Hessian 2 reply framing and answers, in the same framing,
 * with the list of them in the order read; POST /protobuf reads a StringValue and answers with a
 * StringValue holding its text in upper case. A body it cannot read gets 500, another path 404.
 */
public class ApiServer {

	private final HttpServer server;

	/** Starts the server on the given port; 0 takes any free port (see getPort). */
	public ApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		byte[] body;
		try {
			if ("/hessian".equals(path)) {
				body = hessian(exchange);
			} else if ("/protobuf".equals(path)) {
				String text = StringValue.parseFrom(exchange.getRequestBody()).getValue();
				body = StringValue.of(text.toUpperCase()).toByteArray();
			} else {
				status = 404;
				body = path.getBytes("UTF-8");
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] hessian(HttpExchange exchange) throws IOException {
		Hessian2Input in = new Hessian2Input(exchange.getRequestBody());
		for (int i = 0; i < 3; i++) {
			in.read();
		}
		List<Object> parameters = new ArrayList<Object>();
		while (!in.isEnd()) {
			parameters.add(in.readObject());
		}
		in.completeReply();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Hessian2Output out = new Hessian2Output(bytes);
		out.startReply();
		out.writeObject(parameters);
		out.completeReply();
		out.flush();
		return bytes.toByteArray();
	}
}
