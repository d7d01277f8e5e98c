package com.vivo.assistant.datachannel.notification.newsuperx.island.core.right;

/**
 * TEXT_IMG (4) and IMG_TEXT (5) are distinct templates; do not swap them.
 */
public interface RightTemplate {
    //1：节奏动效  2：进度动效   3：loading加载动效   4：文本+图标    5 图文 6 胶囊
    int RHYTHM_ANIM = 1;
    int PROGRESS_ANIM = 2;
    int LOADING_ANIM = 3;
    int TEXT_IMG = 4;
    int IMG_TEXT = 5;
    int CAPSULE_TEXT = 6;

}
