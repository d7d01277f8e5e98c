/*
 * Holds one constant, the settings key name for the AIE privacy switch.
 */
package com.vivo.assistant.component.utils.permission;

public interface OtherAppUtils {

    /**
     * AIE隐私开关的设置项名称
     */
    String AIE_SWITCH = "vivo_aie_privacy_switch";


}
