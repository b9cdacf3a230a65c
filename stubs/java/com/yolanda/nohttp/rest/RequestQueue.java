/*
 * Stand-in for NoHttp's request queue (com.yolanda.nohttp.rest), which no registry serves.
 * Sends a string request (the app only posts) with okhttp3 and reports to the listener on the main thread.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.NoHttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public class RequestQueue {
    public void add(final int what, Request<String> request, final OnResponseListener<String> listener) {
        // The form is always sent as a POST, whatever method was asked for.
        okhttp3.Request httpRequest = new okhttp3.Request.Builder().url(request.url).post(request.form.build()).build();
        listener.onStart(what);
        NoHttp.client().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The listener gets a null result and no cause here; NoHttp's response carries the
                // exception.
                finish(what, listener, new Response<String>(null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    String body = response.body().string();
                    finish(what, listener, new Response<String>(body), response.isSuccessful());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void finish(final int what, final OnResponseListener<String> listener,
                               final Response<String> response, final boolean succeeded) {
        NoHttp.post(new Runnable() {
            @Override
            public void run() {
                if (succeeded) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            }
        });
    }
}
