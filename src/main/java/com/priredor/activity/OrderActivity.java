/*
 * Shows the delivery orders of one schedule: onCreate builds the list with an empty OrderAdapter
 * and calls loadData, which sends the schedule id through an OrderHandler. When the rows arrive,
 * the adapter's contents are replaced and the count label is set from the handler's Count.
 * onRestart calls loadData again, so the list is fetched anew each time the screen comes back to
 * the front. A click on the title view ends the screen.
 */
package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.adapter.OrderAdapter;
import com.priredor.app.App;
import com.priredor.entity.OrderEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.OrderHandler;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/** The delivery orders of one dispatch schedule (extra "scheduleid"); a row signs, maps or calls. */
public class OrderActivity extends Activity implements View.OnClickListener {

	private OrderAdapter adapter;
	private TextView lblCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_order);
		findViewById(R.id.textViewTitle).setOnClickListener(this);
		lblCount = (TextView) findViewById(R.id.lblCount);

		// Starts with no rows; loadData fills it once the answer arrives.
		adapter = new OrderAdapter(this, null);
		((ListView) findViewById(R.id.lstOrder)).setAdapter(adapter);
		loadData();
	}

	/** Signing happens in SignActivity; coming back shows the orders as they are now. */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadData();
	}

	private void loadData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("scheduleid", getIntent().getStringExtra("scheduleid")));
		final OrderHandler handler = new OrderHandler(this, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<OrderEntity>() {
			@Override
			public void onPushDataEvent(List<OrderEntity> list) {
				// Clearing before adding makes a reload replace the rows rather than append to
				// them.
				adapter.Clear();
				adapter.addList(list);
				adapter.notifyDataSetChanged();
				// Count is read from the handler captured by the callback, which is why that local
				// is final.
				lblCount.setText("共" + handler.Count + "单");
			}
		});
		handler.Start();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
