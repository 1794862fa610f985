package com.solsatra.android.ANMP.GloftMBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import standin.AdServerStandIn;

/** The ad banner against the ad-server stand-in; free cash through the offer-wall stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private static final String TEMPLATE = AdServer.urlTemplate;
	private AdServerStandIn ads;

	@Test
	public void bannerAskedLaidOutAndHidden() throws Exception {
		ads = new AdServerStandIn();
		AdServer.urlTemplate = TEMPLATE.replace("http://ads.vendor.example", ads.getBaseUrl());
		try {
			ShadowBuild.setManufacturer("Acme Co");
			ShadowBuild.setModel("Tab 7");
			ShadowBuild.setVersionRelease("4.1.2");
			shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("ID123");
			Games.start();
			// loadAds loads the ad in its language without showing it.
			Game.loadAds(2);
			WebView banner = banner(1);
			assertTrue(ads.getRequests().get(0).contains("lg=DE"));
			assertEquals(ads.getRequests().get(0), shadowOf(banner).getLastLoadedUrl());
			assertEquals(View.GONE, banner.getVisibility());

			Game.showAds(1, 0);
			banner(2);
			String url = ads.getRequests().get(1);
			assertEquals(ads.getBaseUrl() + "/redir/ads/banner.php?from=MBHM&lg=FR&udid=ID123&d=AcmeCo_Tab7&f=4.1.2&game_ver=1.0.3", url);
			assertEquals(url, shadowOf(banner).getLastLoadedUrl());
			assertEquals(View.VISIBLE, banner.getVisibility());
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
			int w = Game.screenWidth;
			assertEquals((w - w / 4 - Game.adWidth) / 2 + w / 4, lp.x);
			assertEquals(Game.screenHeight - Game.adHeight, lp.y);
			Game.hideAds();
			assertEquals(View.GONE, banner.getVisibility());

			// Mode 1 centres on the whole width; an ad that arrives after hideAds stays hidden.
			Game.showAds(0, 1);
			Game.hideAds();
			banner(3);
			assertEquals((w - Game.adWidth) / 2, lp.x);
			assertEquals(View.GONE, banner.getVisibility());

			// An answer of "0" shows nothing.
			ads.setHasAds(false);
			Game.showAds(0, 0);
			banner(4);
			assertEquals(View.GONE, banner.getVisibility());

			// A 1280x800 screen at density 1 takes the wide-screen AdServer and the same 320 px banner and rule.
			RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
			Games.start();
			Game.showAds(7, 0);
			lp = (AbsoluteLayout.LayoutParams) banner(5).getLayoutParams();
			assertEquals(320, lp.width);
			assertEquals(640, lp.x);
			Game.showAds(9, 1);
			banner(6);
			assertEquals(480, lp.x);
		} finally {
			AdServer.urlTemplate = TEMPLATE;
			ads.stop();
		}
	}

	@Test
	public void freeCashOpensOfferWall() {
		Games.start();
		assertFalse(Game.checkFreeCashReady());
		Game.showFreeCash();
		assertNull(ShadowDialog.getLatestDialog());
		Game.loadFreeCash(0);
		assertTrue(Game.checkFreeCashReady());
		Game.showFreeCash();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	// Waits for the n-th request; its thread holds the AdServer lock until it has posted the result, which idle runs.
	private WebView banner(int n) throws InterruptedException {
		for (int i = 0; i < 1000 && ads.getRequests().size() < n; i++) {
			Thread.sleep(10);
		}
		synchronized (Game.adServer) {
		}
		shadowOf(Looper.getMainLooper()).idle();
		return (WebView) Game.adLayout.getChildAt(0);
	}
}
