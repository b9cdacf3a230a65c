/*
 * Opens WorkOrderInfoActivity for the tapped order row with action "0" and the order's id,
 * customer name, phone and address as extras, without an order number.
 */
package com.priredor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.activity.WorkOrderInfoActivity;

@NBSInstrumented
class WorkOrderCalendarActivity2$2 implements AdapterView.OnItemClickListener {
    final WorkOrderCalendarActivity2 activity;

    WorkOrderCalendarActivity2$2(WorkOrderCalendarActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        //埋点按钮传递
        NBSEventTraceEngine.onItemClickEnter( itemView,position,this );

        //选中订单
        Intent intent = new Intent(this.activity.getApplicationContext(), WorkOrderInfoActivity.class);
        intent.putExtra("action", "0");
        // Position p maps to orders.get(p - 1), so position 1 is the first order; each getter
        // re-reads the same element.
        intent.putExtra("workorderid", this.activity.orders.get(position - 1).getID());
        intent.putExtra("customername", this.activity.orders.get(position - 1).getCUS_NAME());
        intent.putExtra("phone", this.activity.orders.get(position - 1).getCUS_PHONE());
        intent.putExtra("address", this.activity.orders.get(position - 1).getCUS_ADDRESS());
        this.activity.startActivity(intent);

        // Paired with onItemClickEnter and reached only when the handler returns normally.
        NBSEventTraceEngine.onItemClickExit();
    }
}
