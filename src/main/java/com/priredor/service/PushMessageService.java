/*
 * Handles push broadcasts in two ways. A received notification's title and alert are stored in the
 * local database under the saved phone number, with the current time. An opened notification
 * starts HomeActivity with an action extra picked from the alert text: "task", then "workorder",
 * else "message".
 */
package com.priredor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.priredor.activity.HomeActivity;
import com.priredor.db.LocalDataManager;
import com.priredor.tool.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushMessageService extends BroadcastReceiver {
	public static final String TAG = PushMessageService.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			// Timestamp uses the device's local time zone and a 24-hour clock.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = sDateFormat.format(new Date());
			LocalDataManager local = new LocalDataManager(context);
			local.saveMessage(PreferencesManager.getInstance(context).getPhone(), date, title, content);
			// Closes the database right after the single save.
			local.Close();
		}
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[PushMessageService] 用户点击打开了通知");
			Intent i = new Intent(context, HomeActivity.class);
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			// Checks run in order, so text holding both phrases gives "task". A null alert throws
			// here.
			if (content.contains("您有新的调度任务")) {
				i.putExtra("action", "task");
			} else if (content.contains("您有新的工单任务")) {
				i.putExtra("action", "workorder");
			} else {
				i.putExtra("action", "message");
			}
			// NEW_TASK lets the receiver start an activity; CLEAR_TOP removes activities above an
			// existing HomeActivity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}
}
