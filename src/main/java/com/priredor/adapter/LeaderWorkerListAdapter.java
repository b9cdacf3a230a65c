/*
 * Binds worker entries into rows that show a name and an order count. For rows whose user type is
 * 2, binding also replaces the entity's name and phone with the values held by PreferencesManager.
 * It then stores that entity's worker id there, so the shared preference state is written each
 * time such a row is drawn.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.WorkerSelectEntity;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class LeaderWorkerListAdapter extends BaseAdapter
{
	private List<WorkerSelectEntity> datas;
	private Context context;

	public LeaderWorkerListAdapter(List<WorkerSelectEntity> datas, Context context)
	{
		if (datas == null)
			this.datas = new ArrayList<WorkerSelectEntity>();
		else
			this.datas = datas;
		this.context = context;
	}

	public void clear()
	{
		this.datas.clear();
	}

	/**
	 * Swaps in a new backing list without notifying the view; callers need to call
	 * notifyDataSetChanged afterwards.
	 */
	public void setDatas(List<WorkerSelectEntity> datas)
	{
		this.datas = datas;
	}

	@Override
	public int getCount()
	{
		return this.datas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		WorkerSelectEntity bean = datas.get(position);

		ViewHolder holder = null;
		if (null == convertView)
		{
			convertView = View.inflate(context, R.layout.item_leader_worker, null);
			holder = new ViewHolder();
			holder.worker_name = (TextView) convertView.findViewById(R.id.worker_name);
			holder.work_count = (TextView) convertView.findViewById(R.id.work_count);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// This runs on every bind, not once, so scrolling a type-2 row back into view rewrites the
		// entity and the stored id again.
		if (bean.getUserType() == 2)
		{
			bean.setWorkerName(PreferencesManager.getInstance(context).getName());
			bean.setWorkerPhone(PreferencesManager.getInstance(context).getPhone());
			PreferencesManager.getInstance(context).setLeaderIdWorkId(bean.getWorkerId());
		}
		holder.worker_name.setText(bean.getWorkerName());
		// Concatenating with an empty string makes the count a String, so it reaches setText as
		// text.
		holder.work_count.setText(bean.getWorkingOrderCount() + "");

		return convertView;
	}

	class ViewHolder
	{
		TextView worker_name;
		TextView work_count;
	}
}
