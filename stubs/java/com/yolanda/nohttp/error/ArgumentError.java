/*
 * Stand-in for one of NoHttp's download errors (com.yolanda.nohttp.error), which no registry serves.
 */
package com.yolanda.nohttp.error;

public class ArgumentError extends Exception {
    public ArgumentError(String message) {
        super(message);
    }
}
