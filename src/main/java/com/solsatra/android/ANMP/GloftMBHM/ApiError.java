package com.solsatra.android.ANMP.GloftMBHM;

/**
 * An error answered by the Facebook API. Like AuthError it extends Throwable.
 */
public final class ApiError extends Throwable {

	private static final long serialVersionUID = 1L;

	public ApiError(String message) {
		super(message);
	}
}
