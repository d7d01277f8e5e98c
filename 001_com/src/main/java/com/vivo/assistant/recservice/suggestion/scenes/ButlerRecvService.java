/*
 * Builds widget card bundles for a cache-cleaning service and keeps them current with the
 * soft-cache size read from a content provider in the security app. LV_BUSINESS_TEMP_SERVICE
 * answers the widget host. The 2x1 and 2x2 requests build either a fixed-data card (when "lv"
 * custom widgets are supported) or a layout-plus-data card, store it on the CombWdBean and report
 * a result code through ResultDispatcher. When the butler version check passes, enable() starts a
 * handler thread and a broadcast receiver whose messages rebuild every matching widget. Otherwise
 * onDynamicUpdateService re-queries the provider, at most once per 20 seconds.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.Keep;

import app.log3.AppInfoUtil;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.register.ButlerReceiver;
import com.vivo.suggestion.component.widget.CombWdBean;

import core.widget.CombWdBeanManager;

import java.util.Arrays;
import java.util.List;

/**
 * Holds mutable state shared between the anonymous service, the handler thread and the receiver:
 * the last refresh time, the registration flag, the thread, the receiver and the handler.
 */
@Keep
public class ButlerRecvService extends AbstractTemplate {
    private static final String TAG = "ButlerRecvService";
    /**
     * Key for both generating and destroying the business handler thread, so the two calls must
     * use the same value.
     */
    private static final String BUTLER_PACKAGE_NAME = "com.vivo.assistant.recservice.suggestion.scenes";
    /**
     * Throttle window for onDynamicUpdateService, in milliseconds.
     */
    private static final long TIME_INTERVAL = 20000;
    /**
     * The handler built in enable() acts only on this what value, and reads a long
     * "soft_cache_size" from the message data.
     */
    public static final int MSG_UPDATE = 1;
    /**
     * Only column 0 of the first row returned for this URI is used, read as a long byte count.
     */
    private static final Uri SOFT_CACHE_SIZE_URI = Uri.parse("content://com.iqoo.secure.provider.softcachesizeprovider/soft_cache_size");
    private static final String PACKAGE_SECURE = "com.iqoo.secure";
    private Context mContext;
    /**
     * Starts at 0, so the first dynamic update always passes the throttle check, because the
     * current epoch time is far above 20000.
     */
    private long lastExposeTime = 0;
    /**
     * Set by registerBroadcastReceiver and cleared by unRegisterBroadcastReceiver; enable() checks
     * it so repeated calls do not create a second thread or receiver.
     */
    boolean isRegister;
    HandlerThread handlerThread;
    ButlerReceiver butlerReceiver;
    /**
     * Built on handlerThread's looper in enable() and handed to ButlerReceiver, so it must be
     * assigned before the receiver is registered.
     */
    private Handler mHandler;

    public ButlerRecvService(Context context) {
        mContext = context;
    }

    /**
     * Builds the data half of the layout-plus-data card: a semibold size-14 title in black and
     * white variants, an optional description, and a row with the security app's name and icon,
     * combined by getTotalTempData.
     */
    private Bundle getDataBundle(Context context, String aieId) {
        Bundle titleLayoutData = AbstractTemplate.getTextWidgetLayoutData(
                AbstractTemplate.setSpecialFont(context.getString(R.string.butler_main_content), context.getColor(R.color.black), 14),
                AbstractTemplate.setSpecialFont(context.getString(R.string.butler_main_content), context.getColor(R.color.white), 14),
                -1,
                null,
                null,
                null,
                "sans-serif-semibold");
        // Stays null unless isTemp22, leaving the info area with the title only; this matches
        // wrapperButlerTemp, which passes a null second text layout in the same case.
        Bundle titleDescData = null;
        if (isTemp22(aieId)) {
            titleDescData = AbstractTemplate.getTextWidgetLayoutData(
                    AbstractTemplate.setSpecialFont(context.getString(R.string.butler_main_content_desc), context.getColor(R.color.black_40_color), 10),
                    AbstractTemplate.setSpecialFont(context.getString(R.string.butler_main_content_desc), context.getColor(R.color.white_a6), 10),
                    -1, null, null, null, "sans-serif");
        }
        Bundle infoAreaData = InfoAreaBuilder.createInfoAreaData(titleLayoutData, titleDescData, null);
        Bundle texeData = AbstractTemplate.getTextWidgetLayoutData(
                AbstractTemplate.setSpecialFont(AppInfoUtil.getSecurityAppName(context), context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()),
                AbstractTemplate.setSpecialFont(AppInfoUtil.getSecurityAppName(context), context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()),
                1,
                ImageDataBuilder.createAppIconImageData(PACKAGE_SECURE, null),
                null,
                null,
                "sans-serif-medium");
        return AbstractTemplate.getTotalTempData(texeData, null, infoAreaData, null, null);
    }

    /**
     * Exact string match; a null or empty aieId returns false and takes the non-isTemp22 path
     * everywhere.
     */
    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100104");
    }

    /**
     * Returns -1 when the client cannot be acquired, the cursor is null or empty, or the query
     * throws; callers treat any value of 0 or less as no size.
     */
    private long querySoftCacheSize(Context context) {
        Cursor cursor = null;
        ContentProviderClient contentProviderClient = null;
        long softCacheSize = -1;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            // An unstable client lets the provider's process die without taking this process down;
            // the failure then surfaces as an exception caught below.
            contentProviderClient = contentResolver.acquireUnstableContentProviderClient(SOFT_CACHE_SIZE_URI);
            if (contentProviderClient != null) {
                cursor = contentProviderClient.query(SOFT_CACHE_SIZE_URI, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    softCacheSize = cursor.getLong(0);
                } else {
                    JoviLog.warn(TAG, "contentProviderTest: cursor is null , " + cursor);
                }
            } else {
                JoviLog.error(TAG, "contentProviderTest: client is null");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getCacheSize: err", e);
        } finally {
            try {
                if (contentProviderClient != null) {
                    contentProviderClient.release();
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "release client err:" + e.getMessage());
            }
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "close cursor err:" + e.getMessage());
            }
        }
        return softCacheSize;
    }

    /**
     * The anonymous service reads and writes outer fields (mContext, lastExposeTime,
     * handlerThread, mHandler), and the handler it creates calls back into this same wrapper to
     * push updates.
     */
    @Keep
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return "butler";
        }

        @Override
        public boolean isLazyLoading() {
            return true;
        }

        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean comWdBean) {
            return true;
        }

        // Requires lv support and a false butler version check, the opposite of enable()'s
        // receiver condition. For a given result of queryButlerVersionSupport, widgets are
        // refreshed either by polling here or by broadcast, never both.
        @Override
        public boolean isDynamicUpdateService() {
            return VersionSupportUtils.isCustomWidgetSupport(mContext, "lv") && !VersionSupportUtils.queryButlerVersionSupport();
        }

        @Override
        public void onDynamicUpdateService(int widgetIndex, CombWdBean comWdBean) {
            if (!VersionSupportUtils.queryButlerVersionSupport()) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: after a refresh at time T, a call at T+15000 is skipped and a call at
                // T+20001 refreshes and moves lastExposeTime to T+20001.
                if (currentTimeMillis > lastExposeTime + TIME_INTERVAL) {
                    JoviLog.debug(TAG, "onDynamicUpdateService");
                    lastExposeTime = currentTimeMillis;
                    // The three-argument builder queries the provider synchronously on the calling
                    // thread.
                    String aieId = WdBusinessService.getAieId(comWdBean.getUniqueId());
                    Bundle wrapperButlerTempData = wrapperFixedButlerTemp(mContext, aieId, comWdBean);
                    comWdBean.setBundle(comWdBean.getTempType(), wrapperButlerTempData);
                    // Records the refresh time on the bean, using the same timestamp as the
                    // throttle.
                    comWdBean.setChangedTime(currentTimeMillis);
                }
            }
        }

        // Cleanup runs only on the broadcast path (version check true and lv supported); on the
        // polling path nothing was registered.
        @Override
        public void disable(int widgetIndex, CombWdBean comWdBean) {
            super.disable(widgetIndex, comWdBean);
            if (VersionSupportUtils.queryButlerVersionSupport()) {
                if (VersionSupportUtils.isCustomWidgetSupport(mContext, "lv")) {
                    List<CombWdBean> comWdBeanList = CombWdBeanManager.INSTANCE.getCombWdBeansByBusinessAndServiceIds(Arrays.asList("com.vivo.mirafen", "com.evmerel.launcher2"), Arrays.asList("100103", "100104"));
                    // The receiver is unregistered only when no widget with id 100103 or 100104
                    // remains in either host. The handler thread is destroyed at the same time.
                    if (comWdBeanList.isEmpty()) {
                        // This clears isRegister, so a later enable() builds a fresh thread,
                        // handler and receiver.
                        unRegisterBroadcastReceiver();
                        if (handlerThread != null) {
                            SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread(BUTLER_PACKAGE_NAME);
                            handlerThread = null;
                        }
                    }
                }
            }
        }

        // Repeated calls are no-ops while isRegister is true; the receiver path needs both the
        // butler version check and lv support.
        @Override
        public void enable() {
            super.enable();
            JoviLog.debug(TAG, "VersionSupportUtils.queryButlerVersionSupport() = " + VersionSupportUtils.queryButlerVersionSupport());
            if (VersionSupportUtils.queryButlerVersionSupport() && VersionSupportUtils.isCustomWidgetSupport(mContext, "lv")) {
                if (!isRegister) {
                    // The thread is obtained by key from the SDK registry, and its looper backs
                    // mHandler below.
                    handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread(BUTLER_PACKAGE_NAME, TAG);
                    mHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case MSG_UPDATE:
                                    // A missing key yields 0, which leaves mainContent empty and,
                                    // for isTemp22, selects card type 100.
                                    long size = msg.getData().getLong("soft_cache_size", 0L);
                                    JoviLog.debug(TAG, "soft_cache_size = " + size);
                                    // Runs on the handler thread and rebuilds all matching widgets
                                    // in both host packages with the broadcast size, without
                                    // querying the provider again.
                                    List<CombWdBean> comWdBeanList = CombWdBeanManager.INSTANCE.getCombWdBeansByBusinessAndServiceIds(Arrays.asList("com.vivo.mirafen", "com.evmerel.launcher2"), Arrays.asList("100103", "100104"));
                                    for (CombWdBean wdBean : comWdBeanList) {
                                        String aieId = WdBusinessService.getAieId(wdBean.getUniqueId());
                                        Bundle bundleTemp = wrapperFixedButlerTemp(mContext, aieId, wdBean, size);
                                        wdBean.setBundle(wdBean.getTempType(), bundleTemp);
                                        // Pushes each rebuilt bean to the host under the bean's
                                        // own sceneType.
                                        LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(wdBean.sceneType, wdBean);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    // Called only after mHandler is assigned, because the receiver is constructed
                    // with it.
                    registerBroadcastReceiver();
                }
            }
        }

        @Override
        public void getBusiness2X1TempData(String packageName, CombWdBean comWdBean, String skillParams, IBusinessCallback callback) {
            String aieId = WdBusinessService.getAieId(comWdBean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness2X1TempData " + comWdBean + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", comWdBean.getUniqueId());
                return;
            }
            Bundle bundle = wrapperButlerTemp(mContext, aieId, skillParams, comWdBean);
            if (bundle == null) {
                JoviLog.debug(TAG, "getBusiness2X2TempData bundle in null");
                ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", comWdBean.getUniqueId());
                return;
            }

            if (VersionSupportUtils.isCustomWidgetSupport(mContext, "lv")) {
                comWdBean.setBundle("TEMP_FIXED", bundle);
            } else {
                comWdBean.setBundle("TEMP_NORMAL", bundle);
            }

            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", comWdBean.getUniqueId());

        }

        @Override
        public void getBusiness2X2TempData(String packageName, CombWdBean comWdBean, String skillParams, IBusinessCallback callback) {
            String aieId = WdBusinessService.getAieId(comWdBean.getUniqueId());
            JoviLog.debug(TAG, "getBusiness2X2TempData " + comWdBean + " aieId:" + aieId);
            if (TextUtils.isEmpty(aieId)) {
                ResultDispatcher.instance.invokeCallback(callback, 600, "aieId is empty", comWdBean.getUniqueId());
                return;
            }
            Bundle bundle = wrapperButlerTemp(mContext, aieId, skillParams, comWdBean);
            if (bundle == null) {
                JoviLog.debug(TAG, "getBusiness2X2TempData bundle in null");
                ResultDispatcher.instance.invokeCallback(callback, 502, "bundle is empty", comWdBean.getUniqueId());
                return;
            }

            if (VersionSupportUtils.isCustomWidgetSupport(mContext, "lv")) {
                comWdBean.setBundle("TEMP_FIXED", bundle);
            } else {
                comWdBean.setBundle("TEMP_NORMAL", bundle);
            }

            ResultDispatcher.instance.invokeCallback(callback, 200, "SUCCESS", comWdBean.getUniqueId());
        }

        @Override
        public void getBusiness4X2TempData(String packageName, CombWdBean comWdBean, String skillParams, IBusinessCallback callback) {
            JoviLog.debug(TAG, "getBusiness4X2TempData " + comWdBean + " skillParam:" + skillParams);
        }
    });

    /**
     * Trace: isTemp22 with mainContent "1.2 GB" gives title butler_main_content, main content "1.2
     * GB" and sub cache_clear. isTemp22 with empty content drops the main content and uses
     * butler_main_content_desc as the sub. Otherwise the title is butler_title and the sub is
     * always butler_main_content.
     */
    public Bundle getFixedDataBundle(Context context, CombWdBean comWdBean, String mainContent, String aieId) {
        Bundle bundle = new Bundle();
        CharSequence btnSubContent = context.getString(isTemp22(aieId) ? R.string.butler_main_content_desc : R.string.butler_main_content);
        if (!TextUtils.isEmpty(mainContent)) {
            if (isTemp22(aieId)) {
                btnSubContent = context.getString(R.string.cache_clear);
            } else {
                btnSubContent = context.getString(R.string.butler_main_content);
            }
        }
        bundle.putCharSequence("lv.service.card.title", context.getString(isTemp22(aieId) ? R.string.butler_main_content : R.string.butler_title));
        if (!TextUtils.isEmpty(mainContent)) {
            bundle.putCharSequence("lv.service.card.btn.main.content", mainContent);
        }
        bundle.putCharSequence("lv.service.card.btn.sub.content", btnSubContent);
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.release_btn));
        // The icon comes from the bean's package, not from PACKAGE_SECURE.
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(comWdBean.getPackageName(), null));
        return bundle;
    }

    /**
     * The lv branch uses mContext rather than the context argument; skillParams is only logged.
     */
    public Bundle wrapperButlerTemp(Context context, String aieId, String skillParams, CombWdBean comWdBean) {
        JoviLog.debug(TAG, "wrapperButlerTemp size:" + aieId + ",skillParams:" + skillParams);
        if (VersionSupportUtils.isCustomWidgetSupport(mContext, "lv")) {
            return wrapperFixedButlerTemp(mContext, aieId, comWdBean);
        } else {
            // Info area shows text only, or text plus description for the 2x2 size
            Bundle totalLayout = AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(
                    isTemp22(aieId) ? 2 : 1,
                    TextWidgetBundles.defaultTextLayout(),
                    isTemp22(aieId) ? TextWidgetBundles.defaultTextLayout() : null, null), null, null);
            Bundle totalData = getDataBundle(context, aieId);
            // Opens the clearing page in PACKAGE_SECURE; it is the same deeplink that
            // wrapperFixedClickBundle builds.
            Bundle clickData = ClickDataBuilder.createDeeplink("iqoo://com.iqoo.secure/phone_clear?" +
                    "from_deeplink=1" +
                    "&extra_back_function=0" +
                    "&deeplink_page_from=52", PACKAGE_SECURE, true, true);

            // Drawable names pick the _22 or _21 variant, each with a matching night name.
            Bundle iconData =
                    ImageDataBuilder.createDrawableData("com.vivo.assistant",
                            isTemp22(aieId) ? "xiaov_butler_22" : "xiaov_butler_21",
                            isTemp22(aieId) ? "xiaov_butler_night_22" : "xiaov_butler_night_21", null);
            // The first argument is 2 for isTemp22 and 3 otherwise, alongside the layout from
            // above.
            Bundle bundle = ObrivikCardBundle.buildCardWithLayout(
                    isTemp22(aieId) ? 2 : 3,
                    1, totalLayout, totalData, clickData, iconData);
            return bundle;
        }
    }

    /**
     * Queries the provider on the calling thread. Example: -1 leaves mainContent empty and gives
     * card type 100, while a positive byte count becomes a formatted size string and gives 101.
     * Any non-isTemp22 id always gets 103.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String aieId, CombWdBean comWdBean) {
        JoviLog.debug(TAG, "wrapperFixedButlerTemp size:" + aieId + ",data:" + comWdBean);
        long cachSize = querySoftCacheSize(context);
        String mainContent = "";
        if (cachSize > 0) {
            mainContent = Formatter.formatFileSize(context, cachSize);
        }
        JoviLog.debug(TAG, "cachSize:" + cachSize + ",mainContent:" + mainContent);

        int cardType = TextUtils.isEmpty(mainContent) ? 100 : 101;
        return ObrivikCardBundle.buildCardWithData(
                isTemp22(aieId) ? cardType : 103,
                1,
                getFixedDataBundle(context, comWdBean, mainContent, aieId),
                wrapperFixedClickBundle(comWdBean));
    }

    /**
     * The same deeplink bundle fills both slots of the click-event bundle.
     */
    public Bundle wrapperFixedClickBundle(CombWdBean comWdBean) {
        Bundle mainClickBundle = new Bundle();
        Bundle clickBundle = ClickDataBuilder.createDeeplink("iqoo://com.iqoo.secure/phone_clear?" +
                "from_deeplink=1" +
                "&extra_back_function=0" +
                "&deeplink_page_from=52", PACKAGE_SECURE, true, true);
        mainClickBundle = ObrivikCardBundle.buildClickEventBundle(clickBundle, clickBundle);
        JoviLog.debug(TAG, "wrapperFixedButlerTemp size clickBundle=" + mainClickBundle);
        return mainClickBundle;
    }

    /**
     * Same output as the three-argument version, but takes the size from the caller, here the
     * broadcast message, so no provider query runs on the handler thread.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String aieId, CombWdBean comWdBean, long cachSize) {
        JoviLog.debug(TAG, "wrapperFixedButlerTemp size:" + aieId + ",data:" + comWdBean);
        String mainContent = "";
        if (cachSize > 0) {
            mainContent = Formatter.formatFileSize(context, cachSize);
        }
        JoviLog.debug(TAG, "cachSize:" + cachSize + ",mainContent:" + mainContent);

        int cardType = TextUtils.isEmpty(mainContent) ? 100 : 101;
        return ObrivikCardBundle.buildCardWithData(
                isTemp22(aieId) ? cardType : 103,
                1,
                getFixedDataBundle(context, comWdBean, mainContent, aieId),
                wrapperFixedClickBundle(comWdBean));
    }

    /**
     * Registers on the SDK's app context, which unRegisterBroadcastReceiver also uses.
     */
    private void registerBroadcastReceiver() {
        JoviLog.debug(TAG, "registerBroadcastReceiver");
        butlerReceiver = new ButlerReceiver(mHandler);
        IntentFilter filter = new IntentFilter("iqoo.secure.clean.action.SOFT_CACHE_SIZE_CHANGE");
        // From Android 14 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_EXPORTED lets the action sent by another app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(butlerReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(butlerReceiver, filter);
        }
        isRegister = true;
    }

    /**
     * Safe to call twice, because the null check skips a second unregister; isRegister is cleared
     * either way.
     */
    private void unRegisterBroadcastReceiver() {
        if (butlerReceiver != null) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(butlerReceiver);
            butlerReceiver = null;
        }
        isRegister = false;
    }
}
