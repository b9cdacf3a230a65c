/*
 * Runs one HTTP GET on a worker thread and sends the resulting JSON array to the caller's Handler.
 * doStart stores the request fields, may show a progress dialog, then starts the thread. run calls
 * QueryServer and sends a message whose what is the caller's success code and whose obj is the
 * array, or what = -2 when the result is null or an exception escapes. QueryServer makes up to
 * five attempts with 5-second connect and read timeouts and always returns the body as a JSON
 * array. The progress dialog is shared by all three methods, and the failure paths dismiss it
 * before reporting.
 */
package com.priredor.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.R;
import com.priredor.app.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;

@NBSInstrumented
@SuppressWarnings("deprecation")
public class HttpThread extends Thread{
	/**
	 * Request fields are filled by doStart before start(), so run reads them only after they are
	 * set.
	 */
	private App.WsMethod mMethod;
	private String mParam;
	private String mPostCity = "";
	private int mSuccesscode;
	private Context mContext;
	/**
	 * Receives exactly one result message per run: the success code or -2.
	 */
	private Handler handle = null;
	ProgressDialog progressDialog;
	public HttpThread(Handler handler){
		handle = handler;
	}
	/**
	 * Call at most once per instance, because a second start() on the same Thread throws
	 * IllegalThreadStateException. A null ProgressMessage throws at equals, and an empty one means
	 * no dialog is shown.
	 */
	public void doStart(Context context, App.WsMethod method, String param,String postcity,
			String ProgressMessage, final int successcode) {
		mContext = context;
		mMethod = method;
		mParam = param;
		mSuccesscode = successcode;
		mPostCity = postcity;
			if (!ProgressMessage.equals("")) {
				progressDialog = ProgressDialog.show(context, "提示",
						ProgressMessage, true);
			}
		start();
	}
	public void run()
	{
		super.run();
		JSONArray jsonarray;
		try {
			jsonarray = QueryServer(mContext, mMethod, mParam,mPostCity);
			if (jsonarray != null)// 结果不为空
			{
				if(progressDialog!=null)
					progressDialog.dismiss();
				// obtainMessage(code) sets the message's what to the success code, so the Handler
				// can tell which request finished.
				Message message=handle.obtainMessage(mSuccesscode);
				message.obj = jsonarray;

				handle.sendMessage(message);

			}
			else
			{
				if(progressDialog!=null)
					progressDialog.dismiss();
				// Toast needs a Looper on this worker thread. quitSafely before loop lets the loop
				// handle messages already queued and then return.
				Looper.prepare();
				Toast.makeText(mContext,
						mContext.getResources().getString(R.string.process_error),Toast.LENGTH_SHORT).show();
				// -2 is the failure code, the same one the catch below sends.
				handle.sendMessage(handle.obtainMessage(-2));
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(progressDialog!=null)
				progressDialog.dismiss();
			Message message=handle.obtainMessage(-2);
			handle.sendMessage(message);
		}
	}
	/**
	 * Returns the parsed array, or null when all five attempts get a non-200 status. Unknown-host
	 * errors are retried, but any other exception shows a toast and is rethrown as a
	 * RuntimeException for run to catch.
	 */
	private JSONArray QueryServer(Context context, App.WsMethod method, String param,String postcity) { // 返回为值是Json数组
		// Starts as an empty array and is set back to null after each non-200 reply. A success in
		// a later attempt replaces it.
		JSONArray jsonarray = new JSONArray();
		HttpParams httpParams = new BasicHttpParams();
		int timeoutConnection = 5000;
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

		int timeoutSocket = 5000;
		HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		StringBuilder sb = new StringBuilder();
		String destUrl = App.getUrl(mContext, method, param,postcity);
		HttpGet httpGet = new HttpGet(destUrl);
		int i;
		BufferedReader buffer =null;
		/**最多请求5次 */
		for (i = 1; i <= 5; i++) {
			try {
				HttpResponse httpResponse = NBSInstrumentation
						.execute(httpClient, httpGet);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK)// 如果网络连接正常
				{
					InputStream content = httpResponse.getEntity().getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(content, "UTF-8");
					buffer = new BufferedReader(inputStreamReader);		
					String line;
					line = buffer.readLine();
					while(line!=null)
					{
						sb.append(line);
						line = buffer.readLine();
					}
					buffer.close();
					// Wraps a body that does not start with "[" so the caller always gets an
					// array: {"a":1} becomes [{"a":1}]. An empty body makes subSequence throw,
					// which ends in the general catch below.
					if(sb.toString().subSequence(0, 1).equals("[")){
						jsonarray = new JSONArray(sb.toString());
					}else{
						jsonarray = new JSONArray("["+sb.toString()+"]");
					}
					
					break; //请求成功则退出循环
				}
				
				// Consuming the entity frees the connection so the same client can send the next
				// attempt.
				if (httpResponse.getEntity() != null)
					httpResponse.getEntity().consumeContent();
				Thread.sleep(1000);
				jsonarray = null;

			} catch (UnknownHostException e) {
				// A host lookup failure waits one second and retries. Only the fifth failure ends
				// the loop, with a toast and an exception.
				if(i==5)
				{
					Looper.prepare();
					Toast.makeText(
							context,
							mContext.getResources().getString(R.string.process_error),Toast.LENGTH_SHORT).show();
					if (progressDialog!=null) {
						progressDialog.dismiss();
					}
					if (buffer != null)
						try {
							buffer.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					Looper.myLooper().quitSafely();
					Looper.loop();
					throw new RuntimeException(e);
				}else
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
			} catch (Exception e) {
				// Timeouts, read errors and bad JSON end the request at once, with no retry.
				Looper.prepare();
				Toast.makeText(context,
						mContext.getResources().getString(R.string.process_error),Toast.LENGTH_SHORT).show();
				if (progressDialog!=null) {
					progressDialog.dismiss();
				}
				if (buffer != null)
					try {
						buffer.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				Looper.myLooper().quitSafely();
				Looper.loop();
				throw new RuntimeException(e);
			}
		}
		if (jsonarray != null)// 结果不为空
			return jsonarray; // 返回结果
		else
			return null;

	}
}
