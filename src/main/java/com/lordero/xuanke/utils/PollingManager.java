/*
 * Schedules alarms that start services. refresh() clears and re-arms two repeating alarms when the
 * remind switch is on: a weekly new-course check on Wednesday evening and a half-hourly subject
 * check. refreshLessonsRemind() re-arms one-shot reminders for stored lessons, each firing a fixed
 * number of hours before the lesson starts. Alarms are cancelled by rebuilding an identical
 * PendingIntent, so the set and cancel paths must build their intents the same way.
 */
package com.lordero.xuanke.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lordero.xuanke.Myserice;
import com.lordero.xuanke.NewCourseService;
import com.lordero.xuanke.SubjectService;
import com.lordero.xuanke.dao.impl.XuankeDaoImpl;
import com.lordero.xuanke.entity.XuankeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PollingManager {
    private static final String TAG = PollingManager.class.getSimpleName();
    private static final boolean DEBUG = Constants.DEBUG & false;
    
    private static final long DEBUG_INTERVALMILLIS = 1000 * 60; 
    
    private Context mContext;
    private AlarmManager mAlarmManager;
    
    // Singleton instance
    private static PollingManager instance = null;
    
    public PollingManager(Context context) {
        super();
        mContext = context;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    
    /**
     * The first caller's context is kept for the process lifetime; contexts passed later are
     * ignored.
     */
    public static PollingManager getInstance(Context context) {
        if (null == instance) {
            instance = new PollingManager(context);
        }
        
        return instance;
    }
    
    /**
     * Cancelling first means repeated calls never stack alarms, and turning the switch off leaves
     * both alarms cleared.
     */
    public void refresh() {
        this.cancelPolling();
        if (Utils.readRemindSwitch(mContext)) {
            this.startPolling();
        }
    }
    
    private void startPolling() {
    	if (Utils.readRemindSwitch(mContext)) {
	        PendingIntent pendingIntent = this.getPendingIntentByType((short)2);
	        Date triggerAtDate = this.computeTriggerAtTime();
	        
	        long triggerAtMillis = triggerAtDate.getTime();
	        
	        // next week
	        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
	        
	        // type 3
	        pendingIntent = this.getPendingIntentByType((short) 3);
	        // Starts at the current time, so the subject service runs at once and then every half
	        // hour.
	        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
    	}
    }
    
    private void cancelPolling() {
        // type 2
        PendingIntent pendingIntent = this.getPendingIntentByType((short)2);
        mAlarmManager.cancel(pendingIntent);
        
        // type 3
        pendingIntent = this.getPendingIntentByType((short)3);
        mAlarmManager.cancel(pendingIntent);
    }
    
    /**
     * Both types use request code 0 but different service components, so their PendingIntents stay
     * distinct; any other type gives null.
     */
    private PendingIntent getPendingIntentByType(short type) {
        Intent intent = null;
        PendingIntent pendingIntent = null;
        switch(type) {
        case 2:
        	intent = new Intent(mContext, NewCourseService.class);
        	intent.setAction(NewCourseService.ACTION);
        	pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        	break;
        case 3:
        	intent = new Intent(mContext, SubjectService.class);
        	intent.setAction(SubjectService.ACTION);
        	pendingIntent = PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        	break;
            default:
                break;
        }
        
        return pendingIntent;
    }
    
    /**
     * Uses this week's Wednesday at 20:mm:ss, where the same stored value (30 to 59) sets both
     * minute and second. If that time has passed it moves to next Wednesday. For example, on
     * Friday it goes five days ahead.
     */
    private Date computeTriggerAtTime() {
        Calendar calendar = getWednesday(new Date());
        
        int minuteAndSecond = Utils.readNewLessonTriggerAtTime(mContext);
        // A saved value of 0 means none yet, so a random one is picked, and it is saved below so
        // later runs keep the same time.
        if (minuteAndSecond == 0) {
        	minuteAndSecond = (int)(30 + Math.random() * 30);// 30~59
        }
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, minuteAndSecond);
        calendar.set(Calendar.SECOND, minuteAndSecond);
        // Once this week's time has passed, the first run is next Wednesday.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
        	calendar.add(Calendar.DATE, 7);
        }
        Utils.saveNewLessonTriggerAtTime(mContext, minuteAndSecond);
        return calendar.getTime();
    }
    
    private Date getNextWednesday(Date date) {
        return getNextWeekDay(date, Calendar.WEDNESDAY);
    }
    
    private Date getNextWeekDay(Date date, int week) {
        // make sure the day is not before the current one
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.WEDNESDAY is 4; from Thursday (5) the interval is -1, so 6 days are added, and
        // on a Wednesday 0 days are added.
        int intervalDay = week - calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DATE, intervalDay < 0 ? intervalDay+7 : intervalDay);
        return calendar.getTime();
    }
    
    // Wednesday of the current week
    private Calendar getWednesday(Date date) {
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(date);
    	// Weekday constants run Sunday=1 to Saturday=7, so Sunday moves 3 days forward and
    	// Saturday moves 3 days back.
    	int intervalDay = Calendar.WEDNESDAY - calendar.get(Calendar.DAY_OF_WEEK);
    	calendar.add(Calendar.DATE, intervalDay);
    	return calendar;
    }
    
    // for col lesson
    public void refreshLessonsRemind() {
        // Both steps read the same query, so only lessons still in it are cancelled and set again.
        this.cancelLessonsRemind();
        this.setLessonsRemind();
    }
    
    private void setLessonsRemind() {
        List<XuankeEntity> xuankeEntities = XuankeDaoImpl.getInstance(mContext).readCurNeedRemindColLesson();
        if (null == xuankeEntities || xuankeEntities.size() <= 0) {
            return;
        }
        
        for (XuankeEntity entity : xuankeEntities) {
            this.setLessonRemind(entity);
        }
    }
    
    private void cancelLessonsRemind() {
        List<XuankeEntity> xuankeEntities = XuankeDaoImpl.getInstance(mContext).readCurNeedRemindColLesson();
        if (null == xuankeEntities || xuankeEntities.size() <= 0) {
            return;
        }
        
        for (XuankeEntity entity : xuankeEntities) {
            this.cancelLessonRemind(entity);
        }
    }
    
    public void setLessonRemind(XuankeEntity entity) {
    	Intent intent = new Intent(mContext, Myserice.class);
    	intent.putExtra("type", entity.getLessonId());
    	intent.setAction(Myserice.ACTION);
    	// The lesson id must parse as an int, since it is the request code that keeps each
    	// lesson's PendingIntent separate. A non-numeric id throws NumberFormatException.
    	PendingIntent pendingIntent = PendingIntent.getService(mContext, Integer.valueOf(entity.getLessonId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    	
        String starttime = entity.getTimeStart();
        
        try {
            long preTime = computePreTime(starttime);
            
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, preTime, pendingIntent);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
    }
    
    private long computePreTime(String starttime) throws ParseException {
        SimpleDateFormat sdf  =   new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
      
        // The start time must match "yyyy-MM-dd HH:mm"; for example, a start of 08:00 with an
        // alert value of 2 gives a trigger at 06:00 the same day.
        Date date = sdf.parse(starttime);
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        // The stored alert value is taken from the start time as whole hours, after truncation to
        // int.
        long preTime = Utils.readCollLessonAlertTime(mContext);
        Date triggerAtDate = getNextHour(date, -(int)preTime);
        
        return triggerAtDate.getTime();	// from 1970-01-01
    }
    
    public void cancelLessonRemind(XuankeEntity entity) {

    	Intent intent = new Intent(mContext, Myserice.class);
    	intent.putExtra("type", entity.getLessonId());
    	intent.setAction(Myserice.ACTION);
    	
    	// The intent must match the one built in setLessonRemind, with the same component, action
    	// and request code, or the cancel has no effect.
    	PendingIntent pendingIntent = PendingIntent.getService(mContext, Integer.valueOf(entity.getLessonId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
    	mAlarmManager.cancel(pendingIntent);
    }
    

    private static Date getNextHour(Date date, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }
    
    private static Date getNextMinute(Date date, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minute);
        return calendar.getTime();
    }
    
    
}
