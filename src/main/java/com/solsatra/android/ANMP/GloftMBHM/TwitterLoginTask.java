package com.solsatra.android.ANMP.GloftMBHM;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

/**
 * Opens the authorization dialog. Runs on the UI thread, since the dialog's Handler binds to it.
 */
final class TwitterLoginTask implements Runnable {
	TwitterFacade facade;

	TwitterLoginTask(TwitterFacade facade) {
		this.facade = facade;
	}

	@Override
	public final void run() {
		CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer(TwitterFacade.CONSUMER_KEY, TwitterFacade.CONSUMER_SECRET);
		CommonsHttpOAuthProvider provider = new CommonsHttpOAuthProvider(Twitter.REQUEST_TOKEN_URL, Twitter.ACCESS_TOKEN_URL, Twitter.AUTHORIZE_URL);
		new TwDialog(facade.activity, provider, consumer, new PendingTweetListener(this)).show();
	}
}
