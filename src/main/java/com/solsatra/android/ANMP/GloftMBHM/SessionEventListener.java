package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

/**
 * Keeps the saved Twitter session in step: saved on login, cleared on logout.
 */
final class SessionEventListener implements TwAuthListener, SessionListener {

	@Override
	public void onSuccess(Bundle values) {
		TwSessionStore.save(TwitterFacade.session, Game.instance);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(ApiException e) {
	}

	@Override
	public void onResult(AuthError error) {
	}

	@Override
	public void onSuccess() {
		TwSessionStore.clear(Game.instance);
	}

	@Override
	public void onFailure() {
	}
}
