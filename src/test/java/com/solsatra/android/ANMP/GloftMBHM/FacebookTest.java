/*
 * Robolectric tests of the Facebook login, fed back through the activity result, and of logout and
 * graph requests, whose reports come from other threads. Both callbacks and captured FACEBOOK log
 * lines go into one queue, which the test reads with a time limit. A report made on the UI thread
 * gets the prefix "ui ", so expected values without it show the report came from elsewhere.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The engine's Facebook login and its outcome; logout and graph requests report back off the UI thread. The test is also
 * the caller's AuthCallback; each report is marked "ui" when it came on the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest implements AuthCallback {
	/**
	 * Holds reports in the order they arrive: callback results, and log lines captured in the
	 * second test.
	 */
	private final BlockingQueue<String> got = new LinkedBlockingQueue<>();
	/**
	 * Set only in the second test. Until then it is null, so no report gets the "ui " prefix.
	 */
	private Thread ui;

	@Test
	public void loginOutcomeReachesEngine() throws Exception {
		ShadowActivity game = shadowOf(Games.start().get());
		long mark = Games.engineMark();
		signIn(game, Activity.RESULT_OK, new Intent().putExtra(Facebook.EXTRA_ACCESS_TOKEN, "t"));
		signIn(game, Activity.RESULT_CANCELED, null);
		signIn(game, Activity.RESULT_OK, new Intent().putExtra(Facebook.EXTRA_ERROR, "denied"));
		// OK with a token counts as success. A cancel, or OK with an error extra, counts as an
		// error.
		assertEquals(List.of("nativeOnLoginSuccess", "nativeOnLoginError", "nativeOnLoginError"), Games.engineLines(mark));
	}

	@Test
	public void logoutAndRequestsReportOffTheUiThread() throws Exception {
		ShadowActivity game = shadowOf(Games.start().get());
		signIn(game, Activity.RESULT_OK, new Intent().putExtra(Facebook.EXTRA_ACCESS_TOKEN, "t"));
		ui = Thread.currentThread();
		PrintStream log = ShadowLog.stream;
		// Only println(String) is overridden, and only FACEBOOK lines are passed on; the original
		// stream is put back in the finally block.
		ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
			@Override
			public void println(String line) {
				if (line.contains("FACEBOOK")) {
					report(line);
				}
			}
		};
		try {
			Bundle params = new Bundle();
			params.putString("fields", "name");
			AsyncRequester requester = FacebookFacade.instance.asyncRequester;
			requester.request("me", params, this, null);
			// The answer echoes the method, the path, the parameters and the access token from the
			// sign-in.
			assertEquals("GET me fields=name access_token=t", next());
			FacebookFacade.logout();
			assertEquals("D/FACEBOOK: onComplete true", next());
			requester.request("me", params, this, null);
			// After logout, a request fails with "not signed in", and a second logout reports the
			// same cause through the log.
			assertEquals("IOException not signed in", next());
			FacebookFacade.logout();
			assertEquals("D/FACEBOOK: onIOException not signed in", next());
		} finally {
			ShadowLog.stream = log;
		}
	}

	private void signIn(ShadowActivity game, int result, Intent data) {
		FacebookFacade.login();
		// login must have started an activity for result with ACTION_SIGN_IN. The result is fed
		// back on that same intent.
		ShadowActivity.IntentForResult started = game.getNextStartedActivityForResult();
		assertEquals(Facebook.ACTION_SIGN_IN, started.intent.getAction());
		game.receiveResult(started.intent, result, data);
	}

	private String next() throws InterruptedException {
		// Returns null after five seconds, so a missing report fails the assertion instead of
		// hanging the test.
		return got.poll(5, TimeUnit.SECONDS);
	}

	private void report(String what) {
		got.add((Thread.currentThread() == ui ? "ui " : "") + what);
	}

	public void onComplete(String response) {
		report(response);
	}

	public void onFileNotFoundException(FileNotFoundException e) {
		report(e.toString());
	}

	public void onMalformedURLException(MalformedURLException e) {
		report(e.toString());
	}

	public void onIOException(IOException e) {
		report("IOException " + e.getMessage());
	}

	public void onApiError(ApiError e) {
		report(e.toString());
	}
}
