/*
 * Lists messages, each row showing a title, a time, a read-status label and a delete action.
 * Tapping delete opens an InfoDialog. Confirming sends the message id through a BaseHandler to the
 * delete-message web method. When that handler pushes data back, the hosting MessageActivity
 * reloads its list, so the context must be a MessageActivity because the callback casts it. The
 * constructor keeps the given list by reference, and addList and Clear change it without notifying
 * the view.
 */
package com.priredor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.priredor.R;
import com.priredor.activity.MessageActivity;
import com.priredor.app.App;
import com.priredor.entity.MessageEntity;
import com.priredor.handler.BaseHandler;
import com.priredor.view.InfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageEntity> entitys;

    public MessageAdapter(Context context, List<MessageEntity> list) {
        this.context = context;

        if (list == null)
            entitys = new ArrayList<MessageEntity>();
        else
            entitys = list;
    }

    public void addList(List<MessageEntity> list) {
        entitys.addAll(list);
    }

    public List<MessageEntity> getList() {
        return entitys;
    }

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
        final MessageEntity entity = entitys.get(position);

        // No view holder is used, so each bind looks its child views up again with findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_message, null);
        }

        ((TextView) convertView.findViewById(R.id.lblTitle)).setText(entity.getTitle());
        ((TextView) convertView.findViewById(R.id.lblTime)).setText(entity.getTime());
        TextView lblStatus = (TextView) convertView.findViewById(R.id.lblStatus);
        // Only the exact string "1" counts as read; any other value shows the unread label and
        // background.
        if (entity.getIsRead().equals("1")) {
            lblStatus.setText("已读");
            lblStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sbutton_unused));
        } else {
            lblStatus.setText("未读");
            lblStatus.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.b_button_selector));
        }

        TextView lblDel = (TextView) convertView.findViewById(R.id.lblDel);
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // the final entity it captures is the message this row now shows.
        lblDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the whole click body, from before the
                // dialog is built until after it is shown.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                InfoDialog infoDialog = new InfoDialog(context, "提示", context.getResources().getString(R.string.message_delete_info));
                infoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                infoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除
                        List<NameValuePair> params = new ArrayList<NameValuePair>();
                        params.add(new BasicNameValuePair("id", entity.getId()));
                        BaseHandler handler = new BaseHandler(context, App.WsMethod.wsDeleteMessage, params);

                        // The success listener is attached before Start so it is already
                        // registered when the request runs.
                        handler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {

                            @Override
                            public void onPushDataEvent(List<JSONObject> records) {
                                ((MessageActivity) context).reLoadData();
                            }
                        });

                        handler.Start();
                        // The dialog closes right after the request starts, without waiting for
                        // the response; the list refreshes only when the callback fires.
                        dialog.dismiss();
                    }
                });

                infoDialog.show();
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        return convertView;
    }
}
