package com.solsatra.android.ANMP.GloftMBHM.GLUtils;

import com.solsatra.android.ANMP.GloftMBHM.Game;

/**
 * The device id carried by the ad and IGP URLs.
 */
public class Device {
	public static String getDeviceId() {
		return Game.getIdentifier();
	}
}
