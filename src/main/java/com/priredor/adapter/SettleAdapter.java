/*
 * Lists settlements, one row per schedule, showing schedule code, task count, settled amount and
 * date. The views are looked up again on each bind, and each text has a fixed caption in front of
 * it. The caller's list is shared and changed by addList and Clear.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.SettleEntity;

import java.util.ArrayList;
import java.util.List;

public class SettleAdapter extends BaseAdapter {
    private Context context;
    private List<SettleEntity> entitys;

    /**
     * A null list becomes an empty one; otherwise the caller's list is kept.
     */
    public SettleAdapter(Context context, List<SettleEntity> news) {
        this.context = context;
        if (news == null) entitys = new ArrayList<SettleEntity>();
        else entitys = news;
    }

    /**
     * Appends without notifying; callers must call notifyDataSetChanged.
     */
    public void addList(List<SettleEntity> list) {
        entitys.addAll(list);
    }

    public List<SettleEntity> getList() {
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
        final SettleEntity entity = entitys.get(position);

        // There is no view holder: recycled rows are filled again by the lookups below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_task_settle, null);
        }

        TextView lblNumber = (TextView) convertView.findViewById(R.id.lblNumber);
        lblNumber.setText("调度单：" + entity.getScheduleCode());

        TextView lblCount = (TextView) convertView.findViewById(R.id.lblCount);
        lblCount.setText("任务数：" + entity.getCount());

        TextView lblAmount = (TextView) convertView.findViewById(R.id.lblAmount);
        // The fee is shown with a unit suffix after it.
        lblAmount.setText("结算金额：" + entity.getFee() + "元");

        TextView lblDate = (TextView) convertView.findViewById(R.id.lblDate);
        lblDate.setText("结算日期：" + entity.getScheduleDate());

        return convertView;
    }

}
