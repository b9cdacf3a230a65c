/*
 * Opens a screen when the user taps a push notification. The notification's extra JSON may hold
 * pushDetail, a JSON string with workNo and workOrderId, and pushType. Types "1" to "9" open
 * InfoActivity with the order number, the order id and isPush, while "10" opens
 * PushMessageActivity. A missing pushType opens HomeActivity, and a missing pushDetail opens
 * PushMessageActivity. Any exception, such as missing extras or bad JSON, falls back to
 * LoginActivity when no master id is stored, and to HomeActivity otherwise.
 */
package com.priredor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.InfoActivity;
import com.priredor.PushMessageActivity;
import com.priredor.activity.HomeActivity;
import com.priredor.activity.LoginActivity;
import com.priredor.tool.PreferencesManager;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
@NBSInstrumented
public class MyReceiver extends BroadcastReceiver {

    /**
     * Overwritten by every opened notification that has pushDetail, with "" when a key is absent.
     */
    private String workNo ="";
    private String  workOrderId = "";
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intents=new Intent();
        // NEW_TASK is needed because a receiver's context is not an Activity.
        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK        //如果活动实例已经在活动堆栈中了，那么在调用startActivity()的时候不会创建新的Activity的实例。
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);            //清除当前Activity上面的所有Activity
        try {
            // Null extras make the getString below throw, which is handled by the fallback in the
            // catch.
            Bundle bundle = intent.getExtras();

            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

                String bunResult = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // Example:
                // {"pushType":"3","pushDetail":"{\"workNo\":\"W1\",\"workOrderId\":\"7\"}"} opens
                // InfoActivity with orderNo W1, workorderid 7 and isPush true.
                JSONObject jsonObject = new JSONObject(bunResult);
                if(jsonObject.has("pushDetail")) {
                    String result = jsonObject.getString("pushDetail");
                    JSONObject pushDetail = new JSONObject(result);
                    if(pushDetail.has("workNo")) {
                        workNo = pushDetail.getString("workNo");
                    } else {
                        workNo = "";
                    }

                    if(pushDetail.has("workOrderId")) {
                        workOrderId = pushDetail.getString("workOrderId");
                    } else {
                        workOrderId = "";
                    }
                    if (jsonObject.has("pushType")) {
                        String pushType = jsonObject.getString("pushType");
                        // Matches exact strings only, so "01" or any other value reaches default
                        // and sets no target class.
                        switch (pushType) {
                            case "1":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "2":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "3":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "4":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "5":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "6":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "7":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "8":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "9":
                                intents.setClass(context, InfoActivity.class);
                                intents.putExtra("orderNo", workNo);
                                intents.putExtra("workorderid",workOrderId);
                                intents.putExtra("isPush",true);
                                break;
                            case "10":
                                // The message list opens with no extras for type 10, unlike the
                                // case with no pushDetail below.
                                intents.setClass(context, PushMessageActivity.class);
                                break;
                            default:
                                break;
                        }
                    } else {
                        intents.setClass(context, HomeActivity.class);
                    }
                } else {
                    intents.setClass(context, PushMessageActivity.class);
                    intents.putExtra("isPush",true);
                }
                // Runs for every opened notification that parses without error, whichever branch
                // set the target.
                context.startActivity(intents);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            }
        } catch (Exception e) {
            // An empty stored master id means no login is saved, so the user goes to the login
            // screen.
            if (TextUtils.isEmpty(PreferencesManager.getInstance(context).getOMSMasterId())) {
                intents.setClass(context, LoginActivity.class);
                context.startActivity(intents);
            } else {
                intents.setClass(context, HomeActivity.class);
                context.startActivity(intents);
            }
        }


    }


}
