/*
 * Reads the extras "name", "lat" and "lng" into three labels, prefixing each coordinate with its
 * label; the title is the only view with a click listener.
 */
package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;

/** A delivery order's place: its name and coordinates as text. */
public class MapActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_map);
		findViewById(R.id.textViewTitle).setOnClickListener(this);

		((TextView) findViewById(R.id.lblName)).setText(getIntent().getStringExtra("name"));
		((TextView) findViewById(R.id.lblLat)).setText("纬度：" + getIntent().getStringExtra("lat"));
		((TextView) findViewById(R.id.lblLng)).setText("经度：" + getIntent().getStringExtra("lng"));
	}

	@Override
	public void onClick(View v) {
		// Only the title is registered with this listener, so any click closes the screen.
		finish();
	}
}
