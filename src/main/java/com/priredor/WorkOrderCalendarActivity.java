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

	OMSTaskWorkOrderAdapter adapter1;

	public WorkOrderCalendarActivity() {
		super(App.WsMethod.wsGetWorkOrderList);
	}

	@Override
	BaseAdapter join(CalendarView calendar, ListView listView) {
		calendar.setOnItemClickListener(new WorkOrderCalendarActivity$1(this));
		listView.setOnItemClickListener(new WorkOrderCalendarActivity$2(this));
		adapter1 = new OMSTaskWorkOrderAdapter(this, mylist, 3);
		return adapter1;
	}
}
