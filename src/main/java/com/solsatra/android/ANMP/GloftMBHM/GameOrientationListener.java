package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * While Game.autoOrientation is on, turns the screen between landscape and reverse landscape as the device turns.
 * Game enables it while the game is in front.
 */
final class GameOrientationListener extends OrientationEventListener {
	private Game game;

	GameOrientationListener(Context context, Game game) {
		super(context);
		this.game = game;
	}

	@Override
	public final void onOrientationChanged(int orientation) {
		if (!Game.autoOrientation || orientation == ORIENTATION_UNKNOWN) {
			return;
		}
		// Device turned right (about 90 degrees) shows reverse landscape, turned left (about 270) landscape. Angles
		// near portrait keep the current orientation.
		int requested;
		if (orientation > 45 && orientation < 135) {
			requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
		} else if (orientation > 225 && orientation < 315) {
			requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			return;
		}
		if (requested != game.lastOrientation) {
			game.lastOrientation = requested;
			game.setRequestedOrientation(requested);
		}
	}
}
