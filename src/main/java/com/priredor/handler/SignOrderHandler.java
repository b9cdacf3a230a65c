/*
 * Fetches orders from the jsWorkOrderSign web method and converts them to OrderEntity objects.
 * Start hands the method and params to an HttpPostThread. onStart parses msg.obj, maps each result
 * element field by field and passes the list to onPushDataListener, which must be set before the
 * reply is handled.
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
import com.priredor.entity.OrderEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SignOrderHandler extends BaseHandler {
    public String SheduleId = "";
    public String Count = "";

    /**
     * The web method is fixed, and only the parameters vary between calls.
     */
    public SignOrderHandler(Context context, List<NameValuePair> params) {
        super(context, App.WsMethod.jsWorkOrderSign, params);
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
            List<OrderEntity> list = new ArrayList<>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (jsonObj.getString("errCode").equals("0")) {
                JSONArray jsons = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject json = (JSONObject) jsons.opt(i);
                    OrderEntity entity = new OrderEntity();
                    // All values are copied as strings, LATITUDE and LONGITUDE included, so the
                    // entity holds coordinates as text. Keys from ORDER_ID through SCHEDULE_CODE
                    // are all required, and any missing one aborts the parse.
                    entity.setOrderid(json.getString("ORDER_ID"));
                    entity.setName(json.getString("CUSTOMER_NAME"));
                    entity.setOrderNo(json.getString("CUS_ORDER_NO"));
                    entity.setAddress(json.getString("ADDRESS"));
                    entity.setTel(json.getString("PHONE"));
                    entity.setLat(json.getString("LATITUDE"));
                    entity.setLng(json.getString("LONGITUDE"));
                    entity.setStatus(json.getString("SIGN_STATUS"));
                    entity.setTaskID(json.getString("TASK_ID"));
                    entity.setScheduleID(json.getString("SCHEDULE_ID"));
                    entity.setScheduleCode(json.getString("SCHEDULE_CODE"));
                    // Only DISP_STATUS is optional: an absent key or a JSON null leaves that
                    // entity field unset rather than throwing.
                    if (!json.isNull("DISP_STATUS")) {
                        entity.setDispStatus(json.getString("DISP_STATUS"));
                    }
                    list.add(entity);
                }
            } else {
                // On a non-zero errCode, the server's errMsg is toasted and the listener still
                // receives the empty list.
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("errMsg"));
            }
            this.onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            // A JSONException skips the listener entirely, dropping any orders already mapped.
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
