/*
 * Shows the activity_test3 layout and gives its back button a TestActivity3ClickListener built
 * with this activity.
 */
package com.priredor.activity.sign;

import android.app.Activity;
import android.os.Bundle;

import com.priredor.R;

/** A sign-in screen; its back control closes it. */
public class TestActivity3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test3);
		findViewById(R.id.btnBack).setOnClickListener(new TestActivity3ClickListener(this));
	}
}
