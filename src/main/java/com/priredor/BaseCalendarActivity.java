/*
 * Sets up the shared calendar screen. A subclass passes the web method for its order list to the
 * constructor and wires its listeners in join, which runs before the adapter is set. On start the
 * calendar asks wsGetWorkOrderDays for the days to mark and loads today's orders with the
 * subclass's method. Both requests use the plain master id.
 */
package com.priredor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
 * What the two work-order calendars share: the days with booked visits are marked, and a tapped
 * day's work orders (asked with listMethod) are listed under a header with the day and their number.
 */
abstract class BaseCalendarActivity extends Activity implements View.OnClickListener {

	/**
	 * Shared with the subclass's adapter; loadData only ever appends to it.
	 */
	List<TaskWorkOrderEntity> orders = new ArrayList<TaskWorkOrderEntity>();
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * Starts as today in yyyy/MM/dd form, which is the form loadData sends as bookingDate.
	 */
	String selectedDate;
	TextView lblDate;
	TextView lblCount;
	private final App.WsMethod listMethod;
	private CalendarView calendar;
	private BaseAdapter adapter;

	BaseCalendarActivity(App.WsMethod listMethod) {
		this.listMethod = listMethod;
	}

	/** Registers the screen's listeners on the calendar and the list; returns the list's adapter over orders. */
	abstract BaseAdapter join(CalendarView calendar, ListView listView);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_work_order_calendar);
		findViewById(R.id.textViewTitle).setOnClickListener(this);

		calendar = (CalendarView) findViewById(R.id.calendar);
		ListView listView = (ListView) findViewById(R.id.lstOrders);
		View header = getLayoutInflater().inflate(R.layout.layout_calendar_header, listView, false);
		lblDate = (TextView) header.findViewById(R.id.textview1);
		lblCount = (TextView) header.findViewById(R.id.textview3);
		// Added before setAdapter, as older platform versions require. Being a header, it takes
		// list position 0, so the row positions handed to listeners are one past their index in
		// orders.
		listView.addHeaderView(header, null, false);
		adapter = join(calendar, listView);
		listView.setAdapter(adapter);

		selectedDate = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
		lblDate.setText(selectedDate);
		loadDays();
		loadData(selectedDate);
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
					// The calendar compares marks with its own yyyy-MM-dd keys, so only day
					// strings in that form show as marked.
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
		TaskWorkOrderHandler handler = new TaskWorkOrderHandler(this, listMethod, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderEntity> list) {
				// Nothing is cleared here, so a caller that wants a single day's orders must clear
				// orders first; otherwise 3 orders followed by 2 more show a count of 5.
				orders.addAll(list);
				adapter.notifyDataSetChanged();
				lblCount.setText(String.valueOf(orders.size()));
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
