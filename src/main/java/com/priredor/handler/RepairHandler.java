/*
 * Fetches repair records for a web method chosen by the caller and delivers them as RepairEntity
 * objects. Start passes the method and params to an HttpPostThread. onStart parses the JSON text
 * in msg.obj, walks data.datalist, copies each record's fields into an entity and hands the list
 * to onPushDataListener, which must already be set. Of the mapped keys, only Evaluate is optional.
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
import com.priredor.entity.RepairEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RepairHandler extends BaseHandler {
    /**
     * The method is not fixed, so this parsing serves any web method whose reply has the
     * data.datalist shape.
     */
    public RepairHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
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
            List<RepairEntity> list = new ArrayList<>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (jsonObj.getString("errCode").equals("0")) {
                // The list sits two levels deep, and each level is read as text and parsed again.
                // For a reply with errCode "0" and a data object holding datalist, data is parsed
                // to an object first, then its datalist is parsed to the array.
                JSONArray jsons = NBSJSONArrayInstrumentation.init(NBSJSONObjectInstrumentation.init(jsonObj.getString("data")).getString("datalist"));
                for (int i = 0; i < jsons.length(); i++) {
                    JSONObject json = (JSONObject) jsons.opt(i);
                    RepairEntity entity = new RepairEntity();
                    // Every key from ID through CategoryID is required. If any one is missing in
                    // any record, getString throws and no record reaches the listener.
                    entity.setId(json.getString("ID"));
                    entity.setAddDate(json.getString("AddDate"));
                    entity.setContents(json.getString("Contents"));
                    entity.setStatus(json.getString("Status"));
                    entity.setPicUrl(json.getString("PicUrl"));
                    entity.setRepairClass(json.getString("RepairClass"));
                    entity.setPutRepairID(json.getString("PutRepairID"));
                    entity.setRepairManID(json.getString("RepairManID"));
                    entity.setFeedBack(json.getString("FeedBack"));
                    entity.setResidenceID(json.getString("ResidenceID"));
                    entity.setRepairDate(json.getString("RepairDate"));
                    entity.setWantRepairDate(json.getString("WantRepairDate"));
                    entity.setCategoryID(json.getString("CategoryID"));
                    // isNull is true for an absent key as well as for a JSON null. A record
                    // without Evaluate therefore keeps the entity's default instead of aborting
                    // the parse.
                    if (!json.isNull("Evaluate")) {
                        entity.setEvaluate(json.getString("Evaluate"));
                    }
                    list.add(entity);
                }
            } else {
                // Failure path: errMsg is toasted, and the listener still gets the empty list.
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("errMsg"));
            }
            this.onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            // Any JSONException, including one raised partway through the loop, discards the
            // partly built list and skips the listener.
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
