/*
 * Opens InfoActivity for the tapped order row, passing action "0" plus the order's id, customer
 * name, phone, address and work number as extras, with the trace engine's enter and exit calls
 * around the handler.
 */
package com.priredor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WorkOrderCalendarActivity$2 implements AdapterView.OnItemClickListener {
    final WorkOrderCalendarActivity activity;

    WorkOrderCalendarActivity$2(WorkOrderCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        //埋点按钮传递
        NBSEventTraceEngine.onItemClickEnter( itemView,position,this );

        //选中了项目
        Intent intent = new Intent(this.activity.getApplicationContext(), InfoActivity.class);
        intent.putExtra("action", "0");
        // Row positions run one ahead of orders: position 1 reads orders.get(0), so position 0
        // would index -1.
        intent.putExtra("workorderid", this.activity.orders.get(position - 1).getID());
        intent.putExtra("customername", this.activity.orders.get(position - 1).getCUS_NAME());
        intent.putExtra("phone", this.activity.orders.get(position - 1).getCUS_PHONE());
        intent.putExtra("address", this.activity.orders.get(position - 1).getCUS_ADDRESS());
        intent.putExtra("orderNo", this.activity.orders.get(position - 1).getWORK_NO());
        this.activity.startActivity(intent);

        // Reached only if starting the activity does not throw, so it pairs with the enter call on
        // a normal return.
        NBSEventTraceEngine.onItemClickExit();
    }
}
