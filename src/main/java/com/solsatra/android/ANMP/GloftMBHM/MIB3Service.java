/*
 * Runs as a started service that rebuilds a local-notification schedule from the preferences named
 * MIB3Service and checks it on a Timer every hour. onCreate makes the Timer and the notification
 * manager. onStart reads the messages, startTime and each entry into static fields, then replaces
 * any earlier timer task with a new one; onDestroy cancels both. The inner NotificationTask posts
 * at most one due entry per run and moves runCount past it. saveState and loadState keep the same
 * fields in a private file in one fixed order.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Started service that checks once an hour and posts each due local notification once. An entry
 * is due once the seconds since startTime exceed its offset.
 */
public class MIB3Service extends Service
{
	/**
	 * Created in onCreate and reused by every onStart; cancelled only in onDestroy.
	 */
	private static Timer timer = null;
	/**
	 * One task at a time: onStart cancels the previous one before scheduling its replacement.
	 */
	private static TimerTask timerTask = null;
	private static String tag = "MIB3Service";
	/**
	 * Wall-clock milliseconds the schedule counts from, read from TIME_START.
	 */
	public static long startTime = 0;
	private static long lastCheck = 0;
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, one hour, used both as the first delay and as the period.
	 */
	private static long checkInterval = 1000 * 60 * 60;
	private static boolean running = false;

	private static String notificationFileName="MIB3Notification";
	private static String lastTimeStampKey = "LastTimeStamp";
	public static String noLogin3DaysMessage = "";
	public static String noLogin7DaysMessage = "";
	public static String noLogin14DaysMessage = "";
	public static boolean enabled = false;
	/**
	 * Static schedule shared with the timer task; onStart and loadState each replace it with a new
	 * vector.
	 */
	public static Vector<NotificationInfo> notifications;
	/**
	 * Fetched in onCreate; the task posts through it.
	 */
	NotificationManager notificationManager;

	/**
	 * The write order must match loadState exactly: startTime, three messages, the entry count,
	 * then priority, code, offset and message for each entry. Failures are only logged.
	 */
	private void saveState()
	{
		Log.i("GAME", "We're trying to save file");
		try
		{
			FileOutputStream fos = openFileOutput(notificationFileName, MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);

			out.writeLong(startTime);
			out.writeUTF(noLogin3DaysMessage);
			out.writeUTF(noLogin7DaysMessage);
			out.writeUTF(noLogin14DaysMessage);
			out.writeInt(notifications.size());
			for (int i = 0; i < notifications.size(); i ++)
			{
				out.writeInt(notifications.elementAt(i).priority);
				out.writeInt(notifications.elementAt(i).code);
				out.writeInt(notifications.elementAt(i).offset);
				out.writeUTF(notifications.elementAt(i).message);
			}

			out.close();
		}
		catch (Exception e)
		{
			Log.i("GAME", "Congratulation ! You have error while trying to write file");
		}
	}

	private void loadState()
	{
		// The vector is replaced before reading, so a missing file leaves it empty and a failure
		// midway keeps only the entries read so far, while fields not yet reached keep their
		// previous values.
		notifications= new Vector();
		Log.i("GAME", "devuser : im in readfile funtion PUSH NOTIFICAION");
		try
		{
			FileInputStream fis = openFileInput(notificationFileName);
			ObjectInputStream in = new ObjectInputStream(fis);

			startTime = in.readLong();
			noLogin3DaysMessage = in.readUTF();
			noLogin7DaysMessage = in.readUTF();
			noLogin14DaysMessage = in.readUTF();
			int num = in.readInt();
			Log.i("GAME", "NotificationCount " + num);
			for (int i = 0; i < num; i ++)
			{
				NotificationInfo entry = new NotificationInfo();
				entry.priority = in.readInt();
				entry.code = in.readInt();
				entry.offset = in.readInt();
				entry.message = in.readUTF();
				notifications.add(entry);
			}

			in.close();
		}
		catch (Exception e)
		{
			Log.i("GAME", "Congratulation ! You have error while trying to read file");
		}
	}

	static long startMillis = 0;
	/**
	 * Index of the next entry the task examines; onStart resets it to 0, so entries can be posted
	 * again after each start.
	 */
	static int runCount = 0;

	public class NotificationTask extends TimerTask
	{
		/**
		 * Service whose context and notification manager the run method uses.
		 */
		MIB3Service serv;

		public NotificationTask(MIB3Service s)
		{
			serv = s;
		}

		@Override
		public void run()
		{
			int priority = 0;
			// Finds the first entry from runCount whose offset is below the whole hours elapsed
			// since startTime; integer division truncates, e.g. 5.5 hours elapsed counts as 5, so
			// offset 4 is due and offset 5 is not.
			for (int i = runCount; i < notifications.size(); i ++)
			{
				if (notifications.elementAt(i).offset < ((System.currentTimeMillis() - startTime) / 3600000))
				{
					// Moving past the found entry caps each run at one entry and starts the next
					// scan after it.
					runCount = i + 1;
					priority = notifications.elementAt(i).priority;
					Log.e("notify--------------------", "notify -------------- !");
					break;
				}
			}
			// Priority 0 means nothing is posted, although an entry with priority 0 still advances
			// runCount.
			if (priority != 0)
			{
				String s = notifications.elementAt(runCount - 1).message;
				Notification notification = new Notification(R.drawable.icon, s, System.currentTimeMillis());

				// The priority is both the PendingIntent request code and the notification id, so
				// a later entry with the same priority replaces the earlier one in the tray;
				// tapping it opens Game.
				PendingIntent contentIntent = PendingIntent.getActivity(this.serv, priority, new Intent(this.serv, Game.class), 0);
				notification.flags = Notification.FLAG_AUTO_CANCEL;

				// From API 16 the builder's result replaces the object made above, setting
				// auto-cancel again; older versions fill that first object with
				// setLatestEventInfo.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
	               Notification.Builder builder = new Notification.Builder(this.serv.getApplicationContext());
	               builder.setContentIntent(contentIntent)
	               .setSmallIcon(R.drawable.icon)
	               .setLargeIcon(BitmapFactory.decodeResource(this.serv.getResources(), R.drawable.icon))
	               .setTicker(s)
	               .setWhen(System.currentTimeMillis())
	               .setAutoCancel(true)
	               .setContentTitle(this.serv.getResources().getString(R.string.app_name))
	               .setContentText(s);
	               
	               notification = builder.build();
				}
				else
					notification.setLatestEventInfo(this.serv.getApplicationContext(), this.serv.getResources().getString(R.string.app_name), s, contentIntent);

				this.serv.notificationManager.notify(priority, notification);
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		// No binding is offered; the service is only started.
		return null;
	}

	@Override
	public void onCreate()
	{
		// Each creation makes a new Timer with its own background thread.
		running = true;
		timer = new Timer();

		notificationManager = (NotificationManager)getSystemService(Service.NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy()
	{
		running = false;
		// timerTask is still null if onStart never ran; the timer itself exists from onCreate.
		if (timerTask != null)
			timerTask.cancel();
		timer.cancel();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		SharedPreferences settings = getSharedPreferences("MIB3Service", MODE_PRIVATE);
		// Preferences are read only under this check; otherwise the messages and schedule already
		// in the static fields are kept.
		if (noLogin3DaysMessage == "")
		{
			noLogin3DaysMessage = settings.getString("NOLOG_3DAYS", "");
			noLogin7DaysMessage = settings.getString("NOLOG_7DAYS", "");
			noLogin14DaysMessage = settings.getString("NOLOG_14DAYS", "");
			startTime = settings.getLong("TIME_START", 0);
			Log.i("GAME", "NoLogin3Days String : " + noLogin3DaysMessage);
			Log.i("GAME", "NoLogin7Days String : " + noLogin7DaysMessage);
			Log.i("GAME", "NoLogin14Days String : " + noLogin14DaysMessage);
			int len = settings.getInt("NOTIFY_COUNT", 0);
			notifications = new Vector();

			for (int i = 0; i < len; i ++)
			{
				NotificationInfo entry = new NotificationInfo();
				// For entry i the keys are TYPEi (priority), CODEi (code), TIMEi (offset in
				// seconds) and MESSAGEi (text), for i from 0 to NOTIFY_COUNT - 1.
				entry.priority = settings.getInt("TYPE" + i, 0);
				entry.code = settings.getInt("CODE" + i, 0);
				entry.offset = settings.getInt("TIME" + i, 0);
				entry.message = settings.getString("MESSAGE" + i, "");
				notifications.add(entry);
			}
		}
		try
		{
			Thread.yield();
		}
		catch (Exception ex)
		{

		}

		// Each start rescans the whole schedule from index 0 and records its start time in
		// startMillis.
		runCount = 0;
		startMillis = System.currentTimeMillis();

		try
		{
			// Timer throws IllegalStateException for a cancelled timer or a task already
			// scheduled, and the empty catch below absorbs it.
			if (timerTask != null)
				timerTask.cancel();

         // The fully qualified name selects the package-level NotificationTask, built with this
         // service.
         timerTask = new com.solsatra.android.ANMP.GloftMBHM.NotificationTask(this);
			timer.scheduleAtFixedRate(timerTask, checkInterval, checkInterval);
		}
		catch (Exception ex)
		{
		}
	}

	private int notifyCount;
}
