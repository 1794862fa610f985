package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * Tells the registered listeners of a Twitter login and of a logout. A listener already added is
 * not added again.
 */
final class TwSessionEvents {
	private static LinkedList<TwAuthListener> authListeners = new LinkedList<TwAuthListener>();
	private static LinkedList<SessionListener> logoutListeners = new LinkedList<SessionListener>();

	static void addAuthListener(TwAuthListener listener) {
		if (!authListeners.contains(listener)) {
			authListeners.add(listener);
		}
	}

	static void addLogoutListener(SessionListener listener) {
		if (!logoutListeners.contains(listener)) {
			logoutListeners.add(listener);
		}
	}

	static void onLoginSuccess(Bundle values) {
		for (TwAuthListener listener : authListeners) {
			listener.onSuccess(values);
		}
	}

	static void onLogoutFinish() {
		for (SessionListener listener : logoutListeners) {
			listener.onSuccess();
		}
	}
}
