/*
 * Shows the configured servers, one row each, with a default marker and edit and delete actions.
 * The click handlers cast the context to ServerActivity, so the adapter only works inside that
 * activity. Edit opens the add screen for a result, and delete confirms in a dialog, removes the
 * server from the local database and asks the activity to reload. This adapter never changes its
 * own list after a delete; the reload is what brings it up to date.
 */
package com.priredor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.priredor.R;
import com.priredor.activity.ServerActivity;
import com.priredor.activity.ServerAddActivity;
import com.priredor.db.LocalDataManager;
import com.priredor.entity.ServerEntity;
import com.priredor.view.InfoDialog;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends BaseAdapter {
    private Context context;
    private List<ServerEntity> entitys;

    /**
     * A null list becomes an empty one; otherwise the caller's list is shared.
     */
    public ServerAdapter(Context context, List<ServerEntity> news) {
        this.context = context;
        if (news == null) entitys = new ArrayList<ServerEntity>();
        else entitys = news;
    }

    public void addList(List<ServerEntity> list) {
        entitys.addAll(list);
    }

    public List<ServerEntity> getList() {
        return entitys;
    }

    /**
     * Throws if the list is null, which the constructor prevents.
     */
    public void Clear() {
        entitys.clear();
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
        final ServerEntity entity = entitys.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_server, null);
        }

        TextView oLblTitle = (TextView) convertView.findViewById(R.id.lblTitle);
        oLblTitle.setText(entity.getTitle());

        TextView lblEdit = (TextView) convertView.findViewById(R.id.lblEdit);
        // Opens the add screen with this row's id, using request code 0, so the result returns to
        // ServerActivity.
        lblEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent intent = new Intent(context, ServerAddActivity.class);
                intent.putExtra("id", entity.getId());
                ((ServerActivity) context).startActivityForResult(intent, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The default marker shows only when isDefault is "1"; both branches set visibility so
        // recycled rows reset, and a null value throws.
        if (entity.getIsDefault().equals("1")) {
            convertView.findViewById(R.id.lblDefault).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.lblDefault).setVisibility(View.GONE);
        }

        TextView lblDel = (TextView) convertView.findViewById(R.id.lblDel);
        lblDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The cancel button only closes the dialog.
                InfoDialog dialog = new InfoDialog(context, "提示", "确定要刪除当前服务器吗？");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // Closes the database helper right after the delete, then reloads the
                        // activity so the removed row goes away.
                        LocalDataManager local = new LocalDataManager(context);
                        local.deleteServer(entity.getId());
                        local.Close();
                        ((ServerActivity) context).reLoad();
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

}
