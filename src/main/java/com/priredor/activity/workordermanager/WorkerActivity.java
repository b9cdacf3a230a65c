/*
 * Shows one worker of the leader's team when the intent carries a "workerId" extra, and otherwise
 * shows the form that adds a new worker. In the worker view, onCreate starts three separate server
 * requests: the detail, the personal info and the orders. Each one fills its own view from its
 * handler's callback, and the detail reply also sets the lock state that lock() later flips. In
 * the add form, every picker writes the shown name into a TextView's text and the chosen id into
 * its tag, and submit() reads these back through textOf and idOf. Deleting a worker and adding one
 * both set RESULT_OK and then finish, so the caller can reload its list.
 */
package com.priredor.activity.workordermanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.adapter.TaskWorkerOrderAdapter;
import com.priredor.app.App;
import com.priredor.db.CityManager;
import com.priredor.entity.CategoryEntity;
import com.priredor.entity.ItemEntity;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.entity.WorkerListEntity;
import com.priredor.entity.WorkerPersonalInfoEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.DeleteWorkerHandler;
import com.priredor.handler.OrganizeHandler;
import com.priredor.handler.TaskWorkerOrderHandler;
import com.priredor.handler.WorkTypeHandler;
import com.priredor.handler.WorkerAddHandler;
import com.priredor.handler.WorkerDetailHandler;
import com.priredor.handler.WorkerLockHandler;
import com.priredor.handler.WorkerPersonalInfoHandler;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;
import com.priredor.tool.UIHelper;
import com.priredor.view.InfoDialog;
import com.priredor.view.ListSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * One worker of the leader's team (extra "workerId"): the details, locking or unlocking, deleting
 * and the worker's orders. Without a worker id it is the form that adds a worker to the team.
 */
public class WorkerActivity extends Activity implements View.OnClickListener {

	/**
	 * The value of the "workerId" extra, set once in onCreate. Null selects the add form;
	 * otherwise workerParams sends it with every request.
	 */
	private String workerId;
	/**
	 * The lock state last reported by the server, where "1" means locked. It starts at "0", so a
	 * lock tap made before the detail arrives sends "1".
	 */
	private String locking = "0";
	/**
	 * Created only in the worker view and null in the add form, so loadOrders is called only from
	 * the branch that creates it.
	 */
	private TaskWorkerOrderAdapter orderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in App's shared activity list.
		App.getInstance().addActivity(this);
		workerId = getIntent().getStringExtra("workerId");
		if (workerId == null) {
			setContentView(R.layout.activity_worker_add);
			// Every id here exists in the add layout, and onClick dispatches on the same ids.
			int[] ids = {R.id.tvWorkType, R.id.tvOrganize, R.id.tvProvince, R.id.tvCity, R.id.tvDistrict, R.id.btnSubmit};
			for (int id : ids) {
				findViewById(id).setOnClickListener(this);
			}
		} else {
			setContentView(R.layout.activity_worker);
			findViewById(R.id.btnLock).setOnClickListener(this);
			findViewById(R.id.btnDelete).setOnClickListener(this);
			// The adapter must be set on the list before loadOrders runs, because the orders
			// callback fills this adapter.
			orderAdapter = new TaskWorkerOrderAdapter(this, null, 0);
			((ListView) findViewById(R.id.lstOrders)).setAdapter(orderAdapter);
			// The three requests are independent and each writes only its own views, so the order
			// of their replies does not matter.
			loadDetail();
			loadPersonalInfo();
			loadOrders();
		}
		// The title view exists in both layouts, and tapping it closes the screen.
		findViewById(R.id.textViewTitle).setOnClickListener(this);
	}

	/**
	 * Builds a new list on every call, so callers such as lock() can add their own pairs without
	 * touching other requests.
	 */
	private List<NameValuePair> workerParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("workerId", workerId));
		return params;
	}

	private void loadDetail() {
		WorkerDetailHandler handler = new WorkerDetailHandler(this, App.WsMethod.jsWorkerDetail, workerParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<WorkerListEntity>() {
			@Override
			public void onPushDataEvent(List<WorkerListEntity> list) {
				// the handler pushes null when no detail has come
				if (list == null || list.isEmpty()) {
					return;
				}
				// Only the first entry is shown; any further entries are ignored.
				WorkerListEntity worker = list.get(0);
				((TextView) findViewById(R.id.lblDetail)).setText("姓名：" + worker.getName()
						+ "\n电话：" + worker.getPhone()
						+ "\n性别：" + worker.getSex()
						+ "\n身份证号：" + worker.getID()
						+ "\n所属组织：" + worker.getMasterFrom()
						+ "\n服务区域：" + worker.getServiceProvinceDisplay() + " " + worker.getServiceCityDisplay()
						+ " " + worker.getServiceDistrictDisplay()
						+ "\n开户银行：" + worker.getBankName() + " " + worker.getBankNumber()
						+ "\n紧急联系人：" + worker.getSosLinkMan() + " " + worker.getLinkPhone());
				// Copies the server's lock state into locking and relabels the lock button to
				// match.
				showLocking(worker.getLocking());
			}
		});
		handler.Start();
	}

	private void loadPersonalInfo() {
		WorkerPersonalInfoHandler handler = new WorkerPersonalInfoHandler(this, App.WsMethod.jsWorkerPersonalInfo, workerParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<WorkerPersonalInfoEntity>() {
			@Override
			public void onPushDataEvent(List<WorkerPersonalInfoEntity> list) {
				if (list == null || list.isEmpty()) {
					return;
				}
				// Only the first entry is used, as in loadDetail.
				WorkerPersonalInfoEntity info = list.get(0);
				((TextView) findViewById(R.id.lblInfo)).setText("工种：" + info.getWorkTypeDisplay()
						+ "\n年龄：" + info.getAge()
						+ "\n住址：" + info.getAddress()
						+ "\n认证状态：" + info.getCertificationStatus());
			}
		});
		handler.Start();
	}

	private void loadOrders() {
		TaskWorkerOrderHandler handler = new TaskWorkerOrderHandler(this, App.WsMethod.jsWorkerOrders, workerParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderEntity> list) {
				// Clears the adapter before adding, so a reload replaces the list instead of
				// appending to it.
				orderAdapter.Clear();
				orderAdapter.addList(list);
				orderAdapter.notifyDataSetChanged();
			}
		});
		handler.Start();
	}

	private void showLocking(String value) {
		// Anything other than "1" counts as unlocked. For example, "1" makes the button offer
		// unlocking, while "0" or a missing value makes it offer locking.
		locking = StringUtil.getString(value);
		((Button) findViewById(R.id.btnLock)).setText("1".equals(locking) ? "解锁" : "锁定");
	}

	private void lock() {
		List<NameValuePair> params = workerParams();
		// Sends the opposite of the current state: "1" sends "0", and any other value sends "1".
		params.add(new BasicNameValuePair("locking", "1".equals(locking) ? "0" : "1"));
		WorkerLockHandler handler = new WorkerLockHandler(this, App.WsMethod.jsWorkerLock, params);
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<WorkerListEntity>() {
			@Override
			public void onPushDataEvent(List<WorkerListEntity> list) {
				if (!list.isEmpty()) {
					// The new state comes from the server's reply, not from the value that was
					// sent, and the toast reads locking only after it has been updated.
					showLocking(list.get(0).getLocking());
					UIHelper.shoToastMessage(WorkerActivity.this, "1".equals(locking) ? "已锁定" : "已解锁");
				}
			}
		});
		handler.Start();
	}

	private void delete() {
		// The delete request is sent only from the confirm button; cancelling just closes the
		// dialog.
		final InfoDialog dialog = new InfoDialog(this, "提示", getString(R.string.worker_delete_info));
		dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				dialog.dismiss();
			}
		});
		dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				dialog.dismiss();
				DeleteWorkerHandler handler = new DeleteWorkerHandler(WorkerActivity.this, App.WsMethod.jsWorkerDelete, workerParams());
				handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<WorkerListEntity>() {
					@Override
					public void onPushDataEvent(List<WorkerListEntity> list) {
						// A tag of 1 means the server deleted the worker. Any other reply leaves
						// the screen open and shows no message.
						if (!list.isEmpty() && list.get(0).getTag() == 1) {
							UIHelper.shoToastMessage(WorkerActivity.this, "删除成功");
							// RESULT_OK tells the calling screen that the team has changed.
							setResult(RESULT_OK);
							finish();
						}
					}
				});
				handler.Start();
			}
		});
		dialog.show();
	}

	/** Picks one of items: its name goes into target, its id into target's tag; the pickers in clears are emptied. */
	private void pick(String title, final List<ItemEntity> items, final TextView target, final TextView... clears) {
		final ListSelectDialog dialog = new ListSelectDialog(this, title, items);
		dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id goes into the view's tag, where idOf reads it back for submit() and for
				// the dependent pickers.
				target.setText(items.get(position).getName());
				target.setTag(items.get(position).getId());
				// Empties the pickers that depend on this choice. Picking a province clears city
				// and district, so a city from the old province is never submitted with the new
				// one.
				for (TextView clear : clears) {
					clear.setText("");
					clear.setTag(null);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** Shows the work types or organisations of the server for picking. */
	private void pickCategory(BaseHandler handler, final String title, final int target) {
		// The handler arrives unstarted, so the listener is attached before Start() runs.
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<CategoryEntity>() {
			@Override
			public void onPushDataEvent(List<CategoryEntity> list) {
				List<ItemEntity> items = new ArrayList<ItemEntity>();
				for (CategoryEntity category : list) {
					items.add(new ItemEntity(category.getId(), category.getCategoryName(), ""));
				}
				// No pickers are cleared here, because work type and organisation do not depend on
				// any other choice.
				pick(title, items, (TextView) findViewById(target));
			}
		});
		handler.Start();
	}

	private String idOf(int id) {
		Object tag = findViewById(id).getTag();
		// Returns "" when nothing has been picked, so submit() sends "" for any picker the user
		// skipped.
		return tag == null ? "" : tag.toString();
	}

	private String textOf(int id) {
		// Trims the typed text, so a value of only spaces is sent as "".
		return ((TextView) findViewById(id)).getText().toString().trim();
	}

	private void submit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The current user's master id comes from the preferences and is sent as masterId with the
		// new worker.
		params.add(new BasicNameValuePair("masterId", PreferencesManager.getInstance(this).getMasterId()));
		params.add(new BasicNameValuePair("name", textOf(R.id.txtName)));
		params.add(new BasicNameValuePair("phone", textOf(R.id.txtPhone)));
		params.add(new BasicNameValuePair("identityCard", textOf(R.id.txtIdCard)));
		params.add(new BasicNameValuePair("workType", idOf(R.id.tvWorkType)));
		params.add(new BasicNameValuePair("organizeId", idOf(R.id.tvOrganize)));
		// Each area level is sent twice: the picked id from the tag and the shown name from the
		// text.
		params.add(new BasicNameValuePair("provinceId", idOf(R.id.tvProvince)));
		params.add(new BasicNameValuePair("serviceProvince", textOf(R.id.tvProvince)));
		params.add(new BasicNameValuePair("cityId", idOf(R.id.tvCity)));
		params.add(new BasicNameValuePair("serviceCity", textOf(R.id.tvCity)));
		params.add(new BasicNameValuePair("districtId", idOf(R.id.tvDistrict)));
		params.add(new BasicNameValuePair("serviceDistrict", textOf(R.id.tvDistrict)));
		WorkerAddHandler handler = new WorkerAddHandler(this, App.WsMethod.jsWorkerAdd, params);
		handler.setOnPushDataListener(new WorkerAddHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				// Shows the "info" text of the first reply object, then closes the screen with
				// RESULT_OK.
				UIHelper.shoToastMessage(WorkerActivity.this, list.get(0).optString("info"));
				setResult(RESULT_OK);
				finish();
			}
		});
		handler.Start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textViewTitle:
				finish();
				break;
			case R.id.btnLock:
				lock();
				break;
			case R.id.btnDelete:
				delete();
				break;
			case R.id.tvWorkType:
				// A new handler is made on every tap, so the list is fetched from the server each
				// time.
				pickCategory(new WorkTypeHandler(this, new ArrayList<NameValuePair>()), "请选择工种", R.id.tvWorkType);
				break;
			case R.id.tvOrganize:
				pickCategory(new OrganizeHandler(this, new ArrayList<NameValuePair>()), "请选择所属组织", R.id.tvOrganize);
				break;
			case R.id.tvProvince:
				// Passes the city and district pickers as the views to clear, so a new province
				// empties both.
				pick("请选择省份", new CityManager().getProvince(), (TextView) v,
						(TextView) findViewById(R.id.tvCity), (TextView) findViewById(R.id.tvDistrict));
				break;
			case R.id.tvCity:
				// The city list is looked up by the province id held in the province picker's tag,
				// which is "" if no province has been picked yet.
				pick("请选择城市", new CityManager().getCity(idOf(R.id.tvProvince)), (TextView) v,
						(TextView) findViewById(R.id.tvDistrict));
				break;
			case R.id.tvDistrict:
				// The district picker is last in the chain, so it clears nothing.
				pick("请选择区县", new CityManager().getDistrict(idOf(R.id.tvCity)), (TextView) v);
				break;
			case R.id.btnSubmit:
				submit();
				break;
		}
	}
}
