/*
 * Downloads the user's messages through the fixed jsGetMessage method and maps each data entry to
 * a MessageEntity. A returnCode of 500 or 400 is an error reply, and its toast depends on the
 * inherited showNoneMessage flag. Any other code is taken as success, and the list goes to
 * onPushDataListener. A reply without a returnCode does nothing, and any JSON error shows one
 * fixed toast without calling the listener.
 */
package com.priredor.handler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.MessageEntity;
import com.priredor.net.HttpPostThread;
import com.priredor.tool.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息
 * 
 */
@NBSInstrumented
public class MessageHandler extends BaseHandler
{
	
	public MessageHandler(Context context, List<NameValuePair> params) {
		super(context, App.WsMethod.jsGetMessage, params);

		this.Context = context;
		this.Params = params;
	}

	@Override
	public void Start()
	{
		HttpPostThread thread = new HttpPostThread(this);
		thread.doStart(Context, Method, Params, "", Context.getResources().getString(R.string.get_date_info), 0);
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("CommitPrefEdits") @Override
	public void onStart(Message msg)
	{
		
		try {
			
		
		JSONObject jsonObj = NBSJSONObjectInstrumentation.init(msg.obj.toString());
		
		
		// With no returnCode the method ends silently, with no toast and no listener call.
		if (!jsonObj.isNull("returnCode")) 
		{
			int returnCode = jsonObj.getInt("returnCode");
			
			if(returnCode == 500) 
			{
				// When showNoneMessage is false, both error codes pass without any feedback to the
				// user.
				if(showNoneMessage)
				{
					UIHelper.shoToastMessage(Context, "服务端异常请稍后重试！");
				}
			} 
			else if(returnCode == 400) {
				if(showNoneMessage) {
					UIHelper.shoToastMessage(Context, jsonObj.getString("info"));
				}
			} else {
				// Any code other than 500 or 400 is parsed as a message list, not only 200.
				List<MessageEntity> list = new ArrayList<MessageEntity>();
				
				JSONArray data = jsonObj.getJSONArray("data");
				
				
				
				// An empty data array still reaches the listener, as an empty list.
				for (int i = 0; i < data.length(); i++) 
				{
					JSONObject messageJson = (JSONObject) data.opt(i);
					
					MessageEntity messageInfo = new MessageEntity();
					
					// fid becomes the id and htmlContent the body. All five keys are required, and
					// a single missing key drops the whole batch.
					messageInfo.setId(messageJson.getString("fid"));
					messageInfo.setTitle(messageJson.getString("title"));
					messageInfo.setTime(messageJson.getString("sendTime"));
					messageInfo.setContents(messageJson.getString("htmlContent"));
					messageInfo.setIsRead(messageJson.getString("isRead"));
					
					list.add(messageInfo);
				}
				
				onPushDataListener.onPushDataEvent(list);
			}
		}
		} catch (JSONException ex) {
			// The exception text is not shown; every parse error gives the same toast.
			UIHelper.shoToastMessage(Context, "获取消息异常");
		}
	}
}
