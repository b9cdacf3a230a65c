package com.priredor.tool;

import android.content.Context;

/** Converts sizes in dp to pixels of the given context's screen. */
public class DensityUtil {

	private final float density;

	public DensityUtil(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public int dip2px(float dpValue) {
		return (int) (dpValue * density + 0.5f);
	}
}
