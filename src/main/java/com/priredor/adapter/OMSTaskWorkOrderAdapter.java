/*
 * Binds each task work order to one list row. The constructor keeps the caller's list, or a new
 * empty one when given null. It also keeps a mode number and the user type read from preferences.
 * getView fills a newly inflated or recycled row from the entity at that position. The mode, fixed
 * at construction, picks which date label the row shows, and user type 3 hides the amount. addList
 * and Clear change that same list in place, so the caller must call notifyDataSetChanged
 * afterwards for the rows to refresh.
 */
package com.priredor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OMSTaskWorkOrderAdapter extends BaseAdapter {

	private Context context;
	private List<TaskWorkOrderEntity> entitys;
	/**
	 * Mode that picks the date line: 1 or 2 show the send date, 3 the booking date with its time
	 * slot, 4 the completion date; any other value never sets the date label, so it keeps the
	 * layout's own text.
	 */
	private int mFrom = 0;
	/**
	 * Read once in the constructor; value 3 hides the amount on every row.
	 */
	private int userType = 0;

	/**
	 * Cached child views, stored in the row's tag so a recycled row skips the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		public TextView lblNumber;
		public TextView lblCount;
		public TextView lblSendDate;
		public TextView lblAmount;
		public TextView lblCustomerName;
		public TextView lblCustomerPhone;
		public TextView lblAddress;
		public TextView lblStatus;
		public TextView lblNew;
		public LinearLayout ll_task_layout;
		public TextView tv_wuliu_info;
		public LinearLayout llTime;
		public ImageView ivTouBao;
		public TextView tv_wuliu_time;
	}

	public OMSTaskWorkOrderAdapter(Context context, List<TaskWorkOrderEntity> entitys, int from) {
		this.context = context;
		if (entitys == null) {
			this.entitys = new ArrayList<TaskWorkOrderEntity>();
		} else {
			this.entitys = entitys;
		}

		// The user type is fixed for the adapter's lifetime; a change in preferences takes effect
		// only in a new adapter.
		userType = PreferencesManager.getInstance(App.getContext()).getUserType();
		this.mFrom = from;
	}

	/**
	 * Appends to the list passed in at construction, which the caller may still hold, and does not
	 * notify the list view.
	 */
	public void addList(List<TaskWorkOrderEntity> list) {
		this.entitys.addAll(list);
	}

	public List<TaskWorkOrderEntity> getList() {
		return this.entitys;
	}

	public void Clear() {
		this.entitys.clear();
	}

	@Override
	public int getCount() {
		return this.entitys.size();
	}

	@Override
	public Object getItem(int position) {
		return this.entitys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift after Clear or after items are added before
		// a row.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		TaskWorkOrderEntity entity = this.entitys.get(position);

		// Inflate and look up children only when no recycled row is offered; otherwise the holder
		// set by setTag below is reused.
		if (view == null) {
			view = View.inflate(this.context, R.layout.item_task_workorder, null);

			holder = new ViewHolder();
			holder.lblNumber = (TextView) view.findViewById(R.id.lblNumber);
			holder.lblCount = (TextView) view.findViewById(R.id.lblCount);
			holder.ll_task_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
			holder.llTime = (LinearLayout) view.findViewById(R.id.llTime);
			holder.lblSendDate = (TextView) view.findViewById(R.id.lblSendDate);
			holder.lblAmount = (TextView) view.findViewById(R.id.lblAmount);
			holder.lblCustomerName = (TextView) view.findViewById(R.id.lblCustomerName);
			holder.lblCustomerPhone = (TextView) view.findViewById(R.id.lblCustomerPhone);
			holder.lblAddress = (TextView) view.findViewById(R.id.lblAddress);
			holder.lblStatus = (TextView) view.findViewById(R.id.lblStatus);
			holder.lblNew = (TextView) view.findViewById(R.id.lblNew);
			holder.tv_wuliu_info = (TextView) view.findViewById(R.id.tv_wuliu_info);
			holder.tv_wuliu_time = (TextView) view.findViewById(R.id.tv_wuliu_time);
			holder.ivTouBao = (ImageView) view.findViewById(R.id.ivTouBao);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.lblNumber.setText("工单号：" + entity.getWORK_NO());
		holder.lblCount.setText("项目数：" + entity.getITEM_COUNT());

		if (mFrom == 1 || mFrom == 2) {
			holder.lblSendDate.setText("派单日期：" + entity.getSEND_DATE());
		} else if (mFrom == 3) {
			// The slot code adds a fixed time range, e.g. "APPOINMENT_AFTERNOON" appends "13:01 -
			// 19:00 下午" after the booking date; an unknown code shows the date alone.
			if (entity.getRESERVATION_TIME().equals("APPOINMENT_MORNING")) {
				holder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME() + "  7:00 - 13:00 上午");
			} else if (entity.getRESERVATION_TIME().equals("APPOINMENT_AFTERNOON")) {
				holder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME() + "  13:01 - 19:00 下午");
			} else if (entity.getRESERVATION_TIME().equals("APPOINMENT_NIGHT")) {
				holder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME() + "  19:01 - 24:00 晚上");
			} else {
				holder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME());
			}
		} else if (mFrom == 4) {
			holder.lblSendDate.setText("完工日期：" + entity.getCOMPLETE_DATE());
		}

		holder.lblCustomerName.setText(String.format("客户姓名：%s", entity.getCUS_NAME()));
		holder.lblCustomerPhone.setText(String.format("客户电话：%s", entity.getCUS_PHONE()));
		holder.lblAddress.setText("客户地址：" + entity.getCUS_ADDRESS());

		String status = entity.getSTATUS_DISPLAY();
		// The raw status "已下发" is shown as "待预约"; every other status is shown unchanged.
		if ("已下发".equals(status)) {
			holder.lblStatus.setText("待预约");
		} else {
			holder.lblStatus.setText(status);
		}

		// The "new" badge needs an empty view time and a raw status of exactly "待预约"; a raw "已下发"
		// relabelled above does not count.
		if (StringUtil.getString(entity.getVIEW_TIME()).equals("") && StringUtil.getString(entity.getSTATUS_DISPLAY()).equals("待预约")) {
			holder.lblNew.setVisibility(View.VISIBLE);
		} else {
			holder.lblNew.setVisibility(View.GONE);
		}
		// Null or blank amounts and the exact string "0" all show the "calculating" text; "12.5"
		// shows "￥12.5", while "0.00" fails the string test and shows "￥0.00".
		if (StringUtil.checkNullOrSpace(entity.getAMOUNT())) {
			holder.lblAmount.setText("金额：" + "正在计算中...");
		} else if ("0".equals(entity.getAMOUNT())) {
			holder.lblAmount.setText("金额：" + "正在计算中...");
		} else {
			holder.lblAmount.setText("金额：" + "￥" + entity.getAMOUNT());
		}
		
		// No branch sets this back to VISIBLE, which holds because userType is the same for every
		// row of this adapter.
		if (userType == 3) {
			holder.lblAmount.setVisibility(View.GONE);
		}

		// Both branches set visibility, because a recycled row may carry the state of an earlier
		// order.
		if (!TextUtils.isEmpty(entity.getDELIVERY_STATUS())) {
			holder.ll_task_layout.setVisibility(View.VISIBLE);
			holder.tv_wuliu_info.setText(entity.getDELIVERY_STATUS());
		} else {
			holder.ll_task_layout.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(entity.getDELIVERY_TIME())) {
			holder.llTime.setVisibility(View.VISIBLE);
			holder.tv_wuliu_time.setText(entity.getDELIVERY_TIME());
		} else {
			holder.llTime.setVisibility(View.GONE);
		}

		// The image shows only when the order type text contains "安装"; a null or empty type hides
		// it.
		if (!TextUtils.isEmpty(entity.getORDER_TYPE())) {
			if (entity.getORDER_TYPE().contains("安装")) {
				holder.ivTouBao.setVisibility(View.VISIBLE);
			} else {
				holder.ivTouBao.setVisibility(View.GONE);
			}
		} else {
			holder.ivTouBao.setVisibility(View.GONE);
		}

		return view;
	}

}
