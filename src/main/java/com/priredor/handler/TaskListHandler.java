/*
 * Loads work orders for a web method chosen by the caller, whose replies use returnCode and info
 * rather than errCode and errMsg. Start passes the method and params to an HttpPostThread. When
 * returnCode is "200", onStart maps each element of data to a TaskWorkOrderEntity; for "400" or
 * "500" it toasts info. In every case that does not throw, it hands the list to
 * onPushDataListener.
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
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TaskListHandler extends BaseHandler {
    public String Amount = "0.00";
    public String Count = "0";

    /**
     * The method comes from the caller, so any endpoint that returns this returnCode and data
     * shape can reuse the parsing.
     */
    public TaskListHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
        this.Context = context;
        this.Params = params;
    }

    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        httpPostThread.doStart(this.Context, this.Method, this.Params, "", this.Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    @SuppressLint({"CommitPrefEdits"})
    public void onStart(Message msg) {
        try {
            List<TaskWorkOrderEntity> list = new ArrayList<>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // Each check is guarded by isNull, so a reply without returnCode skips every branch
            // instead of throwing. Such a reply, or one with another code such as "404", produces
            // no toast and an empty list.
            if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("200")) {
                JSONArray jsons = NBSJSONArrayInstrumentation.init(jsonObj.getString("data"));
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject json = (JSONObject) jsons.opt(i);
                    TaskWorkOrderEntity entity = new TaskWorkOrderEntity();
                    // The keys here are camelCase, and every one, completeDate included, must be
                    // present or the whole parse aborts.
                    entity.setID(json.getString("id"));
                    entity.setWORK_NO(json.getString("workNo"));
                    entity.setSEND_DATE(json.getString("sendDate"));
                    entity.setAMOUNT(json.getString("amount"));
                    entity.setORDER_SN(json.getString("orderSn"));
                    entity.setITEM_COUNT(json.getString("itemCount"));
                    entity.setCUS_NAME(json.getString("cusName"));
                    entity.setCUS_PHONE(json.getString("cusPhone"));
                    entity.setCUS_ADDRESS(json.getString("cusAddress"));
                    // completeDate is stored only when it has text; otherwise the entity gets an
                    // empty string.
                    if (!TextUtils.isEmpty(json.getString("completeDate")) && !"".equals(json.getString("completeDate"))) {
                        entity.setCOMPLETE_DATE(json.getString("completeDate"));
                    } else {
                        entity.setCOMPLETE_DATE("");
                    }
                    entity.setBOOKING_TIME(json.getString("bookingTime"));
                    entity.setSTATUS_DISPLAY(json.getString("statusDisplay"));
                    entity.setVIEW_TIME(json.getString("viewTime"));
                    list.add(entity);
                }
            } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("500")) {
                // Both 500 and 400 toast the server's info message and then deliver the empty
                // list.
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("info"));
            } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("400")) {
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("info"));
            }
            this.onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            // A JSONException ends the handling with a toast and no listener call.
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
