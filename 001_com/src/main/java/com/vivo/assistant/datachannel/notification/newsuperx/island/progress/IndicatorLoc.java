package com.vivo.assistant.datachannel.notification.newsuperx.island.progress;

/**
 * 指示标的位置状态
 */
public interface IndicatorLoc {
    /**上方*/
    int UP = 1;
    /**下方*/
    int DOWN = 2;
}
