package com.vivo.assistant.datachannel.notification.newsuperx.island.lrtext;

/**
 * 左右结构的keys字段
 */
public interface LrTextInfosKeys {
    /**左侧主标题*/
    String LEFTMAIN = "notification.obrivik.infos.leftMain";

    /**左侧副标题*/
    String LEFTSUB = "notification.obrivik.infos.leftSub";

    /**右侧主信息*/
    String RIGHTMAIN = "notification.obrivik.infos.rightMain";

    /**右侧附加信息*/
    String RIGHTMAINEXTRA = "notification.obrivik.infos.rightMainExtra";

    /**右侧副信息*/
    String RIGHTSUB = "notification.obrivik.infos.rightSub";

    /**中间主信息类型*/
    String MIDMAINTYPE = "notification.obrivik.infos.midMainType";

    /**中间主信息*/
    String MIDMAINMSG = "notification.obrivik.infos.midMainMsg";

    /**中间主图标信息*/
    String MIDMAINICON = "notification.obrivik.infos.midMainIcon";

    /**中间副信息类型*/
    String MIDSUBTYPE = "notification.obrivik.infos.midSubType";

    /**中间副信息*/
    String MIDSUBMSG = "notification.obrivik.infos.midSubMsg";

    /**中间副图标信息*/
    String MIDSUBICON = "notification.obrivik.infos.midSubIcon";

    /**中间文字信息*/
    String MIDTOPMSG = "notification.obrivik.infos.midTopMsg";
}
