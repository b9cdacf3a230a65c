/*
 * Lists the stored master's push messages, fetched from the jsGetPushMessage web method. Both load
 * paths go through load. It sends masterId, pageIndex and PAGE_SIZE, parses the first JSON object
 * of the answer into a MessageBean and then replaces or extends the adapter's rows with its data.
 * The back, item and refresh listeners all get this activity.
 */
package com.priredor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.priredor.adapter.PushMessageAdapter;
import com.priredor.app.App;
import com.priredor.entity.MessageBean;
import com.priredor.handler.BaseHandler;
import com.priredor.tool.PreferencesManager;
import com.priredor.view.pulltorefresh.PullToRefreshBase;
import com.priredor.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The pushes sent to the master, a page at a time: the header reloads page one, the footer adds
 * the next page.
 */
public class PushMessageActivity extends Activity {

	/**
	 * Sent as pageSize, so each request asks for 10 messages.
	 */
	private static final int PAGE_SIZE = 10;

	PushMessageAdapter mMessageAdapter;
	/**
	 * The page number sent with each request. It starts at 0 and is read only when load builds its
	 * parameters, so it must be set before loadData or loadMoreData is called.
	 */
	int pageIndex = 0;
	private PullToRefreshListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_push_message);

		findViewById(R.id.btnBack).setOnClickListener(new PushMessageActivityClickListener(this));
		mListView = (PullToRefreshListView) findViewById(R.id.lstPushMessage);
		// Lets the list be pulled from its top and from its bottom; the refresh listener decides
		// what each pull loads.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mMessageAdapter = new PushMessageAdapter(this);
		mListView.setAdapter(mMessageAdapter);
		mListView.setOnItemClickListener(new PushMessageActivityItemClickListener(this));
		mListView.setOnRefreshListener(new PushMessageActivityRefreshListener(this));
		loadData();
	}

	/** Shows the page pageIndex in place of the list. */
	void loadData() {
		load(false);
	}

	/** Adds the page pageIndex to the list. */
	void loadMoreData() {
		load(true);
	}

	/**
	 * more picks appending over replacing. The answer must hold at least one JSON object, since
	 * only the first one is read.
	 */
	private void load(final boolean more) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
		params.add(new BasicNameValuePair("pageSize", String.valueOf(PAGE_SIZE)));
		BaseHandler handler = new BaseHandler(this, App.WsMethod.jsGetPushMessage, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				MessageBean bean = new Gson().fromJson(list.get(0).toString(), MessageBean.class);
				if (more) {
					mMessageAdapter.addMoreItem(bean.data);
				} else {
					mMessageAdapter.setList(bean.data);
				}
				// Runs after either branch, so the list leaves its refreshing state whether its
				// rows were added or replaced.
				mListView.onRefreshComplete();
			}
		});
		handler.Start();
	}

	/** Opens a screen with the given extras, closing this one when finish is set. */
	void gotoActivity(Class<?> cls, Bundle bundle, boolean finish) {
		Intent intent = new Intent(this, cls);
		// A null bundle just means no extras; the screen is still started.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		if (finish) {
			finish();
		}
	}
}
