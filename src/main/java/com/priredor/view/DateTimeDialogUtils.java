/*
 * Builds an AlertDialog in which the user picks a booking date from a DatePicker and a time slot
 * from a WheelView, then writes the choice into a TextView. dateTimePicKDialog inflates the
 * layout, seeds the picker through init, shows the dialog and then calls onDateChanged once, so
 * that the field dateTime and the title hold the picker's date. onDateChanged needs both
 * datePicker and ad to be assigned. On confirm, the picked date is compared with the system date
 * through UtilHelper. checkBookingTime then rejects a same-day slot whose hours have already
 * ended, clearing the TextView and showing a toast.
 */
package com.priredor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.priredor.R;
import com.priredor.tool.UIHelper;
import com.priredor.tool.UtilHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Registers itself as the DatePicker listener, and the fields datePicker, ad, dateTime and time
 * carry state between building the dialog, the picker callbacks and the confirm click.
 */
public class DateTimeDialogUtils implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private AlertDialog ad;
	private String initDateTime;
	private Activity activity;
	/**
	 * Holds the selected date as yyyy-MM-dd and is rewritten by onDateChanged on each picker
	 * change. The confirm handler and checkBookingTime both read it.
	 */
	private String dateTime;
	private String netDate;
	/**
	 * Stays null until the wheel listener stores a slot label, which is why the confirm handler
	 * falls back to the first slot.
	 */
	private String time;// 预约时间段
	private Handler handler = new Handler() {// 匿名内部类对象
		@Override
		public void handleMessage(Message msg) {// 活动消息的时候调用次方法
			Bundle bundle = msg.getData();
			String netTimeString = bundle.getString("time");
		}
	};
	private WheelView wheelView;
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
		}
	};

	/**
	 * 
	 * @param activity
	 * @param initDateTime
	 *            初始的时间，用于显示在Dialog的title上面
	 */

	public DateTimeDialogUtils(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
		new Thread(runnable).start();
	}

	/** 初始化日期 */
	public void init(DatePicker datePicker, TimePicker timePicker) {
		// A non-empty initDateTime is parsed into the calendar. Otherwise initDateTime becomes
		// today as year年month月day日 plus a space, with a 1-based, unpadded month, and it is later
		// used as the dialog title.
		Calendar calendar = Calendar.getInstance();

		if (!(initDateTime == null || "".equals(initDateTime))) {
			calendar = this.getCalendarByInintData(initDateTime);
		} else {
			initDateTime = calendar.get(Calendar.YEAR) + "年"
					+ (calendar.get(Calendar.MONTH) + 1) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日" + " ";

		}

		// Calendar and DatePicker both use zero-based months, so the month passes through
		// unchanged. Passing this makes picker changes call onDateChanged.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				this);
	}

	@SuppressLint("NewApi")
	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		LinearLayout dateTimeLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.common_datetime2, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		wheelView = (WheelView) dateTimeLayout.findViewById(R.id.pv_view);
		ArrayList<String> data = new ArrayList<>();
		data.add("7:00 - 13:00 上午");
		data.add("13:01 - 19:00 下午");
		data.add("19:01 - 24:00 晚上");
		wheelView.setOffset(1);
		wheelView.setItems(data);
		wheelView.setSeletion(0);
		String seletedItem = wheelView.getSeletedItem();
		System.out.println(seletedItem);
		// Stores each reported slot label in time so the confirm handler can read it.
		wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

			public void onSelected(int selectedIndex, String item) {
				time = item;
			}
		});

		// Passing null for the TimePicker is harmless because init only touches the DatePicker.
		init(datePicker, null);

		// The title starts as initDateTime and is replaced with the yyyy-MM-dd date by the
		// onDateChanged call after show.
		ad = new AlertDialog.Builder(activity)
				.setTitle(this.initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String myDate = UtilHelper.getSystemDateTime();
								// A result of -1 is treated as the picked date lying before the
								// current system date-time. Any other value goes on to the slot
								// check.
								int diff = UtilHelper.compareDate(dateTime,
										myDate);
								if (diff == -1) {
									UIHelper.shoToastMessage(activity,
											"预约时间不能小于当前时间！");
								} else {
									// With no slot stored, the first slot label in data is used.
									if(TextUtils.isEmpty(time)){
										checkBookingTime(inputDate, "7:00 - 13:00 上午", dateTime);
									}else{
										checkBookingTime(inputDate, time, dateTime);
									}
								}

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								inputDate.setText("");
							}
						}).show();

		// This must run after show() has assigned ad, because onDateChanged sets ad's title. It
		// fills dateTime so that confirming without touching the picker still has a date.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	/**
	 * Compares the picked date with today at day precision. For any other date the text is written
	 * as date, two spaces, then slot. For today the current hour decides: at hour 20, the slot
	 * 13:01 - 19:00 is rejected, while 19:01 - 24:00 is accepted.
	 */
	public void checkBookingTime(TextView inputDate,String time,
			String dateTime) {

		Date date = new Date();

		// 预约时间
		SimpleDateFormat matter = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = matter.format(date);

		try {
			// Formatting and then parsing today drops the time of day, so start and end are both
			// midnight and their millisecond values can be compared for equality.
			Date start = matter.parse(nowDate);
			Date end = matter.parse(dateTime);
			if (start.getTime() == end.getTime()) {
				Calendar cld = Calendar.getInstance();
				int hour = cld.get(Calendar.HOUR_OF_DAY);
				// Afternoon covers hours 13 through 18. The non-short-circuit & gives the same
				// result as && here.
				boolean isAfternoon = hour >= 13 & hour < 19;
				if (isAfternoon && "7:00 - 13:00 上午".equals(time)) {
					inputDate.setText("");
					UIHelper.shoToastMessage(activity, "当前时间为下午,请预约在下午或晚上,不能预约在早上");
				} else if (hour >= 19
						&& "7:00 - 13:00 上午".equals(time)) {
					inputDate.setText("");
					UIHelper.shoToastMessage(activity, "当前时间为晚上,请预约在晚上或第二天或者更后,不能预约在早上");
					return;
				}else if (hour >= 19
						&& "13:01 - 19:00 下午".equals(time)) {
					inputDate.setText("");
					Toast.makeText(activity,"当前时间为晚上,请预约在晚上或第二天或者更后,不能预约在下午",
							Toast.LENGTH_SHORT).show();
					return;
				}else {
					inputDate.setText(dateTime + "  " + time);
				}
			} else {
				inputDate.setText(dateTime + "  " + time);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reads the first two characters of nowTime and nowDateTime as hours, so both must start with
	 * a two-digit hour such as 09. Slots are checked only when formatDateTime is "1": a slot is
	 * rejected when both hours fall inside it, e.g. h 15, h1 16 and the afternoon slot. Accepted
	 * text uses the field dateTime, not a parameter.
	 */
	public void judgeTime(TextView inputDate, String formatDateTime,
			String nowTime, String nowDateTime, String selectTime) {
		String hour = nowTime.substring(0, 2);
		int h = Integer.parseInt(hour);
		if (formatDateTime.equals("1")) {
			String hour1 = nowDateTime.substring(0, 2);
			int h1 = Integer.parseInt(hour1);
			boolean isAfternoon = h < 13 & h >= 0;
			// Unlike isAfternoon, this check excludes hour 0, so an h1 of 00 skips the morning
			// rejection.
			boolean currentIsAfternoon = h1 < 13 & h1 > 0;
			if (isAfternoon && currentIsAfternoon
					&& "7:00 - 13:00 上午".equals(selectTime)) {
				inputDate.setText("");
				UIHelper.shoToastMessage(activity, "当前时间为早上,请预约在下午或晚上,不能预约在早上");
			} else if (h >= 13 & h < 19
					&& h1 >= 13 & h1 < 19
					&& "13:01 - 19:00 下午".equals(selectTime)) {
				inputDate.setText("");
				Toast.makeText(activity, "当前时间为下午,请预约在晚上,不能预约在下午",
						Toast.LENGTH_SHORT).show();
			} else if (h >= 19
					&& h1 >= 19
					&& "19:01 - 24:00 晚上".equals(selectTime)) {
				inputDate.setText("");
				UIHelper.shoToastMessage(activity, "当前时间为晚上,请预约在第二天或者更后,不能预约在晚上");
			} else {
				inputDate.setText(dateTime + "  " + selectTime);
			}
		} else {
			inputDate.setText(dateTime + "  " + selectTime);
		}

	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 获得日历实例
		Calendar calendar = Calendar.getInstance();

		// Reads from the datePicker field rather than the arguments, which lets callers pass null
		// and zeros.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		dateTime = sdf.format(calendar.getTime());

		ad.setTitle(dateTime);
	}

	/**
	 * 实现将初始日期时间2012年07月02日 16:45 拆分成年 月 日,并赋值给calendar
	 * 
	 * @param initDateTime
	 *            初始日期时间值 字符串型
	 * @return Calendar
	 */
	private Calendar getCalendarByInintData(String initDateTime) {
		// Expects the 年/月/日 format. A missing marker makes spliteString return an empty string,
		// and Integer.valueOf then throws NumberFormatException. The calendar keeps the current
		// time of day.
		Calendar calendar = Calendar.getInstance();

		// 将初始日期时间2012年07月02日 16:45 拆分成年 月 日
		String date = spliteString(initDateTime, "日", "index", "front"); // 2012年07月02

		String yearStr = spliteString(date, "年", "index", "front"); // 2012
		String monthAndDay = spliteString(date, "年", "index", "back"); // 07月02

		String monthStr = spliteString(monthAndDay, "月", "index", "front"); // 07
		String dayStr = spliteString(monthAndDay, "月", "index", "back"); // 02

		int currentYear = Integer.valueOf(yearStr.trim()).intValue();
		// Subtracts one because Calendar months are zero-based, so 07 becomes 6.
		int currentMonth = Integer.valueOf(monthStr.trim()).intValue() - 1;
		int currentDay = Integer.valueOf(dayStr.trim()).intValue();

		calendar.set(currentYear, currentMonth, currentDay);
		return calendar;
	}

	/**
	 * 截取子串
	 * 
	 * @param srcStr
	 *            源串
	 * @param pattern
	 *            匹配模式
	 * @param indexOrLast
	 * @param frontOrBack
	 * @return
	 */
	public static String spliteString(String srcStr, String pattern,
			String indexOrLast, String frontOrBack) {
		// Returns the empty string when pattern is absent. Any indexOrLast other than "index"
		// searches from the end, and any frontOrBack other than "front" takes the back part. The
		// back part skips just one character after loc, e.g. ("12月05", "月", "index", "back") gives
		// "05".
		String result = "";
		int loc = -1;
		if (indexOrLast.equalsIgnoreCase("index")) {
			loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
		} else {
			loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
		}
		if (frontOrBack.equalsIgnoreCase("front")) {
			if (loc != -1)
				result = srcStr.substring(0, loc); // 截取子串
		} else {
			if (loc != -1)
				result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
		}
		return result;
	}

}
