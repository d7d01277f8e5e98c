/*
 * Lists the string keys for Bundle entries such as host package, screen, request id and reply
 * code. As a source-retained annotation type, it only groups compile-time constants.
 */
package com.vivo.assistant.recservice.suggestion.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteBundleKey {
    String BUNDLE_KEY = "bundle";
    String BUNDLE_PKG_KEY = "hostPackage";
    String BUNDLE_SCREEN_KEY = "screen";
    String BUNDLE_WIDGENT_VERSION = "widget_version";
    String BUNDLE_EXPOSE_TYPE = "expose_type";
    String BUNDLE_FULL_KEY = "full";
    String BUNDLE_ARG_KEY = "arg";
    String BUNDLE_OBJ_KEY = "obj";
    String BUNDLE_REPLAY_CODE_KEY = "replay_code";
    String BUNDLE_REPLAY_MSG_KEY = "replay_msg";
    String BUNDLE_COSTTIME_KEY = "costTime";
    String BUNDLE_REQUESTID_KEY = "requestId";
}
