/*
 * Fetches the workers a leader can pick from. Start sends the POST through an HttpPostThread, and
 * onStart decodes the reply's data array with Gson into WorkerSelectEntity items. The
 * LeaderWorkerListener set through setOnLeaderWorkerListener receives one list per reply. That
 * list is empty whenever the reply was rejected, malformed or carried no rows, and only rejected
 * or malformed replies also toast.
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
import com.priredor.entity.WorkerSelectEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class LeaderWorkerList extends BaseHandler {
    /**
     * Receives the decoded workers. It must be assigned before the reply arrives, because onStart
     * calls it unconditionally.
     */
    private LeaderWorkerListener leaderWorkerListener;

    public LeaderWorkerList(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
    }

    @Override
    public void Start() {
        HttpPostThread thread = new HttpPostThread(this);
        thread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    public void onStart(Message msg) {

        // This is the answer for every failure, and also for a successful reply with no rows.
        List<WorkerSelectEntity> datas = new ArrayList<WorkerSelectEntity>();
        try {
            switch (msg.what) {
                case 0:
                    JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
                    // Only a present returnCode of 200 is decoded. For example,
                    // {returnCode:403,info:x} toasts x and yields an empty list.
                    if (!jsonObj.isNull("returnCode")) {
                        if (jsonObj.getInt("returnCode") == 200) {
                            // This throws JSONException if data is missing or not an array; the
                            // catch then toasts the message.
                            JSONArray data = jsonObj.getJSONArray("data");
                            if (data != null && data.length() != 0) {
                                Gson gson = new Gson();
                                // The TypeToken subclass carries List<WorkerSelectEntity> into
                                // Gson, so each element becomes a WorkerSelectEntity rather than a
                                // generic map.
                                Type type = new TypeToken<List<WorkerSelectEntity>>() {
                                }.getType();
                                String json = NBSJSONArrayInstrumentation.toString(data);
                                // The cast is unchecked because Gson returns Object when it is
                                // given a runtime Type.
                                datas = (List<WorkerSelectEntity>) NBSGsonInstrumentation.fromJson(gson, json, type);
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
        // Placed after the catch so a parse error still produces a callback.
        this.leaderWorkerListener.workers(datas);
    }


    public interface LeaderWorkerListener {
        public void workers(List<WorkerSelectEntity> workerList);
    }

    public void setOnLeaderWorkerListener(LeaderWorkerListener leaderWorkerListener) {
        this.leaderWorkerListener = leaderWorkerListener;
    }


}
