/*
 * Stand-in for okhttp-utils' request call (com.zhy.http.okhttp), which no registry serves.
 * execute() sends the request with okhttp3 and reports to the callback on the main thread;
 * a reply that is not 2xx is an IOException, as in the library.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback<?> callback) {
        // The id is always 0, where okhttp-utils passes the id set on the builder.
        final int id = 0;
        callback.onBefore(request, id);
        final Call call = OkHttpUtils.getClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                fail(callback, call, e, id);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final String body = response.body().string();
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The body is turned into its type here on the main thread;
                            // okhttp-utils parses it on the network thread.
                            callback.deliver(body, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (IOException e) {
                    fail(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Callback<?> callback, final Call call, final Exception e, final int id) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
