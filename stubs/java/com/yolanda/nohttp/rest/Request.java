/*
 * Stand-in for NoHttp's request (com.yolanda.nohttp.rest), which no registry serves.
 */
package com.yolanda.nohttp.rest;

import okhttp3.FormBody;

public class Request<T> {
    final String url;
    final FormBody.Builder form = new FormBody.Builder();

    public Request(String url) {
        this.url = url;
    }

    public void add(String key, String value) {
        form.add(key, value);
    }
}
