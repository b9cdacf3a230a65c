package com.priredor;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.priredor.adapter.OMSTaskWorkOrderAdapter;
import com.priredor.app.App;

/**
 * 工单日历: the days with booked visits are marked; a tapped day lists its work orders, and a
 * row opens InfoActivity.
 */
public class WorkOrderCalendarActivity extends BaseCalendarActivity {

	OMSTaskWorkOrderAdapter orderAdapter;

	public WorkOrderCalendarActivity() {
		super(App.WsMethod.wsGetWorkOrderList);
	}

	@Override
	BaseAdapter join(CalendarView calendar, ListView listView) {
		calendar.setOnItemClickListener(new WorkOrderCalendarActivity$1(this));
		listView.setOnItemClickListener(new WorkOrderCalendarActivity$2(this));
		orderAdapter = new OMSTaskWorkOrderAdapter(this, orders, 3);
		return orderAdapter;
	}
}
