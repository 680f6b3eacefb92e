/*
 * Reacts to system broadcasts. On a connectivity change with the network not off, it starts the
 * subject and new-course services, each only while its stored flag is unset; boot needs no action.
 */
package com.lordero.xuanke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.baidu.util.Util;
import com.lordero.xuanke.NewCourseService;
import com.lordero.xuanke.SubjectService;
import com.lordero.xuanke.utils.Constants;
import com.lordero.xuanke.utils.Utils;

public class PushServiceReceiver extends BroadcastReceiver {
    private static final String TAG = PushServiceReceiver.class.getSimpleName();
    private static final boolean DEBUG = Constants.DEBUG& false;

    public PushServiceReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is compared without regard to case, and any other action is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(action)) {
        	// nothing to do on boot
        } else if (ConnectivityManager.CONNECTIVITY_ACTION
                .equalsIgnoreCase(action)) {
        	
        	byte netStat = Util.getNetState(context);
        	
        	// Any state above NET_STAT_OFF counts as connected.
        	if (netStat > Util.NET_STAT_OFF) {
        		if (!Utils.readRecommendFlag(context)) {
	            	Intent it = new Intent(context, SubjectService.class);
					it.setAction(SubjectService.ACTION);
					context.startService(it);
				}
            	if (!Utils.readNewLessonCountFlag(context)) {
            		Intent it = new Intent(context, NewCourseService.class);
            		it.setAction(NewCourseService.ACTION);
            		context.startService(it);
            	}
        	}
        }
    }

}
