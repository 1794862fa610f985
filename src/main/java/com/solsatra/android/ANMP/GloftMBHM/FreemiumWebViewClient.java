package com.solsatra.android.ANMP.GloftMBHM;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the IGP page. Store and video links go to the activity, the signal-back address
 * closes the page, game information and redirects open outside it. Other links load in the page.
 */
final class FreemiumWebViewClient extends WebViewClient {
	private IGPFreemiumActivity activity;
	private ProgressDialog loadingDialog;

	FreemiumWebViewClient(IGPFreemiumActivity act) {
		activity = act;
		// A new web view has no history yet.
		IGPFreemiumActivity.canGoBack = false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("market://")) {
			activity.openMarket(url);
		} else if (url.startsWith("vnd.youtube:")) {
			activity.openVideo(url);
		} else if (url.startsWith(IGPFreemiumActivity.signalBackUrl)) {
			hideLoading();
			activity.close();
		} else if (url.startsWith(IGPFreemiumActivity.gameInfoUrl) || url.startsWith(IGPFreemiumActivity.redirUrlPrefix)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The loading text is in the page's language.
		if (loadingDialog == null && !activity.isFinishing()) {
			loadingDialog = ProgressDialog.show(activity, null, activity.getString(IGPFreemiumActivity.loadingTextIds[IGPFreemiumActivity.languageIndex]), true, true);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		hideLoading();
		IGPFreemiumActivity.canGoBack = view.canGoBack();
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		IGPFreemiumActivity.canGoBack = view.canGoBack();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
