package com.solsatra.android.ANMP.GloftMBHM.installer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftMBHM.Game;

/**
 * The launcher activity. It marks the start, hands over to Game and finishes. It downloads nothing.
 */
public class GameInstaller extends Activity {
	public static boolean sbStarted = false;
	/**
	 * The preferences file that Game.getSDFolder reads SDFolder from.
	 */
	public static String mPreferencesName = "GameInstaller";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sbStarted = true;
		startActivity(new Intent(this, Game.class));
		finish();
	}
}
