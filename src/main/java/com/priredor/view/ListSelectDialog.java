/*
 * Shows a list of ItemEntity rows in a dialog and hands each row tap to a caller-supplied
 * AdapterView.OnItemClickListener, wrapped in NBSEventTraceEngine enter and exit calls. onCreate
 * builds an ItemAdapter on the lstItem ListView, sets the optional title and resizes the window to
 * 80% of the display width. The context is cast to Activity for both the adapter and the window
 * manager, so it must be an Activity. The list and the listener must be set before the dialog is
 * shown.
 */
package com.priredor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.R;
import com.priredor.adapter.ItemAdapter;
import com.priredor.entity.ItemEntity;

import java.util.List;

@NBSInstrumented
public class ListSelectDialog extends Dialog implements View.OnClickListener {
    private Button confirmBtn;
    private Button cancelBtn;
    private String title = "";
    private AdapterView.OnItemClickListener itemClickListener;
    private List<ItemEntity> list;
    Context context;
    int layoutRes;

    public ListSelectDialog(Context context) {
        super(context);
        this.context = context;
    }
    public ListSelectDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }
    public ListSelectDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;
        this.layoutRes = resLayout;
    }
    /**
     * Uses the dialogStyle theme and layout_list. A custom layout passed to the four-argument form
     * must still contain lstItem, and textViewTitle whenever the title is non-empty.
     */
    public ListSelectDialog(Context context, String title, List<ItemEntity> list) {
        super(context,R.style.dialogStyle);
        this.context = context;
        this.layoutRes = R.layout.layout_list;
        this.title = title;
        this.list = list;
    }
    public ListSelectDialog(Context context, String title, List<ItemEntity> list, int resLayout) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.layoutRes = resLayout;
        this.title = title;
        this.list = list;
    }
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        ListView listView = (ListView) this.findViewById(R.id.lstItem);
        ItemAdapter adapterItem = new ItemAdapter((Activity)context, list, listView);
        listView.setAdapter(adapterItem);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // itemClickListener is not null-checked, so setItemClickListener must be called
                // before any row is tapped.
                itemClickListener.onItemClick(parent, view, position, id);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        if (!title.equals("")) {
            TextView lblTitle = (TextView) this.findViewById(R.id.textViewTitle);
            lblTitle.setText(title);
        }
        Window dialogWindow = getWindow();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide. The int cast
        // drops any fraction.
        p.width = (int) (d.getWidth() * 0.8);    // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(p);
        adapterItem.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
