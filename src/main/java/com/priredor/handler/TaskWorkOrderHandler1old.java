/*
 * Parses a reply into TaskWorkOrderEntity1 objects whose time comes from each element's
 * "bookingTime", then passes the list to the inherited onPushDataListener. Start gives this
 * handler, the web method and the parameters to an HttpPostThread. onStart picks a branch from
 * errCode or returnCode. The public Amount and Count totals change only on the errCode "0" path.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity1;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TaskWorkOrderHandler1old extends BaseHandler {

    /**
     * Defaults hold until an errCode "0" reply includes a non-null "info".
     */
    public String Amount = "0.00";
    public String Count = "0";

    public TaskWorkOrderHandler1old(Context context, App.WsMethod wsMethod, List<NameValuePair> params) {
        super(context, wsMethod, params);
        Context = context;
        Params = params;
    }

    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }


    @SuppressLint("CommitPrefEdits")
    @Override
    public void onStart(Message msg) {
        try {
            List<TaskWorkOrderEntity1> items = new ArrayList<TaskWorkOrderEntity1>();
            // Nothing checks for an empty body first, so an empty or non-JSON reply throws a
            // JSONException here and the catch shows its message.
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (!jsonObj.isNull("errCode") && jsonObj.getString("errCode").equals("0")) {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init( jsonObj.getString("result"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject actObject = (JSONObject) jsonArray.opt(i);
                    TaskWorkOrderEntity1 entity = new TaskWorkOrderEntity1();
                    // bookingTime is required and stored through settime; flag is never set in
                    // this class.
                    entity.settime(actObject.getString("bookingTime"));
                    items.add(entity);
                }
                // For example, "info":{"AMOUNT":"8.00","COUNT":"1"} sets Amount to "8.00" and
                // Count to "1". If either key is absent, the method throws before the listener is
                // called.
                if (!jsonObj.isNull("info")) {
                    JSONObject subOjbect = NBSJSONObjectInstrumentation.init( jsonObj.getString("info"));
                    Amount = subOjbect.getString("AMOUNT");
                    Count = subOjbect.getString("COUNT");
                }
            } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("200")) {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject actObject = (JSONObject) jsonArray.opt(i);
                    TaskWorkOrderEntity1 entity = new TaskWorkOrderEntity1();
                    entity.settime(actObject.getString("bookingTime"));
                    items.add(entity);
                }
            } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("500")) {
                UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
            } else {
                UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
            }
            // Skipped only when a JSONException is thrown.
            onPushDataListener.onPushDataEvent(items);
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
