/*
 * Shows one row per work order item, with goods name, item name, quantity, requirement, fee
 * figures and a goods picture. Rows are recycled through a ViewHolder kept as the view tag, so
 * each bind resets the visibility and image state that an earlier item may have left behind. A
 * user type read from preferences decides, for every row, whether the fee rows are hidden. The
 * adapter keeps and changes the caller's list itself rather than a copy of it; callers add items
 * with addList and empty the list with Clear.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class OMSWorkerOrderItemAdapter extends BaseAdapter {
    private Context context;
    private List<TaskWorkOrderItemEntity> entitys;
    int userType = PreferencesManager.getInstance().getUserType();

    /**
     * A null list is replaced with an empty one, so getCount and addList never meet null;
     * otherwise the caller's list object is stored and shared.
     */
    public OMSWorkerOrderItemAdapter(Context context, List<TaskWorkOrderItemEntity> news) {
        this.context = context;
        if (news == null) entitys = new ArrayList<TaskWorkOrderItemEntity>();
        else entitys = news;
        // Field initializers run before the constructor body, so this read with the context
        // replaces the value the field declaration set.
        userType = PreferencesManager.getInstance(context).getUserType();
    }

    /**
     * Appends without refreshing the view, so the caller must call notifyDataSetChanged
     * afterwards; a null argument makes addAll throw NullPointerException.
     */
    public void addList(List<TaskWorkOrderItemEntity> list) {
        entitys.addAll(list);
    }

    public List<TaskWorkOrderItemEntity> getList() {
        return entitys;
    }

    public void Clear() {
        if (entitys != null) entitys.clear();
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
        final TaskWorkOrderItemEntity entity = entitys.get(position);
        ViewHolder holder = null;
        // Views are inflated and looked up only for a new row; a recycled row takes its holder
        // back from the tag set below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.omsitem_work_order_item, null);

            holder = new ViewHolder();
            holder.lbltype = (TextView) convertView.findViewById(R.id.lbltype);
            holder.lblGoodsName = (TextView) convertView.findViewById(R.id.lblGoodsName);
            holder.lblItemName = (TextView) convertView.findViewById(R.id.lblItemName);
            holder.lblCount = (TextView) convertView.findViewById(R.id.lblCount);
            holder.lblContent = (TextView) convertView.findViewById(R.id.lblContent);
            holder.lblOldFee = (TextView) convertView.findViewById(R.id.lblOldFee);
            holder.lblInstallFee = (TextView) convertView.findViewById(R.id.lblInstallFee);
            holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            holder.layInstallFee = (LinearLayout) convertView.findViewById(R.id.layInstallFee);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden at the start of every bind, so a recycled row does not keep the row visible from
        // an earlier item with a non-empty old-fee text.
        holder.layInstallFee.setVisibility(View.GONE);

        holder.lblGoodsName.setText(entity.getGOODS_NAME());
        holder.lblItemName.setText(entity.getITEM_NAME());
        holder.lblCount.setText(entity.getQUANTITY());
        String typeText = entity.getHANDLE_OLD_FEE();
        // The label keeps at most the first two characters: "ABCD" becomes "AB" and "A" stays "A";
        // a null value throws NullPointerException here.
        holder.lbltype.setText(typeText.length() > 2 ? typeText.substring(0,2) : typeText);
        holder.lblContent.setText(entity.getREQUIREMENT());
        String handle_OLD_FEE = entity.getHANDLE_OLD_FEE();
        // A non-empty HANDLE_OLD_FEE shows the install fee row and uses that text, followed by " :
        // ", as the row's caption.
        if (!handle_OLD_FEE.equals(""))
        {
            holder.layInstallFee.setVisibility(View.VISIBLE);
            holder.tv_text.setText(handle_OLD_FEE+" : ");
            holder.lblInstallFee.setText(entity.getHANDLE_INSTALL_FEE());
        }
        holder.lblInstallFee.setText(entity.getHANDLE_INSTALL_FEE());
        holder.lblOldFee.setText(entity.getAMOUNT());

        // For user type 3 this overrides the visibility set above: the old fee and install fee
        // rows are hidden and the old type row is shown. The rows are found by id on each bind.
        if (userType == 3) {
            convertView.findViewById(R.id.layOldFee).setVisibility(View.GONE);
            convertView.findViewById(R.id.layInstallFee).setVisibility(View.GONE);
            convertView.findViewById(R.id.layOldtype).setVisibility(View.VISIBLE);
        }
        // The picture URL is the server address with each "/App/" removed, followed by the image
        // path; the result is cached in memory and on disk.
        if (!entity.getGOODS_IMAGE().equals("")) {
            String imgUrl = App.getServer(context).replace("/App/", "") + entity.getGOODS_IMAGE();
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer()).build();
            ImageLoader.getInstance().displayImage(imgUrl, holder.imgView, options);
        } else {
            // clears the picture a recycled view may still show, and stops its load
            ImageLoader.getInstance().displayImage(null, holder.imgView);
        }

        return convertView;
    }

    class ViewHolder {
        TextView lblGoodsName;
        TextView lblItemName;
        TextView lblCount;
        TextView lblContent;
        TextView lblOldFee;
        TextView lblSmallFee;
        TextView lblInstallFee;
        TextView lblRemoteFee;
        TextView lblSecondFee;
        LinearLayout layOldFee;
        LinearLayout laySmallFee;
        LinearLayout layInstallFee;
        LinearLayout layRemoteFee;
        LinearLayout laySecondFee;
        ImageView imgView;
        LinearLayout layOldtype;
        TextView lbltype;
        TextView tv_text;
    }
}
