package com.solsatra.android.ANMP.GloftMBHM;

/**
 * A failed Twitter request, with the reason as its message.
 */
public class ApiException extends Exception {
	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}
}
