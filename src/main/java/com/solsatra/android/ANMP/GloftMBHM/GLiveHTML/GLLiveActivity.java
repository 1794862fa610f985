package com.solsatra.android.ANMP.GloftMBHM.GLiveHTML;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftMBHM.GLUtils.Encrypter;

import java.util.HashMap;
import java.util.Map;

/**
 * GL Live portal in a WebView. Game.launchGLLive passes language, gginame and createaccount, and
 * username and password when signing in. The credentials are kept encrypted in GLPrefsFile, where
 * Game.getGLLiveUsr and getGLLivePwd read them.
 */
public class GLLiveActivity extends Activity {
	public static boolean isLaunchedFromGame = false;

	/* LANG, GGI_NAME and PAGE (login or createaccount) are replaced in onCreate */
	public static String portalUrl = "http://ads.vendor.example/glive/index.php?lang=LANG&ggi=GGI_NAME&page=PAGE";

	private static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "BR", "JP", "CN", "KR", "RU" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		int language = intent.getIntExtra("language", 0);
		if (language < 0 || language >= languageCodes.length)
			language = 0;
		String gginame = intent.getStringExtra("gginame");
		boolean createAccount = intent.getBooleanExtra("createaccount", false);
		String username = intent.getStringExtra("username");
		String password = intent.getStringExtra("password");

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links of the portal stay in this view.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);

		String url = portalUrl.replace("LANG", languageCodes[language]);
		url = url.replace("GGI_NAME", gginame != null ? gginame : "");

		if (createAccount || username == null || password == null) {
			url = url.replace("PAGE", createAccount ? "createaccount" : "login");
			webView.loadUrl(url);
		} else {
			saveCredentials(username, password);
			// Signs in with basic authentication, so the password is not part of the address.
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Authorization", "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP));
			webView.loadUrl(url.replace("PAGE", "login"), headers);
		}
	}

	private void saveCredentials(String username, String password) {
		try {
			SharedPreferences.Editor editor = getSharedPreferences("GLPrefsFile", Context.MODE_PRIVATE).edit();
			editor.putString("username", Encrypter.encrypt(username));
			editor.putString("password", Encrypter.encrypt(password));
			editor.commit();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the game.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
