/*
 * Supplies health and sport widget cards by reading a JSON record from an external content
 * provider and turning it into layout, data and click bundles for 4x2, 2x1 and 2x2 card sizes,
 * which go back through business callbacks. Each successful render is cached per scene type and
 * stamped with the JSON it used, so provider change notifications and dynamic update requests
 * re-render only when the JSON differs. Enable and disable start and stop a content observer on
 * the provider URI; that observer and widget resume both run queryDataChange to refresh cached
 * cards. Resume, hide and destroy post delayed broadcasts telling the health app whether the
 * widget is active.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import card.bundle.ObrivikCardBundle;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.corewidget.strategy.DispatcherFactory;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.IBusinessService;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.recservice.suggestion.data.scene.HealthData;
import com.vivo.assistant.recservice.suggestion.template.HealthTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single instance registered with the business manager under the id "health"; render requests and
 * widget lifecycle events arrive through the overridden WdBusinessService and IBusinessService
 * methods.
 */
public class HealthService extends WdBusinessService implements IBusinessService {
    private static final String ASSISTANT_SWITCH_STATE = "ASSISTANT_SWITCH_STATE";
    private static final String COLUMN_SPORT_DATA = "COLUMN_SPORT_DATA";
    private static final String HEALTH_DATA = "content://com.vivo.health.external.provider/getSportData";
    private static final String HEALTH_WIDGET_STATE = "com.vivo.healthwidget.action.onActive";
    private static final String PRIVACY_STATE = "PRIVACY_STATE";
    private static final String TAG = "HealthService";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HealthService mInstance = null;
    /**
     * Raw JSON from the last queryHealthData call, or "" whenever that call returned null; renders
     * copy it into the bean's extras and update checks compare against it.
     */
    String curHealthData;
    /**
     * Guards against registering or unregistering the content observer twice.
     */
    boolean isRegisterFlag = false;
    /**
     * Last rendered bean per scene type; a new render for the same scene type replaces the entry,
     * and queryDataChange drops entries their dispatcher no longer holds.
     */
    private ConcurrentHashMap<Integer, CombWdBean> healthCacheData = new ConcurrentHashMap();
    /**
     * Set by enable and cleared by disable; queryDataChange and processData do nothing while it is
     * false.
     */
    private AtomicBoolean mIsEnable = new AtomicBoolean(false);
    /**
     * Last active state broadcast to the health app; resume, hide and destroy check it so a
     * broadcast is only scheduled when the state would change.
     */
    private boolean mCurrentActive = false;
    /**
     * Posted 2000 ms after resume to announce the widget as active.
     */
    private final Runnable mResumeRunnable = new Runnable() {
        @Override
        public void run() {
            HealthService.this.sendStateChangeToHealth(HealthService.this.mContext, true);
        }
    };
    /**
     * Rechecks mCurrentActive when it runs, so no inactive broadcast goes out if the widget is
     * already reported inactive.
     */
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (HealthService.this.mCurrentActive) {
                HealthService.this.sendStateChangeToHealth(HealthService.this.mContext, false);
            }
        }
    };
    /**
     * Notifications are delivered on the shared global handler thread rather than the main thread,
     * so the provider queries and re-rendering in queryDataChange run there.
     */
    private final ContentObserver mContentObserver = new ContentObserver(new Handler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            HealthService.this.queryDataChange();
        }
    };
    private Context mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    HealthTemplate healthTemplate = new HealthTemplate();
    /**
     * Only the resume and hide runnables are posted to this main-looper handler, so
     * removeCallbacksAndMessages(null) cancels just those pending broadcasts.
     */
    private Handler mMainHandler;

    /**
     * The unsynchronized check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static HealthService getInstance() {
        if (mInstance == null) {
            synchronized (HealthService.class) {
                if (mInstance == null) {
                    mInstance = new HealthService();
                }
            }
        }
        return mInstance;
    }

    private HealthService() {
        // Registration happens on the first getInstance call, so the manager can reach this
        // service only after something has asked for the instance.
        WdBusinessManager.getInstance().registerBusiness(getServiceId(), this);
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean isLazyLoading() {
        return false;
    }

    @Override
    public boolean isCustomBusinessSupport(Context mContext, CombWdBean mCombWdBean) {
        return true;
    }

    private boolean isParamsValid(HealthData healthData) {
        boolean z = false;
        if (healthData == null) {
            return false;
        }
        if (!healthData.isBindDeices() || healthData.getStandTarget() > 0) {
            z = true;
        }
        return z;
    }

    /**
     * Id "100100" gets the step title; "100101", "100102" and any other id get the sport title.
     */
    private CharSequence getTitle(String aieId) {
        if (TextUtils.equals(aieId, "100100")) {
            return this.mContext.getString(R.string.health_step_title);
        }
        return this.mContext.getString(R.string.health_sport_title);
    }

    @Override
    public void getBusiness4X2TempData(String PackageName, final CombWdBean data, String sceneName, final IBusinessCallback callback) {
        JoviLog.debug(TAG, "getBusiness4X2TempData start, data:" + data.toString());
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        HealthData healthData = queryHealthData();
        Bundle layoutBundle = this.healthTemplate.get4X2LayoutBundle(healthData);
        Bundle dataBundle = this.healthTemplate.get4X2DataBundle(getTitle(aieId), data, healthData);
        // The same type code 1 goes to getClickBundle and buildCardWithLayout; the 2x1 and 2x2
        // renders use 3 and 2 in the same way.
        Bundle totalBundle = ObrivikCardBundle.buildCardWithLayout(1, 1, layoutBundle, dataBundle, this.healthTemplate.getClickBundle(1, data.getPackageName()), null);
        if (totalBundle == null) {
            JoviLog.warn(TAG, "getBusiness4X2TempData failed, totalBundle is null!");
            // Failure reports code 502 and returns before caching, so a failed render never
            // replaces the cached bean for this scene type.
            ResultDispatcher.instance.invokeCallback(callback, 502, "getBusiness4X2TempData failed, totalBundle is null", aieId);
            return;
        }
        data.setBundle("TEMP_NORMAL", totalBundle);
        JoviLog.debug(TAG, "getBusiness4X2TempData success, layoutBundle:" + layoutBundle + ",dataBundle:" + dataBundle + ",totalBundle:" + totalBundle);
        if (callback != null) {
            // These extras record which JSON this render used and when; onDynamicUpdateService and
            // queryDataChange compare against them, and they are written only when a callback is
            // present.
            data.getExtra().putString("healthData", this.curHealthData);
            data.getExtra().putLong("updateTime", System.currentTimeMillis());
            ResultDispatcher.instance.invokeCallback(callback, 200, "getBusiness4X2TempData Success", aieId);
        }
        // Caching happens whether or not a callback was given.
        this.healthCacheData.put(data.sceneType, data);
    }

    @Override
    public void getBusiness2X1TempData(String PackageName, final CombWdBean data, String sceneName, final IBusinessCallback callback) {
        JoviLog.debug(TAG, "getBusiness2X1TempData start, data:" + data.toString());
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        HealthData healthData = queryHealthData();
        Bundle layoutBundle = this.healthTemplate.get2X1LayoutBundle();
        Bundle dataBundle = this.healthTemplate.get2X1DataBundle(getTitle(aieId), data, healthData);
        Bundle totalBundle = ObrivikCardBundle.buildCardWithLayout(3, 1, layoutBundle, dataBundle, this.healthTemplate.getClickBundle(3, data.getPackageName()), null);
        if (totalBundle == null) {
            JoviLog.warn(TAG, "getBusiness2X1TempData failed, totalBundle is null!");
            ResultDispatcher.instance.invokeCallback(callback, 502, "getBusiness2X1TempData failed, totalBundle is null", aieId);
            return;
        }
        data.setBundle("TEMP_NORMAL", totalBundle);
        JoviLog.debug(TAG, "getBusiness2X1TempData success, layoutBundle:" + layoutBundle + ",dataBundle:" + dataBundle + ",totalBundle:" + totalBundle);
        if (callback != null) {
            data.getExtra().putString("healthData", this.curHealthData);
            data.getExtra().putLong("updateTime", System.currentTimeMillis());
            ResultDispatcher.instance.invokeCallback(callback, 200, "getBusiness2X1TempData Success", aieId);
        }
        this.healthCacheData.put(data.sceneType, data);
    }

    @Override
    public void getBusiness2X2TempData(String PackageName, final CombWdBean data, String sceneName, final IBusinessCallback callback) {
        JoviLog.debug(TAG, "getBusiness2X2TempData start, data:" + data.toString());
        String aieId = WdBusinessService.getAieId(data.getUniqueId());
        HealthData healthData = queryHealthData();
        Bundle layoutBundle = this.healthTemplate.get2X2LayoutBundle(healthData);
        Bundle dataBundle = this.healthTemplate.get2X2DataBundle(getTitle(aieId), data, healthData);
        Bundle clickBundle = this.healthTemplate.getClickBundle(2, data.getPackageName());
        Bundle totalBundle = ObrivikCardBundle.buildCardWithLayout(2, 1, layoutBundle, dataBundle, clickBundle, null);
        if (totalBundle == null) {
            JoviLog.warn(TAG, "getBusiness2X2TempData failed, totalBundle is null!");
            ResultDispatcher.instance.invokeCallback(callback, 502, "getBusiness2X2TempData failed, totalBundle is null", aieId);
            return;
        }
        data.setBundle("TEMP_NORMAL", totalBundle);
        JoviLog.debug(TAG, "getBusiness2X2TempData success, layoutBundle:" + layoutBundle + ",dataBundle:" + dataBundle + ",clickBundle:" + clickBundle + ",totalBundle:" + totalBundle);
        if (callback != null) {
            data.getExtra().putString("healthData", this.curHealthData);
            data.getExtra().putLong("updateTime", System.currentTimeMillis());
            ResultDispatcher.instance.invokeCallback(callback, 200, "getBusiness2X2TempData Success", aieId);
        }
        this.healthCacheData.put(data.sceneType, data);
    }

    @Override
    public boolean isEnabled() {
        return this.mIsEnable.get();
    }

    @Override
    public void enable() {
        JoviLog.debug(TAG, "enable");
        this.mIsEnable.set(true);
        registerHealthContentObserver();
    }

    @Override
    public void disable(int experimentType, CombWdBean mCombWdBean) {
        JoviLog.debug(TAG, "disable");
        unregisterHealthContentObserver();
        this.mIsEnable.set(false);
    }

    @Override
    public String getServiceId() {
        return "health";
    }

    @Override
    public void onCombWidgetResume(int sceneType, CombWdBean data) {
        JoviLog.info(TAG, "onCombWidgetResume bean:" + data + ",sceneType:" + sceneType);
        JoviLog.debug(TAG, "on health service resume, sceneType:" + sceneType);
        this.mMainHandler.removeCallbacksAndMessages(null);
        if (!this.mCurrentActive) {
            this.mMainHandler.postDelayed(this.mResumeRunnable, 2000);
        }
        queryDataChange();
        super.onCombWidgetResume(sceneType, data);
    }

    @Override
    public void onCombWidgetHide(int sceneType, CombWdBean data) {
        JoviLog.debug(TAG, "on health service hide, sceneType:" + sceneType);
        // If the widget is hidden within 2000 ms of a resume, the pending active broadcast is
        // cancelled and, since mCurrentActive is still false, nothing is sent at all.
        this.mMainHandler.removeCallbacksAndMessages(null);
        if (this.mCurrentActive) {
            this.mMainHandler.postDelayed(this.mHideRunnable, 2000);
        }
        super.onCombWidgetHide(sceneType, data);
    }

    @Override
    public void onCombWidgetDestroy(int sceneType, CombWdBean data) {
        JoviLog.info(TAG, "onCombWidgetDestroy bean:" + data + ",sceneType:" + sceneType);
        this.mMainHandler.removeCallbacksAndMessages(null);
        if (this.mCurrentActive) {
            this.mMainHandler.postDelayed(this.mHideRunnable, 2000);
        }
        super.onCombWidgetDestroy(sceneType, data);
    }

    /**
     * Returns the parsed record or null; curHealthData holds the raw JSON only when a record is
     * returned, and is reset to "" on every null path, including exceptions.
     */
    public HealthData queryHealthData() {
        JoviLog.debug(TAG, "queryHealthData start!");
        UserManager mUserManager;
        try {
            mUserManager = this.mContext.getSystemService(UserManager.class);
            // The provider is read only once the user is unlocked; a locked user yields null.
            if (mUserManager != null && mUserManager.isUserUnlocked()) {
                ContentResolver contentResolver = this.mContext.getContentResolver();
                Uri uri = Uri.parse(HEALTH_DATA);
                // The provider's call with an empty method returns flag extras; if the extras are
                // null, the flag check is skipped and the query still runs.
                Bundle extras = contentResolver.call(uri, "", null, null);
                if (extras != null) {
                    boolean privacyState = extras.getBoolean(PRIVACY_STATE);
                    boolean assistantSwitchState = extras.getBoolean(ASSISTANT_SWITCH_STATE);
                    // getBoolean defaults to false, so a missing flag counts as off; both flags
                    // must be true for any data to be read.
                    if (!(privacyState && assistantSwitchState)) {
                        this.curHealthData = "";
                        JoviLog.debug(TAG, "queryHealthData privacyState:" + privacyState + ",assistantSwitchState:" + assistantSwitchState);
                        return null;
                    }
                }
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                try {
                    if (cursor == null || cursor.getCount() <= 0) {
                        JoviLog.warn(TAG, "queryHealthData cursor is null!");
                    } else {
                        // Only the first row is read; if the column is absent, getColumnIndex
                        // returns -1, getString throws, and the catch leads to a null result.
                        cursor.moveToFirst();
                        String healthData = cursor.getString(cursor.getColumnIndex(COLUMN_SPORT_DATA));
                        // Set before parsing, but overwritten with "" below if the JSON is empty
                        // or parses to null.
                        this.curHealthData = healthData;
                        JoviLog.debug(TAG, "queryHealthData:" + healthData);
                        if (!TextUtils.isEmpty(healthData)) {
                            HealthData bean = GsonTool.fromJson(healthData, HealthData.class);
                            if (bean != null) {
                                return bean;
                            }
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                JoviLog.warn(TAG, "queryHealthData isUserlocked!");
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "queryHealthData error:" + e.getMessage());
        }
        this.curHealthData = "";
        return null;
    }

    @Override
    public void onDynamicUpdateService(int sceneType, CombWdBean data) {
        JoviLog.debug(TAG, "dynamicUpdateService bean:" + data + ",sceneType:" + sceneType);
        if (data == null) {
            JoviLog.warn(TAG, "dynamicUpdateService bean is null!");
            return;
        }
        if (isHealthService(WdBusinessService.getAieId(data.getUniqueId()))) {
            long currentTime = System.currentTimeMillis();
            BaseBundle extra = data.getExtra();
            // A missing extra leaves lastUpdateTime at 0 and lastHealthData null, so the 10 s
            // limit cannot block the request.
            long lastUpdateTime = 0;
            String lastHealthData = null;
            if (extra != null) {
                lastHealthData = extra.getString("healthData");
                lastUpdateTime = extra.getLong("updateTime", 0);
            } else {
                JoviLog.warn(TAG, "dynamicUpdateService extra is null!");
            }
            JoviLog.debug(TAG, "dynamicUpdateService curHealthData:" + this.curHealthData + ",lastHealthData:" + lastHealthData);
            // Same data as last render: refresh at most every 10 s, and only if the provider has changed
            if (TextUtils.equals(this.curHealthData, lastHealthData)) {
                JoviLog.debug(TAG, "dynamicUpdateService currentTime:" + currentTime + ",lastUpdateTime:" + lastUpdateTime);
                // Example: a render stamped at 1,000,000 ms and a request at 1,008,000 ms give
                // 8,000 <= 10,000, so the request is dropped; at 1,012,000 ms the provider is
                // queried again. Math.abs also blocks requests when the clock has moved back by up
                // to 10 s.
                if (Math.abs(currentTime - lastUpdateTime) <= 10000) {
                    JoviLog.warn(TAG, "dynamicUpdateService time is limit!");
                    return;
                } else if (queryHealthData() == null) {
                    JoviLog.warn(TAG, "dynamicUpdateService healthData is null!");
                    return;
                } else {
                    JoviLog.debug(TAG, "dynamicUpdateService curHealthData:" + this.curHealthData + ",lastHealthData:" + lastHealthData);
                    if (TextUtils.equals(this.curHealthData, lastHealthData)) {
                        JoviLog.warn(TAG, "dynamicUpdateService healthData is no Update!");
                        return;
                    }
                }
            }
            // Card size 21 renders 2x1, 22 renders 2x2, and any other value falls back to 4x2.
            int cardSize = data.getCardSize();
            if (cardSize == 21) {
                getBusiness2X1TempData("", data, "", new IBusinessCallback() {
                    @Override
                    public void businessCallback(int resultCode, String desc, String packageName) {
                        if (200 == resultCode) {
                            // Only a successful render stamps the change time and pushes the bean
                            // to onBusinessUpdate; unlike processData, there is no enabled check
                            // here.
                            data.setChangedTime(System.currentTimeMillis());
                            HealthService.this.onBusinessUpdate(sceneType, data);
                        }
                    }
                });
            } else if (cardSize == 22) {
                getBusiness2X2TempData("", data, "", new IBusinessCallback() {
                    @Override
                    public void businessCallback(int resultCode, String desc, String packageName) {
                        if (200 == resultCode) {
                            data.setChangedTime(System.currentTimeMillis());
                            HealthService.this.onBusinessUpdate(sceneType, data);
                        }
                    }
                });
            } else {
                getBusiness4X2TempData("", data, "", new IBusinessCallback() {
                    @Override
                    public void businessCallback(int resultCode, String desc, String packageName) {
                        if (200 == resultCode) {
                            data.setChangedTime(System.currentTimeMillis());
                            HealthService.this.onBusinessUpdate(sceneType, data);
                        }
                    }
                });
            }
            // The superclass is notified only for health beans, after the render has been started.
            super.onDynamicUpdateService(sceneType, data);
            return;
        }
        JoviLog.warn(TAG, "dynamicUpdateService bean is not health service!");
    }

    private boolean isHealthService(String aieId) {
        // Exactly these three ids are handled; getTitle distinguishes only "100100" among them.
        if (TextUtils.equals(aieId, "100100") || TextUtils.equals(aieId, "100101") || TextUtils.equals(aieId, "100102")) {
            return true;
        }
        return false;
    }

    private void processData(int invokeCode, int sceneType, CombWdBean combWdBean) {
        // A render can finish after disable; this check stops such late results from reaching
        // onBusinessUpdate.
        if (200 == invokeCode && isEnabled()) {
            onBusinessUpdate(sceneType, combWdBean);
        }
    }

    private void queryDataChange() {
        // Walks every cached bean, drops those their dispatcher no longer contains, and re-renders
        // the rest whose stamped JSON differs from a fresh query.
        if (isEnabled()) {
            Iterator<Map.Entry<Integer, CombWdBean>> it = this.healthCacheData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, CombWdBean> entry;
                try {
                    // Removing through it.remove keeps the loop valid, and ConcurrentHashMap
                    // iterators tolerate puts made by render calls during the walk.
                    entry = it.next();
                    final Integer sceneType = entry.getKey();
                    final CombWdBean combWdBean = entry.getValue();
                    if (combWdBean == null) {
                        JoviLog.warn(TAG, "onChange combWdBean is null!");
                    } else {
                        String lastHealthData = null;
                        // sceneType 1 is checked against the mirafen dispatcher; every other
                        // sceneType uses the launcher dispatcher.
                        String lastPackageName = sceneType.intValue() == 1 ? "com.vivo.mirafen" : "com.evmerel.launcher2";
                        boolean containsService = DispatcherFactory.Companion.getDispatcher(lastPackageName).containsBean(combWdBean);
                        if (!containsService) {
                            // The bean is no longer held by its dispatcher, so it stops being
                            // refreshed.
                            it.remove();
                            JoviLog.warn(TAG, "onBusinessUpdate containService is " + containsService + ", remove sceneType:" + sceneType);
                        } else {
                            BaseBundle extra = combWdBean.getExtra();
                            if (extra != null) {
                                lastHealthData = extra.getString("healthData");
                            }
                            // The provider is queried again for each bean; a null result returns
                            // from the whole method, so remaining beans are skipped on this pass.
                            if (queryHealthData() == null) {
                                JoviLog.warn(TAG, "onChange healthData is null!");
                                return;
                            }
                            JoviLog.debug(TAG, "onChange curHealthData:" + this.curHealthData + ",lastHealthData:" + lastHealthData);
                            // An equal stamp means this bean already shows the current JSON.
                            if (TextUtils.equals(this.curHealthData, lastHealthData)) {
                                JoviLog.warn(TAG, "onChange healthData is no Update!");
                            } else {
                                // Same size dispatch as onDynamicUpdateService, but results go
                                // through processData so a disabled service pushes nothing.
                                int cardSize = combWdBean.getCardSize();
                                if (cardSize == 21) {
                                    getBusiness2X1TempData("", combWdBean, "", new IBusinessCallback() {
                                        @Override
                                        public void businessCallback(int resultCode, String desc, String packageName) {
                                            HealthService.this.processData(resultCode, sceneType.intValue(), combWdBean);
                                        }
                                    });
                                } else if (cardSize == 22) {
                                    getBusiness2X2TempData("", combWdBean, "", new IBusinessCallback() {
                                        @Override
                                        public void businessCallback(int resultCode, String desc, String packageName) {
                                            HealthService.this.processData(resultCode, sceneType.intValue(), combWdBean);
                                        }
                                    });
                                } else {
                                    getBusiness4X2TempData("", combWdBean, "", new IBusinessCallback() {
                                        @Override
                                        public void businessCallback(int resultCode, String desc, String packageName) {
                                            HealthService.this.processData(resultCode, sceneType.intValue(), combWdBean);
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure on one entry is logged and the loop continues with the next.
                    JoviLog.error(TAG, "onChange error:" + e.getMessage());
                }
            }
        }
    }

    private void registerHealthContentObserver() {
        if (!this.isRegisterFlag) {
            this.isRegisterFlag = true;
            Uri uri = Uri.parse(HEALTH_DATA);
            // notifyForDescendants is false, so changes reported on URIs below this one do not
            // reach the observer.
            this.mContext.getContentResolver().registerContentObserver(uri, false, this.mContentObserver);
            JoviLog.debug(TAG, "registerHealthContentObserver success! ");
        }
    }

    private void sendStateChangeToHealth(Context context, boolean isActive) {
        // Updated before sending, so the stored state reflects the requested state even when the
        // broadcast throws.
        this.mCurrentActive = isActive;
        try {
            // The broadcast carries the active state and a fixed widget name; a send failure is
            // logged, not rethrown.
            Intent intent = new Intent(HEALTH_WIDGET_STATE);
            intent.putExtra("isActive", isActive);
            intent.putExtra("widgetName", "com.vivo.suggestion");
            JoviLog.debug(TAG, "send is active :" + isActive);
            context.sendBroadcast(intent);
        } catch (Exception ex) {
            JoviLog.errorWithThrowable(TAG, "send broadcast err:", ex);
        }
    }

    private void unregisterHealthContentObserver() {
        // Does nothing unless registered, so disable without an earlier enable leaves the resolver
        // untouched.
        if (this.isRegisterFlag) {
            this.isRegisterFlag = false;
            this.mContext.getContentResolver().unregisterContentObserver(this.mContentObserver);
            JoviLog.debug(TAG, "unregisterHealthContentObserver success! ");
        }
    }
}
