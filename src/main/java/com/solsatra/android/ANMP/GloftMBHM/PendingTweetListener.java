/*
 * After a Twitter login succeeds, this sends the tweet the facade queued while logged out, through
 * the shared static session. Cancel, error and result callbacks do nothing, so the pending tweet
 * stays queued after a failed login.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

final class PendingTweetListener
    implements TwAuthListener
{

    @Override
    public void onSuccess(Bundle values)
    {
        if(task.facade.pendingTweet != null)
        {
            TwitterFacade.session.tweet(task.facade.pendingTweet);
            // The field is cleared after sending, so a later success callback does not send the
            // same text again.
            task.facade.pendingTweet = null;
        }
    }

    @Override
    public void onError(ApiException error)
    {
    }

    @Override
    public void onCancel()
    {
    }
    
    PendingTweetListener(TwitterLoginTask task)
    {
    	this.task = task;
    }

	@Override
	public void onResult(AuthError authError) {
	}

    private TwitterLoginTask task;
}
