/*
 * Stand-in for NoHttp's response headers (com.yolanda.nohttp), which no registry serves.
 * The app only passes them on, so it holds nothing.
 */
package com.yolanda.nohttp;

public class Headers {
}
