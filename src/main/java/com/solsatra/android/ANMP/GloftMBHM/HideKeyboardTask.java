/*
 * Closes the soft keyboard opened by ShowKeyboardTask and does nothing unless Game.keyboardShown
 * is set. It clears the flag and hides Game.imeEditText on the same builds and models where
 * ShowKeyboardTask shows it. It then restarts input on Game.gameView and toggles the soft input.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Build;
import android.view.View;

final class HideKeyboardTask implements Runnable {
	@Override
	public final void run()
	{
		if (Game.keyboardShown)
		{
			// The flag is cleared before the IME calls, so a second run in a row finds it false
			// and does nothing.
			Game.keyboardShown = false;

			// indexOf > 0 requires "p1000" to appear after the first character of the model
			// string; a model string that starts with it does not match.
			if( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) || ( Game.deviceModelLower.indexOf("p1000") > 0 ) )
			{
				Game.imeEditText.setVisibility(View.GONE);
			}

			Game.inputMethodManager.restartInput(Game.gameView);
			Game.inputMethodManager.toggleSoftInput(0, 0);
		}
	}
}
