/*
 * Stand-in for one of NoHttp's download errors (com.yolanda.nohttp.error), which no registry serves.
 */
package com.yolanda.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message) {
        super(message);
    }
}
