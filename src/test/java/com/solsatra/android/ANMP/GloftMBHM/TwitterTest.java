package com.solsatra.android.ANMP.GloftMBHM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.TwitterStandIn;

/** Twitter login through TwDialog against the stand-in, the pending tweet, the saved session and logout. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
	/**
	 * Taken once at class load, before any test repoints the fields.
	 */
	static final String[] URLS = {Twitter.REQUEST_TOKEN_URL, Twitter.AUTHORIZE_URL, Twitter.ACCESS_TOKEN_URL, Twitter.UPDATE_URL, Twitter.LOGOUT_URL};
	TwitterStandIn service;
	SharedPreferences prefs;

	@Before
	public void up() throws Exception {
		service = new TwitterStandIn();
		service.pointTwitterHere();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("twitter-session", 0);
		// Each test starts with no saved session.
		prefs.edit().clear().commit();
		Games.start();
	}

	@After
	public void down() {
		service.stop();
		Twitter.REQUEST_TOKEN_URL = URLS[0];
		Twitter.AUTHORIZE_URL = URLS[1];
		Twitter.ACCESS_TOKEN_URL = URLS[2];
		Twitter.UPDATE_URL = URLS[3];
		Twitter.LOGOUT_URL = URLS[4];
	}

	@Test
	public void tweetLogsInSendsOnceSavesAndLogsOut() throws Exception {
		assertFalse(Game.IsLoggedIn());
		Game.Tweet("hello");
		TwDialog d = open();
		assertTrue(service.statuses().isEmpty());
		// Following the allow link completes the login and sends the pending tweet.
		follow(d, allow(d));
		waitFor(() -> !d.isShowing() && !service.statuses().isEmpty());
		assertTrue(Game.IsLoggedIn());
		assertFalse(d.progressDialog.isShowing());
		String token = prefs.getString("tw_access_token", null);
		assertTrue(service.isSessionLive(token));
		// Init again reads the saved session back.
		TwitterFacade.Init();
		assertTrue(Game.IsLoggedIn());
		Game.Tweet("again");
		// Checked without a wait, so a tweet sent while logged in has reached the service by the
		// time Tweet returns.
		assertEquals(List.of("hello", "again"), service.statuses());
		Game.Logout();
		waitFor(() -> !prefs.contains("tw_access_token"));
		assertFalse(service.isSessionLive(token));
		assertFalse(Game.IsLoggedIn());
		TwitterFacade.Init();
		assertFalse(Game.IsLoggedIn());
	}

	/** A cancel, a refused verifier and a failed request token each close the dialog; the tweet waits for a login. */
	@Test
	public void cancelAndFailuresKeepTheTweetPending() throws Exception {
		Game.Tweet("hello");
		TwDialog d = open();
		d.closeButton.performClick();
		assertFalse(d.isShowing());
		Game.Login();
		TwDialog e = open();
		follow(e, TwitterFacade.CALLBACK_URL + "?oauth_verifier=bad");
		waitFor(() -> !e.isShowing());
		// The request token call now fails, so the dialog never loads the authorize page and is
		// read with dialog() instead of open().
		Twitter.REQUEST_TOKEN_URL = service.baseUrl() + "/none";
		Game.Login();
		TwDialog f = dialog();
		waitFor(() -> !f.isShowing());
		assertFalse(Game.IsLoggedIn());
		assertFalse(prefs.contains("tw_access_token"));
		assertTrue(service.statuses().isEmpty());
		service.pointTwitterHere();
		Game.Login();
		TwDialog g = open();
		follow(g, allow(g));
		waitFor(() -> !service.statuses().isEmpty());
		// Only the first tweet is there, sent once after the successful login.
		assertEquals(List.of("hello"), service.statuses());
	}

	/** A session saved earlier that the service no longer knows: logout still forgets it for the next start. */
	@Test
	public void logoutOfAnEndedSessionClearsIt() throws Exception {
		prefs.edit().putString("tw_access_token", "ended").putString("tw_access_token_secret", "s").commit();
		TwitterFacade.Init();
		assertTrue(Game.IsLoggedIn());
		Game.Logout();
		waitFor(() -> !prefs.contains("tw_access_token"));
		assertFalse(Game.IsLoggedIn());
	}

	/**
	 * Returns the last TwDialog among those shown, or null if none was shown.
	 */
	static TwDialog dialog() {
		TwDialog t = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof TwDialog) {
				t = (TwDialog) d;
			}
		}
		return t;
	}

	// The dialog just opened, once its web view has loaded the authorize page.
	TwDialog open() throws Exception {
		TwDialog d = dialog();
		assertTrue(d.isShowing());
		ShadowWebView w = shadowOf(d.webView);
		waitFor(() -> w.getLastLoadedUrl() != null);
		assertTrue(w.getLastLoadedUrl().startsWith(Twitter.AUTHORIZE_URL + "?oauth_token="));
		// The shadow web view does not run the page, so the page-finished callback is made by
		// hand.
		w.getWebViewClient().onPageFinished(d.webView, w.getLastLoadedUrl());
		assertEquals(View.VISIBLE, d.webView.getVisibility());
		assertEquals(View.VISIBLE, d.closeButton.getVisibility());
		assertFalse(d.progressDialog.isShowing());
		return d;
	}

	// The authorize page's allow link: the callback address with the verifier.
	static String allow(TwDialog d) throws Exception {
		Scanner s = new Scanner(new URL(shadowOf(d.webView).getLastLoadedUrl()).openStream(), "UTF-8");
		Matcher m = Pattern.compile("href=\"([^\"]+)").matcher(s.useDelimiter("\\A").next());
		s.close();
		assertTrue(m.find());
		return m.group(1).replace("&amp;", "&");
	}

	static void follow(TwDialog d, String url) {
		// A true result means the dialog handled the URL itself rather than loading it.
		assertTrue(shadowOf(d.webView).getWebViewClient().shouldOverrideUrlLoading(d.webView, url));
	}

	/**
	 * Runs up to 1000 rounds of 10 ms, about ten seconds; each round runs the main looper so work
	 * posted from background threads takes effect.
	 */
	static void waitFor(BooleanSupplier c) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (c.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
