/*
 * Starts the app the way the launcher would. The manifest's launch activity must finish and hand
 * over to Game. Game's setup must print one engine line and leave a fullscreen window, three
 * content children, a wake lock, a call-state listener and two started services; the view tree is
 * also printed to standard output. A second test shows that Game started before the installer
 * redirects to it.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;

import com.solsatra.android.ANMP.GloftMBHM.installer.GameInstaller;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The launcher's activity hands over to Game, whose onCreate completes. Also the README's start command: it prints
 * what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsGame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Set to false so the installer runs as it would on a first launch.
		GameInstaller.sbStarted = false;
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity installer = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(installer.isFinishing());

		Intent next = shadowOf(installer).getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		// Marking the log first limits engineLines to what Game's setup prints.
		long mark = Games.engineMark();
		Game game = Robolectric.buildActivity(Game.class, next).setup().get();
		assertEquals(List.of("FacebookFacade.nativeInit"), Games.engineLines(mark));
		View content = game.findViewById(android.R.id.content);
		System.out.println("Game started; the screen holds:");
		print((ViewGroup) content, "  ");

		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup root = (ViewGroup) content;
		// The child order is fixed: GL view, hidden EditText, then the AbsoluteLayout.
		assertTrue(root.getChildAt(0) instanceof GameGLSurfaceView);
		assertTrue(root.getChildAt(1) instanceof EditText);
		assertEquals(View.GONE, root.getChildAt(1).getVisibility());
		assertTrue(root.getChildAt(2) instanceof AbsoluteLayout);
		assertNotNull(ShadowPowerManager.getLatestWakeLock());
		assertTrue(shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getListener() instanceof CallStateListener);
		// Started services are consumed in order, so the billing bind must come before the C2DM
		// registration.
		assertEquals("com.android.vending.billing.InAppBillingService.BIND", shadowOf(app).getNextStartedService().getAction());
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void gameBeforeInstallerGoesToInstaller() {
		GameInstaller.sbStarted = false;
		// Only create runs; Game finishes there and starts the installer.
		Game game = Robolectric.buildActivity(Game.class).create().get();
		assertTrue(game.isFinishing());
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(GameInstaller.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Walks depth-first, adding two spaces of indent per level; sizes are what Robolectric's
	 * layout gave, and any child that is not VISIBLE is marked hidden.
	 */
	private static void print(ViewGroup group, String indent) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			System.out.println(indent + child.getClass().getSimpleName() + " " + child.getWidth() + "x" + child.getHeight()
					+ (child.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
			if (child instanceof ViewGroup) {
				print((ViewGroup) child, indent + "  ");
			}
		}
	}
}
