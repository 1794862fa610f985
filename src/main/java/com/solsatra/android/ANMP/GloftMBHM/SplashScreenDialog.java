package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Welcome screen: a web page for one template type and game code, shown full screen with a close
 * button. SplashScreenTask builds it and starts loading, PresentWelcomeScreen shows it once
 * isReady is set. A link on the page names a shop entry, which goes to Game.showSplashScreen.
 */
public class SplashScreenDialog extends Dialog {
	/* set when the welcome page has finished loading */
	public static boolean isReady = false;

	/* TEMPLATE_TYPE and GAME_CODE are replaced in initialize */
	public static String welcomeUrl = "http://ads.vendor.example/redir/welcome/index.php?from=GAME_CODE&template=TEMPLATE_TYPE";

	WebView webView;

	public SplashScreenDialog(Game game, int type) {
		// Dialogs are cancelable by default, so back dismisses it.
		super(game, android.R.style.Theme_Translucent_NoTitleBar);
	}

	/* Builds the web view and loads the welcome page for the template type and game code. */
	public void initialize(int type, String gameCode) {
		// A new page is not ready until it has loaded.
		isReady = false;

		FrameLayout container = new FrameLayout(getContext());

		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				isReady = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link's last part names the entry, e.g. ".../shop_weapons" gives
				// "shop_weapons". showSplashScreen drops names it does not know.
				String name = url.substring(url.lastIndexOf('/') + 1);
				Game.instance.showSplashScreen(name);
				dismiss();
				return true;
			}
		});
		container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		ImageView closeButton = new ImageView(getContext());
		closeButton.setImageResource(R.drawable.close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		container.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		setContentView(container);

		String url = welcomeUrl.replace("TEMPLATE_TYPE", String.valueOf(type));
		url = url.replace("GAME_CODE", gameCode);
		webView.loadUrl(url);
	}
}
