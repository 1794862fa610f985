/*
 * Loads the URL of the thread's dialog into that dialog's web view, reading both when run, not
 * when built.
 */
package com.solsatra.android.ANMP.GloftMBHM;

final class LoadUrlTask implements Runnable
{
    private TwitterRequestTokenThread thread;
    
    LoadUrlTask(TwitterRequestTokenThread thread)
    {
        this.thread = thread;
    }
    
    @Override
    public final void run()
    {
    	thread.dialog.webView.loadUrl(thread.dialog.url);
    }
}
