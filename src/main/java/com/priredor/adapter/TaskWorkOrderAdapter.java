/*
 * ListView adapter for work orders using the item_task_workorder row. It caches each row's views
 * in a ViewHolder kept as the view tag. The same list given to the constructor, or a new empty
 * one, backs addList, Clear, getList and getView. The date label depends on the order's status
 * code. The status text "已下发" is shown as "待预约". Amounts are hidden for user type 3, and the
 * logistics row is hidden for every order.
 */
package com.priredor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderEntity;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskWorkOrderAdapter extends BaseAdapter {

    private Context context;
    private List<TaskWorkOrderEntity> entitys;
    /**
     * Read once at construction from the application context, not from the context passed in.
     */
    private int userType; //用户的类型
    private int mFrom = 0;

    public TaskWorkOrderAdapter(Context context,
                                List<TaskWorkOrderEntity> entitys,
                                int from) {
        this.context = context;
        if (entitys == null) {
            this.entitys = new ArrayList<TaskWorkOrderEntity>();
        } else {
            // Kept by reference, so changes the caller makes to this list show through the
            // adapter.
            this.entitys = entitys;
        }
        userType = PreferencesManager.getInstance(App.getContext()).getUserType();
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
        ViewHolder viewHolder;
        View view = convertView;
        // A freshly inflated row caches its views in a holder stored as the tag. A recycled row
        // takes the holder back from getTag, which works only for views first built by this
        // method.
        if (view == null) {
            view = View.inflate(context, R.layout.item_task_workorder, null);
            viewHolder = new ViewHolder();
            viewHolder.lblNumber = (TextView) view.findViewById(R.id.lblNumber);
            viewHolder.lblCount = (TextView) view.findViewById(R.id.lblCount);
            viewHolder.ll_task_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

            viewHolder.lblSendDate = (TextView) view.findViewById(R.id.lblSendDate);
            viewHolder.lblAmount = (TextView) view.findViewById(R.id.lblAmount);
            viewHolder.lblCustomerName = (TextView) view.findViewById(R.id.lblCustomerName);
            viewHolder.lblCustomerPhone = (TextView) view.findViewById(R.id.lblCustomerPhone);
            viewHolder.lblAddress = (TextView) view.findViewById(R.id.lblAddress);
            viewHolder.lblStatus = (TextView) view.findViewById(R.id.lblStatus);
            viewHolder.lblNew = (TextView) view.findViewById(R.id.lblNew);
            viewHolder.tv_wuliu_info = (TextView) view.findViewById(R.id.tv_wuliu_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.lblNumber.setText("工单号：" + entity.getWORK_NO());
        viewHolder.lblCount.setText("项目数：" + entity.getITEM_COUNT());
        String status_CODE = entity.getSTATUS_CODE();
        // A null or empty code, or one not listed, leaves the date label empty.
        viewHolder.lblSendDate.setText("");
        if (!TextUtils.isEmpty(status_CODE)) {
            // Traced cases: "25" and "35" show the send date. "30" and "80" show the booking date
            // plus the time slot. "85", "90" and any numeric code of 90 or more, such as "95",
            // show the completion date. A code like "40" leaves the label empty.
            if (status_CODE.equals("25")) { //已下发，显示派单日期
                viewHolder.lblSendDate.setText("派单日期：" + entity.getSEND_DATE());
            } else if (status_CODE.equals("30")) {//待分配，只显示预约日期
                viewHolder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME() + "  " + entity.getBOOKING_TIME_DURING());
            } else if (status_CODE.equals("35")) { //已分配
                viewHolder.lblSendDate.setText("派单日期：" + entity.getSEND_DATE());
            } else if (status_CODE.equals("80")) { //已预约，显示预约日期和时段
                viewHolder.lblSendDate.setText("预约日期：" + entity.getBOOKING_TIME() + "  " + entity.getBOOKING_TIME_DURING());
            } else if (status_CODE.equals("85")) {
                viewHolder.lblSendDate.setText("完工日期：" + entity.getCOMPLETE_DATE());
            } else if (status_CODE.equals("90")) {
                viewHolder.lblSendDate.setText("完工日期：" + entity.getCOMPLETE_DATE());
            } else if (Integer.parseInt(status_CODE) >= 90) { //只要是已完工的，显示完工日期
                viewHolder.lblSendDate.setText("完工日期：" + entity.getCOMPLETE_DATE());
            }
        }
        viewHolder.lblCustomerName.setText(String.format("客户姓名：%s", entity.getCUS_NAME()));
        viewHolder.lblCustomerPhone.setText(String.format("客户电话：%s", entity.getCUS_PHONE()));
        viewHolder.lblAddress.setText("客户地址：" + entity.getCUS_ADDRESS());
        String status = entity.getSTATUS_DISPLAY();
        // Only the label is remapped. The badge check below still reads the original
        // STATUS_DISPLAY, so an order whose status is "已下发" shows "待预约" but gets no "new" badge.
        if ("已下发".equals(status)) {
            viewHolder.lblStatus.setText("待预约");
        } else {
            viewHolder.lblStatus.setText(status);
        }
        // The badge needs both an empty VIEW_TIME and the status text "待预约"; both branches set
        // visibility, so recycled rows stay correct.
        if (StringUtil.getString(entity.getVIEW_TIME()).equals("") && StringUtil.getString(entity.getSTATUS_DISPLAY()).equals("待预约")) {
            viewHolder.lblNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lblNew.setVisibility(View.GONE);
        }
        String amount = entity.getAMOUNT();
        // A null or blank amount, or exactly "0", shows the calculating text; "0.00" is printed as
        // ￥0.00.
        if (StringUtil.checkNullOrSpace(amount) || "0".equals(amount)) {
            viewHolder.lblAmount.setText("金额：正在计算中...");
        } else {
            viewHolder.lblAmount.setText("金额：￥" + entity.getAMOUNT());
        }

        //如果是工人不显示金额
        if (userType == 3) {
            // The label is only ever hidden, never made visible here. Because userType is fixed
            // for the adapter, every row it builds is in the same state, and other user types keep
            // the layout's own visibility.
            viewHolder.lblAmount.setVisibility(View.GONE);
        }

        // The logistics row is hidden on every call, whatever the order holds.
        viewHolder.ll_task_layout.setVisibility(View.GONE);

        return view;
    }

    /**
     * Filled once per inflated row and reused for as long as that view is recycled.
     */
    private class ViewHolder {
        public TextView lblNumber;
        public TextView lblCount;
        public LinearLayout ll_task_layout;
        public TextView lblSendDate;
        public TextView lblAmount;
        public TextView lblCustomerName;
        public TextView lblCustomerPhone;
        public TextView lblAddress;
        public TextView lblStatus;
        public TextView lblNew;
        public TextView tv_wuliu_info;
    }
}
