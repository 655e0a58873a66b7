/*
 * Turns an executed HTTP method's response into a typed result, and may let any exception
 * propagate to the caller.
 */
package com.dalrifen.common.api;

import org.apache.commons.httpclient.HttpMethod;

public interface ApiResultConverter<T> {
	abstract public T convert(HttpMethod httpMethod) throws Exception;
	
}
