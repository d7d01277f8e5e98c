/*
 * Keeps one shared binding to a remote sport service and wraps its AIDL calls in static helpers.
 * Each call first runs getSportCompatAndBind, which checks privacy, returns the cached binder and,
 * when no connection is held, schedules a delayed bind through bindHandler on the main looper. The
 * delay for each bind comes from the getWaitTime backoff. The connection callbacks set or clear
 * sportCompat and post LoveHealthServiceStateEvent on RxBus. Each call then runs
 * unbindSportService in a finally block, which clears only serviceConnection, so the next call
 * schedules a fresh bind while still getting the last cached binder.
 */
package com.vivo.assistant.compat.lovehealth.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.compat.LoveHealthPackageManager;
import com.vivo.assistant.compat.SportCompatUtils;
import com.vivo.assistant.compat.lovehealth.LoveHealthPrivacySetting;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.health.sport.compat.bean.SportState;
import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.bean.StepMigrateBean;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;
import app.log3.SystemUtil2;

import app.service2.SdkServiceRegistry;

import app.sport.ipc.ISportEventListener;
import app.sport.ipc.ISportService;
import app.sport.ipc.IStepGetter;
import app.sport.ipc.ITodayListener;

public class LoveHealthCompatServiceHelper {

    private static final String TAG = "LoveHealthCompatServiceHelper";
    /**
     * Last answer taken from the remote isSportRunning call in queryPrivacyAgree and
     * isPrivacyAgree(); it is returned again when no binder is available, and resetPrivacyAgree
     * sets it back to false.
     */
    public static volatile boolean isPrivacyAgree = false;
    /**
     * Set in onConnected and cleared only in onDisconnected; unbindSportService leaves it in
     * place, so it can outlive the binding it came from.
     */
    public static volatile ISportService sportCompat;
    /**
     * Non-null from a successful bindService until unbindSportService runs; while set,
     * getSportCompatAndBind schedules no new bind.
     */
    public static volatile ServiceConnection serviceConnection;
    // Models that need the extra love-health installation check
    public static final ArrayList<String> supportedModels = new ArrayList<String>() {
        {
            add("PD1809");
            add("PD1831");
            add("PD1901");

            add("PD1816");

            add("PD1941");

            add("PD1928");
            add("PD1945");
            add("PD1930");
            add("PD1814");
        }
    };
    /**
     * Backoff delays in milliseconds, read in order through delayTimeIndex by getWaitTime; the 27
     * entries rise from 10 ms to 1500000 ms, which is 25 minutes.
     */
    public static final long[] retryDelayTimes = {10, 80, 160, 320, 640, 1280, 2560, 5120, 10240, 20480,
            40960, 81920, 163840, 180000, 210000, 250000, 300000,
            360000, 430000, 500000, 580000, 650000, 800000, 950000,
            1100000, 1250000, 1500000};
    /**
     * Backoff state shared by getWaitTime: firstRetryTime is the elapsedRealtime that opens the
     * current two-hour window, with 0 meaning unset, and retryCount counts calls within it.
     */
    public static long firstRetryTime = 0;
    public static int retryCount = 0;
    public static int delayTimeIndex = 0;
    public static long retryDelayTime = 0;

    /**
     * Delay used by the next scheduleBind; it starts at 0, so the first bind is sent at once, and
     * is replaced after every bind attempt.
     */
    public static long bindDelayTime = 0;

    /**
     * Runs on the IO thread, with the binder captured before posting; a null binder skips the
     * remote call, but the finally block still unbinds.
     */
    public static void doCompleteSportAction(ISportService sportService, Boolean flase, boolean REGION_JOVI_INFO, String netType) {
        try {
            Logger.d(TAG, "completeSportAction 2");
            if (sportService != null) {
                sportService.updateSportSettings(flase, REGION_JOVI_INFO, netType);
            }

            Logger.d(TAG, "completeSportAction 3");
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
    }

    /**
     * Same pattern as the other do* methods: one remote call if a binder was captured, log any
     * RemoteException, then always unbind.
     */
    public static void doPauseSport(ISportService sportService) {
        try {
            if (sportService != null) {
                sportService.pauseSportAction();
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
    }

    public static void doResumeSport(ISportService sportService) {
        try {
            if (sportService != null) {
                sportService.resumeSportAction();
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
    }

    /**
     * Starting a sport here means only passing the type to setSportType.
     */
    public static void doStartSport(ISportService sportService, SportType sportType) {
        try {
            if (sportService != null) {
                sportService.setSportType(sportType);
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
    }

    /**
     * Shares the class lock with getSportCompatAndBind and unbindSportService. It registers a step
     * getter so the remote side can pull today's step count from SportSceneService, then starts
     * refreshTodaySportBean. If registration throws, sportCompat stays set, but the refresh is
     * skipped.
     */
    public static synchronized void onConnected(ISportService service) {
        sportCompat = service;
        try {
            sportCompat.registerStepGetter(new IStepGetter.StepGetterStub() {
                @Override
                public int getStepCount() {
                    Logger.d(TAG, "getStepFromJovi");
                    Context context = VivoAssistantApplication.getAppFrameApplication();
                    return SportSceneService.getInstance(context).getTodayStepCountByJovi();
                }
            });
            refreshTodaySportBean();
        } catch (RemoteException e) {
            Logger.e(TAG, "onConnected RemoteException:", e);
        }
    }

    /**
     * The disconnected event is posted only while a binder is cached, so onBindingDied followed by
     * onServiceDisconnected yields one event; unbinding then lets the next call rebind through the
     * backoff.
     */
    public static synchronized void onDisconnected() {
        if (sportCompat != null) {
            sportCompat = null;
            RxBus.getInstance().post(new LoveHealthServiceStateEvent(false));
        }
        unbindSportService();
    }

    public static void handleRemoteException(@NonNull RemoteException remoteException) {
        Logger.e(TAG, "SportCompatService异常", remoteException);
    }

    /**
     * IoTask：暂停运动
     */
    public static void pauseSportAsync() {
        // The binder is read on the caller's thread, and the call itself runs later on the IO
        // thread; if no binder is cached yet, the task only unbinds.
        ISportService sportCompat = getSportCompatAndBind();
        IThread _ioThread = SdkServiceRegistry.getService(IThread.class);
        _ioThread.postIoTask(() -> doPauseSport(sportCompat));
    }

    /**
     * IoTask：重新开始
     */
    public static void resumeSportAsync() {
        ISportService sportCompat = getSportCompatAndBind();
        IThread _ioThread = SdkServiceRegistry.getService(IThread.class);
        _ioThread.postIoTask(() -> doResumeSport(sportCompat));
    }

    /**
     * IoTask：开始运动
     *
     * @param sportType SportType
     */
    public static void startSportAsync(@NonNull SportType sportType) {
        ISportService sportCompat = getSportCompatAndBind();
        IThread _ioThread = SdkServiceRegistry.getService(IThread.class);
        _ioThread.postIoTask(() -> doStartSport(sportCompat, sportType));
    }


    /**
     * Unlike the *Async methods, this makes the remote call on the caller's thread.
     */
    public static void setSportEventListener(ISportEventListener sportEvent) {
        ISportService sportCompat = getSportCompatAndBind();
        try {
            if (sportCompat != null) {
                Logger.i(TAG, "setSportEventListener");
                sportCompat.registerSportEventListener(sportEvent);
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
    }

    /**
     * Hands the whole list to migrateSteps in one remote call.
     */
    public static void setSteps(List<StepMigrateBean> stepMigrateBean) {
        ISportService sportCompat = getSportCompatAndBind();
        try {
            if (sportCompat != null) {
                Logger.i(TAG, "setStep");
                sportCompat.migrateSteps(stepMigrateBean);
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
    }

    /**
     * 运动完成后，上报运动
     */
    public static void completeSportAction(Boolean useJovi, boolean funcSwitchOn, String netType) {
        Logger.d(TAG, "completeSportAction 1");
        ISportService sportCompat = getSportCompatAndBind();
        IThread _ioThread = SdkServiceRegistry.getService(IThread.class);
        _ioThread.postIoTask(() -> doCompleteSportAction(sportCompat, useJovi, funcSwitchOn, netType));
    }

    /**
     * 获取当前运动状态
     */
    public static SportState getCurrentSportState() {
        ISportService sportCompat = getSportCompatAndBind();
        try {
            if (sportCompat != null) {
                Logger.i(TAG, "getCurrentSportState");
                return sportCompat.getSportState();
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
        return null;
    }

    /**
     * 获取当前运动类型
     */
    public static SportType getCurrentSportType() {
        ISportService sportCompat = getSportCompatAndBind();
        try {
            if (sportCompat != null) {
                Logger.i(TAG, "getCurrentSportType");
                return sportCompat.getCurrentSportType();
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
        return null;
    }

    /**
     * The privacy gate passes when the device has no privacy setting or the setting is enabled;
     * otherwise it returns null without binding. Before the first connection the cached binder is
     * null, so callers get null while the scheduled bind is still pending.
     */
    public static ISportService getSportCompatAndBind() {
        synchronized (LoveHealthCompatServiceHelper.class) {
            Logger.d(TAG, "checkAndBindService");
            if (!LoveHealthPrivacySetting.isSupportPrivacySetting() || LoveHealthPrivacySetting.isPrivacyEnabled()) {
                if (serviceConnection != null) {
                    if (sportCompat == null) {
                        Logger.w(TAG, "checkAndBindService1 服务器正在bind");
                    }
                    return sportCompat;
                } else {
                    scheduleBind();
                    return sportCompat;
                }
            } else {
                Logger.d(TAG, "checkAndBindService isPrivacyAgree false return");
                return null;
            }
        }
    }

    /**
     * Returns false on unsupported devices without binding, and false on RemoteException, since
     * the assignment is never reached. With no binder it returns the last stored flag.
     */
    public static Boolean queryPrivacyAgree() {
        Boolean isServiceConnected = false;
        if (isSupportedDevice()) {
            ISportService sportCompat = getSportCompatAndBind();
            try {
                if (sportCompat != null) {
                    isPrivacyAgree = sportCompat.isSportRunning();
                }
                isServiceConnected = isPrivacyAgree;
            } catch (RemoteException e) {
                handleRemoteException(e);
            } finally {
                unbindSportService();
            }
        }
        return isServiceConnected;
    }

    /**
     * Returns null when no binder is cached or the remote call fails.
     */
    @Nullable
    public static TodaySportAIDLBean getTodaySportBean() {
        ISportService sportCompat = getSportCompatAndBind();
        try {
            if (sportCompat != null) {
                return sportCompat.getTodaySportData();
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
        return null;
    }

    /**
     * Returns the remote getSportDataCode value, or 0 when there is no binder or the call fails.
     */
    public static int getSportStatus() {
        ISportService sportCompat = getSportCompatAndBind();
        try {
            if (sportCompat != null) {
                return sportCompat.getSportDataCode();
            }
        } catch (RemoteException e) {
            handleRemoteException(e);
        } finally {
            unbindSportService();
        }
        return 0;
    }

    /**
     * Posted to the global handler thread, so sportCompat is read when the runnable runs, not when
     * it is posted. The today listener is registered only when getSportStatus returns 101 or more.
     * Each onTodayData posts connected=true and only logs the bean. Catching Throwable keeps
     * failures off the shared thread.
     */
    public static void refreshTodaySportBean() {
        HandlerThread thread = SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread();
        Handler handler = new Handler(thread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sportCompat != null) {
                        int status = sportCompat.getSportStatus();
                        if (status >= 101) {
                            sportCompat.registerTodayListener(VivoAssistantApplication.getAppFrameApplication().getPackageName(),
                                    new ITodayListener.TodayListenerStub() {
                                        @Override
                                        public void onTodayData(TodaySportAIDLBean todaySportAIDLBean) {
                                            Logger.d(TAG, "health update bean: " + todaySportAIDLBean);
                                            RxBus.getInstance().post(new LoveHealthServiceStateEvent(true));
                                        }
                                    });
                        }
                    }
                } catch (Throwable e) {
                    Logger.e(TAG, "onUpdateTodayAIDLBean: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns true only when a held connection was released; the cached binder is not touched.
     */
    public static boolean unbindSportService() {
        synchronized (LoveHealthCompatServiceHelper.class) {
            Logger.d(TAG, "unbindService " + serviceConnection);
            if (serviceConnection == null) {
                return false;
            }
            VivoAssistantApplication.getAppFrameApplication().unbindService(serviceConnection);
            serviceConnection = null;
            return true;
        }
    }

    public static ServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    public static ISportService getSportCompat() {
        return sportCompat;
    }

    public static void setServiceConnection(ServiceConnection serviceConnection) {
        LoveHealthCompatServiceHelper.serviceConnection = serviceConnection;
    }

    public static void setBindDelayTime(long bindDelayTime2) {
        bindDelayTime = bindDelayTime2;
    }

    /**
     * Each call advances the backoff state, and bindHandler calls it once per bind attempt.
     */
    public static long getNextBindDelay() {
        return getWaitTime();
    }

    public static void onSportCompatConnected(ISportService service) {
        onConnected(service);
    }

    public static void onSportCompatLost() {
        onDisconnected();
    }

    /**
     * Message 1 asks for a bind. It runs on the main looper, so bindService and the field updates
     * happen there.
     */
    public static Handler bindHandler = new Handler(VivoAssistantApplication.getAppFrameApplication().getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                ServiceConnection sc = getServiceConnection();
                // Releases any earlier connection, so at most one binding is held at a time.
                if (sc != null) {
                    unbindSportService();
                }
                Intent intent = new Intent();
                intent.setClassName("com.vivo.health", "com.vivo.health.sport.compat.SportCompatService");
                Context context = VivoAssistantApplication.getAppFrameApplication();
                boolean bindSuccess = context
                        .bindService(intent, connection, Context.BIND_AUTO_CREATE);
                // The next delay advances whether or not the bind succeeded. A failed bind leaves
                // serviceConnection null, so the next getSportCompatAndBind schedules another
                // attempt after the longer delay: 0 ms, then 10, then 80, and so on.
                setBindDelayTime(getNextBindDelay());
                if (!bindSuccess) {
                    Logger.d(TAG, "bindService,failed");
                    return;
                }
                setServiceConnection(connection);
                Logger.i(TAG, "bindService.end success");
            }
        }
    };
    /**
     * One shared instance, so unbindService always releases the same connection that bindService
     * registered.
     */
    public static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onBindingDied(ComponentName name) {
            Logger.d(TAG, "onBindingDied");
            onSportCompatLost();
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.d(TAG, "onServiceConnected");
            onSportCompatConnected(ISportService.SportServiceStub.asInterface(service));
            // Posted after onConnected, so subscribers see the binder already cached.
            RxBus.getInstance().post(new LoveHealthServiceStateEvent(true));
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
            Logger.d(TAG, "onServiceDisconnected");
            onSportCompatLost();
        }
    };

    /**
     * While a bind message is pending, further calls neither add a second one nor reset its delay.
     */
    public static synchronized void scheduleBind() {
        Logger.d(TAG, "bindService1 " + serviceConnection);
        if (!bindHandler.hasMessages(1)) {
            bindHandler.sendEmptyMessageDelayed(1, bindDelayTime);
            Logger.d(TAG, "bindService,success,postDelayed,delayAllowBind()=" + bindDelayTime);
        }
    }

    /**
     * Returns false only for a listed model that has not been upgraded and whose show setting
     * reads 0; every other case, including any exception, returns true.
     */
    public static boolean isSupportedDevice() {
        try {
            if (isSupportedModel()) {
                Context context = VivoAssistantApplication.getAppFrameApplication();
                boolean isSetShowLoveHealth = (0 == LoveHealthPackageManager.readShowSetting(context));
                if (!SportCompatUtils.isUpgradedToLoveHealth() && isSetShowLoveHealth) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            Logger.w(TAG, "Exception", e);
        }
        return true;
    }

    /**
     * When the privacy setting exists, its value is returned directly; the log prints the cached
     * field instead. Otherwise the remote isSportRunning answer is used, with false for
     * unsupported devices or a RemoteException.
     */
    public static Boolean isPrivacyAgree() {
        if (LoveHealthPrivacySetting.isSupportPrivacySetting()) {
            Logger.d(TAG, "isPrivacyAgree from setting :" + isPrivacyAgree);
            return LoveHealthPrivacySetting.isPrivacyEnabled();
        }
        if (isSupportedDevice()) {
            ISportService sportCompat = getSportCompatAndBind();
            try {
                if (sportCompat != null) {
                    isPrivacyAgree = sportCompat.isSportRunning();
                }
                Logger.d(TAG, "isPrivacyAgree from aidl :" + isPrivacyAgree);
                return isPrivacyAgree;
            } catch (RemoteException e) {
                handleRemoteException(e);
            } finally {
                unbindSportService();
            }
        }

        return false;
    }

    public static boolean isSupportedModel() {
        String romVersion = SystemUtil2.getRawInternetName();
        return supportedModels.contains(romVersion);
    }

    public static void resetPrivacyAgree() {
        isPrivacyAgree = false;
    }

    /**
     * Within the first 30 calls and two hours, each call returns the next table entry. The first
     * call sets firstRetryTime and returns 10 ms, the eleventh returns 40960 ms, and calls 28 to
     * 30 repeat the last value. Once two hours have passed, the count, start time and delay reset,
     * and the call returns 0.
     */
    public static long getWaitTime() {
        if (firstRetryTime == 0) {
            firstRetryTime = SystemClock.elapsedRealtime();
        }
        retryCount++;
        Logger.d(TAG, "getWaitTime,mCount=" + retryCount);
        if (retryCount <= 30) {
            Logger.d(TAG, "getWaitTime,1,mCount=" + retryCount);
            // 2 * 3600 * 1000 ms is 7200000 ms, a two-hour window measured from firstRetryTime.
            if (SystemClock.elapsedRealtime() - firstRetryTime < 2 * 3600 * 1000L) {
                if (delayTimeIndex < retryDelayTimes.length) {
                    retryDelayTime = retryDelayTimes[delayTimeIndex];
                    Logger.d(TAG, "getWaitTime,mRetryDelayTime=" + retryDelayTime + ",mDelayTimeIndex=" + delayTimeIndex + ",DELAY_TIME.length=" + retryDelayTimes.length);
                    delayTimeIndex++;
                }
            } else {
                retryCount = 0;
                firstRetryTime = 0;
                retryDelayTime = 0;
                Logger.d(TAG, "getWaitTime,1,mCount=0");
            }
        } else {
            if (SystemClock.elapsedRealtime() - firstRetryTime < 2 * 3600 * 1000L) {
                retryDelayTime = 25 * 60 * 1000L;
                Logger.d(TAG, "getWaitTime,3,mRetryDelayTime = 25min");
            } else {
                retryCount = 0;
                firstRetryTime = 0;
                retryDelayTime = 0;
                Logger.d(TAG, "getWaitTime,2,mCount=0,mFirstTime = 0");
            }
        }
        Logger.d(TAG, "getWaitTime,mRetryDelayTime=" + retryDelayTime);
        return retryDelayTime;
    }

    /**
     * True while a binder is cached, even after unbindSportService has released the connection.
     */
    public static synchronized boolean isSportServiceBound() {
        return sportCompat != null;
    }
}
