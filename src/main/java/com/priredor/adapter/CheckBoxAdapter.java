/*
 * ArrayAdapter over ItemEntity objects in which each row is a checkbox labelled with the entity's
 * name and checked according to its isSelect flag.
 */
package com.priredor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.priredor.R;
import com.priredor.entity.ItemEntity;

import java.util.List;

/**
 * 带多选框的适配器
 */
public class CheckBoxAdapter extends ArrayAdapter<ItemEntity> {

    List<ItemEntity> mlist = null;
    Activity activity = null;

    public CheckBoxAdapter(Activity activity, List<ItemEntity> list) {
        // Resource id 0 is never used for inflating, since getView is overridden and inflates
        // item_checkbox itself.
        super(activity, 0, list);

        mlist = list;
    }


    public List<ItemEntity> getList() {
        return mlist;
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
            rowView = activity.getLayoutInflater().inflate(R.layout.item_checkbox, null);
        }


        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.chkItem);
        checkBox.setText(getItem(position).getName());
        // setChecked runs on every bind, so a recycled checkbox shows this row's state and not the
        // previous row's.
        checkBox.setChecked(getItem(position).isSelect());

        return rowView;
    }
}
