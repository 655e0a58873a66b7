/*
 * Posts a protobuf message as raw bytes and parses the response body into a message class the
 * caller chooses. execute encodes the parameter with toByteArray, sets it as an octet-stream
 * entity and passes the method to executeProtobufApi. Its converter reads the whole body into a
 * byte array and rebuilds the result through the class's static newBuilder method.
 */
package com.dalrifen.common.api;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Message;

import java.io.InputStream;
import java.lang.reflect.Method;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

public final class ProtobufExecutor extends AbstractApiExecutor {
	
	public static <P extends Message, R extends Message> R execute(String url, P parameter, Class<R> resultClass) throws ApiException {
		return execute(new PostMethod(url), parameter, resultClass);
	}
	
	public static <P extends Message, R extends Message> R execute(PostMethod method, P parameter, Class<R> resultClass)throws ApiException {
		byte[] ba = parameter.toByteArray();
		RequestEntity requestEntity = new ByteArrayRequestEntity(ba, ApiConstants.STREAM_CONTENT_TYPE);
		method.setRequestEntity(requestEntity);
		return executeProtobufApi(method, resultClass);
	}
	
	/**
	 * T has no bound here, so callers in this package must pass a class with a static no-argument
	 * newBuilder; otherwise getMethod throws NoSuchMethodException from inside the converter.
	 */
	static <T> T executeProtobufApi(HttpMethod method, final Class<T> clazz) throws ApiException {
		return executeApi(method, new ApiResultConverter<T>() {
			public T convert(HttpMethod method) throws Exception {
				return convertAsApiResult(method, clazz);
			}
		});
	}
	
	/**
	 * 将HTTP响应流转换成Protobuf消息 <code>T</code>类型为protobuf消息.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T convertAsApiResult(HttpMethod method,Class<T> clazz) throws Exception {
		
		InputStream in = method.getResponseBodyAsStream();
		byte[] ba = copyToByteArray(in);
		
		// invoke(null) works only because generated message classes declare newBuilder as static;
		// the empty builder then merges the whole body, and build() rejects a message that lacks
		// required fields.
		Method classMethod = clazz.getMethod(ApiConstants.NEW_BUILDER_METHOD_NAME);
		AbstractMessage.Builder builder = (AbstractMessage.Builder) classMethod.invoke(null);
		builder.mergeFrom(ba);
		
		return (T) builder.build();
		
	}
	
	
	
}
