/*
 * Loads a list of leader work orders. Start posts the request through an HttpPostThread, and
 * onStart decodes the reply's data array into LeaderWorkOrderEntity objects. Every reply, good or
 * bad, ends with one call to the registered LeaderWorkOrderListener, which gets an empty list when
 * nothing could be decoded. Every failure except an empty result also shows a toast.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.LeaderWorkOrderEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class LeaderWorkOrderHandler extends BaseHandler{
    /**
     * Set through setOnLeaderWorkOrderListener before Start; onStart calls it once per reply.
     */
    private LeaderWorkOrderListener leaderWorkOrderListener;

    public LeaderWorkOrderHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
    }
    @Override
    public void Start() {
        HttpPostThread thread = new HttpPostThread(this);
        thread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    public void onStart(Message msg) {
        // This default stays in place on every failure path and when data is an empty array.
        List<LeaderWorkOrderEntity> datas = new ArrayList<>();
        try {
            switch (msg.what) {
                case 0:
                    JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
                    // A missing or null returnCode is treated as a failed fetch.
                    if (!jsonObj.isNull("returnCode")) {
                        if (jsonObj.getInt("returnCode") == 200) {
                            // getJSONArray throws if data is absent or is not an array, which
                            // lands in the catch below and toasts the exception text.
                            JSONArray data = jsonObj.getJSONArray("data");
                            // An empty array is a valid answer: there is no toast, and the
                            // listener gets the empty list.
                            if (data != null && data.length() != 0) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic element type
                                // at runtime, so Gson builds LeaderWorkOrderEntity objects instead
                                // of plain maps.
                                Type type = new TypeToken<List<LeaderWorkOrderEntity>>() {
                                }.getType();
                                // Gson reads text here, so the array is serialised back to JSON
                                // before it is decoded.
                                String json = NBSJSONArrayInstrumentation.toString(data);
                                datas = (List<LeaderWorkOrderEntity>) NBSGsonInstrumentation.fromJson(gson, json, type);
                            }
                        } else {
                            UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
                        }
                    } else {
                        UIHelper.shoToastMessage(Context, "获取数据异常");
                    }
                    break;
                default:
                    UIHelper.shoToastMessage(Context, "获取数据异常");
                    break;
            }
        } catch (Exception e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
        // The listener call is outside the try, so it also runs after an exception, with the empty
        // list.
        this.leaderWorkOrderListener.workOrders(datas);
    }
    public interface LeaderWorkOrderListener
    {
        public void workOrders(List<LeaderWorkOrderEntity> orders);
    }

    public void setOnLeaderWorkOrderListener(LeaderWorkOrderListener leaderWorkOrderListener) {
        this.leaderWorkOrderListener = leaderWorkOrderListener;
    }
}
