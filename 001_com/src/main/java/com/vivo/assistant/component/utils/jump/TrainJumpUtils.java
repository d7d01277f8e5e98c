/*
 * Train deep links. Each %s is filled in order by String.format, which inserts values as given
 * with no URL encoding.
 */
package com.vivo.assistant.component.utils.jump;

public interface TrainJumpUtils {

    /**
     * Takes one argument, the id.
     */
    String TRAIN_CRGECENT_JUMP_URI = "assistant://assistant.example/guide?&to=JUMP_CRGECENT&id=%s";

    /**
     * Takes two arguments: parm first, then id.
     */
    String TRAIN_12306_JUMP_URI = "assistant://assistant.example/guide?&to=JUMP_12306&parm=%s&id=%s";
    /**
     * Key and descity fill the two %s; the link ends at json= so the caller appends the JSON.
     */
    String SUGGESTWIDGET2POLYMERIC = "assistant://jump.example/guide?to=polymeric&from=suggestwidget&parm=key:%s,descity:%s&json=";
    /**
     * Ends at from=, so the caller appends the source.
     */
    String TRAIN_12306_GUIDE_URI = "assistant://assistant.example/authorization?&to=authorization_12306&from=";
    /**
     * 中铁授权跳转
     */
    String CARD2CRGCENTAUTH = "assistant://jump.example/guide?to=crgcentauthorization&from=brasavik&parm=open";
    //super X桌面跳转
    String WIDGET2CRGCENTAUTH = "assistant://jump.example/guide?to=crgcentauthorization&from=widget&parm=open";
    /**
     * 将要跳转H5的页面
     */
    String GTOFFLINE_JUMP_H5_URL = "assistant://jump.example/guide?to=gtofflinejumph5&from=suggestwidget";
    //mMiraFen 卡牌的跳转地址
    String MIRAFEN2POLYMERIC = "assistant://jump.example/guide?to=polymeric&from=mirafen&parm=key:%s,descity:%s&json=";
    /**
     * Takes four arguments, in this order: type, id, address, city.
     */
    String MIRAFEN2NAVIGATION = "assistant://jump.example/guide?to=navigation&from=mirafen&type=%s&id=%s&address=%s&city=%s";
    /**
     * This is like MIRAFEN2NAVIGATION but adds from as the first %s, so it takes five arguments.
     */
    String NAVIGATION = "assistant://jump.example/guide?to=navigation&from=%s&type=%s&id=%s&address=%s&city=%s";
    //列车车站选择
    String SELECT_TRAIN_END_URL = "assistant://jump.example/guide?to=stationselect&from=suggestwidget&id=%s&parm=TRAIN";

    /**
     * A link in the 12306 app's own scheme; it is not a String.format template.
     */
    String BIND_12306_DP = "com.12306://12306/business?appId=YOUR_APP_ID&url=/www/serviceNotify.html?showTitleBar=false&fromPage=partner&mode=bind";
    /**
     * A negative button type, so it cannot collide with any non-negative button type.
     */
    int TRAIN_12306_JUMP_CODE_BUTTON_TYPE = -9;
    /**
     * Ends at from=, so the caller appends the source.
     */
    String TRAIN_CRG_GUIDE_URI = "assistant://jump.example/guide?to=crgcentauthorization&from=";

    /**
     * Ends at id=, so the caller appends the station id.
     */
    String TRAIN_OBRIVIK_STATION_SELECT_DEEP_LINK = "assistant://jump.example/guide?to=stationselect&from=core_nt&id=";
}
