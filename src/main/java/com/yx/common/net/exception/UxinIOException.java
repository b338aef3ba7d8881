/*
 * A checked exception whose four constructors forward an optional detail message and an optional
 * cause unchanged to Exception.
 */
package com.yx.common.net.exception;

public class UxinIOException extends Exception {

	private static final long serialVersionUID = 1L;
	private int statusCode;

	public UxinIOException() {
		super();
	}

	public UxinIOException(String detailMessage) {
		super(detailMessage);
	}
	
	public UxinIOException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UxinIOException(Throwable throwable) {
		super(throwable);
	}
}
