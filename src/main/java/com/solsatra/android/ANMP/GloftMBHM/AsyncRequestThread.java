/*
 * Runs one blocking request on its own thread and reports the outcome through an AuthCallback. The
 * constructor only stores its arguments. run calls client.facebook.request with the path, params
 * and method, and passes the response string to onComplete. Each of the three I/O exception kinds
 * goes to its own callback method. Calling start, not run, is what moves the request off the
 * caller's thread.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class AsyncRequestThread extends Thread
{
    private AsyncRequester client;
    private String path;
    private Bundle params;
    private String method;
    private AuthCallback callback;
    private Object state;
    
    AsyncRequestThread(AsyncRequester client, String path, Bundle params, String method,AuthCallback callback, Object state)
    {
        super();
        this.client = client;
        this.path = path;
        this.params = params;
        this.method = method;
        
        this.callback = callback;
        this.state = state;
    }


    @Override
	public final void run()
    {
    	try{	
    	String resp = this.client.facebook.request(this.path, this.params, this.method);
    	callback.onComplete(resp);
    	}catch (FileNotFoundException e) {
    		// FileNotFoundException and MalformedURLException are subclasses of IOException, so
    		// their handlers must come before the IOException one; if reordered, javac rejects
    		// them as unreachable. Any other exception, such as a runtime one, reaches no callback
    		// method and ends the thread.
    		callback.onFileNotFoundException(e);
    	} catch (MalformedURLException e) {
    		callback.onMalformedURLException(e);
    	} catch (IOException e) {
    		callback.onIOException(e);
    	}
    	
    }
}
