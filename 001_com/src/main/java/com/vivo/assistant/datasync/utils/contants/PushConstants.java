/*
 * Holds two string constants for push handling: an action name and a content key.
 */
package com.vivo.assistant.datasync.utils.contants;

public interface PushConstants {
    public static final String PUSH_ACTION = "com.vivo.assistant.push.receive";
    public static final String PUSH_CONTENT = "com.vivo.assistant.push.content";
}
