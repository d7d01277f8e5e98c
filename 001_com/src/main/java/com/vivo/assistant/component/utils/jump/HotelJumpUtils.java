/*
 * Hotel deep links. Constants containing %s need String.format; the others end in a prefix that
 * the caller extends.
 */
package com.vivo.assistant.component.utils.jump;

public interface HotelJumpUtils {
    /**
     * The %s fills from; the link ends with the prefix HOTEL_, to which the caller appends the
     * hotel id.
     */
    String SCHEDULEMAIN = "assistant://jump.example/guide?to=schedulemain&from=%s&id=HOTEL_";
    String V_WIDGETS2SCHEDULEMAIN = "assistant://jump.example/guide?to=schedulemain&from=v_widgets&id=HOTEL_";
    /**
     * Here %s is the whole id, so the caller supplies any HOTEL_ prefix itself.
     */
    String MIRAFEN2SCHEDULEMAIN = "assistant://jump.example/guide?to=schedulemain&from=mirafen&id=%s";
    String MIRAFEN2POLYMERIC = "assistant://jump.example/guide?to=HotelJumpThirdApp&from=v_widgets&parm=%s";
    /**
     * The %s fills checkIn; from is the value of V_WIDGETS_FORM_CHECKOUTTIME.
     */
    String V_WIDGETS2SCHEDULEMAINFORSELECT = "assistant://jump.example/guide?to=schedulemain&from=v_widgets_select_checkoutTime&checkIn=%s&id=HOTEL_";
    String V_WIDGETS2TONGCHENGBIND = "assistant://jump.example/guide?to=tongchengbind&from=v_widgets&parm=0";

    /**
     * Matches the id prefix that ends the schedulemain links above.
     */
    String V_WIDGETS_HOTEL = "HOTEL_";
    String V_WIDGETS_FORM_CHECKOUTTIME = "v_widgets_select_checkoutTime";

    String BAIDU_MAP_TAXI = "com.baidumapyongche.quick";
    /**
     * A fast-app link whose package matches BAIDU_MAP_TAXI.
     */
    String BAIDU_TAXI_LINK = "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true";
}
