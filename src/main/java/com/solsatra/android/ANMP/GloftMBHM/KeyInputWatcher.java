/*
 * Turns edits in a watched text field into key codes for Game.nativeOnKeyUp, on builds before
 * Honeycomb only. Only onTextChanged acts; the before- and after-change hooks are empty. Each
 * change makes exactly one call: a character from the inserted text when the text grew, a
 * backspace when it shrank, and 0 otherwise.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

final class KeyInputWatcher implements TextWatcher {
	private Game game;

	KeyInputWatcher(Game game) {
		super();
		this.game = game;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			char keyCode = 0;
			boolean isFind = false;

			// The new text occupies start to start+count, and the read is at start+before, the
			// first character past the replaced length. Typing one letter gives before 0 and count
			// 1, so s[start] is read; replacing one character with two reads the second new
			// character.
			if (count > before) {
				char c = s.charAt(start + before);

				if (Character.isLetter(c) || Character.isDigit(c) || c == '_') {
					keyCode = c;
				} else {
					for (int i = 0; i < game.keyCodesDefault.length; ++i) {
						// Only characters below 128 that appear in keyCodesDefault are accepted;
						// any other symbol leaves keyCode at 0.
						if (c < 128 && c == game.keyCodesDefault[i]) {
							keyCode = c;
							isFind = true;
							break;
						}
					}

					// A newline is sent as Enter only on this device model
					if (!isFind && c == '\n') {
						if ((Game.deviceModelLower.indexOf("so-02c") >= 0)
							|| (Game.deviceModelLower.indexOf("SO-02C") >= 0)) {
							keyCode = '\r';
						}
					}
				}
			} else if (count < before) {
				// Any shrink, however many characters were removed, sends a single backspace.
				keyCode = '\b';
			}

			// Called for every change on these builds, with 0 when count equals before or no rule
			// matched.
			Game.nativeOnKeyUp(keyCode);
		}
	}
}
