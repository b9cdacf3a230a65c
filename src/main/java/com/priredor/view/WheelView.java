/*
 * A scrolling wheel built from one vertical LinearLayout of TextViews: offset blank rows, one row
 * per item, then offset blank rows, with the view's height fixed to 2*offset+1 rows so the
 * selected row sits in the middle. selectedIndex is shared by the scroll handler, the tap handlers
 * and the row colouring, and a scroll position t maps to item round(t/itemHeight). setOffset has
 * to come before setItems, since the blank rows are built there.
 */
package com.priredor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: offset blank rows above and below, the selected item in the
 * middle. Scrolling or tapping an item selects it and tells the OnWheelViewListener.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private LinearLayout views;
	private List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int selectedIndex = 0;
	/**
	 * Stays 0 until the first measure, so a setSeletion call before layout only recolours the rows
	 * and does not scroll.
	 */
	private int itemHeight = 0;
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(List<String> list) {
		// The list is copied, so later changes to the caller's list do not reach the wheel.
		items = new ArrayList<String>(list);
		views.removeAllViews();
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		for (int i = 0; i < items.size(); i++) {
			// index is the position in items, not among the children, which also include the
			// leading blank rows.
			final int index = i;
			TextView tv = createView(items.get(i));
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSeletion(index);
					onSeleted();
				}
			});
			views.addView(tv);
		}
		for (int i = 0; i < offset; i++) {
			views.addView(createView(""));
		}
		refreshItemView();
	}

	private TextView createView(String item) {
		TextView tv = new TextView(getContext());
		tv.setText(item);
		tv.setTextSize(18);
		tv.setGravity(Gravity.CENTER);
		// 10 dp of padding on each side, e.g. 20 px at density 2; every row is made here, so all
		// rows share one height.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		return tv;
	}

	/** Shows the item at position in the middle; the listener is not told. */
	public void setSeletion(int position) {
		selectedIndex = position;
		refreshItemView();
		if (itemHeight > 0) {
			smoothScrollTo(0, position * itemHeight);
		}
	}

	public String getSeletedItem() {
		// Throws when items is empty, since selectedIndex 0 then has no item.
		return items.get(selectedIndex);
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (views.getChildCount() > 0) {
			View first = views.getChildAt(0);
			// The first child is measured unbounded to get one row's height; e.g. 60 px with
			// offset 1 makes the wheel 180 px tall.
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = first.getMeasuredHeight();
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (itemHeight > 0 && !items.isEmpty()) {
			// With itemHeight 60, t = 95 gives 95/60 = 1.58, which rounds to item 2; the clamp
			// keeps an overscroll inside 0..size-1.
			int index = Math.min(items.size() - 1, Math.max(0, Math.round((float) t / itemHeight)));
			if (index != selectedIndex) {
				selectedIndex = index;
				refreshItemView();
				onSeleted();
			}
		}
	}

	private void onSeleted() {
		if (onWheelViewListener != null) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}

	/** The selected item is dark, the others grey. */
	private void refreshItemView() {
		for (int i = 0; i < views.getChildCount(); i++) {
			TextView tv = (TextView) views.getChildAt(i);
			// Child i stands for item i - offset because of the leading blank rows, so with offset
			// 1 item 0 is child 1.
			tv.setTextColor(i == selectedIndex + offset ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
		}
	}
}
