package com.priredor;

import android.util.Log;

import java.util.Date;

class WorkOrderCalendarActivity2$1 implements CalendarView.OnItemClickListener {
    final WorkOrderCalendarActivity2 activity;

    WorkOrderCalendarActivity2$1(WorkOrderCalendarActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
        this.activity.mylist.clear();
        this.activity.adapter1.Clear();
        this.activity.adapter1.notifyDataSetChanged();
        String[] day = this.activity.format.format(downDate).split("-");
        this.activity.resulttimeString = day[0] + "/" + day[1] + "/" + day[2];
        this.activity.textview1.setText(this.activity.resulttimeString);
        this.activity.textview3.setText("0");
        this.activity.loadData(this.activity.resulttimeString);
        Log.e("Li--json", this.activity.resulttimeString);
    }
}
