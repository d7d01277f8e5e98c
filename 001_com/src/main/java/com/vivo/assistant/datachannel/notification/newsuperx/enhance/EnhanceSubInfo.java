package com.vivo.assistant.datachannel.notification.newsuperx.enhance;

/**
 * Same numbering as SubInfoType 0–3; SubInfoType also defines 4–6.
 */
public interface EnhanceSubInfo {
    //0：无 1：文本 2：胶囊文本 3：图片
    int NONE = 0;
    int TEXT = 1;
    int CAPSULE_TEXT = 2;
    int IMAGE = 3;
}
