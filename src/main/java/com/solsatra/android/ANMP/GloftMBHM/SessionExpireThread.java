/*
 * Ends a session on its own thread and reports the result to an AuthCallback. run calls
 * client.facebook.logout with the stored context. An empty or "false" response goes to onApiError
 * as a failure, and any other response goes to onComplete. Each I/O exception kind goes to its
 * matching callback method.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class SessionExpireThread extends Thread
{
    private AsyncRequester client;
    private Context context;
    private AuthCallback listener;
    private Object state;
    
    
    SessionExpireThread(AsyncRequester client, Context context, AuthCallback listener, Object state)
    {
        super();
        this.client = client;
        this.context = context;
        this.listener = listener;
        this.state = state;
    }


    @Override
	public final void run()
    {
    	try{	
    	
    	// This call blocks the thread; calling start rather than run keeps it off the caller's
    	// thread.
    	String resp = this.client.facebook.logout(this.context);
    	
    	if (resp.length() == 0 || resp.equals("false")) {
			listener.onApiError(new ApiError("auth.expireSession failed"));
        } else {
        	listener.onComplete(resp);
        }    	
    	
    	}catch (FileNotFoundException e) {
    		// The subclass handlers come first because the IOException clause would otherwise
    		// catch them, and javac would reject the later clauses as unreachable.
    		listener.onFileNotFoundException(e);   		
    	} catch (MalformedURLException e) {
    		listener.onMalformedURLException(e);    		
    	} catch (IOException e) {
    		listener.onIOException(e);
    	}
    	
    }
}
