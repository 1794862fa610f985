package com.solsatra.android.ANMP.GloftMBHM;

/**
 * Loads the dialog's stored url into its own web view.
 */
final class LoadUrlTask implements Runnable
{
    private TwitterRequestTokenThread data;
    
    LoadUrlTask(TwitterRequestTokenThread data)
    {
        this.data = data;
    }
    
    @Override
    public final void run()
    {
    	data.dialog.webView.loadUrl(data.dialog.url);
    }
}
