package com.priredor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** A work order's detail; for now it shows the order number it was opened for. */
public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("orderNo"));
		setContentView(text);
	}
}
