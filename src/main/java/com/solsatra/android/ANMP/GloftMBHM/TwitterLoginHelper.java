package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;

/**
 * Runs session operations for one Twitter session on worker threads.
 */
final class TwitterLoginHelper {
	Twitter twitter;

	TwitterLoginHelper(Twitter twitter) {
		this.twitter = twitter;
	}

	// The outcome reaches the listener on the worker thread.
	void logout(Context context, SessionListener listener) {
		new TwitterLogoutThread(this, context, listener).start();
	}
}
