package com.priredor;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.adapter.TaskWorkAdapter;
import com.priredor.app.App;

/**
 * 师傅日历: the days with booked visits are marked; a tapped day lists its work orders, and a
 * row opens the worker's WorkOrderInfoActivity. The orders are asked in the returnCode shape,
 * whose ACCEPT__STATION TaskWorkAdapter shows.
 */
public class WorkOrderCalendarActivity2 extends BaseCalendarActivity {

	TaskWorkAdapter orderAdapter;

	public WorkOrderCalendarActivity2() {
		super(App.WsMethod.jsGetWorkOrderList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.textViewTitle)).setText("师傅日历");
	}

	@Override
	BaseAdapter join(CalendarView calendar, ListView listView) {
		calendar.setOnItemClickListener(new WorkOrderCalendarActivity2$1(this));
		listView.setOnItemClickListener(new WorkOrderCalendarActivity2$2(this));
		orderAdapter = new TaskWorkAdapter(this, orders);
		return orderAdapter;
	}
}
