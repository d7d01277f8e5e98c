/*
 * Runs background update checks triggered by network broadcasts. init stores the network policy
 * and SDK version, loads the app version and the update-time config, creates the shared executor
 * and UpdateContextImpl once, and registers a Checker receiver for connectivity and Wi-Fi
 * broadcasts. A broadcast schedules doCheck, after a random delay under one minute, only if it
 * passes five gates: the enabled flag, the skip of the first delivery, a 10-second debounce, the
 * context's update-time check and the running flag. doCheck then calls UpdateCenter.update when
 * the current network matches the policy. Listener registration goes through the checker and is
 * dropped before init. The immediate checks bypass the receiver with a fresh context, and stop
 * unregisters the receiver.
 */
package com.calrorix.android.common.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.http.HttpTaskManager;
import com.calrorix.android.common.update.impl.UpdateContextImpl;
import com.calrorix.android.common.update.interf.OnDownloadApkListener;
import com.calrorix.android.common.update.interf.OnDownloadItemListener;
import com.calrorix.android.common.update.interf.OnDownloadListListener;
import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.common.update.safety.UpdateSafeExecutor;
import com.calrorix.android.common.update.util.FileHelper;
import com.calrorix.android.common.update.util.SysInfoUtil;
import com.calrorix.android.contacts.common.DataBus;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 升级模块入口：
 * 1. 初始化升级模块，指定允许检查的网络类型
 * 2. 网络变化时延迟检查更新
 * 3. 手动触发版本检测(同步或异步)
 * 4. 添加下载完毕监听器
 */
public class Updater {
    /******************************************************************************************
     * 常量定义
     *******************************************************************************************/
    private static final String TAG = "Updater";

    /**
     * Executor name, used both by init and by an immediate check that creates the executor first.
     */
    private static final String UPDATE_MODULE_NAME = "UpdateModule";
    /**
     * init reads the update-time config from a file with this name in the app's files directory.
     */
    public static final String FILE_UPDATE_TIME_CFG = "update_time.cfg";

    /**
     * 任何网络均可检查
     */
    public static final int ALLOW_ALL_NETWORK = 0;
    /**
     * 仅Wifi网络检查
     */
    public static final int ALLOW_WIFI_ONLY = 1;
    /**
     * 仅手机上网检查
     */
    public static final int ALLOW_MOBILE_ONLY = 2;

    private static final String android_net_wifi_STATE_CHANGE = "android.net.wifi.STATE_CHANGE";
    private static final String android_net_wifi_WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
    /**
     * Minimum gap in milliseconds between consecutive broadcasts for the later one to go on.
     */
    private static final long CHECK_SPAN = 10 * 1000;

    /******************************************************************************************
     * 字段定义
     *******************************************************************************************/
    private static Context context;
    /**
     * doCheck reads this when the delayed task runs, so a later init changes the policy for checks
     * not yet run.
     */
    private static int sNetworkType = ALLOW_ALL_NETWORK;
    /**
     * Changed by enable. When false, the receiver ignores every broadcast, but the immediate
     * checks still run.
     */
    private static boolean sEnabled = true;
    private static UpdateContextImpl updateContext;
    private static Checker checker;
    private static IntentFilter filter;
    /**
     * Time of the most recent broadcast that reached the debounce, whether or not it passed.
     */
    private static long lastCheckTime = 0;
    /**
     * True while no delayed check is pending or running. It is set false after scheduling and back
     * to true in the task's finally block.
     */
    private static AtomicBoolean isSafeExecutorTerminated;
    private static UpdateSafeExecutor safeExecutor;

    /******************************************************************************************
     * 构造方法
     *******************************************************************************************/
    private Updater() {

    }

    /******************************************************************************************
     * 内部类
     *******************************************************************************************/
    public static class Checker extends BroadcastReceiver {
        private int receiveTimes = 0;

        private Checker() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A disabled updater returns before the delivery is counted, so the first-delivery
            // skip still applies to the first broadcast after re-enabling.
            if (!Updater.sEnabled) {
                return;
            }

            // The post-increment compares the old count, so only the first delivery (count 0)
            // returns here and every later one goes on.
            if (receiveTimes++ <= 0) {
                // 注册后立即触发的上广播不算
                return;
            }

            // 如果升级未超过最小间隔需要
            if (!isAvailableTimeSpan()) {
                return;
            }

            // 判断升级时间
            if (!updateContext.checkUpdateTime()) {
                // A false answer from the shared context's update-time check ends handling here,
                // after the debounce has already advanced lastCheckTime.
                return;
            }

            // The flag is false from scheduling until doCheck finishes. While it is false,
            // further broadcasts schedule nothing.
            if (isSafeExecutorTerminated != null && !isSafeExecutorTerminated.get()) {
                // 线程正在执行
                Log.i(TAG, "updater has thread is running");
                return;
            }
            try {
                // 连接网络以后随机延迟1分钟以内检查更新
                int timeMillisInut = new Random().nextInt(60 * 1000);
                // timeMillisInut comes from nextInt(60000), so it lies in 0 to 59999 ms.
                Log.i(TAG, "updater will start after " + timeMillisInut + " million seconds");

                // 定时执行任务，1分钟以内
                safeExecutor.asyncExecuteDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            doCheck();
                        } catch (Exception e) {
                            Log.e(TAG, "do check error", e);
                        } finally {
                            // finally restores the flag even when doCheck throws, so one failed
                            // check does not block later scheduling.
                            if (isSafeExecutorTerminated != null) {
                                isSafeExecutorTerminated.set(true);
                            }
                        }
                    }
                }, timeMillisInut);

                // The flag is cleared only once scheduling returned; if asyncExecuteDelayed
                // throws, the flag stays true and the next broadcast may try again.
                if (isSafeExecutorTerminated != null) {
                    isSafeExecutorTerminated.set(false);
                }
            } catch (Exception e) {
                Log.e(TAG, "thread pool exception", e);
            }
        }

        /**
         * lastCheckTime advances on every call, so gaps are measured from the previous broadcast,
         * not the last accepted one. With broadcasts at 0 s, 6 s and 12 s, the first passes but
         * the ones at 6 s and 12 s are rejected, because each gap is 6 s.
         */
        private boolean isAvailableTimeSpan() {
            long curTime = System.currentTimeMillis();
            if ((curTime - lastCheckTime) >= CHECK_SPAN) {
                // 间隔超过10秒
                lastCheckTime = curTime;
                return true;
            } else {
                // 小于间隔时间
                lastCheckTime = curTime;
                return false;
            }
        }

        /**
         * Re-initialises the shared context on every run, then reads Wi-Fi state once and applies
         * sNetworkType. ALLOW_ALL_NETWORK always updates, ALLOW_WIFI_ONLY updates only on Wi-Fi,
         * ALLOW_MOBILE_ONLY updates whenever isWifiConnected reports false, and any other value
         * does nothing.
         */
        private void doCheck() {
            // 初始化context
            updateContext.init();

            // 根据网络类型分情况执行升级
            boolean isWifiConnected = SysInfoUtil.isWifiConnected(context);
            switch (sNetworkType) {
                case ALLOW_ALL_NETWORK: {
                    // 任何网络均可执行升级操作
                    UpdateCenter.update(updateContext);
                    break;
                }
                case ALLOW_WIFI_ONLY: {
                    if (isWifiConnected) {
                        // 仅Wifi网络可执行升级操作
                        UpdateCenter.update(updateContext);
                    }
                    break;
                }
                case ALLOW_MOBILE_ONLY: {
                    if (!isWifiConnected) {
                        // 仅手机上网可执行升级操作
                        UpdateCenter.update(updateContext);
                    }
                    break;
                }
                default:
                    break;
            }

        }

        /**
         * 增加升级完毕监听器
         *
         * @param listener
         */
        public void putDownloadApkListener(OnDownloadApkListener listener) {
            if (updateContext == null) {
                Log.e(TAG, "updateContext is null");
                return;
            }
            updateContext.setDownloadApkListener(listener);
        }

        /**
         * 增加下载完毕监听器
         *
         * @param listener
         */
        public void putDownloadItemListener(OnDownloadItemListener listener) {
            if (updateContext == null) {
                Log.e(TAG, "updateContext is null");
                return;
            }
            updateContext.addDownloadItemListener(listener);
        }

        /**
         * 增加下载完毕监听器
         *
         * @param listener
         */
        public void putDownloadListListener(List<String> keys,
                                            OnDownloadListListener listener) {
            if (updateContext == null) {
                Log.e(TAG, "updateContext is null");
                return;
            }
            updateContext.addDownloadListListener(keys, listener);
        }
    }

    /******************************************************************************************
     * Public 方法
     *******************************************************************************************/
    /**
     * 初始化APP升级模块
     *
     * @param context 上下文对象
     */
    public static void init(Context context, String sdkVersion) {
        // 任何网络均可检查
        init(context, ALLOW_ALL_NETWORK, sdkVersion);
    }

    /**
     * 初始化APP升级模块
     *
     * @param context     上下文对象
     * @param networkType 指定网络检查，取值:0,1,2 {@link Updater#ALLOW_ALL_NETWORK}, {@link Updater#ALLOW_WIFI_ONLY}, {@link Updater#ALLOW_MOBILE_ONLY}
     */
    public static void init(Context context, int networkType, String sdkVersion) {
        // Policy and SDK version are applied on every call, but the running flag, executor,
        // context and receiver are created only when missing. Later calls keep the first Context's
        // objects, and after stop a call registers a fresh Checker whose first broadcast is
        // skipped again.
        Updater.sNetworkType = networkType;
        UpdateConfig.sdk_version = sdkVersion;
        Log.i(TAG, "Update start init~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

        // 读取App版本号
        DataBus.APP_VERSION = FileHelper.getAppVersion(context);

        Context cxt = context.getApplicationContext();
        // HttpTaskManager gets the application context when one exists and falls back to the given
        // context.
        HttpTaskManager.Extend.init(cxt == null ? context : cxt);

        // 读取升级时间
        String timeCfgFile = context.getFilesDir() + File.separator + FILE_UPDATE_TIME_CFG;
        // The config path is the app files directory joined with FILE_UPDATE_TIME_CFG.
        FileHelper.readUpdateTimeConfig(timeCfgFile);

        if (isSafeExecutorTerminated == null) {
            // Starts true, meaning nothing is pending, so the first qualifying broadcast can
            // schedule a check.
            isSafeExecutorTerminated = new AtomicBoolean(true);
        }

        if (safeExecutor == null) {
            safeExecutor = new UpdateSafeExecutor(UPDATE_MODULE_NAME);
        }

        if (updateContext == null) {
            updateContext = new UpdateContextImpl(context, false);
        }

        if (checker == null) {
            checker = new Checker();
            filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction(android_net_wifi_WIFI_STATE_CHANGED);
            filter.addAction(android_net_wifi_STATE_CHANGE);
            // stop unregisters from this stored context, and doCheck and syncCheckImmediately use
            // it, so it must be the same one passed to registerReceiver.
            Updater.context = context;
            Updater.context.registerReceiver(checker, filter);
        }
    }

    public static void enable(boolean enable) {
        // Only gates broadcast handling.
        sEnabled = enable;
    }

    /**
     * 添加下载完毕监听器
     *
     * @param listener 监听器
     */
    public static void addDownloadApkListener(OnDownloadApkListener listener) {
        // checker is null before init and after stop, so listeners added then are dropped
        // silently. Listeners already handed to updateContext stay, because stop keeps that
        // context.
        if (checker == null) {
            // 没注册升级模块
            return;
        }

        checker.putDownloadApkListener(listener);
    }

    /**
     * 添加下载完毕监听器
     *
     * @param listener 监听器
     */
    public static void addDownloadItemListener(OnDownloadItemListener listener) {
        if (checker == null) {
            // 没注册升级模块
            return;
        }

        checker.putDownloadItemListener(listener);
    }


    /**
     * 添加下载完毕监听器
     *
     * @param listener 监听器
     */
    public static void addDownloadListListener(List<String> keys,
                                               OnDownloadListListener listener) {
        if (checker == null) {
            // 没注册升级模块
            return;
        }

        checker.putDownloadListListener(keys, listener);
    }

    /**
     * 立刻在后台线程中执行最新版本检测。
     */
    public static void asyncCheckImmediately(final String sdk_version) {
        // The executor is created lazily, so an immediate check can be queued without init.
        if (safeExecutor == null) {
            safeExecutor = new UpdateSafeExecutor(UPDATE_MODULE_NAME);
        }
        try {
            safeExecutor.asyncExecute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Errors from the check are logged here, so they do not escape the
                        // executor task.
                        syncCheckImmediately(sdk_version);
                    } catch (Exception e) {
                        Log.e(TAG, "asyncCheckImmediately exception", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "thread pool exception", e);
        }
    }

    /**
     * 同上。
     * 需要调用方另建线程！
     */
    public static void syncCheckImmediately(String sdk_version) {
        // Runs on the calling thread and overwrites the shared sdk_version, which
        // UpdateSysQuality.appVersion prefers. It builds a new UpdateContextImpl flagged true
        // instead of using the receiver's shared one.
        try {
            // 设置sdk_version版本
            UpdateConfig.sdk_version = sdk_version;
            // 直接触发升级操作
            UpdateContext updateContext = new UpdateContextImpl(context, true);
            updateContext.init();
            UpdateCenter.update(updateContext);
        } catch (Exception e) {
            Log.e(TAG, "syncCheckImmediately exception", e);
        }
    }

    public static void stop() {
        // Unregisters only when both exist, then clears checker, so a second stop does nothing and
        // a later init registers again. The executor, shared context and running flag are kept.
        if (context != null && checker != null) {
            context.unregisterReceiver(checker);
            checker = null;
            filter = null;
        }
        Log.i(TAG, "Update stop~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    }

}
