/*
 * Loads the organization list from the wsGetOrganizeList web method and turns it into
 * CategoryEntity items for a listener. Start hands this handler, its method and its params to an
 * HttpPostThread. onStart parses the JSON text in msg.obj, maps each entry of result to an entity
 * and pushes the list to onPushDataListener. That listener must be set before onStart runs.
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
import com.priredor.entity.CategoryEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OrganizeHandler extends BaseHandler {
    /**
     * The web method is fixed here, so callers only supply the request parameters.
     */
    public OrganizeHandler(Context context, List<NameValuePair> params) {
        super(context, App.WsMethod.wsGetOrganizeList, params);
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
            List<CategoryEntity> list = new ArrayList<>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // On a non-zero errCode the toast shows errMsg, and the listener still receives an
            // empty list.
            if (jsonObj.getString("errCode").equals("0")) {
                JSONArray jsons = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                for (int i = 0; i < jsons.length(); i++) {
                    // Each array element must be an object; FID becomes the id and NAME the
                    // category name. A missing key throws JSONException, which drops the whole
                    // list.
                    JSONObject json = (JSONObject) jsons.opt(i);
                    CategoryEntity entity = new CategoryEntity();
                    entity.setId(json.getString("FID"));
                    entity.setCategoryName(json.getString("NAME"));
                    list.add(entity);
                }
            } else {
                UIHelper.shoToastMessage(this.Context, jsonObj.getString("errMsg"));
            }
            this.onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            // A parse failure toasts the exception message and skips the listener, so the entries
            // mapped so far are discarded.
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
