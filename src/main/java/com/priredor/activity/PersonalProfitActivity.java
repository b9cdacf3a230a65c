/*
 * Shows a master's profit through two independent requests, both keyed by the master id kept in
 * PreferencesManager. loadProfitAmounts fetches the weekly totals and replaces the chart view with
 * one built by AbstractChart. loadProfitRecordData fetches one page of per-order records into the
 * pull-to-refresh list. Both answers go through parse, which uses Gson to turn the "data" array of
 * the first JSON object into entities. The list pulls only from its end.
 */
package com.priredor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priredor.R;
import com.priredor.adapter.ProfitRecordAdapter;
import com.priredor.app.App;
import com.priredor.entity.ProfigRecordEntity;
import com.priredor.entity.ProfitAmountEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.tool.AbstractChart;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.view.pulltorefresh.PullToRefreshBase;
import com.priredor.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** The master's profit: the weekly chart, and the profit of each order a page at a time (pull the footer for the next). */
public class PersonalProfitActivity extends Activity {

	/**
	 * Rows asked for per page; sent as pageSize with every record request.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Page sent on the first load; like loadProfitRecordData it is package-private rather than
	 * private, so other classes in the package can reach it.
	 */
	int pageIndex = 0;
	private ProfitRecordAdapter adapter;
	private PullToRefreshListView lstProfitRecord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_personal_profit);

		findViewById(R.id.textViewTitle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lstProfitRecord = (PullToRefreshListView) findViewById(R.id.lstProfitRecord);
		lstProfitRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new ProfitRecordAdapter(this, null);
		lstProfitRecord.setAdapter(adapter);
		lstProfitRecord.setOnRefreshListener(new PersonalProfitActivity$1(this));

		loadProfitAmounts();
		loadProfitRecordData(pageIndex, 1);
	}

	/** Loads the page of profit records; with clear set to 1 it replaces the list, with 0 it adds to it. */
	void loadProfitRecordData(int page, final int clear) {
		List<NameValuePair> params = masterParams();
		params.add(new BasicNameValuePair("pageIndex", String.valueOf(page)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(PAGE_SIZE)));
		BaseHandler handler = new BaseHandler(this, App.WsMethod.jsGetProfitRecords, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				// Only the first object of the answer is read; its data array holds the page.
				List<ProfigRecordEntity> records = parse(list.get(0), new TypeToken<List<ProfigRecordEntity>>() {}.getType());
				if (clear == 1) {
					adapter.clear();
				}
				adapter.addList(records);
				adapter.notifyDataSetChanged();
				// Ends the pull indicator once the page is shown.
				lstProfitRecord.onRefreshComplete();
			}
		});
		handler.Start();
	}

	private void loadProfitAmounts() {
		BaseHandler handler = new BaseHandler(this, App.WsMethod.jsGetProfitAmounts, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				List<ProfitAmountEntity> weeks = parse(list.get(0), new TypeToken<List<ProfitAmountEntity>>() {}.getType());
				ViewGroup chart = (ViewGroup) findViewById(R.id.flChart);
				// Removing the old views first keeps a single chart in the frame if the amounts
				// are loaded again.
				chart.removeAllViews();
				chart.addView(AbstractChart.execute(PersonalProfitActivity.this, weeks));
			}
		});
		handler.Start();
	}

	private List<NameValuePair> masterParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		return params;
	}

	/** The "data" array of an answer, read into a list of the given type. */
	private <T> List<T> parse(JSONObject json, java.lang.reflect.Type type) {
		try {
			// Gson receives the array as JSON text, and the Type argument carries the element
			// class that erasure would lose from List<T>.
			return new Gson().fromJson(json.getJSONArray("data").toString(), type);
		} catch (JSONException e) {
			// If the data field is missing or is not an array, the message is toasted and an empty
			// list is returned, so the callers add no rows and build the chart from no weeks.
			UIHelper.shoToastMessage(this, e.getMessage());
			return new ArrayList<T>();
		}
	}
}
