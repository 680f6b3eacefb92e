/*
 * Posts a status-bar notification that opens the given activity class with the id as a "type"
 * extra.
 */
package com.lordero.xuanke.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.lordero.xuanke.R;

public class PushNotification {
	public static final Boolean ISPUSH = true;
	public static void push(final Context context, final String title,final String content ,final String id , final Class cla) {
	  	   
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

    	Intent intent = new Intent();
    	intent.putExtra("type", id);
    	intent.setClass(context.getApplicationContext(), cla);
    	// The id must parse as an int, since it is both the request code and the notification id.
    	// Posting again with the same id replaces the notification and updates the PendingIntent's
    	// extras.
    	PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), Integer.valueOf(id), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    	Notification notification = new Notification();
    	notification.when = System.currentTimeMillis();

    	AudioManager audiomanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    	// Vibrate mode adds vibration and normal mode adds sound; silent mode adds neither.
    	switch (audiomanager.getRingerMode()) {
    	case AudioManager.RINGER_MODE_VIBRATE:
    		notification.defaults |= Notification.DEFAULT_VIBRATE;
    		break;
    	case AudioManager.RINGER_MODE_NORMAL:
    		notification.defaults |= Notification.DEFAULT_SOUND;
    		break;
    	default:
    		break;
    	}
    	// Auto-cancel clears the notification when it is tapped.
    	notification.flags |= Notification.FLAG_AUTO_CANCEL;

    	notification.icon = R.drawable.noti_icon;
    	
    	notification.setLatestEventInfo(context, title, content, pendingIntent);
    	manager.notify(Integer.valueOf(id), notification);
    
}
}
