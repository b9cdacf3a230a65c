/*
 * Fetches banners with the fixed wsGetBanner method and pushes them as a list of BannerEntity
 * objects to the inherited OnPushDataListener. On errCode "0" every element of the "data" array
 * becomes one entity. On any other errCode, errMsg is toasted and an empty list is pushed.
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
import com.priredor.entity.BannerEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BannerHandler extends BaseHandler {

    public BannerHandler(Context context, List<NameValuePair> params) {
        super(context, App.WsMethod.wsGetBanner, params);
        Context = context;
        Params = params;
    }


    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        // Uses the same hint text and empty city as the other handlers here, not the inherited
        // hintInfo.
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void onStart(Message msg) {
        try {
            List<BannerEntity> list = new ArrayList<>();
            JSONObject objData = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (objData.getString("errCode").equals("0")) {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(objData.getString("data"));
                // Image paths are relative, so the server address with every "App/" removed is put
                // in front: a server of "S/App/" and a PIC_URL of "b.png" give "S/b.png".
                String url = App.getServer(Context).replace("App/", "");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = (JSONObject) jsonArray.opt(i);
                    BannerEntity pda = new BannerEntity();
                    // All five fields are required; a missing one throws JSONException, which is
                    // toasted, and no list is pushed.
                    pda.setFID(json.getString("FID"));
                    pda.setLINK_URL(json.getString("LINK_URL"));
                    pda.setBANNER_TYPE(json.getString("BANNER_TYPE"));
                    pda.setPIC_URL(url + json.getString("PIC_URL"));
                    pda.setNAME(json.getString("NAME"));
                    list.add(pda);
                }
            } else {
                UIHelper.shoToastMessage(Context, objData.getString("errMsg"));
            }
            // Pushed on both branches, so an empty list also signals a failed request.
            onPushDataListener.onPushDataEvent(list);

        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
