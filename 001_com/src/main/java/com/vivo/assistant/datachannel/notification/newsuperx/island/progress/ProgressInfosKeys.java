package com.vivo.assistant.datachannel.notification.newsuperx.island.progress;

/**
 * 进度条的keys字段
 */
public interface ProgressInfosKeys {
    /**进度条执行进度*/
    String PROGRESS = "notification.obrivik.infos.progress";

    /**背景颜色*/
    String BGCOLOR = "notification.obrivik.infos.BgColor";

    /**进度条颜色*/
    String PROGRESSCOLOR = "notification.obrivik.infos.progressColor";

    /**指示标图标*/
    String INDICATORICON = "notification.obrivik.infos.indicatorIcon";

    /**指示标位置*/
    String INDICATORLOC = "notification.obrivik.infos.indicatorLoc";

    /**节点图标*/
    String NODEICON = "notification.obrivik.infos.nodeIcon";
}
