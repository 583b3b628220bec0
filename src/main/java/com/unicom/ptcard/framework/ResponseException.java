package com.unicom.ptcard.framework;

import com.unicom.ptcard.card.codes.ErrorCode;

public class ResponseException extends Exception {
	private ErrorCode error;

	public ResponseException() {
	};

	public ResponseException(ErrorCode error) {
		this.error = error;
	}

	/**
	 * Constructs a new {@code ResponseException} that includes the current
	 * stack trace.
	 * 
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public ResponseException(String detailMessage, ErrorCode code) {
		super(detailMessage);
		this.error = code;
	}

	public ErrorCode getError() {
		return error;
	}

}
