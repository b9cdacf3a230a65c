/*
 * Stand-in for one of NoHttp's download errors (com.yolanda.nohttp.error), which no registry serves.
 */
package com.yolanda.nohttp.error;

public class ServerError extends Exception {
    public ServerError(String message) {
        super(message);
    }
}
