package com.solsatra.android.ANMP.GloftMBHM;

import android.util.Log;

/**
 * Logs the outcome of a Facebook login.
 */
final class SessionEvents {
	static void onLoginSuccess() {
		Log.d("FACEBOOK", "login success");
	}

	static void onLoginError(String error) {
		Log.d("FACEBOOK", "login error: " + error);
	}
}
