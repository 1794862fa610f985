/*
 * Runs the local-notification path end to end with Robolectric's shadows. Pause starts MIB3Service
 * and resume stops it. Exit hands a saved list to a fresh service, whose timer task is run by hand
 * against a rewound start time. A tap on a posted notification goes through the installer and back
 * to Game. A second test covers what destroy, Pause and sendAppToBackground leave behind.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftMBHM.installer.GameInstaller;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowProcess;

/** Local notifications; exit, pause and background. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void dueEntriesPostedOnceAndOpenGame() throws Exception {
		ActivityController<Game> c = Games.start();
		Game.SetStringNoLogin("Come back", "We miss you", "Two weeks!");
		Game.AddLocalNotificationInfo(6, 2, 10, "Your base is under attack");
		// Cleared so that the next started service read is the one pause starts.
		shadowOf(app).clearStartedServices();
		c.pause();
		assertEquals(MIB3Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		c.resume();
		assertEquals(MIB3Service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		Game.Exit();
		// The service of a new process reads the list Exit saved.
		MIB3Service.noLogin3DaysMessage = "";
		MIB3Service.notifications = null;
		MIB3Service s = Robolectric.buildService(MIB3Service.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
		// The private timer task is read by reflection and run directly in place of the timer.
		Runnable task = (Runnable) field(MIB3Service.class, "timerTask").get(null);
		ShadowNotificationManager nm = shadowOf(s.notificationManager);
		// Eight days back, the first run posts nothing and the second posts three, under ids 300,
		// 400 and 602.
		MIB3Service.startTime = System.currentTimeMillis() - 8 * 86400000L;
		task.run();
		assertEquals(0, nm.size());
		task.run();
		assertEquals(3, nm.size());
		assertEquals("Come back", text(s, 300));
		assertEquals("We miss you", text(s, 400));
		assertEquals("Your base is under attack", text(s, 602));
		// Only the two-week message is still pending.
		assertEquals(1, MIB3Service.notifications.size());
		// Seven more days, fifteen in all, brings out the last message under id 500 and empties
		// the list.
		MIB3Service.startTime -= 7 * 86400000L;
		task.run();
		assertEquals("Two weeks!", text(s, 500));
		assertTrue(MIB3Service.notifications.isEmpty());

		// The tap in a new process: Game hands over to the installer, which starts Game again without the extra.
		field(Game.class, "startedFromNotification").set(null, 0);
		GameInstaller.sbStarted = false;
		Intent open = shadowOf(nm.getNotification(602).contentIntent).getSavedIntent();
		Robolectric.buildActivity(Game.class, open).create();
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(GameInstaller.class.getName(), installer.getComponent().getClassName());
		Robolectric.buildActivity(GameInstaller.class, installer).create();
		// The installer's next started activity is Game again, now run through its full setup.
		Robolectric.buildActivity(Game.class, shadowOf(app).getNextStartedActivity()).setup();
		assertEquals(2, Game.isStartFromLocalNotification());
	}

	@Test
	public void destroyPauseAndBackground() {
		ActivityController<Game> c = Games.start();
		Game.AddLocalNotificationInfo(6, 1, 60, "Harvest");
		Game.Pause();
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		shadowOf(app).clearStartedServices();
		// Destroy saves the message, starts the service, kills the process and moves the task
		// back, all checked below.
		Game game = c.pause().stop().destroy().get();
		assertEquals("Harvest", app.getSharedPreferences("MIB3Service", 0).getString("MESSAGE3", null));
		assertEquals(MIB3Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(shadowOf(game).isTaskMovedToBack());

		// With this manufacturer the home screen is still shown, but the task is not moved back.
		ShadowBuild.setManufacturer("SHARP");
		game = Games.start().get();
		Game.sendAppToBackground();
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(shadowOf(game).isTaskMovedToBack());
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Inflates the notification's RemoteViews against the service and reads the R.id.text view.
	 */
	private static String text(MIB3Service s, int id) {
		return ((TextView) shadowOf(s.notificationManager).getNotification(id).contentView.apply(s, null).findViewById(R.id.text)).getText().toString();
	}
}
