/*
 * Fetches editor recommendations for the user's saved category since the last fetch, and pushes
 * one notification for each recommended lesson. Each start command spawns a PollService thread.
 * The thread builds the URL from the stored category and last-fetch time and parses the reply. A
 * parsed reply stores the current time and a true flag. A null reply stores a false flag and keeps
 * the old time. Each result with a lesson id logs an analytics event and pushes a notification
 * that opens that lesson's detail screen. The thread then stops the service.
 */
package com.lordero.xuanke;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lordero.xuanke.activity.Xin_DatilsActivity;
import com.lordero.xuanke.entity.RecommendEntity;
import com.lordero.xuanke.http.XuankeUrl;
import com.lordero.xuanke.parse.Parse;
import com.lordero.xuanke.utils.PushNotification;
import com.lordero.xuanke.utils.UmengEvents;
import com.lordero.xuanke.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 课程编辑推荐
 */
public class SubjectService extends Service implements UmengEvents {
    public static final String ACTION = "com.lordero.xuanke.SubjectService";
    private static final String TAG = SubjectService.class.getSimpleName();
    private static final boolean DEBUG = false;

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
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Started before the super call; onStart here only forwards to the superclass, so each
        // start command spawns exactly one thread.
        new PollService().start();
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
            long lasttime = Utils.readRecommendLastTime(getApplicationContext());
            if (!TextUtils.isEmpty(choice)) {
                String url = XuankeUrl.getRecommendLesson(choice, lasttime);
                RecommendEntity entity = Parse.pase(url, RecommendEntity.class);

                if (entity != null) {
                    // The time is saved even when the result list is empty, so the next fetch
                    // starts from now.
                    Utils.saveRecommendLastTime(getApplicationContext(), System.currentTimeMillis());
                    Utils.saveRecommendFlag(getApplicationContext(), true);
                    List<RecommendEntity.ResultsEntity> data = entity.getResults();
                    if (data != null && data.size() > 0) {
                        //开始推送消息
                        for (int i = 0; i < data.size(); i++) {
                            RecommendEntity.ResultsEntity rE = data.get(i);
                            // Entries without a lesson id get neither an event nor a notification.
                            // For example, three results with one empty id give two notifications.
                            if (!TextUtils.isEmpty(rE.getLessonId())) {
                                MobclickAgent.onEvent(Myapplication.getInstance(), ID_ACTION_PUSH, LABEL_PUSH_RECOMMEND);
                                PushNotification.push(getApplicationContext(), rE.getTitle(), rE.getRecommendMsg(), rE.getLessonId(), Xin_DatilsActivity.class);
                            }
                        }
                    }
                } else {
                    // The old last time is kept, so the next start asks again from the same point.
                    Utils.saveRecommendFlag(getApplicationContext(), false);
                }
            }
            // Stops the whole service once all notifications for this reply are pushed.
            SubjectService.this.stopSelf();
        }
    }
}
