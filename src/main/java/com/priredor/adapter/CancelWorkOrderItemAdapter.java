/*
 * Adapter that turns CancelTaskWorkOrderDetailEntity objects into list rows with goods name, item
 * name, amount and up to five fee lines. A row is inflated once and its views are cached in a
 * ViewHolder stored as the view's tag. getView then refills those cached views for whichever
 * entity is at the position. Fee lines start hidden, and only those whose amount parses to a
 * non-zero number are shown.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.CancelTaskWorkOrderDetailEntity;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CancelWorkOrderItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list: the constructor guarantees a non-null list, and setList stores whatever
     * reference it is given.
     */
    private List<CancelTaskWorkOrderDetailEntity> entitys;
    public CancelWorkOrderItemAdapter(Context context, List<CancelTaskWorkOrderDetailEntity> Entitys)
    {
        this.context = context;



        // A null argument becomes an empty list; otherwise the caller's list is kept by reference,
        // so later addList and Clear calls change that same list object.
        if (Entitys == null) {
            entitys = new ArrayList<CancelTaskWorkOrderDetailEntity>();
        } else {
            entitys = Entitys;
        }
    }

    /**
     * Appends in place and does not call notifyDataSetChanged, so the caller refreshes the view
     * afterwards.
     */
    public void addList(List<CancelTaskWorkOrderDetailEntity> mentitys)
    {
        entitys.addAll(mentitys);
    }
    /**
     * Replaces the list reference rather than copying its contents.
     */
    public void setList(List<CancelTaskWorkOrderDetailEntity> mentitys)
    {
        entitys = mentitys;
    }

    public List<CancelTaskWorkOrderDetailEntity> getList()
    {
        return entitys;
    }
    public void Clear()
    {
        // The null check covers a list installed through setList.
        if (entitys != null) {
            entitys.clear();
        }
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
        final CancelTaskWorkOrderDetailEntity entity = entitys.get(position);
        ViewHolder holder;

        // Only a fresh row is inflated and its views looked up; a recycled row gets its ViewHolder
        // back through getTag.
        if(convertView==null)
        {
            convertView = View.inflate(context,	R.layout.item_cancel_work_order_item, null);


           holder = new ViewHolder();

            holder.lblItemName = (TextView)convertView.findViewById(R.id.lblItemName);
            holder.lblGoodsName = (TextView)convertView.findViewById(R.id.lblGoodsName);
            holder.lblCount = (TextView)convertView.findViewById(R.id.lblCount);
            holder.lblContent = (TextView)convertView.findViewById(R.id.lblContent);

            holder.lblOldFee = (TextView)convertView.findViewById(R.id.lblOldFee);
            holder.lblInstallFee = (TextView)convertView.findViewById(R.id.lblInstallFee);
            holder.lblRemoteFee = (TextView)convertView.findViewById(R.id.lblRemoteFee);
            holder.lblSecondFee = (TextView)convertView.findViewById(R.id.lblSecondFee);
            holder.lblSmallFee = (TextView)convertView.findViewById(R.id.lblSmallFee);


            holder.layOldFee = (LinearLayout)convertView.findViewById(R.id.layOldFee);
            holder.layInstallFee = (LinearLayout)convertView.findViewById(R.id.layInstallFee);
            holder.layRemoteFee = (LinearLayout)convertView.findViewById(R.id.layRemoteFee);
            holder.laySecondFee = (LinearLayout)convertView.findViewById(R.id.laySecondFee);
            holder.laySmallFee = (LinearLayout)convertView.findViewById(R.id.laySmallFee);

            holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.lblGoodsName.setText(entity.getGoodsName());
        holder.lblItemName.setText(entity.getItemName());

        // An item name that is the literal text "null" is shown as an empty label instead.
        if(entity.getItemName().equals("null"))
        {
            holder.lblItemName.setText("");
        }


        holder.lblCount.setText(entity.getAmount());

        // Every fee row and the content label is hidden first, because a recycled view keeps the
        // visibility left by the row it showed before.
        holder.layOldFee.setVisibility(View.GONE);
        holder.layInstallFee.setVisibility(View.GONE);
        holder.layRemoteFee.setVisibility(View.GONE);
        holder.laySecondFee.setVisibility(View.GONE);
        holder.laySmallFee.setVisibility(View.GONE);
        holder.lblContent.setVisibility(View.GONE);

        // Fee texts are set even for hidden rows; visibility alone decides what the user sees.
        holder.lblOldFee.setText(entity.getHandleOldFee());
        holder.lblInstallFee.setText(entity.getHandleInstallFee());
        holder.lblRemoteFee.setText(entity.getHandleRemoteFee());
        holder.lblSecondFee.setText(entity.getHandleSecondFee());
        holder.lblSmallFee.setText(entity.getHandleSmallFee());

        // show only the fee rows with a non-zero amount
        if(Double.parseDouble(StringUtil.getString(entity.getHandleOldFee()))!=0)
        holder.layOldFee.setVisibility(View.VISIBLE);

        // Example: an install fee of "0.00" parses to 0.0 and its row stays hidden, while "25"
        // parses to 25.0 and the row is shown; each fee string from StringUtil.getString must be a
        // number Double.parseDouble accepts.
        if(Double.parseDouble(StringUtil.getString(entity.getHandleInstallFee()))!=0)
            holder.layInstallFee.setVisibility(View.VISIBLE);

        if(Double.parseDouble(StringUtil.getString(entity.getHandleRemoteFee()))!=0)
            holder.layRemoteFee.setVisibility(View.VISIBLE);

        if(Double.parseDouble(StringUtil.getString(entity.getHandleSecondFee()))!=0)
            holder.laySecondFee.setVisibility(View.VISIBLE);

        if(Double.parseDouble(StringUtil.getString(entity.getHandleSmallFee()))!=0)
            holder.laySmallFee.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Holds the row's view references so that findViewById runs once per inflated row, not on
     * every getView call.
     */
    class ViewHolder{
        TextView cancel_reason,
                cancel_person,
                cancel_time;

        TextView lblItemName ,
                lblCount,
                lblGoodsName,
                lblContent,
                lblOldFee,
                lblInstallFee,
                lblRemoteFee,
                lblSecondFee,
                lblSmallFee;
        LinearLayout layOldFee,layInstallFee,layRemoteFee,laySecondFee,laySmallFee;
        ImageView imgView;

    }
}
