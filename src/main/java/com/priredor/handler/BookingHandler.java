/*
 * Sends a caller-chosen request and pushes the whole parsed reply, wrapped in a one-element list,
 * to the inherited OnPushDataListener. Unlike BaseHandler.onStart, it does not inspect errCode or
 * returnCode, so failure replies reach the listener too, with no error toast.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.tool.UIHelper;
import com.priredor.view.photospicker.polites.HttpPostThread;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约上门
 */
@NBSInstrumented
public class BookingHandler extends BaseHandler {

    public BookingHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
        Context = context;
        Params = params;
    }


    @Override
    public void Start() {
        // Uses the HttpPostThread from com.priredor.view.photospicker.polites, not com.priredor.net
        // like the other handlers.
        HttpPostThread httpPostThread = new HttpPostThread(this);
        // The hint is the get_date_info text and the city is empty.
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onStart(Message msg) {
        try {
            // Typed as Object so that the listener receives the JSONObject itself.
            List<Object> list = new ArrayList<>();
            JSONObject objData = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (objData != null) {
                list.add(objData);
            } else {
                UIHelper.shoToastMessage(Context, objData.getString("errMsg"));
            }
            onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            // Text that does not parse as a JSON object is toasted here, and nothing is pushed.
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }

}
