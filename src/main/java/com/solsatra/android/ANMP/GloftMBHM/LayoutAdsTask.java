/*
 * Sizes and places each child of Game.adLayout at the bottom of the screen, then refreshes
 * Game.adServer. Every child gets the same adWidth, adHeight and horizontal centring; only the
 * bottom gap depends on the device.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Build;
import android.view.View;
import android.widget.AbsoluteLayout;

final class LayoutAdsTask implements Runnable {
	@Override
	public final void run() {
		for (int i = 0; i < Game.adLayout.getChildCount(); i++) {
			View child = Game.adLayout.getChildAt(i);
			// Each child must carry AbsoluteLayout.LayoutParams, or this cast throws
			// ClassCastException.
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) child
					.getLayoutParams();
			params.width = Game.adWidth;
			params.height = Game.adHeight;
			// Centres the ad in the space right of adLeftMargin. Example: screen 800, margin 0,
			// width 320 gives x = 240.
			params.x = (Game.screenWidth - Game.adLeftMargin - Game.adWidth)
					/ 2 + Game.adLeftMargin;

			// The bottom gap is 23 when the manufacturer contains "amazon" and the model contains
			// "fire", 50 when the release is exactly "3.1", and 0 otherwise. Example: screen
			// height 600 and adHeight 50 give y = 527, 500 or 550. The manufacturer test is
			// case-sensitive.
			if (Game.deviceManufacturer.indexOf("amazon") != -1
					&& Game.deviceModelLower.indexOf("fire") != -1) {
				params.y = Game.screenHeight - Game.adHeight - 23;
			} else if (Build.VERSION.RELEASE.compareTo("3.1") == 0) {
				params.y = Game.screenHeight - Game.adHeight - 50;
			} else {
				params.y = Game.screenHeight - Game.adHeight;
			}

			child.setLayoutParams(params);
		}
		Game.adServer.refresh();
	}
}
