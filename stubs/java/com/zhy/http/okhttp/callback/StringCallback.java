/*
 * Stand-in for okhttp-utils' string callback (com.zhy.http.okhttp), which no registry serves.
 */
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback<String> {
    @Override
    public void deliver(String body, int id) {
        onResponse(body, id);
    }
}
