/*
 * Sends a worker lock request and pushes a one-item list holding only the returned locking value.
 * onStart accepts only a what of 0 with returnCode 201 and a data object; other outcomes toast and
 * push an empty list.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.WorkerListEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

@NBSInstrumented
public class WorkerLockHandler extends BaseHandler {

	public WorkerLockHandler(Context context, App.WsMethod Method,
                            List<NameValuePair> Params) {
		super(context, Method, Params);
		Context = context;
		this.Method = Method;
		this.Params = Params;
	}
	@Override
	public void Start() {
		HttpPostThread ht = new HttpPostThread(this);
		ht.doStart(Context, Method, Params, "",
				Context.getResources().getString(R.string.get_date_info),
				0);

	}

	@Override
	public void onStart(Message msg) {
		List<WorkerListEntity> list = new ArrayList<WorkerListEntity>();


		try {
				switch (msg.what) {
					case 0:
						String result = msg.obj.toString();
						JSONObject json = NBSJSONObjectInstrumentation.init(result);
						// The success code here is 201, not 200; a 200 reply is treated as an
						// error.
						int returnCode = json.getInt("returnCode");

						if (201 == returnCode) {
							JSONObject detailjson = json.getJSONObject("data");
							WorkerListEntity worker = new WorkerListEntity();
							worker.setLocking(detailjson.getString("locking"));
							list.add(worker);
						} else {
							UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
						}
						break;
					default:
						UIHelper.shoToastMessage(Context, "获取数据异常");
						break;
			    }
				// Called with an empty list after either error toast.
				onPushDataListener.onPushDataEvent(list);
			} catch (Exception e) {
				UIHelper.shoToastMessage(Context, e.getMessage());
			}

	}
}
