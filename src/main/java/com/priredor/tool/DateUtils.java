/*
 * Converts between epoch milliseconds and local-time strings in the pattern yyyy-MM-dd HH:mm, and
 * reads the device's 12/24-hour clock setting through the application context.
 */
package com.priredor.tool;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.priredor.app.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * 获取当前时间，
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取指定的时间
     */
    public DateFormat getAssignTime() {
        return SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.FULL,
                SimpleDateFormat.FULL, Locale.CHINA);
    }

    public String get12or24() {

        // App.getContext() must already be available, and the result is null when the setting has
        // never been stored.
        return Settings.System.getString(App.getContext()
                .getContentResolver(), Settings.System.TIME_12_24);

    }

    /**
     * 获取系统日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDate() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDate.format(new Date());// new Date()为获取当前系统时间
    }

    /**
     * 毫秒转日期
     */
    public static String MS2Date(long In_ms) {
        // Seconds and milliseconds are dropped, so a round trip through Date2MS lands on the start
        // of the minute.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(In_ms);
        return df.format(cal.getTime());
    }

    /**
     * 日期转毫秒
     */
    public static long Date2MS(String In_Date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = df.parse(In_Date);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when parsing fails or the input is null; 0 also equals the epoch itself, so
        // callers cannot tell a failure from that instant.
        return 0;
    }
}
