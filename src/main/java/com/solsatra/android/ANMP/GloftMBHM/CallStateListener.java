package com.solsatra.android.ANMP.GloftMBHM;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

final class CallStateListener extends PhoneStateListener {
	private Game game;

	CallStateListener(Game game) {
		super();

		this.game = game;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		String text = "UNKNOWN";
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			text = "IDLE";

			if (Game.interruptedByCall) {
				Game.interruptedByCall = false;
				// callState still holds the previous call state here, because it is only
				// overwritten below.
				if (Game.callState == TelephonyManager.CALL_STATE_RINGING) {
				} else if (Game.callState == TelephonyManager.CALL_STATE_OFFHOOK) {
				}
			}

			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			text = "Offhook";
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			text = "Ringing (" + incomingNumber + ")";
			// Record whether hasFocus was set when ringing began. It is cleared again on return
			// to idle.
			Game.interruptedByCall = Game.hasFocus;
			break;
		}
		Game.callState = state;
		Log.i("GAME", "****************onCallStateChanged(), state = " + text);
		super.onCallStateChanged(state, incomingNumber);
	}
}
