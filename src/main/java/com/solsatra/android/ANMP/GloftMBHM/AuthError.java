/*
 * A Throwable that carries a numeric error code and an error type string alongside the message;
 * both getters are private, so only this class can read them.
 */
package com.solsatra.android.ANMP.GloftMBHM;

public final class AuthError extends Throwable {

    private static final long serialVersionUID = 1L;

    private int errorCode;
    private String errorType;

    public AuthError(String message, int errorCode, String errorType) {
        super(message);
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    private int getErrorCode() {
        return errorCode;
    }

    private String getErrorType() {
        return errorType;
    }
}
