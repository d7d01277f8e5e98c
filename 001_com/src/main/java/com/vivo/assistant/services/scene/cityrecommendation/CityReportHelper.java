/*
 * Groups the reporting and jump helpers for city cards. cardCreate00219 posts a delayed
 * burying-point event for a created card, with the shown buttons encoded by
 * getCreateBtnStringBuilder. jumpToThirdPart opens a card target by trying an app deep link, then
 * a quick app, then an H5 page; its return codes 1, 3 and 2 match the jump types reportCityJump
 * switches on. hasReport and saveCityReport read and set a per-card reported flag in the travel
 * ticket table. isCityFirstReport and saveCityFirstReport keep a one-time flag in the default
 * shared preferences.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.agreement.DataReporter;
import app.log3.ActivityTransitions;
import app.util3.Logger;
import app.provider.TravelTicketTable;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.HybridAppHistory;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.controller.notification.model.CityCardInfo;

import app.brilaro.CursorUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CityReportHelper {
    public static final String CITY_CARD_CODE = "city_strategy";
    public static final String CITY_SC_LAYER = "tofu/city_strategy";
    public static final String SP_CITY_FIRST_REPORT = "sp_city_first_report";
    public static final String ERROR_TERMINAL = "client";
    public static final String TAG = "CityReportHelper";
    public static final int OPEN_BY_NOTHING = -1;
    private static final String MAIN_ASSISTANT_CARD_SERVICES = "assistant_card_services";
    private static final String HB_ASSISTANT_APPARENT_SERVICE = "assistant_apparent_service";
    /**
     * Shared across calls: each quick-app attempt in jumpToThirdPart overwrites it with the
     * channel constant that matches the caller before passing it on.
     */
    private static String sQuickAppParams = "unkonw";
    private static final String XIECHEN_PACKAGE_NAME = "ctrip.android.view";

    /**
     * The info field names a subtitle resource chosen by card id: 10000, the location card id in
     * the scene service, selects city_card_titles, and any other id selects city_card_titless. The
     * event goes through IBuryingPoint with the current time as its timestamp.
     */
    public static void cardCreate00219(CityCardInfo cityInfo, int cardId) {
        String subTitle = ResourceUtils.getString(cardId == 1000_0 ? R.string.city_card_titles : R.string.city_card_titless);
        String time = String.valueOf(System.currentTimeMillis());
        StringBuilder stringBuilder = getCreateBtnStringBuilder(cityInfo);
        String nsValue = stringBuilder.toString();
        HashMap<String, String> hashMap = new HashMap<>();
        String cdName = ResourceUtils.getString(R.string.city_card_title);
        hashMap.put("sc_layer", CITY_SC_LAYER);
        hashMap.put("cd_ty", CITY_CARD_CODE);
        hashMap.put("cd_id", String.valueOf(cardId));
        hashMap.put("cd_name", cdName);
        hashMap.put("cd_nature", "2");
        hashMap.put("cd_class", "ptgns_card");
        hashMap.put("btn_serve", nsValue);
        hashMap.put("info", "cd_from=" + subTitle);
        hashMap.put("arithmetic_v", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00219|053", time, hashMap);
    }

    /**
     * Always lists the tour label first, then hotel, food and sign as their flags allow, each
     * prefixed with # and joined by &. With only showHotel set, the result is "#<tour>&#<hotel>"
     * built from the resource strings. The last entry is found by text equality with the final
     * list element, so no & follows it.
     */
    public static StringBuilder getCreateBtnStringBuilder(CityCardInfo cityInfo) {
        boolean showHotel = cityInfo.showHotel;
        boolean showFood = cityInfo.showFood;
        boolean showSign = cityInfo.showSign;
        ArrayList<String> showList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();

        showList.add(ResourceUtils.getString(R.string.city_card_report_tour));
        if (showHotel) {
            showList.add(ResourceUtils.getString(R.string.city_card_report_hotel));
        }
        if (showFood) {
            showList.add(ResourceUtils.getString(R.string.city_card_report_food));
        }
        if (showSign) {
            showList.add(ResourceUtils.getString(R.string.city_card_report_sign));
        }

        int size = showList.size();
        for (String btnName : showList) {
            stringBuilder.append("#").append(btnName);
            if (!TextUtils.equals(btnName, showList.get(size - 1))) {
                stringBuilder.append("&");
            }
        }

        return stringBuilder;
    }

    /**
     * Looks up the ticket row whose _id equals cardId and returns true only when its
     * city_card_report column is 1. A missing row, a null cursor or any exception gives false, and
     * the cursor is closed in finally on every path.
     */
    public static boolean hasReport(Context mContext, int cardId) {
        Cursor cursor = null;
        try {
            String where = "_id" + "=" + cardId;
            cursor = mContext.getContentResolver().query(TravelTicketTable.CONTENT_URI, null, where, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                int resendCount = cursor.getInt(cursor.getColumnIndex("city_card_report"));
                if (resendCount == 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.getStackTraceString(e);
            return false;
        } finally {
            CursorUtils.close(cursor);
        }
    }

    /**
     * Defaults to true until saveCityFirstReport writes false.
     */
    public static boolean isCityFirstReport(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isTowFloatReport = sharedPreferences.getBoolean(SP_CITY_FIRST_REPORT, true);
        return isTowFloatReport;
    }

    /**
     * Tries the targets in a fixed order and stops at the first that succeeds: app returns 1,
     * quick app 3, H5 2, and otherwise OPEN_BY_NOTHING. The app step fails when the target package
     * version is too low or the start throws, and control then falls through to the next target.
     */
    public static int jumpToThirdPart(Context mContext, boolean isNeedAnimate, String app, String quickApp, String h5, String quickAppParams,
                                      boolean isFromHB, String aiSlotId) {
        if (!TextUtils.isEmpty(app)) {
            Logger.debug(TAG, "start  app url=" + app);
            boolean isSuccess = startThridPartActivity(mContext, app, isNeedAnimate);
            if (isSuccess) {
                return 1;
            }
        }

        if (!TextUtils.isEmpty(quickApp)) {
            Logger.debug(TAG, "start  qucikapp url=" + quickApp);
            // The stored channel depends on isFromHB and is passed along with the caller's own
            // quickAppParams.
            if (isFromHB) {
                sQuickAppParams = HB_ASSISTANT_APPARENT_SERVICE;
            } else {
                sQuickAppParams = MAIN_ASSISTANT_CARD_SERVICES;
            }
            boolean isSuccess = HybridAppHistory.reportIfAllowed(mContext, "CITY",
                    CITY_CARD_CODE, "com.ctrip.app", quickApp, quickAppParams, isFromHB, aiSlotId, sQuickAppParams);
            if (isSuccess) {
                return 3;
            }
        }

        // startH5 catches its own exceptions, so any non-empty H5 URL yields 2.
        if (!TextUtils.isEmpty(h5)) {
            Logger.debug(TAG, "start  h5 url=" + h5);
            startH5(mContext, h5, isNeedAnimate);
            return 2;
        }
        return OPEN_BY_NOTHING;
    }

    /**
     * Marks the row for cardId as reported so that hasReport returns true; failures are logged and
     * ignored.
     */
    public static void saveCityReport(Context context, int cardId) {
        try {
            String where = "_id" + "=" + cardId;
            ContentValues values = new ContentValues();
            values.put("city_card_report", 1);
            context.getContentResolver().update(TravelTicketTable.CONTENT_URI, values, where, null);
        } catch (Exception e) {
            Logger.getStackTraceString(e);
        }
    }

    private static void startH5(Context mContext, String h5, boolean isNeedNimate) {
        try {
            Uri uri = Uri.parse(h5);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            if (isNeedNimate) {
                ActivityTransitions.overrideOpenAnimation(mContext);
            }
        } catch (Exception e) {
            Logger.getStackTraceString(e);
        }
    }

    public static void saveCityFirstReport(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SP_CITY_FIRST_REPORT, false);
        // commit writes to storage before returning; its result is not checked.
        editor.commit();
    }

    /**
     * Refuses to start when the installed version code of XIECHEN_PACKAGE_NAME is 1164 or lower,
     * returning false so jumpToThirdPart moves on to the next target.
     */
    private static boolean startThridPartActivity(Context mContext, String app, boolean isNeedNimate) {
        try {
            int xieCheVersionCode = PackageRecord.getVersionCode(mContext, XIECHEN_PACKAGE_NAME);
            Logger.debug(TAG, "xiecheng version is " + xieCheVersionCode);
            if (xieCheVersionCode <= 1164) {
                return false;
            }
            Uri uri = Uri.parse(app);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK combined with NEW_TASK clears any existing task of the target before the
            // activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
            if (isNeedNimate) {
                ActivityTransitions.overrideOpenAnimation(mContext);
            }
            return true;
        } catch (Exception e) {
            Logger.getStackTraceString(e);
        }
        return false;
    }

    /**
     * Reports a click whose value has the form "type#target": the app branch uses the fixed
     * package name, H5 uses the URL, and the polymeric quick-app branch uses a fixed quick-app id.
     * Non-polymeric clicks go through reportIfNotSilent with isReportDelay, and for quick-app
     * jumps they only log. Polymeric clicks go through reportPolymericBtnClick with tag and
     * subtag. For example, an H5 jump with URL u reports "2#u".
     */
    public static void reportCityJump(Context mContext, boolean isPol, int jumoType, String city_ostsid,
                                      String app, String quickApp, String h5, String tag, boolean isReportDelay, String subtag) {
        if (!isPol) {
            switch (jumoType) {
                case 1:
                    Logger.debug(TAG, "reportCityJump:  isPol=" + isPol + "app=" + app);
                    DataReporter.reportIfNotSilent("CITY",
                            CITY_CARD_CODE,
                            city_ostsid,
                            "", "1" + "#" + XIECHEN_PACKAGE_NAME, isReportDelay);
                    break;

                case 2:
                    Logger.debug(TAG, "reportCityJump:  isPol=" + isPol + "H5=" + h5);
                    DataReporter.reportIfNotSilent("CITY",
                            CITY_CARD_CODE,
                            city_ostsid, "", "2" + "#" + h5, isReportDelay);

                    break;

                case 3:
                    Logger.debug(TAG, "reportCityJump:  isPol=" + isPol + "quickapp=" + quickApp);
                    break;

                default:
                    break;
            }
        } else {
            switch (jumoType) {
                case 1:
                    Logger.debug(TAG, "reportCityJump:  isPol=" + isPol + "app=" + app);
                    DataReporter.reportPolymericBtnClick("CITY",
                            CITY_CARD_CODE,
                            city_ostsid, "1" + "#" + XIECHEN_PACKAGE_NAME, tag, subtag, "");
                    break;

                case 2:
                    Logger.debug(TAG, "reportCityJump:  isPol=" + isPol + "H5=" + h5);
                    DataReporter.reportPolymericBtnClick("CITY",
                            CITY_CARD_CODE,
                            city_ostsid, "2" + "#" + h5, tag, subtag, "");

                    break;
                case 3:
                    Logger.debug(TAG, "reportCityJump:  isPol=" + isPol + "quickapp=" + quickApp);
                    DataReporter.reportPolymericBtnClick("CITY",
                            CITY_CARD_CODE,
                            city_ostsid, "3" + "#" + "com.ctrip.app", tag, subtag, "");
                    break;
                default:
                    break;
            }
        }
    }
}
