/*
 * Turns ad monitoring entries into outgoing report requests. Each handlePostBusinessReport
 * overload parses an AppBizInfo JSON string and keeps the MonitorInfo entries whose type matches
 * the event code (7 keeps type 3, 8 keeps type 2). It fills the URL macros from the event's values
 * through convertData and replaceMacro, then routes each entry by level. Levels 1 and 3 pass
 * through handlePostBusinessReportLevel13, which appends an s parameter and passes the URL through
 * c_2 before sending; levels 2 and 4 go straight to requestBusinessReportHttps. That method sends
 * nothing unless the guide agreement check passes, and it performs the GET on a task posted to the
 * IThread service; no state is kept between calls.
 */
package com.vivo.assistant.recservice.suggestion.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import com.google.gson.JsonSyntaxException;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.networkmanager.http.HttpClient;
import com.vivo.assistant.recservice.suggestion.data.AppBizInfo;
import com.vivo.assistant.recservice.suggestion.data.BussinessRequestData;
import com.vivo.security.c_2;
import com.vivo.security.e_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PostBusinessReport {
    public static final String TAG = "PostBusinessReport";

    // 上报分级
    public static final int REPORT_BUSINESS_LEVEL_1 = 1;
    /**
     * Levels 1 and 3 are routed through handlePostBusinessReportLevel13 before sending, while
     * levels 2 and 4 are sent as soon as their macros are filled; an entry with any other level
     * falls to the default branch and is skipped without a log line.
     */
    public static final int REPORT_BUSINESS_LEVEL_2 = 2;
    public static final int REPORT_BUSINESS_LEVEL_3 = 3;
    public static final int REPORT_BUSINESS_LEVEL_4 = 4;

    // 上报类型
    public static final int REPORT_TYPE_BUSINESS_CLICK = 3; // 点击回传
    /**
     * These values are compared with MonitorInfo.getType(): event code 7 selects
     * REPORT_TYPE_BUSINESS_CLICK entries and event code 8 selects REPORT_TYPE_BUSINESS_EXPORT
     * entries.
     */
    public static final int REPORT_TYPE_BUSINESS_EXPORT = 2; // 上报曝光

    // macro, text valid in the url
    public static final String REPORT_TIME = "__TS__";                     //请求时间戳
    /**
     * Each macro is a literal placeholder that replaceMacro swaps for the matching event value.
     * None of these texts occurs inside another (for example __X__ is not a substring of
     * __AD_LT_X__), so the replacement order in convertData does not change the result.
     */
    public static final String ADLEFT_TOPX = "__AD_LT_X__";                //广告视图左上角X坐标
    public static final String ADLEFT_TOPY = "__AD_LT_Y__";                //广告视图左上角Y坐标
    public static final String ADRIGHT_BOTTOMX = "__AD_RB_X__";            //广告视图右下角X坐标
    public static final String ADRIGHT_BOTTOMY = "__AD_RB_Y__";            //广告视图右下角Y坐标
    public static final String REAL_X = "__REAL_X__";                      //组件相对左上角的组件点击区域X坐标
    public static final String REAL_Y = "__REAL_Y__";                      //组件相对左上角的组件点击区域Y坐标
    public static final String CLICK_X = "__X__";                          //组件相对左上角的组件点击区域X坐标
    public static final String CLICK_Y = "__Y__";                          //组件相对左上角的组件点击区域Y坐标

    /**
     * The caller must put the AppBizInfo JSON under the key bussiness.appBizString and the macro
     * values under the other bussiness.* keys that convertData reads. An exception that reaches
     * the catch blocks ends the whole call, so entries after the failing one are not reported.
     */
    public static void handlePostBusinessReport(Context context, Bundle bundle, int type) {
        if (bundle == null) {
            return;
        }
        try {
            String appBizString = bundle.getString("bussiness.appBizString");
            if (TextUtils.isEmpty(appBizString)) {
                JoviLog.debug(TAG,"handlePostBusinessReport: appBizString is null");
                return;
            }

            AppBizInfo appBizInfo = GsonTool.fromJson(appBizString, AppBizInfo.class);
            if (appBizInfo == null) {
                JoviLog.debug(TAG,"handlePostBusinessReport: appBizInfo is null");
                return;
            }

            List<AppBizInfo.MonitorInfo> monitorInfoUrls = appBizInfo.getMonitorInfoUrls();
            if (monitorInfoUrls == null) {
                JoviLog.debug(TAG,"handlePostBusinessReport: monitorInfoUrls is null");
                return;
            }

            // This is a filtered copy: null entries and entries of other types are dropped. An
            // event code other than 7 or 8 leaves it empty, so the call returns at the next check
            // without sending anything.
            List<AppBizInfo.MonitorInfo> reportMonitorInfoUrls = new ArrayList<>();
            if (type == 7){
                for (AppBizInfo.MonitorInfo monitorInfo : monitorInfoUrls) {
                    if (monitorInfo == null) {
                        continue;
                    }

                    if (monitorInfo.getType() != REPORT_TYPE_BUSINESS_CLICK) {
                        continue;
                    }

                    reportMonitorInfoUrls.add(monitorInfo);
                }
            } else if (type == 8){
                for (AppBizInfo.MonitorInfo monitorInfo : monitorInfoUrls) {
                    if (monitorInfo == null) {
                        continue;
                    }

                    if (monitorInfo.getType() != REPORT_TYPE_BUSINESS_EXPORT) {
                        continue;
                    }

                    reportMonitorInfoUrls.add(monitorInfo);
                }
            }

            if (reportMonitorInfoUrls.isEmpty()) {
                JoviLog.debug(TAG,"handlePostBusinessReport: reportMonitorInfoUrls is null");
                return;
            }

            // Each matching entry produces its own request, so two click entries with URLs send
            // two reports. An entry with an empty URL is skipped while the rest continue, and
            // convertData is applied to each URL with the same bundle.
            for (AppBizInfo.MonitorInfo monitorInfo : reportMonitorInfoUrls) {
                String url = monitorInfo.getUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                int level = monitorInfo.getLevel();
                switch (level) {
                    case REPORT_BUSINESS_LEVEL_1:
                    case REPORT_BUSINESS_LEVEL_3:
                        handlePostBusinessReportLevel13(context, convertData(url, bundle));
                        break;
                    case REPORT_BUSINESS_LEVEL_2:
                    case REPORT_BUSINESS_LEVEL_4:
                        requestBusinessReportHttps(convertData(url, bundle));
                        break;
                    default:
                        break;
                }
            }
        } catch (JsonSyntaxException e) {
            JoviLog.error(TAG,"handlePostBusinessReport Failed to parse JSON: " + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG,"handlePostBusinessReport adObjectfromJson *** err," + e.getMessage());
        }
    }

    public static void handlePostBusinessReportLevel13(Context context, String url) {
        JoviLog.debug(TAG,"handlePostBusinessReportLevel13: url = " + url);
        String encryptUrl;
        // This call sits outside any try block here, so an exception from it propagates to the
        // calling handlePostBusinessReport, whose catch ends that caller's loop.
        String montageSign = e_2.d(context, url);
        JoviLog.debug(TAG,"handlePostBusinessReportLevel13: sign = " + montageSign);
        String encodeUrl = url + "&" + "s" + "=" + montageSign;
        c_2 securityCipher = null;
        try {
            securityCipher = new c_2(context);
        } catch (Exception e) {
            JoviLog.error(TAG,"Failed to create SecurityCipher: " + e.getMessage());
            return;
        }

        try {
            encryptUrl = securityCipher.b(encodeUrl);
        } catch (Exception e) {
            // If b throws, the report still goes out, carrying the appended URL without the c_2
            // step.
            encryptUrl = encodeUrl;
            JoviLog.error(TAG,"handlePostBusinessReportLevel13: encodeUrl err," + e.getMessage());
        }

        if (TextUtils.isEmpty(encryptUrl)) {
            JoviLog.debug(TAG,"handlePostBusinessReportLevel13: encryptUrl is null");
            return;
        }

        JoviLog.debug(TAG,"handlePostBusinessReportLevel13: encryptUrl = " + encryptUrl);
        requestBusinessReportHttps(encryptUrl);
    }

    private static String convertData(String url, Bundle businessBundle) {
        try {
            String reportTime = businessBundle.getString("bussiness.reportTime");
            String adLeftTopX = businessBundle.getString("bussiness.adLeftTopX");
            String adLeftTopY = businessBundle.getString("bussiness.adLeftTopY");
            String adRightBottomX = businessBundle.getString("bussiness.adRightBottomX");
            String adRightBottomY = businessBundle.getString("bussiness.adRightBottomY");
            String realX = businessBundle.getString("bussiness.realX");
            String realY = businessBundle.getString("bussiness.realY");
            String clickX = businessBundle.getString("bussiness.clickX");
            String clickY = businessBundle.getString("bussiness.clickY");

            JoviLog.debug(TAG,"reportTime = " + reportTime
                    + ", adLeftTopX = " + adLeftTopX
                    + ", adLeftTopY = " + adLeftTopY
                    + ", adRightBottomX = " + adRightBottomX
                    + ", adRightBottomY = " + adRightBottomY
                    + ", realX =" + realX
                    + ", realY = " + realY
                    + ", clickX = " + clickX
                    + ", clickY = " + clickY);


            url = replaceMacro(url, PostBusinessReport.REPORT_TIME, reportTime);
            url = replaceMacro(url, PostBusinessReport.ADLEFT_TOPX, adLeftTopX);
            url = replaceMacro(url, PostBusinessReport.ADLEFT_TOPY, adLeftTopY);
            url = replaceMacro(url, PostBusinessReport.ADRIGHT_BOTTOMX, adRightBottomX);
            url = replaceMacro(url, PostBusinessReport.ADRIGHT_BOTTOMY, adRightBottomY);
            url = replaceMacro(url, PostBusinessReport.REAL_X, realX);
            url = replaceMacro(url, PostBusinessReport.REAL_Y, realY);
            url = replaceMacro(url, PostBusinessReport.CLICK_X, clickX);
            url = replaceMacro(url, PostBusinessReport.CLICK_Y, clickY);

            JoviLog.debug(TAG,"convertData: " + url);
            return url;
        }catch (Exception e) {
            JoviLog.error(TAG,"convertData: " + e.getMessage());
        }
        // Each step reassigns url, so after an exception the partly substituted URL is returned
        // rather than the input.
        return url;
    }

    /**
     * Uses String.replace, so every occurrence of the macro is swapped, not only the first. A null
     * or empty value leaves the URL unchanged. A null url throws NullPointerException at contains,
     * which the convertData callers catch.
     */
    private static String replaceMacro(String url, String macro, String value) {
        if (url.contains(macro) && !TextUtils.isEmpty(value)) {
            JoviLog.debug(TAG,"replaceMacro: " + macro);
            url = url.replace(macro, value);
        } else {
            JoviLog.debug(TAG,"replaceMacro: " + macro);
        }
        return url;
    }

    /**
     * The caller returns as soon as the task is posted. The success flag is only logged, and a
     * failed request is neither retried nor reported back. The empty-URL check runs inside the
     * task, so an empty URL is dropped only after the app context lookup and the agreement check
     * have passed.
     */
    public static void requestBusinessReportHttps(String requestUrl) {
        JoviLog.debug(TAG,"requestBusinessReportHttps: url = " + requestUrl);
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // Nothing is queued unless UiAuthUtils.isGuideAgreed returns true for the app context.
        // This check runs on the caller's thread.
        boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(appContext);
        if (!isGuideAgreed) {
            JoviLog.debug(TAG,"requestBusinessReportHttps: permission is not granted");
            return;
        }

        // The blocking network call runs on the IThread service's CPU task rather than on the
        // caller's thread.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(requestUrl)) {
                    JoviLog.debug(TAG,"requestBusinessReportHttps: url is null");
                    return;
                }
                try {
                    // OkHttp builds a GET request by default, and the builder throws for a
                    // malformed URL; that exception lands in the catch below and is logged with
                    // its stack trace.
                    Request request = new Request.Builder().url(requestUrl).build();
                    // execute() blocks this task until the response arrives, and isSuccessful is
                    // true for HTTP codes 200 to 299.
                    boolean result = HttpClient.getInstance().getOkHttpClient().newCall(request).execute().isSuccessful();

                    JoviLog.debug(TAG,"requestBusinessReportHttps: response result = " + result);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable(TAG,"requestBusinessReportHttps: ", e);
                }
            }
        });

    }

    /**
     * Performs the same substitution as the Bundle version, taking its values from
     * BussinessRequestData getters instead of bundle keys. The two versions must be kept in step
     * if a macro is added.
     */
    private static String convertData(String url, BussinessRequestData bussinessRequestData) {
        try {
            String reportTime = bussinessRequestData.getReportTime();
            String adLeftTopX = bussinessRequestData.getAdLeftTopX();
            String adLeftTopY = bussinessRequestData.getAdLeftTopY();
            String adRightBottomX = bussinessRequestData.getAdRightBottomX();
            String adRightBottomY = bussinessRequestData.getAdRightBottomY();
            String realX = bussinessRequestData.getRealX();
            String realY = bussinessRequestData.getRealY();
            String clickX = bussinessRequestData.getClickX();
            String clickY = bussinessRequestData.getClickY();

            JoviLog.debug(TAG,"reportTime = " + reportTime
                    + ", adLeftTopX = " + adLeftTopX
                    + ", adLeftTopY = " + adLeftTopY
                    + ", adRightBottomX = " + adRightBottomX
                    + ", adRightBottomY = " + adRightBottomY
                    + ", realX =" + realX
                    + ", realY = " + realY
                    + ", clickX = " + clickX
                    + ", clickY = " + clickY);

            url = replaceMacro(url, PostBusinessReport.REPORT_TIME, reportTime);
            url = replaceMacro(url, PostBusinessReport.ADLEFT_TOPX, adLeftTopX);
            url = replaceMacro(url, PostBusinessReport.ADLEFT_TOPY, adLeftTopY);
            url = replaceMacro(url, PostBusinessReport.ADRIGHT_BOTTOMX, adRightBottomX);
            url = replaceMacro(url, PostBusinessReport.ADRIGHT_BOTTOMY, adRightBottomY);
            url = replaceMacro(url, PostBusinessReport.REAL_X, realX);
            url = replaceMacro(url, PostBusinessReport.REAL_Y, realY);
            url = replaceMacro(url, PostBusinessReport.CLICK_X, clickX);
            url = replaceMacro(url, PostBusinessReport.CLICK_Y, clickY);

            JoviLog.debug(TAG,"convertData: " + url);
            return url;
        }catch (Exception e) {
            JoviLog.error(TAG,"convertData: " + e.getMessage());
        }
        return url;
    }

    /**
     * Uses the same parse, filter and level routing as the Bundle overload, with every input taken
     * from BussinessRequestData. This overload also returns early when the monitor list is empty,
     * which gives the same outcome as filtering an empty list.
     */
    public static void handlePostBusinessReport(Context context, BussinessRequestData bussinessRequestData, int type) {
        if(bussinessRequestData == null){
            return;
        }
        try {
            String appBizString = bussinessRequestData.getAppBizString();
            if (TextUtils.isEmpty(appBizString)) {
                JoviLog.debug(TAG,"handlePostBusinessReport: appBizString is null");
                return;
            }

            AppBizInfo appBizInfo = GsonTool.fromJson(appBizString, AppBizInfo.class);
            if (appBizInfo == null) {
                JoviLog.debug(TAG,"handlePostBusinessReport: appBizInfo is null");
                return;
            }

            List<AppBizInfo.MonitorInfo> monitorInfoUrls = appBizInfo.getMonitorInfoUrls();
            if (monitorInfoUrls == null || monitorInfoUrls.isEmpty()) {
                JoviLog.debug(TAG,"handlePostBusinessReport: monitorInfoUrls is null");
                return;
            }

            List<AppBizInfo.MonitorInfo> reportMonitorInfoUrls = new ArrayList<>();
            // Uses the same mapping: 7 keeps type 3, 8 keeps type 2, and any other code leaves the
            // list empty so the next check returns.
            if (type == 7){
                for (AppBizInfo.MonitorInfo monitorInfo : monitorInfoUrls) {
                    if (monitorInfo.getType() == REPORT_TYPE_BUSINESS_CLICK) {
                        reportMonitorInfoUrls.add(monitorInfo);
                    }
                }
            } else if (type == 8){
                for (AppBizInfo.MonitorInfo monitorInfo : monitorInfoUrls) {
                    if (monitorInfo.getType() == REPORT_TYPE_BUSINESS_EXPORT) {
                        reportMonitorInfoUrls.add(monitorInfo);
                    }
                }
            }

            if (reportMonitorInfoUrls.isEmpty()) {
                JoviLog.debug(TAG,"handlePostBusinessReport: reportMonitorInfoUrls is null");
                return;
            }

            // convertData runs again for each entry, reading the same request data each time, and
            // the resolved URL is handed to the level-specific sender.
            for (AppBizInfo.MonitorInfo monitorInfo : reportMonitorInfoUrls) {
                String url = monitorInfo.getUrl();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                int level = monitorInfo.getLevel();
                switch (level) {
                    case PostBusinessReport.REPORT_BUSINESS_LEVEL_1:
                    case PostBusinessReport.REPORT_BUSINESS_LEVEL_3:
                        PostBusinessReport.handlePostBusinessReportLevel13(context, convertData(url, bussinessRequestData));
                        break;
                    case PostBusinessReport.REPORT_BUSINESS_LEVEL_2:
                    case PostBusinessReport.REPORT_BUSINESS_LEVEL_4:
                        PostBusinessReport.requestBusinessReportHttps(convertData(url, bussinessRequestData));
                        break;
                    default:
                        break;
                }
            }
        } catch (JsonSyntaxException e) {
            JoviLog.error(TAG,"handlePostBusinessReport Failed to parse JSON: " + e.getMessage());
        } catch (Exception e) {
            JoviLog.error(TAG,"handlePostBusinessReport adObjectfromJson *** err," + e.getMessage());
        }
    }
}
