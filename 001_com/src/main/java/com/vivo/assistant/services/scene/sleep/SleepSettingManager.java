/*
 * Holds the sleep feature's settings and builds the tip text and fast-app shortcuts shown around
 * sleep and wake-up. A lazily created singleton reads permission, master switch,
 * duration-notification switch and warning settings once at construction; setters then update
 * fields and call each registered SleepSettingListener under the instance lock. Tip and jump-list
 * methods first search the server entities from SleepTipsManager for a matching prompt, falling
 * back to local string resources and four cached built-in jump beans. Jump methods start a fast
 * app, a web page or SleepMainActivity from the application context.
 */
package com.vivo.assistant.services.scene.sleep;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.vivo.assistant.R;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.sleep.bean.SleepFastAppEntity;
import com.vivo.assistant.services.scene.sleep.bean.SleepFastAppJumpBean;
import com.vivo.assistant.services.scene.sleep.bean.SleepOptionsBean;
import com.vivo.assistant.services.scene.sleep.bean.SleepTipsEntity;
import com.vivo.assistant.services.scene.sleep.bean.SleepTipsEntity.PromptBean;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.util.FastAppUtils;
import com.vivo.assistant.util.PreferenceUtils;
import app.log3.TimeUtils;
import com.vivo.analytics.util.JsonUtil;
import com.vivo.analytics.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class SleepSettingManager {
    private static final String FAST_PACKAGE_NAME = "com.heartide.xmzdhsleep";
    private static final int HOUR_6 = 6;
    private static final int HOUR_7 = 7;
    private static final int HOUR_9 = 9;
    public static final String KEY_SUB_PERMISSION_SECURE = "setup_wizard_jovi_sub_permissions";
    public static final int PERMISSION_NONE = 0;
    public static final int PERMISSION_SLEEP = 1;
    private static final int TYPE_SLEEP_JUMP_IMPROVE = 2;
    private static final int TYPE_SLEEP_JUMP_MINDFULNESS = 0;
    private static final int TYPE_SLEEP_JUMP_REFRESHING = 1;
    private static final int TYPE_SLEEP_JUMP_RELAX_BEFORE_SLEEP = 3;
    public static final int TYPE_SLEEP_TIPS_AFTER_30MIN_HAS_ALARM = 1;
    public static final int TYPE_SLEEP_TIPS_AFTER_30MIN_NO_ALARM = 2;
    public static final int TYPE_SLEEP_TIPS_BEFORE_60MIN = 0;
    public static final int TYPE_SLEEP_TIPS_NONE = 3;
    public static final int TYPE_SLEEP_WARING_CLOSE = 0;
    public static final int TYPE_SLEEP_WARING_CUSTOMIZE = 2;
    public static final int TYPE_SLEEP_WARING_SCHEDULE = 1;
    public static final String URL_PRIVACY_POLICY = "https://www.phone-maker.example/about/privacy-policy";
    private static SleepSettingManager mInstance = null;
    private static final int mTypeLength = 4;
    private static final String TAG = SleepSettingManager.class.getSimpleName();
    private ArrayList<SleepSettingListener> mSleepSettingListeners = new ArrayList<>();
    private PermissionChangeListener mPermissionChangeListener = null;
    private boolean isPermission = false;
    private long mSleepWarningCustomize = 0;
    private String mUserId = "";
    /**
     * Lazy cache of the built-in jump beans, indexed by the TYPE_SLEEP_JUMP_* values; the three
     * arrays below use the same index, so entry i of each describes one option.
     */
    private SleepFastAppJumpBean[] mFastAppJumps = new SleepFastAppJumpBean[4];
    private String[] mFastAppJumpUrl = {"hap://app/com.heartide.xmzdhsleep/Vivo?sid=2", "hap://app/com.heartide.xmzdhsleep/Vivo?sid=1", "hap://app/com.heartide.xmzdhsleep/Vivo?sid=13", "hap://app/com.heartide.xmzdhsleep/Vivo?sid=14"};
    private int[] mFastAppJumpStringIds = {R.string.sleep_fast_app_jump_mindfulness, R.string.sleep_fast_app_jump_refreshing, R.string.sleep_fast_app_jump_improve, R.string.sleep_fast_app_jump_relax_before_sleep};
    private int[] mFastAppJumpDrawableIds = {R.drawable.sleep_main_mxzn, R.drawable.sleep_main_zftx, R.drawable.sleep_main_smgs, R.drawable.sleep_main_jyfs};
    private Context mContext = VivoAssistantApplication.getInstance().getApplicationContext();
    private boolean isSwitch;
    private boolean mSleepDurationNotificationSwitch;
    private int mSleepWarningType;
    private SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);

    public static SleepSettingManager getInstance() {
        if (mInstance == null) {
            synchronized (SleepSettingManager.class) {
                if (mInstance == null) {
                    mInstance = new SleepSettingManager();
                }
            }
        }
        return mInstance;
    }

    private SleepSettingManager() {
        // Permission counts as granted for any stored value at or above PERMISSION_SLEEP; the
        // master switch then defaults to that result when no sleep_switch value was saved, and the
        // duration notification defaults to on.
        this.isPermission = this.mSharedPreferences.getInt(KEY_SUB_PERMISSION_SECURE, 0) >= PERMISSION_SLEEP;
        this.isSwitch = this.mSharedPreferences.getBoolean("sleep_switch", this.isPermission);
        this.mSleepDurationNotificationSwitch = this.mSharedPreferences.getBoolean("sleep_duration_notification", true);
        this.mSleepWarningCustomize = PreferenceUtils.getSleepWarningCustomizeTime();
        this.mSleepWarningType = PreferenceUtils.getSleepWarningType();
    }

    public boolean isPermission() {
        return this.isPermission;
    }

    /**
     * Order matters: the preference is committed first, then setSwitch(true) notifies setting
     * listeners while isPermission still holds its old value, and only afterwards is the flag set
     * and the permission listener told.
     */
    public void setPermission() {
        LogUtil.d(TAG, "isPermission:" + this.isPermission);
        this.mSharedPreferences.edit().putInt(KEY_SUB_PERMISSION_SECURE, PERMISSION_SLEEP).commit();
        Settings.Global.putInt(this.mContext.getContentResolver(), KEY_SUB_PERMISSION_SECURE, 0);
        setSwitch(true);
        this.isPermission = true;
        if (this.mPermissionChangeListener != null) {
            LogUtil.d(TAG, "permission change listener");
            this.mPermissionChangeListener.onPermissionChange(this.isPermission);
        }
    }

    /**
     * There is a single listener slot; setting a new one replaces the previous one.
     */
    public void setPermissionChangeListener(PermissionChangeListener listener) {
        this.mPermissionChangeListener = listener;
    }

    /**
     * The list holds each listener once and null is ignored. Callbacks run on the caller's thread
     * while this monitor is held and the list is iterated directly, so a listener must not add or
     * remove listeners from inside a callback.
     */
    public synchronized void addSleepSettingListener(SleepSettingListener listener) {
        if (listener == null) {
            return;
        }
        if (!this.mSleepSettingListeners.contains(listener)) {
            this.mSleepSettingListeners.add(listener);
        }
    }

    public synchronized void removeSleepSettingListener(SleepSettingListener listener) {
        if (listener == null) {
            return;
        }
        if (this.mSleepSettingListeners.contains(listener)) {
            this.mSleepSettingListeners.remove(listener);
        }
    }

    public boolean isSwitch() {
        return this.isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        // The field is written before the lock is taken, so readers of isSwitch can see the new
        // value before listeners are told.
        this.isSwitch = isSwitch;
        synchronized (this) {
            Iterator<SleepSettingListener> it = this.mSleepSettingListeners.iterator();
            while (it.hasNext()) {
                it.next().onSwitchChange(isSwitch);
            }
        }
    }

    public int getSleepWarningType() {
        return this.mSleepWarningType;
    }

    public long getSleepWarningCustomizeTime() {
        LogUtil.d(TAG, "get warningType" + this.mSleepWarningType + "==" + this.mSleepWarningCustomize);
        return this.mSleepWarningCustomize;
    }

    public void setSleepWarningType(int warningType) {
        this.mSleepWarningType = warningType;
        // Only the customize type reloads the stored custom time; for other types listeners
        // receive whatever custom time was last loaded.
        if (this.mSleepWarningType == TYPE_SLEEP_WARING_CUSTOMIZE) {
            this.mSleepWarningCustomize = PreferenceUtils.getSleepWarningCustomizeTime();
        }
        LogUtil.d(TAG, "set warningType" + this.mSleepWarningType + "==" + this.mSleepWarningCustomize);
        synchronized (this) {
            Iterator<SleepSettingListener> it = this.mSleepSettingListeners.iterator();
            while (it.hasNext()) {
                it.next().onWarningTypeChannge(warningType, this.mSleepWarningCustomize);
            }
        }
    }

    public boolean isSleepDurationNotificationSwitch() {
        LogUtil.d(TAG, "get sleep duration switch:" + this.mSleepDurationNotificationSwitch);
        return this.mSleepDurationNotificationSwitch;
    }

    public void setSleepDurationNotificationSwitch(boolean sleepDurationNotificationSwitch) {
        LogUtil.d(TAG, "set sleep duration switch:" + sleepDurationNotificationSwitch);
        this.mSleepDurationNotificationSwitch = sleepDurationNotificationSwitch;
        synchronized (this) {
            Iterator<SleepSettingListener> it = this.mSleepSettingListeners.iterator();
            while (it.hasNext()) {
                it.next().onSleepDurationNotificationSwitchChange(sleepDurationNotificationSwitch);
            }
        }
    }

    public String getWakeUpTipString(long duration) {
        // duration is in minutes, since dividing by 60 yields hours; 390 minutes gives 6.5.
        float hours = ((float) duration) / 60.0f;
        SleepTipsEntity sleepTipsEntity = SleepTipsManager.getInstance().getWakeUpTipsBean();
        if (sleepTipsEntity != null) {
            // The first server prompt whose timeReached is strictly below the hours wins, so list
            // order decides between overlapping thresholds; for 6.5 hours and prompts at 8 then 6,
            // the 6 prompt is returned.
            Iterator<PromptBean> it = sleepTipsEntity.getPrompt().iterator();
            while (it.hasNext()) {
                PromptBean bean = it.next();
                if (hours > ((float) bean.getTimeReached())) {
                    return bean.getValue();
                }
            }
        }
        // Local fallback bands are under 6, 6 up to 7, over 9, and 7 through 9 inclusive; 6.5
        // hours gives the 6-to-7 text.
        if (hours < ((float) HOUR_6)) {
            return this.mContext.getString(R.string.sleep_wake_tips_less_6hour);
        }
        if (hours >= ((float) HOUR_6) && hours < ((float) HOUR_7)) {
            return this.mContext.getString(R.string.sleep_wake_tips_less_7hour_more_6hour);
        }
        // By here hours is at least 7, so this test only catches values above 9; exactly 9 falls
        // through to the 7-to-9 text.
        if (hours < ((float) HOUR_7) || hours > ((float) HOUR_9)) {
            return this.mContext.getString(R.string.sleep_wake_tips_more_9hour);
        }
        return this.mContext.getString(R.string.sleep_wake_tips_less_9hour_more_7hour);
    }

    public String getSleepNotifyStrings(int subType) {
        String tip = getSleepTipString(subType);
        switch (subType) {
            case TYPE_SLEEP_TIPS_AFTER_30MIN_HAS_ALARM:
                // The alert time is -1 when no alarm falls in hours 5 through 10, and it may also
                // lie in the past, so a negative remaining time switches to the no-alarm tip.
                long nextAlertTime = getNextAlertTimeBetween5And11();
                if (nextAlertTime - System.currentTimeMillis() < 0) {
                    return getSleepTipString(TYPE_SLEEP_TIPS_AFTER_30MIN_NO_ALARM);
                }
                // Remaining milliseconds become hours with one decimal, which fills the tip's
                // format placeholder; an alarm 27,000,000 ms away gives 7.5.
                return String.format(tip, String.format("%.1f", Float.valueOf(((float) (nextAlertTime - System.currentTimeMillis())) / 3600000.0f)));
            default:
                return tip;
        }
    }

    /**
     * Server prompts are matched by exact subType before local resources; an unknown subtype with
     * no server match gives an empty string.
     */
    private String getSleepTipString(int subType) {
        SleepTipsEntity sleepTipsEntity = SleepTipsManager.getInstance().getSleepTipsBean();
        if (sleepTipsEntity != null) {
            Iterator<PromptBean> it = sleepTipsEntity.getPrompt().iterator();
            while (it.hasNext()) {
                PromptBean bean = it.next();
                if (subType == bean.getSubType()) {
                    return bean.getValue();
                }
            }
        }
        switch (subType) {
            case TYPE_SLEEP_TIPS_BEFORE_60MIN:
                return this.mContext.getString(R.string.sleep_sleep_tips_before_60min);
            case TYPE_SLEEP_TIPS_AFTER_30MIN_HAS_ALARM:
                return this.mContext.getString(R.string.sleep_sleep_tips_after_30min_has_alarm);
            case TYPE_SLEEP_TIPS_AFTER_30MIN_NO_ALARM:
                return this.mContext.getString(R.string.sleep_sleep_tips_after_30min_no_alarm);
            default:
                return "";
        }
    }

    public String getSleepTipString(int subType, long time) {
        String tip = getSleepTipString(subType);
        switch (subType) {
            case TYPE_SLEEP_TIPS_BEFORE_60MIN:
                // A time of zero or less means none was given, so one hour from now is used; the
                // time is formatted as HH:mm into the tip.
                if (time <= 0) {
                    time = System.currentTimeMillis() + 3600000;
                }
                return String.format(tip, new Object[]{TimeUtils.formatTime(time, "HH:mm")});
            default:
                return tip;
        }
    }

    /**
     * Returns null when the hybrid platform is not installed, which callers must handle. Without a
     * server entity the four built-in options come in the order mindfulness, relax before sleep,
     * refreshing, improve.
     */
    ArrayList<SleepFastAppJumpBean> getAllFastSleepOption() {
        if (!FastAppUtils.isHybridPlatformInstalled(this.mContext)) {
            return null;
        }
        SleepFastAppEntity fastAppEntity = SleepTipsManager.getInstance().getFastAppEntityBean();
        ArrayList<SleepFastAppJumpBean> jumps = new ArrayList<>();
        if (fastAppEntity == null) {
            jumps.add(createFastAppJumpOption(0));
            jumps.add(createFastAppJumpOption(TYPE_SLEEP_JUMP_RELAX_BEFORE_SLEEP));
            jumps.add(createFastAppJumpOption(1));
            jumps.add(createFastAppJumpOption(2));
        } else {
            Iterator<SleepOptionsBean> it = fastAppEntity.getPrompt().iterator();
            while (it.hasNext()) {
                // Server options bring no drawable of their own, so icons cycle through the four
                // local drawables by position; the fifth option reuses the first icon.
                jumps.add(SleepFastAppJumpBean.create(this.mFastAppJumpDrawableIds[jumps.size() % this.mFastAppJumpDrawableIds.length], it.next()));
            }
        }
        return jumps;
    }

    /**
     * Beans are built once per type and reused across calls, so every list holding a built-in
     * option shares the same instance.
     */
    private SleepFastAppJumpBean createFastAppJumpOption(int type) {
        if (type > mTypeLength) {
            return null;
        }
        if (this.mFastAppJumps[type] == null) {
            this.mFastAppJumps[type] = SleepFastAppJumpBean.create(this.mFastAppJumpDrawableIds[type], this.mFastAppJumpUrl[type], FAST_PACKAGE_NAME, this.mContext.getString(this.mFastAppJumpStringIds[type]));
        }
        return this.mFastAppJumps[type];
    }

    public ArrayList<SleepFastAppJumpBean> getWakeUpJumpFastApp(SleepData sleepData) {
        if (!FastAppUtils.isHybridPlatformInstalled(this.mContext)) {
            return null;
        }
        // Null sleep data counts as zero hours, which only matches prompts with a negative
        // threshold, so otherwise the local pair refreshing, mindfulness is returned.
        float hours = 0.0f;
        if (sleepData != null) {
            hours = ((float) sleepData.getDuration()) / 60.0f;
        }
        ArrayList<SleepFastAppJumpBean> jumps = new ArrayList<>();
        SleepTipsEntity sleepTipsEntity = SleepTipsManager.getInstance().getWakeUpTipsBean();
        if (sleepTipsEntity != null) {
            Iterator<PromptBean> it = sleepTipsEntity.getPrompt().iterator();
            while (it.hasNext()) {
                PromptBean bean = it.next();
                // The first prompt with a threshold below the hours supplies all its options, even
                // an empty list, and the search stops there.
                if (hours > ((float) bean.getTimeReached())) {
                    Iterator<SleepOptionsBean> optionIterator = bean.getOptions().iterator();
                    while (optionIterator.hasNext()) {
                        jumps.add(SleepFastAppJumpBean.create(optionIterator.next()));
                    }
                    LogUtil.d(TAG, "wakeupjumpfastapp server");
                    return jumps;
                }
            }
        }
        LogUtil.d(TAG, "wakeupjumpfastapp local");
        jumps.clear();
        jumps.add(createFastAppJumpOption(1));
        jumps.add(createFastAppJumpOption(0));
        return jumps;
    }

    public ArrayList<SleepFastAppJumpBean> getSleepJumpFastApp(int subType) {
        if (!FastAppUtils.isHybridPlatformInstalled(this.mContext)) {
            return null;
        }
        // -1 is treated as TYPE_SLEEP_TIPS_NONE before the server prompts are searched.
        if (subType == -1) {
            subType = 3;
        }
        ArrayList<SleepFastAppJumpBean> jumps = new ArrayList<>();
        SleepTipsEntity entity = SleepTipsManager.getInstance().getSleepTipsBean();
        if (entity != null) {
            Iterator<PromptBean> it = entity.getPrompt().iterator();
            while (it.hasNext()) {
                PromptBean bean = it.next();
                if (subType == bean.getSubType()) {
                    Iterator<SleepOptionsBean> optionIterator = bean.getOptions().iterator();
                    while (optionIterator.hasNext()) {
                        jumps.add(SleepFastAppJumpBean.create(optionIterator.next()));
                    }
                    return jumps;
                }
            }
        }
        // Fallback when there is no entity or no prompt matches: improve, then relax before sleep.
        jumps.clear();
        jumps.add(createFastAppJumpOption(2));
        jumps.add(createFastAppJumpOption(TYPE_SLEEP_JUMP_RELAX_BEFORE_SLEEP));
        return jumps;
    }

    public long getNextAlertTimeBetween5And11() {
        long time = -1;
        // alert_time is read as epoch milliseconds, since it is compared with currentTimeMillis,
        // and is 0 when unset.
        long nextAlertTime = Settings.System.getLong(this.mContext.getContentResolver(), "alert_time", 0);
        LogUtil.d(TAG, TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + "==> alert_time" + TimeUtils.formatTime(nextAlertTime, "yyyy-MM-dd HH:mm"));
        // Only an upper bound is checked: an alarm within the next 24 hours, or one already past,
        // goes on to the hour test, which keeps formatted hours 5 through 10.
        if (nextAlertTime - System.currentTimeMillis() < 86400000) {
            int hour = Integer.parseInt(TimeUtils.formatTime(nextAlertTime, "HH"));
            if (hour > 4 && hour < 11) {
                time = nextAlertTime;
            }
        }
        return time;
    }

    public void jump2FastApp(SleepFastAppJumpBean bean) {
        LogUtil.d(TAG, JsonUtil.toJson(bean));
        String packageName = "com.heartide.xmzdhsleep";
        // The bean's own package wins when present; the fixed package name is the fallback.
        if (!TextUtils.isEmpty(bean.getPackageName())) {
            packageName = bean.getPackageName();
        }
        // getUserId fills the id when empty, so the user id parameter is always appended; it
        // starts with & because the built-in URLs already carry a query string.
        FastAppUtils.openFastApp(this.mContext, packageName, bean.getUrl() + (TextUtils.isEmpty(getUserId()) ? "" : "&userid=" + getUserId()));
    }

    public void jump2VivoPermissionUrl() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.phone-maker.example/about/privacy-policy"));
            intent.addFlags(268435456);
            this.mContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void jump2SleepMainActivity(boolean isFromMiraFen) {
        // A fresh fast-app data request is started before the page opens. The src extra is "mp"
        // unless the launch comes from MiraFen.
        SleepTipsManager.getInstance().requestFastAppData();
        Intent intent = new Intent(this.mContext, SleepMainActivity.class);
        intent.putExtra("src", isFromMiraFen ? MiraFenManager.getInstance().getJumpSource() : "mp");
        intent.addFlags(268435456);
        this.mContext.startActivity(intent);
    }

    public String getUserId() {
        // The id is a random UUID held only in memory, so it stays the same for the life of this
        // singleton and changes once the process starts anew.
        if (TextUtils.isEmpty(this.mUserId)) {
            this.mUserId = UUID.randomUUID().toString();
        }
        LogUtil.d(TAG, "user random:" + this.mUserId);
        return this.mUserId;
    }

    /**
     * Called from setPermission after permission is granted; the only value passed there is true.
     */
    public interface PermissionChangeListener {
        void onPermissionChange(boolean hasPermission);
    }

    /**
     * Each method is called once per matching setter call, with the new value, while the manager's
     * lock is held.
     */
    public interface SleepSettingListener {
        void onSleepDurationNotificationSwitchChange(boolean isOn);

        void onSwitchChange(boolean isSwitch);

        void onWarningTypeChannge(int warningType, long customizeTime);
    }
}
