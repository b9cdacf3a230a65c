/*
 * Loads the stored master's messages through MessageHandler into a MessageAdapter; tapping the
 * title closes the screen.
 */
package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.priredor.R;
import com.priredor.adapter.MessageAdapter;
import com.priredor.app.App;
import com.priredor.entity.MessageEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.MessageHandler;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** The master's messages; a row's delete asks, deletes on the server and reloads. */
public class MessageActivity extends Activity {

	private MessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_message);

		findViewById(R.id.textViewTitle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The adapter is attached empty before the first load.
		adapter = new MessageAdapter(this, null);
		((ListView) findViewById(R.id.lstMessage)).setAdapter(adapter);
		reLoadData();
	}

	/** Reads the messages from the server again. */
	public void reLoadData() {
		// Each call builds new parameters, reading masterId at that moment.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		MessageHandler handler = new MessageHandler(this, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<MessageEntity>() {
			@Override
			public void onPushDataEvent(List<MessageEntity> list) {
				// Clear comes first, so a reload replaces the rows instead of adding them a second
				// time.
				adapter.Clear();
				adapter.addList(list);
				adapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}
}
