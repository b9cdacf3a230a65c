package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.TaskWorkOrderItemEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the items of one work order. The web method is fixed to wsGetWorkOrderItemList, so callers
 * pass only the parameters.
 */
@NBSInstrumented
public class TaskWorkOrderItemHandler extends BaseHandler {

    public TaskWorkOrderItemHandler(Context context, List<NameValuePair> params) {
        super(context, App.WsMethod.wsGetWorkOrderItemList, params);
        Context = context;
        Params = params;
    }

    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }


    @SuppressLint("CommitPrefEdits")
    @Override
    public void onStart(Message msg) {
        try {
            List<TaskWorkOrderItemEntity> items = new ArrayList<TaskWorkOrderItemEntity>();
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init( msg.obj.toString());
            // Only the errCode shape is understood. errCode is read without an isNull check, so a
            // body without it throws and shows the exception message. Any errCode other than "0"
            // shows errMsg instead.
            if (jsonObj.getString("errCode").equals("0")) {
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonObj.getString("result"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject actObject = (JSONObject) jsonArray.opt(i);
                    TaskWorkOrderItemEntity entity = new TaskWorkOrderItemEntity();
                    // All thirteen keys are required for every item; one missing key drops the whole
                    // list.
                    entity.setFID(actObject.getString("FID"));
                    entity.setITEM_NAME(actObject.getString("ITEM_NAME"));
                    entity.setAMOUNT(actObject.getString("AMOUNT"));
                    entity.setINSTALL_PRICE(actObject.getString("INSTALL_PRICE"));
                    entity.setADD_PRICE(actObject.getString("ADD_PRICE"));
                    entity.setTIMES(actObject.getString("TIMES"));
                    entity.setREQUIREMENT(actObject.getString("REQUIREMENT"));
                    entity.setREMARK(actObject.getString("REMARK"));
                    entity.setWORK_ORDER_ID(actObject.getString("WORK_ORDER_ID"));
                    entity.setIS_SIGN(actObject.getString("IS_SIGN"));
                    entity.setGOODS_NAME(actObject.getString("GOODS_NAME"));
                    entity.setQUANTITY(actObject.getString("QUANTITY"));
                    entity.setGOODS_IMAGE(actObject.getString("GOODS_IMAGE"));
                    items.add(entity);
                }
            } else {
                UIHelper.shoToastMessage(Context, jsonObj.getString("errMsg"));
            }
            // Reached with an empty list when errCode is not "0".
            onPushDataListener.onPushDataEvent(items);
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
