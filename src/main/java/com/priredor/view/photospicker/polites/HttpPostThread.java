/*
 * Worker thread that sends one signed form POST to the app's server and reports the reply to a
 * Handler. doStart records the request, may show a progress dialog and starts the thread. run
 * calls QueryServer, dismisses the dialog and posts either the success code with the response text
 * as obj, or -1. QueryServer checks connectivity, builds the URL through App.getUrl, adds device,
 * version, phone and sign headers and retries up to five times. getSign hashes the sorted
 * parameters with a key, and two helpers probe servers with three-second timeouts.
 */
package com.priredor.view.photospicker.polites;

import android.app.ProgressDialog;
import android.content.Context;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

@NBSInstrumented
public class HttpPostThread extends Thread {
	/**
	 * Each path through run sends it one message: mSuccesscode with the reply, or -1.
	 */
	private Handler handle = null;
	private List<NameValuePair> mparams;
	private Context mContext;
	private App.WsMethod mMethod;
	ProgressDialog progressDialog;
	private int mSuccesscode;
	private String mPostCity="";// 城市
	/**
	 * Captured once in the constructor and sent as the release and model headers.
	 */
	private String release;
	private String model;
	public HttpPostThread(Handler hander) {
		this.handle = hander;
		this.release = Build.VERSION.RELEASE;
		this.model = Build.MODEL;
	}

	/**
	 * Call this only once per instance, because start on an already started Thread throws. An
	 * empty ProgressMessage skips the dialog; any other text shows a non-cancelable, indeterminate
	 * dialog titled 提示.
	 */
	public void doStart(Context context, App.WsMethod method, List<NameValuePair> params, String PostCity,
			String ProgressMessage, int successcode) {
		mContext = context;
		mMethod = method;
		mSuccesscode = successcode;
		mparams = params;
		mPostCity = PostCity;
		if (!ProgressMessage.equals("")) {
			progressDialog = ProgressDialog.show(mContext, "提示", ProgressMessage, true, false);
		}
		this.start();
	}

	@Override
	public void run() {
		super.run();
		try {
			Object code = QueryServer(mContext, mMethod, mparams, mPostCity);
			// A null result means QueryServer gave up: no network, an error, or five failed
			// attempts; the Handler then gets what -1 with no obj.
			if (code != null) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Message msg = handle.obtainMessage(mSuccesscode);
				msg.obj = code;
				handle.sendMessage(msg);
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Message msg = handle.obtainMessage(-1);
				handle.sendMessage(msg);
			}
		} catch (Exception e) {
			// A failure outside QueryServer's own handlers still ends in the -1 message, so the
			// Handler gets a reply.
			e.printStackTrace();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Message msg = handle.obtainMessage(-1);
			handle.sendMessage(msg);
		}
	}

	/**
	 * 网络状态是否正常
	 */
	public boolean checkNetWorkStatus(Context context) {
		// True only when an active network exists and reports connected; a null NetworkInfo gives
		// false.
		boolean netStatus = false;
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			netStatus = true;
		}
		return netStatus;
	}

	/**
	 * 检查服务器是否正常
	 */
	private boolean checkServer(Context context, String domin) {
		// Only an HTTP 200 within the three-second connect and read timeouts gives true; a
		// malformed URL or an I/O error leaves false.
		boolean value = false;
		try {
			URL url = new URL(domin);
			HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				value = false;
			} else {
				value = true;
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return value;
	}

	/**
	 * 切换服务器
	 */
	private boolean changeServer() {
		boolean value = false;
		for (ServerEntity server : App.Servers) {
			try {
				String domin = "http://" + server.getIp() + ":" + server.getPort() + "/App/Login";
				URL url = new URL(domin);
				HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(3000);
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					value = false;
				} else {
					String newserver = "http://" + server.getIp() + ":" + server.getPort() + "/";
					PreferencesManager.getInstance(mContext).setServer(newserver);
					value = true;
					break;
				}
			} catch (MalformedURLException e) {
				continue;
			} catch (IOException e) {
				value = false;
				continue;
			}
		}
		return value;
	}

	private Object QueryServer(Context context, App.WsMethod method, List<NameValuePair> list, String PostCity) {
		// Set to null by each non-200 reply; see the final return.
		Object RestBuffer = new Object();
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);// 设置连接超时时间(毫秒)
		HttpClient httpClient = new DefaultHttpClient(httpParameters);// 这里使用有参数的构造方法，并且将已有HttpParams对象传进去
		BufferedReader buffereader = null;
		StringBuilder builder = new StringBuilder();
		if (!checkNetWorkStatus(context)) {
			// Toast needs a Looper on this worker thread. Requesting quitSafely before loop lets
			// loop handle the messages already due and then return instead of blocking.
			// Looper.prepare may run only once per thread, and each such path returns right after
			// it.
			Looper.prepare();
			Toast.makeText(context, mContext.getResources().getString(R.string.process_error), Toast.LENGTH_SHORT)
					.show();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Looper.myLooper().quitSafely();
			Looper.loop();
			return null;
		}
		else {
			String uriAPI = App.getUrl(mContext, method, "", PostCity);
			String phone = PreferencesManager.getInstance(mContext).getPhone();
			HttpPost httppost = new HttpPost(uriAPI);// 创建HttpPost对象
			httppost.setHeader("model", model);
			httppost.setHeader("release", release);
			//setting header
			httppost.setHeader("version", UIHelper.getApkVer(mContext));
			// The sign covers the same name/value list that is posted as the form body.
			httppost.setHeader("sign", getSign(list));
			httppost.setHeader("phone", phone);

			// Up to five attempts: a 200 returns the body at once, a non-200 status or an unknown
			// host waits one second and tries again, and any other exception gives up immediately
			// with a toast.
			for (int i = 1; i <= 5; i++) {
				try {
					httppost.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
					// httpClient is declared as HttpClient, so the instanceof test holds and the
					// request runs through NBSInstrumentation.execute.
					HttpResponse httpresponse = !(httpClient instanceof HttpClient) ? httpClient.execute(httppost)
							: NBSInstrumentation.execute(httpClient, httppost);
					int res = httpresponse.getStatusLine().getStatusCode();
					if (res == HttpStatus.SC_OK) {
						buffereader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent(),
								HTTP.UTF_8));
						// Lines are joined with no separator, so a multi-line reply arrives as one
						// string.
						String strResult = buffereader.readLine();
						while (strResult != null) {
							builder.append(strResult);
							strResult = buffereader.readLine();
						}
						buffereader.close();
						return builder.toString();
					} else {
						// Consuming the body releases the connection, so the same
						// DefaultHttpClient can run the next attempt.
						if (httpresponse.getEntity() != null)
							httpresponse.getEntity().consumeContent();
						Thread.sleep(1000);//线程休眠
						RestBuffer = null;
					}
				} catch (UnknownHostException e) {
					// 最后一次失败时提示，否则暂停1秒后重试
					if (i == 5) {
						Looper.prepare();
						Toast.makeText(context, mContext.getResources().getString(R.string.process_error),
								Toast.LENGTH_SHORT).show();
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (buffereader != null) {
							try {
								buffereader.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						}
						Looper.myLooper().quitSafely();
						Looper.loop();
						return null;
					} else {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				} catch (Exception e) {
					// Any other failure, such as an I/O error or an interrupted sleep, ends all
					// attempts at once instead of retrying.
					Looper.prepare();
					Toast.makeText(context, mContext.getResources().getString(R.string.process_error),
							Toast.LENGTH_SHORT).show();
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (buffereader != null) {
						try {
							buffereader.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					Looper.myLooper().quitSafely();
					Looper.loop();
					return null;
				}
			}

		}
		// The loop only falls through when the fifth attempt got a non-200 status, which set
		// RestBuffer to null, so this returns null and run reports -1.
		return RestBuffer;
	}

	/**
	 * Names go into a HashMap first, so a repeated name keeps its last value, and pairs with a
	 * null value are dropped. Each pair becomes name=value&, the strings are sorted ignoring case,
	 * then key= and the fixed key are appended and the MD5 result is uppercased. Example: b=2 and
	 * A=1 give A=1&b=2&key= and the key before hashing. Whole strings are compared, so a=1& sorts
	 * before ab=1&, as = comes before b. A null list signs only the key part.
	 */
	public String getSign(List<NameValuePair> mparameters) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (mparameters != null) {
			for (NameValuePair s : mparameters) {
				map.put(s.getName(), s.getValue());
			}
		}

		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getValue() != null) {
				list.add(entry.getKey() + "=" + entry.getValue() + "&");
			}
		}
		int size = list.size();
		String[] arrayToSort = list.toArray(new String[size]);
		Arrays.sort(arrayToSort, String.CASE_INSENSITIVE_ORDER);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size; i++) {
			sb.append(arrayToSort[i]);
		}
		String result = sb.toString();
		result += "key=" + "SIGN_KEY_PLACEHOLDER";

		return MD5.MD5Encode(result).toUpperCase();
	}
}
