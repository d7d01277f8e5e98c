/*
 * Deep links to parking authorization, parking settings, the guide, the home switch settings and
 * payment method settings.
 */
package com.vivo.assistant.component.utils.jump;

public interface ParkJumpUtils {

    /**
     * Three of these links use from=from_widget; the others come from hb or parkwidget.
     */
    String ASSISTANT_PARKING_AUTH_PAGE_URI = "assistant://jump.example/guide?from=from_widget&to=jparkingauthorize";
    String ASSISTANT_PARKING_SETTING_PAGE_URI = "assistant://jump.example/guide?from=from_widget&to=parkingsettings";
    String ASSISTANT_AUTH_PAGE_URI = "assistant://jump.example/guide?from=hb&to=guide&parm=show_guide";
    /**
     * parm=0 is sent as given.
     */
    String ASSISTANT_SWITCH_SETTING_PAGE_URI = "assistant://jump.example/guide?to=homesettingsactivity&from=parkwidget&parm=0";
    String ASSISTANT_CHOOSE_PAYMENT_PAGE_URI = "assistant://jump.example/guide?from=from_widget&to=paymentmethodsetting";
    //从桌面进入到parkingpickmap界面
    String MIRAFEN_PARKINGPICKMAP = "assistant://jump.example/guide?to=parkingpickmap&from=mirafen&parm=";
}
