/*
 * Timer task that posts the due entries of MIB3Service.notifications as system notifications and
 * removes them. All the state it reads is static in MIB3Service: runCount gates the first run,
 * startMillis and startTime are the time bases, and the three no-login messages replace the text
 * for priorities 3 to 5. Each posted entry gets a custom layout and a pending intent that opens
 * the Game activity with extras popup and Notification both set to 1.
 */
package com.solsatra.android.ANMP.GloftMBHM;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.TimerTask;

final class NotificationTask extends TimerTask {
	private MIB3Service service;
	
	NotificationTask(MIB3Service service) {
        super();
        this.service = service;
    }
	@Override
    public final void run()
	{
    	// do thong bao o day sau do tach tung thong bao ra
    	if ( MIB3Service.runCount < 4 )
    	{
    		// The counter is capped at 4, and any value of 2 or more has the same effect on the
    		// check below.
    		MIB3Service.runCount++;
    	}
    	
    	// A run that leaves runCount below 2 (the first one, if it starts at 0) returns early
    	// while less than 3,600,000 ms have passed since startMillis. Later runs always go on.
    	if ( ( MIB3Service.runCount < 2 ) && ( System.currentTimeMillis() - MIB3Service.startMillis < 1000 * 60 * 60 ) )
    	{
    		return;
    	}
    	
    	long now = System.currentTimeMillis();
    	Log.i("GAME","devuser: service time start" + MIB3Service.startTime  );
    	// Elapsed time is measured from startTime, not startMillis, in whole seconds, and compared
    	// with each entry's offset.
    	long elapsedSeconds = (now - MIB3Service.startTime)/1000;

    	Log.i("GAME","Number of Notificaion in List is " + MIB3Service.notifications.size());
        
        for ( int i = 0; i < MIB3Service.notifications.size(); i++ )
        {
        	Log.i("GAME","Service Time remain " + MIB3Service.notifications.elementAt( i ).offset);
           	// An entry is due once elapsed seconds strictly exceed its offset. Offset 60 fires at
           	// 61 seconds; at 60.9 seconds the division still gives 60. A due entry fires once and
           	// is removed.
           	if ( MIB3Service.notifications.elementAt( i ).offset < elapsedSeconds)
           	{
                // Example: priority 3 with code 7 gives ID 307. IDs stay distinct only while
                // code is below 100.
                int notificationId = MIB3Service.notifications.elementAt( i ).priority * 100 + MIB3Service.notifications.elementAt( i ).code;
            	
            	Log.i("GAME","devuser vao roi");
            	Notification notification = new Notification(R.drawable.icon,         			 
            			service.getString(R.string.app_name, this), System.currentTimeMillis());
            	
            	// Vibration timings in milliseconds, starting with the delay before the first
            	// pulse and then alternating on and off.
            	long[] pattern = {100, 100, 200, 300};
    			notification.vibrate = pattern;
    			notification.defaults = Notification.DEFAULT_ALL;
    			
    			
    	        Context context = service.getApplicationContext();
    	        
    	        String contentTitle;
    	        // Priorities 3, 4 and 5 use the fixed no-login messages. Every other priority
    	        // shows the entry's own message.
    	        if (MIB3Service.notifications.elementAt( i ).priority == 3)
    	        {
    	        	contentTitle= MIB3Service.noLogin3DaysMessage;
    	        }
    	        else if (MIB3Service.notifications.elementAt( i ).priority == 4)
    	        {
    	        	contentTitle= MIB3Service.noLogin7DaysMessage;
    	        }
    	        else if (MIB3Service.notifications.elementAt( i ).priority == 5)
    	        {
    	        	contentTitle= MIB3Service.noLogin14DaysMessage;
    	        }
    	        else
    	        {
    	        	contentTitle = MIB3Service.notifications.elementAt( i ).message;
    	        }
    	               	
    	        // create the custom intent
				Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
				// An explicit component makes the intent resolve to the Game activity in this
				// package.
				notificationIntent.setComponent(ComponentName.unflattenFromString("com.solsatra.android.ANMP.GloftMBHM/.Game"));	
				notificationIntent.putExtra("popup", 1);//use to create pending intent
				notificationIntent.putExtra("Notification", 1);
				notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				
    	        // now modify the notification
    	        RemoteViews contentView = new RemoteViews("com.solsatra.android.ANMP.GloftMBHM", R.layout.custom_notification_layout);
    	        contentView.setImageViewResource(R.id.image, R.drawable.icon);
    	        contentView.setTextViewText(R.id.text, contentTitle);
    	        notification.contentView = contentView;
    	        
    	        // notificationId serves as both the request code and the notify ID. FLAG_CANCEL_CURRENT
    	        // therefore replaces any earlier intent with that ID.
    	        PendingIntent contentIntent = PendingIntent.getActivity( context, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT );

    	        notification.contentIntent = contentIntent;

    	        // finally send the modified notification
    	        service.notificationManager.notify( notificationId, notification );
    	        
            	// Removal shifts later entries down one index, so i-- makes the loop check index i
            	// again. Example: with A, B, C and B due at index 1, C moves to index 1 and is
            	// still checked.
            	MIB3Service.notifications.remove( i );
            	i--;
            }
		}
	}
}
