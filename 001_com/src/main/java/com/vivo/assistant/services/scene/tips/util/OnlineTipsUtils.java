/*
 * Decides whether tip cards and their link actions can be shown, and looks up which tip card is on
 * screen. Card queries read the "TIPS" cards held by SceneCardController, where card id 0 and id 2
 * are checked by fixed id and the first card in the list counts as the one shown. Action checks
 * try a link in a fixed order: fast link when the hybrid platform is installed, then an installed
 * app package, then an H5 link. isShowOnlineTips and isShowButton combine these checks with the
 * per-tip delete flag kept in PreferenceHelper under "tips_delete_" plus the tip id.
 */
package com.vivo.assistant.services.scene.tips.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsActionInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.HybridPlatformUtils;

import java.util.ArrayList;

public class OnlineTipsUtils {
    private static final String TAG = "OnlineTipsUtils";

    /**
     * Returns true at the first usable target in the order fast link, package, H5 link. For
     * example, an installed package with versionCode 120 and a minimum of 100 passes, while 90
     * falls through to the H5 check. Any exception, including a null action reached by the first
     * log call, is caught and gives false.
     */
    public static boolean isSupport(Context context, OnlineTipsActionInfo onlineTipsActionInfo) {
        try {
            LogUtil.i(TAG, "actionInfo.getLinkType() = " + onlineTipsActionInfo.getLinkType() + ", actionInfo.getCpFastLink() = " + onlineTipsActionInfo.getCpFastLink() + ", actionInfo.getPackageName() = " + onlineTipsActionInfo.getPackageName() + ", actionInfo.getCpH5Link() = " + onlineTipsActionInfo.getCpH5Link());
            if (!TextUtils.isEmpty(onlineTipsActionInfo.getCpFastLink()) && HybridPlatformUtils.isHybridPlatformInstalled(context)) {
                return true;
            }
            if (!TextUtils.isEmpty(onlineTipsActionInfo.getPackageName())) {
                PackageInfo packageInfo = CollectionUtils.getPackageInfo(onlineTipsActionInfo.getPackageName());
                if (packageInfo != null) {
                    int versionCode = packageInfo.versionCode;
                    LogUtil.d(TAG, "actionInfo.getPackageName() = " + onlineTipsActionInfo.getPackageName() + "versinCode =" + versionCode);
                    // The int versionCode is widened to long before it is compared with the
                    // minimum version.
                    if (((long) versionCode) >= onlineTipsActionInfo.getAppMinVersion()) {
                        return true;
                    }
                }
            }
            if (!TextUtils.isEmpty(onlineTipsActionInfo.getCpH5Link())) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtil.e(TAG, e.getLocalizedMessage());
            return false;
        }
    }

    public static boolean isHasSportTips() {
        // True only while a "TIPS" card with id 0 exists. This is the id that createSportTips
        // uses.
        return SceneCardController.getInstance().getNotificationCard("TIPS", 0) != null;
    }

    public static boolean isHasOfflineEntertainmentTips() {
        return SceneCardController.getInstance().getNotificationCard("TIPS", 2) != null;
    }

    /**
     * The first card in the "TIPS" list counts as the one on screen; a null or empty list gives
     * null.
     */
    public static NotificationCard getCurrentShowTips() {
        ArrayList<NotificationCard> notificationCards = SceneCardController.getInstance().getNotificationCards("TIPS");
        if (notificationCards == null || notificationCards.size() <= 0) {
            return null;
        }
        return notificationCards.get(0);
    }

    /**
     * True only when neither the content link nor the button link can do anything except start
     * packageName. A link that is missing or has an empty link id counts as passing. For example,
     * a button with no link id and content that opens only packageName gives true, while content
     * with an H5 link gives false.
     */
    public static boolean isNeedDelete(OnlineTipsInfo onlineTipsInfo, Context context, String packageName) {
        boolean isPackageContent;
        boolean isPackageButton;
        if (onlineTipsInfo.getContentLink() == null || TextUtils.isEmpty(onlineTipsInfo.getContentLink().getLinkId())) {
            isPackageContent = true;
        } else {
            isPackageContent = isOnlyPackageStart(onlineTipsInfo.getContentLink(), context, packageName);
        }
        if (onlineTipsInfo.getButtonLink() == null || TextUtils.isEmpty(onlineTipsInfo.getButtonLink().getLinkId())) {
            isPackageButton = true;
        } else {
            isPackageButton = isOnlyPackageStart(onlineTipsInfo.getButtonLink(), context, packageName);
        }
        LogUtil.i(TAG, "isPackageContent = " + isPackageContent + ", isPackageButton = " + isPackageButton);
        if (!isPackageContent) {
            return false;
        }
        return isPackageButton;
    }

    private static boolean isOnlyPackageStart(OnlineTipsActionInfo onlineTipsActionInfo, Context context, String packageName) {
        if (!TextUtils.isEmpty(onlineTipsActionInfo.getCpFastLink()) && HybridPlatformUtils.isHybridPlatformInstalled(context)) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so an action with no package passes when
        // packageName is also null.
        if (!TextUtils.isEmpty(onlineTipsActionInfo.getCpH5Link()) || !TextUtils.equals(onlineTipsActionInfo.getPackageName(), packageName)) {
            return false;
        }
        return true;
    }

    /**
     * When displayText is set, the tip shows whenever there is no id 0 card, and its delete flag
     * is ignored. Otherwise it needs a non-null tip, no id 0 card, and an unset delete flag. For
     * example, an empty display text with the delete flag set gives false.
     */
    public static boolean isShowOnlineTips(OnlineTipsInfo onlineTipsInfo, Context context) {
        boolean isContentOk;
        boolean isDelete;
        boolean isShow;
        if (onlineTipsInfo != null) {
            isDelete = PreferenceHelper.getInstance().getFlag("tips_delete_" + onlineTipsInfo.getTipsId());
            isContentOk = true;
        } else {
            isContentOk = false;
            isDelete = false;
        }
        boolean isHasSportTips = isHasSportTips();
        boolean needShowDisplayTextTips = onlineTipsInfo != null && needShowDisplayTextTips(onlineTipsInfo);
        if (needShowDisplayTextTips) {
            isShow = !isHasSportTips ? needShowDisplayTextTips : false;
        } else {
            LogUtil.i(TAG, "isContentOk = " + isContentOk + ", isHasSportTips = " + isHasSportTips + ", isDelete = " + isDelete);
            isShow = isContentOk && !isHasSportTips && !isDelete;
        }
        return isShow;
    }

    public static boolean needShowDisplayTextTips(OnlineTipsInfo onlineTipsInfo) {
        return !TextUtils.isEmpty(onlineTipsInfo.getDisplayText());
    }

    /**
     * The button shows only when it has a non-empty link id and isSupport finds a usable target
     * for it.
     */
    public static boolean isShowButton(OnlineTipsInfo onlineTipsInfo, Context context) {
        boolean isButtonOk;
        if (onlineTipsInfo == null || onlineTipsInfo.getButtonLink() == null || TextUtils.isEmpty(onlineTipsInfo.getButtonLink().getLinkId())) {
            isButtonOk = false;
        } else {
            isButtonOk = isSupport(context, onlineTipsInfo.getButtonLink());
        }
        LogUtil.i(TAG, "isButtonOk = " + isButtonOk);
        return isButtonOk;
    }
}
