/*
 * Keeps the Twitter access token and its secret in the private SharedPreferences file
 * "twitter-session". save writes both values from a session, restore reads both back into a
 * session, and clear empties the file.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.content.SharedPreferences;

public class TwSessionStore
{
    private static final String PREFS_NAME = "twitter-session";
    private static final String ACCESS_TOKEN_KEY = "tw_access_token";
    private static final String TOKEN_SECRET_KEY = "tw_access_token_secret";

    public static void clear(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // commit() writes synchronously; its boolean result is not returned here.
        editor.commit();
    }

    public static boolean save(Twitter session, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(ACCESS_TOKEN_KEY, session.getAccessToken());
        editor.putString(TOKEN_SECRET_KEY, session.getAccessTokenSecret());
        // The result is commit()'s success flag: true if both values reached storage.
        return editor.commit();
    }

    public static boolean restore(Twitter session, Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields null, so after clear() the session gets null tokens, and the return
        // value depends only on isSessionValid.
        String accessToken = prefs.getString(ACCESS_TOKEN_KEY, null);
        String accessTokenSecret = prefs.getString(TOKEN_SECRET_KEY, null);
        session.setAccessToken(accessToken);
        session.setAccessTokenSecret(accessTokenSecret);
        return session.isSessionValid();
    }
}
