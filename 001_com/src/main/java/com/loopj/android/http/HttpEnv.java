/*
 * Holds one compile-time boolean constant, currently false, that other code can read as a switch.
 */
package com.loopj.android.http;

public class HttpEnv {

    /**
     * 日志调试，请确保发布版本是false。
     */
    public static final boolean DEBUG = false;
}
