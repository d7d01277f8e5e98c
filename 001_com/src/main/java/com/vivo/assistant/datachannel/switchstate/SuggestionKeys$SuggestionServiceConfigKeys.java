package com.vivo.assistant.datachannel.switchstate;

public interface SuggestionKeys$SuggestionServiceConfigKeys {
    String DINGDING_SERVICE = "dingding_service";
    String V_MSG_SERVICE = "v_msg_service";
}
