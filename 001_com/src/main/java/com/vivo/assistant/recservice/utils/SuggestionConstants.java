/*
 * Declares string keys and int codes as compile-time constants with no behavior; because Java
 * inlines static final String and int constants into the classes that use them, changing a value
 * requires recompiling every user.
 */
package com.vivo.assistant.recservice.utils;

public class SuggestionConstants {

    public static final String KEY_SP_NAME = "suggestionos5";

    public static final String KEY_SUB_DATA = "subData";
    public static final String KEY_FINISH_TASK_LIST = "currentFinishTaskList";
    public static final String KEY_DAY_TASK_INFO = "dayTaskInfo";
    public static final String KEY_CARD_SIZE = "cardSize";
    public static final String KEY_SUFFIX = "_suggestion_key";
    public static final String KEY_SUGGESTION_22 = "_app_recommend_key";
    public static final String KEY_BIZ_EXTRA = "bizExtra";
    public static final String KEY_SUB_CLICK_TYPE = "subClickType";
    public static final int EXPRESS_GUIDE_AUTH = 2;
    public static final int DD_CHECK_CLICK_TYPE = 1;
}
