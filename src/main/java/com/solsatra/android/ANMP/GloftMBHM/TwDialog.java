/*
 * A translucent, untitled dialog that hosts a WebView for Twitter OAuth login. onCreate builds a
 * progress dialog, an invisible close button and an invisible WebView with JavaScript on, stacks
 * them in a FrameLayout, and then calls startLoading. startLoading shows the progress dialog and
 * starts a TwitterRequestTokenThread. loadUrl shows the progress dialog again and starts a
 * TwitterAccessTokenThread for a given URL. The provider, consumer, listener and handler are
 * stored on the dialog, and the thread and client classes receive the dialog itself.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

public class TwDialog extends Dialog
{
    private static final float DIMENSIONS_LANDSCAPE[] = {40F, 60F};
    private static final float DIMENSIONS_PORTRAIT[] = {20F, 60F};
    private static final android.widget.FrameLayout.LayoutParams FILL = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private static final int MARGIN = 4;
    private static final int PADDING = 2;
    private static final String DEFAULT_CLOSE_BUTTON_FILE = "icon.png";
    private static final String DISPLAY_STRING = "touch";
    private static final int TW_BLUE = 0xffc0deed;
    
    /**
     * These fields are package-private, so the helper classes given this dialog can reach them
     * directly.
     */
    CommonsHttpOAuthProvider provider;
    CommonsHttpOAuthConsumer consumer;
    TwAuthListener listener;
    Handler handler;
    String url;
    FrameLayout container;
    WebView webView;
    ProgressDialog progressDialog;
    ImageView closeButton;

    
    /**
     * new Handler() binds to the Looper of the constructing thread, so the dialog should be built
     * on a thread that has one, normally the UI thread.
     */
    public TwDialog(Context context, CommonsHttpOAuthProvider provider, CommonsHttpOAuthConsumer consumer, TwAuthListener listener)
    {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.provider = provider;
        this.consumer = consumer;
        this.listener  = listener;
        this.handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //Initialize the progress dialog
        progressDialog = new ProgressDialog(getContext());
        // This is requested before the progress dialog is first shown, while changing window
        // features is still allowed.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Loading...");
        
        // A window feature must be requested before any content is added, so this has to stay
        // ahead of addContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        container = new FrameLayout(getContext());           
        
        //Initialize the button for closing the dialog
        closeButton = new ImageView(getContext());
        // A tap on the close button goes to TwDialogCancelListener, which receives this dialog.
        closeButton.setOnClickListener(new TwDialogCancelListener(this));
        
        Drawable closeIcon = getContext().getResources().getDrawable(R.drawable.close);
        closeButton.setImageDrawable(closeIcon);
        closeButton.setVisibility(View.INVISIBLE);
        // Padding is half the icon's intrinsic width: a 30 px icon gives 15 px on every side of
        // the web layout. An icon with no intrinsic width reports -1, and -1 / 2 is 0 in integer
        // division.
        int crossWidth = closeButton.getDrawable().getIntrinsicWidth();
        int padding = (crossWidth / 2);
        
        
        //Create web layout
        LinearLayout webLayout = new LinearLayout(getContext());
        webView = new WebView(getContext());        
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new TwitterWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // FILL is one shared static params object, MATCH_PARENT in both directions.
        webView.setLayoutParams(FILL);
        // The view starts hidden, so nothing is shown until other code makes it visible.
        webView.setVisibility(View.INVISIBLE);        
        webLayout.setPadding(padding, padding, padding, padding);
        webLayout.addView(webView);
        
        
        // A FrameLayout draws children in the order they are added, so the close button, added
        // second, sits above the web layout at the top-left.
        container.addView(webLayout);
        container.addView(closeButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // FILL_PARENT is the older name for MATCH_PARENT and has the same value.
        this.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        
        // jump start with our request thread
        startLoading();
        
    }
    
    //Shows the progress dialog and requests the token
    private void startLoading()
    {
        // The progress dialog is shown before the thread starts, so it is already up when the
        // token request begins.
        progressDialog.show();
        // Each call starts a new thread; calling this twice runs two token requests.
        new TwitterRequestTokenThread(this).start();
    }
    
    //Building layout for the webview
    private void buildWebLayout(int padding)
    {
    	// This repeats the web setup from onCreate. Calling it after onCreate adds a second layout
    	// to the container and points webView at the new view.
    	LinearLayout webLayout = new LinearLayout(getContext());
        webView = new WebView(getContext());        
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new TwitterWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayoutParams(FILL);
        webView.setVisibility(View.INVISIBLE);        
        webLayout.setPadding(padding, padding, padding, padding);
        webLayout.addView(webView);
        
        
        container.addView(webLayout);
    }
    
    //Loading a specific URL
    void loadUrl(String url)
    {
    	// The progress dialog is shown on the calling thread before the access-token thread starts
    	// with this URL.
    	progressDialog.show();
    	
    	new TwitterAccessTokenThread(this, url).start();
	}
    
    //Setting up the button for closing the dialog
    private void setupCloseButton()
    {
    	// This replaces the closeButton field with a fresh view, but does not add it to the
    	// container.
    	closeButton = new ImageView(getContext());
        closeButton.setOnClickListener(new TwDialogCancelListener(this));
        
        Drawable closeIcon = getContext().getResources().getDrawable(R.drawable.close);
        closeButton.setImageDrawable(closeIcon);
        closeButton.setVisibility(View.INVISIBLE);
	}
    
}
