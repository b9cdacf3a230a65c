/*
 * Fetches one worker's details and delivers them as a one-item WorkerListEntity list. Start sends
 * the request. onStart checks msg.what itself and needs returnCode 200 with a data object. It then
 * copies the listed keys into the entity before calling the listener.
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
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WorkerDetailHandler extends BaseHandler {

	/**
	 * Created fresh only on a 200 reply; otherwise it keeps its previous value, which is null
	 * before the first success.
	 */
	private List<WorkerListEntity> list;
	public WorkerDetailHandler(Context context, App.WsMethod Method,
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


		try {
			switch (msg.what) {
				case 0:
					String result = msg.obj.toString();
					JSONObject json = NBSJSONObjectInstrumentation.init(result);
					// A missing returnCode, "data" object or any listed key throws. The catch shows
					// an error toast, and the listener is not called.
					int returnCode = json.getInt("returnCode");

					if (200 == returnCode) {
						// Replaced before parsing, so if a later key throws, the field is left
						// holding an empty list for the next push.
						list = new ArrayList<WorkerListEntity>();
						JSONObject detailjson = json.getJSONObject("data");
						WorkerListEntity worker = new WorkerListEntity();
						worker.setName(detailjson.getString("name"));
						worker.setPhone(detailjson.getString("phone"));
						worker.setSex(detailjson.getString("sex"));
						worker.setChat(detailjson.getString("chat"));
						// identityCard is stored through setID.
						worker.setID(detailjson.getString("identityCard"));
						worker.setCity(detailjson.getString("city"));
						worker.setWorkType(detailjson.getString("workType"));
						// Service area names go into the Display setters.
						worker.setServiceProvinceDisplay(detailjson.getString("serviceProvince"));
						worker.setServiceCityDisplay(detailjson.getString("serviceCity"));
						worker.setServiceDistrictDisplay(detailjson.getString("serviceDistrict"));
						worker.setBankAccount(detailjson.getString("bankAccount"));

						worker.setBankName(detailjson.getString("bankName"));
						worker.setBankNumber(detailjson.getString("bankNumber"));
						worker.setBranch(detailjson.getString("branch"));
						worker.setSosLinkMan(detailjson.getString("sosLinkMan"));
						worker.setLinkPhone(detailjson.getString("linkPhone"));

						worker.setLocking(detailjson.getString("locking"));
						worker.setMasterFrom(detailjson.getString("masterFrom"));
						list.add(worker);
					} else {
						// The listener is still called after this toast, with whatever the list
						// field currently holds.
						UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
					}
					break;
				default:
					UIHelper.shoToastMessage(Context, "获取数据异常");
					break;
			}
			// Runs for every message that did not throw, including the default branch for a
			// non-zero what.
			onPushDataListener.onPushDataEvent(list);
		} catch (JSONException e) {
			e.printStackTrace();
			UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
		}
	}
}
