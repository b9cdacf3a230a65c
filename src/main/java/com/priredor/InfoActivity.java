/*
 * Shows one work order and acts on it. The customer fields come from the opening extras when
 * customername is present, and are refilled from the server's copy of the order, which also
 * supplies the order type. The goods list fills from TaskWorkOrderItemHandler. A booking is sent
 * each time the date-time dialog writes a non-empty value into the booking label. A fee adjustment
 * first asks the server whether one already exists, to choose between viewing it and applying for
 * one.
 */
package com.priredor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.priredor.adapter.OMSWorkOrderItemAdapter;
import com.priredor.app.App;
import com.priredor.db.dao.AddNoteDao;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.BookingHandler;
import com.priredor.handler.TaskWorkOrderHandler;
import com.priredor.handler.TaskWorkOrderItemHandler;
import com.priredor.service.AlarmService;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.view.DateTimeDialogUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A work order's detail: the customer, the goods to install (OMSWorkOrderItemAdapter), a call to
 * the customer, the booking of the visit and a reminder memo. Opened from a list (action, workorderid,
 * customername, phone, address, orderNo) or from a push (orderNo, workorderid, isPush). The order
 * itself is asked of the server for its type, which the fee adjustment passes on.
 */
public class InfoActivity extends Activity implements View.OnClickListener {

	/**
	 * The id used in every server request here; orderNo is only shown, stored with memos and used
	 * for fee adjustments.
	 */
	private String workOrderId;
	private String orderNo;
	/**
	 * Null until showOrder runs from the extras or from the server answer, so a call placed before
	 * then passes null.
	 */
	private String phone;
	/**
	 * Set only by the server answer; if adjust runs first it passes null, which
	 * ApplyAdjustActivity sends as an empty type.
	 */
	private String orderType;
	private TextView lblBookingTime;
	private OMSWorkOrderItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_info);
		findViewById(R.id.textViewTitle).setOnClickListener(this);
		findViewById(R.id.btnCall).setOnClickListener(this);
		findViewById(R.id.btnBooking).setOnClickListener(this);
		findViewById(R.id.btnMemo).setOnClickListener(this);
		findViewById(R.id.btnAdjust).setOnClickListener(this);

		workOrderId = getIntent().getStringExtra("workorderid");
		orderNo = getIntent().getStringExtra("orderNo");
		// A push opens with only the order number and id, so the customer fields stay empty until
		// loadOrder answers.
		if (getIntent().getStringExtra("customername") != null) {
			showOrder(getIntent().getStringExtra("customername"), getIntent().getStringExtra("phone"),
					getIntent().getStringExtra("address"));
		}
		loadOrder();

		lblBookingTime = (TextView) findViewById(R.id.lblBookingTime);
		lblBookingTime.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// the dialog writes "date  slot" when a visit is picked, and clears it otherwise
				if (!TextUtils.isEmpty(s)) {
					booking(s.toString());
				}
			}
		});

		// Starts with no list; loadItems adds the rows when they arrive.
		adapter = new OMSWorkOrderItemAdapter(this, null);
		((ListView) findViewById(R.id.lstItems)).setAdapter(adapter);
		loadItems();
	}

	private void showOrder(String customerName, String customerPhone, String address) {
		phone = customerPhone;
		((TextView) findViewById(R.id.lblOrderNo)).setText("工单号：" + orderNo);
		((TextView) findViewById(R.id.lblCustomerName)).setText("客户姓名：" + customerName);
		((TextView) findViewById(R.id.lblCustomerPhone)).setText("客户电话：" + customerPhone);
		((TextView) findViewById(R.id.lblAddress)).setText("客户地址：" + address);
	}

	/** Asks the server for the order: its type, and for a push, which names only the order, its customer. */
	private void loadOrder() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		params.add(new BasicNameValuePair("workOrderId", workOrderId));
		// The order list method is narrowed by workOrderId, and only the first returned entry is
		// used.
		TaskWorkOrderHandler handler = new TaskWorkOrderHandler(this, App.WsMethod.wsGetWorkOrderList, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderEntity> list) {
				// An empty answer keeps the customer fields from the extras and leaves the order
				// type null.
				if (list.size() > 0) {
					orderType = list.get(0).getORDER_TYPE();
					showOrder(list.get(0).getCUS_NAME(), list.get(0).getCUS_PHONE(), list.get(0).getCUS_ADDRESS());
				}
			}
		});
		handler.Start();
	}

	private void loadItems() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("workOrderId", workOrderId));
		TaskWorkOrderItemHandler handler = new TaskWorkOrderItemHandler(this, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderItemEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderItemEntity> list) {
				for (TaskWorkOrderItemEntity item : list) {
					// setImageUrl is called for each item that has a TMImg, in list order, before
					// the rows are added.
					if (!TextUtils.isEmpty(item.getTMImg())) {
						adapter.setImageUrl(item.getTMImg());
					}
				}
				adapter.addList(list);
				adapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}

	/** Sends the visit picked in the dialog ("yyyy-MM-dd  slot"). */
	private void booking(String dateAndSlot) {
		// Splits on the first double space only: "D  S" gives date D and slot S, and text without
		// a double space becomes the date with an empty slot.
		String[] parts = dateAndSlot.split("  ", 2);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		params.add(new BasicNameValuePair("workOrderId", workOrderId));
		params.add(new BasicNameValuePair("bookingDate", parts[0]));
		params.add(new BasicNameValuePair("bookingTime", parts.length > 1 ? parts[1] : ""));
		BookingHandler handler = new BookingHandler(this, App.WsMethod.wsBooking, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				try {
					JSONObject answer = list.get(0);
					UIHelper.shoToastMessage(InfoActivity.this, answer.getString("errMsg"));
					// errCode is compared as text. Anything other than "0" clears the label so the
					// user can pick again, while "0" sets RESULT_OK for the opener and leaves this
					// screen open.
					if (!"0".equals(answer.getString("errCode"))) {
						lblBookingTime.setText("");
					} else {
						setResult(RESULT_OK);
					}
				} catch (JSONException e) {
					UIHelper.shoToastMessage(InfoActivity.this, e.getMessage());
				}
			}
		});
		handler.Start();
	}

	/** A reminder memo for this order at the time picked; AlarmService sets its alarm. */
	private void addMemo() {
		// Inflated with no parent, because the dialog supplies its own frame.
		final View form = getLayoutInflater().inflate(R.layout.layout_memo, null);
		new AlertDialog.Builder(this).setTitle(R.string.add_memo).setView(form)
				.setPositiveButton("保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DatePicker date = (DatePicker) form.findViewById(R.id.memo_date);
						TimePicker time = (TimePicker) form.findViewById(R.id.memo_time);
						Calendar calendar = Calendar.getInstance();
						// DatePicker months and Calendar months both start at 0, so the month
						// passes through unchanged; TimePicker hours run from 0 to 23.
						calendar.set(date.getYear(), date.getMonth(), date.getDayOfMonth(), time.getCurrentHour(), time.getCurrentMinute(), 0);
						// Seconds and milliseconds are zeroed so the reminder falls on the whole
						// minute picked.
						calendar.set(Calendar.MILLISECOND, 0);
						AddNoteDao.getInstance(InfoActivity.this).add(((EditText) form.findViewById(R.id.txtEvent)).getText().toString(),
								((EditText) form.findViewById(R.id.txtContent)).getText().toString(), calendar.getTimeInMillis(), orderNo);
						// The service starts only after the memo row has been added.
						startService(new Intent(InfoActivity.this, AlarmService.class));
						UIHelper.shoToastMessage(InfoActivity.this, "备忘已添加");
					}
				}).setNegativeButton("取消", null).show();
	}

	/** The order's fee adjustment is tracked if it has one, otherwise applied for. */
	private void adjust() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The lookup uses the OMS master id, while the other requests in this screen use the plain
		// master id.
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getOMSMasterId()));
		params.add(new BasicNameValuePair("orderNo", orderNo));
		BaseHandler handler = new BaseHandler(this, App.WsMethod.tmOMSSearchApplyAdjust, params);
		handler.EmptyPush = true;
		handler.showNoneMessage = false;
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				try {
					int errCode = list.get(0).getInt("errCode");
					// 0 means an application exists, and its details screen opens; any code other
					// than 0 or 1 shows the server's message.
					if (errCode == 0 || errCode == 1) {
						// 1: 该工单暂无费用调整, so one is applied for
						Intent intent = new Intent(InfoActivity.this, errCode == 0 ? ApplyAdjustDetailsActivity2.class : ApplyAdjustActivity.class);
						intent.putExtra("orderNo", orderNo);
						// No code, remark or ethcid extras are sent, so ApplyAdjustActivity opens
						// with an empty remark and, unless a type's code is empty, nothing picked.
						intent.putExtra("type", orderType);
						startActivity(intent);
					} else {
						UIHelper.shoToastMessage(InfoActivity.this, list.get(0).getString("errMsg"));
					}
				} catch (JSONException e) {
					UIHelper.shoToastMessage(InfoActivity.this, e.getMessage());
				}
			}
		});
		handler.Start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnCall:
				UIHelper.callPhone(this, phone);
				break;
			case R.id.btnBooking:
				// The dialog writes its pick into lblBookingTime, whose watcher then sends the
				// booking.
				new DateTimeDialogUtils(this, "").dateTimePicKDialog(lblBookingTime);
				break;
			case R.id.btnMemo:
				addMemo();
				break;
			case R.id.btnAdjust:
				adjust();
				break;
			case R.id.textViewTitle:
				finish();
				break;
		}
	}
}
