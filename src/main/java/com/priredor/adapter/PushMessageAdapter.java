/*
 * Shows push messages with an icon, title, content and time, using a ViewHolder kept as the view
 * tag. The list is set by setList or grown by addMoreItem, and both refresh the view. Until
 * setList is called there is no list: getCount reports zero, and addMoreItem needs the list to be
 * set first.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priredor.R;
import com.priredor.entity.MessageBean;
import com.priredor.tool.DateUtils;
import com.priredor.tool.PreferencesManager;

import java.util.List;

public class PushMessageAdapter extends BaseAdapter {

    private List<MessageBean.ResultEntity> mData;
    private Context context;

    // 传入上下文对象
    public PushMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference, not a copy, and redraws; passing null makes the adapter
     * show no rows.
     */
    public void setList(List<MessageBean.ResultEntity> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows while no list is set, so a ListView can be bound before data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    public List<MessageBean.ResultEntity> getList() {
        return mData;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and find views only for a new row; recycled rows reuse the holder.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.warn_list_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_type);
            holder.tvMessage = (TextView) view.findViewById(R.id.tv_message_type);
            holder.tvMessageTime = (TextView) view.findViewById(R.id.tv_message_time);
            holder.tvMessageContent = (TextView) view.findViewById(R.id.tv_message_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The icon path is appended to the configured server, and the error drawable is shown if
        // the load fails.
        Glide.with(context).load(PreferencesManager.getInstance(context).getServer() + mData.get(position).getMsgIcon()).error(R.mipmap.icon_gongdanerror).into(holder.imageView);
        holder.tvMessage.setText(mData.get(position).getMsgTitle());
        holder.tvMessageContent.setText(mData.get(position).getMsgContent());
        String updateTime;
        // A creation time of "0" shows the current time instead. Any other value is parsed as
        // epoch milliseconds, so a null or non-numeric value throws NumberFormatException.
        if (!"0".equals(mData.get(position).getCreateTime())) {
            long msLong = Long.parseLong(mData.get(position).getCreateTime());
            updateTime = DateUtils.MS2Date(msLong); // 毫秒时间戳转换为时间
            holder.tvMessageTime.setText(updateTime);
        } else {
            updateTime = DateUtils.MS2Date(System.currentTimeMillis()); // 获取系统当前时间，转换为时间格式
            holder.tvMessageTime.setText(updateTime);
        }
        return view;
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too; nothing happens while
     * no list is set.
     */
    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Needs setList to have given a mutable list first, or this throws; the view is refreshed in
     * every case.
     */
    public void addMoreItem(List<MessageBean.ResultEntity> newDatas) {
        if (!mData.contains(newDatas)) {
            mData.addAll(newDatas);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView imageView;
        TextView tvMessage;
        TextView tvMessageTime;
        TextView tvMessageContent;
    }
}
