/*
 * Checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception, adding no state of its own.
 */
package com.syvalin.mxlock.theme.piano.exception;

public class MxVersionException extends Exception {

	private static final long serialVersionUID = -7269751158786675442L;

	public MxVersionException(String detailMessage) {
		super(detailMessage);
	}
	
	public MxVersionException(Throwable throwable) {
		super(throwable);
	}	
	
	public MxVersionException(String detailMessage , Throwable throwable) {
		super(detailMessage,throwable);
	}
}
