/*
 * Shows a delivery order per row, with order number, recipient, address and phone, plus buttons to
 * sign, open a map or call. There is no view holder, so each bind looks up every view again and
 * replaces the click listeners. Each listener captures the row's entity and starts an activity
 * with values taken from it. The status fields of the entity decide whether the sign button is
 * shown and whether it can still be pressed.
 */
package com.priredor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.priredor.R;
import com.priredor.activity.MapActivity;
import com.priredor.activity.SignActivity;
import com.priredor.entity.OrderEntity;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderEntity> entitys;

    /**
     * A null list becomes an empty one; otherwise the caller's list is kept and shared.
     */
    public OrderAdapter(Context context, List<OrderEntity> news) {
        this.context = context;
        if (news == null) entitys = new ArrayList<OrderEntity>();
        else entitys = news;
    }

    /**
     * Appends without notifying the view, so callers must call notifyDataSetChanged themselves.
     */
    public void addList(List<OrderEntity> list) {
        entitys.addAll(list);
    }

    public List<OrderEntity> getList() {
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
        final OrderEntity entity = entitys.get(position);

        // Only new rows are inflated; recycled rows are filled again by the lookups below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order, null);
        }

        TextView lblOrderNo = (TextView) convertView.findViewById(R.id.lblOrderNo);
        lblOrderNo.setText("订单号：" + entity.getOrderNo());

        TextView lblMan = (TextView) convertView.findViewById(R.id.lblMan);
        lblMan.setText("收件人：" + entity.getName());

        TextView lblAddress = (TextView) convertView.findViewById(R.id.lblAddress);
        lblAddress.setText("地址：" + entity.getAddress());

        TextView lblPhone = (TextView) convertView.findViewById(R.id.lblPhone);
        lblPhone.setText("电话：" + entity.getTel());

        Button btnSign = (Button) convertView.findViewById(R.id.btnSign);
        // A new listener is set on every bind, so a recycled row opens the sign screen for the
        // entity it shows now and not for the one it showed before.
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The sign screen gets the order id and the schedule id of this row as the extras
                // "orderid" and "scheduleid".
                Intent intent = new Intent(context, SignActivity.class);
                intent.putExtra("orderid", entity.getOrderid());
                intent.putExtra("scheduleid", entity.getScheduleID());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ImageView btnMap = (ImageView) convertView.findViewById(R.id.btnMap);
        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The map screen gets the coordinates, with the address passed as the place name.
                Intent intent = new Intent(context, MapActivity.class);
                intent.putExtra("lat", entity.getLat());
                intent.putExtra("lng", entity.getLng());
                intent.putExtra("name", entity.getAddress());
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ImageView btnPhone = (ImageView) convertView.findViewById(R.id.btnPhone);
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dials only when the phone text is non-empty; the cast requires the adapter to be
                // built with an Activity context, or it throws ClassCastException.
                if (!entity.getTel().equals(""))
                    UIHelper.callPhone((Activity) context, entity.getTel());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The sign button is shown when the dispatch status is null or equals "ONROAD", and hidden
        // in every other case.
        if (entity.getDispStatus() == null || entity.getDispStatus().equals("ONROAD"))
            btnSign.setVisibility(View.VISIBLE);
        else
            btnSign.setVisibility(View.GONE);

        // A status of "1" means signed: the button shows the signed label and is disabled. Both
        // branches set the text and the enabled state, so a recycled button never keeps the old
        // ones. A null status throws here.
        if (entity.getStatus().equals("1")) {
            btnSign.setText("已签收");
            btnSign.setEnabled(false);
        } else {
            btnSign.setText("签收");
            btnSign.setEnabled(true);
        }

        return convertView;
    }
}
