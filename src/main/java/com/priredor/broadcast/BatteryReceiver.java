/*
 * Starts AlarmActivity with a fixed action whenever any broadcast arrives; the incoming intent's
 * action and extras are never read.
 */
package com.priredor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priredor.activity.alarm.AlarmActivity;

public class BatteryReceiver extends BroadcastReceiver {
	 private final String MY_ACTION = "com.priredor.memo.batteryReceiver";
	 
	 @Override
	 public void onReceive(Context context, Intent intent) {
		 	Intent mainIntent = new Intent(context, AlarmActivity.class); //组装命令
		 	mainIntent.setAction(MY_ACTION);
		 	// A receiver's context is not an Activity, so the launch needs its own task.
		 	mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		 	context.startActivity(mainIntent); //发出命令
	 }
	 
}
