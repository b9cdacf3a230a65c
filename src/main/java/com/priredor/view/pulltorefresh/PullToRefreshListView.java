package com.priredor.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes. Its start loading layout is the list's one header row, so item
 * positions count from 1; the end layout is its footer.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.addHeaderView(mHeaderLayout, null, false);
		listView.addFooterView(mFooterLayout, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getFirstVisiblePosition() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return mRefreshableView.getLastVisiblePosition() >= mRefreshableView.getCount() - 1;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}
}
