/*
 * Holds the strings the API executors share: the request content type, the builder-factory method
 * name and a success text.
 */
package com.dalrifen.common.api;

public class ApiConstants {
	public static final String SUCCESS = "成功";
	public static final String STREAM_CONTENT_TYPE = "application/octet-stream";
	public static final String NEW_BUILDER_METHOD_NAME = "newBuilder";
	
}
