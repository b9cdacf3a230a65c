/*
 * Sends the login request and reports success to the inherited onPushDataListener. Start uses
 * HttpThread with getUrl() instead of posting Params. onStart treats a positive result field as
 * success and passes the whole response object on as a one-element list.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.net.HttpThread;
import com.priredor.tool.JsonHelper;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginHandler extends BaseHandler
{
	public LoginHandler(Context context, List<NameValuePair> params)
	{
		super(context, App.WsMethod.wsLogin, params);
		this.Context = context;
		this.Params = params;
	}

	@Override
	public void Start()
	{
		HttpThread httpThread = new HttpThread(this);
		
		// Unlike the POST handlers, this thread gets its target from getUrl() rather than from the
		// Params list.
		httpThread.doStart(Context, Method, getUrl(), "", Context.getResources().getString(R.string.login_info), 0);
	}

	@Override
	public void onStart(Message msg)
	{
		// A null return means the reply could not be read, and the process_error text is shown
		// instead.
		JSONObject jsonObj = JsonHelper.getJson(msg.obj);
		
		if (jsonObj != null) {
			try {
				// A result of 1 or more counts as success, while 0 or below toasts the server's
				// info text. A missing result key throws and is toasted from the catch.
				if (jsonObj.getInt("result") > 0) {
					List<JSONObject> list = new ArrayList<JSONObject>();
					list.add(jsonObj);
					
					// This call is guarded, so a login with no listener set simply does nothing on
					// success.
					if (onPushDataListener != null) {
						onPushDataListener.onPushDataEvent(list);
					}
				} else {
					UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
				}
			} catch (JSONException e) {
				UIHelper.shoToastMessage(Context, e.getMessage());
			}
		} else {
			UIHelper.shoToastMessage(Context, Context.getResources().getString(R.string.process_error));
		}
	}
}
