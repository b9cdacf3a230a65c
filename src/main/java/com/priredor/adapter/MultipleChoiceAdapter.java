/*
 * Shows task work order items as checkbox rows. Their checked state lives in a static map keyed by
 * each item's GOOD_LINEID. Because the map is static, all instances share it. Building a new
 * adapter replaces it and marks each of its items unchecked. Other code reads and changes the
 * selection through getIsSelected and setIsSelected.
 */
package com.priredor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.TaskWorkOrderItemEntity;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class MultipleChoiceAdapter extends BaseAdapter {
    private Context context = null;
    private static HashMap<String, Boolean> isSelected;
    private ArrayList<TaskWorkOrderItemEntity> mList = null;

    public MultipleChoiceAdapter(Context context,
                                 ArrayList<TaskWorkOrderItemEntity> list) {
        this.context = context;
        this.mList = list;
        isSelected = new HashMap<String, Boolean>();
        // 初始化数据
        initData();

    }

    public static HashMap<String, Boolean> getIsSelected() {
        return isSelected;
    }


    /**
     * A replacement map needs an entry for each item's line id, since getView unboxes the
     * looked-up value into setChecked.
     */
    public static void setIsSelected(HashMap<String, Boolean> isSelected) {
        MultipleChoiceAdapter.isSelected = isSelected;
    }

    // 初始化isSelected的数据
    private void initData() {
        // Items sharing a line id map to one key, so they check and uncheck together; e.g. two
        // items with the same id leave a single entry set to false.
        for (int i = 0; i < mList.size(); i++) {
            // Prints each item's FID to standard output.
            System.out.println(mList.get(i).getFID());
            getIsSelected().put(mList.get(i).getGOOD_LINEID(), false);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TaskWorkOrderItemEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_listview_checkbox, null);
            holder = new ViewHolder();
            holder.mBox = (CheckBox) convertView
                    .findViewById(R.id.cb_item_check_box);
            holder.tvText = (TextView) convertView
                    .findViewById(R.id.tv_check_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.tvText.setText(mList.get(position).getGOODS_NAME());
        // 根据isSelected来设置checkbox的选中状况
        holder.mBox.setChecked(getIsSelected().get(
                mList.get(position).getGOOD_LINEID()));
        return convertView;
    }

    public class ViewHolder {
        public TextView tvText;
        public CheckBox mBox;
    }
}
