/*
 * Fetches one leader work-order detail. Start posts the request on an HttpPostThread with this
 * handler as its target, and onStart turns the reply Message into a LeaderWorkOrderDetail for the
 * registered listener. The listener is called once for every reply, on success and failure alike,
 * so it must be set through setOnLeaderWorkOrderDetailListener before the reply comes in. Failures
 * also raise a toast.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.LeaderWorkOrderDetail;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@NBSInstrumented
public class LeaderWorkOrderDetailHandler extends BaseHandler {
    /**
     * onStart calls this after every reply, so it has to be assigned before Start.
     */
    private LeaderWorkOrderDetailHandler.LeaderWorkOrderDetailListener leaderWorkOrderDetailListener;

    public LeaderWorkOrderDetailHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
    }

    @Override
    public void Start() {
        HttpPostThread thread = new HttpPostThread(this);
        // The thread gets the inherited Context, Method and Params, plus a string resource for the
        // request.
        thread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    public void onStart(Message msg) {
        // The result starts as an empty detail, so the listener receives this object on every
        // error path, exceptions included.
        LeaderWorkOrderDetail leaderWorkOrderDetail  = new LeaderWorkOrderDetail();
        try {
            // Only what 0 is parsed; any other value just toasts a fixed error text.
            switch (msg.what) {
                case 0:
                    JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
                    if (!jsonObj.isNull("returnCode")) {
                        if (jsonObj.getInt("returnCode") == 200) {
                            // org.json's getString renders a JSON null as the text null, so this
                            // check also catches a null data field. For example,
                            // {returnCode:200,data:null,info:x} toasts x and keeps the empty
                            // detail.
                            if(!jsonObj.getString("data").equals("null")) {
                                Gson gson = new Gson();
                                // Gson fills LeaderWorkOrderDetail from the text of the data
                                // object, matching by field name.
                                leaderWorkOrderDetail = NBSGsonInstrumentation.fromJson(gson, jsonObj.getString("data"), LeaderWorkOrderDetail.class);
                            } else {
                                UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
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
            // A missing data or info key, a non-numeric returnCode or unparsable JSON ends up
            // here, and the exception text is shown as is.
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
        // This call sits after the try/catch, so the listener hears back even when parsing failed.
        this.leaderWorkOrderDetailListener.workOrderDetail(leaderWorkOrderDetail);
    }

    public interface LeaderWorkOrderDetailListener {
        public void workOrderDetail(LeaderWorkOrderDetail leaderWorkOrderDetail);
    }

    public void setOnLeaderWorkOrderDetailListener(LeaderWorkOrderDetailListener leaderWorkOrderDetailListener) {
        this.leaderWorkOrderDetailListener = leaderWorkOrderDetailListener;
    }
}
