/*
 * Shows a work order built from the intent extras and, unless the action is "cancel", lets the
 * worker complete it. loadItems fetches the items and draws them through showRows, read-only in
 * llItems and editable in llCompleteItems; showRows reuses existing child views by index. complete
 * reads each editable row back by the same index and builds a CompleteBean with one
 * SignItemsEntity per item, plus the photos as comma-joined Base64 text, then posts it as JSON.
 * Photos arrive in onActivityResult under PhotosPopupWindow's request codes and land in the shared
 * list behind the grid.
 */
package com.priredor.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.priredor.R;
import com.priredor.adapter.CancelWorkOrderItemAdapter;
import com.priredor.adapter.WorkOrderCompleteAdapter;
import com.priredor.adapter.WorkOrderItemAdapter;
import com.priredor.app.App;
import com.priredor.entity.CancelTaskWorkOrderDetailEntity;
import com.priredor.entity.CompleteBean;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.handler.CancelTaskWorkOrderDetailHandler;
import com.priredor.handler.TaskWorkOrderItemHandler;
import com.priredor.handler.WorkerAddHandler;
import com.priredor.tool.CompletePhotoNumber;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.tool.Utils;
import com.priredor.view.photospicker.photoselector.model.PhotoModel;
import com.priredor.view.photospicker.photoselector.ui.PhotoSelectAdapter;
import com.priredor.view.photospicker.photoselector.ui.PhotosPopupWindow;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The worker's work order (extras action, workorderid, customername, phone, address): its items,
 * and completing it item by item with photos. Action "cancel" shows a cancelled order's lines.
 */
public class WorkOrderInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * Upper bound on photos, given both to the grid adapter and to the popup that picks them.
	 */
	private static final int MAX_PHOTO = 6;

	private String workOrderId;
	private List<TaskWorkOrderItemEntity> items = new ArrayList<TaskWorkOrderItemEntity>();
	private WorkOrderCompleteAdapter completeAdapter;
	private LinearLayout llItems;
	private LinearLayout llCompleteItems;
	/**
	 * One list shared by the grid adapter, the popup and onActivityResult. It is changed in place
	 * and never reassigned, so all three see the same photos.
	 */
	private ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
	private PhotoSelectAdapter photoAdapter;
	/**
	 * Kept so a camera result can read the path the popup chose for the new picture.
	 */
	private PhotosPopupWindow popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getInstance().addActivity(this);
		setContentView(R.layout.activity_work_order_info);
		findViewById(R.id.textViewTitle).setOnClickListener(this);
		findViewById(R.id.btnComplete).setOnClickListener(this);
		llItems = (LinearLayout) findViewById(R.id.llItems);
		llCompleteItems = (LinearLayout) findViewById(R.id.llCompleteItems);

		Intent intent = getIntent();
		workOrderId = intent.getStringExtra("workorderid");
		((TextView) findViewById(R.id.lblCustomerName)).setText("客户：" + intent.getStringExtra("customername"));
		((TextView) findViewById(R.id.lblCustomerPhone)).setText("电话：" + intent.getStringExtra("phone"));
		((TextView) findViewById(R.id.lblAddress)).setText("地址：" + intent.getStringExtra("address"));

		final GridView gvPhoto = (GridView) findViewById(R.id.gvPhoto);
		photoAdapter = new PhotoSelectAdapter(this, photos, MAX_PHOTO);
		gvPhoto.setAdapter(photoAdapter);
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only a tap at index photos.size(), one past the last photo, opens the picker;
				// taps on photos do nothing here.
				if (position == photos.size()) {
					popup = new PhotosPopupWindow(WorkOrderInfoActivity.this, gvPhoto, photos, MAX_PHOTO);
				}
			}
		});

		if ("cancel".equals(intent.getStringExtra("action"))) {
			// A cancelled order is not completed here, so the completion panel is hidden.
			findViewById(R.id.llComplete).setVisibility(View.GONE);
			loadCancelDetail();
		} else {
			loadItems();
		}
	}

	private List<NameValuePair> orderParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("workOrderId", workOrderId));
		return params;
	}

	/** Shows every row of the adapter in the layout, reusing the rows already there. */
	private void showRows(BaseAdapter adapter, LinearLayout layout) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Row i is reused if the layout already has it, so redrawing after a change updates
			// views instead of adding duplicates. Children beyond the adapter's count are left in
			// place.
			View row = layout.getChildAt(i);
			View view = adapter.getView(i, row, layout);
			if (row == null) {
				layout.addView(view);
			}
		}
	}

	private void loadItems() {
		TaskWorkOrderItemHandler handler = new TaskWorkOrderItemHandler(this, orderParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<TaskWorkOrderItemEntity>() {
			@Override
			public void onPushDataEvent(List<TaskWorkOrderItemEntity> list) {
				// Kept for complete, which pairs items.get(i) with the i-th row of
				// llCompleteItems.
				items = list;
				showRows(new WorkOrderItemAdapter(WorkOrderInfoActivity.this, items), llItems);
				completeAdapter = new WorkOrderCompleteAdapter(WorkOrderInfoActivity.this, items);
				// Redraws the editable rows whenever the adapter signals a change, reusing the
				// existing views.
				completeAdapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						showRows(completeAdapter, llCompleteItems);
					}
				});
				showRows(completeAdapter, llCompleteItems);
			}
		});
		handler.Start();
	}

	private void loadCancelDetail() {
		CancelTaskWorkOrderDetailHandler handler = new CancelTaskWorkOrderDetailHandler(this,
				App.WsMethod.wsGetCancelWorkOrderDetail, orderParams());
		handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<CancelTaskWorkOrderDetailEntity>() {
			@Override
			public void onPushDataEvent(List<CancelTaskWorkOrderDetailEntity> list) {
				showRows(new CancelWorkOrderItemAdapter(WorkOrderInfoActivity.this, list), llItems);
			}
		});
		handler.Start();
	}

	/** Each item done, or not done with its reason; goods that CompletePhotoNumber names need a photo. */
	private void complete() {
		List<CompleteBean.SignItemsEntity> signItems = new ArrayList<CompleteBean.SignItemsEntity>();
		boolean needPhoto = false;
		for (int i = 0; i < items.size(); i++) {
			TaskWorkOrderItemEntity item = items.get(i);
			View row = llCompleteItems.getChildAt(i);
			// Input is read straight from the row views, which relies on row i of llCompleteItems
			// belonging to item i, as showRows lays them out.
			boolean done = ((CheckBox) row.findViewById(R.id.cb_checkBox)).isChecked();
			String reason = ((TextView) row.findViewById(R.id.tv_source)).getText().toString().trim();
			String count = ((TextView) row.findViewById(R.id.ed_count)).getText().toString().trim();
			// An unticked row needs a reason; the first such row stops the whole submission.
			if (!done && reason.equals("")) {
				UIHelper.shoToastMessage(this, "请输入未完成原因");
				return;
			}
			// needPhoto turns true if any item's goods name is one for which CompletePhotoNumber
			// asks for a photo.
			needPhoto |= new CompletePhotoNumber().photoNumber(item.getGOODS_NAME());
			CompleteBean.SignItemsEntity signItem = new CompleteBean.SignItemsEntity();
			signItem.setGoodsLineId(item.getFID());
			signItem.setPlanQty(item.getQUANTITY());
			// A typed count wins; otherwise a ticked row claims the planned quantity and an
			// unticked one zero. With a plan of 3: count "2" gives 2, blank and ticked gives 3,
			// blank and unticked gives 0.
			signItem.setActualInstallQty(!count.equals("") ? count : done ? item.getQUANTITY() : "0");
			signItem.setUnCompleteReason(done ? "" : reason);
			signItem.setRemark("无");
			signItems.add(signItem);
		}
		if (needPhoto && photos.isEmpty()) {
			UIHelper.shoToastMessage(this, "请上传完工照片");
			return;
		}
		StringBuilder image = new StringBuilder();
		try {
			for (PhotoModel photo : photos) {
				// Each photo file is read as Base64 and joined with commas; one unreadable file
				// cancels the submission.
				image.append(image.length() == 0 ? "" : ",").append(Utils.readBase64(new File(photo.getOriginalPath())));
			}
		} catch (IOException e) {
			UIHelper.shoToastMessage(this, "照片读取失败");
			return;
		}
		CompleteBean bean = new CompleteBean();
		bean.setMasterid(PreferencesManager.getInstance(this).getMasterId());
		bean.setWorkorderid(workOrderId);
		bean.setRemark("无");
		bean.setImage(image.toString());
		bean.setSignItems(signItems);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The whole bean goes as one JSON string in the data parameter.
		params.add(new BasicNameValuePair("data", new Gson().toJson(bean)));
		WorkerAddHandler handler = new WorkerAddHandler(this, App.WsMethod.wsWorkOrderComplete, params);
		handler.setOnPushDataListener(new WorkerAddHandler.OnPushDataListener<JSONObject>() {
			@Override
			public void onPushDataEvent(List<JSONObject> list) {
				// The errMsg the server returns is shown, and the screen closes whenever this
				// callback fires.
				UIHelper.shoToastMessage(WorkOrderInfoActivity.this, list.get(0).optString("errMsg"));
				finish();
			}
		});
		handler.Start();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == PhotosPopupWindow.REQ_CHOISE_PHOTO) {
			// A gallery pick returns the full selection, so it replaces the list; a camera shot
			// adds one photo.
			photos.clear();
			photos.addAll((List<PhotoModel>) data.getSerializableExtra("photos"));
		} else if (requestCode == PhotosPopupWindow.REQUEST_CAMERA) {
			photos.add(new PhotoModel(popup.imgUrl));
		}
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnComplete:
				complete();
				break;
			case R.id.textViewTitle:
				finish();
				break;
		}
	}
}
