/*
 * Sends one request and passes the raw JSON reply to a listener, deciding by its status fields
 * whether to push, toast, or both. It declares its own Context, Method, Params and listener
 * fields, routes messages itself in handleMessage, and checks the listener for null before each
 * push. showNoneMessage, EmptyPush and hintInfo are public switches the caller can set before
 * Start.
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
public class WorkerAddHandler extends BaseHandler {

    /**
     * Declared in this class and set by the constructor and setOnPushDataListener; Start and
     * onStart read these.
     */
    protected Context Context;
    protected App.WsMethod Method;
    protected OnPushDataListener onPushDataListener;
    protected List<NameValuePair> Params = null;
    private String mCity = "";
    /**
     * When false, error replies are handled with no toast.
     */
    public boolean showNoneMessage = true;
    /**
     * When true, an errCode reply other than "0" is still pushed to the listener after any toast.
     */
    public boolean EmptyPush = false;
    /**
     * Progress text that Start passes to HttpPostThread; change it before calling Start.
     */
    public String hintInfo = "正在处理数据，请稍后...";

    public WorkerAddHandler(Context context, App.WsMethod Method,
                            List<NameValuePair> Params) {
        super(context, Method, Params);
        Context = context;
        this.Method = Method;
        this.Params = Params;
    }

    @Override
    public void Start() {
        HttpPostThread ht = new HttpPostThread(this);
        ht.doStart(Context, Method, Params, mCity, hintInfo,
                0);
    }

    /**
     * 用于接收网络消息的状态
     */
    @Override
    public void handleMessage(Message msg) {
        // A what of 0 means a reply arrived; any other value shows process_error and nothing is
        // pushed.
        if (msg.what == 0) {
            onStart(msg);
        } else {
            UIHelper.shoToastMessage(Context, Context.getResources().getString(
                    R.string.process_error));
        }
    }

    /**
     * 解析网络返回的消息并推送给监听器
     */
    @Override
    public void onStart(Message msg) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            if (json != null) {
                try {
                    // errCode takes priority: if it is present it decides alone, and returnCode is
                    // only looked at when errCode is absent or null.
                    if (!json.isNull("errCode")) {
                        if (json.getString("errCode").equals("0")) {
                            List<JSONObject> list = new ArrayList<JSONObject>();
                            list.add(json);
                            if (onPushDataListener != null) {
                                onPushDataListener.onPushDataEvent(list);
                            }
                        } else {
                            if (showNoneMessage) {
                                UIHelper.shoToastMessage(Context,
                                        json.getString("errMsg"));
                            }
                            if (EmptyPush) {
                                List<JSONObject> list = new ArrayList<JSONObject>();
                                list.add(json);
                                if (onPushDataListener != null) {
                                    onPushDataListener.onPushDataEvent(list);
                                }
                            }
                        }
                    } else if (!json.isNull("returnCode")) {
                        // getInt accepts numeric text too, so "400" and 400 both match;
                        // non-numeric text throws into the inner catch.
                        int returnCode = json.getInt("returnCode");
                        if (returnCode == 500) {
                            if (showNoneMessage) {
                                UIHelper.shoToastMessage(Context, "服务端异常请稍后重试！");
                            }
                        } else if (returnCode == 400) {
                            if (showNoneMessage) {
                                UIHelper.shoToastMessage(Context,
                                        json.getString("info"));
                            }
                        } else {
                            // Any returnCode other than 500 or 400, such as 200, counts as success
                            // and pushes the reply.
                            List<JSONObject> list = new ArrayList<JSONObject>();
                            list.add(json);

                            if (onPushDataListener != null) {
                                onPushDataListener.onPushDataEvent(list);
                            }
                        }
                    } else {
                        // A reply with neither status field is pushed as is.
                        List<JSONObject> list = new ArrayList<JSONObject>();
                        list.add(json);
                        if (onPushDataListener != null) {
                            onPushDataListener.onPushDataEvent(list);
                        }
                    }
                } catch (JSONException ex) {
                    UIHelper.shoToastMessage(Context, ex.getMessage());
                }
            } else {
                UIHelper.shoToastMessage(Context,
                        Context.getResources().getString(R.string.process_error));
            }
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }

    /**
     * 外层监听器将实现此接口
     */
    public interface OnPushDataListener<T> {
        void onPushDataEvent(List<T> list);
    }

    /**
     * Must be set before the reply arrives; with a null listener, replies are parsed but dropped.
     */
    public void setOnPushDataListener(OnPushDataListener onPushDataListener) {
        this.onPushDataListener = onPushDataListener;
    }

}
