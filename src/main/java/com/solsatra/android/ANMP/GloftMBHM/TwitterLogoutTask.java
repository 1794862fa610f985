package com.solsatra.android.ANMP.GloftMBHM;

/**
 * Starts the logout and, once the service has answered, tells TwSessionEvents either way.
 */
final class TwitterLogoutTask implements Runnable, SessionListener {
	private TwitterFacade facade;

	TwitterLogoutTask(TwitterFacade facade) {
		this.facade = facade;
	}

	@Override
	public final void run() {
		new TwitterLoginHelper(TwitterFacade.session).logout(facade.activity, this);
	}

	@Override
	public void onSuccess() {
		TwSessionEvents.onLogoutFinish();
	}

	// The service did not end the session, but Twitter.logout has forgotten it here: the saved copy goes too.
	@Override
	public void onFailure() {
		TwSessionEvents.onLogoutFinish();
	}
}
