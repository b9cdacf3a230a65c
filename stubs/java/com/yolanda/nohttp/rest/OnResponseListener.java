/*
 * Stand-in for NoHttp's response listener (com.yolanda.nohttp.rest), which no registry serves.
 */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
