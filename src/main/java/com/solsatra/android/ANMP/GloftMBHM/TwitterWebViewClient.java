package com.solsatra.android.ANMP.GloftMBHM;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the dialog's web view: the callback address ends the page flow, and a loaded page
 * replaces the progress dialog.
 */
final class TwitterWebViewClient extends WebViewClient {
	private TwDialog dialog;

	TwitterWebViewClient(TwDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(TwitterFacade.CALLBACK_URL)) {
			// The callback address is not a page; it carries the verifier.
			dialog.loadUrl(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		dialog.progressDialog.dismiss();
		dialog.webView.setVisibility(View.VISIBLE);
		dialog.closeButton.setVisibility(View.VISIBLE);
	}
}
