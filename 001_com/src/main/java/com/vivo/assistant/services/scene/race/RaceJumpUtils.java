/*
 * Resolves a race card's match details and opens them when the user taps the text or video entry.
 * getRaceModel and getDetail find a match by league name and then by match id. getTextString and
 * getVideoString pick the entry label from the match status. handleTextView tries the card's app
 * by deeplink, then a hybrid-platform link, then a web page. handleVidoView tries one fixed video
 * app, then the app-or-store jump. The static click timestamps are shared by every caller and
 * debounce only text taps.
 */
package com.vivo.assistant.services.scene.race;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.base.util.AppJumpUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.model.CardModel;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.stats.report.StatReporter;

public class RaceJumpUtils {

    private static final String TAG = "RaceJumpUtils";

    private static final String PKG_YOUKU = "com.youku.phone";
    private static final int VERSION_YOUKU = 200;
    /**
     * mNowClick is rewritten on every check, while mLastClick moves only when a click is accepted,
     * so the interval is measured from the last accepted tap.
     */
    private static long mNowClick = 0;
    private static long mLastClick = 0;

    /**
     * Returns true (ignore the tap) when less than timeInterval ms has passed since the last
     * accepted click. For example, with the last accepted click at 10000 and now at 11000, an
     * interval of 1500 gives 1000 < 1500, so true, and mLastClick stays 10000. Math.abs also
     * rejects a tap when the clock has gone back by less than the interval.
     */
    private static boolean clickDelay(int timeInterval) {
        mNowClick = System.currentTimeMillis();
        if (Math.abs(mNowClick - mLastClick) < timeInterval) {
            return true;
        } else {
            mLastClick = mNowClick;
            return false;
        }
    }

    /**
     * Linear scan that returns the first league whose raceName equals raceName. It returns null
     * when the inputs are empty or nothing matches.
     */
    public static CardModel.RaceCardInfo$RacelModel getRaceModel(CardModel model, String raceName) {
        if (model == null || CollectionUtils.isEmpty(model.raceModels) || TextUtils.isEmpty(raceName)) {
            return null;
        }
        CardModel.RaceCardInfo$RacelModel raceModel = null;
        int length = model.raceModels.size();
        for (int i = 0; i < length; i++) {
            raceModel = model.raceModels.get(i);
            if (raceName.equals(raceModel.raceName)) {
                break;
            }
            // Resetting on each miss keeps a loop that finds nothing from returning the last
            // element it examined.
            raceModel = null;
        }
        return raceModel;
    }

    /**
     * Returns the first detail in the league whose non-empty matchId equals matchId. It returns
     * null when either argument is empty, the league is missing, or no detail matches.
     */
    public static CardModel.RaceCardInfo$RacelModel.Detail getDetail(CardModel model, String matchId, String raceName) {
        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(raceName)) {
            return null;
        }
        CommonLogger.d(TAG, "handleVidoView, matchId = " + matchId + ", name = " + raceName);
        CardModel.RaceCardInfo$RacelModel racelModel = getRaceModel(model, raceName);
        if (racelModel == null) {
            CommonLogger.d(TAG, "handleVidoView racelModel null");
            return null;
        }
        CardModel.RaceCardInfo$RacelModel.Detail detial = null;
        CardModel.RaceCardInfo$RacelModel.Detail itemDetail;
        for (int i = 0; i < racelModel.detialList.size(); i++) {
            itemDetail = racelModel.detialList.get(i);
            if (itemDetail != null && !TextUtils.isEmpty(itemDetail.matchId) && itemDetail.matchId.equals(matchId)) {
                detial = itemDetail;
                break;
            }
        }
        return detial;
    }

    public static String getTextString(CardModel.RaceCardInfo$RacelModel.Detail detail) {
        if (detail == null) {
            return "图文";
        }
        // Only status 3 switches to the alternate label. This label is also the type sent to the
        // stats and the hybrid platform.
        if (detail.status == 3) {
            return "数据";
        }
        return "图文";
    }

    public static String getVideoString(CardModel.RaceCardInfo$RacelModel.Detail detail) {
        if (detail == null) {
            return "视频";
        }
        // Same status rule as getTextString, for the video entry's label.
        if (detail.status == 3) {
            return "集锦";
        }
        return "视频";
    }

    public static void handleTextView(NotificationCard notificationCard, Context context, CardModel.RaceCardInfo$RacelModel model, CardModel.RaceCardInfo$RacelModel.Detail detail, boolean notificationType) {
        if (detail == null || model == null) {
            return;
        }
        // A second tap within 1500 ms of the last accepted one returns without opening anything or
        // reporting.
        if (RaceJumpUtils.clickDelay(1500)) {
            return;
        }
        // version stays 0 when miniVersion is empty or does not parse, because the parse exception
        // is swallowed. It is then passed as the version to the install check.
        int version = 0;
        try {
            if (!TextUtils.isEmpty(model.miniVersion)) {
                version = Integer.valueOf(model.miniVersion);
            }
        } catch (Exception e) {
        }
        String type = RaceJumpUtils.getTextString(detail);
        boolean fastAppInstalled = PackageUtils.isInstalled(model.packageName, version);
        CommonLogger.d(TAG, "deeplink = " + detail.deeplink + ", rpkLink = " + detail.rpkLink + ", h5Link = " +
                detail.h5Link + ", packageName = " + model.packageName + ", installed = " + fastAppInstalled);
        // Route order is app deeplink, then hybrid link, then web page. The hybrid route needs
        // both the platform installed and a non-empty rpkLink.
        if (fastAppInstalled) {
            RaceJumpUtils.jumpApp(context, model.packageName, detail.deeplink);
            // notificationType chooses which reporter records the click. The last field is
            // prefixed "1#" for the app route and "2#" for the web route.
            if (notificationType) {
                StatisticsUtils.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type, null, "1#" + model.packageName);
            } else {
                StatReporter.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type, "",
                        "1#" + model.packageName);
            }
        } else if (HybridPlatformUtils.isHybridPlatformInstalled(context) && !TextUtils.isEmpty(detail.rpkLink)) {
            // No click is reported here. The type and notificationType are handed to
            // openHybridPlatform instead.
            HybridPlatformUtils.openHybridPlatform(context, "RACE", "mtch", detail.rpkLink, type, notificationType, null);
        } else {
            // jumpUrl returns silently for an empty h5Link, but the click below is still reported.
            RaceJumpUtils.jumpUrl(context, detail.h5Link);
            if (notificationType) {
                StatisticsUtils.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type, null, "2#" + detail.h5Link);
            } else {
                StatReporter.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type,
                        "", "2#" + detail.h5Link);
            }
        }
    }

    /**
     * Unlike handleTextView, this method is not debounced and ignores the card's own package. It
     * checks only PKG_YOUKU at minimum version VERSION_YOUKU.
     */
    public static void handleVidoView(NotificationCard notificationCard, Context context, CardModel.RaceCardInfo$RacelModel.Detail detail, boolean notificationType) {
        if (detail == null) {
            return;
        }
        String type = RaceJumpUtils.getVideoString(detail);
        String packageName;
        boolean fastAppInstalled = PackageUtils.isInstalled(PKG_YOUKU, VERSION_YOUKU);
        if (fastAppInstalled) {
            packageName = PKG_YOUKU;
            RaceJumpUtils.jumpApp(context, PKG_YOUKU, detail.schemaYouku);
            if (notificationType) {
                StatisticsUtils.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type, null, "1#" + packageName);
            } else {
                StatReporter.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type, "", "1#" + packageName);
            }
        } else {
            // When the fixed app is not installed, the click is recorded under a fixed store
            // package name rather than the video package.
            AppJumpUtils.jumpAppOrStore(context, PKG_YOUKU, "mtch", "race", type, notificationType);
            if (notificationType) {
                StatisticsUtils.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type, null, "1#com.evmerel.appstore");
            } else {
                StatReporter.reportCardClick(notificationCard.getCardId(), notificationCard.getCardCode(), type,
                        "", "1#com.evmerel.appstore");
            }
        }
    }

    /**
     * packageName is only logged, and the intent is not limited to that package. NEW_TASK lets a
     * non-Activity context start the activity, and CLEAR_TASK clears the target's existing task
     * first.
     */
    private static void jumpApp(Context context, String packageName, String deeplink) {
        CommonLogger.d(TAG, "deeplink " + deeplink + ", packageName = " + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Prefixing with "" means a null deeplink is parsed as the text "null" instead of being
        // passed as null.
        Uri uri = Uri.parse("" + deeplink);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonLogger.d(TAG, "jumpApp, no activity for " + deeplink);
        }
    }

    /**
     * Opens h5Link with ACTION_VIEW in a new task. An empty or null link returns after logging.
     */
    private static void jumpUrl(Context context, String h5Link) {
        CommonLogger.d(TAG, "jumpUrl, h5Link = " + h5Link);
        if (TextUtils.isEmpty(h5Link)) {
            return;
        }
        Uri uri = Uri.parse(h5Link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles the link, startActivity's ActivityNotFoundException is caught and
        // logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CommonLogger.d(TAG, "jumpUrl, no activity for " + h5Link);
        }
    }
}
