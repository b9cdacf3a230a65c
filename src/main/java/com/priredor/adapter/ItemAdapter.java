/*
 * ArrayAdapter over ItemEntity objects that shows each entity's name in a single text row inflated
 * from item_text.
 */
package com.priredor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.ItemEntity;

import java.util.List;

/**
 * 简单的适配器
 */
public class ItemAdapter extends ArrayAdapter<ItemEntity> {

    List<ItemEntity> mlist = null;
    Activity activity = null;

    public ItemAdapter(Activity activity, List<ItemEntity> list, ListView listView) {
        // Resource id 0 is unused: getView inflates item_text itself, reusing a recycled row when
        // one is passed in.
        super(activity, 0, list);

        mlist = list;
    }

    /**
     * View to display your entries from the list
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater comes from the adapter's context, cast back to the Activity given to the
        // constructor.
        activity = (Activity) getContext();


        View rowView = convertView;
        if (rowView == null) {
            rowView = activity.getLayoutInflater().inflate(R.layout.item_text, null);
        }


        TextView textViewName = (TextView) rowView.findViewById(R.id.lblText);
        textViewName.setText(getItem(position).getName());

        return rowView;
    }
}
