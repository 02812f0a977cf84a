/*
 * Schedules a daily alarm that opens the splash activity in a new task at 22:00 local time. The
 * first alarm fires tonight, or tomorrow if that moment has already passed.
 */
package com.qualatro.moequest.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.qualatro.moequest.module.commonality.AppSplashActivity;

import java.util.Calendar;

/**
 * 每晚提醒：到点打开应用
 */
public class AlarmManagerUtils {

    /**
     * Hour of the day on the 24-hour clock, read in the device's default time zone.
     */
    public static final int REMIND_HOUR = 22;

    /**
     * 注册每天晚上的提醒；同一个PendingIntent会替换之前注册的闹钟
     */
    public static void register(Context context) {
        Intent intent = new Intent(context, AppSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, REMIND_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The check uses <=, so a call at exactly 22:00:00.000 also moves to tomorrow. For
        // example, at 23:10 today's 22:00 is already past, so the first alarm is tomorrow at
        // 22:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device. Each repeat comes one day
        // after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
