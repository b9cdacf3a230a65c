/*
 * Renders a medal ranking in which each row shows a rank, a person's name and gold, silver and
 * copper medal counts. The list is unset until setList is called, and getCount reports zero while
 * it is null. Rank colour is chosen in two steps. Ranks 1 to 3 are red and the rest black. Then
 * the row whose master id matches the one in PreferencesManager is recoloured orange and shows the
 * vae image, which stays hidden on every other row.
 */
package com.priredor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.MedalInfo;
import com.priredor.textView.MarqueeTextView;
import com.priredor.tool.PreferencesManager;

import java.util.List;

public class MedalAdapter extends BaseAdapter {
    List<MedalInfo> list;
    LayoutInflater inflater;
    Context context;

    /**
     * Leaves inflater and context unset, so getView and the master-id lookup need the Context
     * constructor instead.
     */
    public MedalAdapter() {

    }

    public MedalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setList(List<MedalInfo> list) {
        this.list = list;
    }

    /**
     * Appends into the list given to setList, so setList must be called first.
     */
    public void addList(List<MedalInfo> mlist) {
        list.addAll(mlist);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_medal, null);
            viewHolder = new ViewHolder();
            viewHolder.vae = (ImageView) convertView.findViewById(R.id.vae);
            viewHolder.medal_ranking = (TextView) convertView.findViewById(R.id.medal_ranking);
            viewHolder.medal_person = (MarqueeTextView) convertView.findViewById(R.id.medal_person);
            viewHolder.medal_golden_num = (TextView) convertView.findViewById(R.id.medal_golden_num);
            viewHolder.medal_silver_num = (TextView) convertView.findViewById(R.id.medal_silver_num);
            viewHolder.medal_cooper_num = (TextView) convertView.findViewById(R.id.medal_cooper_num);
            viewHolder.medal_golden = (ImageView) convertView.findViewById(R.id.medal_golden);
            viewHolder.medal_silver = (ImageView) convertView.findViewById(R.id.medal_silver);
            viewHolder.medal_cooper = (ImageView) convertView.findViewById(R.id.medal_cooper);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MedalInfo medalInfo = list.get(position);
        // Reset before the checks below so a recycled row does not keep the badge from an earlier
        // person.
        viewHolder.vae.setVisibility(View.INVISIBLE);
        viewHolder.medal_ranking.setText(medalInfo.getOrderNum() + "");
        // setTextSize with a single float uses scaled pixels, so 16 here means 16sp.
        viewHolder.medal_ranking.setTextSize(16);
        viewHolder.medal_person.setText(medalInfo.getMasterName());
        viewHolder.medal_golden_num.setText(medalInfo.getGoldMedalNum());
        viewHolder.medal_silver_num.setText(medalInfo.getSilverMedalNum());
        viewHolder.medal_cooper_num.setText(medalInfo.getCooperMedalNum());
        // The single | evaluates all three comparisons but gives the same result as ||; e.g. rank
        // 2 gives true and the rank text turns red.
        if (medalInfo.getOrderNum() == 1 | medalInfo.getOrderNum() == 2 | medalInfo.getOrderNum() == 3) {
            viewHolder.medal_ranking.setTextColor(Color.RED);
        } else {
            viewHolder.medal_ranking.setTextColor(Color.BLACK);
        }

        // Runs after the rank colour so the current user's row wins; e.g. rank 2 belonging to the
        // stored master id ends up orange, not red, with the badge visible.
        if (medalInfo.getMasterId().equals(PreferencesManager.getInstance(context).getMasterId())) {
            viewHolder.medal_ranking.setTextColor(0xffff9000);
            viewHolder.vae.setVisibility(View.VISIBLE);
        }else{
            viewHolder.vae.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holds one row's child views; the three medal image views are looked up but not changed in
     * getView.
     */
    public static class ViewHolder {
        ImageView vae;
        TextView medal_ranking;                 //排名
        MarqueeTextView medal_person;                 //人员名字
        TextView medal_golden_num;              //金牌数量
        TextView medal_silver_num;              //银牌数量
        TextView medal_cooper_num;              //铜牌数量
        ImageView medal_golden;                 //金牌
        ImageView medal_silver;                 //银牌
        ImageView medal_cooper;                 //铜牌
    }
}
