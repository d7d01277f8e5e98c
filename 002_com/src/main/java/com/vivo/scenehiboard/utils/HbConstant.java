/*
 * Holds intent extra keys, the scene package name and entry action, a privacy-policy link, and
 * short tags that record where a page was entered from.
 */
package com.vivo.scenehiboard.utils;

public class HbConstant {
    public static final String AI_NOTIFICATION_KEY = "ai_notification_key";
    public static final String AI_NOTIFICATION_TYPE_KEY = "ai_notification_type_key";
    public static final String AI_NOTIFICATION_ENTER_FROM = "enter_from";

    public static final String SCENE_PKG_NAME = "com.vivo.assistant";
    public static final String ENTER_SCENE = "com.vivo.assistant.action.ENTER_MAIN_PAGE";
    public static final String URL_PRIVACY_POLICY = "https://www.vivo.com.cn/about-vivo/privacy-policy";

    /**
     * Short tags whose only meaning is the matching constant name; readers compare them exactly.
     */
    public static final String EXTRA_FROM_ICON = "ic";
    public static final String EXTRA_FROM_SETTINGS = "st";
    public static final String EXTRA_FROM_NOTIFY = "nt";
    public static final String EXTRA_FROM_MIRAFEN = "hb";
    public static final String EXTRA_FROM_SEARCH = "glb_srch";
}
