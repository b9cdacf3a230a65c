/*
 * Runs a request for a web method chosen by the caller and passes the raw reply to the listener
 * without mapping it. Start hands the call to an HttpPostThread. onStart parses msg.obj and, only
 * when errCode is 0, wraps the whole JSON object in a one-element list.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SearchHandler extends BaseHandler {
    public SearchHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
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
    public void onStart(Message msg) {
        try {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // A reply with no errCode, or with errCode set to JSON null, is ignored silently:
            // there is no toast and no listener call. A non-zero code is handled the same way.
            if (jsonObj != null && !jsonObj.isNull("errCode")) {
                int errCode = jsonObj.getInt("errCode");
                if (errCode == 0) {
                    // The listener receives a list of size one holding the entire response, so it
                    // must read the fields it needs itself.
                    ArrayList<JSONObject> list = new ArrayList<>();
                    list.add(jsonObj);
                    if (this.onPushDataListener != null) {
                        this.onPushDataListener.onPushDataEvent(list);
                    }
                }
            }
        } catch (JSONException e) {
            UIHelper.shoToastMessage(this.Context, e.getMessage());
        }
    }
}
