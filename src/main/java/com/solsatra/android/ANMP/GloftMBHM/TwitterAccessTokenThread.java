package com.solsatra.android.ANMP.GloftMBHM;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import oauth.signpost.OAuth;
import oauth.signpost.exception.OAuthException;

/**
 * Trades the request token and the verifier in the callback address for the access token, off the
 * UI thread. The listeners hear the outcome on this thread; the dialog closes on the UI thread.
 */
final class TwitterAccessTokenThread extends Thread {
	private TwDialog dialog;
	private String url;

	TwitterAccessTokenThread(TwDialog dialog, String url) {
		super();
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public final void run() {
		String verifier = Uri.parse(url).getQueryParameter(OAuth.OAUTH_VERIFIER);
		try {
			dialog.provider.retrieveAccessToken(dialog.consumer, verifier);
		} catch (OAuthException e) {
			Log.e("twitter", "access token failed", e);
			close(dialog);
			dialog.listener.onError(new ApiException(e.getMessage()));
			return;
		}
		String token = dialog.consumer.getToken();
		String secret = dialog.consumer.getTokenSecret();
		TwitterFacade.session.setAccessToken(token);
		TwitterFacade.session.setAccessTokenSecret(secret);
		close(dialog);

		Bundle values = new Bundle();
		values.putString(OAuth.OAUTH_TOKEN, token);
		values.putString(OAuth.OAUTH_TOKEN_SECRET, secret);
		// The session is saved before the dialog's listener sends a pending tweet.
		TwSessionEvents.onLoginSuccess(values);
		dialog.listener.onSuccess(values);
	}

	// Hides the progress dialog and dismisses the dialog, on the dialog's handler.
	static void close(final TwDialog dialog) {
		dialog.handler.post(new Runnable() {
			@Override
			public void run() {
				dialog.progressDialog.dismiss();
				dialog.dismiss();
			}
		});
	}
}
