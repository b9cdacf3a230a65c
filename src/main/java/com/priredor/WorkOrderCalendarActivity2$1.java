package com.priredor;

import android.util.Log;

import java.util.Date;

class WorkOrderCalendarActivity2$1 implements CalendarView.OnItemClickListener {
    final WorkOrderCalendarActivity2 this$0;

    WorkOrderCalendarActivity2$1(WorkOrderCalendarActivity2 activity) {
        this.this$0 = activity;
    }

    @Override
    public void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate) {
        this.this$0.mylist.clear();
        this.this$0.adapter1.Clear();
        this.this$0.adapter1.notifyDataSetChanged();
        String[] day = this.this$0.format.format(downDate).split("-");
        this.this$0.resulttimeString = day[0] + "/" + day[1] + "/" + day[2];
        this.this$0.textview1.setText(this.this$0.resulttimeString);
        this.this$0.textview3.setText("0");
        this.this$0.loadData(this.this$0.resulttimeString);
        Log.e("Li--json", this.this$0.resulttimeString);
    }
}
