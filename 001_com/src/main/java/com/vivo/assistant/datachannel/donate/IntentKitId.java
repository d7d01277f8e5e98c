/*
 * Collects the string ids that name intent requests. Each follows the form rec-area-action, such
 * as rec-widget-click, with areas for widget, watch, earphone, copilot, vSuggest and order.
 * Through @StringDef, lint flags other strings where an @IntentKitId value is expected; source
 * retention means nothing is enforced at run time.
 */
package com.vivo.assistant.datachannel.donate;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @类名：AIE Intent id
 */
@StringDef({
        // A new id must also be added to this list, or lint rejects it where an @IntentKitId value
        // is required.
        IntentKitId.BUSINESS_V_SUGGEST,
        IntentKitId.BUSINESS_DONATE_DATA,
        IntentKitId.BUSINESS_V_NOTIFY_DETAIL_CHANGE,
        IntentKitId.BUSINESS_DATA_REFRESH,
        IntentKitId.BUSINESS_SERVICE_LIST,
        IntentKitId.BUSINESS_SERVICE_COMPATV4,
        IntentKitId.BUSINESS_WIDGET_CLICK,
        IntentKitId.COPILOT_BUSINESS_REQUEST_NAME,
        IntentKitId.WATCH_BUSINESS_ID_CLICK,
        IntentKitId.WATCH_BUSINESS_ID_DISPLAY,
        IntentKitId.WATCH_BUSINESS_ID_GET_SERVICE_LIST,
        IntentKitId.WATCH_BUSINESS_ID_DATA_REFRESH,
        IntentKitId.WATCH_BUSINESS_ID_LOSE_INTEREST,
        IntentKitId.WATCH_BUSINESS_ID_UPDATE_SERVICE_LIST,
        IntentKitId.WATCH_BUSINESS_ID_BATCH_FB_SYNC,
        IntentKitId.BUSINESS_WIDGET_NOTIFY,
        IntentKitId.EARPHONE_BUSINESS_ID_UPDATESERVICELIST,
        IntentKitId.BUSINESS_WIDGET_DISPLAY,
        IntentKitId.BUSINESS_WIDGET_RESETNOTINTEREST,
        IntentKitId.BUSINESS_WIDGET_EXCP,
        IntentKitId.BUSINESS_REC_WIDGET_PERFDATA,
        IntentKitId.BUSINESS_WIDGET_SYNC_DATA
})
@Retention(RetentionPolicy.SOURCE)

public @interface IntentKitId {
    // These are compile-time constants, so other classes embed the text when they are compiled;
    // changing a value needs those classes rebuilt before they see it.
    public static final String BUSINESS_V_SUGGEST = "rec-vSuggest-registerSupportService";
    // The value sits under the order area although the constant's name says donate data; any
    // comparison sees the text, not the name.
    public static final String BUSINESS_DONATE_DATA = "rec-order-eventNotify";
    public static final String BUSINESS_V_NOTIFY_DETAIL_CHANGE = "rec-vSuggest-notifyDetailChange";
    public static final String BUSINESS_DATA_REFRESH = "rec-widget-dataRefresh";
    public static final String BUSINESS_SERVICE_LIST = "rec-widget-getServiceList";
    public static final String BUSINESS_SERVICE_COMPATV4 = "rec-widget-compatV4";
    public static final String BUSINESS_WIDGET_CLICK = "rec-widget-click";
    public static final String BUSINESS_WIDGET_NOTIFY = "rec-widget-notify";
    public static final String COPILOT_BUSINESS_REQUEST_NAME = "rec-copilot-getServiceList";

    // The watch ids repeat the widget actions (click, display, getServiceList, dataRefresh) and
    // add loseInterest, updateServiceList and batchFbSync.
    public static final String WATCH_BUSINESS_ID_CLICK = "rec-watch-click";
    public static final String WATCH_BUSINESS_ID_DISPLAY = "rec-watch-display";
    public static final String WATCH_BUSINESS_ID_GET_SERVICE_LIST = "rec-watch-getServiceList";
    public static final String WATCH_BUSINESS_ID_DATA_REFRESH = "rec-watch-dataRefresh";
    public static final String WATCH_BUSINESS_ID_LOSE_INTEREST = "rec-watch-loseInterest";
    public static final String WATCH_BUSINESS_ID_UPDATE_SERVICE_LIST = "rec-watch-updateServiceList";
    public static final String WATCH_BUSINESS_ID_BATCH_FB_SYNC = "rec-watch-batchFbSync";
    // The only earphone id in this set.
    public static final String EARPHONE_BUSINESS_ID_UPDATESERVICELIST = "rec-earphone-updateServiceList";
    public static final String BUSINESS_WIDGET_DISPLAY = "rec-widget-display";
    public static final String BUSINESS_WIDGET_RESETNOTINTEREST = "rec-widget-resetnotinterest";
    public static final String BUSINESS_WIDGET_EXCP = "rec-widget-exception";
    /**
     * 上报性能数据
     */
    public static final String BUSINESS_REC_WIDGET_PERFDATA = "rec-widget-perfdata";
    /**
     * 同步卡片数据
     */
    public static final String BUSINESS_WIDGET_SYNC_DATA = "rec-widget-sync-data";
}
