package com.vivo.assistant.datachannel.notification.newsuperx.island.core.card;

/**
 * 0–3 match EnhanceSubInfo; 4–6 are defined only here.
 */
public interface SubInfoType {
//0：无 1：文本 2：胶囊文本 3：图片 4：多图 5：进度条 6：动态加载
    int TYPE_NONE = 0;
    int TYPE_TEXT = 1;
    int TYPE_CAPSULE_TEXT = 2;
    int TYPE_IMG = 3;
    int TYPE_MULTI_IMG = 4;
    int TYPE_PROGRESS = 5;
    int TYPE_LOADING = 6;

}
