package com.solsatra.android.ANMP.GloftMBHM;

import android.util.Log;

import oauth.signpost.exception.OAuthException;

/**
 * Gets a request token off the UI thread, then has the dialog's web view load the authorize page.
 */
final class TwitterRequestTokenThread extends Thread {
	TwDialog dialog;

	TwitterRequestTokenThread(TwDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			// The answer is the authorize address with the request token in its query.
			dialog.url = dialog.provider.retrieveRequestToken(dialog.consumer, TwitterFacade.CALLBACK_URL);
		} catch (OAuthException e) {
			Log.e("twitter", "request token failed", e);
			TwitterAccessTokenThread.close(dialog);
			dialog.listener.onError(new ApiException(e.getMessage()));
			return;
		}
		dialog.handler.post(new LoadUrlTask(this));
	}
}
