/*
 * Loads a dictionary list through wsOMSGetDictList and converts each entry into a CategoryEntity
 * with id, name and code. Start sends the request, and onStart parses the reply and pushes the
 * list to the listener.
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
import com.priredor.entity.CategoryEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WorkTypeHandler extends BaseHandler {

	public WorkTypeHandler(Context context,
			List<NameValuePair> Params) {
		super(context, App.WsMethod.wsOMSGetDictList, Params);
		Context = context;
		this.Params = Params;
	}

	@Override
	public void Start() {
		HttpPostThread ht = new HttpPostThread(this);
		ht.doStart(Context, Method, Params, "",
				Context.getResources().getString(R.string.get_date_info),
				0);
	}

	@SuppressLint("CommitPrefEdits")
	@Override
	public void onStart(Message msg) {
		try {
			List<CategoryEntity> categorylist = new ArrayList<CategoryEntity>();
			JSONObject json = NBSJSONObjectInstrumentation.init(msg.obj.toString());
			// errCode is read with getString, so a reply without errCode throws and ends in the
			// catch toast with no push. Both "200" and "0" count as success.
			if (json.getString("errCode").equals("200") || json.getString("errCode").equals("0")) {
				JSONArray array = NBSJSONArrayInstrumentation.init(json.getString("result"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject objectdetail = (JSONObject) array.opt(i);
					CategoryEntity category = new CategoryEntity();
					// Entry keys FID, Title and Code map to id, category name and code; one
					// missing key throws and drops the whole list.
					category.setId(objectdetail.getString("FID"));
					category.setCategoryName(objectdetail.getString("Title"));
					category.setCode(objectdetail.getString("Code"));
					categorylist.add(category);
				}
			} else {
				UIHelper.shoToastMessage(Context, json.getString("errMsg"));
			}
			// Also runs after the errMsg toast, passing an empty list.
			onPushDataListener.onPushDataEvent(categorylist);
		} catch (JSONException e) {
			UIHelper.shoToastMessage(Context, e.getMessage());
		}

	}
}
