/*
 * Shows one work order to a team leader and dispatches it. loadData asks for the order by id and
 * hands the answer to a WorkOrderDetailListener created with this activity. buildView and
 * initButtonView are package-private and not called inside this class, so that listener can reach
 * them. The dispatch button fetches the workers, lists their names in a ListSelectDialog, and
 * dispatch sends the chosen worker's id with the order id; afterwards the result becomes RESULT_OK
 * and the order is reloaded.
 */
package com.priredor.activity.workordermanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.ItemEntity;
import com.priredor.entity.LeaderWorkOrderDetail;
import com.priredor.entity.WorkerSelectEntity;
import com.priredor.handler.LeaderWorkOrderDetailHandler;
import com.priredor.handler.LeaderWorkerList;
import com.priredor.handler.WorkerAddHandler;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;
import com.priredor.tool.UIHelper;
import com.priredor.view.ListSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * A team leader's view of one work order (extra "id"): the order, then dispatching it to a worker
 * of the team picked from the list.
 */
public class LeaderWorkOrderDetailActivity extends Activity {

	private String workOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_leader_work_order_detail);
		// Used by both the detail request and the dispatch request.
		workOrderId = getIntent().getStringExtra("id");
		findViewById(R.id.textViewTitle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadData();
	}

	private void loadData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("workOrderId", workOrderId));
		LeaderWorkOrderDetailHandler handler = new LeaderWorkOrderDetailHandler(this, App.WsMethod.jsLeaderWorkOrderDetail, params);
		handler.setOnLeaderWorkOrderDetailListener(new WorkOrderDetailListener(this));
		handler.Start();
	}

	/**
	 * Rewrites both labels in full on every call, so a reload after a dispatch replaces the old
	 * text.
	 */
	void buildView(LeaderWorkOrderDetail detail) {
		((TextView) findViewById(R.id.lblDetail)).setText("工单号：" + StringUtil.getString(detail.getWorkNo())
				+ "\n状态：" + StringUtil.getString(detail.getStatusDisplay())
				+ "\n派单时间：" + StringUtil.getString(detail.getSendTime())
				+ "\n项目数：" + StringUtil.getString(detail.getItemNum())
				+ "\n金额：￥" + StringUtil.getString(detail.getAmount())
				+ "\n客户姓名：" + StringUtil.getString(detail.getCusName())
				+ "\n客户电话：" + StringUtil.getString(detail.getCusPhone())
				+ "\n客户地址：" + StringUtil.getString(detail.getCusAddress()));
		TextView lblWorker = (TextView) findViewById(R.id.lblWorker);
		// A worker name that StringUtil.getString turns into an empty string marks the order as
		// not yet dispatched.
		if (StringUtil.getString(detail.getWorkerName()).equals("")) {
			lblWorker.setText("未派单");
		} else {
			lblWorker.setText("安装师傅：" + detail.getWorkerName() + "  " + StringUtil.getString(detail.getWorkerPhone()));
		}
	}

	/**
	 * Only sets the dispatch button's listener; each tap starts a fresh worker request.
	 */
	void initButtonView() {
		findViewById(R.id.btnDispatch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectWorker();
			}
		});
	}

	/** Asks for the team and lets the leader pick the worker the order goes to. */
	private void selectWorker() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The master id from preferences selects the worker list that is offered.
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		LeaderWorkerList handler = new LeaderWorkerList(this, App.WsMethod.jsLeaderWorkers, params);
		handler.setOnLeaderWorkerListener(new LeaderWorkerList.LeaderWorkerListener() {
			@Override
			public void workers(List<WorkerSelectEntity> workerList) {
				final List<ItemEntity> items = new ArrayList<ItemEntity>();
				for (WorkerSelectEntity worker : workerList) {
					// The worker id is stored as the item id and the name as its label, so the
					// leader sees names while a tap hands back the id.
					items.add(new ItemEntity(worker.getWorkerId(), worker.getWorkerName(), ""));
				}
				final ListSelectDialog dialog = new ListSelectDialog(LeaderWorkOrderDetailActivity.this,
						getString(R.string.worker_select), items);
				dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						dialog.dismiss();
						// The position indexes the same items list the dialog was built from.
						dispatch(items.get(position).getId());
					}
				});
				dialog.show();
			}
		});
		handler.Start();
	}

	private void dispatch(String workerId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("workOrderId", workOrderId));
		params.add(new BasicNameValuePair("workerId", workerId));
		WorkerAddHandler handler = new WorkerAddHandler(this, App.WsMethod.jsLeaderDispatch, params);
		handler.setOnPushDataListener(new WorkerAddHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				// The server's info text is shown as it was sent.
				UIHelper.shoToastMessage(LeaderWorkOrderDetailActivity.this, list.get(0).optString("info"));
				// the caller's list of orders is out of date now
				setResult(RESULT_OK);
				loadData();
			}
		});
		handler.Start();
	}
}
