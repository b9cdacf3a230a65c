/*
 * Loads the order list for a schedule with the wsGetOrderList method. On an errCode of "0",
 * onStart first stores the reply's scheduleid and count in the public fields. It then maps each
 * entry of result to an OrderEntity and passes the list to onPushDataListener. The two fields keep
 * their previous values, initially empty strings, when the reply is an error.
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
import com.priredor.entity.OrderEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单
 * 
 */
@NBSInstrumented
public class OrderHandler extends BaseHandler
{
	/**
	 * Public, and overwritten only by a successful reply; it starts as an empty string.
	 */
	public String SheduleId="";
	/**
	 * This is the count field from the reply, kept as text, not derived from the list size.
	 */
	public String Count="";
	
	public OrderHandler(Context context, List<NameValuePair> params) {
		super(context, App.WsMethod.wsGetOrderList, params);

		this.Context = context;
		this.Params = params;
	}

	@Override
	public void Start()
	{
		HttpPostThread thread = new HttpPostThread(this);
		thread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("CommitPrefEdits") @Override
	public void onStart(Message msg)
	{
		try {
			List<OrderEntity> list = new ArrayList<OrderEntity>();
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
			
			if (jsonObj.getString("errCode").equals("0")) {
				// These are stored before the rows are parsed. If a row later throws, the fields
				// already hold the new values while the listener is skipped.
				SheduleId = jsonObj.getString("scheduleid");
				Count = jsonObj.getString("count");
				
				// result may be an embedded array or a string holding one, since its text is
				// parsed again.
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = (JSONObject) jsonArray.opt(i);
					
					OrderEntity orderEntity = new OrderEntity();
					// Each of these upper-case keys must be present; a missing one throws and
					// discards every row of this reply.
					orderEntity.setOrderid(json.getString("ORDER_ID"));
					orderEntity.setName(json.getString("CUSTOMER_NAME"));
					orderEntity.setOrderNo(json.getString("CUS_ORDER_NO"));
					orderEntity.setAddress(json.getString("ADDRESS"));
					orderEntity.setTel(json.getString("PHONE"));
					orderEntity.setLat(json.getString("LATITUDE"));
					orderEntity.setLng(json.getString("LONGITUDE"));
					orderEntity.setStatus(json.getString("SIGN_STATUS"));
					orderEntity.setTaskID(json.getString("TASK_ID"));
					orderEntity.setScheduleID(json.getString("SCHEDULE_ID"));
					orderEntity.setScheduleCode(json.getString("SCHEDULE_CODE"));
					// DISP_STATUS is optional. isNull is true when the key is absent or JSON null,
					// and in that case the entity keeps whatever default it has.
					if(!(json.isNull("DISP_STATUS"))){
						orderEntity.setDispStatus(json.getString("DISP_STATUS"));
					}
					
					list.add(orderEntity);
				}
			} else {
				UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
			}
			
			// Also called for error replies, with an empty list.
			onPushDataListener.onPushDataEvent(list);
		} catch (JSONException ex) {
			UIHelper.shoToastMessage(Context, ex.getMessage());
		}
	}

}
