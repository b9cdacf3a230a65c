/*
 * Checks the server for a newer app version and, if there is one, downloads the package and opens
 * the system installer. checkUpdateInfo sends the phone and version through BaseHandler. A reply
 * with returnCode 200 and flag 1 builds apkUrl and shows the notice dialog; any other reply tells
 * the listener with false. Confirming opens a progress dialog and starts a thread that streams the
 * file to a fixed path. That thread reports to mHandler, which runs on the looper of the thread
 * that built this object. Both cancel actions finish the activity.
 */
package com.priredor.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.handler.BaseHandler;
import com.priredor.tool.UIHelper;
import com.priredor.view.InfoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级管理类
 *
 */
public class ApkUpdateService1 {
    /**
     * Fixed target file: each download overwrites it, and installApk and getAPKFile read it.
     */
    private static final String saveFileName = "/sdcard/hl/hl.apk";
    private static final String savePath = "/sdcard/hl/";
    /* 更新进度条 */
    private ProgressBar mProgress;
    /**
     * Percentage written by the download thread and read by mHandler when DOWN_UPDATE arrives.
     */
    private int progress;
    private Thread downLoadThread;
    /* 是否取消更新 */
    private boolean interceptFlag = false;
    /* 提示语 */
    private String updateMsg = "有最新的软件包哦，亲快下载吧~";
    /* 返回的安装包url */
    private String apkUrl = "";
    private Dialog noticeDialog;
    private Dialog downloadDialog;
    /**
     * what codes sent from the download thread to mHandler.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private Activity activity;
    private String versionName;

    private String phone;

    private Context mContext;
    /**
     * Called only when no update is offered; every call in this class passes false.
     */
    protected OnVerCheckCompleteListener onVerCheckCompleteListener;

    /**
     * context hosts the dialogs and starts the installer. activity is finished when the user
     * declines or cancels.
     */
    public ApkUpdateService1(Context context, Activity activity, String versionName, String phone) {
        this.mContext = context;
        this.activity = activity;
        this.versionName = versionName;
        this.phone = phone;

    }

    public void setOnVerCheckCompleteListener(OnVerCheckCompleteListener onVerCheckCompleteListener) {
        this.onVerCheckCompleteListener = onVerCheckCompleteListener;
    }

    public interface OnVerCheckCompleteListener {
        void onVerCheckCompleteEvent(boolean noNewsVersion);
    }

    public void checkUpdateInfo() {
        checkVer();
    }

    private void checkVer(){
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("version", versionName));
        BaseHandler baseHandler = new BaseHandler(mContext,
                App.WsMethod.jsUpdateVersion, params);

        baseHandler.setOnPushDataListener(new BaseHandler.OnPushDataListener<JSONObject>() {
            @Override
            public void onPushDataEvent(List<JSONObject> list) {
                try {
                    JSONObject obj = list.get(0);
                    // Needs both returnCode 200 and data.flag 1 to offer an update; each other
                    // case reports false to the listener.
                    if (obj.getInt("returnCode") == 200){
                        JSONObject data = obj.getJSONObject("data");
                        if (data.getInt("flag") == 1){
                            String serverVer = data.getString("appVersion");
                            String content = data.getString("notice");
                            String apkUpdateUrl = data.getString("url");
                            // Removes each "App/" from the server base and appends the relative
                            // url, so a base ending in "X/App/" and url "p.apk" give "X/p.apk".
                            apkUrl = App.getServer(mContext).replace("App/", "") + apkUpdateUrl;
                            showNoticeDialog(serverVer, content);
                        } else {
                            if (onVerCheckCompleteListener != null)
                                onVerCheckCompleteListener
                                        .onVerCheckCompleteEvent(false);
                        }
                    } else {
                        if (onVerCheckCompleteListener != null)
                            onVerCheckCompleteListener
                                    .onVerCheckCompleteEvent(false);
                    }
                } catch (JSONException e) {
                    // A malformed reply only shows a toast; the listener is not called.
                    UIHelper.shoToastMessage(mContext, e.getMessage());
                }
            }
        });
        baseHandler.Start();
    }

    /**
     * Generic prompt with fixed text, where cancel just dismisses the dialog and the app stays
     * open.
     */
    private void showNoticeDialog() {

        InfoDialog dialog = new InfoDialog(mContext, "更新提示", mContext.getResources().getString(R.string.update_info));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmButtonText("更新");
        dialog.setCancelButtonText("暂不更新");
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
                showDownloadDialog();
            }
        });
        dialog.show();
    }

    /**
     * Shows the server's version and notes, with each ";" turned into a line break, so "a;b" shows
     * on two lines. Declining or pressing back finishes the activity.
     */
    private void showNoticeDialog(String ver, String notice) {
        InfoDialog dialog = new InfoDialog(mContext, R.style.dialogStyle,R.layout.layout_update_ver);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("发现新版本：v"+ver);
        dialog.setConfirmButtonText("立即升级");
        dialog.setCancelButtonText("取消");
        dialog.setContent(notice.replace(";", "\n"));
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_BACK){
                    ExitApp();
                }
                // Returning false leaves the key to the dialog's default handling after ExitApp
                // runs.
                return false;
            }
        });
        dialog.show();

    }

    public void ExitApp() {
        activity.finish();
    }

    /**
     * Window content is set after show(), because the dialog puts in its own layout when it is
     * first shown. Setting it earlier would have it replaced.
     */
    private void showDownloadDialog() {
        downloadDialog = new AlertDialog.Builder(mContext, R.style.dialogStyle)
                .create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();

        Window win = downloadDialog.getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        win.setContentView(R.layout.layout_update_progress);
        mProgress = (ProgressBar) win.findViewById(R.id.progress);
        Button btnCancel = (Button) win.findViewById(R.id.buttonCancel);
        btnCancel.setTextColor(0xFF1E90FF);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The download thread checks interceptFlag only after writing a chunk, so it stops
                // after at most one more read. The partial file stays on disk.
                activity.finish();
                interceptFlag = true;
            }
        });

        // The download starts at once; the bar fills as DOWN_UPDATE messages arrive.
        downloadApk();
    }

    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                conn.connect();
                // Total size from the Content-Length header, used only to compute the percentage.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last folder, so its parent must already exist or the
                    // stream open below throws.
                    file.mkdir();
                }
                File apkFile = new File(saveFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Example: 512000 of 1024000 bytes read gives 50. Float division keeps small
                    // ratios from being truncated to 0 before the scaling.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at end of stream, which sends DOWN_OVER and leaves the loop;
                    // mHandler then installs the file.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载.

                // Streams are closed here when the loop ends by completion or by cancel.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Does nothing if the file is absent. NEW_TASK lets the installer start from a context that
     * may not be an Activity.
     */
    public void installApk() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),"application/vnd.android.package-archive");
        mContext.startActivity(i);

    }

    /**
     * Tells whether a downloaded package already exists at the fixed path.
     */
    public boolean getAPKFile() {
        File apkFile = new File(saveFileName);
        if(apkFile.exists()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs this object. Its UI updates need that to be the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    downloadDialog.dismiss();
                    installApk();
                    break;
            }
        }
    };

}
