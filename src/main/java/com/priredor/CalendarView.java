/*
 * Draws one month as a grid of TextViews under a header row (previous, title, next) and a
 * Sunday-first weekday row. The whole grid is rebuilt on every change: a month step, new marks or
 * a tapped day. month always holds the first day of the shown month, so its weekday gives the
 * number of leading blanks. Apart from the arrows, only day cells get click listeners, and each
 * one's tag is the key used for both marking and selection.
 */
package com.priredor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A month of days, a week to a row, with the previous and next month a tap away. Tapping a day
 * selects it and tells the OnItemClickListener; the days given to setMarkDays ("yyyy-MM-dd") are
 * marked. Each day's cell carries its "yyyy-MM-dd" as tag.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

	public interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}

	/**
	 * Sunday comes first, which matches using DAY_OF_WEEK - 1 as the blank count.
	 */
	private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

	private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private final Calendar month = Calendar.getInstance();
	private final List<String> markDays = new ArrayList<String>();
	private String selectedDay;
	private TextView title;
	private LinearLayout days;
	private OnItemClickListener onItemClickListener;

	public CalendarView(Context context) {
		super(context);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		// Day 1 keeps DAY_OF_WEEK pointing at the month's first day, and month steps from day 1
		// never land past a month's end.
		month.set(Calendar.DAY_OF_MONTH, 1);

		LinearLayout header = new LinearLayout(getContext());
		TextView prev = cell("<");
		prev.setId(R.id.calendar_prev);
		prev.setOnClickListener(this);
		title = cell("");
		TextView next = cell(">");
		next.setId(R.id.calendar_next);
		next.setOnClickListener(this);
		header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
		header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(header);

		LinearLayout week = new LinearLayout(getContext());
		for (String w : WEEK) {
			week.addView(cell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(week);

		days = new LinearLayout(getContext());
		days.setOrientation(VERTICAL);
		addView(days);
		buildMonth();
	}

	private TextView cell(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setPadding(0, 12, 0, 12);
		return tv;
	}

	/** Lays out the shown month: blank cells before the first day, then each day, then blanks to the week's end. */
	private void buildMonth() {
		title.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()));
		days.removeAllViews();
		// A clone, so setting each day's date does not move the shown month.
		Calendar day = (Calendar) month.clone();
		int blanks = day.get(Calendar.DAY_OF_WEEK) - 1;
		int count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		LinearLayout row = null;
		// Rounds the cells up to whole weeks. A month starting on Wednesday has 3 blanks, and with
		// 31 days (3 + 31 + 6) / 7 * 7 gives 35 cells, five rows, with the last cell blank.
		for (int i = 0; i < (blanks + count + 6) / 7 * 7; i++) {
			if (i % 7 == 0) {
				row = new LinearLayout(getContext());
				days.addView(row);
			}
			TextView tv = cell("");
			if (i >= blanks && i < blanks + count) {
				day.set(Calendar.DAY_OF_MONTH, i - blanks + 1);
				String key = dayFormat.format(day.getTime());
				tv.setText(String.valueOf(i - blanks + 1));
				tv.setTag(key);
				tv.setBackgroundResource(R.drawable.calendar_day);
				// Activated marks a day with orders and selected marks the picked day; both are
				// held by key, so they survive month changes.
				tv.setActivated(markDays.contains(key));
				tv.setSelected(key.equals(selectedDay));
				tv.setOnClickListener(this);
			}
			row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/** Marks these days ("yyyy-MM-dd") in every month shown. */
	public void setMarkDays(List<String> list) {
		markDays.clear();
		markDays.addAll(list);
		buildMonth();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onClick(View v) {
		// Day cells are given no id, so only the arrows match here.
		if (v.getId() == R.id.calendar_prev || v.getId() == R.id.calendar_next) {
			month.add(Calendar.MONTH, v.getId() == R.id.calendar_prev ? -1 : 1);
			buildMonth();
			return;
		}
		// Blank cells have no listener, so the tag here is always a day key.
		selectedDay = (String) v.getTag();
		buildMonth();
		if (onItemClickListener != null) {
			try {
				Date down = dayFormat.parse(selectedDay);
				// The one tapped day is passed as start, end and tap date alike, each at midnight
				// of that day.
				onItemClickListener.OnItemClick(down, down, down);
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		}
	}
}
