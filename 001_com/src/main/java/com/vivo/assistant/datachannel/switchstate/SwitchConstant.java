/*
 * String constants for bundle keys and switch-name prefixes used in the switch-state data channel.
 * The annotation is kept only in source.
 */
package com.vivo.assistant.datachannel.switchstate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SwitchConstant {
    String PARAM_ASSISTANT_ENABLE = "assistant";
    String PARAM_CALLING_PACKAGE_NAME = "packageName";
    String PARAM_CORENT_SUFFIX = "_notification";
    String PARAM_LIFE_CORENT_PREFIX = "obrivik_";
    String PARAM_REQ_CORE = "coreName";
    String PARAM_REQ_KEY = "keyNames";
    String PARAM_REQ_SCENE = "scene";
    String PARAM_REQ_STATUS = "status";
    String PARAM_RES_KEY = "switchState";
    /**
     * The scene prefix begins with PARAM_LIFE_CORENT_PREFIX, so any key that matches this prefix
     * also matches that one.
     */
    String PARAM_SCENE_CORENT_PREFIX = "obrivik_notification_";
    String PARAM_SUGGESTION_KEY = "suggestionSwitchState";
    String PARAM_VERSION = "version";
}
