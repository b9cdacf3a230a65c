package com.priredor.view.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priredor.R;

/**
 * The label at one end of a PullToRefreshBase: what a pull does there, "loading" while a refresh
 * runs, and the time of the last update.
 */
public class LoadingLayout extends FrameLayout {

	private final TextView mLabel;
	private final TextView mSubLabel;
	private final int mPullLabel;

	public LoadingLayout(Context context, int id, int pullLabel) {
		super(context);
		inflate(context, R.layout.pull_to_refresh_header, this);
		setId(id);
		mLabel = (TextView) findViewById(R.id.pull_to_refresh_text);
		mSubLabel = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		mPullLabel = pullLabel;
		reset();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mSubLabel.setText(label);
		mSubLabel.setVisibility(View.VISIBLE);
	}

	void refreshing() {
		mLabel.setText(R.string.pull_to_refresh_refreshing_label);
	}

	void reset() {
		mLabel.setText(mPullLabel);
	}
}
