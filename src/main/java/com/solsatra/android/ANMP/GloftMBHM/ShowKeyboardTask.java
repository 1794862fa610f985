/*
 * Opens the soft keyboard for Game.imeEditText and sets Game.keyboardShown. When it opens from the
 * hidden state and the game language is ko, ru or ja, a long toast at the top first shows that
 * language's alphabet-keyboard string. HideKeyboardTask undoes the visibility change and clears
 * the flag.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftMBHM.GLUtils.SUtils;

final class ShowKeyboardTask implements Runnable {
	@Override
	public final void run()
	{
		// keyboardShown marks the keyboard as shown. The hint appears only when opening from the
		// hidden state.
		if(!Game.keyboardShown)
		{
			// The three ifs below are separate, but gameLanguage equals only one value, so exactly
			// one string is chosen.
			if(Game.gameLanguage.equals("ko") || Game.gameLanguage.equals("ru") || Game.gameLanguage.equals("ja"))
			{
				String alert = "";
				Context context = SUtils.getContext();

				if(Game.gameLanguage.equals("ko"))
				{
					alert = context.getString(R.string.ALPHABET_KEYBOARD_KO);
				}
				
				if(Game.gameLanguage.equals("ja")) {
					alert = context.getString(R.string.ALPHABET_KEYBOARD_JA);
				}
				
				if(Game.gameLanguage.equals("ru")) {
					alert = context.getString(R.string.ALPHABET_KEYBOARD_RU);
				}
				
				Toast tt = Toast.makeText(Game.instance, alert, Toast.LENGTH_LONG);
				tt.setGravity(Gravity.TOP, 0, 0);
				tt.show();
			}
		}
		
		// Uses the same condition as HideKeyboardTask, so the edit text is shown and hidden on the
		// same builds and models.
		if( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) || ( Game.deviceModelLower.indexOf("p1000") > 0 ) )
		{
			Game.imeEditText.setVisibility(View.VISIBLE);
		}
		
		// The IME steps run on every call, even when keyboardShown is already true; only the hint
		// is skipped then.
		Game.inputMethodManager.restartInput(Game.imeEditText);
		// SHOW_FORCED is passed as both the show flags and the hide flags.
		Game.inputMethodManager.toggleSoftInputFromWindow(Game.imeEditText.getWindowToken(), 
				InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_FORCED);
		
		Game.keyboardShown = true;
	}
}
