package com.priredor.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilHelper {

	/** Today as "yyyy-MM-dd". */
	public static String getSystemDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** -1 when date a ("yyyy-MM-dd") is before date b, 0 when they are the same day, 1 after. */
	public static int compareDate(String a, String b) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			return Integer.signum(format.parse(a).compareTo(format.parse(b)));
		} catch (ParseException e) {
			return 0;
		}
	}
}
