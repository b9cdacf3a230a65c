/*
 * Lists the server entries stored by LocalDataManager and opens ServerAddActivity to add one. When
 * that screen returns RESULT_OK, reLoad rereads the entries into App.Servers, has LocalDataManager
 * load the server configuration again, and refills the adapter from App.Servers, so the list and
 * the shared setting agree. The title view closes the screen.
 */
package com.priredor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.adapter.ServerAdapter;
import com.priredor.app.App;
import com.priredor.db.LocalDataManager;

/** The servers the app may talk to; the default one is the server setting. */
public class ServerActivity extends Activity implements View.OnClickListener {

	private ServerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_server);

		TextView title = (TextView) findViewById(R.id.textViewTitle);
		title.setText("服务器设置");
		title.setOnClickListener(this);
		findViewById(R.id.btnAdd).setOnClickListener(this);

		adapter = new ServerAdapter(this, new LocalDataManager(this).getServer());
		((ListView) findViewById(R.id.lstServer)).setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAdd:
				// Request code 0 is not checked on return; any RESULT_OK triggers a reload.
				startActivityForResult(new Intent(this, ServerAddActivity.class), 0);
				break;
			case R.id.textViewTitle:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			reLoad();
		}
	}

	/** Reads the servers again, and the server setting from the default one. */
	public void reLoad() {
		// App.Servers is shared state, so it is updated before the adapter is refilled from it.
		App.Servers = new LocalDataManager(this).getServer();
		new LocalDataManager(this).loadServerConfig();
		adapter.Clear();
		adapter.addList(App.Servers);
		adapter.notifyDataSetChanged();
	}
}
