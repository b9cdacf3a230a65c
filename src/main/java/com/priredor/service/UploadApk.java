/*
 * Checks a server for a newer app version, offers an upgrade, downloads the APK through a NoHttp
 * download queue and opens the system installer only when the APK's signatures match the installed
 * app. start() or starts() posts the phone number and the current version name. A reply with
 * returnCode 200 and data.flag 1 sets url and saveFileName and shows the upgrade prompt.
 * Confirming opens a progress dialog that queues the download, so url and saveFileName must be set
 * by a successful check first. Progress is kept in the "update" SharedPreferences under
 * PROGRESS_KEY and reset to 0 on finish, cancel or the cancel button; download errors open a web
 * page in the browser instead.
 */
package com.priredor.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priredor.R;
import com.priredor.app.App;
import com.priredor.handler.BaseHandler;
import com.priredor.tool.PreferencesManager;
import com.priredor.tool.UIHelper;
import com.priredor.view.InfoDialog;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.error.ArgumentError;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.StorageReadWriteError;
import com.yolanda.nohttp.error.StorageSpaceNotEnoughError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadApk {
    @SuppressLint("SdCardPath")
    private static final String savePath = "/sdcard/hl/";

    /**
     * Key in the "update" preferences that holds the last reported download percentage; onStart
     * reads it back to show the stored value.
     */
    private static final String PROGRESS_KEY = "download_progress";

    private Dialog downloadDialog;
    private ProgressBar mProgressBar;

    /**
     * Download address, empty until a version check reports flag 1; showDownloadDialog builds the
     * request from it.
     */
    private String url = "";
    /**
     * Base file name taken from the reported appVersion; ".apk" is appended when the request is
     * built.
     */
    private String saveFileName = "";
    private TextView mTvResult;
    private Activity mContext;

    /**
     * Lets the caller go on launching when start() finds no upgrade or the check fails; it is not
     * called when the upgrade dialog is shown.
     */
    private LaunchCallBack mLaunchCallBack;

    public interface LaunchCallBack {
        void doStart();
    }

    /**
     * Replaces any earlier callback; if it is null, start() simply skips the continuation.
     */
    public void setCancleCallBack(LaunchCallBack callBack) {
        this.mLaunchCallBack = callBack;
    }

    private SharedPreferences preferences;

    /**
     * Each instance creates its own download queue and reads the "update" preferences file that
     * getInt and putInt use.
     */
    public UploadApk(Activity mContext) {
        this.mContext = mContext;
        preferences = mContext.getSharedPreferences("update", Context.MODE_PRIVATE);
        this.mDownloadQueue = NoHttp.newDownloadQueue();
    }


    /**
     * Reads versionName from the installed package and also stores it through PreferencesManager;
     * returns "" if the package lookup fails.
     */
    private String getVersionName() {
        PackageManager packageManager = mContext.getPackageManager();
        String versionName = "";

        try {
            PackageInfo info = packageManager.getPackageInfo(
                    mContext.getPackageName(), 0);
            versionName = info.versionName;

            PreferencesManager.getInstance(mContext).setVersions(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;// 当前版本名
    }


    /**
     * The request is asynchronous, so url and saveFileName are only usable after onResponse has
     * handled a flag 1 reply.
     */
    public void start() {
        String phone = PreferencesManager.getInstance(mContext).getPhone();
        HashMap<String, String> map = new HashMap<>();
        // An empty stored phone is never sent; a fixed value goes in its place so the parameter is
        // always present.
        if (TextUtils.isEmpty(phone)) {
            map.put("phone", "123456789");
        } else {
            map.put("phone", phone);
        }
        map.put("version", getVersionName());

        OkHttpUtils.post().url(PreferencesManager.getInstance(mContext).getServer() + "app_service/version/updateVersion")
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request still lets launch continue through the callback after the error
                // toast.
                showError(mContext, e);
                if (mLaunchCallBack != null) {
                    mLaunchCallBack.doStart();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject josnObject = new JSONObject(response);
                    // Every path except flag 1 ends in doStart(), including a non-200 code and a
                    // JSON parse error; the flag 1 path waits on the user's choice in the dialog
                    // instead.
                    if (josnObject.getInt("returnCode") == 200) {

                        JSONObject jsonObject = josnObject.getJSONObject("data");
                        if (jsonObject.getInt("flag") == 1) {
                            // 判断是否需要升级
                            String appVersion = jsonObject.getString("appVersion");
                            String notice = jsonObject.getString("notice");
                            String appurl = jsonObject.getString("url");

                            // Only the last path segment of appVersion is kept: "a/2.1" gives
                            // "2.1", so the download is saved as "2.1.apk".
                            saveFileName = new File(appVersion).getName();
                            url = appurl;

                            showNoticeDialog(appVersion, notice);
                        } else {
                            if (mLaunchCallBack != null) {
                                mLaunchCallBack.doStart();
                            }
                        }
                    } else {
                        if (mLaunchCallBack != null) {
                            mLaunchCallBack.doStart();
                        }
                    }

                } catch (JSONException e) {
                    UIHelper.shoToastMessage(mContext, e.getMessage());
                    if (mLaunchCallBack != null) {
                        mLaunchCallBack.doStart();
                    }
                }
            }
        });
    }


    /**
     * UnknownHostException, SocketException, FileNotFoundException and SocketTimeoutException are
     * all IOException subclasses, so they must be tested before the IOException branch or every
     * one of them would show the server-error toast.
     */
    public void showError(Context context, Exception exception) {
        if (exception instanceof UnknownHostException) {
            // 请检查网络后重试
            UIHelper.shoToastMessage(context, "请检查网络后重试！");
        } else if (exception instanceof SocketException) {
            // 网络中断
            UIHelper.shoToastMessage(context, "网络中断，请检查网络！");
        } else if (exception instanceof FileNotFoundException) {
            // SD卡出错！请检查权限配置和SD卡大小！
            UIHelper.shoToastMessage(context,
                    "SD卡出错！请检查权限配置和SD卡大小！");
        } else if (exception instanceof SocketTimeoutException) {
            // 请求超时，请重试！
            UIHelper.shoToastMessage(context, "请求超时，请重试！");
        } else if (exception instanceof IOException) {
            // 服务器异常！
            UIHelper.shoToastMessage(context, "服务器异常！");
        } else if (exception instanceof IllegalArgumentException) {
            // 不合法的参数异常，请检查参数！
            UIHelper.shoToastMessage(context, "不合法的参数异常，请检查参数！");
        } else {
            UIHelper.shoToastMessage(context, exception.toString());
        }
    }

    /**
     * Same check sent through BaseHandler, but a flag other than 1 shows the "already latest"
     * dialog, a non-200 code shows nothing, and LaunchCallBack is never called; the stored phone
     * is sent even when empty.
     */
    public void starts() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        BaseHandler mHandler = new BaseHandler(mContext, App.WsMethod.jsUpdateVersion, list);
        list.add(new BasicNameValuePair("phone", PreferencesManager.getInstance(mContext).getPhone()));
        list.add(new BasicNameValuePair("version", getVersionName()));
        mHandler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
            @Override
            public void onPushDataEvent(List<JSONObject> mList) {
                try {
                    // Only the first pushed object is read.
                    JSONObject josnObject = mList.get(0);
                    if (josnObject.getInt("returnCode") == 200) {

                        JSONObject jsonObject = josnObject.getJSONObject("data");
                        if (jsonObject.getInt("flag") == 1) {
                            // 判断是否需要升级
                            String appVersion = jsonObject.getString("appVersion");
                            String notice = jsonObject.getString("notice");
                            String appurl = jsonObject.getString("url");

                            saveFileName = new File(appVersion).getName();
                            url = appurl;

                            showNoticeDialog(appVersion, notice);
                        } else {
                            showNoticeDialog();
                        }
                    }

                } catch (JSONException e) {
                    UIHelper.shoToastMessage(mContext, e.getMessage());
                }
            }
        });
        mHandler.Start();
    }

    // 提示更新
    private void showNoticeDialog(final String ver, String body) {
        // The dialog cannot be left by touching outside, and the key listener below swallows every
        // key, including back; the only ways out are upgrading or cancelling, which ends the
        // process with System.exit(0).
        final InfoDialog dialog = new InfoDialog(mContext, R.style.dialogStyle, R.layout.layout_update_ver);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("发现新版本：v" + ver);
        dialog.setConfirmButtonText("立即升级");
        dialog.setCancelButtonText("取消");
        // Semicolons in the notice become line breaks, e.g. "Fix A;Fix B" shows as two lines.
        dialog.setContent(body.replace(";", "\n"));
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        dialog.show();
        dialog.setViewGone();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
    }

    /**
     * 更新版本的消息
     */
    private void showNoticeDialog() {
        // Both buttons only dismiss; this dialog is reached only from starts() when no upgrade is
        // reported.
        final InfoDialog dialog = new InfoDialog(mContext, R.style.dialogStyle, R.layout.layout_update_ver);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("更新提示");
        dialog.setCancelButtonText("取消");
        dialog.setContent("已经是最新版本！");
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setViewGone();
    }



    /**
     * Gives the external storage root, which is used as the download folder.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();

    }

    /**
     * 显示下载进度对话框
     */
    private void showDownloadDialog() {
        // The custom layout is set after show() so the AlertDialog's own layout, installed when it
        // is first shown, does not replace it; the views are then looked up from the window.
        downloadDialog = new AlertDialog.Builder(mContext, R.style.dialogStyle)
                .create();// 创建窗口
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        Window window = downloadDialog.getWindow();
        // FLAG_ALT_FOCUSABLE_IM is passed as both value and mask, so only that flag changes.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.layout_update_progress);
        mProgressBar = ((ProgressBar) window.findViewById(R.id.progress));
        Button btnCancel = (Button) window.findViewById(R.id.buttonCancel);

        btnCancel.setTextColor(0xff1e90ff);
        mTvResult = ((TextView) window.findViewById(R.id.tv_process));
        mTvResult.setText("已下载: 0 %");

        // The file is written to the storage root as saveFileName plus ".apk", e.g. "2.1.apk".
        mDownloadRequest = NoHttp.createDownloadRequest(url, getSDPath(), saveFileName + ".apk",
                false, true);

        // The what value 0 identifies this request in every listener callback.
        mDownloadQueue.add(0, mDownloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                // Shows the percentage saved by earlier onProgress calls, or 0 if none was stored.
                int progress = getInt(PROGRESS_KEY, 0);
                mTvResult.setText("已下载: 0 %");
                mTvResult.setText("已下载: " + progress + "%");
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                // Each progress tick is committed to preferences before the bar and label are
                // updated.
                putInt(PROGRESS_KEY, progress);
                mProgressBar.setProgress(progress);
                mTvResult.setText("已经下载了 " + progress + "%");
            }

            @Override
            public void onFinish(int what, String filePath) {
                // Resetting to 0 makes the next download start from a shown 0%; installation
                // starts only after the progress dialog is dismissed.
                putInt(PROGRESS_KEY, 0);
                downloadDialog.dismiss();
                    installApk(filePath);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                String mes = "";

                // Every branch, NetworkError included, calls DownloadErr to open the browser page;
                // only the message differs, and the progress dialog stays open to show it.
                if (exception instanceof ServerError) {
                    DownloadErr();
                    mes += "服务器错误,已转至浏览器下载，请勿退出";
                } else if (exception instanceof NetworkError) {
                    DownloadErr();
                    mes += "网络不可用，请检查网络后重试";
                } else if (exception instanceof StorageReadWriteError) {
                    mes += "存储卡错误，已转至浏览器下载，请勿退出";
                    DownloadErr();
                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    DownloadErr();
                    mes += "存储位置空间不足，已转至浏览器下载，请勿退出";
                } else if (exception instanceof TimeoutError) {
                    DownloadErr();
                    mes += "下载超时，已转至浏览器下载，请勿退出";
                } else if (exception instanceof UnKnownHostError) {
                    DownloadErr();
                    mes += "服务器找不到，已转至浏览器下载，请勿退出";
                } else if (exception instanceof URLError) {
                    DownloadErr();
                    mes += "url地址错误，已转至浏览器下载，请勿退出";
                } else if (exception instanceof ArgumentError) {
                    DownloadErr();
                    mes += "下载参数错误，已转至浏览器下载，请勿退出";
                } else if (exception instanceof URISyntaxException) {
                    DownloadErr();
                    mes += "下载路径错误，已转至浏览器下载，请勿退出";
                } else {
                    DownloadErr();
                    mes += "未知错误，已转至浏览器下载，请勿退出";
                }


                mTvResult.setText(mes);
            }

            @Override
            public void onCancel(int what) {
                // A cancelled download clears the saved percentage the same way a finished one
                // does.
                putInt(PROGRESS_KEY, 0);
            }
        });

        // 取消下载
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putInt(PROGRESS_KEY, 0);
                downloadDialog.dismiss();
                System.exit(0);
            }
        });
    }

    /**
     * Opens a fixed web download page with ACTION_VIEW; the local url hides the field of the same
     * name, so the reported download address is not used here.
     */
    private void DownloadErr() {
        String url = "http://www.app.example/download/apkdown.html";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mContext.startActivity(intent);
    }

    private void installApk(String filePath) {
        File apkfile = new File(filePath);
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeInstalledApp(apkfile)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * The archive passes only if it can be parsed, carries signatures, has the same package name
     * as the running app, and its signature set equals the installed one. Sets ignore order and
     * duplicates: installed {A,B} against archive {B,A} passes, while {A} against {A,B} fails. A
     * failed lookup of the installed package also returns false.
     */
    private boolean isSignedLikeInstalledApp(File apkfile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 设置下载请求
    private DownloadRequest mDownloadRequest;

    /**
     * Created in the constructor and shared by every download this instance starts.
     */
    private DownloadQueue mDownloadQueue;

    /**
     * Reads from the "update" preferences file opened in the constructor.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // commit() writes synchronously and blocks the calling thread until the value is stored.
        preferences.edit().putInt(key, value).commit();
    }

}
