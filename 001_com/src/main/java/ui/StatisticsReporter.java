/*
 * Static helpers that record usage of the settings screens. Each one builds a fresh HashMap of
 * string parameters, stamps the call with System.currentTimeMillis() as a decimal string where the
 * API takes one, and hands it under a fixed event id to DataReporter, AnalyticsTracker or the
 * IBuryingPoint service from SdkServiceRegistry. Page visits go through reportVisit, which takes
 * its source from getEntrySource and passes it to reportVisitWithSrc, while reportJumpWithInfo
 * sends the same event id directly. The class keeps no state of its own and only reads
 * DataReporter.lastSceneId.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import app.agreement.DataReporter;
import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.train.card.AnalyticsTracker;
import app.transit.AppUtils;

import java.util.HashMap;

/**
 * 设置相关的数据上报（埋点）。
 */
public class StatisticsReporter {

    /**
     * Works as an allow-list: a lastSceneId in the listed set comes back unchanged, so push gives
     * push, while null, empty or any other id, such as widget, gives jovi_st.
     */
    public static @NonNull
    String getEntrySource() {
        String entry = "jovi_st";

        //记录是从哪里进来的
        if (!android.text.TextUtils.isEmpty(DataReporter.lastSceneId)) {
            String lastSceneId = DataReporter.lastSceneId;
            switch (lastSceneId) {
                case "push": {
                    entry = "push";
                    break;
                }
                case "glb_srch": {
                    entry = "glb_srch";
                    break;
                }
                case "hob_amu": {
                    entry = "hob_amu";
                    break;
                }
                case "hb": {
                    entry = "hb";
                    break;
                }
                case "st": {
                    entry = "st";
                    break;
                }
                case "st_srch": {
                    entry = "st_srch";
                    break;
                }
                case "mp": {
                    entry = "mp";
                    break;
                }
                case "hb_lk": {
                    entry = "hb_lk";
                    break;
                }
                case "deeplink": {
                    entry = "deeplink";
                    break;
                }
                case "scene_serve": {
                    entry = "scene_serve";
                    break;
                }
                case "parkwidget": {
                    entry = "parkwidget";
                    break;
                }
                default:
                    break;
            }
        }
        return entry;
    }

    /**
     * serviceType is both the service_type value and the event id passed to reportEvent; link_type
     * is always setting and create_type is always empty.
     */
    public static void reportAuthClick(Context context, String serviceType, String clickStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_type", serviceType);
        params.put("link_type", "setting");
        params.put("click_status", clickStatus);
        params.put("create_type", "");
        JoviLog.debug("SettingsDataReportUtil", "reportAuthClick params = " + params);
        AnalyticsTracker.Companion.getInstance().reportEvent(context, serviceType, params);
    }



    /**
     * The four values are passed through as given under event 053|10018 via postDelayEvent.
     */
    public static void reportLoginState(String page, String is_aut, String is_login, String is_dl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("is_aut", is_aut);
        params.put("is_login", is_login);
        params.put("is_dl", is_dl);
        String currentTime = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10018", currentTime, params);
    }

    /**
     * 普通点击事件
     */
    public static void reportBtnClick(String btn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("btn", btn);
        String timestamp = System.currentTimeMillis() + "";
        // The third argument is null in every DataReporter call in this class.
        DataReporter.singleDelayEvent("00150|053", timestamp, null, params);

    }

    /**
     * Same event as reportClickLevelTwoWithSrc, but without a src entry.
     */
    public static void reportClickLevelTwo(String page, String buttonId, String info) {
        reportClickLevelTwoWithSrc(page, buttonId, info, null);
    }

    public static void reportClickLevelTwoWithSrc(String page, String buttonId, String info, String callerSrc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("btn", buttonId);
        // info is always present: when AppUtils.isEmpty(info) holds, it is sent as an empty
        // string.
        if (!AppUtils.isEmpty(info)) {
            params.put("info", info);
        } else {
            params.put("info", "");
        }
        // src is added only when non-empty, so a null or empty callerSrc leaves the key out.
        if (callerSrc != null && !TextUtils.isEmpty(callerSrc)) {
            params.put("src", callerSrc);
        }
        JoviLog.debug("reportClickLevelTwo", "params = " + params.toString());
        String timestamp = String.valueOf(System.currentTimeMillis());
        DataReporter.singleDelayEvent("00151|053", timestamp, null, params);
    }

    /**
     * Sent through singleImmediateEvent, unlike the click events, which use singleDelayEvent.
     */
    public static void reportSwitchStatus(String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sw_status", status);
        String timestamp = String.valueOf(System.currentTimeMillis());
        DataReporter.singleImmediateEvent("053|10017", timestamp, null, params);
    }

    public static void reportSwitchChange(String scene, String switchType, String status) {
        HashMap<String, String> params = new HashMap<>();
        // sc_ty is always present, as an empty string for a null or empty scene.
        if (TextUtils.isEmpty(scene)) {
            params.put("sc_ty", "");
        } else {
            params.put("sc_ty", scene);
        }
        params.put("sw_ty", switchType);
        params.put("sw_status", status);
        // is_new is 1 when switchType equals any of three strings loaded through ResourceUtils,
        // otherwise 0; TextUtils.equals also handles a null switchType.
        if (TextUtils.equals(ResourceUtils.getString(2131234296), switchType) ||
                TextUtils.equals(ResourceUtils.getString(2131233614), switchType) ||
                TextUtils.equals(ResourceUtils.getString(2131233568), switchType)) {
            params.put("is_new", "1");
        } else {
            params.put("is_new", "0");
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        DataReporter.singleImmediateEvent("00178|053", timestamp, null, params);
    }

    public static void reportContent(String text) {
        HashMap<String, String> params = new HashMap<>();
        params.put("content", text);
        String timestamp = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("053|10037", timestamp, params);
    }

    /**
     * 页面访问数据上报，来源取自 getEntrySource
     */
    public static void reportVisit(String pageId) {
        String entry = StatisticsReporter.getEntrySource();
        StatisticsReporter.reportVisitWithSrc(entry, pageId);
    }

    /**
     * 页面访问数据上报，未同意权限时不上报
     */
    public static void reportVisitWithSrc(String source, String pageId) {
        // info is always empty here; reportJumpWithInfo is the path that sets it.
        HashMap<String, String> params = new HashMap<>();
        params.put("src", source);
        params.put("st_p_v", pageId);
        params.put("info", "");
        JoviLog.debug("reportVisit", "params = " + params.toString());
        // Sends only when isGuideAgreed returns true for the application context; otherwise the
        // visit is only logged.
        if (UiAuthUtils.isGuideAgreed(VivoAssistantApplication.getAppFrameApplication().getApplicationContext())) {
            SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("002|002|28|053", params);
        } else {
            JoviLog.debug("reportVisit", "no permission--->return");
        }

    }

    /**
     * Sends without the isGuideAgreed check that reportVisitWithSrc applies, with info as given.
     */
    public static void reportJumpWithInfo(String source, String pageId, String info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("src", source);
        params.put("st_p_v", pageId);
        params.put("info", info);
        SdkServiceRegistry.getService(IBuryingPoint.class).reportJump("002|002|28|053", params);
    }
}
