/*
 * Raises a one-time class reminder for one collected lesson, whose id comes in the start intent's
 * "type" extra. Each start records that id and spawns a PollService thread. The thread looks the
 * lesson up through the DAO, logs an analytics event and pushes a notification with the configured
 * number of hours. It then clears the lesson's alert status and stops the service. When the id is
 * null or no lesson matches, the thread ends without pushing anything and without stopping the
 * service.
 */
package com.lordero.xuanke;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.utils.PushNotification;
import com.lordero.xuanke.utils.UmengEvents;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class Myserice extends Service implements UmengEvents {
    public static final String ACTION = "com.lordero.xuanke.Myserice";
    private static final String TAG = "info";
    private String mId;

    @Override
    public IBinder onBind(final Intent arg0) {
        Log.v(TAG, "ServiceDemo onBind");
        // Binding is not supported; the service is used only through start calls.
        return null;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "ServiceDemo onCreate");
        super.onCreate();
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        Log.i(TAG, "ServiceDemo onStart");
        // A sticky restart after the process was killed brings no intent, so no lesson id. Each
        // poll thread keeps the id of its own start.
        mId = intent == null ? null : intent.getStringExtra("type");
        new PollService().start();
        super.onStart(intent, startId);
    }


    @Override
    public int onStartCommand(final Intent intent, final int flags,
                              final int startId) {
        Log.v(TAG, "ServiceDemo onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "ServiceDemo onDestroy");
        super.onDestroy();
    }

    class PollService extends Thread {
        /**
         * Copied when the thread object is built, so a later onStart that overwrites the outer
         * field does not change the lesson this thread reports.
         */
        private final String mId = Myserice.this.mId;

        @Override
        public void run() {
            Log.v(TAG, "ServiceDemo Start run");
            if(mId!=null){
                XuankeEntity mEntity = XuankeDaoImpl.getInstance(Myserice.this).readColLessonById(mId);
                if(mEntity!=null){
                    // The value is shown as hours: a stored 2 gives a body that reads
                    // "还有2个小时就要上课了".
                    long time= Utils.readCollLessonAlertTime(getApplicationContext()) ;
                    MobclickAgent.onEvent(Myapplication.getInstance(), ID_ACTION_PUSH, LABEL_PUSH_REMIND);
                    PushNotification.push(getApplicationContext(),mEntity.getLessonTitle(),"还有"+time+"个小时就要上课了", mEntity.getLessonId(), Xin_DatilsActivity.class);
                    // Set to false only after the push, so the lesson is marked once its reminder
                    // has been raised.
                    XuankeDaoImpl.getInstance(Myserice.this).updateColLessonAlertStatus(mEntity.getLessonId(),false);
                    Log.v(TAG, "ServiceDemo End run");
                    // Without a start id this stops the whole service, whichever start spawned
                    // this thread.
                    Myserice.this.stopSelf();
                }
            }
        }
    }

}
