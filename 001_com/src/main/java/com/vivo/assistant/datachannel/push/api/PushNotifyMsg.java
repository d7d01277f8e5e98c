/*
 * Intent extra keys written by buildPushIntent and read by PushClientSchemeActivity; SOURCE
 * retention means the annotation type itself is not kept at runtime.
 */
package com.vivo.assistant.datachannel.push.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PushNotifyMsg {

    public static final String PUSH_NOTIFY_TITLE = "notifyTitle";
    public static final String PUSH_NOTIFY_CONTENT = "notifyContent";
    public static final String PUSH_NOTIFY_SKIP_CONTENT = "notifySkipContent";

}
