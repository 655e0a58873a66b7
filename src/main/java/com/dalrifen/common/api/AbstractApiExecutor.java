/*
 * Runs a prepared commons-httpclient method and turns any non-200 status or other failure into an
 * ApiException. On success it hands the method to a converter that reads the response.
 * copyToByteArray reads a whole stream into memory and is a helper such converters can use.
 */
package com.dalrifen.common.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;

/**
 * 远程API调用执行器的基类
 */
public abstract class AbstractApiExecutor {

	/**
	 * 执行HTTP方法，响应状态为200时由 converter 转换响应结果，否则抛出 ApiException。
	 * 无论成功与否都释放连接。
	 * 
	 * @param method
	 * @param converter
	 * @return 转换后的结果
	 * @throws ApiException
	 */
	public static <T> T executeApi(HttpMethod method, ApiResultConverter<T> converter) throws ApiException {
		try {
			// A new HttpClient is made for each call, so calls share no client state.
			int status = new HttpClient().executeMethod(method);
			if (status != HttpStatus.SC_OK) {
				// The message is the status line, e.g. HTTP/1.1 404 Not Found, as ApiExecutorTest
				// expects.
				throw new ApiException(String.valueOf(method.getStatusLine()));
			}
			return converter.convert(method);
		} catch (ApiException e) {
			// Rethrown as is, so the status-line exception and any ApiException from the converter
			// are not wrapped a second time by the catch below.
			throw e;
		} catch (Exception e) {
			// Connection and converter failures, such as nothing listening on the port, become an
			// ApiException with the original as its cause.
			throw new ApiException(e);
		} finally {
			// This runs after convert returns, so a converter must read everything it needs from
			// the response before returning.
			method.releaseConnection();
		}
	}

	/**
	 * 读取流中的全部字节
	 * 
	 * @param in
	 * @return 字节数组
	 * @throws IOException
	 */
	public static byte[] copyToByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		// The loop ends only when read returns -1 at end of stream; the stream is not closed here.
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
		return out.toByteArray();
	}
}
