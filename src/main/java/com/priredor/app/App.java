/*
 * The application object that sets up shared services when the process starts. onCreate stores the
 * instance and a main-thread Handler, then initialises preferences, the database, the server list,
 * the image loader, NoHttp and JPush. getServer and getUrl build request addresses from the server
 * saved in preferences plus a WsMethod name. runOnUiThread posts work to the main thread through
 * the stored Handler.
 */
package com.priredor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.priredor.db.DbHelper;
import com.priredor.db.LocalDataManager;
import com.priredor.entity.ServerEntity;
import com.priredor.tool.PreferencesManager;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

	/** The server's methods; each is asked at getServer() + its name. */
	public enum WsMethod {
		wsLogin, wsGetValidateCode, jsUpdateVersion,
		wsGetBanner, jsGetMessage, wsDeleteMessage, jsGetPushMessage,
		wsGetScheduleList, wsGetWorkOrderList, wsGetWorkOrderDays, wsGetWorkOrderItemList, wsBooking,
		wsGetCancelWorkOrderList, wsGetCancelWorkOrderDetail,
		wsWorkOrderComplete, wsGetOrderList, wsGetDistributionList, jsWorkOrderSign,
		tmOMSSearchApplyAdjust, tmOMSBackOutApplyAdjust, tmOMSGetAdjustTypes, tmOMSApplyAdjust, wsOMSGetDictList,
		jsLeaderWorkOrders, jsLeaderWorkOrderDetail, jsLeaderDispatch, jsLeaderWorkers,
		jsWorkerDetail, jsWorkerPersonalInfo, jsWorkerLock, jsWorkerDelete, jsWorkerOrders, jsWorkerAdd,
		wsGetOrganizeList,
		wsGetSettleDetail, jsGetMedals, jsGetProfitRecords, jsGetProfitAmounts, jsGetWorkOrderList
	}

	/**
	 * Starts as an empty list and is replaced in onCreate by the servers read from the local data.
	 */
	public static List<ServerEntity> Servers = new ArrayList<ServerEntity>();

	private static App instance;
	private static Handler handler;
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is stored first, so getInstance() and getContext() work for everything
		// initialised after it.
		instance = this;
		// Bound to the main Looper, so runnables posted through runOnUiThread run on the UI thread
		// from any calling thread.
		handler = new Handler(Looper.getMainLooper());
		// Preferences are initialised before anything else, since getServer reads the server
		// address from PreferencesManager.
		PreferencesManager.initializeInstance(this);
		DbHelper.initDb(this);
		// The server config is loaded before getServer() is read on the next step.
		new LocalDataManager(this).loadServerConfig();
		Servers = new LocalDataManager(this).getServer();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		NoHttp.initialize(this);
		JPushInterface.init(this);
	}

	public static App getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void runOnUiThread(Runnable runnable) {
		// The handler is set in onCreate, so this works only after the application has been
		// created.
		handler.post(runnable);
	}

	/** The configured server ("http://ip:port/") with the "App/" segment the methods live under. */
	public static String getServer(Context context) {
		return PreferencesManager.getInstance(context).getServer() + "App/";
	}

	/** The address of a method; param is a query string ("?a=1&b=2") or "". */
	public static String getUrl(Context context, WsMethod method, String param, String city) {
		return getServer(context) + method.name() + param;
	}
}
