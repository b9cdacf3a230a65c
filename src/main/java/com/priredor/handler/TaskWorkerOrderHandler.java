/*
 * Fetches a list of work orders and turns the JSON reply into TaskWorkOrderEntity objects for the
 * registered listener. Start hands the request to HttpPostThread along with this handler, and
 * onStart parses the reply text. Two reply shapes are read. One has errCode and result with
 * upper-case keys. The other has returnCode and data with camel-case keys and extra fields. Count
 * and Amount are public totals left on the handler for the caller to read after parsing.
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
public class TaskWorkerOrderHandler extends BaseHandler {

    /**
     * Number of orders in the last errCode-shaped result; the returnCode branch leaves it
     * unchanged.
     */
    public int Count;
    /**
     * Running total of AMOUNT over errCode-shaped results. It is never reset, so a second onStart
     * on the same handler adds to the earlier total.
     */
    public double Amount = 0d;

    public TaskWorkerOrderHandler(Context context, App.WsMethod Method,
                                  List<NameValuePair> Params) {
        super(context, Method, Params);
        Context = context;
        this.Params = Params;
    }

    @Override
    public void Start() {
        HttpPostThread ht = new HttpPostThread(this);
        // Passes an empty city string, the get_date_info text and 0 along with the method and
        // params.
        ht.doStart(Context, Method, Params, "",
                Context.getResources().getString(R.string.get_date_info),
                0);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onStart(Message msg) {
        try {
            List<TaskWorkOrderEntity> tasklist = new ArrayList<TaskWorkOrderEntity>();
            JSONObject json = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // errCode must be present and equal to the text "0"; any other errCode value falls
            // through to the returnCode checks.
            if ((!json.isNull("errCode")) && json.getString("errCode").equals("0")) {
                // getString gives "null" both for a JSON null and for that literal string, so
                // either one skips parsing and an empty list is pushed.
                if (!json.getString("result").equals("null")) {
                    JSONArray array = NBSJSONArrayInstrumentation.init(json.getString("result"));
                    Count = array.length();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectdetail = (JSONObject) array.opt(i);
                        TaskWorkOrderEntity workOrder = new TaskWorkOrderEntity();
                        workOrder.setWORK_NO(objectdetail.getString("WORK_NO"));
                        workOrder.setSEND_DATE(objectdetail
                                .getString("SEND_DATE"));
                        workOrder.setAMOUNT(objectdetail.getString("AMOUNT"));
                        workOrder.setITEM_COUNT(objectdetail
                                .getString("ITEM_COUNT"));
                        workOrder.setCUS_NAME(objectdetail.getString("CUS_NAME"));
                        workOrder.setCUS_PHONE(objectdetail
                                .getString("CUS_PHONE"));
                        workOrder.setCUS_ADDRESS(objectdetail
                                .getString("CUS_ADDRESS"));
                        workOrder.setBOOKING_TIME(objectdetail
                                .getString("BOOKING_TIME"));
                        // getDouble also accepts numeric text, so AMOUNT values "12.5" and "30"
                        // add 42.5 to Amount.
                        this.Amount += objectdetail.getDouble("AMOUNT");
                        tasklist.add(workOrder);
                    }
                }
            } else if (!json.isNull("returnCode") && json.getString("returnCode").equals("200")) {
                if (!json.getString("data").equals("null")) {
                    JSONArray array = NBSJSONArrayInstrumentation.init(json.getString("data"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objectdetail = (JSONObject) array.opt(i);
                        TaskWorkOrderEntity workOrder = new TaskWorkOrderEntity();
                        workOrder.setID(objectdetail.getString("id"));
                        workOrder.setWORK_NO(objectdetail.getString("workNo"));
                        workOrder.setSEND_DATE(objectdetail.getString("sendDate"));
                        workOrder.setAMOUNT(objectdetail.getString("amount"));
                        workOrder.setORDER_SN(objectdetail.getString("orderSn"));
                        workOrder.setITEM_COUNT(objectdetail.getString("itemCount"));
                        workOrder.setCUS_NAME(objectdetail.getString("cusName"));
                        workOrder.setCUS_PHONE(objectdetail.getString("cusPhone"));
                        workOrder.setCUS_ADDRESS(objectdetail.getString("cusAddress"));
                        workOrder.setCOMPLETE_DATE(objectdetail.getString("completeDate"));
                        workOrder.setBOOKING_TIME(objectdetail.getString("bookingTime"));
                        workOrder.setSTATUS_DISPLAY(objectdetail.getString("statusDisplay"));
                        workOrder.setVIEW_TIME(objectdetail.getString("viewTime"));
                        workOrder.setLEADERID(objectdetail.getString("leaderId"));

                        tasklist.add(workOrder);
                    }
                }
            }else if((!json.isNull("returnCode")) && json.getString("returnCode").equals("500")){
                // A 500 reply shows the server's info text; the listener still gets an empty list
                // below.
                UIHelper.shoToastMessage(Context, json.getString("info"));
            }else {
                // Any other shape shows errMsg. If errMsg is absent, getString throws, the catch
                // shows that exception message instead, and nothing is pushed.
                UIHelper.shoToastMessage(Context, json.getString("errMsg"));
            }
            // Reached for every shape that did not throw, so listeners must treat an empty list as
            // a failed or empty fetch.
            onPushDataListener.onPushDataEvent(tasklist);
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
