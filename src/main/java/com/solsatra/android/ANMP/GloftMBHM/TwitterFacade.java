/*
 * Handles Twitter for the game through one static Twitter session that every facade shares. Init
 * must run before IsLoggedIn or tweet, because both use the session, which stays null until then.
 * Init also loads saved tokens using Game.instance and registers the shared listener for auth and
 * logout events. tweet sends at once when logged in; otherwise it queues the text and starts
 * login, and PendingTweetListener sends it after success. Login and logout tasks are posted to the
 * activity's UI thread.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Activity;
import android.util.Log;

//Class for handling Twitter communication
public class TwitterFacade
{
    protected static Twitter session;
    private static SessionEventListener sessionListener = new SessionEventListener();
    static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    static final String CALLBACK_URL = "mib3://callback";
    private static String lastMessage = "";
    Activity activity;
    protected String pendingTweet = null;
    
    public TwitterFacade(Activity activity)
    {
        this.activity = activity;
    }

    public static void Init()
    {
        // Each Init call replaces the shared session with a new one before restoring the saved
        // tokens into it.
        session = new Twitter();
        TwSessionStore.restore(session, Game.instance);
        
        TwSessionEvents.addAuthListener(sessionListener);
        TwSessionEvents.addLogoutListener(sessionListener);
    }

    public static boolean IsLoggedIn()
    {
    	return session.isLoggedIn();
    }

    public final void startLogin()
    {
        activity.runOnUiThread(new TwitterLoginTask(this));
    }

    public final void tweet(String tweetMessage)
    {
        Log.d("twitter", "tweet message facade");
        if(session.isLoggedIn())
        {
            session.tweet(tweetMessage);
        } else
        {
            // Only one tweet can wait: a second call before login finishes overwrites the first
            // text.
            pendingTweet = tweetMessage;
            startLogin();
        }
    }


    public final void startLogout()
    {
        // The task is posted to the UI thread, so logout happens after this method returns, not
        // during it.
        activity.runOnUiThread(new TwitterLogoutTask(this));
    }
}
