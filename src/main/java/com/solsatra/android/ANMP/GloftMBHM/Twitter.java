package com.solsatra.android.ANMP.GloftMBHM;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.exception.OAuthException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The Twitter session: the access token and its secret, and the calls signed with them. The
 * service's addresses are fields so that a run can point them elsewhere.
 */
public class Twitter {
	public static String REQUEST_TOKEN_URL = "https://api.twitter.com/oauth/request_token";
	public static String AUTHORIZE_URL = "https://api.twitter.com/oauth/authorize";
	public static String ACCESS_TOKEN_URL = "https://api.twitter.com/oauth/access_token";
	public static String UPDATE_URL = "https://api.twitter.com/1/statuses/update.json";
	public static String LOGOUT_URL = "https://api.twitter.com/1/account/end_session.json";

	private String accessToken = null;
	private String accessTokenSecret = null;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessTokenSecret() {
		return accessTokenSecret;
	}

	public void setAccessTokenSecret(String secret) {
		accessTokenSecret = secret;
	}

	// Valid when both the token and its secret are known.
	public boolean isSessionValid() {
		return accessToken != null && accessTokenSecret != null;
	}

	public boolean isLoggedIn() {
		return isSessionValid();
	}

	/**
	 * Posts the status on the calling thread. Failures are logged and the status is dropped.
	 */
	public void tweet(String status) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", status));
		try {
			String resp = post(UPDATE_URL, params);
			Log.d("twitter", "tweet sent: " + resp);
		} catch (IOException e) {
			Log.e("twitter", "tweet failed", e);
		}
	}

	/**
	 * Asks the service to end the session, then forgets the tokens. Returns the service's answer.
	 */
	public String logout(Context context) throws IOException {
		String resp = post(LOGOUT_URL, new ArrayList<NameValuePair>());
		setAccessToken(null);
		setAccessTokenSecret(null);
		return resp;
	}

	// A form POST signed with the consumer and this session's token. Returns the body.
	private String post(String url, List<NameValuePair> params) throws IOException {
		CommonsHttpOAuthConsumer consumer = new CommonsHttpOAuthConsumer(TwitterFacade.CONSUMER_KEY, TwitterFacade.CONSUMER_SECRET);
		consumer.setTokenWithSecret(accessToken, accessTokenSecret);
		HttpPost request = new HttpPost(url);
		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		try {
			consumer.sign(request);
		} catch (OAuthException e) {
			throw new IOException(e.getMessage());
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			int code = response.getStatusLine().getStatusCode();
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (code != 200) {
				throw new IOException("HTTP " + code + ": " + body);
			}
			return body;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
