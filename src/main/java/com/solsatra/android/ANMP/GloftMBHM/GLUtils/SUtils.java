package com.solsatra.android.ANMP.GloftMBHM.GLUtils;

import android.content.Context;

/**
 * Keeps the context that the tasks without one of their own read, and reads preference strings.
 */
public class SUtils {
	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * Returns "" when the key is not set.
	 */
	public static String getPreferenceString(String key, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
	}
}
