/*
 * Reacts to a tap on a calendar day: empties the activity's orders and adapter, shows the tapped
 * day with a zero count, then asks the activity to load orders for that day.
 */
package com.priredor;

import java.util.Date;

class WorkOrderCalendarActivity$1 implements CalendarView.OnItemClickListener {
    final WorkOrderCalendarActivity activity;

    WorkOrderCalendarActivity$1(WorkOrderCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
        this.activity.orders.clear();
        this.activity.orderAdapter.Clear();
        this.activity.orderAdapter.notifyDataSetChanged();
        // Needs at least three dash-separated parts from the formatter; a formatted a-b-c becomes
        // a/b/c.
        String[] day = this.activity.format.format(downDate).split("-");
        this.activity.selectedDate = day[0] + "/" + day[1] + "/" + day[2];
        this.activity.lblDate.setText(this.activity.selectedDate);
        this.activity.lblCount.setText("0");
        this.activity.loadData(this.activity.selectedDate);
    }
}
