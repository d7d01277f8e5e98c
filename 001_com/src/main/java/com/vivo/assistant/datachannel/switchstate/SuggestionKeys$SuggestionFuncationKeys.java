package com.vivo.assistant.datachannel.switchstate;

public interface SuggestionKeys$SuggestionFuncationKeys {
    String EXPRESS_BINDING = "express_binding";
    String JOVI_ENABLE = "jovi_enable";
    String KEY_AI_SWITCH = "ai_switch";
}
