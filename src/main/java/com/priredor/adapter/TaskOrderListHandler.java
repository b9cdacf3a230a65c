/*
 * Turns a JSON order-list reply into OrderBean objects and passes them to a listener. Start posts
 * Method with Params through an HttpPostThread built around this handler. onStart parses msg.obj
 * as JSON and reads returnCode as a string. On "200" each element of "data" becomes one OrderBean.
 * On "500" or "400" the reply's "info" text is toasted. After any reply that parses, the listener
 * gets the list, which is empty unless the code was "200"; a JSONException shows its message
 * instead and skips the listener.
 */
package com.priredor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.OrderBean;
import com.priredor.handler.BaseHandler;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TaskOrderListHandler extends BaseHandler {

    public String Amount = "0.00";
    public String Count = "0";

    /**
     * Passes the arguments to BaseHandler and also stores the context and parameters in the
     * inherited Context and Params fields, which Start reads.
     */
    public TaskOrderListHandler(Context context, App.WsMethod method, List<NameValuePair> nvps) {
        super(context, method, nvps);
        this.Context = context;
        this.Params = nvps;
    }

    @Override
    public void Start() {
        // The handler hands itself to the thread. The empty string and 0 are passed through as
        // given, and the get_date_info resource text is the last string argument.
        HttpPostThread httpPost = new HttpPostThread(this);
        httpPost.doStart(Context, Method, Params, "",
                Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onStart(Message msg) {
        try {
            List<OrderBean> list = new ArrayList<OrderBean>();
            // Parses the string form of msg.obj. Malformed text throws JSONException, which the
            // catch below turns into a toast.
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // isNull is checked before getString, so a missing or null returnCode matches no
            // branch and an empty list reaches the listener. The codes are compared as strings, so
            // a numeric 200 in the JSON still matches "200".
            if (!jsonObj.isNull("returnCode")
                    && jsonObj.getString("returnCode").equals("200")) {
                JSONArray jsonArray = jsonObj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jso = (JSONObject) jsonArray.get(i);
                    OrderBean en = new OrderBean();
                    // Each field is copied only when its key is present, so an absent key leaves
                    // the bean's own default value.
                    if (jso.has("id"))
                        en.setId(jso.getString("id"));
                    if (jso.has("workNo"))
                        en.setWorkNo(jso.getString("workNo"));
                    if (jso.has("sendDate"))
                        en.setSendDate(jso.getString("sendDate"));
                    if (jso.has("amount"))
                        en.setAmount(jso.getString("amount"));
                    if (jso.has("itemCount"))
                        en.setItemCount(jso.getString("itemCount"));
                    if (jso.has("cusName"))
                        en.setCusName(jso.getString("cusName"));
                    if (jso.has("cusPhone"))
                        en.setCusPhone(jso.getString("cusPhone"));
                    if (jso.has("cusAddress"))
                        en.setCusAddress(jso.getString("cusAddress"));
                    if (jso.has("completeDate")) {
                        // A completeDate that is empty is stored as the empty string; any other
                        // value is stored as received.
                        if (TextUtils.isEmpty(jso.getString("completeDate")) || "".equals(jso.getString("completeDate")))
                            en.setCompleteDate("");
                        else
                            en.setCompleteDate(jso.getString("completeDate"));
                    }
                    if (jso.has("statusDisplay"))
                        en.setStatusDisplay(jso.getString("statusDisplay"));
                    if (jso.has("viewTime"))
                        en.setViewTime(jso.getString("viewTime"));
                    if (jso.has("acceptStation"))
                        en.setAcceptStation(jso.getString("acceptStation"));

                    // Orders keep the same sequence as the "data" array.
                    list.add(en);
                }
            } else if (!jsonObj.isNull("returnCode")
                    && jsonObj.getString("returnCode").equals("500")) {
                // For both "500" and "400", a missing "info" key throws JSONException, so the
                // toast shows that error and the listener is not called.
                UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
            } else if (!jsonObj.isNull("returnCode")
                    && jsonObj.getString("returnCode").equals("400")) {
                UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
            }
            // Runs for every returnCode, including unlisted ones, so the caller always gets a list
            // once parsing succeeds.
            onPushDataListener.onPushDataEvent(list);
        } catch (JSONException err) {
            UIHelper.shoToastMessage(Context, err.getMessage());
        }
    }
}
