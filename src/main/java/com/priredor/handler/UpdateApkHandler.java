/*
 * Requests version-update data through the jsUpdateVersion method and hands the parsed reply to
 * the listener untouched. Start sends the request; onStart wraps the JSON object in a one-item
 * list, or shows process_error when JsonHelper yields null.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.JsonHelper;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UpdateApkHandler extends BaseHandler {

	public UpdateApkHandler(Context context,
			List<NameValuePair> Params) {
		super(context, App.WsMethod.jsUpdateVersion, Params);
		Context = context;
		this.Params = Params;
	}

	@Override
	public void Start() {
		HttpPostThread ht = new HttpPostThread(this);
		ht.doStart(Context, Method, Params, "",
				Context.getResources().getString(R.string.get_date_info),
				0);
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	public void onStart(Message msg) {
		JSONObject json = JsonHelper.getJson(msg.obj);
		// No status code is checked here, so error replies reach the listener too and must be
		// judged there.
		if (json != null) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			list.add(json);
			onPushDataListener.onPushDataEvent(list);
		} else {
			UIHelper.shoToastMessage(Context, Context.getResources().getString(
					R.string.process_error));
		}
	}
}
