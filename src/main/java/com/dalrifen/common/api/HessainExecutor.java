/*
 * Sends Java objects to an HTTP endpoint as a Hessian-encoded POST body and decodes the Hessian
 * response into one object. The execute overloads serialize the arguments with serializeObject,
 * attach the bytes as an octet-stream entity, and pass the method to executeHessainApi. That
 * method runs it through the inherited executeApi with a converter that feeds the response body to
 * convertStreamAsApiResult. Each encode and each decode builds its own SerializerFactory, so no
 * serializer state is shared between calls.
 */
package com.dalrifen.common.api;

import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;
import com.caucho.hessian.io.SerializerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

public class HessainExecutor extends AbstractApiExecutor {
	
	public static Object execute(String url, Object... parameters)throws ApiException{
		return execute(new PostMethod(url),parameters);
	}
	
    /**
     * An ApiException from the inner call is rethrown unchanged so it is not wrapped twice; any
     * other failure, such as an IOException while encoding, is wrapped in a new ApiException.
     */
    public static Object execute(PostMethod method, Object... parameters) throws ApiException {
        try {
            // 序列化对象
            byte[] ba = serializeObject(parameters);
            RequestEntity requestEntity = new ByteArrayRequestEntity(ba,ApiConstants.STREAM_CONTENT_TYPE);
            method.setRequestEntity(requestEntity);
            return executeHessainApi(method);
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(e);
        }
    }

    public static byte[] serializeObject(Object... parameters) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        serializeObject(baos, parameters);
        return baos.toByteArray();

    }

    /**
     * All parameters go inside a single startReply/completeReply frame, written one writeObject
     * each in array order; with no parameters only the frame is written. The stream is flushed but
     * not closed, so the caller keeps ownership of os.
     */
    public static void serializeObject(OutputStream os, Object... parameters) throws IOException {
        Hessian2Output out = new Hessian2Output(os);
        SerializerFactory serializerFactory = new SerializerFactory();
        out.setSerializerFactory(serializerFactory);
        out.startReply();
        for (Object parameter : parameters) {
            out.writeObject(parameter);
        }
        out.completeReply();
        out.flush();
    }

    public static Object executeHessainApi(HttpMethod method) throws ApiException {
		return executeApi(method, new ApiResultConverter() {
			public Object convert(HttpMethod method) throws Exception {
				return convertStreamAsApiResult(method.getResponseBodyAsStream());
			}
		});
    }

    /**
     * Reads exactly one object after the skipped header, so only the first value of a multi-value
     * reply is returned.
     */
    @SuppressWarnings("unchecked")
	public static Object convertStreamAsApiResult(InputStream is) throws IOException, ApiException {
		Hessian2Input input = new Hessian2Input(is);
		SerializerFactory serializerFactory = new SerializerFactory();
		input.setSerializerFactory(serializerFactory);
		// 跳过回复头部的三个字节
		input.read();
		input.read();
		input.read();
		Object value = input.readObject();
		input.close();
		return value;
	}
}
