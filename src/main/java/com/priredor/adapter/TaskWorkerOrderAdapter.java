/*
 * ListView adapter that fills an item_task_workorder row for each order, writing each label
 * directly on every call. The list given to the constructor, or a new empty one, is shared by
 * addList, Clear, getList and getView. The amount is printed exactly as stored, the status text is
 * shown unchanged, and the ll_task_layout row is hidden for every order.
 */
package com.priredor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.tool.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class TaskWorkerOrderAdapter extends BaseAdapter {

    private Context context;
    private List<TaskWorkOrderEntity> entitys;
    private int mFrom = 0;
    /**
     * Read once when the adapter is created, using the application context rather than the context
     * passed in.
     */
    int userType = PreferencesManager.getInstance(App.getContext()).getUserType(); //用户的类型

    public TaskWorkerOrderAdapter(Context context, List<TaskWorkOrderEntity> entitys, int from) {
        this.context = context;
        if (entitys == null) {
            this.entitys = new ArrayList<TaskWorkOrderEntity>();
        } else {
            // Kept by reference, so changes the caller makes to this list reach the adapter.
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
        // The id is the position, so it shifts when items are inserted before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskWorkOrderEntity entity = entitys.get(position);
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_task_workorder, null);
        }

        TextView txtNumber = (TextView) view.findViewById(R.id.lblNumber);
        txtNumber.setText("工单号：" + entity.getWORK_NO());

        TextView txtItemCount = (TextView) view.findViewById(R.id.lblCount);
        txtItemCount.setText("项目数：" + entity.getITEM_COUNT());

        LinearLayout ll_task_layout = (LinearLayout) view.findViewById(R.id.ll_task_layout);
        TextView txtSendDate = (TextView) view.findViewById(R.id.lblSendDate);
        // Hidden on every call, so a recycled row cannot show it either.
        ll_task_layout.setVisibility(View.GONE);
        TextView txtAmount = (TextView) view.findViewById(R.id.lblAmount);
        // There is no check for a blank or "0" amount here. Java string concatenation turns a null
        // amount into "金额：￥null".
        txtAmount.setText("金额：￥" + entity.getAMOUNT());
        TextView txtCustomerName = (TextView) view.findViewById(R.id.lblCustomerName);
        txtCustomerName.setText(String.format("客户姓名：%s", entity.getCUS_NAME()));
        TextView txtCustomerPhone = (TextView) view.findViewById(R.id.lblCustomerPhone);
        txtCustomerPhone.setText(String.format("客户电话：%s", entity.getCUS_PHONE()));
        TextView txtAddress = (TextView) view.findViewById(R.id.lblAddress);
        txtAddress.setText("客户地址：" + entity.getCUS_ADDRESS());
        TextView txtStatus = (TextView) view.findViewById(R.id.lblStatus);
        // The status is shown as received; "已下发" is not remapped to "待预约" here.
        txtStatus.setText(entity.getSTATUS_DISPLAY());

        return view;
    }
}
