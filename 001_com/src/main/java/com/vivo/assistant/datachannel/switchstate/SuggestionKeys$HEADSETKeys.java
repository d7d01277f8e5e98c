package com.vivo.assistant.datachannel.switchstate;

public interface SuggestionKeys$HEADSETKeys {
    String KEY_HEAD_SET = "headset";
}
