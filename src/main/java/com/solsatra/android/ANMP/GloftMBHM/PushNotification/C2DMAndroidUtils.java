package com.solsatra.android.ANMP.GloftMBHM.PushNotification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registers the app with the platform's push service and handles a push intent that reaches the running game.
 */
public class C2DMAndroidUtils {
	static final String REGISTER_ACTION = "com.google.android.c2dm.intent.REGISTER";
	static final String PUSH_PACKAGE = "com.google.android.gsf";
	static final String SENDER_ID = "YOUR_SENDER_ID";

	/**
	 * Asks the push service for a registration: "app" identifies this package and "sender" the account that sends.
	 */
	public static void Init(Context context) {
		Intent intent = new Intent(REGISTER_ACTION);
		intent.setPackage(PUSH_PACKAGE);
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		intent.putExtra("sender", SENDER_ID);
		try {
			context.startService(intent);
		} catch (Exception e) {
			Log.i("GAME", "push service not available " + e);
		}
	}

	/**
	 * Logs the pushed message, if the intent carries one, and returns it.
	 */
	public static String onNewIntent(Intent intent) {
		String message = intent.getStringExtra("message");
		if (message != null) {
			Log.i("GAME", "push message: " + message);
		}
		return message;
	}
}
