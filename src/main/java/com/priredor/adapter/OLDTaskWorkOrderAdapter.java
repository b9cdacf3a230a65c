/*
 * Binds task work orders into rows with the order number, item count, one date chosen by mFrom,
 * customer details, status, amount and a new-order marker. The user type is read once from
 * PreferencesManager in the constructor, so whether the amount is shown is fixed for the adapter's
 * lifetime. The list passed in is held by reference, and addList and Clear change it without
 * notifying the view. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OLDTaskWorkOrderAdapter extends BaseAdapter
{
	private Context context;
	private List<TaskWorkOrderEntity> entitys;
	private int userType;
	// Selects which date is shown: 1/2 send date, 3 booking date, 4 completion date
	private int mFrom = 0;

	public OLDTaskWorkOrderAdapter(Context context, List<TaskWorkOrderEntity> list, int from)
	{
		this.context = context;

		if (list == null)
			entitys = new ArrayList<TaskWorkOrderEntity>();
		else
			entitys = list;

		// Reads through the application context rather than the context passed in.
		userType = PreferencesManager.getInstance(App.getContext()).getUserType();
		mFrom = from;
	}

	public void addList(List<TaskWorkOrderEntity> list)
	{
		entitys.addAll(list);
	}

	public List<TaskWorkOrderEntity> getList()
	{
		return entitys;
	}

	public void Clear()
	{
		entitys.clear();
	}

	@Override
	public int getCount()
	{
		return entitys.size();
	}

	@Override
	public Object getItem(int position)
	{
		return entitys.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TaskWorkOrderEntity entity = entitys.get(position);

		ViewHolder holder = null;

		// Only a new row inflates item_task_workorder and looks up its views; a recycled row reads
		// the same holder back from its tag.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_task_workorder, null);
			holder = new ViewHolder();

			holder.lblNumber = (TextView) convertView.findViewById(R.id.lblNumber);
			holder.lblCount = (TextView) convertView.findViewById(R.id.lblCount);
			holder.ll_task_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);

			holder.lblSendDate = (TextView) convertView.findViewById(R.id.lblSendDate);
			holder.lblAmount = (TextView) convertView.findViewById(R.id.lblAmount);
			holder.lblCustomerName = (TextView) convertView.findViewById(R.id.lblCustomerName);
			holder.lblCustomerPhone = (TextView) convertView.findViewById(R.id.lblCustomerPhone);
			holder.lblAddress = (TextView) convertView.findViewById(R.id.lblAddress);
			holder.lblStatus = (TextView) convertView.findViewById(R.id.lblStatus);
			holder.lblNew = (TextView) convertView.findViewById(R.id.lblNew);

			holder.tv_wuliu_info = (TextView) convertView.findViewById(R.id.tv_wuliu_info);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.lblNumber.setText("工单号：" + entity.getWORK_NO());
		holder.lblCount.setText("项目数：" + entity.getITEM_COUNT());
		// For example, mFrom 3 puts the booking time after the booking-date label; any value
		// outside 1 to 4 leaves the date text untouched.
		if (mFrom == 1 || mFrom == 2)
		{
			holder.lblSendDate.setText("派单日期：" + entity.getSEND_DATE());
		}
		else if (mFrom == 3)
		{
			holder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME());
		} else if (mFrom == 4)
		{
			holder.lblSendDate.setText("完工日期：" + entity.getCOMPLETE_DATE());
		}
		// String.format substitutes the value for %s, so a null name shows as the text null.
		holder.lblCustomerName.setText(String.format("客户姓名：%s", entity.getCUS_NAME()));
		holder.lblCustomerPhone.setText(String.format("客户电话：%s", entity.getCUS_PHONE()));
		holder.lblAddress.setText("客户地址：" + entity.getCUS_ADDRESS());
		holder.lblStatus.setText(entity.getSTATUS_DISPLAY());

		// The marker shows only when the view time is empty and the status text equals the exact
		// string tested here; a viewed order, or one with any other status, hides it.
		if (StringUtil.getString(entity.getVIEW_TIME()).equals("") && StringUtil.getString(entity.getSTATUS_DISPLAY()).equals("待预约"))
		{
			holder.lblNew.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.lblNew.setVisibility(View.GONE);
		}

		holder.lblAmount.setText("金额：￥" + entity.getAMOUNT());
		// The amount is hidden only for user type 3; since userType never changes after
		// construction, every row of one adapter gets the same visibility.
		if (userType == 3)
		{
			holder.lblAmount.setVisibility(View.GONE);
		}



        // The task layout is hidden on every bind, whatever the order holds.
        holder.ll_task_layout.setVisibility(View.GONE);

		return convertView;
	}

	private class ViewHolder
	{
		public TextView lblNumber;
		public TextView lblSendDate;
		public TextView lblAmount;
		public TextView lblCustomerName;
		public TextView lblCustomerPhone;
		public TextView lblAddress;
		public TextView lblCount;
		public TextView lblStatus;
		public TextView lblNew;
		public TextView tv_wuliu_info;
		public LinearLayout ll_task_layout;

	}

}
