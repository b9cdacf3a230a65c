/*
 * Sends a caller-chosen request. When the reply's returnCode is 201, it pushes a one-element list
 * holding a WorkerListEntity whose only field set is the integer "tag" from the "data" object. Any
 * other code toasts a retry hint and pushes an empty list.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.WorkerListEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@NBSInstrumented
public class DeleteWorkerHandler extends BaseHandler {
    public DeleteWorkerHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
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
        List<WorkerListEntity> list = new ArrayList<>();
        try {
            if (msg.what == 0) {
                String result = msg.obj.toString();
                JSONObject json = NBSJSONObjectInstrumentation.init(result);
                int returnCode = json.getInt("returnCode");
                // Success here is 201, not the 200 checked by the cancel-task handlers, so a 200
                // reply counts as a failure.
                if (201 == returnCode) {
                    JSONObject data = json.getJSONObject("data");
                    WorkerListEntity workerListEntity = new WorkerListEntity();
                    // "tag" must be present and an integer; otherwise the catch toasts the error
                    // and nothing is pushed.
                    workerListEntity.setTag(data.getInt("tag"));
                    list.add(workerListEntity);
                } else {
                    UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
                }
            } else {
                UIHelper.shoToastMessage(Context, "获取数据异常");
            }
            // The listener can tell success from failure by the list size: one item or none.
            onPushDataListener.onPushDataEvent(list);
        } catch (Exception e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }

    }
}
