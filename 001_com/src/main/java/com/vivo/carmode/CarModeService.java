/*
 * Runs car mode as a started service: on creation it registers system and notification broadcast
 * receivers, binds the voice service, starts step counting and the children-mode, navigation-mode
 * and WeChat observers, creates the float ball and posts a quiet notification, and onDestroy
 * undoes this work. Each start command schedules the float window to appear 300 ms later unless
 * the intent asks to sign out. When the step listener reports its threshold, the static running
 * flag turns true, and a later screen unlock checks connected Bluetooth devices through
 * UnlockCheckTask and may show the exit dialog. One Handler is shared by onStartCommand and the
 * observers; it is created lazily, and each unregister call clears every pending message on it and
 * drops it.
 */
package com.vivo.carmode;

import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.carmode.helper.CarModeNotificationController;
import com.vivo.carmode.helper.CarModeReceiverHelper;
import com.vivo.carmode.helper.ChildrenModeHelper;
import com.vivo.carmode.helper.JoviVoiceTTSHelper;
import com.vivo.carmode.helper.JoviWeiXinBroadcastHelper;
import com.vivo.carmode.helper.NavigationModeHelper;
import com.vivo.carmode.helper.PackageBroadcastHelper;
import com.vivo.carmode.helper.SuperSavePowerHelper;
import com.vivo.carmode.helper.JoviVoiceManager;
import com.vivo.carmode.view.floatwindowview.CarModeFloatBallController;
import com.vivo.carmode.view.floatwindowview.FloatWindowController;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;
import app.log3.NetUtils;
import app.log3.TalkBackUtil;

import appusage.CarModeDataReportUtils;

import util.CarModeExecutor;
import carmode.util.CarModeTags;
import carmode.util.CarAppUtils;
import carmode.util.DialogUtils;
import carmode.util.ExtendUtils;
import carmode.util.StaticHandler;

public class CarModeService  extends Service implements WalkStepManager.StepListener {
    public static final String TAG = CarModeTags.prefixTag("CarModeService");
    /**
     * Static so UnlockDispatchTask can read it; set true by onStepThresholdReached and cleared in
     * onDestroy and after the exit dialog is shown, so an unlock prompts at most once per
     * threshold event.
     */
    public static boolean running = false;

    public ChildrenModeHelper childrenModeObserver;
    public NavigationModeHelper navigationModeObserver;
    /**
     * While true, the first connectivity change that finds a network sends the WeChat broadcast;
     * it is cleared after that send or when the WeChat observer reports an active state, and later
     * network changes are then ignored.
     */
    public boolean firstNetworkChange = true;
    public Handler handler;
    public WalkStepManager modeController;
    public  Dialog  exitDialog ;
    public String enterFrom;
    /**
     * Holds whether the device supported WeChat broadcast at creation; it decides both whether the
     * WeChat observer is registered in onCreate and whether the WeChat cleanup runs in onDestroy.
     */
    public boolean weixinStarted;
    public JoviWeiXinBroadcastHelper weixinHelper;
    public CarModeNotificationController notificationHelper;
    public FloatWindowController floatWindowView;
    /**
     * Guards the one-time work in onStartCommand (entry reporting and the spoken prompt) so
     * repeated start commands do not repeat it.
     */
    public boolean started;
    public BroadcastReceiver receiver;

    public JoviVoiceTTSHelper carModeToast;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

   @Override
    public void onCreate() {
       super.onCreate();
       JoviLog.debug(TAG, "onCreate");


       // Records the wake-up-used flag only when it still reads 0, so an existing value is left as
       // it is.
       if (CarModeUtils.getAlreadyUserdWakeUp(this) == 0) {
           CarModeUtils.setAlreadyUsedWakeUp(this);
       }
       registerBroadcastReceiver();
       PackageBroadcastHelper.registerPackageReceiver(this);
       JoviVoiceManager.getInstance().bindJoviVoiceService();
       // The service registers itself as step listener before listening starts, so the first
       // threshold callback reaches onStepThresholdReached.
       modeController=new WalkStepManager(this);
       modeController.setStepListener(this);
       modeController.startListening();
       SuperSavePowerHelper.registerSuperPowerSaveReceiver(this);
       weixinStarted =JoviWeiXinBroadcastHelper.isSupportWeiXinBroadcast(this);
       if(weixinStarted){
           registerWeixinPlayObserver();
       }
       // Built before the children-mode observer is registered, because that observer's callback
       // shows and removes this float window.
       floatWindowView = new CarModeFloatBallController(CarModeApplication.getAppContext());
       // Must exist before sendNotification below, which does nothing while the helper is null.
       this.notificationHelper = new CarModeNotificationController(this);
       registerChildrenModeObserver();
       registerNavigationModeObserver();
       sendNotification(true);
    }


    @Override
    public void onDestroy() {
        JoviLog.debug(TAG, "onDestroy");
        super.onDestroy();
        // Cleared first so a pending UnlockDispatchTask that runs during teardown does not show
        // the exit dialog.
        running = false;
        // Each of these unregister calls also empties and drops the shared handler, which cancels
        // a pending stopRunnable or connectivity check before the float window is destroyed below.
        unregisterChildrenModeObserver();
        unregisterNavigationModeObserver();
        // Runs while notificationHelper is still set; nulling the helper first would make
        // cancelNotification do nothing.
        cancelNotification();
        this.notificationHelper = null;
        floatWindowView.removeFloatWindow();
        floatWindowView.destroy();
        floatWindowView=null;
        PackageBroadcastHelper.unregisterPackageReceiver(this);
        unregisterBroadcastReceiver();
        if (modeController != null) {
            modeController.stopListening();
            modeController = null;
        }
        if(weixinStarted){
            unregisterWeixinPlayObserver();
            JoviWeiXinBroadcastHelper.exitCarModeWeiXinBroadcast(this);
        }
        SuperSavePowerHelper.unregisterSuperPowerSaveReceiver(this);
        JoviVoiceManager.getInstance().stopJoviVoiceService();
        if(carModeToast != null) {
            carModeToast.onDestroy();
        }
        CarAppUtils.clearAppCache();
        ExtendUtils.enabled = false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JoviLog.debug(TAG, "onStartCommand");
        // onStartCommand can run before any observer has created the handler, and the unregister
        // methods null it, so it is created on demand.
        if (handler == null) {
            handler = new StaticHandler<>(this);
        }

        // Cancels a float window display still waiting from an earlier start, so rapid repeated
        // starts show it once, 300 ms after the last one.
        handler.removeCallbacks(stopRunnable);

        // A null intent skips the entry logic and the sign-out check and only schedules the float
        // window.
        if (intent != null) {
            if(!started) {
                enterFrom = intent.getStringExtra("enter_from");
                CarModeDataReportUtils.reportCarModeOpen(1, enterFrom, 0L);
                started = true;
                if(!TalkBackUtil.isTalkBackEnabled(getApplicationContext())){
                    // Spoken prompt delay in ms: an enter_from of "blue_tooth" waits 2000, and any
                    // other source, null included, waits 100.
                    int delay = "blue_tooth".equals(enterFrom) ? 2000 : 100;
                    ICarModeContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
                    String content = "";
                    // With the uninstall switch on, the text depends on whether new car mode is
                    // active; otherwise the voice TTS content string is used.
                    if(ExtendUtils.getJoviUninstallSwitch()){
                        content = getResources().getString(contextInterface.isNewCarMode() ? R.string.no_translate_start_carmode_new : R.string.no_translate_start_carmode);
                    }else{
                        content = getResources().getString(R.string.carmode_open_jovi_voice_tts_content);
                    }
                    // Created only when TalkBack is off, so carModeToast can stay null; onDestroy
                    // checks for that.
                    carModeToast = new JoviVoiceTTSHelper(
                            CarModeApplication.getAppContext(),
                            content,
                            delay);
                }
            }
            // Checked on every non-null intent, not just the first one.
            boolean is_sign_out = intent.getBooleanExtra("sign_out", false);
            JoviLog.debug(TAG, "sign_out = " + is_sign_out + " sStartNotification " + CarModeNotificationController.notificationShown);
            // Signing out removes the float window and returns before stopRunnable is scheduled,
            // so the window is not shown again for this start.
            if (is_sign_out) {
                this.floatWindowView.removeFloatWindow();
                return START_NOT_STICKY;
            }
        }

        handler.postDelayed(stopRunnable, 300);
        return START_NOT_STICKY;
    }

    /**
     * Fires at most once per listener: stopping and nulling modeController ends further callbacks,
     * and running stays true until the exit dialog or onDestroy clears it.
     */
    @Override
    public void onStepThresholdReached() {
        running = true;
        if (modeController != null) {
            modeController.stopListening();
            modeController = null;
        }
    }

    /**
     * Posted by onStartCommand with a 300 ms delay on the shared handler; any unregister call that
     * clears the handler also cancels it.
     */
    public Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            floatWindowView.showFloatWindow();
        }
    };

    /**
     * z is the quiet flag handed to the notification controller; the call is skipped when the
     * helper has not been created yet or was cleared in onDestroy.
     */
    public final void sendNotification(boolean z) {
        JoviLog.debug(TAG, "sendNotification isQuiet=" + z);

        if (this.notificationHelper != null) {
            this.notificationHelper.showNotification(z);
        }

    }

    public final void cancelNotification() {
        JoviLog.debug(TAG, "cancelNotification()");
        if (this.notificationHelper != null) {
            this.notificationHelper.cancelNotification();
        }
    }

    public final void registerBroadcastReceiver() {
        // The receiver object is built once and reused if this method runs again; its
        // weiXinBroadcastStarted field keeps state between broadcasts.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                // Snapshot taken at KILL_ALL_APPS_START so the WeChat broadcast can be restarted
                // at KILL_ALL_APPS_DONE if it was on before the apps were killed.
                boolean weiXinBroadcastStarted = false;
                @Override
                @MainThread
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        JoviLog.debug(TAG, "onReceive: intent is null");
                        return;
                    }
                    ICarModeContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
                    // Every action, including notification clicks, is ignored unless Jovi car mode
                    // is reported as supported.
                    if (!contextInterface.isJoviCarMode()) {
                        JoviLog.debug(TAG, "onReceive: isJoviCarMode unsupported");
                        return;
                    }

                    String action = intent.getAction();
                    JoviLog.debug(TAG, "onReceive: " + action);
                    if (action == null) {
                        return;
                    }
                    switch (action) {
                        case "bbk.intent.action.KILL_ALL_APPS_START" :
                            weiXinBroadcastStarted = JoviWeiXinBroadcastHelper.isWeiXinBroadcastEnabled(context);
                            break;
                        case "bbk.intent.action.KILL_ALL_APPS_DONE" :
                            JoviLog.debug(TAG, "isWeiXinBoradCastStart = " + weiXinBroadcastStarted);
                            if (weiXinBroadcastStarted) {
                                JoviWeiXinBroadcastHelper.sendWeiXinBroadcastWhenReady(context,
                                        true,null);
                            }
                            break;
                        case ConnectivityManager.CONNECTIVITY_ACTION :
                            // Proceeds only while firstNetworkChange is true and the WeChat
                            // broadcast is not already on; once a send has cleared the flag, every
                            // later change returns here.
                            if (!firstNetworkChange || JoviWeiXinBroadcastHelper.isWeiXinBroadcastEnabled(context)) {
                                JoviLog.debug(TAG, "mIsFirstNetworkChange: " + firstNetworkChange + ", isSupportWeiXinBroadcast ==> return");
                                return;
                            }
                            // Also needs the WeChat voice setting on and a live handler; after an
                            // unregister has nulled the handler, nothing is scheduled.
                            if (!ExtendUtils.isWeiXinVoiceStateOn(context) || handler == null) {
                                return;
                            }
                            // Waits 3000 ms before checking the connection; each qualifying change
                            // posts its own check, so several checks can be pending at once.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    boolean mobileConnected = NetUtils.isMobileConnected(context);
                                    boolean wifiConnected = NetUtils.isWifiConnected(context);
                                    boolean hasNetTemp = false;
                                    // Either mobile data or Wi-Fi counts as a network; with
                                    // neither, firstNetworkChange stays true and the next change
                                    // tries again.
                                    if (mobileConnected || wifiConnected) {
                                        hasNetTemp = true;
                                    }
                                    JoviLog.debug(TAG, "connect ConnectivityManager hasNetTemp = "
                                            + hasNetTemp);
                                    if (hasNetTemp) {
                                        JoviWeiXinBroadcastHelper.sendWeiXinBroadcastWhenReady(
                                                context, true,null);
                                        firstNetworkChange = false;
                                    }
                                }
                            }, 3000);
                            break;
                        case Intent.ACTION_SHUTDOWN :
                            JoviWeiXinBroadcastHelper.exitCarModeWeiXinBroadcast(CarModeService.this);
                            break;
                        case Intent.ACTION_USER_PRESENT :
                            handleUserPresent(CarModeApplication.getAppContext(), intent);
                            return;
                        case Intent.ACTION_LOCALE_CHANGED :
                            CarAppUtils.clearAppCache();
                            break;
                        case "vivo.intent.action.ACTION_CAR_MODE_NOTIFICATION_ONCLICK" :
                            CarModeReceiverHelper.processNotificationAction(context);
                            break;
                        case "vivo.intent.action.CAR_MODE_NOTIFICATION_EXIT" :
                            CarModeReceiverHelper.processNotificationExitAction(context, intent);
                            break;
                    }
                }
            };
        }

        // The system actions and the two notification actions go into separate filters because
        // they are registered with different export rules.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("bbk.intent.action.KILL_ALL_APPS_START");
        filter.addAction("bbk.intent.action.KILL_ALL_APPS_DONE");
        // Priority 999 places this receiver early in the delivery order for ordered broadcasts of
        // these actions.
        filter.setPriority(999);
        IntentFilter notificationFilter = new IntentFilter();
        notificationFilter.addAction("vivo.intent.action.ACTION_CAR_MODE_NOTIFICATION_ONCLICK");
        notificationFilter.addAction("vivo.intent.action.CAR_MODE_NOTIFICATION_EXIT");
        notificationFilter.setPriority(999);
        // The same receiver is registered twice on the application context, once per filter.
        if (Build.VERSION.SDK_INT >= 34) {
            // 2 = Context.RECEIVER_EXPORTED
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, filter, 2);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, filter);
        }
        // Below API 33 the flags overload is not used; instead, senders of the notification
        // actions must hold the com.vivo.assistant.SEND_BROADCAST permission.
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, notificationFilter, 4);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(receiver, notificationFilter, "com.vivo.assistant.SEND_BROADCAST", null);
        }
    }

    public final void unregisterBroadcastReceiver() {
        if (receiver != null) {
            // Unregistered from the same application context it was registered on; one call
            // removes both filter registrations.
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(receiver);
            // Nulling it lets a later registerBroadcastReceiver build a fresh receiver, which also
            // resets weiXinBroadcastStarted.
            receiver = null;
        }
    }

    public final void handleUserPresent(Context context, Intent intent) {
        // The Bluetooth check runs off the main thread on CarModeExecutor; UnlockCheckTask posts
        // back to the main looper only when the dialog may be needed.
        if (CarModeUtils.isCarModeEnabled()) {
            CarModeExecutor.execute(new UnlockCheckTask(this, context, intent));
        }
    }

    public final void showExitDialog(Context mContext) {
        // The dialog is built once with the first context passed in and reused for later calls.
        if (exitDialog == null) {
            exitDialog = DialogUtils.createExitDialog(mContext, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Confirming stops the car mode service with the source tag
                    // "car_mode_walker_dialog"; the second listener does nothing.
                    CarModeUtils.stopCarModeService(mContext, "car_mode_walker_dialog");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        }
        JoviLog.debug(TAG, "mExitDialog.show()");
        exitDialog.show();
        // Cleared after showing so further unlocks do not reopen the dialog until the step
        // threshold sets running again.
        running = false;
    }
    public final void registerChildrenModeObserver() {
        JoviLog.debug(TAG, "registerChildrenModeObserver");
        // Whichever register method runs first creates the shared handler, and the others reuse
        // it.
        if (handler == null) {
            handler = new StaticHandler<>(this);
        }
        childrenModeObserver = new ChildrenModeHelper();
        childrenModeObserver.registerChildrenModeObserver(this, handler,
                new ChildrenModeHelper.ChildrenModeListener() {
                    @Override
                    public void onChildrenModeChanged(boolean z) {
                        JoviLog.debug(TAG, "registerChildrenModeObserver  childrenModeState = "
                                + z);
                        // Children mode on hides the float ball and off shows it again; both cases
                        // skip when the float window is already gone.
                        if (z) {
                            if (floatWindowView != null) {
                                floatWindowView.removeFloatWindow();
                            }
                        } else if (floatWindowView != null) {
                            floatWindowView.showFloatWindow();
                        }
                    }
                });
    }
    public final void unregisterChildrenModeObserver() {
        JoviLog.debug(TAG, "unRegisterChildrenModeObserver");
        if (childrenModeObserver != null) {
            childrenModeObserver.unregisterChildrenModeObserver();
            childrenModeObserver = null;
        }
        if (handler != null) {
            // Clears every message on the shared handler, including stopRunnable and work posted
            // for the other observers, not just this observer's.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

       public final void registerNavigationModeObserver() {
           JoviLog.debug(TAG, "registerNavigationModeObserver");
           if (handler == null) {
               handler = new StaticHandler<>(this);
           }
           this.navigationModeObserver = new NavigationModeHelper();
           this.navigationModeObserver.registerNavigationModeObserver(this, handler,
                   new NavigationModeHelper.NavigationModeListener() {
                       @Override
                       public void onNavigationModeChanged(boolean isNavigationModeOpen) {
                           JoviLog.debug(TAG, "registerNavigationModeObserver  navigationModeState = "
                                   + isNavigationModeOpen);
                           // Ringing interception follows navigation mode: open turns it on,
                           // closed turns it off.
                           CarModeUtils.setCarModeInterceptRingingState(CarModeService.this, isNavigationModeOpen);
                       }
                   });
       }
    public final void unregisterNavigationModeObserver() {
        JoviLog.debug(TAG, "unRegisterChildrenModeObserver");
        if (this.navigationModeObserver != null) {
            this.navigationModeObserver.unregisterNavigationModeObserver();
            this.navigationModeObserver = null;
        }
        // Forces interception off on unregister so it is not left on after the service stops.
        CarModeUtils.setCarModeInterceptRingingState(this, false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    public final void registerWeixinPlayObserver() {
        if (handler == null) {
            handler = new StaticHandler<>(this);
        }
        this.weixinHelper = new JoviWeiXinBroadcastHelper();
        this.weixinHelper.registerWeiXinObserver(this, handler,
                new JoviWeiXinBroadcastHelper.WeiXinStateListener() {
                    @Override
                    public void onStateChanged(boolean z) {
                        JoviLog.debug(TAG, "registerWechatPlay  weiXinState = " + z);
                        if (z) {
                            // An active WeChat state counts as already handled, so the receiver's
                            // connectivity path stops trying to start the broadcast; a false state
                            // never sets the flag back.
                            firstNetworkChange = false;
                        }
                    }
                });
    }
    public final void unregisterWeixinPlayObserver() {
        if (weixinHelper != null) {
            weixinHelper.unregisterWeiXinObserver();
            weixinHelper = null;
        }
        if (handler != null) {
            // Like the other unregister methods, this drops the handler for every user; a later
            // register call creates a new one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
