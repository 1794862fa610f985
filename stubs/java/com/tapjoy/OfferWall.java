// Stand-in for the offer-wall ad SDK, not the real SDK: connect keeps the listener and marks the
// app connected; show opens the wall as a dialog on the activity's UI thread.
package com.tapjoy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public final class OfferWall {
	private static z listener;
	private static boolean connected = false;

	private OfferWall() {
	}

	public static void connect(z connectListener) {
		listener = connectListener;
		connected = true;
		listener.a();
	}

	public static boolean isConnected() {
		return connected;
	}

	/** Opens the wall, or tells the listener a(1) when not connected. */
	public static void show(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!connected) {
					if (listener != null) {
						listener.a(1);
					}
					return;
				}
				Dialog wall = new Dialog(activity);
				wall.setTitle("Offer wall");
				wall.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.b();
					}
				});
				wall.show();
			}
		});
	}
}
