package com.solsatra.android.ANMP.GloftMBHM;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Result of a Facebook request or logout: the response text, or the error that ended it.
 */
public interface AuthCallback {
	public void onComplete(String response);

	public void onFileNotFoundException(FileNotFoundException e);

	public void onMalformedURLException(MalformedURLException e);

	public void onIOException(IOException e);

	public void onApiError(ApiError e);
}
