package com.solsatra.android.ANMP.GloftMBHM;

/**
 * Starts the Facebook sign-in from the UI thread; the outcome goes to a FacebookAuthListener.
 */
final class FacebookLoginTask implements Runnable {
	private FacebookFacade facade;

	FacebookLoginTask(FacebookFacade facade) {
		this.facade = facade;
	}

	@Override
	public final void run() {
		facade.facebook.signIn(Game.instance, new FacebookAuthListener(this));
	}
}
