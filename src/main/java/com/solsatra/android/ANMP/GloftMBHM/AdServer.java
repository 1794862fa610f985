package com.solsatra.android.ANMP.GloftMBHM;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.tapjoy.OfferWall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ad banner and free cash. The banner is a web view in the ad layout that shows the page at
 * requestUrl. Each request runs AdRequestTask on its own thread and then updates the banner on
 * the UI thread. Free cash goes through the offer-wall SDK.
 */
final class AdServer {
	/**
	 * Ad server address. AdRequestTask fills in LANGUAGE, GAME_CODE, UDID, DEVICE_NAME, FIRMWARE
	 * and GAMEVERSION.
	 */
	public static String urlTemplate = "http://ads.vendor.example/redir/ads/banner.php?from=GAME_CODE&lg=LANGUAGE&udid=UDID&d=DEVICE_NAME&f=FIRMWARE&game_ver=GAMEVERSION";

	/** Indexed by language, in the game's order. */
	String[] languages = { "EN", "FR", "DE", "IT", "SP", "BR", "JP", "CN", "KR", "RU" };
	int language = 0;
	String gameCode = "MBHM";
	String gameVersion;
	String requestUrl;
	boolean adAvailable = false;
	boolean isFreeCashReady = false;
	AbsoluteLayout.LayoutParams adParams;

	private Game game;
	private WebView banner;
	// Set by refresh and cleared by hide, on the UI thread only, so a request that ends after
	// hide shows nothing.
	private boolean shown = false;

	/** A 320x50 dp banner. */
	AdServer(Game game) {
		this(game, (int) (320 * game.getResources().getDisplayMetrics().density));
	}

	/** A banner width pixels wide; a LayoutParams constant such as WRAP_CONTENT takes the 320 dp width. */
	AdServer(Game game, int width) {
		this.game = game;
		gameVersion = Game.versionName;
		adParams = new AbsoluteLayout.LayoutParams(width >= 0 ? width : (int) (320 * game.getResources().getDisplayMetrics().density),
				(int) (50 * game.getResources().getDisplayMetrics().density), 0, 0);
		banner = new WebView(game);
		banner.setVisibility(View.GONE);
	}

	void attach(AbsoluteLayout layout) {
		layout.addView(banner, adParams);
	}

	/** Asks for an ad in the current language and loads it into the banner without showing it. */
	void reload(AbsoluteLayout layout) {
		request();
	}

	/** Asks for an ad in the current language and shows the banner if there is one. UI thread. */
	void refresh() {
		shown = true;
		request();
	}

	void hide(AbsoluteLayout layout) {
		game.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				shown = false;
				banner.setVisibility(View.GONE);
			}
		});
	}

	// The lock keeps requests from overlapping, and each posts the result it got.
	private void request() {
		new Thread() {
			@Override
			public void run() {
				synchronized (AdServer.this) {
					new AdRequestTask(AdServer.this).run();
					final String url = requestUrl;
					final boolean available = adAvailable;
					game.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (available) {
								banner.loadUrl(url);
							}
							banner.setVisibility(available && shown ? View.VISIBLE : View.GONE);
						}
					});
				}
			}
		}.start();
	}

	/** Connects to the offer wall. */
	void loadFreeCash() {
		OfferWall.connect(new EmptyAdListener(this));
		isFreeCashReady = OfferWall.isConnected();
	}

	void showFreeCash() {
		OfferWall.show(game);
	}

	/** The body of a GET of url, or null on any failure. */
	static String getHttpResponse(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
