/*
 * Loads settlement details from the wsGetSettleDetail method: a list of schedule entries plus
 * totals. onStart parses the reply in msg.obj and maps each result entry to a SettleEntity. It
 * then copies AMOUNT and COUNT from info into the public Amount and Count fields and pushes the
 * list to onPushDataListener.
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
import com.priredor.entity.SettleEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SettleHandler extends BaseHandler {
    /**
     * Callers read these totals. They start at these defaults and change only on a successful
     * reply, so an error leaves the previous values.
     */
    public String Amount = "0.00";
    public String Count = "0";

    public SettleHandler(Context context, List<NameValuePair> params) {
        super(context, App.WsMethod.wsGetSettleDetail, params);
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
            List<SettleEntity> list = new ArrayList<>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (jsonObj.getString("errCode").equals("0")) {
                JSONArray jsons = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject json = (JSONObject) jsons.opt(i);
                    SettleEntity entity = new SettleEntity();
                    // A single missing key in any element throws, and the listener never runs.
                    entity.setId(json.getString("ID"));
                    entity.setScheduleCode(json.getString("SCHEDULE_CODE"));
                    entity.setScheduleDate(json.getString("SCHEDULE_DATE"));
                    entity.setFee(json.getString("FEE"));
                    entity.setCount(json.getString("ORDER_COUNT"));
                    list.add(entity);
                }
                // The totals are set before the listener call, so code inside onPushDataEvent
                // already sees the new Amount and Count. If info is missing, the throw also skips
                // the listener, even though every entry was mapped.
                JSONObject json2 = NBSJSONObjectInstrumentation.init(jsonObj.getString("info"));
                this.Amount = json2.getString("AMOUNT");
                this.Count = json2.getString("COUNT");
            } else {
                // Error path: errMsg is toasted, and the listener gets an empty list while Amount
                // and Count keep their old values.
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("errMsg"));
            }
            this.onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
