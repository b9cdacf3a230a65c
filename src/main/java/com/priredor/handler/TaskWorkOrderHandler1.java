/*
 * Turns a reply into a list of TaskWorkOrderEntity1 objects, each holding only a flag and a time,
 * and passes the list to the inherited onPushDataListener. Start gives this handler and the stored
 * web method and parameters to an HttpPostThread. onStart picks a branch from errCode or
 * returnCode. Only the errCode "0" path updates the public Amount and Count totals.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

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
public class TaskWorkOrderHandler1 extends BaseHandler {

    /**
     * Keep their defaults until an errCode "0" reply has a non-null "info"; later replies without
     * "info" leave the previous values unchanged.
     */
    public String Amount = "0.00";
    public String Count = "0";

    public TaskWorkOrderHandler1(Context context, App.WsMethod wsMethod, List<NameValuePair> params) {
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
            // The list is created inside this check, so an empty body returns without a toast and
            // without notifying the listener.
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                List<TaskWorkOrderEntity1> items = new ArrayList<TaskWorkOrderEntity1>();
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
                // errCode wins over returnCode. A numeric 0 also matches, because getString
                // converts it to "0".
                if (!jsonObj.isNull("errCode") && jsonObj.getString("errCode").equals("0")) {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject actObject = (JSONObject) jsonArray.opt(i);
                        TaskWorkOrderEntity1 entity = new TaskWorkOrderEntity1();
                        // flag and time are required in both branches; a missing one throws, which
                        // drops the whole list and skips the listener.
                        entity.setflag(actObject.getString("flag"));
                        entity.settime(actObject.getString("time"));
                        items.add(entity);
                    }
                    // The nested object is read as text and parsed again. For example,
                    // {"AMOUNT":"5.00","COUNT":"2"} sets Amount to "5.00" and Count to "2".
                    if (!jsonObj.isNull("info")) {
                        JSONObject subOjbect = NBSJSONObjectInstrumentation.init(jsonObj.getString("info"));
                        Amount = subOjbect.getString("AMOUNT");
                        Count = subOjbect.getString("COUNT");
                    }
                } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("200")) {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject actObject = (JSONObject) jsonArray.opt(i);
                        TaskWorkOrderEntity1 entity = new TaskWorkOrderEntity1();
                        entity.setflag(actObject.getString("flag"));
                        entity.settime(actObject.getString("time"));
                        items.add(entity);
                    }
                } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("500")) {
                    UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
                } else {
                    UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
                }
                // Also reached from the toast branches, which deliver an empty list.
                onPushDataListener.onPushDataEvent(items);
            }
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
