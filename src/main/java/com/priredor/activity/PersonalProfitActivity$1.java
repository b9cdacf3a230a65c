package com.priredor.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.priredor.view.pulltorefresh.PullToRefreshBase;

class PersonalProfitActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PersonalProfitActivity this$0;

    PersonalProfitActivity$1(PersonalProfitActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this.this$0.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.this$0.pageIndex++;
        this.this$0.loadProfitRecordData(this.this$0.pageIndex, 0);
    }
}
