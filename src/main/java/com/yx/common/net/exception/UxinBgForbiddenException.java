/*
 * A checked exception type that adds no behaviour of its own: each of its four constructors passes
 * nothing, a message, a cause, or both straight to Exception.
 */
package com.yx.common.net.exception;

public class UxinBgForbiddenException extends Exception {

	private static final long serialVersionUID = 1L;

	public UxinBgForbiddenException() {
		super();
	}

	public UxinBgForbiddenException(String detailMessage) {
		super(detailMessage);
	}

	public UxinBgForbiddenException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public UxinBgForbiddenException(Throwable throwable) {
		super(throwable);
	}
}
