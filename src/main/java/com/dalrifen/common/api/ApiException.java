/*
 * Checked exception for a failed remote call, carrying either a message such as an HTTP status
 * line or the underlying cause.
 */
package com.dalrifen.common.api;

/**
 * 远程API调用失败时抛出的异常
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(Throwable cause) {
		super(cause);
	}
}
