/*
 * Sets an alarm for each saved note whose time is still ahead. Each start of the service reads all
 * notes and arms an RTC_WAKEUP alarm that broadcasts to BatteryReceiver at the note's time. The
 * note id, parsed as an integer, is the PendingIntent request code, so starting again reuses the
 * same PendingIntent and replaces that note's alarm rather than adding another.
 */
package com.priredor.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.priredor.broadcast.BatteryReceiver;
import com.priredor.db.dao.AddNoteDao;
import com.priredor.entity.NotesBean;

import java.util.ArrayList;

public class AlarmService extends Service {

    private AlarmManager manager;

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Alarms are re-armed on every start, which AutoStartService triggers repeatedly.
        startTimeTask();
    }

    private void startTimeTask() {
        manager=(AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent=new Intent(getApplicationContext(), BatteryReceiver.class);
        AddNoteDao dao= AddNoteDao.getInstance(getApplicationContext());
        ArrayList<NotesBean> list=dao.findAll();
        for(int i=0;i<list.size();i++){
            String id=list.get(i).id;
            // A note id that is not a decimal integer throws NumberFormatException here.
            int reqCode=Integer.parseInt(id);
            PendingIntent sender=PendingIntent.getBroadcast(getApplicationContext(),reqCode,intent ,0);
            //提醒时间
            long remindTime=list.get(i).time;
            //判断time提醒时间是否已经过了，过了不提醒
            long systemTime=System.currentTimeMillis();
            // Times already past are skipped, so no alarm fires for them.
            if(systemTime<remindTime){
                manager.set(AlarmManager.RTC_WAKEUP, remindTime, sender);
            }

        }
    }
}
