/*
 * Fetches work orders and accepts two reply shapes: errCode "0" with a result array plus an
 * optional info object, or returnCode "200" with a data array. Start sends the request through
 * HttpPostThread with success code 0. onStart parses whichever shape arrives into
 * TaskWorkOrderEntity objects with the same thirteen fields and pushes the list to
 * onPushDataListener. Totals from info go into the public Amount and Count fields before the push
 * at the end of onStart, so the listener already sees them.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WorkersTaskWorkOrderHandler extends BaseHandler {
	/**
	 * Defaults stay until an errCode reply carries info; only that branch updates Amount and
	 * Count, so a returnCode reply or a failure leaves the previous values in place.
	 */
	public String Amount="0.00";
	public String Count="0";
	public WorkersTaskWorkOrderHandler(Context context, App.WsMethod method,
			List<NameValuePair> params) {
		super(context, method, params);
		this.Context = context;
		this.Params = params;

	}

	public void Start() {
		HttpPostThread _HttpPostThread = new HttpPostThread(this);
		_HttpPostThread.doStart(Context, Method, Params, "", Context
				.getResources().getString(R.string.get_date_info), 0);
	}

	@SuppressLint("CommitPrefEdits")
	public void onStart(Message msg) {
		try {
			List<TaskWorkOrderEntity> _List=new ArrayList<TaskWorkOrderEntity>();

			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj
					.toString());
			// isNull is checked first because getString on a missing key throws JSONException;
			// getString also turns a numeric 0 into "0", so either form matches.
			if (!(jsonObj.isNull("errCode")) && jsonObj.getString("errCode").equals("0")){
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj
						.getString("result"));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = (JSONObject) jsonArray.opt(i);
					TaskWorkOrderEntity _TaskWorkOrderEntity=new TaskWorkOrderEntity();
					_TaskWorkOrderEntity.setID(json.getString("ID"));
					_TaskWorkOrderEntity.setWORK_NO(json.getString("WORK_NO"));
					_TaskWorkOrderEntity.setSEND_DATE(json.getString("SEND_DATE"));
					_TaskWorkOrderEntity.setAMOUNT(json.getString("AMOUNT"));
					_TaskWorkOrderEntity.setORDER_SN(json.getString("ORDER_SN"));
					_TaskWorkOrderEntity.setITEM_COUNT(json.getString("ITEM_COUNT"));
					_TaskWorkOrderEntity.setCUS_NAME(json.getString("CUS_NAME"));
					_TaskWorkOrderEntity.setCUS_PHONE(json.getString("CUS_PHONE"));
					_TaskWorkOrderEntity.setCUS_ADDRESS(json.getString("CUS_ADDRESS"));
					_TaskWorkOrderEntity.setCOMPLETE_DATE(json.getString("COMPLETE_DATE"));
					_TaskWorkOrderEntity.setBOOKING_TIME(json.getString("BOOKING_TIME"));
					_TaskWorkOrderEntity.setSTATUS_DISPLAY(json.getString("STATUS_DISPLAY"));
					_TaskWorkOrderEntity.setVIEW_TIME(json.getString("VIEW_TIME"));
					// Index i always equals the current size here, so this add appends in order.
					_List.add(i, _TaskWorkOrderEntity);
				}
				// info is parsed from its string form as a nested object; a missing AMOUNT or
				// COUNT throws JSONException and skips the push.
				if (!(jsonObj.isNull("info"))){
					JSONObject json=NBSJSONObjectInstrumentation.init(jsonObj.getString("info"));
					Amount=json.getString("AMOUNT");
					Count=json.getString("COUNT");
				}
			}else if(!(jsonObj.isNull("returnCode")) && jsonObj.getString("returnCode").equals("200")){
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj
						.getString("data"));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = (JSONObject) jsonArray.opt(i);
					TaskWorkOrderEntity _TaskWorkOrderEntity=new TaskWorkOrderEntity();
					_TaskWorkOrderEntity.setID(json.getString("ID"));
					_TaskWorkOrderEntity.setWORK_NO(json.getString("WORK_NO"));
					_TaskWorkOrderEntity.setSEND_DATE(json.getString("SEND_DATE"));
					_TaskWorkOrderEntity.setAMOUNT(json.getString("AMOUNT"));
					_TaskWorkOrderEntity.setORDER_SN(json.getString("ORDER_SN"));
					_TaskWorkOrderEntity.setITEM_COUNT(json.getString("ITEM_COUNT"));
					_TaskWorkOrderEntity.setCUS_NAME(json.getString("CUS_NAME"));
					_TaskWorkOrderEntity.setCUS_PHONE(json.getString("CUS_PHONE"));
					_TaskWorkOrderEntity.setCUS_ADDRESS(json.getString("CUS_ADDRESS"));
					_TaskWorkOrderEntity.setCOMPLETE_DATE(json.getString("COMPLETE_DATE"));
					_TaskWorkOrderEntity.setBOOKING_TIME(json.getString("BOOKING_TIME"));
					_TaskWorkOrderEntity.setSTATUS_DISPLAY(json.getString("STATUS_DISPLAY"));
					_TaskWorkOrderEntity.setVIEW_TIME(json.getString("VIEW_TIME"));
					_List.add(i, _TaskWorkOrderEntity);
				}

			}else {
				// If info is absent too, getString throws JSONException, and the catch below shows
				// that message instead; no list is pushed in that case.
				UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
			}
			// Reached with an empty list after the toast branch, or with an empty array from
			// either success shape.
			onPushDataListener.onPushDataEvent(_List);
		} catch (JSONException e) {
			UIHelper.shoToastMessage(Context, e.getMessage());

		}
	}

}
