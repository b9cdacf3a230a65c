/*
 * Preconfigures a ProgressDialog as an untitled spinner with a fixed loading message that a touch
 * outside does not dismiss.
 */
package com.priredor.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

	public WaitDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		setMessage("正在加载，请稍候…");
	}

}
