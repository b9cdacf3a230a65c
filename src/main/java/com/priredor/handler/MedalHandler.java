/*
 * Loads per-master medal counts. Start posts Params through an HttpPostThread, and onStart turns
 * each element of the reply's data array into a MedalInfo. The inherited onPushDataListener gets
 * the list after any reply that parses, and the list is empty when returnCode is not 200. A
 * JSONException anywhere skips the listener and toasts instead.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.MedalInfo;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class MedalHandler extends BaseHandler
{
	public MedalHandler(Context context, App.WsMethod method, List<NameValuePair> params)
	{
		super(context, method, params);

		this.Context = context;
		this.Params = params;
	}
	
	@Override
	public void Start()
	{
		HttpPostThread httpPostThread = new HttpPostThread(this);
		httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
	}

	@Override
	public void onStart(Message msg)
	{
		try {
			List<MedalInfo> list = new ArrayList<MedalInfo>();
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
			
			// Comparing as text accepts returnCode whether it is sent as the number 200 or the
			// string "200", since getString converts numbers.
			if (jsonObj.getString("returnCode").equals("200")) {
				// data is read as text and parsed again, so it works whether the server embeds an
				// array or a JSON string holding one.
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("data"));
				
				for (int i = 0; i < jsonArray.length(); i++) {
					// jsonObj is reused for each element, so after the loop it no longer holds the
					// reply.
					jsonObj = (JSONObject) jsonArray.opt(i);
					
					MedalInfo medalInfo = new MedalInfo();
					medalInfo.setMasterId(jsonObj.getString("masterId"));
					medalInfo.setMasterName(jsonObj.getString("masterName"));
					// orderNum must be numeric, while the medal counts are kept as strings. Any
					// missing key throws and drops the whole list.
					medalInfo.setOrderNum(jsonObj.getInt("orderNum"));
					medalInfo.setGoldMedalNum(jsonObj.getString("goldNum"));
					medalInfo.setSilverMedalNum(jsonObj.getString("silverNum"));
					medalInfo.setCooperMedalNum(jsonObj.getString("copperNum"));

					list.add(medalInfo);
				}
			} else {
				UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
			}
			// Also reached for non-200 codes, after the toast, with an empty list.
			onPushDataListener.onPushDataEvent(list);
		} catch (JSONException e) {
			UIHelper.shoToastMessage(Context, e.getMessage());
		}
	}
}
