/*
 * Fetches a list of priced line items ("detail") and pushes them as
 * CancelTaskWorkOrderDetailEntity objects to the inherited OnPushDataListener. On returnCode 200,
 * each object in the array is copied field by field into an entity. Any other code toasts a retry
 * hint and pushes an empty list. Replies reach onStart through BaseHandler.handleMessage.
 */
package com.priredor.handler;

import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.CancelTaskWorkOrderDetailEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取取消工单明细
 */
@NBSInstrumented
public class CancelTaskWorkOrderDetailHandler extends BaseHandler {
    public CancelTaskWorkOrderDetailHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
        Context = context;
        Method = method;
        Params = params;
    }

    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        // The hint is the get_date_info text and the city is empty, not the inherited hintInfo and
        // mCity.
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @Override
    public void onStart(Message msg) {
        // Created before the try so that both failure branches still push an empty list.
        List<CancelTaskWorkOrderDetailEntity> orderDetails = new ArrayList<>();
        try {
            if (msg.what == 0) {
                String result = msg.obj.toString();
                JSONObject objData = NBSJSONObjectInstrumentation.init(result);
                int returnCode = objData.getInt("returnCode");
                if (200 == returnCode) {
                    // Only "detail" is read; other members of the reply are ignored.
                    JSONArray detail = objData.getJSONArray("detail");
                    for (int i = 0; i < detail.length(); i++) {
                        // getJSONObject throws if an element is not an object, which aborts the
                        // whole list.
                        JSONObject detailjson = detail.getJSONObject(i);
                        CancelTaskWorkOrderDetailEntity cancelTaskWorkOrderDetailEntity = new CancelTaskWorkOrderDetailEntity();
                        // All 22 keys are required and read with getString, so numeric amounts and
                        // fees are stored as text. If one key is missing, it throws, the catch
                        // toasts the message, and the items copied so far are not pushed.
                        cancelTaskWorkOrderDetailEntity.setAmount(detailjson.getString("amount"));
                        cancelTaskWorkOrderDetailEntity.setAddPrice(detailjson.getString("addPrice"));
                        cancelTaskWorkOrderDetailEntity.setGoodsName(detailjson.getString("goodsName"));
                        // The handle fields hold the freight, install, old, remote, second and
                        // small fees plus handleTotal; they are copied as sent, and no total is
                        // recomputed here.
                        cancelTaskWorkOrderDetailEntity.setHandleFreight(detailjson.getString("handleFreight"));
                        cancelTaskWorkOrderDetailEntity.setHandleInstallFee(detailjson.getString("handleInstallFee"));
                        cancelTaskWorkOrderDetailEntity.setHandleOldFee(detailjson.getString("handleOldFee"));
                        cancelTaskWorkOrderDetailEntity.setHandleRemoteFee(detailjson.getString("handleRemoteFee"));
                        cancelTaskWorkOrderDetailEntity.setHandleSecondFee(detailjson.getString("handleSecondFee"));
                        cancelTaskWorkOrderDetailEntity.setHandleSmallFee(detailjson.getString("handleSmallFee"));
                        cancelTaskWorkOrderDetailEntity.setHandleTotal(detailjson.getString("handleTotal"));
                        cancelTaskWorkOrderDetailEntity.setInstallPrice(detailjson.getString("installPrice"));
                        cancelTaskWorkOrderDetailEntity.setItemAmount(detailjson.getString("itemAmount"));
                        cancelTaskWorkOrderDetailEntity.setItemName(detailjson.getString("itemName"));
                        cancelTaskWorkOrderDetailEntity.setPrice(detailjson.getString("price"));
                        // The receivables fields repeat the same six fees plus receivablesTotal.
                        cancelTaskWorkOrderDetailEntity.setReceivablesFreight(detailjson.getString("receivablesFreight"));
                        cancelTaskWorkOrderDetailEntity.setReceivablesInstallFee(detailjson.getString("receivablesInstallFee"));
                        cancelTaskWorkOrderDetailEntity.setReceivablesOldFee(detailjson.getString("receivablesOldFee"));
                        cancelTaskWorkOrderDetailEntity.setReceivablesRemoteFee(detailjson.getString("receivablesRemoteFee"));
                        cancelTaskWorkOrderDetailEntity.setReceivablesSecondFee(detailjson.getString("receivablesSecondFee"));
                        cancelTaskWorkOrderDetailEntity.setReceivablesSmallFee(detailjson.getString("receivablesSmallFee"));
                        cancelTaskWorkOrderDetailEntity.setReceivablesTotal(detailjson.getString("receivablesTotal"));
                        cancelTaskWorkOrderDetailEntity.setTimes(detailjson.getString("times"));
                        orderDetails.add(cancelTaskWorkOrderDetailEntity);
                    }
                } else
                    UIHelper.shoToastMessage(Context, "获取数据异常，请稍后重试");
            } else
                UIHelper.shoToastMessage(Context, "获取数据异常");
            // Reached on success and on both failure branches, so an empty list can mean either
            // that there are no items or that the request failed.
            onPushDataListener.onPushDataEvent(orderDetails);
        } catch (Exception e) {
            // Also catches a missing returnCode or detail and shows the exception message.
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }
}
