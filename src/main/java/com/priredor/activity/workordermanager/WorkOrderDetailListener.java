/*
 * As the LeaderWorkOrderDetailHandler listener, passes each work order detail it receives to
 * LeaderWorkOrderDetailActivity: first buildView, then initButtonView.
 */
package com.priredor.activity.workordermanager;

import com.priredor.entity.LeaderWorkOrderDetail;
import com.priredor.handler.LeaderWorkOrderDetailHandler;

class WorkOrderDetailListener implements LeaderWorkOrderDetailHandler.LeaderWorkOrderDetailListener{
    final LeaderWorkOrderDetailActivity activity;
    WorkOrderDetailListener(LeaderWorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void workOrderDetail(LeaderWorkOrderDetail workOrderDetail) {
        activity.buildView(workOrderDetail);
        activity.initButtonView();
    }
}
