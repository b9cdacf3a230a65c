/*
 * Stand-in for NoHttp's download queue (com.yolanda.nohttp.download), which no registry serves.
 * Downloads the file with okhttp3 into the request's folder and reports start, progress, the
 * saved path or the kind of error to the listener on the main thread.
 */
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.StorageReadWriteError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

public class DownloadQueue {
    /**
     * Each download gets a new thread of its own. NoHttp's queue runs downloads on a limited pool
     * of worker threads and can cancel them, which never happens here.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(what, request, listener);
            }
        }).start();
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener) {
        okhttp3.Request httpRequest;
        try {
            httpRequest = new okhttp3.Request.Builder().url(request.url).build();
        } catch (IllegalArgumentException e) {
            error(what, listener, new URLError(e.getMessage()));
            return;
        }
        try (Response response = NoHttp.client().newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                error(what, listener, new ServerError("response code " + response.code()));
                return;
            }
            final Headers headers = new Headers();
            final long total = response.body().contentLength();
            // isResume is always false, rangeSize 0 and the headers empty, where NoHttp reports
            // resumed ranges and the real response headers.
            NoHttp.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, false, 0, headers, total);
                }
            });
            final File file = new File(request.fileFolder, request.fileName);
            if (request.deleteOld && file.exists()) {
                file.delete();
            }
            InputStream in = response.body().byteStream();
            long done = 0;
            int lastProgress = -1;
            try (FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                    done += len;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long count = done;
                        NoHttp.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, progress, count);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                error(what, listener, new StorageReadWriteError(e.getMessage()));
                return;
            }
            NoHttp.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(what, file.getAbsolutePath());
                }
            });
        } catch (UnknownHostException e) {
            error(what, listener, new UnKnownHostError(e.getMessage()));
        } catch (SocketTimeoutException e) {
            error(what, listener, new TimeoutError(e.getMessage()));
        } catch (IOException e) {
            error(what, listener, new NetworkError(e.getMessage()));
        }
    }

    private static void error(final int what, final DownloadListener listener, final Exception e) {
        NoHttp.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadError(what, e);
            }
        });
    }
}
