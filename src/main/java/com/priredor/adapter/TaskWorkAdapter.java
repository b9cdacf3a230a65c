/*
 * ListView adapter that shows one item_task_workorder row per TaskWorkOrderEntity. The list given
 * to the constructor, or a new empty one, is the same list that addList, Clear, getList and
 * getView all use. The user type is read once at construction and decides whether the amount label
 * shows. getView looks up and rewrites every label on each call, so a recycled row keeps nothing
 * from an earlier order.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单我的工单适配器
 */
public class TaskWorkAdapter extends BaseAdapter {

    private Context context;
    private List<TaskWorkOrderEntity> entitys;
    /**
     * Read once in the constructor. A value of 3 hides the amount, and a later change to the
     * stored preference does not reach this adapter.
     */
    private final int type; //用户的类型

    public TaskWorkAdapter(Context context, List<TaskWorkOrderEntity> entitys) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if (entitys == null) {
            this.entitys = new ArrayList<TaskWorkOrderEntity>();
        } else {
            // The caller's list is kept by reference, so any change the caller makes to it also
            // shows through this adapter.
            this.entitys = entitys;
        }
        type = PreferencesManager.getInstance(context).getUserType();
    }

    /**
     * 将之前拖动到集合中的数据和新集合合并
     */
    public void addList(List<TaskWorkOrderEntity> entitys) {
        // Appends in order and keeps duplicates. The list shows the new rows only after the
        // adapter's views are refreshed.
        this.entitys.addAll(entitys);
    }

    /**
     * 获取此适配器的集合
     */
    public List<TaskWorkOrderEntity> getList() {
        return this.entitys;
    }

    /**
     * 清空适配器的集合
     */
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
        // The id is the position, so an order's id changes whenever items are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskWorkOrderEntity entity = entitys.get(position);
        // No view holder is kept; findViewById runs for every label on each call.
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_task_workorder, null);
        }
        TextView txtNumber = (TextView) view.findViewById(R.id.lblNumber);
        txtNumber.setText("工单号：" + entity.getWORK_NO());
        TextView txtItemCount = (TextView) view.findViewById(R.id.lblCount);
        txtItemCount.setText("项目数：" + entity.getITEM_COUNT());
        TextView txtSendDate = (TextView) view.findViewById(R.id.lblSendDate);
        txtSendDate.setText("派单日期：" + entity.getSEND_DATE());

        TextView txtAmount = (TextView) view.findViewById(R.id.lblAmount);
        TextView txtCustomerName = (TextView) view.findViewById(R.id.lblCustomerName);
        txtCustomerName.setText(String.format("客户姓名：%s", entity.getCUS_NAME()));
        TextView txtCustomerPhone = (TextView) view.findViewById(R.id.lblCustomerPhone);
        txtCustomerPhone.setText(String.format("客户电话：%s", entity.getCUS_PHONE()));
        TextView txtAddress = (TextView) view.findViewById(R.id.lblAddress);
        txtAddress.setText("客户地址：" + entity.getCUS_ADDRESS());
        TextView txtStatus = (TextView) view.findViewById(R.id.lblStatus);
        txtStatus.setText(entity.getSTATUS_DISPLAY());

        LinearLayout ll_task_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
        TextView tv_wuliu_info = (TextView) view.findViewById(R.id.tv_wuliu_info);
        // getACCEPT__STATION() must not return null. A non-empty value shows the logistics row,
        // an empty one hides it.
        if (!entity.getACCEPT__STATION().equals("")) {
            ll_task_layout.setVisibility(View.VISIBLE);
            tv_wuliu_info.setText("物流信息 : " + entity.getACCEPT__STATION());
        } else {
            ll_task_layout.setVisibility(View.GONE);
        }
        TextView txtNew = (TextView) view.findViewById(R.id.lblNew);
        // The "new" badge shows only when VIEW_TIME is empty and the status text is exactly "待预约".
        // For example, an order with any VIEW_TIME, or with status "已下发", gets no badge.
        if (StringUtil.getString(entity.getVIEW_TIME()).equals("") && StringUtil.getString(entity.getSTATUS_DISPLAY()).equals("待预约")) {
            txtNew.setVisibility(View.VISIBLE);
        } else {
            txtNew.setVisibility(View.GONE);
        }
        String strAmount = entity.getAMOUNT();
        // A null or blank amount, or exactly "0", shows the calculating text. "0.00" fails the "0"
        // test and shows as ￥0.00.
        if (StringUtil.checkNullOrSpace(strAmount) || "0".equals(strAmount)) {
            txtAmount.setText("金额：正在计算中...");
        } else {
            txtAmount.setText("金额：￥" + entity.getAMOUNT());
        }

        //如果是工人 应该取消显示金额
        if (type == 3) {
            // Both branches set visibility, so a recycled row cannot carry over the previous row's
            // state.
            txtAmount.setVisibility(View.GONE);
        } else {
            txtAmount.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
