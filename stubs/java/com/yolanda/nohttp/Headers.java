/*
 * Stand-in for NoHttp's response headers (com.yolanda.nohttp), which no registry serves.
 */
package com.yolanda.nohttp;

public class Headers {
    private final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    public String getValue(String name) {
        return headers.get(name);
    }
}
