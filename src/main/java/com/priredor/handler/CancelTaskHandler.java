/*
 * Requests cancelled work orders and pushes them as WorkOrderBackup objects to the inherited
 * OnPushDataListener. On returnCode 200, each element of the "data" array is mapped with Gson. Any
 * other code toasts a retry hint and pushes an empty list.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.WorkOrderBackup;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取取消工单
 */
@NBSInstrumented
public class CancelTaskHandler extends BaseHandler {
    public CancelTaskHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
        Context = context;
        Method = method;
        Params = params;
    }

    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    public void onStart(Message msg) {
        // Created before the try so that a failed request still pushes an empty list.
        List<WorkOrderBackup> workOrderBackupList = new ArrayList<>();
        try {
            if (msg.what == 0) {
                String result = msg.obj.toString();
                JSONObject objData = NBSJSONObjectInstrumentation.init(result);
                int returnCode = objData.getInt("returnCode");
                if (200 == returnCode) {
                    Gson gson = new Gson();
                    JSONArray data = objData.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        // Each element is turned back into JSON text for Gson; two elements give a
                        // two-item list.
                        String item = data.get(i).toString();
                        WorkOrderBackup workOrderBackup = gson.fromJson(item, WorkOrderBackup.class);
                        workOrderBackupList.add(workOrderBackup);
                    }
                } else
                    UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
            } else
                UIHelper.shoToastMessage(Context, "获取数据异常");
            onPushDataListener.onPushDataEvent(workOrderBackupList);
        } catch (Exception e) {
            // Catching Exception also covers Gson parse errors and a missing "returnCode" or
            // "data"; these toast the message and push nothing.
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
