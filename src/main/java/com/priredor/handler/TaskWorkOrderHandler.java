/*
 * Parses a work-order list reply into TaskWorkOrderEntity objects and passes them to the inherited
 * onPushDataListener. Start gives this handler and the inherited Context, Method and Params to an
 * HttpPostThread, and onStart reads the JSON text from a Message's obj. An errCode of "0" leads to
 * a "result" array with required fields plus totals from "info". A returnCode of "200" leads to a
 * "data" array where every field is optional. Any other reply only shows a toast. Amount and Count
 * are public and keep their values between calls.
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
public class TaskWorkOrderHandler extends BaseHandler {

    /**
     * Totals taken from the reply's "info" object. The defaults "0.00" and "0" stay until an
     * errCode "0" reply carries a non-null "info", and later replies without "info" leave the last
     * values in place.
     */
    public String Amount = "0.00";
    public String Count = "0";

    /**
     * Stores the context and parameter list again on the inherited fields that Start reads.
     */
    public TaskWorkOrderHandler(Context context, App.WsMethod wsMethod, List<NameValuePair> params) {
        super(context, wsMethod, params);
        Context = context;
        Params = params;
    }

    @Override
    public void Start() {
        // Every call creates and starts a new thread object bound to this handler, using whatever
        // Params holds at that moment.
        HttpPostThread httpPostThread = new HttpPostThread(this);
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }


    /**
     * Any JSONException, from bad JSON or from a required key that is absent, ends parsing, shows
     * the exception text, and skips the listener call.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onStart(Message msg) {
        try {
            // The list is created before the status checks, so the 500 and error branches still
            // hand the listener an empty list.
            List<TaskWorkOrderEntity> items = new ArrayList<TaskWorkOrderEntity>();
            // An empty reply body returns without a toast and without calling the listener.
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
                // isNull is true for an absent key or a JSON null, so getString runs only on a
                // present value. getString turns a numeric 0 into "0", so "errCode":0 and
                // "errCode":"0" both match. errCode is tested first, so a reply with errCode "0"
                // never reaches the returnCode branches.
                if (!jsonObj.isNull("errCode") && jsonObj.getString("errCode").equals("0")) {
                    // Reading "result" as text and parsing it again accepts either a nested array
                    // or a string holding array JSON.
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject actObject = (JSONObject) jsonArray.opt(i);
                        TaskWorkOrderEntity entity = new TaskWorkOrderEntity();
                        // These thirteen keys use getString, which throws when a key is absent, so
                        // one incomplete element discards the whole list.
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
                        // RESERVATION_TIME falls back to "" and STATUS_CODE falls back to "25", so
                        // this branch sets both on every entity.
                        if (actObject.has("RESERVATION_TIME")) {
                            entity.setRESERVATION_TIME(actObject.getString("RESERVATION_TIME"));
                        } else {
                            entity.setRESERVATION_TIME("");
                        }
                        if (actObject.has("STATUS_CODE")) {
                            entity.setSTATUS_CODE(actObject.getString("STATUS_CODE"));
                        } else {
                            entity.setSTATUS_CODE("25");
                        }
                        // These three keys are set only when present; otherwise the entity keeps
                        // its own initial values.
                        if (actObject.has("BOOKING_TIME_DURING")) {
                            entity.setBOOKING_TIME_DURING(actObject.getString("BOOKING_TIME_DURING"));
                        }

                        if (actObject.has("ORDER_TYPE")) {
                            entity.setORDER_TYPE(actObject.getString("ORDER_TYPE"));
                        }
                        if (actObject.has("DELIVERY_STATUS")) {
                            entity.setDELIVERY_STATUS(actObject.getString("DELIVERY_STATUS"));
                        }
                        if (actObject.has("DELIVERY_TIME")) {
                            entity.setDELIVERY_TIME(actObject.getString("DELIVERY_TIME"));
                        }
                        items.add(entity);
                    }
                    // Only this branch updates the totals. For example,
                    // "info":{"AMOUNT":"12.50","COUNT":"3"} sets Amount to "12.50" and Count to
                    // "3". If AMOUNT or COUNT is absent, getString throws after the list is built,
                    // so the listener is skipped.
                    if (!jsonObj.isNull("info")) {
                        JSONObject subOjbect = NBSJSONObjectInstrumentation.init(jsonObj.getString("info"));
                        Amount = subOjbect.getString("AMOUNT");
                        Count = subOjbect.getString("COUNT");
                    }
                } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("200")) {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject actObject = (JSONObject) jsonArray.opt(i);
                        TaskWorkOrderEntity entity = new TaskWorkOrderEntity();
                        if (actObject.has("ID")) {
                            entity.setID(actObject.getString("ID"));
                        }
                        if (actObject.has("WORK_NO")) {
                            entity.setWORK_NO(actObject.getString("WORK_NO"));
                        }
                        if (actObject.has("SEND_DATE")) {
                            entity.setSEND_DATE(actObject.getString("SEND_DATE"));
                        }
                        if (actObject.has("AMOUNT")) {
                            entity.setAMOUNT(actObject.getString("AMOUNT"));
                        }
                        if (actObject.has("ORDER_SN")) {
                            entity.setORDER_SN(actObject.getString("ORDER_SN"));
                        }
                        if (actObject.has("ITEM_COUNT")) {
                            entity.setITEM_COUNT(actObject.getString("ITEM_COUNT"));
                        }
                        if (actObject.has("CUS_NAME")) {
                            entity.setCUS_NAME(actObject.getString("CUS_NAME"));
                        }
                        if (actObject.has("CUS_PHONE")) {
                            entity.setCUS_PHONE(actObject.getString("CUS_PHONE"));
                        }
                        if (actObject.has("CUS_ADDRESS")) {
                            entity.setCUS_ADDRESS(actObject.getString("CUS_ADDRESS"));
                        }
                        if (actObject.has("COMPLETE_DATE")) {
                            entity.setCOMPLETE_DATE(actObject.getString("COMPLETE_DATE"));
                        }
                        if (actObject.has("BOOKING_TIME")) {
                            entity.setBOOKING_TIME(actObject.getString("BOOKING_TIME"));
                        }
                        if (actObject.has("STATUS_DISPLAY")) {
                            entity.setSTATUS_DISPLAY(actObject.getString("STATUS_DISPLAY"));
                        }
                        if (actObject.has("VIEW_TIME")) {
                            entity.setVIEW_TIME(actObject.getString("VIEW_TIME"));
                        }
                        // Only this branch fills ACCEPT__STATION, with a fixed placeholder text
                        // when the key is absent.
                        if (actObject.has("ACCEPT__STATION")) {
                            entity.setACCEPT__STATION(actObject.getString("ACCEPT__STATION"));
                        } else {
                            entity.setACCEPT__STATION("暂无物流信息");
                        }
                        if (actObject.has("RESERVATION_TIME")) {
                            entity.setRESERVATION_TIME(actObject.getString("RESERVATION_TIME"));
                        } else {
                            entity.setRESERVATION_TIME("");
                        }
                        if (actObject.has("STATUS_CODE")) {
                            entity.setSTATUS_CODE(actObject.getString("STATUS_CODE"));
                        } else {
                            entity.setSTATUS_CODE("25");
                        }
                        if (actObject.has("ORDER_TYPE")) {
                            entity.setORDER_TYPE(actObject.getString("ORDER_TYPE"));
                        }
                        if (actObject.has("DELIVERY_STATUS")) {
                            entity.setDELIVERY_STATUS(actObject.getString("DELIVERY_STATUS"));
                        }
                        if (actObject.has("DELIVERY_TIME")) {
                            entity.setDELIVERY_TIME(actObject.getString("DELIVERY_TIME"));
                        }
                        items.add(entity);
                    }
                } else if (!jsonObj.isNull("returnCode") && jsonObj.getString("returnCode").equals("500")) {
                    UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
                } else {
                    UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
                }
                // Runs after every branch that did not throw, including both toast branches, so
                // the listener has to accept an empty list.
                onPushDataListener.onPushDataEvent(items);
            }
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
