/*
 * Loads the schedule list from the wsGetScheduleList web method as TaskEntity objects. Start gives
 * the method and params to an HttpPostThread. onStart parses the JSON in msg.obj and, when errCode
 * is "0", maps each element of result into an entity. It then pushes the whole list to
 * onPushDataListener.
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
import com.priredor.entity.TaskEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TaskHandler extends BaseHandler {
    /**
     * Callers supply only the parameters; the method is fixed to wsGetScheduleList.
     */
    public TaskHandler(Context context, List<NameValuePair> params) {
        super(context, App.WsMethod.wsGetScheduleList, params);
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
            List<TaskEntity> list = new ArrayList<>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // errCode is compared as a string against "0", and any other value takes the error
            // branch.
            if (jsonObj.getString("errCode").equals("0")) {
                JSONArray jsons = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject json = (JSONObject) jsons.opt(i);
                    TaskEntity entity = new TaskEntity();
                    // PLAN_SEND_DATE goes into the send date and ORDER_COUNT into the count. All
                    // five keys are required, and one missing key throws and discards every entry.
                    entity.setId(json.getString("ID"));
                    entity.setScheduleCode(json.getString("SCHEDULE_CODE"));
                    entity.setScheduleDate(json.getString("SCHEDULE_DATE"));
                    entity.setSendDate(json.getString("PLAN_SEND_DATE"));
                    entity.setCount(json.getString("ORDER_COUNT"));
                    list.add(entity);
                }
            } else {
                // The error branch toasts errMsg, and the listener is still called with the empty
                // list.
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("errMsg"));
            }
            this.onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            // On a parse failure only the toast appears; the listener is not called.
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
