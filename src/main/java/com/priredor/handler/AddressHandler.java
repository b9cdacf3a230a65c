/*
 * Sends one request and reports only the integer "returnCode" of the JSON reply to a
 * ReturnCodeListener. Start hands the request to HttpPostThread with this handler as the target,
 * and BaseHandler.handleMessage later routes the reply to onStart, so the listener must be set
 * before then.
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

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 获取地址
 */
@NBSInstrumented
public class AddressHandler extends BaseHandler {

    protected ReturnCodeListener returnCodeListener;

    public AddressHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
        Context = context;
        Method = method;
        Params = params;
    }


    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    public void onStart(Message msg) {
        // Base parsing runs first and may toast or push the whole reply to an OnPushDataListener
        // before the code is read here.
        super.onStart(msg);
        try {
            // Stays 0 when msg.what is not 0; a reply of {"returnCode":200} gives 200.
            int returnCode = 0;
            if (msg.what == 0) {
                String result = msg.obj.toString();
                JSONObject objData = NBSJSONObjectInstrumentation.init(result);
                returnCode = objData.getInt("returnCode");
            } else {
                UIHelper.shoToastMessage(Context, "获取数据异常");
            }
            returnCodeListener.returnCode(returnCode);
        } catch (Exception e) {
            // Text that fails to parse or lacks "returnCode" ends here, and the listener is not
            // called.
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }


    /**
     * 获取服务器状态代码
     */
    public interface ReturnCodeListener {
        void returnCode(Integer returnCode);
    }

    public void setOnReturnCodeListener(ReturnCodeListener returnCodeListener) {
        this.returnCodeListener = returnCodeListener;
    }
}
