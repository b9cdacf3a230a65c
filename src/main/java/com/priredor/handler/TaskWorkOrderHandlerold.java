/*
 * Parses a work-order list reply into TaskWorkOrderEntity objects for the inherited
 * onPushDataListener. Start gives this handler, the web method and the parameters to an
 * HttpPostThread. onStart reads the reply text from the Message's obj. An errCode "0" reply uses
 * upper-case keys that must all be present. A returnCode "200" reply uses camelCase keys that are
 * each optional. Amount and Count are public totals, updated only from the errCode path's "info"
 * object.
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
public class TaskWorkOrderHandlerold extends BaseHandler {

    /**
     * Keep their defaults, or the last values read, until an errCode "0" reply carries a non-null
     * "info".
     */
    public String Amount = "0.00";
    public String Count = "0";

    public TaskWorkOrderHandlerold(Context context, App.WsMethod wsMethod, List<NameValuePair> params) {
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
            List<TaskWorkOrderEntity> items = new ArrayList<TaskWorkOrderEntity>();
            // There is no empty-body check, so an empty or malformed reply throws a JSONException
            // and shows its message instead of reaching the listener.
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init( msg.obj.toString());
            // isNull covers both an absent key and a JSON null. A numeric 0 matches because
            // getString returns "0". errCode is tested before returnCode.
            if (!jsonObj.isNull("errCode") && jsonObj.getString("errCode").equals("0")) {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject actObject = (JSONObject) jsonArray.opt(i);
                    TaskWorkOrderEntity entity = new TaskWorkOrderEntity();
                    // All thirteen upper-case keys go through getString, so a single element
                    // missing one of them throws and the whole list is discarded.
                    entity.setID(actObject.getString("ID"));
                    entity.setWORK_NO(actObject.getString("WORK_NO"));
                    entity.setSEND_DATE(actObject.getString("SEND_DATE"));
                    entity.setAMOUNT(actObject.getString("AMOUNT"));
                    entity.setORDER_SN(actObject.getString("ORDER_SN"));
                    entity.setITEM_COUNT(actObject.getString("ITEM_COUNT"));
                    entity.setCUS_NAME(actObject.getString("CUS_NAME"));
                    entity.setCUS_PHONE(actObject.getString("CUS_PHONE"));
                    entity.setCUS_ADDRESS(actObject.getString("CUS_ADDRESS"));
                    entity.setCOMPLETE_DATE(actObject.getString("COMPLETE_DATE"));
                    entity.setBOOKING_TIME(actObject.getString("BOOKING_TIME"));
                    entity.setSTATUS_DISPLAY(actObject.getString("STATUS_DISPLAY"));
                    entity.setVIEW_TIME(actObject.getString("VIEW_TIME"));
                    items.add(entity);
                }
                // The "info" value is read as text and parsed again. For example,
                // {"AMOUNT":"30.00","COUNT":"4"} sets Amount to "30.00" and Count to "4".
                if (!jsonObj.isNull("info")) {
                    JSONObject subOjbect = NBSJSONObjectInstrumentation.init( jsonObj.getString("info"));
                    Amount = subOjbect.getString("AMOUNT");
                    Count = subOjbect.getString("COUNT");
                }
            } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("200")) {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init( jsonObj.getString("data"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject actObject = (JSONObject) jsonArray.opt(i);
                    TaskWorkOrderEntity entity = new TaskWorkOrderEntity();
                    // Each has check lets an element omit any key without failing the whole list.
                    if (actObject.has("id")) {
                        entity.setID(actObject.getString("id"));
                    }
                    if (actObject.has("workNo")) {
                        entity.setWORK_NO(actObject.getString("workNo"));
                    }
                    if (actObject.has("sendDate")) {
                        entity.setSEND_DATE(actObject.getString("sendDate"));
                    }
                    if (actObject.has("amount")) {
                        entity.setAMOUNT(actObject.getString("amount"));
                    }
                    if (actObject.has("orderSn")) {
                        entity.setORDER_SN(actObject.getString("orderSn"));
                    }
                    if (actObject.has("itemCount")) {
                        entity.setITEM_COUNT(actObject.getString("itemCount"));
                    }
                    if (actObject.has("cusName")) {
                        entity.setCUS_NAME(actObject.getString("cusName"));
                    }
                    if (actObject.has("cusPhone")) {
                        entity.setCUS_PHONE(actObject.getString("cusPhone"));
                    }
                    if (actObject.has("cusAddress")) {
                        entity.setCUS_ADDRESS(actObject.getString("cusAddress"));
                    }
                    if (actObject.has("completeDate")) {
                        entity.setCOMPLETE_DATE(actObject.getString("completeDate"));
                    }
                    if (actObject.has("bookingTime")) {
                        entity.setBOOKING_TIME(actObject.getString("bookingTime"));
                    }
                    if (actObject.has("statusDisplay")) {
                        entity.setSTATUS_DISPLAY(actObject.getString("statusDisplay"));
                    }
                    if (actObject.has("viewTime")) {
                        entity.setVIEW_TIME(actObject.getString("viewTime"));
                    }
                    items.add(entity);
                }
            } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("500")) {
                UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
            } else {
                UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
            }
            // Runs for every branch that did not throw, so the toast branches hand over an empty
            // list.
            onPushDataListener.onPushDataEvent(items);
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }

}
