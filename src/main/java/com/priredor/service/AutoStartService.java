/*
 * Keeps AlarmService re-running so note alarms stay armed. On create it starts AlarmService, then
 * starts it again every 10 seconds from a Timer and on each screen-on and screen-off broadcast.
 * Both receivers are registered in onCreate and unregistered in onDestroy, and the Timer is
 * cancelled there too, so the two methods must stay paired.
 */
package com.priredor.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class AutoStartService extends Service {

    private InnerScreenReceiver mScreenReceiver;

    private InnerScreenOffReceiver mScreenOffReceiver;

    private Timer mTimer;

    public AutoStartService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return  null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mScreenReceiver =new InnerScreenReceiver();
        IntentFilter filter=new IntentFilter();
        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // these are not declared statically.
        filter.addAction("android.intent.action.SCREEN_ON");
        registerReceiver(mScreenReceiver,filter);

        mScreenOffReceiver =new InnerScreenOffReceiver();
        IntentFilter filters=new IntentFilter();
        filters.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(mScreenOffReceiver,filters);

        startService(new Intent(this,AlarmService.class));
        mTimer = new Timer();
        // First run after 0 ms, then every 10 * 1000 = 10000 ms, on the Timer's own background
        // thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                startService(new Intent(AutoStartService.this,AlarmService.class));
            }
        },0,10*1000);
    }

    @Override
    public void onDestroy() {
        // Stops the repeating task; without this the Timer thread would keep starting AlarmService
        // after the service is gone.
        mTimer.cancel();
        unregisterReceiver(mScreenReceiver);
        unregisterReceiver(mScreenOffReceiver);
        super.onDestroy();
    }

    class InnerScreenReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            startService(new Intent(context, AlarmService.class));
        }
    }

    class InnerScreenOffReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            startService(new Intent(context, AlarmService.class));
        }
    }
}
