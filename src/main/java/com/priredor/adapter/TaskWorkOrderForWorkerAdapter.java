/*
 * ListView adapter for the worker screen, one item_task_workorder_worker row per order. The page
 * code given to the constructor decides which date is shown. The order's RATE decides whether an
 * urgent icon or a suspended icon appears. The list it holds is the one passed in, or a new empty
 * one, and addList, Clear, getList and getView all act on that list.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工人端抢单使用的适配器
 */
public class TaskWorkOrderForWorkerAdapter extends BaseAdapter {

    private Context context;
    private List<TaskWorkOrderEntity> entitys;
    /**
     * 1 shows the send date, 2 the booking date and 3 the completion date. Any other value never
     * writes the date label, so it keeps the layout's own text.
     */
    private int mFrom = 0; //表示使用页面

    /**
     * Set when the adapter is created, through the no-argument getInstance.
     */
    int userType = PreferencesManager.getInstance().getUserType(); //用户的类型

    public TaskWorkOrderForWorkerAdapter(Context context, List<TaskWorkOrderEntity> entitys, int from) {
        this.context = context;
        if (entitys == null) {
            this.entitys = new ArrayList<TaskWorkOrderEntity>();
        } else {
            // Kept by reference, so the caller's later changes to the list show through here.
            this.entitys = entitys;
        }
        mFrom = from;
    }

    public void addList(List<TaskWorkOrderEntity> entitys) {
        this.entitys.addAll(entitys);
    }

    public List<TaskWorkOrderEntity> getList() {
        return this.entitys;
    }

    public void Clear() {
        this.entitys.clear();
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
        // The id is the position, so it changes when earlier items are inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskWorkOrderEntity entity = entitys.get(position);
        View view = convertView;
        // No holder is used; each call looks up all views again and rewrites them.
        if (view == null) {
            view = View.inflate(context, R.layout.item_task_workorder_worker, null);
        }
        TextView lblNumber = (TextView) view.findViewById(R.id.lblNumber);
        TextView lblCount = (TextView) view.findViewById(R.id.lblCount);
        TextView lblStatus = (TextView) view.findViewById(R.id.tv_work_status);
        // Cleared on every call and not written afterwards, so rows never show a status text.
        lblStatus.setText("");

        TextView lblSendDate = (TextView) view.findViewById(R.id.lblSendDate);
        ImageView order_urgent = (ImageView) view.findViewById(R.id.order_urgent);
        ImageView order_suspend = (ImageView) view.findViewById(R.id.order_suspend);
        TextView lblCustomerName = (TextView) view.findViewById(R.id.lblCustomerName);
        TextView lblCustomerPhone = (TextView) view.findViewById(R.id.lblCustomerPhone);
        TextView lblAddress = (TextView) view.findViewById(R.id.lblAddress);

        lblCustomerName.setText(String.format("客户姓名：%s", entity.getCUS_NAME()));
        lblCustomerPhone.setText(String.format("客户电话：%s", entity.getCUS_PHONE()));
        //根据使用的页面 显示三种时间
        if (mFrom == 1) {//待完工
            lblSendDate.setText("派单日期：" + StringUtil.getString(entity.getSEND_DATE()));
        } else if (mFrom == 2) {//待预约
            lblSendDate.setText("预约日期：" + StringUtil.getString(entity.getBOOKING_TIME()));
        } else if (mFrom == 3) {//待验收
            lblSendDate.setText("完工日期：" + StringUtil.getString(entity.getCOMPLETE_DATE()));
        }
        // RATE "1" shows the urgent icon and "2" the suspended icon. Both are hidden first, so a
        // recycled view shows at most the one of this order.
        order_urgent.setVisibility(View.GONE);
        // Any RATE other than "1" or "2", including null, leaves both icons hidden.
        order_suspend.setVisibility(View.GONE);
        if ("1".equals(entity.getRATE())) {
            order_urgent.setVisibility(View.VISIBLE);
        } else if ("2".equals(entity.getRATE())) {
            order_suspend.setVisibility(View.VISIBLE);
        }
        lblCount.setText("项目数：" + entity.getITEM_COUNT());
        lblNumber.setText("工单号：" + entity.getWORK_NO());
        lblAddress.setText("客户地址：" + entity.getCUS_ADDRESS());
        return view;
    }
}
