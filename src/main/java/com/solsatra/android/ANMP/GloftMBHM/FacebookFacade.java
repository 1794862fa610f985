package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Intent;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Holds the Facebook client and an AsyncRequester over it. Game creates one in onCreate; the engine
 * reaches it through the static entries. The facade is also the AuthCallback for logout.
 */
public class FacebookFacade implements AuthCallback
{
	public static FacebookFacade instance = null;

	Facebook facebook;
	AsyncRequester asyncRequester;

	public FacebookFacade() {
		facebook = new Facebook();
		asyncRequester = new AsyncRequester(facebook);
		instance = this;
	}

	public static native void nativeInit();
	public static native void nativeOnLoginSuccess();
	public static native void nativeOnLoginError();

	/**
	 * Game passes every activity result here; the client keeps only its own sign-in result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebook.onSignInResult(requestCode, resultCode, data);
	}

	// The sign-in starts an activity, so it is posted to the UI thread.
	public static void login() {
		Game.instance.runOnUiThread(new FacebookLoginTask(instance));
	}

	// Runs on a SessionExpireThread and reports to this facade.
	public static void logout() {
		instance.asyncRequester.logout(Game.instance, instance);
	}

	@Override
	public void onComplete(String response) {
		Log.d("FACEBOOK", "onComplete " + response);
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e) {
		Log.d("FACEBOOK", "onFileNotFoundException " + e.getMessage());
	}

	@Override
	public void onMalformedURLException(MalformedURLException e) {
		Log.d("FACEBOOK", "onMalformedURLException " + e.getMessage());
	}

	@Override
	public void onIOException(IOException e) {
		Log.d("FACEBOOK", "onIOException " + e.getMessage());
	}

	@Override
	public void onApiError(ApiError e) {
		Log.d("FACEBOOK", "onApiError " + e.getMessage());
	}
}
