package com.priredor.tool;

import android.app.Activity;
import android.content.Context;

public class Utils {

	/** False for an Activity that is finishing or gone, where no dialog may be shown. */
	public static boolean isValidContext(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			return !activity.isFinishing() && !activity.isDestroyed();
		}
		return context != null;
	}
}
