package com.priredor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priredor.PushMessageActivity;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.BannerEntity;
import com.priredor.handler.BannerHandler;
import com.priredor.handler.BaseHandler;
import com.priredor.service.UploadApk;
import com.priredor.tool.PreferencesManager;
import com.priredor.view.BannerLayout;
import com.priredor.view.TextViewLine;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The hub: the banner, the sections picked by the extra "action" ("task", "workorder" (the
 * default) or "message", which opens the messages) and the buttons to the other screens.
 */
public class HomeActivity extends Activity implements View.OnClickListener {

	private BannerLayout banner;
	private TextViewLine tabTask, tabWorkOrder, tabMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_home);
		((TextView) findViewById(R.id.lblUser)).setText(PreferencesManager.getInstance(this).getName());

		banner = (BannerLayout) findViewById(R.id.banner);
		banner.ShowView = true;
		tabTask = (TextViewLine) findViewById(R.id.tabTask);
		tabWorkOrder = (TextViewLine) findViewById(R.id.tabWorkOrder);
		tabMessage = (TextViewLine) findViewById(R.id.tabMessage);
		tabTask.setText("调度任务");
		tabWorkOrder.setText("工单");
		tabMessage.setText("消息");
		for (int id : new int[] { R.id.tabTask, R.id.tabWorkOrder, R.id.tabMessage, R.id.btnPushMessage,
				R.id.btnMessage, R.id.btnUpdate, R.id.btnAccount, R.id.btnProfit }) {
			findViewById(id).setOnClickListener(this);
		}

		showSection(getIntent().getStringExtra("action"));
		loadBanner();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showSection(intent.getStringExtra("action"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tabTask:
				showSection("task");
				break;
			case R.id.tabWorkOrder:
				showSection("workorder");
				break;
			case R.id.tabMessage:
				showSection("message");
				break;
			case R.id.btnPushMessage:
				startActivity(new Intent(this, PushMessageActivity.class));
				break;
			case R.id.btnMessage:
				startActivity(new Intent(this, MessageActivity.class));
				break;
			case R.id.btnUpdate:
				new UploadApk(this).starts();
				break;
			case R.id.btnAccount:
				startActivity(new Intent(this, AccountActivity.class));
				break;
			case R.id.btnProfit:
				startActivity(new Intent(this, PersonalProfitActivity.class));
				break;
		}
	}

	private void loadBanner() {
		BannerHandler handler = new BannerHandler(this, new ArrayList<NameValuePair>());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<BannerEntity>() {
			@Override
			public void onPushDataEvent(List<BannerEntity> list) {
				banner.setImageUrls(list);
			}
		});
		handler.Start();
	}

	/** Underlines the section's tab and shows its list; "message" opens the messages. */
	private void showSection(String action) {
		tabTask.Selected = "task".equals(action);
		tabMessage.Selected = "message".equals(action);
		tabWorkOrder.Selected = !tabTask.Selected && !tabMessage.Selected;
		findViewById(R.id.lstTask).setVisibility(tabTask.Selected ? View.VISIBLE : View.GONE);
		findViewById(R.id.lstWorkOrder).setVisibility(tabWorkOrder.Selected ? View.VISIBLE : View.GONE);
		tabTask.invalidate();
		tabWorkOrder.invalidate();
		tabMessage.invalidate();
		if (tabMessage.Selected) {
			startActivity(new Intent(this, MessageActivity.class));
		}
	}
}
