/*
 * Names the two preference keys for sync bind state and total switch, plus int open and close
 * values.
 */
package com.vivo.assistant.component.utils.pad.settings;

public interface PhoneSyncSettingName {

    String KEY_PHONE_DATA_SYNC_BIND_STATE = "phone_data_sync_bind_state";
    String KEY_PHONE_DATA_SYNC_TOTAL_SWITCH = "phone_data_sync_total_switch";

    int VALUE_OPNE = 1;
    int VALUE_CLOSE = 0;


}
