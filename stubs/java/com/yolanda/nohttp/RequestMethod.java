/*
 * Stand-in for NoHttp's request methods (com.yolanda.nohttp), which no registry serves.
 */
package com.yolanda.nohttp;

public enum RequestMethod {
    POST
}
