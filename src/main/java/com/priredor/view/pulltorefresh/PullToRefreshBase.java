package com.priredor.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.priredor.R;

/**
 * Holds a refreshable view with a loading layout at its start and one at its end. Pulling the view
 * down at its start, or tapping the start layout, refreshes from the start; pulling it up at its
 * end, or tapping the end layout, refreshes from the end. The listener is told once per refresh,
 * and onRefreshComplete() ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	protected final LoadingLayout mHeaderLayout;
	protected final LoadingLayout mFooterLayout;
	protected final T mRefreshableView;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing = false;
	private boolean mHeaderShown = false;
	private final int mPullDistance;
	private float mDownY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
		mHeaderLayout = new LoadingLayout(context, R.id.pull_header, R.string.pull_to_refresh_pull_label);
		mFooterLayout = new LoadingLayout(context, R.id.pull_footer, R.string.pull_to_refresh_from_bottom_pull_label);
		mHeaderLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh(true);
			}
		});
		mFooterLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh(false);
			}
		});
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setMode(mMode);
	}

	/** Makes the view that scrolls, with the two loading layouts placed in it. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its start, so that a pull down refreshes. */
	protected abstract boolean isReadyForPullStart();

	/** True when the view shows its end, so that a pull up refreshes. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
		mHeaderLayout.setVisibility(mode.showHeaderLoadingLayout() ? VISIBLE : GONE);
		mFooterLayout.setVisibility(mode.showFooterLoadingLayout() ? VISIBLE : GONE);
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** Whether the refresh under way came from the start (the header) rather than the end. */
	public boolean isHeaderShown() {
		return mHeaderShown;
	}

	/** The loading layout of the refresh under way. */
	public LoadingLayout getLoadingLayoutProxy() {
		return mHeaderShown ? mHeaderLayout : mFooterLayout;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.reset();
		mFooterLayout.reset();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				float distance = ev.getY() - mDownY;
				if (distance > mPullDistance && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
					startRefresh(true);
				} else if (-distance > mPullDistance && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
					startRefresh(false);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private void startRefresh(boolean fromStart) {
		if (mRefreshing || mOnRefreshListener == null) {
			return;
		}
		mRefreshing = true;
		mHeaderShown = fromStart;
		getLoadingLayoutProxy().refreshing();
		mOnRefreshListener.onRefresh(this);
	}
}
