/*
 * Handles pull-to-refresh on the push message list. It stamps the current time as the last-updated
 * label, then either reloads from the first page or fetches the next page of PushMessageActivity.
 */
package com.priredor;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.priredor.view.pulltorefresh.PullToRefreshBase;

class PushMessageActivityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PushMessageActivity activity;

    PushMessageActivityRefreshListener(PushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 显示最后更新的时间
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // A pulled header resets pageIndex to 0 and reloads. A pulled footer advances it, for
        // example from 2 to 3, and appends more data.
        if (refreshView.isHeaderShown()) {
            activity.pageIndex = 0;
            activity.loadData();
        } else {
            activity.pageIndex++;
            activity.loadMoreData();
        }
    }
}
