/*
 * Drives the main screen after login. It reads the name, user type and master id from the
 * preferences, starts separate requests for the banner, the dispatch tasks and the work orders,
 * and starts AutoStartService. The user type decides once, in onCreate, which work order adapter,
 * request and detail screen are used, and the later steps check the same leader flag. Rows open
 * their detail screens with startActivityForResult, and a RESULT_OK answer reloads the work
 * orders. The tabs switch which of the two lists is visible; the other buttons start other
 * screens.
 */
package com.priredor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.InfoActivity;
import com.priredor.PushMessageActivity;
import com.priredor.R;
import com.priredor.WorkOrderCalendarActivity;
import com.priredor.WorkOrderCalendarActivity2;
import com.priredor.activity.workordermanager.LeaderWorkOrderDetailActivity;
import com.priredor.activity.workordermanager.LeaderWorkersListActivity;
import com.priredor.adapter.LeaderWorkOrderAdapter;
import com.priredor.adapter.TaskAdapter;
import com.priredor.adapter.TaskWorkOrderAdapter;
import com.priredor.app.App;
import com.priredor.entity.BannerEntity;
import com.priredor.entity.LeaderWorkOrderEntity;
import com.priredor.entity.TaskEntity;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.entity.WorkOrderBackup;
import com.priredor.handler.BannerHandler;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.CancelTaskHandler;
import com.priredor.handler.LeaderWorkOrderHandler;
import com.priredor.handler.TaskHandler;
import com.priredor.handler.TaskWorkOrderHandler;
import com.priredor.service.AutoStartService;
import com.priredor.service.UploadApk;
import com.priredor.tool.PreferencesManager;
import com.priredor.view.BannerLayout;
import com.priredor.view.TextViewLine;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The hub: the banner, the sections picked by the extra "action" ("task", "workorder" (the
 * default) or "message", which opens the messages) and the buttons to the other screens.
 */
public class HomeActivity extends Activity implements View.OnClickListener {

	private BannerLayout banner;
	private TextViewLine tabTask, tabWorkOrder, tabMessage;
	private ListView lstTask, lstWorkOrder;
	private TaskAdapter taskAdapter;
	private TaskWorkOrderAdapter workOrderAdapter;
	private LeaderWorkOrderAdapter leaderAdapter;
	/**
	 * Set once in onCreate. Only one of leaderAdapter and workOrderAdapter is created, so each use
	 * of them is guarded by this flag.
	 */
	private boolean leader;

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
		// All ten views share this activity as their listener, and onClick tells them apart by id.
		for (int id : new int[] { R.id.tabTask, R.id.tabWorkOrder, R.id.tabMessage, R.id.btnPushMessage,
				R.id.btnUpdate, R.id.btnAccount, R.id.btnProfit, R.id.btnCalendar, R.id.btnCalendar2,
				R.id.btnWorkers }) {
			findViewById(id).setOnClickListener(this);
		}
		// A team leader (user type 2) sees the team's orders and the workers.
		leader = PreferencesManager.getInstance(this).getUserType() == 2;
		findViewById(R.id.btnWorkers).setVisibility(leader ? View.VISIBLE : View.GONE);
		lstTask = (ListView) findViewById(R.id.lstTask);
		lstWorkOrder = (ListView) findViewById(R.id.lstWorkOrder);
		taskAdapter = new TaskAdapter(this, null);
		lstTask.setAdapter(taskAdapter);
		lstTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HomeActivity.this, OrderActivity.class);
				// The row's id goes to OrderActivity as "scheduleid"; the position indexes
				// taskAdapter directly.
				intent.putExtra("scheduleid", ((TaskEntity) taskAdapter.getItem(position)).getId());
				startActivity(intent);
			}
		});
		// The same choice is made again in loadWorkOrders and openWorkOrder, which cast the rows
		// to the matching entity type.
		if (leader) {
			leaderAdapter = new LeaderWorkOrderAdapter(this, null, 0);
			lstWorkOrder.setAdapter(leaderAdapter);
		} else {
			workOrderAdapter = new TaskWorkOrderAdapter(this, null, 0);
			lstWorkOrder.setAdapter(workOrderAdapter);
		}
		lstWorkOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openWorkOrder(position);
			}
		});

		// The section shows before any data arrives; each list fills in when its request answers.
		showSection(getIntent().getStringExtra("action"));
		loadBanner();
		loadTasks();
		loadWorkOrders();
		startService(new Intent(this, AutoStartService.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An order was booked, dispatched or completed: its row has changed.
		if (resultCode == RESULT_OK) {
			// Both detail screens opened by openWorkOrder use request code 0, and any request code
			// leads to the same reload. A detail screen that ends without RESULT_OK leaves the
			// list as it is.
			loadWorkOrders();
		}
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
			// From this tab a section is already selected, so showSection only opens the messages.
			case R.id.tabMessage:
				showSection("message");
				break;
			case R.id.btnPushMessage:
				startActivity(new Intent(this, PushMessageActivity.class));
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
			case R.id.btnCalendar:
				startActivity(new Intent(this, WorkOrderCalendarActivity.class));
				break;
			case R.id.btnCalendar2:
				startActivity(new Intent(this, WorkOrderCalendarActivity2.class));
				break;
			case R.id.btnWorkers:
				startActivity(new Intent(this, LeaderWorkersListActivity.class));
				break;
		}
	}

	/**
	 * A new list per request, carrying only the stored masterId.
	 */
	private List<NameValuePair> masterParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		return params;
	}

	/** The dispatch schedules of the "task" section. */
	private void loadTasks() {
		TaskHandler handler = new TaskHandler(this, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskEntity>() {
			@Override
			public void onPushDataEvent(List<TaskEntity> list) {
				taskAdapter.Clear();
				taskAdapter.addList(list);
				taskAdapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}

	/** The "workorder" section: the team's orders for a leader, else the master's orders and then the cancelled ones. */
	private void loadWorkOrders() {
		if (leader) {
			LeaderWorkOrderHandler handler = new LeaderWorkOrderHandler(this, App.WsMethod.jsLeaderWorkOrders, masterParams());
			handler.setOnLeaderWorkOrderListener(new LeaderWorkOrderHandler.LeaderWorkOrderListener() {
				@Override
				public void workOrders(List<LeaderWorkOrderEntity> orders) {
					leaderAdapter.clear();
					leaderAdapter.addList(orders);
					leaderAdapter.notifyDataSetChanged();
				}
			});
			handler.Start();
			// Keeps the master-only requests below from running for a leader, whose
			// workOrderAdapter is null.
			return;
		}
		TaskWorkOrderHandler handler = new TaskWorkOrderHandler(this, App.WsMethod.wsGetWorkOrderList, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderEntity> list) {
				workOrderAdapter.Clear();
				workOrderAdapter.addList(list);
				workOrderAdapter.notifyDataSetChanged();
				// Chained here rather than started alongside: the cancelled orders must arrive
				// after Clear and addList, so they end up behind the current orders instead of
				// being wiped by the Clear.
				loadCancelledOrders();
			}
		});
		handler.Start();
	}

	private void loadCancelledOrders() {
		CancelTaskHandler handler = new CancelTaskHandler(this, App.WsMethod.wsGetCancelWorkOrderList, masterParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<WorkOrderBackup>() {
			@Override
			public void onPushDataEvent(List<WorkOrderBackup> list) {
				// The copy into a TaskWorkOrderEntity list works because WorkOrderBackup is a
				// subtype. The rows keep their WorkOrderBackup class, which openWorkOrder tests
				// with instanceof.
				workOrderAdapter.addList(new ArrayList<TaskWorkOrderEntity>(list));
				workOrderAdapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}

	/** A leader's row opens the order for dispatch; a master's opens its detail, a cancelled one its cancelled lines. */
	private void openWorkOrder(int position) {
		if (leader) {
			Intent intent = new Intent(this, LeaderWorkOrderDetailActivity.class);
			// The leader's detail screen gets only the order id.
			intent.putExtra("id", ((LeaderWorkOrderEntity) leaderAdapter.getItem(position)).getId());
			startActivityForResult(intent, 0);
			return;
		}
		TaskWorkOrderEntity entity = (TaskWorkOrderEntity) workOrderAdapter.getItem(position);
		// Cancelled rows are the WorkOrderBackup entries appended by loadCancelledOrders. They
		// open WorkOrderInfoActivity with action "cancel", the rest open InfoActivity with action
		// "0", and both get the same customer and order extras.
		boolean cancelled = entity instanceof WorkOrderBackup;
		Intent intent = new Intent(this, cancelled ? WorkOrderInfoActivity.class : InfoActivity.class);
		intent.putExtra("action", cancelled ? "cancel" : "0");
		intent.putExtra("workorderid", entity.getID());
		intent.putExtra("customername", entity.getCUS_NAME());
		intent.putExtra("phone", entity.getCUS_PHONE());
		intent.putExtra("address", entity.getCUS_ADDRESS());
		intent.putExtra("orderNo", entity.getWORK_NO());
		startActivityForResult(intent, 0);
	}

	private void loadBanner() {
		// The banner request sends no parameters.
		BannerHandler handler = new BannerHandler(this, new ArrayList<NameValuePair>());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<BannerEntity>() {
			@Override
			public void onPushDataEvent(List<BannerEntity> list) {
				banner.setImageUrls(list);
			}
		});
		handler.Start();
	}

	/**
	 * Underlines the section's tab and shows its list (the work orders by default); "message" opens
	 * the messages and leaves the section that shows as it is.
	 */
	private void showSection(String action) {
		if ("message".equals(action)) {
			startActivity(new Intent(this, MessageActivity.class));
			// From onCreate with action "message", no tab is selected yet, so the code falls
			// through after opening the messages and, since "task" doesn't match, shows the work
			// orders. From a tab click a tab is already selected, so the code returns and the
			// visible list stays.
			if (tabTask.Selected || tabWorkOrder.Selected) {
				return;
			}
		}
		tabTask.Selected = "task".equals(action);
		// Exactly one tab ends up selected: anything but "task", null included, selects the work
		// orders.
		tabWorkOrder.Selected = !tabTask.Selected;
		lstTask.setVisibility(tabTask.Selected ? View.VISIBLE : View.GONE);
		lstWorkOrder.setVisibility(tabWorkOrder.Selected ? View.VISIBLE : View.GONE);
		// Selected is a plain field, so both tabs are redrawn to show the change.
		tabTask.invalidate();
		tabWorkOrder.invalidate();
	}
}
