/*
 * Robolectric tests that start Game through Games.start and check its effects in two ways: calls
 * to the native engine, read with Games.engineLines after a mark from Games.engineMark, and
 * platform state such as toasts, started intents, wake locks, the requested orientation and static
 * fields of Game. The fields are read as Game.x, so they are static; several tests set one before
 * relying on it. Each test is one scenario whose expected values are listed in order, and the
 * loops pair inputs with those values by index.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager.WakeLock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.solsatra.android.ANMP.GloftMBHM.installer.GameInstaller;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Keyboard, keys, motion, phone book, device info, network, share, screen on, no-back warning, calls. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
	/**
	 * Gives the tests string resources, system services, preferences and the activities started
	 * from the application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Keeps the engine lines logged after the mark that start with the prefix, in order. For
	 * example, "nativeOnKey" keeps both nativeOnKeyUp and nativeOnKeyDown lines.
	 */
	private static List<String> lines(long mark, String prefix) throws Exception {
		return Games.engineLines(mark).stream().filter(l -> l.startsWith(prefix)).collect(Collectors.toList());
	}

	@Test
	public void keyboardOpensWithHintAndCloses() {
		Games.start();
		// Starts from the hidden state so that the first ShowVKeyBoard below is a real opening.
		Game.keyboardShown = false;
		Game.setGameLanguage("ko");
		// The keyboard is shown twice in Korean, yet only one hint toast appears. Later, showing
		// it in English adds no toast, so the count is still 1 at the end.
		Game.ShowVKeyBoard();
		Game.ShowVKeyBoard();
		assertEquals(View.VISIBLE, Game.imeEditText.getVisibility());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.ALPHABET_KEYBOARD_KO), ShadowToast.getTextOfLatestToast());
		Game.HideVKeyBoard();
		assertEquals(View.GONE, Game.imeEditText.getVisibility());
		Game.setGameLanguage("en");
		Game.ShowVKeyBoard();
		Game.HideVKeyBoard();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void typedTextReachesEngineBelowApi11() throws Exception {
		Games.start();
		// Forcing SDK_INT to 10 selects the path for text typed below API 11.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
		long mark = Games.engineMark();
		for (String s : new String[] {"a", "!", "\n"}) {
			Game.imeEditText.append(s);
		}
		// The same "\n" gives 0 on other models and 13 once the model is "so-02c". Clearing the
		// text then sends 8, as the expected list shows.
		Game.deviceModelLower = "so-02c";
		Game.imeEditText.append("\n");
		Game.imeEditText.setText("");
		assertEquals(List.of("nativeOnKeyUp 97", "nativeOnKeyUp 33", "nativeOnKeyUp 0", "nativeOnKeyUp 13", "nativeOnKeyUp 8"),
				lines(mark, "nativeOnKey"));
	}

	@Test
	public void keysReachEngineTranslated() throws Exception {
		Game game = Games.start().get();
		Game.ShowVKeyBoard();
		long mark = Games.engineMark();
		// Ten keys give nine nativeOnKeyUp lines: KEYCODE_DPAD_UP is consumed but sends nothing.
		// KEYCODE_X going down sends its raw code, 52.
		int[] keys = {KEYCODE_A, KEYCODE_A, KEYCODE_5, KEYCODE_1, KEYCODE_DEL, KEYCODE_MENU, KEYCODE_SPACE, KEYCODE_BACK,
				KEYCODE_ENTER, KEYCODE_DPAD_UP};
		for (int i = 0; i < keys.length; i++) {
			// Shift is on when i % 3 == 0, at indexes 0, 3, 6 and 9. So the first A gives 65 and
			// the second 97, and 1 at index 3 gives 33.
			assertTrue(game.onKeyUp(keys[i], new KeyEvent(0, 0, ACTION_UP, keys[i], 0, i % 3 == 0 ? META_SHIFT_ON : 0)));
		}
		// Among the keys sent, something hid the keyboard that was shown at the start.
		assertEquals(View.GONE, Game.imeEditText.getVisibility());
		for (int key : new int[] {KEYCODE_VOLUME_UP, KEYCODE_CAMERA}) {
			// The volume and camera keys are not consumed, in either direction, so the platform
			// handles them.
			assertFalse(game.onKeyUp(key, new KeyEvent(ACTION_UP, key)));
			assertFalse(game.onKeyDown(key, new KeyEvent(ACTION_DOWN, key)));
		}
		assertTrue(game.onKeyDown(KEYCODE_X, new KeyEvent(ACTION_DOWN, KEYCODE_X)));
		assertEquals(List.of("nativeOnKeyUp 65", "nativeOnKeyUp 97", "nativeOnKeyUp 53", "nativeOnKeyUp 33", "nativeOnKeyUp 8",
				"nativeOnKeyUp 1", "nativeOnKeyUp 32", "nativeOnKeyUp 4", "nativeOnKeyUp 13", "nativeOnKeyDown 52"),
				lines(mark, "nativeOnKey"));
	}

	@Test
	public void accelerometerReachesEngineAndTurnsScreen() throws Exception {
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(acc);
		// Turns on the system auto-rotate setting, which this scenario needs for the first tilt to
		// turn the screen.
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		ActivityController<Game> c = Games.start();
		long mark = Games.engineMark();
		// Left side up, right side up, upright, then left side up with auto orientation off.
		float[][] tilts = {{-9, 0, 1}, {9, 0, 1}, {0, 9, 1}, {-9, 0, 2}};
		// 8 is SCREEN_ORIENTATION_REVERSE_LANDSCAPE and 0 is SCREEN_ORIENTATION_LANDSCAPE. Only
		// the first tilt, left side up with auto orientation on, turns the screen. The same tilt
		// after SetAutoOrientationOff leaves it at 0.
		int[] want = {8, 0, 0, 0};
		for (int i = 0; i < 4; i++) {
			if (i == 3) {
				Game.SetAutoOrientationOff();
			}
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, tilts[i]).build());
			assertEquals(want[i], c.get().getRequestedOrientation());
		}
		Game.SetAutoOrientationOn();
		// Once paused, the activity neither turns nor forwards the tilt: the orientation stays 0
		// and the engine has seen only four events.
		c.pause();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, tilts[0]).build());
		assertEquals(0, c.get().getRequestedOrientation());
		assertEquals(List.of("nativeAccelerator -9 0 1", "nativeAccelerator 9 0 1", "nativeAccelerator 0 9 1",
				"nativeAccelerator -9 0 2"), lines(mark, "nativeAcc"));
	}

	/** The platform's contacts: Ann has two numbers, Bob none, Cy one. */
	public static class Book extends ContentProvider {
		/**
		 * Answers two kinds of query. The Contacts URI gets the three people. Any other URI gets
		 * the data1 numbers whose contact id matches a selection of exactly "contact_id = N"; a
		 * selection in any other form matches nothing.
		 */
		public Cursor query(Uri uri, String[] p, String sel, String[] a, String o) {
			boolean people = uri.equals(ContactsContract.Contacts.CONTENT_URI);
			MatrixCursor c = new MatrixCursor(people ? new String[] {"_id", "display_name", "has_phone_number"}
					: new String[] {"data1"});
			// Rows of length 3 are people (id, name, has-number flag). Rows of length 2 are
			// numbers keyed by contact id.
			for (Object[] r : new Object[][] {{1, "Ann", 1}, {2, "Bob", 0}, {3, "Cy", 1}, {1, "111"}, {1, "112"}, {3, "311"}}) {
				if (people ? r.length == 3 : sel.equals("contact_id = " + r[0]) && r.length == 2) {
					c.addRow(people ? r : new Object[] {r[1]});
				}
			}
			return c;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void phoneBookListsOneEntryPerNumber() {
		// Registers Book under ContactsContract.AUTHORITY, so Game's contact queries reach it.
		Robolectric.buildContentProvider(Book.class).create(ContactsContract.AUTHORITY);
		Games.start();
		// Three entries, one per number: Ann twice and Cy once. Bob, who has no number, is left
		// out.
		assertEquals(3, Game.QueryPhoneBook());
		String[] want = {"Ann", "111", "Ann", "112", "Cy", "311", "311"};
		// i / 2 picks the entry and i % 2 the column: 0 is the name, 1 the number. The last step,
		// i = 6, asks for entry 3, column 0, and expects "311".
		for (int i = 0; i < 7; i++) {
			assertEquals(want[i], Game.GetPhoneBookInfo(i / 2, i % 2));
		}
	}

	@Test
	public void deviceInfoAnswersFromDevice() {
		ShadowBuild.setManufacturer("Motorola");
		ShadowBuild.setModel("DROID2");
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("35");
		Games.start();
		// With a device id, both GetUDID and getIdentifier return it.
		assertEquals("35", Game.GetUDID());
		assertEquals("35", Game.getIdentifier());
		// The fallbacks come in order. With no device id, Build.SERIAL is used. If that is
		// UNKNOWN, ro.serialno is used. If that is empty too, the result is "02:00:00:00:00:00".
		shadowOf(phone).setDeviceId(null);
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "S1");
		ShadowSystemProperties.override("ro.serialno", "N1");
		assertEquals("S1", Game.getIdentifier());
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", Build.UNKNOWN);
		assertEquals("N1", Game.getIdentifier());
		ShadowSystemProperties.override("ro.serialno", "");
		assertEquals("02:00:00:00:00:00", Game.getIdentifier());

		// The codes follow the manufacturer and model as set: Motorola DROID2 gives 7, model mb525
		// gives 8, and sharp with gt-i9000 gives 5. DisablePlaylist turns from 0 to 1 only in the
		// last case.
		assertEquals(7, Game.getManufacture());
		assertTrue(Game.isNeedUsedTouchZone());
		Game.deviceModelLower = "mb525";
		assertEquals(8, Game.getManufacture());
		assertTrue(Game.isNeedUsedTouchZone() && !Game.isNeedInvertTouchZone());
		assertEquals(0, Game.DisablePlaylist());
		Game.deviceManufacturer = "sharp";
		Game.deviceModelLower = "gt-i9000";
		assertEquals(5, Game.getManufacture());
		assertEquals(1, Game.DisablePlaylist());

		String[] langs = {"fr", "pt", "ru", "nl"};
		// fr gives 1, pt 5, ru 9 and nl 0.
		int[] want = {1, 5, 9, 0};
		for (int i = 0; i < 4; i++) {
			Locale.setDefault(new Locale(langs[i]));
			assertEquals(want[i], Game.GetPhoneLanguage());
		}
		assertEquals("1.0.3", Game.versionName);
		assertEquals("/sdcard/solsatra/games/GloftMBHM", Game.getSDFolder());
		// Writing "SDFolder" into the preferences file named by GameInstaller.mPreferencesName
		// overrides the default folder.
		app.getSharedPreferences(GameInstaller.mPreferencesName, 0).edit().putString("SDFolder", "/x").commit();
		assertEquals("/x", Game.getSDFolder());
		assertEquals(0, Game.isTablet());
		((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.TELEPHONY_SERVICE);
		// With the telephony service removed from the context, isTablet answers 1.
		assertEquals(1, Game.isTablet());
	}

	@Test
	public void networkAnswersAndWifiSwitches() {
		Game game = Games.start().get();
		assertEquals(1, Game.HasNetworkConnection(0));
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Without an active network, HasNetworkConnection answers 0.
		assertEquals(0, Game.HasNetworkConnection(0));
		Game.enableWifi(0);
		assertEquals(0, Game.isWifiEnabled());
		Game.enableWifi(1);
		assertEquals(1, Game.isWifiEnabled());
	}

	@Test
	public void shareSmsAndBrowserCarryWhatWasGiven() {
		Games.start();
		Game.shareInfo("Subj", "Body", "Pick");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Pick", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("text/plain", share.getType());
		assertEquals("Subj", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", share.getStringExtra(Intent.EXTRA_TEXT));
		Game.launchSMS("555", "Hi", "t");
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:555", sms.getDataString());
		assertEquals("Hi", sms.getStringExtra("sms_body"));
		// Empty and null addresses start nothing. So the next activity is the view for the real
		// address, and no activity follows it.
		Game.openBrowser("");
		Game.openBrowser(null);
		Game.openBrowser("http://127.0.0.1/a");
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/a", view.getDataString());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void keepScreenOnTrueOnlyOnChange() {
		Games.start();
		WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// keepScreenOn returns true only when the state changes. Asking for the current state
		// again returns false and leaves the wake lock as it is.
		assertTrue(Game.keepScreenOn(true));
		assertTrue(lock.isHeld());
		assertFalse(Game.keepScreenOn(true));
		assertTrue(Game.keepScreenOn(false));
		assertFalse(lock.isHeld());
		assertFalse(Game.keepScreenOn(false));
	}

	@Test
	public void noBackWarningInPhoneLanguage() {
		Games.start();
		String[] langs = {"fr", "ko", "pt", "nl"};
		// Korean has its own warning; Portuguese and Dutch both fall back to English.
		int[] ids = {R.string.NO_BACK_WARNING_FR, R.string.NO_BACK_WARNING_KR, R.string.NO_BACK_WARNING_EN,
				R.string.NO_BACK_WARNING_EN};
		for (int i = 0; i < 4; i++) {
			Locale.setDefault(new Locale(langs[i]));
			Game.noBackWarning();
			assertEquals(app.getString(ids[i]), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void callRingingAndIdleUpdateFlags() {
		Game game = Games.start().get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE));
		for (boolean focus : new boolean[] {true, false}) {
			Game.hasFocus = focus;
			// Ringing sets interruptedByCall only while the game has focus. Returning to idle
			// clears the flag either way, and callState follows each change.
			phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
			assertEquals(focus, Game.interruptedByCall);
			assertEquals(TelephonyManager.CALL_STATE_RINGING, Game.callState);
			phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
			assertFalse(Game.interruptedByCall);
			assertEquals(TelephonyManager.CALL_STATE_IDLE, Game.callState);
		}
	}
}
