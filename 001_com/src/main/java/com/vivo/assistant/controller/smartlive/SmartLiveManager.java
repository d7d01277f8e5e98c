/*
 * Handles a tap on a smart-life card picture. showImage reads the place from the LIFE cards the
 * SceneCardController holds at that moment, and this class keeps no state of its own. It then
 * picks the banner, or the service whose category id equals the tapped id. open tries the
 * service's app, then its quick app, then its web page. A click is reported to statistics only
 * when an activity was actually started.
 */
package com.vivo.assistant.controller.smartlive;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.smartlive.bean.BannerBean;
import com.vivo.assistant.controller.smartlive.bean.POIBean;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.ArrayList;

/**
 * Taps on the pictures of the smart-life card (the place the user is at): ids 1 to 9 are the
 * place's services and food entries, by their category, 10 its banner. Each opens the service's
 * app when installed, else its quick app, else its web page.
 */
public class SmartLiveManager {
    private static final String TAG = "SmartLiveManager";
    private static final String TYPE_KEY_LIFE = "LIFE";
    /**
     * Any other id is matched against a service's category id rather than used as a list index.
     */
    private static final int ID_BANNER = 10;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile SmartLiveManager sInstance;

    private SmartLiveManager() {
    }

    public static SmartLiveManager getInstance() {
        if (sInstance == null) {
            synchronized (SmartLiveManager.class) {
                if (sInstance == null) {
                    sInstance = new SmartLiveManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The place is looked up on each call, so a tap that arrives after the card is gone only logs.
     * Example: imgId 3 looks for the service of category 3; if that service is marked not
     * supported, nothing opens and no click is counted.
     */
    public void showImage(int imgId, boolean fromMirafen) {
        POIBean poi = getShownPoi();
        if (poi == null) {
            CommonLogger.d(TAG, "showImage no place for " + imgId);
            return;
        }
        Context context = VivoAssistantApplication.getInstance();
        boolean opened;
        if (imgId == ID_BANNER) {
            BannerBean banner = poi.getBanner();
            // A banner has one link: in its app when installed, else by any handler.
            opened = banner != null && open(context, banner.packageName, banner.url, null, null, banner.url);
        } else {
            POIBean.POIServiceInfo service = findService(poi, imgId);
            opened = service != null && !service.ismNotSupport() && open(context, service.getAppPackageName(),
                    service.getAppUrl(), service.getKappPackageName(), service.getKappUrl(), service.getH5Url());
        }
        // Clicks that opened nothing are only logged, so statistics count only real launches.
        if (opened) {
            StatisticsUtils.reportClick(TYPE_KEY_LIFE, null, String.valueOf(imgId), poi.getName(), null, fromMirafen);
        } else {
            CommonLogger.d(TAG, "showImage nothing to open for " + imgId);
        }
    }

    /** The place of the smart-life card that is showing, null without one. */
    private POIBean getShownPoi() {
        // The first LIFE card whose info is a POIBean wins; null cards and other info types are
        // skipped.
        ArrayList<NotificationCard> cards = SceneCardController.getInstance().getCardsByType(TYPE_KEY_LIFE);
        if (cards == null) {
            return null;
        }
        for (NotificationCard card : cards) {
            Object info = card == null ? null : card.getCardInfo();
            if (info instanceof POIBean) {
                return (POIBean) info;
            }
        }
        return null;
    }

    /**
     * The first matching service is returned, so if two services share a category, only the
     * earlier one can open.
     */
    private POIBean.POIServiceInfo findService(POIBean poi, int categoryId) {
        for (POIBean.POIServiceInfo service : poi.getServiceList()) {
            if (service != null && service.getCategoryId() == categoryId) {
                return service;
            }
        }
        return null;
    }

    /**
     * Each of the first two steps needs both a non-empty link and an installed package; the web
     * step needs neither a package nor an install. Once a step is chosen, its start result is
     * returned as is: an app that is installed but fails to start gives false, without falling
     * back to the quick app. Example: the app is not installed but the quick app is, with a quick
     * link, so the quick link opens.
     */
    private boolean open(Context context, String appPackage, String appUrl, String quickPackage, String quickUrl, String h5Url) {
        if (!TextUtils.isEmpty(appUrl) && isInstalled(context, appPackage)) {
            return start(context, appUrl, appPackage);
        }
        if (!TextUtils.isEmpty(quickUrl) && isInstalled(context, quickPackage)) {
            return start(context, quickUrl, quickPackage);
        }
        return !TextUtils.isEmpty(h5Url) && start(context, h5Url, null);
    }

    /**
     * An empty package name counts as not installed. getPackageInfo throwing NameNotFoundException
     * means the package is absent.
     */
    private boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A set package limits ACTION_VIEW to that app; with no package, the system picks a handler.
     * NEW_TASK is needed because the context is the application, not an activity. Any launch
     * failure is logged and turned into false.
     */
    private boolean start(Context context, String url, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            CommonLogger.e(TAG, "can not open " + url, e);
            return false;
        }
    }
}
