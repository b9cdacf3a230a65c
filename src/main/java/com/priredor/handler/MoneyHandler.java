/*
 * Fetches payment records with the wsGetScheduleList method and builds one PaymentEntity per row.
 * Success is an errCode of "0", and the rows sit two levels down, in data.datalist. Whatever the
 * errCode, a reply that parses ends with onPushDataListener receiving the list, which is empty on
 * error. A JSONException toasts its message and skips the listener.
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
import com.priredor.entity.PaymentEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取付款记录
 * 
 */
@NBSInstrumented
public class MoneyHandler extends BaseHandler
{
	
	public MoneyHandler(Context context, List<NameValuePair> params) {
		super(context, App.WsMethod.wsGetScheduleList, params);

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
			List<PaymentEntity> list = new ArrayList<PaymentEntity>();
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
			
			// errCode is compared as text, so a numeric 0 also matches. Any other value, such as
			// 1, toasts errMsg and sends an empty list.
			if (jsonObj.getString("errCode").equals("0")) {
				// This parses twice: the text of data becomes an object, and the text of its
				// datalist becomes the array. So data may be an embedded object or a string
				// containing one.
				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(NBSJSONObjectInstrumentation.init(jsonObj.getString("data")).getString("datalist"));
				
				// Rows map one to one, with PascalCase keys. Every key is read with getString, so
				// Amount and the dates arrive as text, and any missing key aborts the batch.
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = (JSONObject) jsonArray.opt(i);
					
					PaymentEntity paymentEntity = new PaymentEntity();
					paymentEntity.setOrderNo(jsonObj.getString("OrderNo"));
					paymentEntity.setCategoryID(jsonObj.getString("CategoryID"));
					paymentEntity.setUserID(jsonObj.getString("UserID"));
					paymentEntity.setAmount(jsonObj.getString("Amount"));
					paymentEntity.setPayMonth(jsonObj.getString("PayMonth"));
					paymentEntity.setPaymentDate(jsonObj.getString("PaymentDate"));
					paymentEntity.setIsPay(jsonObj.getString("IsPay"));
					paymentEntity.setAddDate(jsonObj.getString("AddDate"));
					paymentEntity.setCategory(jsonObj.getString("Category"));
					
					list.add(paymentEntity);
				}
			} else {
				UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
			}
			
			// Sent outside the if, so callers also get an answer when errCode is not 0.
			onPushDataListener.onPushDataEvent(list);
		} catch (JSONException ex) {
			UIHelper.shoToastMessage(Context, ex.getMessage());
		}
	}

}
