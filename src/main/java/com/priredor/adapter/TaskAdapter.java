/*
 * Lists dispatch tasks, one row per schedule, showing schedule code, order count, planned
 * departure and schedule date. Each text has a fixed caption in front of it, and the views are
 * looked up again on each bind. The caller's list is shared and changed in place by addList and
 * Clear.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends BaseAdapter {
    private Context context;
    private List<TaskEntity> entitys;

    /**
     * A null list becomes an empty one; otherwise the caller's list is shared.
     */
    public TaskAdapter(Context context, List<TaskEntity> news) {
        this.context = context;
        if (news == null) entitys = new ArrayList<TaskEntity>();
        else entitys = news;
    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged.
     */
    public void addList(List<TaskEntity> list) {
        entitys.addAll(list);
    }

    public List<TaskEntity> getList() {
        return entitys;
    }

    public void Clear() {
        entitys.clear();
    }

    @Override
    public int getCount() {
        return entitys.size();
    }

    @Override
    public Object getItem(int position) {
        return entitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TaskEntity entity = entitys.get(position);

        // Only new rows are inflated; recycled ones are filled again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_task, null);
        }

        TextView lblNumber = (TextView) convertView.findViewById(R.id.lblNumber);
        lblNumber.setText("调度单：" + entity.getScheduleCode());

        TextView lblCount = (TextView) convertView.findViewById(R.id.lblCount);
        lblCount.setText("订单数：" + entity.getCount());

        // Shows the planned departure, separate from the schedule date shown next.
        TextView lblSendDate = (TextView) convertView.findViewById(R.id.lblSendDate);
        lblSendDate.setText("计划发车：" + entity.getSendDate());

        TextView lblDate = (TextView) convertView.findViewById(R.id.lblDate);
        lblDate.setText("调度日期：" + entity.getScheduleDate());

        return convertView;
    }

}
