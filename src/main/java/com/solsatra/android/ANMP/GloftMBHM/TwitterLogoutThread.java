/*
 * Logs out through client.twitter on its own thread and tells a SessionListener the outcome. An
 * empty or "false" response calls onFailure, and any other response calls onSuccess.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class TwitterLogoutThread extends Thread
{
    private TwitterLoginHelper client;
    private Context context;
    private SessionListener listener;
    
    TwitterLogoutThread(TwitterLoginHelper client, Context context, SessionListener listener)
    {
        super();
        this.client = client;
        this.context = context;
        this.listener = listener;
    }


    @Override
	public final void run()
    {
    	// IOException and its subclasses are caught with empty handlers, so on an I/O failure
    	// neither listener method runs.
    	try
    	{	
    		String resp = this.client.twitter.logout(this.context);
    		if (resp.length() == 0 || resp.equals("false")) {
    			listener.onFailure();
    		} else {
    			listener.onSuccess();
    		}
    	}
    	catch (FileNotFoundException e) {
    	} catch (MalformedURLException e) {
    	} catch (IOException e) {
    	}
    }
}
