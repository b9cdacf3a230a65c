/*
 * Base Android Handler for one web-service call. It stores the request (method, parameters,
 * optional city), hands it to HttpPostThread, and receives the reply as a Message on the thread
 * whose Looper it was created on. handleMessage sends msg.what 0 to onStart and toasts a generic
 * error for any other value. onStart parses the reply text as JSON and, depending on errCode or
 * returnCode, either toasts a message or pushes the whole object, wrapped in a one-element list,
 * to the OnPushDataListener. Subclasses override Start and onStart to change the hint and to build
 * typed lists.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class BaseHandler extends Handler {
    protected List<NameValuePair> Params = null;
    protected Context Context;
    protected App.WsMethod Method;
    /**
     * Receives the parsed results. It is raw-typed, so each handler decides what element type its
     * lists carry, and the listener must expect that type.
     */
    protected OnPushDataListener onPushDataListener;
    /**
     * Only the four-argument constructor sets it; the base Start forwards it to HttpPostThread.
     */
    private String mCity = "";
    public boolean showNoneMessage = true;//出错时：true显示提示

    //错误时：EmptyPush：false时，不会对onPushDataEvent进行回调，
    //      true时，会对onPushDataEvent进行回调，并传入返回的JSON
    public boolean EmptyPush = false;
    /**
     * Replaced in both constructors by the process_info resource text, and passed to
     * HttpPostThread by the base Start.
     */
    public String hintInfo = "正在处理数据，请稍后...";

    public BaseHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        Context = context;
        Params = params;
        Method = method;
        hintInfo = context.getResources().getString(R.string.process_info);
    }

    public BaseHandler(Context context, App.WsMethod method, List<NameValuePair> params, String city) {
        Context = context;
        Params = params;
        Method = method;
        mCity = city;
        hintInfo = context.getResources().getString(R.string.process_info);
    }

    /**
     * Builds a query string, with "?" before the first pair and "&" before the rest: [(a,1),(b,2)]
     * gives "?a=1&b=2". Each value is URL-encoded as UTF-8 (a null value as "null"). Null Params
     * gives "".
     */
    protected String getUrl() {
        String url = "";
        if (Params != null) {
            for (int i = 0; i < Params.size(); i++) {
                NameValuePair valueName = Params.get(i);
                String value;
                try {
                    value = URLEncoder.encode(String.valueOf(valueName.getValue()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                if (url == "") {
                    url += "?" + valueName.getName() + "=" + value;
                } else {
                    url += "&" + valueName.getName() + "=" + value;
                }
            }
        }
        return url;
    }

    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        // Subclasses that override Start pass "" and their own hint instead of mCity and hintInfo.
        httpPostThread.doStart(Context, Method, Params, mCity, hintInfo, 0);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only a msg.what of 0 reaches onStart; any other value just toasts process_error and
        // pushes nothing.
        if (msg.what == 0) {
            onStart(msg);
        } else {
            UIHelper.shoToastMessage(Context, Context.getResources().getString(R.string.process_error));
        }
    }

    public void onStart(Message msg) {
        try {

            // Blank reply text shows a fixed apology toast, and nothing is pushed.
            if (!TextUtils.isEmpty(msg.obj.toString())) {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(msg.obj.toString());
                if (jsonObject != null) {
                    try {
                        // errCode takes precedence: when it is present, returnCode is ignored.
                        if (!jsonObject.isNull("errCode")) {
                            String errCode = jsonObject.getString("errCode");
                            // The success values "0" and "200" both push the object. Other values
                            // toast errMsg when showNoneMessage is set and push only when
                            // EmptyPush is set; for example, errCode "3" with the default flags
                            // gives a toast and no push.
                            if (errCode.equals("0")) {
                                List<JSONObject> jsonObjects = new ArrayList<>();
                                jsonObjects.add(jsonObject);
                                if (onPushDataListener != null)
                                    onPushDataListener.onPushDataEvent(jsonObjects);
                            } else if ("200".equals(errCode)) {
                                List<JSONObject> jsonObjects = new ArrayList<>();
                                jsonObjects.add(jsonObject);
                                if (onPushDataListener != null)
                                    onPushDataListener.onPushDataEvent(jsonObjects);
                            } else {
                                if (showNoneMessage)
                                    UIHelper.shoToastMessage(Context, jsonObject.getString("errMsg"));
                                if (EmptyPush) {
                                    List<JSONObject> jsonObjects = new ArrayList<>();
                                    jsonObjects.add(jsonObject);
                                    if (onPushDataListener != null)
                                        onPushDataListener.onPushDataEvent(jsonObjects);
                                }
                            }
                        } else if (!jsonObject.isNull("returnCode")) {
                            // Only returnCode 500 and 400 are treated as failures, and they toast
                            // "info"; any other value, such as 200 or 201, pushes the object.
                            int returnCode = jsonObject.getInt("returnCode");
                            if (returnCode == 500) {
                                if (showNoneMessage)
                                    UIHelper.shoToastMessage(Context, jsonObject.getString("info"));
                            } else if (returnCode == 400) {
                                if (showNoneMessage)
                                    UIHelper.shoToastMessage(Context, jsonObject.getString("info"));
                            } else {
                                List<JSONObject> jsonObjects = new ArrayList<>();
                                jsonObjects.add(jsonObject);
                                if (onPushDataListener != null)
                                    onPushDataListener.onPushDataEvent(jsonObjects);
                            }
                        } else {
                            // A reply with neither code is pushed as it is.
                            List<JSONObject> jsonObjects = new ArrayList<>();
                            jsonObjects.add(jsonObject);
                            if (onPushDataListener != null)
                                onPushDataListener.onPushDataEvent(jsonObjects);
                        }
                    } catch (JSONException e) {
                        // A missing errMsg or info, or a non-integer returnCode, ends here as a
                        // toast with no push.
                        UIHelper.shoToastMessage(Context, e.getMessage());
                    }
                } else
                    UIHelper.shoToastMessage(Context, Context.getResources().getString(R.string.process_error));
            } else {
                UIHelper.shoToastMessage(Context, "获取数据异常，请联系区域经理，对此感到非常抱歉，我们会尽快处理");
            }
        } catch (JSONException e) {
            // Reply text that is not a JSON object is reported here.
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }

    public void setOnPushDataListener(OnPushDataListener onPushDataListener) {
        this.onPushDataListener = onPushDataListener;
    }

    /**
     * Each push in this class carries a one-element list holding the whole reply object.
     */
    public interface OnPushDataListener<T> {
        void onPushDataEvent(List<T> list);
    }
}
