/*
 * Shows a confirm/cancel dialog whose title, message, button labels and cancel visibility are
 * stored by setters and applied only in onCreate, so they must be set before the dialog is first
 * shown. onClick wraps its dispatch in NBSEventTraceEngine enter and exit calls and forwards each
 * click to the matching DialogInterface listener with BUTTON_POSITIVE or BUTTON_NEGATIVE. The
 * title-and-content constructor picks the dialogStyle theme and layout_dialog, while the other
 * constructors take the theme or layout from the caller.
 */
package com.priredor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.R;

@NBSInstrumented
public class InfoDialog extends Dialog implements View.OnClickListener {
	private Button confirmBtn;
	private Button cancelBtn;
	private String title = "";
	private String content = "";
	private DialogInterface.OnClickListener confirmButtonClickListener;
	private DialogInterface.OnClickListener cancelButtonClickListener;
	private String confirmButtonText = "确定";
	private String cancelButtonText = "取消";
	private boolean cancelVisible = true;
	Context context;
	int layoutRes;

	public InfoDialog(Context context) {
		super(context);
		this.context = context;
	}

	public InfoDialog(Context context, int resLayout) {
		super(context);
		this.context = context;
		this.layoutRes = resLayout;
	}

	public InfoDialog(Context context, int theme, int resLayout) {
		super(context, theme);
		this.context = context;
		this.layoutRes = resLayout;
	}

	public InfoDialog(Context context, String title, String content) {
		super(context, R.style.dialogStyle);
		this.context = context;
		this.layoutRes = R.layout.layout_dialog;
		this.title = title;
		this.content = content;
	}

	public void setCancelButtonClickListener(
			DialogInterface.OnClickListener cancelButtonClickListener) {
		this.cancelButtonClickListener = cancelButtonClickListener;
	}

	public void setConfirmButtonClickListener(
			DialogInterface.OnClickListener confirmButtonClickListener) {
		this.confirmButtonClickListener = confirmButtonClickListener;
	}

	public void setConfirmButtonText(String value) {
		this.confirmButtonText = value;
	}

	public void setCancelButtonText(String value) {
		this.cancelButtonText = value;
	}

	public void setCancelButtonVisible(boolean value) {
		this.cancelVisible = value;
	}

	/**
	 * Overloads Dialog.setTitle for String arguments. It only stores the text for lblTitle1 in
	 * onCreate and does not set the window title.
	 */
	public void setTitle(String text) {
		this.title = text;
	}

	public void setContent(String text) {
		this.content = text;
	}

	/**
	 * cancelBtn is assigned in onCreate, so this works only after the dialog has been created.
	 * Before that, use setCancelButtonVisible.
	 */
	public void setViewGone() {
		this.cancelBtn.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);

		confirmBtn = (Button) this.findViewById(R.id.confirm_btn);
		cancelBtn = (Button) this.findViewById(R.id.cancel_btn);
		confirmBtn.setText(confirmButtonText);
		cancelBtn.setText(cancelButtonText);
		cancelBtn.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
		confirmBtn.setTextColor(Color.parseColor("#1E90FF"));
		cancelBtn.setTextColor(Color.parseColor("#1E90FF"));
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		// An empty title or content leaves whatever text the layout defines.
		if (!title.equals("")) {
			TextView lblTitle = (TextView) this.findViewById(R.id.lblTitle1);
			lblTitle.setText(title);
		}

		if (!content.equals("")) {
			TextView lblContent = (TextView) this.findViewById(R.id.lblContent);
			lblContent.setText(content);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.confirm_btn:
				// The listeners are not null-checked, so each clickable button needs its listener
				// set.
				confirmButtonClickListener.onClick(this, BUTTON_POSITIVE);
				break;
			case R.id.cancel_btn:
				cancelButtonClickListener.onClick(this, BUTTON_NEGATIVE);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
