/*
 * Adapts the shared list of CategoryEntity to rows that show each category name, with one row
 * marked activated by its position.
 */
package com.alibaba.sdk.android.msf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.sdk.android.util.ResourceUtils;
import com.priredor.entity.CategoryEntity;

import java.util.List;

/**
 * The skills (work types) to pick one from; the picked row is drawn selected.
 */
public class SkillAdapter extends BaseAdapter
{
    private Context context;
    private List<CategoryEntity> skills;
    /**
     * -1 matches no position, so no row is drawn picked until changeItemSelect is called.
     */
    private int selectIndex = -1;

    public SkillAdapter(Context context, List<CategoryEntity> skills)
    {
        this.context = context;
        this.skills = skills;
    }

    public void changeItemSelect(int position)
    {
        // Only the index changes; the caller has to call notifyDataSetChanged for the rows to
        // redraw.
        this.selectIndex = position;
    }

    @Override
    public int getCount()
    {
        return this.skills.size();
    }

    @Override
    public CategoryEntity getItem(int position)
    {
        return this.skills.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
            convertView = LayoutInflater.from(this.context).inflate(ResourceUtils.getRLayout("msf_item_skill"), parent, false);
        TextView name = (TextView)convertView.findViewById(ResourceUtils.getRId("msf_skill_name"));
        name.setText(getItem(position).getCategoryName());
        // Set on every bind because a recycled view keeps the activated state of the row it showed
        // before.
        convertView.setActivated(position == this.selectIndex);
        return convertView;
    }
}
