package com.solsatra.android.ANMP.GloftMBHM.iab;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Connection to the store's billing service. Purchases are not made here; nothing but init is called.
 */
public class InAppBilling {
	static final String BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String STORE_PACKAGE = "com.android.vending";

	static IBinder service = null;

	private static ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			Log.i("GAME", "billing service connected");
			service = binder;
		}

		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}
	};

	/**
	 * Binds to the store's billing service. Returns false when the store does not answer.
	 */
	public static boolean init(Context context) {
		Intent intent = new Intent(BILLING_ACTION);
		intent.setPackage(STORE_PACKAGE);
		try {
			return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			Log.i("GAME", "billing service not available " + e);
			return false;
		}
	}
}
