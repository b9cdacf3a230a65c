/*
 * Turns the reply to a caller-chosen request into a list of AreaEntity objects and pushes it to
 * the OnPushDataListener inherited from BaseHandler. The reply must carry errCode "0" and a "data"
 * object whose "datalist" holds the records. Any other errCode shows errMsg and pushes an empty
 * list. Replies arrive through BaseHandler.handleMessage.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.AreaEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AreaHandler extends BaseHandler {

    public AreaHandler(Context context, App.WsMethod method, List<NameValuePair> params) {
        super(context, method, params);
        Context = context;
        Params = params;
    }


    @Override
    public void Start() {
        HttpPostThread httpPostThread = new HttpPostThread(this);
        // Uses the get_date_info text as the hint and an empty city, rather than the inherited
        // hintInfo and mCity.
        httpPostThread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onStart(Message msg) {
        try {
            List<AreaEntity> list = new ArrayList<>();
            JSONObject objData = NBSJSONObjectInstrumentation.init(msg.obj.toString());
            // The base onStart is not called, so showNoneMessage and EmptyPush have no effect
            // here.
            if (objData.getString("errCode").equals("0")) {
                // "data" is read as text and parsed again into an object, and "datalist" likewise
                // into an array.
                objData = NBSJSONObjectInstrumentation.init(objData.getString("data"));
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(objData.getString("datalist"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = (JSONObject) jsonArray.opt(i);
                    AreaEntity entity = new AreaEntity();
                    entity.setId(json.getString("ID"));
                    entity.setName(json.getString("Name"));
                    // A non-null "Address" means the other five location fields must also be
                    // present; if one is missing, JSONException is thrown, its message is toasted
                    // and nothing is pushed.
                    if (!json.isNull("Address")) {
                        entity.setAddress(json.getString("Address"));
                        entity.setProvince(json.getString("Province"));
                        entity.setArea(json.getString("Area"));
                        entity.setCity(json.getString("City"));
                        entity.setLat(json.getString("Lat"));
                        entity.setLng(json.getString("Lng"));
                    }
                    // ResidenceID and BuildingID are optional and stay unset when they are null or
                    // absent.
                    if (!json.isNull("ResidenceID"))
                        entity.setResidenceID(json.getString("ResidenceID"));
                    if (!json.isNull("BuildingID"))
                        entity.setBuildingID(json.getString("BuildingID"));
                    // Status and AddDate are required on every record.
                    entity.setStatus(json.getString("Status"));
                    entity.setAddDate(json.getString("AddDate"));
                    list.add(entity);
                }
            } else {
                UIHelper.shoToastMessage(Context, objData.getString("errMsg"));
            }
            onPushDataListener.onPushDataEvent(list);
        } catch (JSONException e) {
            UIHelper.shoToastMessage(Context, e.getMessage());
        }
    }

}
