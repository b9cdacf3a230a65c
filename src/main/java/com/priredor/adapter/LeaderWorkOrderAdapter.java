/*
 * Binds leader work orders into list rows. Each row shows the order number, item count, send time
 * and customer fields. The worker name and phone appear only when a worker name is present. The
 * constructor keeps the given list by reference, so addList, clear and outside changes to that
 * list all change what the adapter shows. None of them notify the view, so callers must call
 * notifyDataSetChanged after a change. getView reuses recycled rows through a ViewHolder stored in
 * the view tag.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.LeaderWorkOrderEntity;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderWorkOrderAdapter extends BaseAdapter
{
	private Context context;
	private List<LeaderWorkOrderEntity> datas;
	private int type;

	/**
	 * A null list is replaced with a new empty list so getCount and addList need no null checks; a
	 * non-null list is used as is, not copied.
	 */
	public LeaderWorkOrderAdapter(Context context, List<LeaderWorkOrderEntity> list, int type)
	{
		this.context = context;
		if (list == null)
			datas = new ArrayList<LeaderWorkOrderEntity>();
		else
			datas = list;
		this.type = type;
	}

	public void addList(List<LeaderWorkOrderEntity> list)
	{
		datas.addAll(list);
	}

	public List<LeaderWorkOrderEntity> getList()
	{
		return datas;
	}

	public void clear()
	{
		datas.clear();
	}

	@Override
	public int getCount()
	{
		return datas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return datas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LeaderWorkOrderEntity entity = datas.get(position);
		ViewHolder holder = null;
		// Only a freshly inflated row looks up its child views; a recycled row gets the same
		// holder back from the tag set when it was first inflated.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_leader_work_order, null);
			holder = new ViewHolder();
			holder.order_no = (TextView) convertView.findViewById(R.id.order_no);
			holder.item_num = (TextView) convertView.findViewById(R.id.item_num);
			holder.order_send_time = (TextView) convertView.findViewById(R.id.order_send_time);
			holder.cus_name = (TextView) convertView.findViewById(R.id.cus_name);
			holder.cus_phone = (TextView) convertView.findViewById(R.id.cus_phone);
			holder.cus_address = (TextView) convertView.findViewById(R.id.cus_address);
			holder.work_name = (TextView) convertView.findViewById(R.id.work_name);
			holder.work_phone = (TextView) convertView.findViewById(R.id.work_phone);

			holder.layout_work_name = (LinearLayout) convertView.findViewById(R.id.layout_work_name);
			holder.layout_work_phone = (LinearLayout) convertView.findViewById(R.id.layout_work_phone);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.order_no.setText(StringUtil.getString(entity.getWorkNo()));
		holder.item_num.setText(StringUtil.getString(entity.getItemNum()));
		holder.order_send_time.setText(StringUtil.getString(entity.getSendTime()));
		holder.cus_name.setText(StringUtil.getString(entity.getCusName()));
		holder.cus_phone.setText(StringUtil.getString(entity.getCusPhone()));
		holder.cus_address.setText(StringUtil.getString(entity.getCusAddress()));
		// Both worker rows are shown or hidden together on every bind, because a recycled row
		// keeps the visibility from its previous order; e.g. an order with an empty worker name
		// drawn after one with a name hides both rows again.
		if (StringUtil.getString(entity.getWorkerName()).equals(""))
		{
			holder.layout_work_name.setVisibility(View.GONE);
			holder.layout_work_phone.setVisibility(View.GONE);
		}
		else
		{
			holder.layout_work_name.setVisibility(View.VISIBLE);
			holder.layout_work_phone.setVisibility(View.VISIBLE);
			holder.work_name.setText(StringUtil.getString(entity.getWorkerName()));
			holder.work_phone.setText(StringUtil.getString(entity.getWorkerPhone()));
		}

		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding skips findViewById.
	 */
	class ViewHolder
	{
		TextView order_no;
		TextView item_num;
		TextView order_send_time;
		TextView cus_name;
		TextView cus_phone;
		TextView cus_address;

		TextView work_name;
		TextView work_phone;

		LinearLayout layout_work_name;
		LinearLayout layout_work_phone;
	}

}
