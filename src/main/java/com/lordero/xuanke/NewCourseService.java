/*
 * Checks in the background how many lessons in the user's saved category are new since the last
 * check, and notifies when there are any. Each start spawns a PollService thread. The thread
 * builds the count URL from the stored category and last-check time, then parses the reply. A
 * parsed reply stores the current time and a true flag. A null reply stores a false flag and
 * leaves the old time, so the next run asks over the same span again. A positive count is saved,
 * logged and pushed as a notification that opens MainTabActivity. With no saved category nothing
 * is fetched.
 */
package com.lordero.xuanke;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lordero.xuanke.entity.NewNumberEntity;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.PushNotification;
import com.lordero.xuanke.utils.UmengEvents;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 每周课程更新数量
 */
public class NewCourseService extends Service implements UmengEvents {
    /**
     * Passed to PushNotification where the lesson services pass a lesson id; every run uses this
     * same value.
     */
    private static final String NOTIFY_ID = "10000";
    private static final String TAG = NewCourseService.class.getSimpleName();
    private static final boolean DEBUG = false;
    public static final String ACTION = "com.lordero.xuanke.NewCourseService";

    @Override
    public IBinder onBind(final Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        // The default onStartCommand calls onStart, so each start request spawns one poll thread
        // here.
        new PollService().start();
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class PollService extends Thread {
        @Override
        public void run() {
            //获取分类
            String choice = Utils.readLessonCategoryKeyType(getApplicationContext());
            long lasttiem = Utils.readNewLessonLastTime(getApplicationContext());
            if (!TextUtils.isEmpty(choice)) {
                String url = XuankeUrl.getNewLessonCount(choice, lasttiem);
                NewNumberEntity newNumberEntity = Parse.pase(url, NewNumberEntity.class);
                if (newNumberEntity != null) {
                    // Stamped before the count is read, so a reply with a missing or zero count
                    // still moves the window forward.
                    Utils.saveNewLessonLastTime(getApplicationContext(), System.currentTimeMillis());
                    Utils.saveNewLessonCountFlag(getApplicationContext(), true);
                    if (newNumberEntity.getResults() != null) {
                        NewNumberEntity.ResultsEntity rE = newNumberEntity.getResults();
                        String  newCountStr = rE.getCount();
                        if (!TextUtils.isEmpty(newCountStr)) {
                            // A count that is not a whole number throws here and ends the thread
                            // before stopSelf runs.
                            int  newCount = Integer.parseInt(newCountStr);
                            if (newCount > 0) {
                                MobclickAgent.onEvent(Myapplication.getInstance(), ID_ACTION_PUSH, LABEL_PUSH_RSS_NEW_NUMBER);
                                //保存更新的数量
                                Utils.saveNewLessonNumb(getApplicationContext(), newCount);
                                // Example: a count string "3" parses to 3, and the body reads
                                // "共更新了3门课程 ,立即查看 >>".
                                PushNotification.push(getApplicationContext(), "童鞋，你订阅的课程有更新了！", "共更新了" + newCount + "门课程 ,立即查看 >>", NOTIFY_ID, MainTabActivity.class);
                            }
                        }
                    }
                } else {
                    Utils.saveNewLessonCountFlag(getApplicationContext(), false);
                }
            }
            // Reached on every path that does not throw, including when no category is saved.
            NewCourseService.this.stopSelf();
        }
    }
}
