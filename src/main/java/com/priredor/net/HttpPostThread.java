/*
 * Sends form POST requests and routes each reply to the Handler given to the constructor. In
 * doStart, the path both shown handlers use, parameters become a map and device, version, phone
 * and sign headers are added. OkHttpUtils then posts asynchronously, and the body returns as a
 * Message whose what is the caller's success code, with one ProgressDialog shown and dismissed
 * around the call. The remaining methods check connectivity, probe servers and run a blocking
 * request with retries; those that read mContext need doStart to have run first.
 */
package com.priredor.net;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.ServerEntity;
import com.priredor.tool.MD5;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.tool.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@NBSInstrumented
public class HttpPostThread {
	private Context mContext;

	private App.WsMethod mMethod;
	private Handler handle = null;
	private List<NameValuePair> mparams;
	private int mSuccesscode;
	private String mPostCity = "";
	/**
	 * Created at most once per instance by doStart and reused by later requests, which onBefore
	 * shows again.
	 */
	ProgressDialog pd;
	/**
	 * Read once per instance from the platform build info and sent as the release and model
	 * headers.
	 */
	private String release = Build.VERSION.RELEASE;
	private String model = Build.MODEL;

	public HttpPostThread(Handler handler) {
		this.handle = handler;
	}

	public void doStart(Context context, App.WsMethod method,
			List<NameValuePair> params, String PostCity,
			String ProgressMessage, int Successcode) {
		this.mContext = context;
		this.mMethod = method;
		this.mSuccesscode = Successcode;
		this.mparams = params;
		this.mPostCity = PostCity;
		// An empty ProgressMessage skips the dialog, and the pd == null check keeps it to one
		// dialog per instance.
		if (!ProgressMessage.equals("")) {
			if (Utils.isValidContext(context) && pd == null) {
				pd = ProgressDialog.show(mContext, "提示", ProgressMessage,
						true, true);
			}
		}

		// OkHttpUtils takes a map, so a repeated name keeps only its last value, as in getSign;
		// unlike getSign, the empty-string prefix turns a null value into the text null, which is
		// still sent.
		Map<String, String> mMap = new HashMap<String, String>();
		for (int i = 0; i < mparams.size(); i++) {
			mMap.put("" + mparams.get(i).getName(),
					"" + mparams.get(i).getValue());
		}

		String url = App.getUrl(mContext, mMethod, "", mPostCity);
		String phone =PreferencesManager.getInstance(mContext).getPhone();
	
	 OkHttpUtils
         		.post()
         		.params(mMap)
         		.url(url)
         		.tag(mSuccesscode)
         		.addHeader("model", model)
				.addHeader("release", release)
				.addHeader("version", UIHelper.getApkVer(mContext))
				.addHeader("sign", getSign(mparams))
				.addHeader("phone", phone)
                .build()
                .execute(new StringCallback()
                {
					@Override
					public void onError(Call call, Exception e, int id) {
						showError(mContext, e);
						if (pd != null && Utils.isValidContext((mContext))) {
							pd.dismiss();
						}
					
						
					}

					@Override
					public void onResponse(String response, int id) {
						// what is set to the success code, 0 for both shown handlers, and their
						// onStart switches on it; the Handler dispatches the message on its own
						// looper.
						Message message = handle.obtainMessage(mSuccesscode);
						message.obj = response;
						handle.sendMessage(message);
					}
					  @Override
			            public void onAfter(int id)
			            {
			                super.onAfter(id);
			    			if (pd != null && Utils.isValidContext((mContext))) {
								pd.dismiss();
							}
			            }
					  @Override
			            public void onBefore(Request request, int id)
			            {
			                super.onBefore(request, id);
			    			if (pd != null && Utils.isValidContext((mContext))) {
								pd.show();
							}
			            }
                });
	}

	/**
	 * Order matters: UnknownHostException, FileNotFoundException and SocketTimeoutException are
	 * all IOException subclasses, so they must be tested before the generic server message branch
	 * or they would fall into it.
	 */
	public void showError(Context ctx, Exception e) {
		if (e instanceof UnknownHostException) {
			UIHelper.shoToastMessage(ctx, "请检查网络后重试！");
		} else if (e instanceof SocketException) {
			UIHelper.shoToastMessage(ctx, "网络中断，请检查网络！");
		} else if (e instanceof FileNotFoundException) {
			UIHelper.shoToastMessage(ctx, "SD卡出错！请检查权限配置和SD卡大小！");
		} else if (e instanceof SocketTimeoutException) {
			UIHelper.shoToastMessage(ctx, "请求超时，请重试！");
		} else if (e instanceof IOException) {
			UIHelper.shoToastMessage(ctx, "服务器异常！");
		} else if (e instanceof IllegalArgumentException) {
			UIHelper.shoToastMessage(ctx, "不合法的参数异常，请检查参数！");
		} else {

			UIHelper.shoToastMessage(ctx, e.toString());
		}
	}

	/**
	 * Uses the passed context rather than mContext, so it works before doStart; a null active
	 * network counts as offline.
	 */
	public boolean checkNetWorkStatus(Context context) {
		boolean result;
		// 获得手机所有连接管理对象
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络连接的信息
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		// 判断当前网络是否可用
		if (netinfo != null && netinfo.isConnected()) {
			result = true;// 可用
		} else {

			result = false;// 不可用
		}
		return result;
	}

	// 检测网络
	public boolean checkNetWork() {
		// Reads mContext, so it needs a prior doStart; it returns true only when the active
		// network is connected and available, and otherwise opens the settings prompt before
		// returning false.
		boolean flag = false;
		// 创建所给网络连接的管理对象
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null
				&& manager.getActiveNetworkInfo().isConnected()) {
			flag = manager.getActiveNetworkInfo().isAvailable();
		}
		if (!flag) {
			setNetwork();
		}
		return flag;
	}

	// 设置网络
	private void setNetwork() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("网络提示信息");
		builder.setMessage("网络不可用，如果继续，请先设置网络！");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// API levels above 10 open the Wi-Fi settings screen directly; older ones target
				// the wireless settings activity by explicit component name.
				Intent intent = null;
				// 判断手机系统的版本 即API大于10 就是3.0或以上版本
				if (android.os.Build.VERSION.SDK_INT > 10) {
					intent = new Intent(
							android.provider.Settings.ACTION_WIFI_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				mContext.startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * Probes the server URL with 3-second connect and read timeouts; the result is true only for
	 * status 200, and a malformed URL or any I/O failure yields false.
	 */
	private boolean checkServer(Context context, String server) {
		boolean isRun = false;
		try {
			URL url = new URL(server);
			HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			if (conn.getResponseCode() == HttpStatus.SC_OK) {
				isRun = true;
			} else {

				isRun = false;
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return isRun;
	}

	private boolean changeServer() {
		boolean isRun = false;

		for (ServerEntity server : App.Servers) {
			try {
				String sendUrl = "http://" + server.getIp() + ":"+ server.getPort() + "/App/Login";
				URL url = new URL(sendUrl);
				HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url
						.openConnection());
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(3000);
				if (conn.getResponseCode() == HttpStatus.SC_OK) {
					isRun = true;
					String Server = "http://" + server.getIp() + ":"+ server.getPort() + "/";
					PreferencesManager.getInstance(mContext).setServer(Server);
					break;

				} else {
					isRun = false;
				}
			} catch (MalformedURLException e) {
			} catch (IOException e) {
				isRun = false;
			}
		}

		return isRun;
	}

	/**
	 * Blocking POST with a 10-second connect timeout and up to five attempts: the first 200
	 * returns the body as a String, and five non-200 statuses return null.
	 */
	private Object QueryServer(Context context, App.WsMethod method,
			List<NameValuePair> params, String PostCity) {
		Object obj = new Object();

		HttpPost httpPost = null;
		HttpResponse httpRes = null;
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		int res = 0;
		BufferedReader buffer = null;
		String strResult = "";
		StringBuilder sbuilder = new StringBuilder();
		// Looper.prepare lets this worker thread show a Toast; Looper.loop then keeps the thread
		// in the message loop until that looper quits, so nothing after it runs before then.
		if (!checkNetWorkStatus(context)) {
			Looper.prepare();
			Toast.makeText(context,
					mContext.getResources().getString(R.string.process_error),
					Toast.LENGTH_SHORT).show();
			if (pd != null && Utils.isValidContext(mContext)) {
				pd.dismiss();
			}
			Looper.loop();

		} else {

			String sendUrl = App.getUrl(mContext, method, "", PostCity);
			String phone =PreferencesManager.getInstance(mContext).getPhone();
			httpPost = new HttpPost(sendUrl);
			httpPost.setHeader("model", model);
			httpPost.setHeader("release", release);
			httpPost.setHeader("version", UIHelper.getApkVer(mContext));
			httpPost.setHeader("sign", getSign(params));
			httpPost.setHeader("phone", phone);
			
			// Each non-200 reply waits one second and retries; an UnknownHostException also
			// retries until the fifth attempt, while any other exception goes straight to the
			// toast.
			for (int i = 1; i <= 5; i++) {
				try {
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					if (!(httpClient instanceof HttpClient)) {
						httpRes = httpClient.execute(httpPost);
					}else {
						httpRes = NBSInstrumentation.execute(httpClient, httpPost);
					}
					res = httpRes.getStatusLine().getStatusCode();
					if (res == HttpStatus.SC_OK) {
						buffer = new BufferedReader(new InputStreamReader(httpRes
								.getEntity().getContent(), "UTF-8"));
						// readLine drops line terminators, so a multi-line body is returned joined
						// without them, e.g. lines a and b give ab.
						strResult = buffer.readLine();
						while (strResult != null) {
							sbuilder.append(strResult);
							strResult = buffer.readLine();
						}
						buffer.close();
						return sbuilder.toString();
					} else {
						Thread.sleep(1000);
						// Once any attempt gets a non-200 status the result becomes null, which is
						// what returns if all five attempts end that way.
						obj = null;
					}

				} catch (UnknownHostException e) {
					if (i == 5) {
						Looper.prepare();
						Toast.makeText(
								context,
								mContext.getResources().getString(
										R.string.process_error),
								Toast.LENGTH_SHORT).show();
						if (pd != null && Utils.isValidContext(mContext)) {
							pd.dismiss();
						}
						if (buffer != null)
							try {
								buffer.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						Looper.loop();

					} else {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}

				} catch (Exception e) {
					Looper.prepare();
					Toast.makeText(context,
							mContext.getResources()
									.getString(R.string.process_error),
							Toast.LENGTH_SHORT).show();
					if (pd != null && Utils.isValidContext(mContext)) {
						pd.dismiss();
					}
					if (buffer != null)
						try {
							buffer.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					Looper.loop();

				}

			}
		

		}

		return obj;
	}
	
	/**
	 * 签名
	 */
	public String getSign(List<NameValuePair> params) {
		// Duplicate names keep the last value, and null values are skipped below, so they do not
		// appear in the signed string.
		Map<String, Object> map = new HashMap<String, Object>();
		if (params != null) {
			for (NameValuePair pair : params) {
				map.put(pair.getName(), pair.getValue());
			}
		}
		List<String> unSignItems = new ArrayList<String>();
		Set<Map.Entry<String, Object>> entrys = map.entrySet();
		for (Map.Entry<String, Object> entry : entrys) {
			Object valueObject = entry.getValue();
			if (valueObject != null) {
				unSignItems.add(entry.getKey() + "=" + entry.getValue() + "&");
			}
		}
		int entriesCount = unSignItems.size();
		String[] unSignItemsArr = unSignItems.toArray(new String[entriesCount]);
		// The case-insensitive sort makes the string independent of parameter order, e.g. b=2 and
		// A=1 give A=1&b=2& whatever order the list has.
		Arrays.sort(unSignItemsArr, String.CASE_INSENSITIVE_ORDER);
		StringBuilder preStr = new StringBuilder();
		for (int i = 0; i < entriesCount; i++) {
			preStr.append(unSignItemsArr[i]);
		}
		String waitMD5 = preStr.toString();
		// The fixed key suffix follows the sorted pairs, so with no parameters or a null list the
		// hash covers only key= and that constant; the result is the MD5.MD5Encode output
		// uppercased.
		String s = waitMD5 + "key=" + "SIGN_KEY_PLACEHOLDER";
		String sign = MD5.MD5Encode(s).toUpperCase();
		return sign;

	}
 

}
