/*
 * Stand-in for okhttp-utils' callback base (com.zhy.http.okhttp), which no registry serves.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Turns the body into T and hands it to onResponse. */
    public abstract void deliver(String body, int id);
}
