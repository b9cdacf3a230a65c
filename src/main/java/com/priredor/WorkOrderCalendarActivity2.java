package com.priredor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.adapter.TaskWorkAdapter;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.entity.TaskWorkOrderEntity1;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.TaskWorkOrderHandler;
import com.priredor.handler.TaskWorkOrderHandler1;
import com.priredor.tool.PreferencesManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工单日历: the days with booked visits are marked; a tapped day lists its work orders, and a
 * row opens the worker's WorkOrderInfoActivity.
 */
public class WorkOrderCalendarActivity2 extends Activity implements View.OnClickListener {

	List<TaskWorkOrderEntity> mylist = new ArrayList<TaskWorkOrderEntity>();
	TaskWorkAdapter adapter1;
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	String resulttimeString;
	TextView textview1;
	TextView textview3;
	private CalendarView calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_work_order_calendar);
		findViewById(R.id.textViewTitle).setOnClickListener(this);

		calendar = (CalendarView) findViewById(R.id.calendar);
		calendar.setOnItemClickListener(new WorkOrderCalendarActivity2$1(this));

		ListView listView = (ListView) findViewById(R.id.lstOrders);
		View header = getLayoutInflater().inflate(R.layout.layout_calendar_header, listView, false);
		textview1 = (TextView) header.findViewById(R.id.textview1);
		textview3 = (TextView) header.findViewById(R.id.textview3);
		listView.addHeaderView(header, null, false);
		adapter1 = new TaskWorkAdapter(this, mylist);
		listView.setAdapter(adapter1);
		listView.setOnItemClickListener(new WorkOrderCalendarActivity2$2(this));

		resulttimeString = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
		textview1.setText(resulttimeString);
		loadDays();
		loadData(resulttimeString);
	}

	/** Marks the days that have booked work orders. */
	private void loadDays() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		TaskWorkOrderHandler1 handler = new TaskWorkOrderHandler1(this, App.WsMethod.wsGetWorkOrderDays, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderEntity1>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderEntity1> list) {
				List<String> days = new ArrayList<String>();
				for (TaskWorkOrderEntity1 day : list) {
					days.add(day.gettime());
				}
				calendar.setMarkDays(days);
			}
		});
		handler.Start();
	}

	/** The work orders booked on date ("yyyy/MM/dd"). */
	void loadData(String date) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		params.add(new BasicNameValuePair("bookingDate", date));
		TaskWorkOrderHandler handler = new TaskWorkOrderHandler(this, App.WsMethod.jsGetWorkOrderList, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderEntity> list) {
				adapter1.addList(list);
				adapter1.notifyDataSetChanged();
				textview3.setText(String.valueOf(mylist.size()));
			}
		});
		handler.Start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.textViewTitle) {
			finish();
		}
	}
}
