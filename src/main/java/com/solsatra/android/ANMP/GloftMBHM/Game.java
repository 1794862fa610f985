/*
 * Hosts a native game engine: the static block loads the "mbhm" library, and onCreate builds a GL
 * surface view, a zero-size EditText for soft-keyboard input and an ad layout on top of it. Native
 * code reaches Android through the many static methods, almost all of which go through the static
 * instance, so they need onCreate to have set it and fail once Exit or onDestroy clears it. The
 * lifecycle methods pause and resume the view, the accelerometer and the orientation listener, and
 * they toggle MIB3Service: onPause starts it and onResume stops it, so it runs only while the game
 * is not in front. Local notifications live in MIB3Service.notifications. onCreate seeds three,
 * AddLocalNotificationInfo appends more, and SaveNotification writes them to the "MIB3Service"
 * preferences before the process is killed. Key events are turned into character codes before they
 * reach native code, and device details come from Build, GL strings and /proc files.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.method.KeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftMBHM.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftMBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftMBHM.GLiveHTML.GLLiveActivity;
import com.solsatra.android.ANMP.GloftMBHM.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.ANMP.GloftMBHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftMBHM.installer.GameInstaller;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

/**
 * Implements SensorEventListener to pass accelerometer readings to native code. Implements
 * KeyListener so that it can be installed on imeEditText, which onCreate does only when the
 * manufacturer string contains "sharp".
 */
public class Game extends Activity implements SensorEventListener, KeyListener {

	/**
	 * Fetched in onCreate. The EditText is added over the GL view with a 0x0 size, so it only
	 * takes keyboard focus and text. KeyInputWatcher receives its text changes, and from Honeycomb
	 * on it is also set to GONE.
	 */
	static InputMethodManager			inputMethodManager;
	static EditText						imeEditText;
	
	/**
	 * Set by QueryPhoneBook, closed at the end of that call and nulled by ReleasePhoneBook.
	 */
	private static Cursor				phoneBookCursor		= null;
	private static Cursor				phoneBookCursorAux		= null;
	/**
	 * Parallel lists filled by QueryPhoneBook: index i in both refers to one phone number, so a
	 * contact with two numbers takes two indices and its name appears twice.
	 */
	private static ArrayList			contactNames		= null;
	private static ArrayList			contactNumbers		= null;
	/**
	 * Last value returned by GetPhoneBookInfo. An out-of-range index or an unknown infoType
	 * returns this previous value again, which is null before the first hit.
	 */
	private static String				phoneBookEntry;
	private static TwitterFacade		twitterFacade		= null;
	private static Intent				launchIntent		= null;
	/**
	 * Cleared by onStop and releaseTelephonyListener and fetched again in onResume. While it is
	 * null, enableWifi does nothing and getMac returns null.
	 */
	private static WifiManager			wifiManager			= null;
	static SplashScreenDialog			splashDialog		= null;
	public static int					screenWidth			= 0;
	public static int					screenHeight		= 0;
	/**
	 * Copied from adServer.adParams in initAds. adLeftMargin is set by showAds and is either 0 or
	 * a quarter of screenWidth.
	 */
	public static int					adWidth				= 0;
	public static int					adHeight			= 0;
	public static int					adLeftMargin		= 0;
	/**
	 * Assigned in onCreate only after the installer check passes, and set back to null by Exit and
	 * onDestroy. Every static helper that touches the activity depends on it.
	 */
	public static Game					instance			= null;
	private static WakeLock				wakeLock			= null;
	static AbsoluteLayout				adLayout			= null;
	static AdServer						adServer			= null;
	public static boolean				autoOrientation		= true;
	/**
	 * Stays 0 unless onCreate sees the int extra "Notification" equal to 1, in which case it
	 * becomes 2. isStartFromLocalNotification returns it unchanged.
	 */
	private static int					startedFromNotification = 0;
	public static boolean				volumeKeyPressed	= false;
	private static boolean				isSharpDevice		= false;
	public static boolean				isDroidX			= false;
	public static boolean				isGalaxyTab			= false;
	private static boolean				isMotoDroid			= false;
	/**
	 * Set to true by showAds and to false by hideAds.
	 */
	private static boolean				adsShown			= false;
	public static int         			glLiveLanguage		= 0;
	public static int                   igpLanguage         = 0;
	static boolean						interruptedByCall	= false;
	public static boolean				hasFocus			= false;
	/**
	 * Read by onResume, which skips fetching wifiManager while it equals CALL_STATE_OFFHOOK. Its
	 * initial value 0 is the same as CALL_STATE_IDLE.
	 */
	static int							callState			= 0;
	private static boolean				pausedFlag			= false;
	
	//facebook facade
	private FacebookFacade facebookFacade;
	
	static GLSurfaceView	gameView			= null;

	// Call state and phone number:
	private static TelephonyManager		telephonyManager	= null;
	
	public static String	deviceManufacturer = "";
	public static String	deviceModelLower = "";
	private static String	deviceProduct = "";
	public static String	versionName = "";

	/**
	 * Chosen by GetPhoneInfo from the GL extension string: 1 PVRTC, 2 ATC, 3 DXT1, 4 ETC1, and it
	 * stays 0 when none of them matches.
	 */
	private static int textureFormat = 0;
	private static String manufacturer = "";
	private static String model = "";
	private static String cpuName = "";
	private static float cpuBogoMips = 0;
	private static float cpuFrequency = 0;
	private static String gpuName = "";
	/**
	 * Holds the TelephonyManager device id read in onCreate, or "GL_00" when that id is null. It
	 * is a different value from the one getIdentifier builds.
	 */
	private static String udid   = "";
	public static boolean keyboardShown = false;
	public static String gameLanguage = "en";

	/**
	 * Only stores the three texts in MIB3Service's static fields. They reach the preferences only
	 * when SaveNotification runs afterwards.
	 */
	public static void SetStringNoLogin(String noLogin3DaysMessage,
			String noLogin7DaysMessage, String noLogin14DaysMessage) {
		MIB3Service.noLogin3DaysMessage = noLogin3DaysMessage;
		Log.i("GAME","Saving......"+MIB3Service.noLogin3DaysMessage);
		MIB3Service.noLogin7DaysMessage = noLogin7DaysMessage;
		MIB3Service.noLogin14DaysMessage = noLogin14DaysMessage;
	}

	/**
	 * Appends one entry with no duplicate check: Priority goes to priority, Code to code,
	 * TimeRemain to offset and Message to message. SaveNotification stores those as TYPEi, CODEi,
	 * TIMEi and MESSAGEi. onCreate replaces the whole vector with the defaults, so entries exist
	 * in memory only for the current activity run.
	 */
	public static void AddLocalNotificationInfo(int Priority, int Code,
			int TimeRemain, String Message) {
		// The new entry goes at the end of the vector, after the three defaults that onCreate
		// adds, so its stored index starts at 3.
		NotificationInfo info = new NotificationInfo();
		info.priority = Priority;
		info.code = Code;
		info.offset = TimeRemain;
		info.message = Message;
		Log.i("GAME", "AddNotice.Type " + info.priority + "AddNotice.Code "
				+ info.code + "AddNotice.TimeRemain " + info.offset);
		Log.i("GAME", "Message : " + info.message);
		Log.i("GAME", "Number Notification : "
				+ MIB3Service.notifications.size());
		MIB3Service.notifications.add(info);
	}

	/**
	 * The order matters. State is saved and the service is started while the process is still
	 * alive, and sendAppToBackground and releaseTelephonyListener run before instance is nulled
	 * because both go through instance. killProcess ends the process, so nothing after it runs.
	 */
	public static void Exit() {

		SaveNotification();
		runService(true);

		gameView = null;
		sendAppToBackground();
		instance.releaseTelephonyListener();
		telephonyManager = null;
		instance = null;
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Writes one snapshot: TIME_START is the current time, then NOTIFY_COUNT, then keys indexed
	 * from 0. With only the three defaults this gives NOTIFY_COUNT 3 and TYPE0..TYPE2,
	 * CODE0..CODE2, TIME0..TIME2 and MESSAGE0..MESSAGE2. Keys left by an earlier, longer list are
	 * not removed.
	 */
	public static void SaveNotification() {
		MIB3Service.startTime = System.currentTimeMillis();
		SharedPreferences cacheInfo = instance.getSharedPreferences(
				"MIB3Service", Context.MODE_PRIVATE);
		Editor cacheEditor = cacheInfo.edit();
		Log.i("GAME","Saving......" + MIB3Service.noLogin3DaysMessage);
		cacheEditor.putString("NOLOG_3DAYS", MIB3Service.noLogin3DaysMessage);
		cacheEditor.putString("NOLOG_7DAYS", MIB3Service.noLogin7DaysMessage);
		cacheEditor
				.putString("NOLOG_14DAYS", MIB3Service.noLogin14DaysMessage);

		cacheEditor.putLong("TIME_START", MIB3Service.startTime);

		cacheEditor.putInt("NOTIFY_COUNT", MIB3Service.notifications.size());
		int i = 0;
		while (i < MIB3Service.notifications.size()) {
			cacheEditor.putInt("TYPE" + i,
					MIB3Service.notifications.elementAt(i).priority);
			cacheEditor.putInt("CODE" + i,
					MIB3Service.notifications.elementAt(i).code);
			cacheEditor.putInt("TIME" + i,
					MIB3Service.notifications.elementAt(i).offset);
			cacheEditor.putString("MESSAGE" + i,
					MIB3Service.notifications.elementAt(i).message);
			i++;
		}
		// commit writes synchronously, so the data is on disk before Exit or onDestroy kills the
		// process.
		cacheEditor.commit();
	}

	/**
	 * Starts MIB3Service when isStart is true and stops it otherwise. Any exception is swallowed,
	 * so the lifecycle callbacks that call this keep running.
	 */
	public static void runService(boolean isStart) {
		try {
			Log.i("GAME",
					"================== runService ============================");
			Intent mIB3Service = new Intent(instance, MIB3Service.class);
			if (isStart) {
				instance.startService(mIB3Service);
				// startTime is reset again after the start, so the service sees the time of this
				// start, not the time of the last save.
				MIB3Service.startTime = System.currentTimeMillis();
			} else {
				instance.stopService(mIB3Service);
			}

		} catch (Exception e) {

		}
	}



	/**
	 * Maps exact, case-sensitive shop names to codes 1 to 11. For example "shop_weapons" gives 6,
	 * and then nativeSplashScreenCall(6) runs. Any other name keeps the default 12, which fails
	 * the range check, so native code is not called.
	 */
	public final void showSplashScreen(String name) {
		int value = 12;

		Log.d("WELCOME", "***********************++++++++++++++++++++++++++:      " + name);
		
		if (name.compareTo("shop_top10") == 0) {
			value = 1;
		} else if (name.compareTo("shop_facilities") == 0) {
			value = 2;
		} else if (name.compareTo("shop_structure") == 0) {
			value = 3;
		} else if (name.compareTo("shop_shops") == 0) {
			value = 4;
		} else if (name.compareTo("shop_decoration") == 0) {
			value = 5;
		} else if (name.compareTo("shop_weapons") == 0) {
			value = 6;
		} else if (name.compareTo("shop_gadgets") == 0) {
			value = 7;
		} else if (name.compareTo("shop_vehicles") == 0) {
			value = 8;
		} else if (name.compareTo("shop_resources") == 0) {
			value = 9;
		} else if (name.compareTo("freemiumbar_credits") == 0) {
			value = 10;
		} else if (name.compareTo("freemiumbar_ttp") == 0) {
			value = 11;
		}
		
		if (value > 0 && value <= 11)
		{
			nativeSplashScreenCall(value);
		}
		
	}

	public static void BeginWelcomeScreen(int typeTemplate) {

		// The dialog work has to run on the UI thread, so the task is posted to it instead of
		// running on the caller's thread.
		instance.runOnUiThread(new SplashScreenTask(typeTemplate));
	}
	
	private native void nativeSplashScreenCall(int value);

	public static void launchSMS(String toPhoneNumber, String smsMessage,
			String chooserTitle) {
		// The smsto: URI carries the number, and the sms_body extra prefills the text in whichever
		// messaging app handles ACTION_SENDTO.
		Uri uri = Uri.parse("smsto:" + toPhoneNumber);
		Intent smsSIntent = new Intent(android.content.Intent.ACTION_SENDTO,
				uri);
		smsSIntent.putExtra("sms_body", smsMessage);
		instance.startActivity(smsSIntent);
	}
	
	/**
	 * Returns pointer to the Activity
	 */
	public static Game getActivityContext() {
		return instance;
	}
	
	/**
	 * Returns String with device identifier.
	 */
	public static String getIdentifier() {
		// Returns the first non-null value from this chain: IMEI, Build.SERIAL, ro.serialno, the
		// Serial line of /proc/cpuinfo, the Wi-Fi MAC and finally the Android ID. Each step
		// returns null instead of throwing, so the chain continues past a failure.
		String identifier = getIMEI();
		if (identifier == null) {
			identifier = getSerial();
			if (identifier == null) {
				identifier = getSerialNo();
				if (identifier == null) {
					identifier = getCPUSerial();
					if (identifier == null) {
						identifier = getMac();
						if (identifier == null) {
							identifier = getAndroidID();
						}
					}
				}
			}
		}
		return identifier;
	}
	/**
	 * Returns serial number of the device.
	 * Works only on android 2.3 and above.
	 * 
	 * @return String with serial number for the device (or null if not available or couldn't be read)
	 */
	public static String getSerial()
	{
		String serial = null;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			serial = android.os.Build.SERIAL;
		}
		// equals with a null argument returns false, so before API 9 serial simply stays null.
		if (Build.UNKNOWN.equals(serial))
		{
			serial = null;
		}
		return serial;
	}
	
	/**
	 * Returns hidden serial no of the device.
	 * 
	 * @return String with the ro.serialno system property (or null if not available or couldn't be read)
	 */
	public static String getSerialNo()
	{
		try
		{
			// SystemProperties is not public API, so it is reached by reflection. get(String) is
			// static, so the receiver passed to invoke is ignored. Any reflection failure falls
			// through to return null.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			
			String serialno = (String) (get.invoke(c, "ro.serialno"));
			// An empty string or Build.UNKNOWN counts as not available.
			if (serialno.length() > 0 && !Build.UNKNOWN.equals(serialno))
			{
				return serialno;
			}
		}
		catch (Exception ignored)
		{
			// Ignore this error
		}
		return null;
	}

	/**
	 * Returns String with the CPU serial in it.
	 */
	public static String getCPUSerial() {
		// Reads the cat output in 1024-byte chunks and splits each chunk on newlines and colons. A
		// line "Serial : 00001234" therefore becomes the tokens "Serial " and " 00001234". The
		// value is accepted only if something other than zeros and spaces remains. It is returned
		// untrimmed, so it keeps its leading space.
		try {
			// android has a /system/bin directory instead of /bin directory
			String[] cmd = { "/system/bin/cat", "/proc/cpuinfo" };
			ProcessBuilder process = new ProcessBuilder(cmd);

			InputStream in = process.start().getInputStream();
			byte[] re = new byte[1024];
			while (in.read(re) != -1) {
				String[] lines = new String(re).split("\n|:");
				for (int i = 0; i < lines.length; i++) {
					if (lines[i].trim().equals("Serial")
							&& lines[i + 1] != null) {
						if (!lines[i + 1].replace("0", "").trim().equals("")) {
							in.close();
							return lines[i + 1];
						}
					}
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns String with MAC address of the WiFi module.
	 */
	public static String getMac() {
		try {
			// wifiManager is null after onStop. The resulting exception is caught and logged, and
			// the method returns null.
			String tempMac = wifiManager.getConnectionInfo().getMacAddress();
			if (tempMac != null && tempMac.length() > 0) {
				return tempMac;
			}
		} catch (Exception e) {
			Log.w("TAG", "Error in getMac" + e.toString());
		}
		// could not resolve mac, so the caller falls back to the Android ID
		return null;
	}

	/**
	 * Returns String with IMEI of the device (only available on phones)
	 */
	public static String getIMEI() {
		try {
			// Any failure, such as a missing telephony service or a denied permission, is caught
			// and the method returns null.
			TelephonyManager phoneManager = (TelephonyManager)instance.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = phoneManager.getDeviceId();
			if ((imei != null) && (imei.length() > 0)) {
				return imei;
			}
		} catch (Exception ignored) {
			// ignoring
		}
		return null;
	}
	
	/**
	 * Returns String with the Android Id
	 */
	public static String getAndroidID() {
		final String androidId = Secure.getString(instance.getContentResolver(), Secure.ANDROID_ID);
		// An empty Android ID is reported as null, the same as the other getters in the chain.
		return (androidId.length() > 0) ? androidId : null;
	}

	/*
	 * Return 1 if the device has no telephony service.
	 */
	public static int isTablet() {
		boolean isPhone = true;
		// Phone or tablet is decided only by whether the telephony service lookup returns null.
		if (instance.getApplicationContext().getSystemService(
				Context.TELEPHONY_SERVICE) == null) {
			isPhone = false;
		}
		return isPhone ? 0 : 1;
	}

	public static boolean checkFreeCashReady() {
		return adServer.isFreeCashReady;
	}

	public static void loadFreeCash(int gameLanguage) {
		adServer.language = gameLanguage;
		adServer.loadFreeCash();
	}

	public static void launchGLLive(int language, int createAccount, String username, String userpass) {
		// Negative languages are clamped to 0 before they are stored in glLiveLanguage and passed
		// to GLLiveActivity.
		if (language < 0) {
			language = 0;
		}

		glLiveLanguage = language;


		Intent intent = new Intent(instance, GLLiveActivity.class);

		// Code 5 from getManufacture is the "sharp" branch. On those devices the GL Live screen is
		// kept out of the recent apps list.
		if (getManufacture() == 5) {
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}

		intent.putExtra("language", language);
		intent.putExtra("gginame", "51554");
		// createAccount 0 sends the stored username and password for a login. Any other value only
		// sets the create-account flag and sends no credentials.
		if (createAccount == 0) {
			intent.putExtra("createaccount", false);
			intent.putExtra("username", username);
			intent.putExtra("password", userpass);
		} else {
			intent.putExtra("createaccount", true);
		}

		// The static flag is set before startActivity, so GLLiveActivity can read it when it
		// starts.
		GLLiveActivity.isLaunchedFromGame = true;
		instance.startActivity(intent);
	}

	public static void Init() {
	}
	
	public static int HasNetworkConnection(int connectionType) {
		ConnectivityManager connectivityManager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns 1 only when an active network exists and reports itself connected. With no
		// active network the result is 0.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return 0;
		} else {
			return networkInfo.isConnected() ? 1 : 0;
		}
	}

	public static void launchIGP(int language) {
		// Only records the language, clamped at 0. No activity is started here.
		igpLanguage = language < 0 ? 0 : language;
	}

	public static void showFreemiumIGP(int language){
		Intent intent = new Intent(instance, IGPFreemiumActivity.class);

		// REORDER_TO_FRONT brings an existing IGPFreemiumActivity forward instead of stacking a
		// second one. Unlike launchIGP, the language is not clamped here.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		igpLanguage = language;
		intent.putExtra("language", language);

		instance.startActivity(intent);
	}

	public static void showFreeCash() {
		// Does nothing until the ad server reports the free-cash offer as ready.
		if (adServer.isFreeCashReady) {
			adServer.showFreeCash();
		}
	}

	public static void ShowVKeyBoard() {
		// Keyboard show and hide change views, so both are posted to the UI thread.
		instance.runOnUiThread(new ShowKeyboardTask());
	}

	public static void HideVKeyBoard() {
		instance.runOnUiThread(new HideKeyboardTask());
	}

	public static void Login() {
		twitterFacade.startLogin();
	}
	
	public static void Logout() {
		twitterFacade.startLogout();
	}
	
	public static void Tweet(String message) {
		twitterFacade.tweet(message);
	}
	public static boolean IsLoggedIn() {
		return TwitterFacade.IsLoggedIn();
	}

	public static void Pause() {
		Log.i("GAME", "Game on Pause 3");
		// Starting the home screen sends the game to the background without finishing it, so
		// onPause and onStop follow, but onDestroy does not.
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        instance.startActivity(i);
	}

	public static void SetAutoOrientationOn() {
		Game.autoOrientation = true;
	}

	public static void SetAutoOrientationOff() {
		Game.autoOrientation = false;
	}

	public static String getSDFolder() {
		// Reads SDFolder from the GameInstaller preferences file and falls back to a fixed path
		// otherwise.
		String dirPath = SUtils.getPreferenceString("SDFolder",
				GameInstaller.mPreferencesName);

		if (dirPath == "") {
			dirPath = "/sdcard/solsatra/games/GloftMBHM";
		}
		return dirPath;
	}


	// The engine, loaded once for the process.
	static {
		// The load runs when the class is initialised, before any native method below can be
		// called. A load failure throws UnsatisfiedLinkError at that point.
		System.loadLibrary("mbhm");
	}

	public native static void nativeGetInfo(String udid, String manu,
			String model, String product);

	public static native void nativeInit();

	private static native void nativeOnKeyDown(int key);
	static native void nativeOnKeyUp(int key);

	public static native void nativeOnShareSuccess(int result);
	
	private static native void nativeOrientation(float x, float y, float z);
	private static native void nativeAccelerator(float x, float y, float z);

	private static native int nativeCanInterrupt();

	/**
	 * Fetched in onCreate. The accelerometer is registered in onResume and unregistered in
	 * onPause, so readings arrive only while the game is in front.
	 */
	private SensorManager				sensorManager;
	private OrientationEventListener	orientationListener	= null;
	int									lastOrientation		= -1;

	private Sensor						accelerometer;
	/**
	 * Updated only by onAccuracyChanged. It is true for high or medium sensor accuracy.
	 */
	private boolean						accuracyGood		= true;

	public native static void nativeKeyUp(int key);

	protected void onCreate(Bundle savedInstanceState) {
		
		// default local notifications
		MIB3Service.notifications = new Vector<NotificationInfo>();

		// Three defaults are built with 3, 4 and 5 and a duration of 60*60*24 times 3, 7 or 14,
		// which is 259200 for three days, the number of seconds in three days. Each run of
		// onCreate replaces the whole vector, so earlier additions are lost.
		NotificationInfo info = new NotificationInfo(3, 0, 60 * 60 * 24 * 3);
		MIB3Service.notifications.add(info);
		info = new NotificationInfo(4, 0, 60 * 60 * 24 * 7);
		MIB3Service.notifications.add(info);
		info = new NotificationInfo(5, 0, 60 * 60 * 24 * 14);
		MIB3Service.notifications.add(info);

		Log.i("GAME", "------- Game::onCreate(), start  ------");
		super.onCreate(savedInstanceState);

		// Value 1 in the "Notification" extra marks a launch from a local notification. Any other
		// value leaves startedFromNotification as it was.
		int notificationType = getIntent().getIntExtra("Notification", 0);
		if (notificationType == 1) {
			startedFromNotification = 2;
		}

		// If the game was not started through the installer, start the installer instead.
		if (!GameInstaller.sbStarted) {
			Log.i("GAME", "------- Game::onCreate(), start installer ------");
			try {
				Intent anIntent = new Intent();
				// The installer class name is built from the package name. finish and return
				// happen before instance is assigned, so on this path the statics stay unset. If
				// the launch throws, normal setup continues.
				anIntent.setClassName(this.getPackageName(), this.getPackageName()+".installer.GameInstaller");
				startActivity(anIntent);
				finish();
	
				return;
			} catch (Exception e) {
			}
		}
		
		// These lowercased copies are used by the substring checks in getManufacture,
		// DisablePlaylist and the device flags below.
		deviceManufacturer = Build.MANUFACTURER.toLowerCase();
		deviceModelLower = Build.MODEL.toLowerCase();
		deviceProduct = Build.PRODUCT.toLowerCase();
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Android requires requestWindowFeature before setContentView, which comes later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// instance is set before SUtils, getVersionName and initAds run, because initAds reads it.
		instance = this;
		SUtils.setContext(this);

		versionName = getVersionName(this, this.getClass());

		Log.i("GAME", "version " + versionName);

		// isMotoDroid is computed further down, so in the first onCreate of a process it is still
		// false here. In a later onCreate it keeps the previous static value.
		if (isMotoDroid == false) {
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

				orientationListener = new GameOrientationListener(this, this);
			}
		} 

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Pixel sizes at the orientation the window has right now. initAds compares screenWidth
		// against a density-scaled threshold.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

		// verify if device is sharp device
			isSharpDevice = deviceManufacturer.indexOf("sharp") != -1;

		// initialize and setup the Facebook facade:
		facebookFacade = new FacebookFacade();
		FacebookFacade.nativeInit();
		// initialize and setup the twitter facade:
		twitterFacade = new TwitterFacade(this);
		TwitterFacade.Init();
		
		// Substring match on both fields, so a model containing "droid" from a manufacturer
		// containing "moto" qualifies.
		isMotoDroid = (deviceModelLower.indexOf("droid") != -1) && (deviceManufacturer.indexOf("moto") != -1);

		if (isMotoDroid) {
			Log.i("GAME", "=========== Enable Moto_droid cheat ");
			// Moto Droid is forced to portrait here and switched to landscape at the end of
			// onCreate. onPause, onResume and onDestroy repeat the same portrait-then-landscape
			// switch.
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		gameView = new GameGLSurfaceView(this);

        	inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The GL view becomes the content. The EditText and the ad layout are added after it with
		// addContentView, so they sit on top.
		setContentView(gameView);

		imeEditText = new EditText(this);
		imeEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		// At this point isSharpDevice matches any manufacturer containing "sharp". GetPhoneInfo
		// later narrows the flag, but the listener installed here stays.
		if (isSharpDevice)
			imeEditText.setKeyListener(this);

		KeyInputWatcher watcher = new KeyInputWatcher(this);
		imeEditText.addTextChangedListener(watcher);
		this.addContentView(imeEditText, new RelativeLayout.LayoutParams(0, 0));
		// Only this HTC model gives the hidden EditText focus at startup.
		if ((deviceManufacturer.indexOf("htc") != -1)
				&& (deviceModelLower.indexOf("pc36100") != -1)) {
			imeEditText.requestFocus();
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			imeEditText.setVisibility(View.GONE);
		}

		
		// Needs instance and screenWidth, both of which are set above.
		initAds();

		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// This registration is undone by releaseTelephonyListener with LISTEN_NONE.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		String androidID = telephonyManager.getDeviceId();
		String product = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;

		udid = androidID == null ? "GL_00" : androidID;

		isDroidX = false;
		// DroidX and the Galaxy Tab model are told apart only by substrings of the lowercased
		// model. onPause and onResume skip pausing and resuming the GL view when isDroidX is true.
		if (deviceModelLower.indexOf("droidx") != -1) {
			isDroidX = true;
			Log.i("GAME", "===========isDroidX " + isDroidX);
		}
		else if (deviceModelLower.indexOf("gt-p7500") != -1) {
			isGalaxyTab = true;
		}
		
		// get the instance of the Wake Lock Object:
	wakeLock = ((PowerManager)instance.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "Game");

		// init billing
		InAppBilling.init(this);

		// Push setup runs last, after instance and the views exist.
		C2DMAndroidUtils.Init(this);

		if (isMotoDroid) {
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

	}


	public static void noBackWarning() {

		// Posted to the UI thread, like the other dialog tasks.
		instance.runOnUiThread(new NoBackWarningTask());
	}

	public static void openBrowser(String s) {
		// Null or empty URLs are ignored. If no activity can open the URI, the exception is
		// printed and nothing else happens.
		if (s != null && s.length() > 0) {
			try {
				Intent anIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
				instance.startActivity(anIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	public static void loadAds(int ad_type) {
		// The ad type is stored in the ad server's language field before reloading into the
		// existing layout.
		adServer.language = ad_type;
		adServer.reload(adLayout);

		Log.i("GAME", "**************************************** Reload ADS ========================");

	}

	public static void initAds() {
		// create a layout to view ad banner
		adLayout = new AbsoluteLayout(instance);

		// create ad server
		Display display = ((WindowManager) instance
				.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// The test compares a pixel width against 1024 density-scaled pixels. A 1280 px screen at
		// density 1.0 passes and gets the WRAP_CONTENT variant. At density 2.0 the threshold is
		// 2048, so the same screen gets the default constructor.
		if (screenWidth >= 1024*metrics.density) {
			adServer = new AdServer(instance, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			adServer = new AdServer(instance);
		}
		
		Log.i("GAME",
				"************************************************* Ver: "
						+ android.os.Build.VERSION.RELEASE);

		// The banner size is read only after attach, so adParams is expected to be set up by then.
		adServer.attach(adLayout);

		// number of pixels width
		adWidth = adServer.adParams.width;

		// number of pixels height
		adHeight = adServer.adParams.height;

		// The layout is placed at (0,0) with wrap-content size. showAds offsets the banner later
		// through LayoutAdsTask.
		AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);

		instance.addContentView(adLayout, param);
	}

	public static void showAds(int ad_type, int i) {
		// Like loadAds, the ad type is stored in the language field.
		adsShown = true;
		adServer.language = ad_type;
		if (i == 0) {
			// Mode 0 reserves a quarter of the screen width as left margin, for example 200 px
			// on an 800 px screen. Layout is then done on the UI thread.
			adLeftMargin = (int) (screenWidth * 0.25);
		} else {
			adLeftMargin = 0;
		}
		instance.runOnUiThread(new LayoutAdsTask());
	}

	public static void hideAds() {
		adsShown = false;
		// Unlike showAds, this runs on the calling thread and is not posted to the UI thread.
		adServer.hide(adLayout);
	}

	protected void onPause() {

		if (isMotoDroid) {
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		Log.i("GAME","Game on Pause");
		
		Log.i("GAME", "Call Service Notification");
		// The notification service is started each time the game leaves the foreground, and
		// onResume stops it again.
		runService(true);
		
		Log.i("GAME", "onPause");
		super.onPause();
		HideVKeyBoard();
		if (!isDroidX) {
			// DroidX keeps its GL view running across pause.
			gameView.pause();
		}
		// The orientation listener is disabled together with the sensors, so neither reports while
		// the game is paused.
		sensorManager.unregisterListener(this);
		if (orientationListener != null) {
			orientationListener.disable();
		}

	}

	protected void onResume() {

		Log.i("GAME", "onResume");
		if (isMotoDroid) {
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		Log.i("GAME","Pause Service");
		// The service is stopped before super.onResume, so it stops while the game is in front.
		runService(false);
		super.onResume();
		if (!isDroidX) {
			gameView.resume();
		}
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		if (orientationListener != null) {
			orientationListener.enable();
		}
		if (isMotoDroid) {
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		}

		try {
			// Follows the system auto-rotate setting: 1 turns autoOrientation on and any other
			// value turns it off. If the setting is missing, the current value stays.
			if (Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION) == 1) {
				autoOrientation = true;
			} else {
				autoOrientation = false;
			}
		} catch (SettingNotFoundException e) {
		}

		// onStop clears wifiManager, so it is fetched again here unless a call is off the hook.
		if (callState != TelephonyManager.CALL_STATE_OFFHOOK) {
			if (wifiManager == null) {
				wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			}
		}

	}

	protected void onRestart() {
		Log.i("GAME", "onRestart");
		super.onRestart();
	}

	protected void onNewIntent(Intent intent) {
		// Only push handling sees new intents. setIntent is not called, so getIntent keeps the
		// launch intent and startedFromNotification is not computed again.
		C2DMAndroidUtils.onNewIntent(intent);
	}

	public boolean onSearchRequested() {
		// Returning false stops the search UI from opening over the game.
		return false;
	}

	protected void onDestroy() {

		Log.i("GAME", "========== onDestroy ==============");
		if (isMotoDroid && instance != null) {
			instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onDestroy();

		// This path saves notifications and kills the process the same way Exit does, but it does
		// not start the service, since onPause already did. phoneStateListener is set to null
		// below only when instance was already null.
		if (instance != null) {
			// The list is saved, as Exit saves it, for the service that outlives this process.
			SaveNotification();
			gameView = null;
			sendAppToBackground();
			instance.releaseTelephonyListener();
			telephonyManager = null;
			instance = null;
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		phoneStateListener = null;
	}

	/**
	 * Releases the WiFi manager and stops listening to the phone state
	 */
	private void releaseTelephonyListener() {
		wifiManager = null;
		try {
			if (telephonyManager != null) {
				// LISTEN_NONE unregisters the call-state listener registered in onCreate. Any
				// exception is ignored.
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
		} catch (Exception ignored) {
			// ignoring
		}
	}
	

	protected void onStop() {

		HideVKeyBoard();

		Log.i("GAME", "========== onStop ==============");
		Log.i("GAME", "onStop");

		// Cleared on each stop and fetched again in onResume.
		wifiManager = null;
		super.onStop();
	}

	public static void enableWifi(int value) {
		try{
		if (wifiManager != null) {
			// Any non-zero value turns Wi-Fi on and zero turns it off. While wifiManager is null
			// nothing happens, and exceptions are swallowed.
			if (value != 0) {
				wifiManager.setWifiEnabled(true);
			} else {
				wifiManager.setWifiEnabled(false);
			}
		}
	}catch(Exception e){
		
	}
	}

	public static int isWifiEnabled() {
		// Reports 1 or 0 for native callers.
		return wifiManager.isWifiEnabled() ? 1 : 0;
	}
	

	public static void shareInfo(String subject, String text,
			String chooserTitle) {
		Log.d("GAME", "******************************* Share intent");
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("text/plain");
		shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
		shareIntent.putExtra("android.intent.extra.TEXT", text);
		Log.d("GAME", "Share intent");
		// createChooser always shows the picker with chooserTitle instead of using a default app.
		instance.startActivity(Intent.createChooser(shareIntent, chooserTitle));
	}

	public static String GetUDID() {
		return udid;
	}
	


	/**
	 * Returns the CPU frequency read from cpuinfo_max_freq in GetPhoneInfo().
	 */
	public static float GetPhoneCPUFreq() {
		return cpuFrequency;
	}

	/**
	 * Returns the CPU name read from /proc/cpuinfo in GetPhoneInfo().
	 */
	public static String GetPhoneCPUName() {
		return cpuName;
	}

	/**
	 * Returns the GL renderer name read in GetPhoneInfo().
	 */
	public static String GetPhoneGPUName() {
		return gpuName;
	}

	/**
	 * Collects texture compression support, device, GPU, CPU and memory info.
	 */
	public static void GetPhoneInfo() {
		// glGetString returns strings only on a thread with a current GL context. Without one, the
		// compression probe fails inside the try and is only logged.
		Log.i("GAME", "GetPhoneInfo");
		try {
			String extensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
			Log.i("GAME", extensions);
			// The first match wins, checked in the order PVRTC, ATC, DXT1, ETC1. A GPU that lists
			// both ATC and ETC1 therefore gets 2.
			if (extensions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0) {
				Log.i("GAME", "Using PVR compress");
				textureFormat = 1;
			} else if (extensions.indexOf("GL_AMD_compressed_ATC_texture", 0) >= 0) {
				Log.i("GAME", "Using ATC compress");
				textureFormat = 2;
			} else if (extensions.indexOf("GL_EXT_texture_compression_dxt1", 0) >= 0) {
				Log.i("GAME", "Using DXT compress");
				textureFormat = 3;
			} else if (extensions.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >= 0) {
				Log.i("GAME", "Using ETC compress");
				textureFormat = 4;
			} else {
				Log.i("GAME", "Using Unknown compress");
			}
		} catch (Exception e) {
			Log.i("GAME", "GetPhoneTextureCompress Error " + e.getMessage());
		}
		manufacturer = Build.MANUFACTURER;
		Log.i("GAME", "Manufacturer: " + manufacturer);
		model = Build.MODEL;
		Log.i("GAME", "Model: " + model);
		Log.i("GAME", "Device: " + Build.DEVICE);
		// Narrows the flag to Sharp devices whose model contains "is11sh", overwriting the broader
		// value set in onCreate.
		isSharpDevice = (Build.MANUFACTURER.toLowerCase().indexOf("sharp") != -1)
				&& (Build.MODEL.toLowerCase().indexOf("is11sh") != -1);
		gpuName = GLES10.glGetString(GLES10.GL_RENDERER);
		Log.i("GAME", "GL_RENDERER: " + gpuName);
		Log.i("GAME", "GL_VENDOR: " + GLES10.glGetString(GLES10.GL_VENDOR));
		Log.i("GAME", "GL_VERSION: " + GLES10.glGetString(GLES10.GL_VERSION));

		// CPU name and BogoMIPS
		try {
			FileReader fileReader = new FileReader(new File("/proc/cpuinfo"));
			LineNumberReader lineReader = new LineNumberReader(fileReader);
			String line;
			while ((line = lineReader.readLine()) != null) {
				// Only lines starting exactly with "Processor" or "BogoMIPS" count, and the value
				// after the first colon is trimmed. "BogoMIPS : 1024.00" becomes 1024.0, and when
				// several lines match, the last one wins.
				if (line.indexOf("Processor") == 0) {
					cpuName = line.substring(line.indexOf(":") + 1).trim();
					Log.i("GAME", "CPU: " + cpuName);
				} else if (line.indexOf("BogoMIPS") == 0) {
					cpuBogoMips = Float.valueOf(line.substring(line.indexOf(":") + 1).trim());
					Log.i("GAME", "BogoMIPS: " + cpuBogoMips);
				}
			}
			lineReader.close();
			fileReader.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			// The current and minimum frequencies are only logged, not stored.
			FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
			LineNumberReader lineReader = new LineNumberReader(fileReader);
			Log.i("GAME", "scaling_cur_freq: " + lineReader.readLine());
			lineReader.close();
			fileReader.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
			LineNumberReader lineReader = new LineNumberReader(fileReader);
			Log.i("GAME", "cpuinfo_min_freq: " + lineReader.readLine());
			lineReader.close();
			fileReader.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		try {
			FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			LineNumberReader lineReader = new LineNumberReader(fileReader);
			// The frequency comes from the first line and is in the file's own units, which are
			// kHz for cpufreq files.
			cpuFrequency = Float.valueOf(lineReader.readLine().trim());
			Log.i("GAME", "cpuinfo_max_freq: " + lineReader.readLine());
			lineReader.close();
			fileReader.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}

		// memory info, logged only
		try {
			FileReader fileReader = new FileReader(new File("/proc/meminfo"));
			LineNumberReader lineReader = new LineNumberReader(fileReader);
			String line;
			while ((line = lineReader.readLine()) != null) {
				Log.i("GAME", line);
			}
			lineReader.close();
			fileReader.close();
		} catch (IOException e) {
			Log.i("GAME", e.getMessage());
		}
	}

	public static int GetTextureFormat() {
		Log.i("GAME", "GetTextureCompress " + textureFormat);
		return textureFormat;
	}

	public void onBackPressed() {
		// finish leads to onDestroy, which kills the process whenever instance is still set.
		finish();
	}

	public static boolean keepScreenOn(boolean keep) {
		Log.i("GAME", "------- keepScreenOn ------ keep=" + keep);
		// Returns true only when the lock state changes: acquire when keep is true and the lock is
		// not held, release when keep is false and it is held. Calling keepScreenOn(true) twice
		// returns true and then false.
		if (keep && wakeLock.isHeld() == false) {
			if (wakeLock != null) {
				Log.i("GAME", "fullWakeLock.acquire();");
				wakeLock.acquire();
				return true;
			}
		} else if (keep == false && wakeLock.isHeld()) {
			if (wakeLock != null) {
				Log.i("GAME", "fullWakeLock.release();");
				wakeLock.release();
				return true;
			}
		}
		return false;
	}

	private static int hasSDCard() {
        String state = Environment.getExternalStorageState();
        // Returns 1 when external storage is neither mounted nor mounted read-only, and 0 when it
        // is available.
        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
        {
                return 1;
        }
        return 0;
	}

	public static int getManufacture() {
		Log.i("GAME", "getManufacture() m_sModel " + deviceModelLower);
		// Codes: 1 Motorola, 7 Motorola models that need inverted touch zones (checked before 8),
		// 8 Motorola mb525, 2 Samsung, 3 HTC, 6 the HTC T-Mobile G2 with product htc_vision, 4
		// Sony, 5 Sharp, 0 anything else. Matching uses substrings, so "sonyericsson" gives 4.
		if (deviceManufacturer.indexOf("motorola") != -1) {
			if (isNeedInvertTouchZone()) {
				return 7;
			} else if (deviceModelLower.indexOf("mb525") != -1) {
				return 8;
			} else {
				return 1;
			}
		} else if (deviceManufacturer.indexOf("samsung") != -1) {
			return 2;
		} else if (deviceManufacturer.indexOf("htc") != -1) {
			if (deviceModelLower.indexOf("t-mobile g2") != -1 && deviceProduct.indexOf("htc_vision") != -1) {
				return 6;
			} else {
				return 3;
			}
		} else if (deviceManufacturer.indexOf("sony") != -1) {
			return 4;
		} else if (deviceManufacturer.indexOf("sharp") != -1) {
			return 5;
		}
		return 0;
	}
	
	public static boolean isNeedGcOnFrame() {
		return false;
	}

	public static boolean isNeedUsedTouchZone() {
		// Touch zones are used for the inverted-zone models and for mb525.
		return isNeedInvertTouchZone() || (deviceModelLower.indexOf("mb525") != -1);
	}
	
	public static boolean isNeedInvertTouchZone() {
		// Matches substrings of the lowercased model, so names such as "droid2 global" also
		// qualify.
		if ((deviceModelLower.indexOf("droid2") != -1)
		   ||(deviceModelLower.indexOf("milestone2") != -1)
		   ||(deviceModelLower.indexOf("motoa953") != -1))
		{
			return true;
		}
		return false;
	}
	
	public static String getVersionName(Context context,
			Class<?> cls) {
		try {
			ComponentName componentName = new ComponentName(context,
					cls);
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(componentName.getPackageName(), 0);
			// The version name comes from the package that owns cls. Returns null when that
			// package cannot be found.
			return packageInfo.versionName;
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public static int DisablePlaylist() {
		// Returns 1 for these four Samsung-family model strings and 0 for every other device.
		if ((deviceModelLower.indexOf("sgh-t959") != -1)
				|| (deviceModelLower.indexOf("gt-i9000") != -1)
				|| (deviceModelLower.indexOf("sc-02b") != -1)
				|| (deviceModelLower.indexOf("shw-m110s") != -1)
				) {
			return 1;
		} else {
			return 0;
		}
	}

	public static int GetPhoneLanguage() {
		Log.i("GAME", "------- GetPhoneLanguage");
		// Uses the default locale's ISO 639-2 code. A pt_BR locale gives "por", which maps to 5.
		// Any unlisted language falls back to 0, the same as English.
		String currentLang = Locale.getDefault().getISO3Language();
		int langIdx = 0;

		Log.i("GAME", "------- GetPhoneLanguage currentLang=" + currentLang);
		if (currentLang.equals("eng")) {
			langIdx = 0;
		} else if (currentLang.equals("fra")) {
			langIdx = 1;
		} else if (currentLang.equals("deu")) {
			langIdx = 2;
		} else if (currentLang.equals("ita")) {
			langIdx = 3;
		} else if (currentLang.equals("spa")) {
			langIdx = 4;
		} else if (currentLang.equals("bra") || currentLang.equals("por")) {
			langIdx = 5;
		} else if (currentLang.equals("jpn")) {
			langIdx = 6;
		} else if (currentLang.equals("zho")) {
			langIdx = 7;
		} else if (currentLang.equals("kor")) {
			langIdx = 8;
		} else if (currentLang.equals("rus")) {
			langIdx = 9;
		}

        Log.i("GAME", "------- GetPhoneLanguage langIdx=" + langIdx);
		return langIdx;
	}

	public static String GetPhoneManufacturer() {
		return manufacturer;
	}

	public static String GetPhoneModel() {
		return model;
	}

	public static void PrintDebug(String dbgInfo) {
		Log.i("GAME", dbgInfo);
	}

	public static int QueryPhoneBook() {
       
		// Both lists are replaced on every call, so indices from an earlier query no longer apply.
		contactNames = new ArrayList();
        contactNumbers = new ArrayList();
        int contactCount = 0;

        Log.i("Query Phone Book", "");

        phoneBookCursor = instance.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null);

        Log.i("Query Phone Book 1", "");
        // Each contact that has a phone number gets its own query of phone rows. The count
        // returned is the number of phone numbers, not contacts: a contact with two numbers adds
        // 2.
        if (phoneBookCursor.getCount() > 0) {
            while (phoneBookCursor.moveToNext()) {
                Log.i("Query Phone Book 2-1", "");
                String contactId = phoneBookCursor.getString(phoneBookCursor.getColumnIndex(Contacts._ID));
                String contactName = phoneBookCursor.getString(phoneBookCursor.getColumnIndex(Contacts.DISPLAY_NAME));
                Log.i("Query Phone Book 2-2", contactId+"/"+contactName);

                // HAS_PHONE_NUMBER is read as a string and parsed, and a value above 0 means at
                // least one number.
                int hasPhone = Integer.parseInt(phoneBookCursor.getString( phoneBookCursor.getColumnIndex(Contacts.HAS_PHONE_NUMBER)));
                if (hasPhone > 0) {
                    
                    Log.i("Query Phone Book 3-1", "");
                    Cursor phoneCursor = instance.getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, 
                    														 null, CommonDataKinds.Phone.CONTACT_ID+" = "+contactId, null, null);
                    Log.i("Query Phone Book 3-2", "");
                    while (phoneCursor.moveToNext()) {
                        Log.i("Query Phone Book 4-1", "");
                        String phoneNo = phoneCursor.getString(phoneCursor.getColumnIndex(CommonDataKinds.Phone.NUMBER));

                        Log.i("Query Phone Book 4-2", "");
                        contactNames.add(contactName);
                        contactNumbers.add(phoneNo);
                        Log.i("Query Phone Book 4-3", contactName+"/"+phoneNo);
                        contactCount++;
                    }
                    
                    phoneCursor.close();
                }
            }
        }
        phoneBookCursor.close();
        
        return contactCount; 
    }

	public static String GetPhoneBookInfo(int contactIdx, int infoType) {
		
		Log.w("Get Phone Book", String.format("[%d, %d]\n", contactIdx, infoType));
		// infoType 0 gives the name and 1 gives the number at that index. QueryPhoneBook has to
		// run first.
		if (contactIdx >= 0 && contactNames.size() > contactIdx) {
			if (infoType == 0) {
				phoneBookEntry = (String) contactNames.get(contactIdx);
			} else if (infoType == 1) {
				phoneBookEntry = (String) contactNumbers.get(contactIdx);
			}
			Log.i("Get Phone Book = ", phoneBookEntry);
		}
		
		return phoneBookEntry;
	}

	public static void ReleasePhoneBook() {
		Log.i("Release Phone Book", "");
		// Drops the references so the lists can be collected. GetPhoneBookInfo needs a new
		// QueryPhoneBook after this.
		phoneBookCursor = null;
		contactNames = null;
		contactNumbers = null;
	}
	
	public static long GetCurrentTime() {
		return System.currentTimeMillis();
	}
	
	// ========================= Key Listener Methods start =======================
	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
	}

	@Override
	public int getInputType() {
		// 0 is InputType.TYPE_NULL.
		return 0;
	}

	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
		Log.i("MIB3", "KeyListener.onKeyDown()");
		// These KeyListener callbacks are used only on Sharp devices. Each returns false, so the
		// listener handles no key itself.
		return false;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		Log.i("MIB3", "KeyListener.onKeyOther()");
		return false;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		Log.i("MIB3", "KeyListener.onKeyUp()");
		return false;
	}
// ========================= Key Listener Methods end ==========================
	
	@Override 
	public boolean onKeyLongPress(int keyCode, KeyEvent event) { 
	    // Every long press is consumed. onKeyDown starts tracking MENU and SEARCH so that their
	    // long presses reach this method.
	    return true; 
	} 

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Volume keys set volumeKeyPressed and return false, so the system still changes the
		// volume. The camera key returns false. MENU and SEARCH start tracking and fall through to
		// default, and all other keys go to native code and are consumed.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				volumeKeyPressed = true;
				break;
			case KeyEvent.KEYCODE_CAMERA:
				break;
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_SEARCH:
				event.startTracking();
			default:
				nativeOnKeyDown(keyCode);
				return true;
		}

		return false;
	}

	// characters sent for shifted digit keys before API 14
	int[] keyCodesDefault = {
		33, 34, 35, 36, 37, 38, 32, 40, 41, 42, 43, 44, 45, 46, 47
	};
	
	// characters sent for shifted digit keys from API 14 on
	private int[] keyCodesShifted = {
		41, 33, 64, 35, 36, 37, 94, 38, 42, 40, 43, 44, 45, 46, 47
	};
	
	@Override
	public boolean onKeyUp(int key, KeyEvent event) {
		
		// Volume keys set the flag and fall through to the camera case's break, so both return
		// false and are not forwarded.
		switch (key) {
		
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				volumeKeyPressed = true;
			case KeyEvent.KEYCODE_CAMERA:
				break;
			default:
				if (key >= KeyEvent.KEYCODE_A && key <= KeyEvent.KEYCODE_Z) {// A-Z
					if (event.isShiftPressed()) {
						// Letters become ASCII codes. Shift+KEYCODE_C gives 2 + 0x41 = 0x43, and
						// without shift the result is 0x63.
						key = key - KeyEvent.KEYCODE_A + 0x41;// A-Z
					} else {
						key = key - KeyEvent.KEYCODE_A + 0x61;// a-z
					}
				} else if (key >= KeyEvent.KEYCODE_0 && key <= KeyEvent.KEYCODE_9) {// 0-9
					if (event.isShiftPressed()) {
						// Shifted digits are looked up by digit value in one of the two tables,
						// chosen by API level. Shift+KEYCODE_1 reads index 1.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							key = keyCodesDefault[key - KeyEvent.KEYCODE_0];
						} else {
							key = keyCodesShifted[key - KeyEvent.KEYCODE_0];
						}
					} else {
						// Unshifted KEYCODE_7 gives 7 + 0x30 = 0x37.
						key = key - KeyEvent.KEYCODE_0 + 0x30;// 0-9
					}
				} else if (key == KeyEvent.KEYCODE_DEL) {
					key = '\b'; // Back Space
				} else if (key == KeyEvent.KEYCODE_ENTER) {
					key = '\r'; // Enter
					// Enter also closes the soft keyboard after being translated.
					HideVKeyBoard();
				} else if (key == KeyEvent.KEYCODE_MENU) {
					key = 1; // MENU KEY
				} else if (key == KeyEvent.KEYCODE_SPACE) {
					key = ' ';
				} else if (key != KeyEvent.KEYCODE_BACK) {
					return true;
				}
				Log.i("MIB3", "========> Game.onKeyUp( "+ key+" )");
				nativeOnKeyUp(key);
				return true;
		}
		
		return false;
	}

	public static void setGameLanguage(String language)
	{
		gameLanguage = language;
	}
	
	
	public static String getGLLiveUsr() {
		String s;
		try{

			// The stored username is decrypted with Encrypter and trimmed. A missing entry gives
			// "", and any exception, including a failed decrypt, also gives "".
			SharedPreferences settings = instance.getSharedPreferences("GLPrefsFile",Context.MODE_PRIVATE);
	
	        String username = settings.getString("username", null);
	        s = (username != null ? Encrypter.decrypt(username) : "").trim();
			Log.i("MIB3", "============== Game.getGLLiveUsr "+s);
		} catch (Exception ignore) {
			s = "";
		}
        return s;
	}
	public static String getGLLivePwd() {
		String s;
		try{
			// Handled the same way as the username, except that the value is not logged.
			SharedPreferences settings = instance.getSharedPreferences("GLPrefsFile",Context.MODE_PRIVATE);
	        String password = settings.getString("password", null);
	        s = (password != null ? Encrypter.decrypt(password) : "").trim();
			Log.i("MIB3", "============== Game.getGLLivePwd");
		} catch (Exception ignore) {
			s = "";
		}
        return s;
	}

	public static void PresentWelcomeScreen() {
		// The dialog is shown only after SplashScreenDialog reports it is ready. Otherwise the
		// call does nothing.
		if (SplashScreenDialog.isReady) {
			instance.runOnUiThread(new DialogShowTask());
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

		// Only high and medium accuracy count as good. Low, unreliable and any other value set the
		// flag to false.
		if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH ||
				accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM){
			accuracyGood = true;
		}else{
			accuracyGood = false;
		}

	}

	public void onSensorChanged(SensorEvent event) {
		// Holds the activity's lock while forwarding. Only accelerometer events are passed on, as
		// raw x, y and z.
		synchronized (this) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				nativeAccelerator(event.values[0], event.values[1],
						event.values[2]);

			}
		}
	}

	protected void onStart() {
		Log.i("GAME", "onStart");
		super.onStart();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to the Facebook facade. super is not called.
		FacebookFacade.instance.onActivityResult(requestCode, resultCode, data);
	}

	public static int isStartFromLocalNotification() {
		return startedFromNotification;
	}
	
	public static void sendAppToBackground () {
		
		// Sharp devices (code 5) go to the home screen through an intent. All other devices move
		// the whole task back.
		if (getManufacture() == 5) {
			Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
	        instance.startActivity(i);
		}
		else {
			instance.moveTaskToBack(true);
		}
	}
	
	/**
	 * The field initializer runs when the activity is constructed, before onCreate, so the
	 * listener exists when onCreate registers it with the TelephonyManager.
	 */
	private PhoneStateListener phoneStateListener = new CallStateListener(this);
}
