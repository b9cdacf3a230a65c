/*
 * Stand-in for NoHttp's request (com.yolanda.nohttp.rest), which no registry serves.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import okhttp3.FormBody;

public class Request<T> {
    final String url;
    final RequestMethod method;
    final FormBody.Builder form = new FormBody.Builder();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        form.add(key, value);
    }
}
