/*
 * Lists profit records, one row each, with completion date, work order number and profit amount.
 * Odd rows get a tinted background so that rows alternate in color. The caller's list is shared
 * and changed in place by addList and clear.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.ProfigRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class ProfitRecordAdapter extends BaseAdapter {

    private Context context;
    private List<ProfigRecordEntity> entitys;

    /**
     * Leaves the context and the list null, so getCount, addList and clear throw
     * NullPointerException on an adapter built this way.
     */
    public ProfitRecordAdapter() {
    }

    public ProfitRecordAdapter(Context context, List<ProfigRecordEntity> lists) {
        this.context = context;
        if (lists == null) {
            entitys = new ArrayList<ProfigRecordEntity>();
        } else {
            entitys = lists;
        }
    }

    /**
     * A null or empty list is ignored; the view is not notified.
     */
    public void addList(List<ProfigRecordEntity> lists) {
        if (lists != null && lists.size() > 0) {
            entitys.addAll(lists);
        }
    }

    public void clear() {
        entitys.clear();
    }

    public List<ProfigRecordEntity> getList() {
        return entitys;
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

        ProfigRecordEntity entity = entitys.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_profit_record, null);
        }

        // Position 3 is tinted and position 4 gets resource 0, which removes the background;
        // without resetting it, recycled even rows would keep the tint.
        if (position % 2 != 0) {
            convertView.setBackgroundResource(R.color.deongaree);
        } else {
            convertView.setBackgroundResource(0);
        }

        TextView completeDate = (TextView) convertView.findViewById(R.id.complete_date);
        TextView workOrderNo = (TextView) convertView.findViewById(R.id.work_order_no);
        TextView amount = (TextView) convertView.findViewById(R.id.amount);

        completeDate.setText(entity.getCompleteDate());
        workOrderNo.setText(entity.getOrder_no());
        // The profit is shown with a currency sign after it.
        amount.setText(entity.getProfit() + "\uffe5");

        return convertView;
    }
}
