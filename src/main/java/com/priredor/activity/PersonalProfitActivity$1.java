/*
 * On pull-to-refresh, stamps the header with the current date and time in abbreviated form, then
 * advances pageIndex and asks the activity to load that page.
 */
package com.priredor.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.priredor.view.pulltorefresh.PullToRefreshBase;

class PersonalProfitActivity$1 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PersonalProfitActivity activity;

    PersonalProfitActivity$1(PersonalProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Incremented before loading, so each pull requests the next page rather than reloading
        // the current one.
        this.activity.pageIndex++;
        this.activity.loadProfitRecordData(this.activity.pageIndex, 0);
    }
}
