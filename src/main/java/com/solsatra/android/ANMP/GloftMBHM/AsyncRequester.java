/*
 * Starts Facebook Graph requests and logout, each on its own new thread, so the caller never
 * blocks on the network. Every request overload fills in defaults ("GET", an empty Bundle, a null
 * graph path or null state) and passes them to requestAsync. requestAsync hands this object, and
 * with it the facebook field, to an AsyncRequestThread along with the callback. Logout hands the
 * same object to a SessionExpireThread. Nothing orders or limits the threads, so two calls may run
 * and finish in any order.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.os.Bundle;

public final class AsyncRequester
{    
    public AsyncRequester(Facebook facebook)
    {
        this.facebook = facebook;
    }
    
    /**
     * The state argument is dropped: the thread always receives null.
     */
    private void logoutAsync(Context context, AuthCallback authCallback, Object state)
    {
        (new SessionExpireThread(this, context, authCallback, null)).start();
    }

    private void request(Bundle parameters, AuthCallback authCallback, Object state)
    {
        // A null graph path is passed on unchanged; how the thread handles it is up to
        // AsyncRequestThread.
        requestAsync(null, parameters, "GET", authCallback, state);
    }

    private void request(Bundle parameters, AuthCallback authCallback)
    {
        requestAsync(null, parameters, "GET", authCallback, null);
    }

    private void request(String graphPath, AuthCallback authCallback)
    {
        requestAsync(graphPath, new Bundle(), "GET", authCallback, null);
    }

    private void request(String graphPath, AuthCallback authCallback, Object state)
    {
        requestAsync(graphPath, new Bundle(), "GET", authCallback, state);
    }

    private void request(String graphPath, Bundle parameters, AuthCallback authCallback)
    {
        requestAsync(graphPath, parameters, "GET", authCallback, null);
    }

    public final void logout(Context context, AuthCallback authCallback)
    {
        (new SessionExpireThread(this, context, authCallback, null)).start();
    }

    public final void request(String graphPath, Bundle parameters, AuthCallback authCallback, Object state)
    {
        requestAsync(graphPath, parameters, "GET", authCallback, state);
    }

    /**
     * Each call starts a fresh thread with no queue, so concurrent requests can complete in any
     * order.
     */
    public final void requestAsync(String graphPath, Bundle parameters, String httpMethod, AuthCallback authCallback, Object state)
    {
        (new AsyncRequestThread(this, graphPath, parameters, httpMethod, authCallback, state)).start();
    }

    Facebook facebook;
}
