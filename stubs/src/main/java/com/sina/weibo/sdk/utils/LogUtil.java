// Stand-in for com.sina.weibo.sdk.utils.LogUtil: the social-share SDK's log class (com.sina.weibo.sdk, not served).
// Hands each message on to android.util.Log (the calls are vivo.util.VLog's).
package com.sina.weibo.sdk.utils;

import vivo.util.VLog;

public final class LogUtil extends VLog {

    private LogUtil() {
    }
}
