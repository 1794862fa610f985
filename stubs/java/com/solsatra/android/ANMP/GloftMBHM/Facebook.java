/*
 * Stand-in for the Facebook SDK client (a sign-in service), not the real SDK/service: the sign-in
 * is an activity started for a result with an Intent defined here, and the result that comes back
 * gives the session (an access_token extra). Requests and logout answer from that session.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {
	/** Action of the sign-in Intent. */
	public static final String ACTION_SIGN_IN = "com.solsatra.android.ANMP.GloftMBHM.Facebook.SIGN_IN";
	/** Request code the sign-in is started with. */
	public static final int SIGN_IN_REQUEST = 0x7b;

	public static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_ERROR = "error";
	public static final String EXTRA_ERROR_CODE = "error_code";

	private volatile String accessToken = null;
	private FacebookListener signInListener = null;

	/**
	 * Starts the sign-in activity; its result must come back through onSignInResult.
	 */
	public void signIn(Activity activity, FacebookListener listener) {
		signInListener = listener;
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), SIGN_IN_REQUEST);
	}

	/**
	 * Takes a result of the sign-in started above and tells its listener: success with the extras
	 * (the session keeps their access_token), an error from the "error" extra, or a cancel for
	 * any other result. Other request codes are ignored.
	 */
	public void onSignInResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != SIGN_IN_REQUEST || signInListener == null) {
			return;
		}
		FacebookListener listener = signInListener;
		signInListener = null;

		Bundle extras = (data != null && data.getExtras() != null) ? data.getExtras() : new Bundle();
		String error = extras.getString(EXTRA_ERROR);
		if (error != null) {
			listener.onError(new AuthError(error, extras.getInt(EXTRA_ERROR_CODE, -1), null));
		} else if (resultCode != Activity.RESULT_OK) {
			listener.onCancel();
		} else if (extras.getString(EXTRA_ACCESS_TOKEN) == null) {
			listener.onError(new AuthError("no access_token in the result", -1, null));
		} else {
			accessToken = extras.getString(EXTRA_ACCESS_TOKEN);
			listener.onSuccess(extras);
		}
	}

	/**
	 * Answers with a body naming the method, path, parameters and the session's token.
	 */
	public String request(String graphPath, Bundle params, String method) throws IOException {
		String token = accessToken;
		if (token == null) {
			throw new IOException("not signed in");
		}
		StringBuilder body = new StringBuilder();
		body.append(method).append(' ').append(graphPath == null ? "" : graphPath);
		if (params != null) {
			for (String key : params.keySet()) {
				body.append(' ').append(key).append('=').append(params.get(key));
			}
		}
		body.append(" access_token=").append(token);
		return body.toString();
	}

	/**
	 * Ends the session and answers "true".
	 */
	public String logout(Context context) throws IOException {
		if (accessToken == null) {
			throw new IOException("not signed in");
		}
		accessToken = null;
		return "true";
	}
}
