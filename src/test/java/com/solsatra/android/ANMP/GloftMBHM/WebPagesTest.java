/*
 * Checks the web pages Game opens for the engine. The welcome dialog fills placeholders in its
 * URL, shows only after its page finishes and reports shop links to the engine log. The IGP
 * activity builds its URL from language, device and identifier, rewrites store links, and closes
 * on a signal URL, a close touch or back. GL Live fills its portal URL from language and page
 * codes. Static URL fields are swapped for local placeholders and put back afterwards.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftMBHM.GLiveHTML.GLLiveActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Welcome screen, IGP page, GL Live: the web pages the engine opens through Game. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@Test
	public void welcomeScreen() throws Exception {
		Games.start();
		String old = SplashScreenDialog.welcomeUrl;
		// The URL is read during BeginWelcomeScreen, so it can be restored right after. GAME_CODE
		// becomes MBHM and TEMPLATE_TYPE becomes the argument 2.
		SplashScreenDialog.welcomeUrl = "http://127.0.0.1:9/w?g=GAME_CODE&t=TEMPLATE_TYPE";
		Game.BeginWelcomeScreen(2);
		SplashScreenDialog.welcomeUrl = old;
		SplashScreenDialog dialog = Game.splashDialog;
		ShadowWebView web = shadowOf(dialog.webView);
		assertEquals("http://127.0.0.1:9/w?g=MBHM&t=2", web.getLastLoadedUrl());
		// Presenting before the page has finished leaves the dialog hidden; after onPageFinished,
		// the same call shows it.
		Game.PresentWelcomeScreen();
		assertFalse(dialog.isShowing());
		WebViewClient client = web.getWebViewClient();
		client.onPageFinished(dialog.webView, web.getLastLoadedUrl());
		Game.PresentWelcomeScreen();
		assertTrue(dialog.isShowing());

		long mark = Games.engineMark();
		// A shop link is handled by the client, closes the dialog and logs one engine line, while
		// shop_nothing logs nothing.
		assertTrue(client.shouldOverrideUrlLoading(dialog.webView, "http://127.0.0.1:9/shop_weapons"));
		assertFalse(dialog.isShowing());
		client.shouldOverrideUrlLoading(dialog.webView, "http://127.0.0.1:9/shop_nothing");
		assertEquals(List.of("nativeSplashScreenCall 6"), Games.engineLines(mark));
	}

	@Test
	public void freemiumPage() {
		Game game = Games.start().get();
		// The model's space is dropped in the d= part, which reads manufacturer_GTI9000.
		ShadowBuild.setModel("GT I9000");
		// Argument 1 leads to lg=FR and the French window background checked below.
		Game.showFreemiumIGP(1);
		Intent launch = shadowOf(game).getNextStartedActivity();
		IGPFreemiumActivity page = open(launch);
		assertEquals(R.drawable.window_fr, shadowOf(IGPFreemiumActivity.backgroundLayout.getBackground()).getCreatedFromResId());
		String url = shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl();
		for (String part : new String[] { "lg=FR", "from=MBHM", "country=" + Locale.getDefault().getCountry(), "udid=" + Game.getIdentifier(),
				"d=" + Build.MANUFACTURER + "_GTI9000&", "f=" + Build.VERSION.RELEASE, "ver=1.0.3", "&width=" }) {
			assertTrue(url + " lacks " + part, url.contains(part));
		}

		WebViewClient client = shadowOf(IGPFreemiumActivity.webView).getWebViewClient();
		client.shouldOverrideUrlLoading(IGPFreemiumActivity.webView, "market://details?id=a");
		// With nothing resolving market links, the store link is rewritten to the web address.
		assertEquals("http://market.android.com/details?id=a", shadowOf(page).getNextStartedActivity().getDataString());
		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=a"));
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
		// Once an activity resolves the market intent, the link is passed on unchanged.
		client.shouldOverrideUrlLoading(IGPFreemiumActivity.webView, "market://details?id=a");
		assertEquals("market://details?id=a", shadowOf(page).getNextStartedActivity().getDataString());
		// Any URL starting with the signal-back address finishes the page.
		client.shouldOverrideUrlLoading(IGPFreemiumActivity.webView, IGPFreemiumActivity.signalBackUrl + "/x");
		assertTrue(page.isFinishing());

		page = open(launch);
		// A down then an up on the close button finishes the page.
		IGPFreemiumActivity.closeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		IGPFreemiumActivity.closeButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(page.isFinishing());

		// A launch without extras reuses the last language and still asks for this game's page.
		open(new Intent(game, IGPFreemiumActivity.class));
		url = shadowOf(IGPFreemiumActivity.webView).getLastLoadedUrl();
		assertTrue(url, url.contains("from=MBHM&") && url.contains("lg=FR&"));
	}

	/** Back goes back in the page while it has history, and closes the page after; the loading text is French. */
	@Test
	public void freemiumBackAndLoading() {
		Games.start();
		Game.showFreemiumIGP(1);
		IGPFreemiumActivity page = open(shadowOf(Game.instance).getNextStartedActivity());
		ShadowWebView web = shadowOf(IGPFreemiumActivity.webView);
		WebViewClient client = web.getWebViewClient();
		// Page start shows a progress dialog whose text is the French loading string, matching the
		// language of the launch.
		client.onPageStarted(IGPFreemiumActivity.webView, "http://127.0.0.1:9/", null);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals(page.getString(R.string.IGP_LOADING_FR), shadowOf(loading).getMessage());
		web.setCanGoBack(true);
		client.onPageFinished(IGPFreemiumActivity.webView, "http://127.0.0.1:9/");
		assertFalse(loading.isShowing());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// With history, the back key goes back once and keeps the page open.
		page.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(page.isFinishing());
		web.setCanGoBack(false);
		// The history update comes before the second back, which finishes the page once no history
		// is left.
		client.doUpdateVisitedHistory(IGPFreemiumActivity.webView, "http://127.0.0.1:9/", false);
		page.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void glLive() throws Exception {
		Game game = Games.start().get();
		String old = GLLiveActivity.portalUrl;
		// LANG, GGI_NAME and PAGE are filled per launch. Arguments 2, 0 give DE and login,
		// arguments 0, 1 give EN and createaccount, and the game number stays 51554.
		GLLiveActivity.portalUrl = "http://127.0.0.1:9/p?l=LANG&g=GGI_NAME&p=PAGE";
		try {
			Game.launchGLLive(2, 0, "ana", "pw1");
			assertEquals("http://127.0.0.1:9/p?l=DE&g=51554&p=login", portal(game));
			assertEquals("ana", Game.getGLLiveUsr());
			assertEquals("pw1", Game.getGLLivePwd());
			SharedPreferences prefs = game.getSharedPreferences("GLPrefsFile", 0);
			// The credentials are returned by the getters but are not stored as any value in
			// GLPrefsFile.
			assertFalse(prefs.getAll().containsValue("ana") || prefs.getAll().containsValue("pw1"));

			Game.launchGLLive(0, 1, null, null);
			assertEquals("http://127.0.0.1:9/p?l=EN&g=51554&p=createaccount", portal(game));
			prefs.edit().putString("username", "ana").commit();
			// After a launch with null credentials, the getter gives an empty string even with a
			// username saved in those preferences.
			assertEquals("", Game.getGLLiveUsr());
		} finally {
			GLLiveActivity.portalUrl = old;
		}
	}

	private static IGPFreemiumActivity open(Intent launch) {
		assertEquals(IGPFreemiumActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(IGPFreemiumActivity.class, launch).setup().get();
	}

	/**
	 * Reads the next activity Game started, requires the launched-from-game flag, runs
	 * GLLiveActivity and returns the URL its first content child loaded.
	 */
	private static String portal(Activity game) {
		Intent launch = shadowOf(game).getNextStartedActivity();
		assertTrue(GLLiveActivity.isLaunchedFromGame);
		Activity live = Robolectric.buildActivity(GLLiveActivity.class, launch).setup().get();
		WebView view = (WebView) ((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(view).getLastLoadedUrl();
	}
}
