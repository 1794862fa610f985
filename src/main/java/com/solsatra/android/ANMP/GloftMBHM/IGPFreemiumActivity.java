/*
 * Shows a web ad page full-screen inside a framed layout with a close button. Sizes are scaled
 * from an 800x480 landscape or 480x800 portrait design to the display. onCreate reads the language
 * index, portrait flag and game code from the intent extras, fills the placeholders of urlTemplate
 * with device and locale data, builds the background, WebView and close button, then loads the
 * url. initAd repeats the url and layout steps on widgets that already exist. The widgets and
 * flags are public static, so they outlive the instance, and onDestroy clears them only when they
 * belong to the page being destroyed.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftMBHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftMBHM.GLUtils.SUtils;

import java.util.Locale;

public class IGPFreemiumActivity extends Activity {
	/**
	 * Default display, read in onCreate only for its pixel width and height.
	 */
	private Display display;

	public static boolean adVisible = false; /* determine if the ad is visible or not */
	public static boolean canGoBack = false; /* tell the Activity if the current webpage in the WebView can go back in history */
	/**
	 * Index into languageCodes and the three per-language resource tables, which share one order
	 * from EN at 0 to RU at 9; onCreate uses it when no extras arrive and stores the chosen index
	 * back.
	 */
	public static int languageIndex = 0;
	/**
	 * Per instance, while the sizes and scales below are static; it picks the design size and the
	 * extra offsets used in every layout step.
	 */
	private boolean isPortrait = false;
	/**
	 * Set true whenever an ad is built, then follows onWindowFocusChanged.
	 */
	private static boolean windowFocused = false;

	/**
	 * Defaults only; onCreate overwrites both with the display size before any layout step.
	 */
	private static int screenWidth = 800;
	private static int screenHeight = 480;
	/**
	 * Display pixels per design pixel, e.g. a 1280x720 landscape display gives scaleWidth 1280/800
	 * = 1.6 and scaleHeight 720/480 = 1.5, so the 48 pixel left inset becomes 76 pixels after
	 * truncation.
	 */
	private static float scaleWidth;
	private static float scaleHeight;
	/**
	 * Each upper-case placeholder is filled with String.replace, which swaps every occurrence, so
	 * both VERSION fields receive the same game version.
	 */
	private static String urlTemplate = "http://ads.vendor.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION";
	/**
	 * Holds the url of the last built ad, including the type and width parameters appended after
	 * the placeholders.
	 */
	private static String url = "";
	public static String signalBackUrl = "http://signal-back.com";
	public static String gameInfoUrl = "http://ads.vendor.example/redir/android/index.php?page=gameinformation";
	public static String redirUrlPrefix = "http://ads.vendor.example/redir/?from=";

	/**
	 * Landscape frames per language in languageCodes order; the portrait table below keeps the
	 * same order, so one index selects the matching frame in either table.
	 */
	private static int[] windowDrawableIds = { R.drawable.window_en, R.drawable.window_fr, R.drawable.window_de, R.drawable.window_it, R.drawable.window_sp, R.drawable.window_br, R.drawable.window_jp,
			R.drawable.window_cn, R.drawable.window_kr, R.drawable.window_ru };

	private static int[] windowPortraitDrawableIds = { R.drawable.window_portrait_en, R.drawable.window_portrait_fr, R.drawable.window_portrait_de, R.drawable.window_portrait_it,
			R.drawable.window_portrait_sp, R.drawable.window_portrait_br, R.drawable.window_portrait_jp, R.drawable.window_portrait_cn, R.drawable.window_portrait_kr, R.drawable.window_portrait_ru };

	/**
	 * Loading texts in languageCodes order, indexed the same way as the frame tables.
	 */
	public static int[] loadingTextIds = { R.string.IGP_LOADING_EN, R.string.IGP_LOADING_FR, R.string.IGP_LOADING_DE, R.string.IGP_LOADING_IT, R.string.IGP_LOADING_SP, R.string.IGP_LOADING_BR,
			R.string.IGP_LOADING_JP, R.string.IGP_LOADING_CN, R.string.IGP_LOADING_KR, R.string.IGP_LOADING_RU };

	private static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "BR", "JP", "CN", "KR", "RU" };

	/* Widgets */
	public static RelativeLayout rootLayout;
	/**
	 * Static, so a widget can outlive the page that made it; onDestroy compares rootLayout's
	 * context with the instance before releasing them.
	 */
	public static WebView webView;
	public static RelativeLayout backgroundLayout;
	public static ImageButton closeButton;

	/* Methods */
	public IGPFreemiumActivity() {
		super();
		// Registers this activity with SUtils at construction, so the registration exists before
		// onCreate runs.
		SUtils.setContext(this);
	}

	public native static void nativeInit();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String firmware;
		String devId, country, deviceName, gameVer;
		int languageCode = 0;
		String gamecode = "MBHM";
		super.onCreate(savedInstanceState);
		// Without a Game instance the page finishes at once and none of the widgets below are
		// created.
		if (Game.instance == null) {
			close();

		} else {
			display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

			/* Get bundle extras. */
			{
				Intent intent = getIntent();

				if (intent.getExtras() != null) {
					// Bundle.getInt gives 0 for a missing key, so a missing language means
					// English; values outside 0..9 also fall back to 0.
					languageCode = intent.getExtras().getInt("language");

					if (languageCode < 0 || languageCode > 9)
						languageCode = 0;

					isPortrait = intent.getExtras().getBoolean("isPortrait");

					/* remember to send language index, gamecode and isPortrait when calling this Activity */
					gamecode = intent.getExtras().getString("gamecode");
					// A missing game code keeps the default code set above.
					if (gamecode == null)
						gamecode = "MBHM";
					// Both branches read the display size the same way; only the requested
					// orientation differs.
					if (isPortrait) {
						this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						screenHeight = display.getHeight();
						screenWidth = display.getWidth();
					} else {
						this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
						screenHeight = display.getHeight();
						screenWidth = display.getWidth();
					}
				} else {
					// Without extras the language from an earlier page is reused and the page is
					// laid out in landscape.
					languageCode = languageIndex;
					isPortrait = false;
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
					screenHeight = display.getHeight();
					screenWidth = display.getWidth();
				}
			}

			/* Init UI. */
			rootLayout = new RelativeLayout(this);
			webView = new WebView(this);
			backgroundLayout = new RelativeLayout(this);
			closeButton = new ImageButton(this);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAppCacheEnabled(false);
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.getSettings().setLightTouchEnabled(true);
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.setWebViewClient(new FreemiumWebViewClient(this));
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setHorizontalScrollBarEnabled(false);
			// Transparent so the localized frame, added to rootLayout before the WebView and so
			// drawn beneath it, shows through.
			webView.setBackgroundColor(Color.TRANSPARENT);

			{
				// The root becomes the content view before it has children; the views added
				// further down are laid out as they are added.
				this.setContentView(rootLayout);
			}

			/* Load url. */
			if (languageCode < 0 || languageCode > languageCodes.length)
				languageCode = 0;

			// languageIndex keeps the chosen language for a later page opened without extras.
			windowFocused = true;
			languageIndex = languageCode;

			devId = Device.getDeviceId();
			// Country comes from the default locale, e.g. a US locale gives US.
			country = java.util.Locale.getDefault().getCountry();
			deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
			firmware = Build.VERSION.RELEASE;

			// Placeholders are filled in turn on a fresh copy of the template, so a previous ad's
			// url never leaks into this one.
			url = urlTemplate.replace("LANG", languageCodes[languageCode]);
			url = url.replace("GAME_CODE", gamecode);
			url = url.replace("COUNTRY_DETECTED", country);
			url = url.replace("UDIDPHONE", devId);
			url = url.replace("DEVICE", deviceName);
			url = url.replace("FIRMWARE", firmware);
			gameVer = "1.0.3";
			url = url.replace("VERSION", gameVer);
			// replaceAll takes a regex, here a single space, so every space in the url is removed,
			// e.g. a model named ABC 10 is sent as ABC10.
			url = url.replaceAll(" ", "");
			url += "&type=GOOGLEMP";

			/* Force height changed. */
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) {
				// On API levels 11 and 12 the height drops by 48 pixels, otherwise by 20 when the
				// manufacturer_model string contains the matched name; this runs before the scales
				// are derived, e.g. a 480 pixel high display on API 11 becomes 432 and scaleHeight
				// 432/480 = 0.9.
				screenHeight -= 48;
			} else {
				if (deviceName.toLowerCase().contains("kindle"))
					screenHeight -= 20;
			}

			scaleWidth = (float) screenWidth / (isPortrait ? 480 : 800);
			scaleHeight = (float) screenHeight / (isPortrait ? 800 : 480);
			/* background */
			if (isPortrait)
				backgroundLayout.setBackgroundResource(windowPortraitDrawableIds[languageCode]);
			else
				backgroundLayout.setBackgroundResource(windowDrawableIds[languageCode]);
			// The frame is 40 design pixels smaller than the screen in each direction and centred,
			// e.g. 1280x720 at scales 1.6 and 1.5 gives 1280 - 64 = 1216 by 720 - 60 = 660.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth - (int) (40 * scaleWidth), screenHeight - (int) (40 * scaleHeight));
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rootLayout.addView(backgroundLayout, lp);
			/* webview */
			lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
			// The WebView gets the same insets as margins and as padding: 48 left, 28 right, 90
			// top and 35 bottom design pixels, plus 10 top and 3 bottom in portrait.
			lp.setMargins((int) (48 * scaleWidth), (int) (((isPortrait ? 10 : 0) + 90) * scaleHeight), (int) (28 * scaleWidth), (int) (((isPortrait ? 3 : 0) + 35) * scaleHeight));
			webView.setPadding((int) (48 * scaleWidth), (int) (((isPortrait ? 10 : 0) + 90) * scaleHeight), (int) (28 * scaleWidth), (int) (((isPortrait ? 3 : 0) + 35) * scaleHeight));
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rootLayout.addView(webView, lp);
			/* set width of webview */
			int width = screenWidth - (int) (48 * scaleWidth) - (int) (28 * scaleWidth);
			url += "&width=" + width;

			/* close button */
			closeButton.setBackgroundColor(Color.TRANSPARENT);
			closeButton.setImageResource(R.drawable.close_but);
			closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
			closeButton.setPadding(0, 0, 0, 0);
			// Touches on the close button go to a CloseTouchListener created with this activity.
			closeButton.setOnTouchListener(new CloseTouchListener(this));

			// Landscape makes the button 65x58 design pixels with a 25 top and 30 right margin,
			// portrait 52x50 with 33 top and 27 right, pinned to the top right corner, e.g. 104x87
			// pixels at scales 1.6 and 1.5.
			lp = new RelativeLayout.LayoutParams((int) ((52 + (isPortrait ? 0 : 13)) * scaleWidth), (int) ((50 + (isPortrait ? 0 : 8)) * scaleHeight));
			lp.setMargins((int) (0 * scaleWidth), (int) ((25 + (isPortrait ? 8 : 0)) * scaleHeight), (int) ((27 + (isPortrait ? 0 : 3)) * scaleWidth), (int) (0 * scaleHeight));
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rootLayout.addView(closeButton, lp);
			/* load url */
			webView.loadUrl(url);

			// Set only after the load has started; close sets it back to false.
			adVisible = true;
		}
	}

	/* Builds the ad url and the layout for the given language and game code, then loads the url. */
	private void initAd(int language, String gamecode) {
		// Unlike onCreate this method does not clamp the index, so language must be 0..9, and it
		// reuses the static widgets and the isPortrait value, so onCreate must have built them
		// first.
		String firmware;
		String devId, country, deviceName, gameVer;

		windowFocused = true;
		languageIndex = language;

		devId = Device.getDeviceId();
		country = Locale.getDefault().getCountry();
		deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
		firmware = Build.VERSION.RELEASE;

		url = urlTemplate.replace("LANG", languageCodes[languageIndex]);
		url = url.replace("GAME_CODE", gamecode);
		url = url.replace("COUNTRY_DETECTED", country);
		url = url.replace("UDIDPHONE", devId);
		url = url.replace("DEVICE", deviceName);
		url = url.replace("FIRMWARE", firmware);
		gameVer = "1.0.3";
		url = url.replace("VERSION", gameVer);
		url = url.replaceAll(" ", "");
		url += "&type=GOOGLEMP";

		/* Force height changed. */
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) {
			screenHeight -= 48;
		} else {
			if (deviceName.toLowerCase().contains("kindle"))
				screenHeight -= 20;
		}

		scaleWidth = (float) screenWidth / (isPortrait ? 480 : 800);
		scaleHeight = (float) screenHeight / (isPortrait ? 800 : 480);
		/* background */
		if (isPortrait)
			backgroundLayout.setBackgroundResource(windowPortraitDrawableIds[languageIndex]);
		else
			backgroundLayout.setBackgroundResource(windowDrawableIds[languageIndex]);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth - (int) (40 * scaleWidth), screenHeight - (int) (40 * scaleHeight));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(backgroundLayout, lp);
		/* webview */
		lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		lp.setMargins((int) (48 * scaleWidth), (int) (((isPortrait ? 10 : 0) + 90) * scaleHeight), (int) (28 * scaleWidth), (int) (((isPortrait ? 3 : 0) + 35) * scaleHeight));
		webView.setPadding((int) (48 * scaleWidth), (int) (((isPortrait ? 10 : 0) + 90) * scaleHeight), (int) (28 * scaleWidth), (int) (((isPortrait ? 3 : 0) + 35) * scaleHeight));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(webView, lp);
		/* set width of webview */
		int width = screenWidth - (int) (48 * scaleWidth) - (int) (28 * scaleWidth);
		// Same width rule as in onCreate, computed after the scales above.
		url += "&width=" + width;

		/* close button */
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setImageResource(R.drawable.close_but);
		closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		closeButton.setPadding(0, 0, 0, 0);
		closeButton.setOnTouchListener(new CloseTouchListener(this));

		lp = new RelativeLayout.LayoutParams((int) ((52 + (isPortrait ? 0 : 13)) * scaleWidth), (int) ((50 + (isPortrait ? 0 : 8)) * scaleHeight));
		lp.setMargins((int) (0 * scaleWidth), (int) ((25 + (isPortrait ? 8 : 0)) * scaleHeight), (int) ((27 + (isPortrait ? 0 : 3)) * scaleWidth), (int) (0 * scaleHeight));
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rootLayout.addView(closeButton, lp);
		/* load url */
		webView.loadUrl(url);
	}

	/**
	 * Tries the url as given; when no activity matches with MATCH_DEFAULT_ONLY, the app scheme
	 * prefix is removed and the remaining id opens as a web watch page, e.g. a url ending in
	 * abc123 becomes a link ending v=abc123.
	 */
	void openVideo(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
			// use youtube.com instead of the vnd.youtube protocol if the
			// youtube app is not installed
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
		}
		startActivity(intent);
	}

	void openMarket(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
			// use http://market.android.com instead of the market protocol if
			// the market app is not installed
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/" + url.replace("market://", "")));
		}
		startActivity(intent);
	}

	/**
	 * Marks the ad hidden before finishing; rootLayout is static and can be null here, and any
	 * exception from removeView, null included, is swallowed by the empty catch.
	 */
	public final void close() {
		try {
			adVisible = false;
			this.finish();
			rootLayout.removeView(webView);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the menu key down and calling startTracking lets the framework report a long
		// press to onKeyLongPress; every other key returns false without calling the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			event.startTracking();
			return true;
		}

		return false;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long menu press is reported as unhandled; every other long press is consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			return false;
		}

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back steps back in the WebView history while canGoBack is true, otherwise it closes the
		// page; this class only reads canGoBack, never sets it.
		case KeyEvent.KEYCODE_BACK:
			if (canGoBack) {
				webView.goBack();
			} else {
				close();
			}
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The widgets are static, so this page lets go of its own unless a newer page holds them.
		if (rootLayout != null && rootLayout.getContext() == this) {
			// Only the page that owns the widgets destroys the WebView, and it does so before the
			// reference is dropped.
			webView.destroy();
			rootLayout = null;
			webView = null;
			backgroundLayout = null;
			closeButton = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only records focus; the superclass callback is not called.
		windowFocused = hasFocus;
	}

}
