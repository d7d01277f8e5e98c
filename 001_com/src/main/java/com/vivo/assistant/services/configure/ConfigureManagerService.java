/*
 * Keeps configuration data current by scheduling requests through ConfigRequestManager on the
 * main-thread handler and by reacting to update and connectivity broadcasts. Construction starts a
 * background task that refreshes settings, records the current year and, when MatchUtils is
 * enabled, schedules a load and syncs settings. Two shared runnables drive the requests:
 * nowRunnable requests with true 4 s after loadSettings posts it, and delayRunnable requests with
 * false 20 s after a connectivity change when the last request failed. Both are removed before
 * being reposted, so a burst of triggers collapses into one pending request.
 */
package com.vivo.assistant.services.configure;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.common.MainThreadHandler;
import com.vivo.assistant.controller.settings.SettingsManager;
import com.vivo.assistant.services.config.request.ConfigRequestManager;
import com.vivo.assistant.services.BaseService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MatchUtils;
import com.vivo.assistant.utils.NetworkUtils;

import java.util.Calendar;

/**
 * 配置文件管理
 */
public class ConfigureManagerService extends BaseService{
    /**
     * Declared as BaseService, so getInstance hands callers the base type; volatile for the
     * double-checked locking.
     */
    private static volatile BaseService instance;
    private Context context;
    /**
     * Posted only by loadSettings; request errors are logged, so an exception never reaches the
     * main looper.
     */
    private  final Runnable nowRunnable = new Runnable() {
        public void run() {
            LogUtils.info("ConfigureManagerService", "mNowRunnable start");
            try {
                ConfigRequestManager.getInstance(context).request(true);
            } catch (Exception e) {
                LogUtils.d("ConfigureManagerService", "mNowRunnable error", e);
            }
        }
    };
    private  final Runnable delayRunnable = new Runnable() {
        public void run() {
            // Skips the request while offline; the next connectivity broadcast reschedules it if
            // the last request still failed.
            if(!NetworkUtils.isConnected()){
                LogUtils.info("ConfigureManagerService","run net is not connect");
                return;
            }
            try {
                ConfigRequestManager.getInstance(context).request(false);
            } catch (Exception e) {
                LogUtils.d("ConfigureManagerService", "mDelayRunnable error", e);
            }
        }
    };
    private int type;
    /**
     * 构造函数
     */
    private ConfigureManagerService(Context context, int type) {
        LogUtils.d("create ConfigureManagerService");
        this.context = context;
        this.type = type;
        // Startup work runs on a ThreadManager thread. Because loadSettings only posts
        // nowRunnable, syncSettings below runs before that request starts.
        ThreadManager.getInstance().execute(new Runnable() {
            public void run() {
                if (ActivityUtils.enabled) {
                    SettingsManager.getInstance().updateSettings("");
                }
                // Calendar field 1 is Calendar.YEAR, so the current year is stored.
                DateUtils.setCurrentYear(Calendar.getInstance().get(1));
                if (MatchUtils.isEnabled()){
                    ConfigureManagerService.this.loadSettings();
                    SettingsManager.getInstance().syncSettings();
                }
            }
        },1);
    }


    /**
     * The first call fixes context and type; arguments to later calls are ignored.
     */
    public static BaseService getInstance(Context context, int type){
        if(instance==null) {
            synchronized (ConfigureManagerService.class) {
                if(instance==null){
                    instance = new ConfigureManagerService(context, type);
                }
            }
        }

        return instance;
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        int mode = -1;
        // The intent and its action must be non-null, because switching on a null String throws
        // NullPointerException, which this method does not catch.
        String action = intent.getAction();
        LogUtils.info("ConfigureManagerService"," intent = "+intent.getAction());
        switch (action) {
            case "com.vivo.daemonService.unifiedconfig.update_finish_broadcast_VivoAssistant_local":
                mode = 0;
                break;
            case "com.vivo.daemonService.unifiedconfig.update_finish_broadcast_VivoAssistant":
                mode = 1;
                break;
            case "com.vivo.assistant.config.settings":
                mode = 2;
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                mode = 3;
                break;
        }
        switch (mode) {
            case 0:
                LogUtils.info("ConfigureManagerService","ConfigManagerService");
                sendUpdateFinishedBroadcast();
                return;
            case 1:
                SettingsManager.getInstance().updateSettings("localSource");
                return;
            case 2:
                loadSettings();
                return;
            case 3:
                // A connectivity change matters only when MatchUtils is enabled and the previous
                // request failed.
                if(!MatchUtils.isEnabled()){
                    return;
                }
                if(ConfigRequestManager.getInstance(context).isLastRequestSuccess()){
                    LogUtils.info("ConfigureManagerService","last request succ");
                }else{
                    // Removing before posting keeps a single pending retry. For example, three
                    // broadcasts 5 s apart yield one request 20 s after the third.
                    MainThreadHandler.getHandler().removeCallbacks(delayRunnable);
                    MainThreadHandler.getHandler().postDelayed(delayRunnable,20000);
                }
                break;
        }
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public int getType() {
        // Returns the type passed to the first getInstance call.
        return type;
    }

    /**
     * 发送文件更新成功通知
     */
    private void sendUpdateFinishedBroadcast() {
        LogUtils.info("ConfigureManagerService", "sendUpdateFinishedBroadCast");
        Intent intent = new Intent();
        intent.setAction("com.vivo.update.config.finished");
        // LocalBroadcastManager delivers this intent only to receivers within this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 加载配置文件
     */
    private void loadSettings()
    {
        LogUtils.info("ConfigureManagerService", "[loadSettings] start");
        // Cancels a pending retry as well as an earlier load, so the only queued request is
        // nowRunnable, 4 s after this call. Repeated calls within 4 s push it back each time.
        MainThreadHandler.getHandler().removeCallbacks(nowRunnable);
        MainThreadHandler.getHandler().removeCallbacks(delayRunnable);
        MainThreadHandler.getHandler().postDelayed(nowRunnable, 4000L);
    }

}
