/*
 * Stand-in for the NoHttp library (com.yolanda.nohttp), which no registry serves.
 * Only the members the app calls, handing the work on to okhttp3; listeners are called on the
 * main thread.
 */
package com.yolanda.nohttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NoHttp {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Empty here; NoHttp stores the context it is given.
     */
    public static void initialize(Context context) {
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }

    /**
     * The method is ignored; the request is always posted.
     */
    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url);
    }

    /**
     * isRange is ignored, so no download resumes.
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, fileName, isDeleteOld);
    }

    public static OkHttpClient client() {
        return client;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
