/*
 * Fetches a worker list: Start posts the request through HttpPostThread with success code 0, and
 * the response string comes back as a Message to onStart. onStart parses it into WorkerListEntity
 * objects and hands the list to onPushDataListener. A reply whose returnCode is not 200 gives a
 * toast and an empty list.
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
import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class WorkersListHandler extends BaseHandler {

	public WorkersListHandler(Context context, App.WsMethod method,
			List<NameValuePair> params) {
		super(context, method, params);
		this.Context = context;
		this.Method = method;
		this.Params = params;
	}

	@Override
	public void Start() {
		// Success code 0 becomes the Message what value, which is the only case onStart parses.
		HttpPostThread _HttpPostThread = new HttpPostThread(this);
		_HttpPostThread.doStart(Context, Method, Params, "", Context
				.getResources().getString(R.string.get_date_info), 0);
	}

	@Override
	public void onStart(Message msg) {
		List<WorkerListEntity> list = new ArrayList<WorkerListEntity>();
		try {
			switch (msg.what) {
			case 0:
				String result = msg.obj.toString();
				JSONObject json = NBSJSONObjectInstrumentation.init(result);

				 int returnCode = json.getInt("returnCode");
				if (200 == returnCode) {
					JSONArray detail = json.getJSONArray("data");
					for (int i = 0; i < detail.length(); i++) {
						JSONObject detailjson = detail.getJSONObject(i);
						WorkerListEntity _WorkerListEntity = new WorkerListEntity();
						_WorkerListEntity.setFid(detailjson.getString("fid"));
						_WorkerListEntity.setName(detailjson.getString("name"));
						_WorkerListEntity.setPhone(detailjson
								.getString("phone"));

						_WorkerListEntity.setWorkType(detailjson
								.getString("workType"));
						// getString returns the text null for a JSON null, so that text is cleared
						// to an empty string; city gets the same treatment below.
						if (detailjson.getString("workType").equals("null")) {
							_WorkerListEntity.setWorkType("");
						}
						_WorkerListEntity.setCity(detailjson
								.getString("city"));
						if (detailjson.getString("city")
								.equals("null")) {
							_WorkerListEntity.setCity("");
						}

						list.add(_WorkerListEntity);
					}

				}else{
					 UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
				}
				break;
			default:
				 UIHelper.shoToastMessage(Context, "获取数据异常");
				break;
			}
			// Reached with an empty list on a non-200 returnCode or a non-zero what; any exception
			// thrown earlier skips this call and only shows its message.
			onPushDataListener.onPushDataEvent(list);
		} catch (Exception e) {
			UIHelper.shoToastMessage(Context,e.getMessage());
		}
	}

}
