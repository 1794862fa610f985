package com.solsatra.android.ANMP.GloftMBHM;

import android.view.View;

/**
 * The close button: the login is cancelled and the dialog closes.
 */
final class TwDialogCancelListener implements View.OnClickListener {
	private TwDialog dialog;

	TwDialogCancelListener(TwDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onCancel();
		dialog.dismiss();
	}
}
