/*
 * Holds the names of two custom permissions as string constants.
 */
package com.priredor;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.priredor.permission.JPUSH_MESSAGE";
        public static final String KUBI_MESSAGE = "suirui.zhumu.sdkexample.permission.KUBI_MESSAGE";
    }
}
