package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.tool.PreferencesManager;

public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_home);
		((TextView) findViewById(R.id.lblUser)).setText(PreferencesManager.getInstance(this).getName());
	}
}
