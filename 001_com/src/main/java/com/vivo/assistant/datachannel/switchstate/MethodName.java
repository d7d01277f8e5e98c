/*
 * String names of the operations that SwitchStateProvider.call dispatches on. The annotation has
 * source retention, so it leaves nothing in class files, but its constants are compile-time
 * strings inlined wherever they are used.
 */
package com.vivo.assistant.datachannel.switchstate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MethodName {
    String QUERY_APP_SUGGESSTION_ITEMS = "queryAppSuggesstionItems";
    String QUERY_APP_SUGGESTION_ALL = "queryAppSuggestionAll";
    String QUERY_AUTH_ALL = "queryAuth";
    String QUERY_CORENT_ALL = "queryCoreNt";
    String QUERY_CORENT_SCENE = "queryCoreNtScene";
    String QUERY_CORENT_SINGLE = "queryCoreNtItems";
    String QUERY_FUNCTION_ALL = "queryFuncationAll";
    String QUERY_FUNCTION_ITEMS = "queryFuncationItems";
    String QUERY_HEADSET_CONFIG = "queryHeadSetConfig";
    String QUERY_SERVICE_CONFIG = "queryServiceConfig";
    String QUERY_SUGGESTION_ALL = "querySuggestionAll";
    String QUERY_SUGGESTION_CORE = "querySuggestionCore";
    String QUERY_SUGGESTION_ITEMS = "querySuggesstionItems";
    String QUERY_SUGGESTION_STATUS_WITH_AUTH = "querySuggestionWithAuthStatus";
    String QUERY_UI_SUPPORT = "queryUISupport";
    String QUERY_VERSION = "queryVersion";
    String TURN_ON_FUNCTION_SWITCH = "turnOnFunctionSwitch";
    String TURN_ON_MAIN_SWITCH = "turnOnMainSwitch";
    String UPDATE_APP_SUGGESTION_SWITCH = "updateAppSuggestionSwitch";
    String UPDATE_SUGGESTION_SWITCH = "updateSuggestionSwitch";
}
