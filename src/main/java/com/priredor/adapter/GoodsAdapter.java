/*
 * Adapter that shows GoodsEntity objects as rows of number, name, unit and count. It inflates
 * item_goods only when no recycled view is offered and looks up the four labels on every bind.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsEntity> entitys;
    public GoodsAdapter(Context context, List<GoodsEntity> Entitys)
    {
        this.context = context;


        // A null list becomes an empty one; a given list is kept by reference, so addList and
        // Clear modify the caller's list.
        if (Entitys == null) {
            entitys = new ArrayList<GoodsEntity>();
        } else {
            entitys = Entitys;
        }
    }

    /**
     * Neither addList nor Clear refreshes the view, so callers call notifyDataSetChanged
     * afterwards.
     */
    public void addList(List<GoodsEntity> mentitys)
    {
        entitys.addAll(mentitys);
    }

    public List<GoodsEntity> getList()
    {
        return entitys;
    }
    public void Clear()
    {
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

    /**
     * The item id is just the position, so an item's id changes when rows are added or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsEntity entity = entitys.get(position);

        if(convertView==null)
        {
            convertView = View.inflate(context,	R.layout.item_goods, null);
        }
        TextView lblNumber = (TextView)convertView.findViewById(R.id.lblNumber);
        lblNumber.setText(entity.getNumber());

        TextView lblName = (TextView)convertView.findViewById(R.id.lblName);
        lblName.setText(entity.getName());

        TextView lblUnit = (TextView)convertView.findViewById(R.id.lblUnit);
        lblUnit.setText(entity.getUnit());

        TextView lblCount = (TextView)convertView.findViewById(R.id.lblCount);
        lblCount.setText(entity.getCount());

        return convertView;
    }
}
