package com.solsatra.android.ANMP.GloftMBHM;

import com.solsatra.android.ANMP.GloftMBHM.installer.GameInstaller;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts Game as the launcher leaves it: the installer has run, so onCreate goes all the way.
 */
final class Games {
	static ActivityController<Game> start() {
		GameInstaller.sbStarted = true;
		return Robolectric.buildActivity(Game.class).setup();
	}
}
