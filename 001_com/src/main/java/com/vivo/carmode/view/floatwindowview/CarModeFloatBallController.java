/*
 * Keeps a car-mode floating ball window on screen and decides when to show it, hide it, rebuild it
 * or move it. The constructor connects several event sources to the floatBall field: system
 * broadcasts, foreground process changes, map navigation state and input method state. A
 * pay-environment receiver is added only when the com.vivo.aiengine version is at least 23800.
 * Most events are posted to the main-thread handler before they touch the ball. Taps on the ball
 * or the map icon become numbered handler messages that open settings, launch the map app, show
 * the window or remove it. destroy unregisters these sources, releases the ball and nulls handler,
 * so later posts are skipped.
 */
package com.vivo.carmode.view.floatwindowview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.observer.ProcessChangeRegister;
import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.helper.ChildrenModeHelper;
import com.vivo.carmode.helper.CarModeReceiverHelper;
import com.vivo.carmode.helper.InputMethodStateHelper;
import com.vivo.carmode.helper.NavigationBarManager;
import com.vivo.carmode.helper.SuperSavePowerHelper;
import com.vivo.carmode.view.AnimPressRelativeLayout;

import app.auth.UiAuthUtils;
import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.ThemeIconUtils;
import app.service2.SdkServiceRegistry;
import app.util4.DeviceTypeUtil;
import appusage.CarModeDataReportUtils;

import carmode.CarModeActivityTracker;
import carmode.util.CarModeFlags;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

import virtualbutton.VirtualButtonHelper;

import java.util.Arrays;
import java.util.List;

public class CarModeFloatBallController implements FloatWindowController,
        NavigationBarManager.NavigationGestureListener {
    public static final String TAG = CarModeTags.prefixTag("CarModeFloatBallController");
    public static boolean sLiftedForInputMethod = false;
    public static int sSavedY = 0;
    public final Context context;
    public FloatBallController floatBall;
    public BroadcastReceiver screenReceiver;
    /**
     * Process name last reported as foreground. handleWindowState checks it against
     * noFloatPackages before it queues a show.
     */
    public String topPackageName;
    /**
     * Map app code last reported by the map listener. Codes 1 to 3 select a name and package in
     * getMapName and getMapPackageName; any other value gives the generic label and no package.
     */
    public int mapType;
    /**
     * Last large-screen layout result. applyConfigurationChange compares against it to detect a
     * fold change.
     */
    public boolean isFoldState = true;
    /**
     * True between the smart-shot start and finish broadcasts. While it is set, handleWindowState
     * ignores status bar window states.
     */
    public boolean isSmartShot = false;
    /**
     * Set after each status bar window-state broadcast and cleared by the next click, so only the
     * first click after such a broadcast is deferred by openCarModeDelayed.
     */
    public boolean needDelay = false;
    public MapNavManager mapNavManager;
    public CarModePayEnvReceiver payEnvReceiver;
    public final InputMethodStateHelper inputMethodStateHelper;
    /**
     * Display density recorded when the ball was last built. A different current density makes
     * applyConfigurationChange rebuild the ball.
     */
    public float density;

    /**
     * Main-looper handler with these message codes: 1 opens float ball settings, 2 shows the
     * window if it is hidden, 3 launches the map app on an IO thread, 4 removes the window.
     * destroy sets it to null, which is why callers check it first.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    jumpToFloatBallSettings();
                    break;
                case 2:
                    if (!floatBall.isFloatWindowShowing()) {
                        showFloatWindow();
                    }
                    break;
                case 3:
                    // The map launch queries the package manager, so it is moved off the main
                    // thread.
                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                        @Override
                        public void run() {
                            startMapApp();
                        }
                    });
                    break;
                case 4:
                    removeFloatWindow();
                    break;
            }
        }
    };

    public boolean lastMapShow = false;
    // 1: BAI_DU, 2: GAO_DE, 3: TENCENT
    public final MapShowListener mMapStateListener = new MapShowListener() {
        @Override
        public void onMapShowChanged(boolean isShow, int type) {
            if (handler != null) {
                // Hops to the main thread so lastMapShow and mapType are read and written there
                // only. The ball is notified only when the visibility or the type actually differs
                // from the cached values.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        JoviLog.debug(TAG, "onMapShow, isShow= " + isShow
                                + ", mLastMapShow: " + lastMapShow
                                + ", mapType=" + type
                                + ", mLastMapType: " + mapType);
                        if (isShow != lastMapShow || type != mapType) {
                            lastMapShow = isShow;
                            mapType = type;
                            if (floatBall != null) {
                                JoviLog.debug(TAG, "onMapShow, notifyFloatingBallMapStateChange");
                                floatBall.notifyMapStateChange(isShow, type);
                            }
                        }
                    }
                });
            }
        }
    };

    public final InputMethodStateHelper.OnInputMethodStateChangeListener inputMethodListener =
            new InputMethodStateHelper.OnInputMethodStateChangeListener() {
        @Override
        public void onStateChanged(int state) {
            updateFloatBallForInputMethod(state);
        }
    };

    /**
     * Only a switch into pay state acts, and only while the ball is visible. It asks the ball to
     * keep clear of the QR code area; leaving pay state does nothing here.
     */
    public final CarModePayEnvReceiver.PayStateListener payEnvListener = new CarModePayEnvReceiver.PayStateListener() {
        @Override
        public void onPayStateChanged(boolean isPayState) {
            JoviLog.debug(TAG, "payState, isPayState = " + isPayState);
            if (floatBall != null && floatBall.isFloatWindowShowing()) {
                if (isPayState) {
                    floatBall.notifyAvoidQRCodeArea();
                }
            }
        }
    };
    /**
     * A tap on the ball maps to message 1 (settings) and a tap on the map icon to message 3 (map
     * launch). Both go through openCarModeDelayed.
     */
    public final View.OnClickListener floatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JoviLog.debug(TAG, "float window onClick");
            openCarModeDelayed(1);
        }
    };

    public final View.OnClickListener mapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JoviLog.debug(TAG, "map window onClick");
            openCarModeDelayed(3);
        }
    };

    /**
     * Packages that suppress the ball: when one comes to the foreground, changeForegroundState
     * removes the window.
     */
    public final List<String> noFloatPackages = Arrays.asList(
            "com.android.camera"
    );

    public final ProcessChangeRegister.ProcessChangeInterface processChangeListener = new ProcessChangeRegister.ProcessChangeInterface() {
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities, String processName) {
            JoviLog.debug(TAG, "onForegroundActivitiesChanged topPackageName : " + processName + ", pid: " + pid + ", uid: " + uid);
            topPackageName = processName;
            if (mapNavManager != null) {
                mapNavManager.recordPidMapType(pid, processName);
            }
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeForegroundState(processName);
                    }
                });
            }
        }

        @Override
        public void onProcessDied(int pid, int uid, String processName, String packageName) {
            JoviLog.debug(TAG, "onProcessDied pid: " + pid + ", uid: " + uid);
            if (mapNavManager != null) {
                mapNavManager.onProcessDied(pid);
            }
        }
    };


    /**
     * Resolves the name through the application context. Codes 1, 2 and 3 have their own strings,
     * and every other code falls back to a generic map label.
     */
    public static String getMapName(int type) {
        switch (type) {
            case 1:
                return CarModeApplication.getAppContext().getString(R.string.bai_du);
            case 2:
                return CarModeApplication.getAppContext().getString(R.string.gao_de);
            case 3:
                return CarModeApplication.getAppContext().getString(R.string.talkback_carmode_tencent_map);
            default:
                return CarModeApplication.getAppContext().getString(R.string.talkback_carmode_map);
        }
    }

    /**
     * Returns null for unknown codes, which startMapApp treats as nothing to launch.
     */
    public static String getMapPackageName(int type) {
        switch (type) {
            case 1:
                return "com.baidu.BaiduMap";
            case 2:
                return "com.autonavi.minimap";
            case 3:
                return "com.tencent.map";
            default:
                return null;
        }
    }

    /**
     * handler and mMapStateListener are field initializers, so they already exist when
     * MapNavManager and InputMethodStateHelper receive them here. The navigation gesture listener
     * is set first so later gesture changes reach onNavigationGestureChanged.
     */
    public CarModeFloatBallController(Context context) {
        this.context = context;
        NavigationBarManager.getInstance().setNavigationGestureListener(this);
        registerScreenReceiver();
        mapNavManager = new MapNavManager(context, handler, mMapStateListener);
        mapNavManager.registerAll();
        // A failure to register for process changes is logged and not rethrown, so construction
        // goes on without foreground tracking.
        try {
            ProcessChangeRegister.getInstance(context).registerProcessChange(processChangeListener);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerProcessChange exception = " + e.getMessage());
        }
        inputMethodStateHelper = new InputMethodStateHelper(context, handler, inputMethodListener);
        inputMethodStateHelper.registerStateChange();
        // Below aiengine version 23800, payEnvReceiver stays null and destroy skips it.
        if (ComponentUtils.getVersionCode(this.context, "com.vivo.aiengine") >= 23800) {
            payEnvReceiver = new CarModePayEnvReceiver(payEnvListener);
            payEnvReceiver.register();
            payEnvReceiver.addIpcConnListener();
        }
        isFoldState = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context);
    }


    /**
     * Inflates the two-icon layout and rounds both icons with a radius from ThemeIconUtils. It
     * attaches the two click listeners and replaces the talkback actions on the ball icon. The
     * view is not attached to any window here; createFloatBall hands it to FloatBallController.
     */
    public final View createFloatBallView() {
        View floatView = LayoutInflater.from(context).inflate(R.layout.carmode_float_window, null);
        AnimPressRelativeLayout floatLayout = floatView.findViewById(R.id.float_icon);
        AnimPressRelativeLayout mapLayout = floatView.findViewById(R.id.map_icon);
        NightModeSettings.setNightMode(floatLayout, 0);
        NightModeSettings.setNightMode(mapLayout, 0);
        float radius = ThemeIconUtils.getFilletForSize(context, 18, 101);
        ExtendUtils.setViewOutlineRoundRect(floatLayout, radius);
        ExtendUtils.setViewOutlineRoundRect(mapLayout, radius);
        floatLayout.setOnClickListener(floatClickListener);
        mapLayout.setOnClickListener(mapClickListener);
        TalkBackUtil.getInstance().replaceTwoActions(floatLayout, context.getString(R.string.talkback_carmode_activate),
                context.getString(R.string.talkback_carmode_move));
        return floatView;
    }

    /**
     * Handles a configuration broadcast in a fixed order. A fold-state change refreshes the layout
     * and returns early. Otherwise nothing happens while the car mode main activity is shown.
     * Otherwise a density change rebuilds the ball, and the layout is then refreshed and the
     * position reapplied.
     */
    public final void applyConfigurationChange() {
        boolean newFoldState = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context);
        if (newFoldState != isFoldState && floatBall != null) {
            JoviLog.debug(TAG, "handleConfigurationChange isFoldState change");
            floatBall.refreshLayoutParams(false, true);
            // isFoldState is updated only on this branch, which needs a ball. A fold change seen
            // while no ball exists stays pending and is detected on a later call.
            isFoldState = newFoldState;
            if (floatBall.isFloatWindowShowing()) {
                floatBall.updateFloatWindowPosition();
            }
            return;
        }
        if (CarModeActivityTracker.isCarModeMainActivityShown()) {
            JoviLog.debug(TAG, "handleConfigurationChange CarModeActivityLifecycleManager contains  NoFloatWindow Activity >> return");
            return;
        }
        if (floatBall != null) {
            float currentDensity = context.getResources().getDisplayMetrics().density;
            if (density != currentDensity) {
                // Visibility is read before the rebuild because createFloatBall removes the old
                // window.
                boolean showing = floatBall.isFloatWindowShowing();
                JoviLog.debug(TAG, "handleConfigurationChange density change, isShowing:" + showing);
                createFloatBall(createFloatBallView());
                if (showing) {
                    showFloatWindow();
                }
                // A newly built ball has no map state, so the cached lastMapShow and mapType are
                // pushed to it again.
                floatBall.notifyMapStateChange(lastMapShow, mapType);
            }
            floatBall.refreshLayoutParams(false, false);
            JoviLog.debug(TAG, "handleConfigurationChange updateDisplayMetrics mCarModeFloatBall.isShowing()=" + floatBall.isFloatWindowShowing());
            if (floatBall.isFloatWindowShowing()) {
                floatBall.updateFloatWindowPosition();
            }
        }
    }

    /**
     * Acts only when the ball is visible and the screen is in portrait. State 1 is passed as true
     * to updateForInputMethod and any other state as false.
     */
    public final void updateFloatBallForInputMethod(int state) {
        if (floatBall == null) {
            return;
        }
        if (!floatBall.isFloatWindowShowing()) {
            return;
        }
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;  //横屏不处理
        }
        floatBall.updateForInputMethod(1 == state);
    }

    /**
     * Relies on the receiver's floatBall null check before dispatch. If the screen turns off while
     * the ball is pressed, the layout params are refreshed with the first flag set and the
     * position is reapplied.
     */
    public final void handleScreenOff() {
        JoviLog.debug(TAG, "handleScreenOff mCarModeFloatBall.mIsPressFloatView=" + floatBall.isPressFloatView + ",mCarModeFloatBall.isShowing()=" + floatBall.isFloatWindowShowing());
        if (floatBall.isPressFloatView && floatBall.isFloatWindowShowing()) {
            floatBall.refreshLayoutParams(true, false);
            floatBall.updateFloatWindowPosition();
        }
    }

    /**
     * Hides the ball for the screenshot and queues message 2 so it shows again 1000 ms later.
     */
    public final void handleScreenShot() {
        if (floatBall.isFloatWindowShowing() && handler != null) {
            JoviLog.debug(TAG, "ACTION_AKE_SCREEN_SHOT remove mCarModeFloatBall");
            removeFloatWindow();
            sendDelayedMessage(2, 1000);
        }
    }

    /**
     * Records the smart-shot state. Removal goes straight to floatBall, while showing goes through
     * showFloatWindow so its guards still apply.
     */
    public final void handleSmartShot(boolean isStart) {
        JoviLog.debug(TAG, "handleSmartShot isStart = " + isStart);
        isSmartShot = isStart;
        if (isStart && floatBall.isFloatWindowShowing()) {
            JoviLog.debug(TAG, "ACTION_SMART_SHOT_START remove mCarModeFloatBall");
            floatBall.removeFloatWindow();
        } else if (!isStart && !floatBall.isFloatWindowShowing()) {
            JoviLog.debug(TAG, "ACTION_SMART_SHOT_FINISH show mCarModeFloatBall");
            showFloatWindow();
        }
    }

    /**
     * State 0 marks the ball as not full screen and queues message 2 to show it. State 2 marks it
     * full screen, shows a one-time toast tracked by a stored flag, and removes the ball if it is
     * not pressed and its alignment has completed. Other states do nothing.
     */
    public final void handleWindowState(Context context, int windowState) {
        if (isSmartShot) {
            JoviLog.debug(TAG, "is SmartShot >> return");
            return;
        }
        if (windowState == 0) {
            floatBall.isFullScreen = false;
            if (floatBall != null && handler != null) {
                // The show is queued when the device is unlocked, or when the top package is not
                // in noFloatPackages.
                if (UiAuthUtils.isDeviceUnlocked(this.context) || !noFloatPackages.contains(this.topPackageName)) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(2);
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        } else if (2 == windowState) {
            floatBall.isFullScreen = true;
            boolean hasShown = (boolean) CarModeUtils.get("has_shown_float_window_hide_toast", false);
            if (!hasShown) {
                Toast.makeText(CarModeApplication.getAppContext(), context.getResources().getString(R.string.show_float_window_toast),
                        Toast.LENGTH_SHORT).show();
                CarModeUtils.put("has_shown_float_window_hide_toast", true);
            }
            JoviLog.debug(TAG, "onBroadcastReceive mCarModeFloatBall.mIsPressFloatView=" + floatBall.isPressFloatView);
            if (!floatBall.isPressFloatView && floatBall.isAlignCompleted) {
                removeFloatWindow();
            }
        }
    }

    /**
     * Removes the window and shows it again, so showFloatWindow re-checks the current user and the
     * car-mode state.
     */
    public final void handleUserSwitched() {
        if (floatBall.isFloatWindowShowing()) {
            removeFloatWindow();
        }
        showFloatWindow();
    }

    /**
     * Removes any existing window, then builds a new controller at the saved position. When
     * nothing was saved, x defaults to the margin dimension and y to the default-position
     * dimension. The current density is recorded so applyConfigurationChange can spot the next
     * change.
     */
    public final void createFloatBall(View floatBallView) {
        if (floatBall != null) {
            floatBall.removeFloatWindow();
            floatBall = null;
        }
        int xOffset = (int) CarModeUtils.get("float_window_position_x",
                context.getResources().getDimensionPixelOffset(R.dimen.carmode_floating_ball_margin));
        int yOffset = (int) CarModeUtils.get("float_window_position_y",
                context.getResources().getDimensionPixelOffset(R.dimen.carmode_floating_ball_default_position_y));
        floatBall = new FloatBallController.Builder(context, floatBallView)
                .setPosition(xOffset, yOffset)
                .setAlpha(1.0F)
                .setMargin(context.getResources().getDimensionPixelOffset(R.dimen.carmode_floating_ball_margin))
                .setHeight(context.getResources().getDimensionPixelOffset(R.dimen.carmode_floating_ball_bg_height))
                .setWidth(context.getResources().getDimensionPixelOffset(R.dimen.carmode_floating_ball_bg_width))
                .build();
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Runs on an IO thread through message 3. It collapses the status bar, then starts the first
     * launcher activity of the current map package. If mapType has no package it returns after
     * collapsing; a missing app or any exception is only logged.
     */
    public final void startMapApp() {
        CarModeReceiverHelper.collapseStatusBar(context);
        try {
            Intent commandIntent = new Intent("android.intent.action.MAIN");
            commandIntent.addCategory("android.intent.category.LAUNCHER");
            if (TextUtils.isEmpty(getMapPackageName(mapType))) {
                return;
            }
            commandIntent.setPackage(getMapPackageName(mapType));
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(commandIntent, 0);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                ResolveInfo resolveInfo = resolveInfos.get(0);
                String className = resolveInfo.activityInfo.packageName;
                String activityName = resolveInfo.activityInfo.name;
                commandIntent.setComponent(new ComponentName(className, activityName));
                // NEW_TASK lets the launch work from a context that is not an activity.
                commandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(commandIntent);
                CarModeDataReportUtils.reportRemindClick("驾驶场景导航地图悬浮球", "", "", "驾驶场景设置页", "1#" + getMapPackageName(mapType));
            } else {
                JoviLog.debug(TAG, "startAppActivity fail packName = " + mapType);
            }
        } catch (Exception ex) {
            JoviLog.error(TAG, "startAppActivity error = " + ex.getMessage());
        }
    }

    @Override
    public void onNavigationGestureChanged(Boolean isGestureOn) {
        JoviLog.debug(TAG, "onNavigationGestureStateChange isGestureOn = " + isGestureOn);
        onNavGestureStateChanged(isGestureOn);
    }

    /**
     * Gesture navigation turned on is applied to the ball as full-screen mode. The call is ignored
     * until a ball exists.
     */
    public final void onNavGestureStateChanged(boolean isGestureOn) {
        JoviLog.debug(TAG, "notifyNavGestureStateChange");
        if (floatBall != null) {
            floatBall.setFullScreen(isGestureOn);
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public final void registerScreenReceiver() {
        if (screenReceiver == null) {
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts that arrive before the first ball exists are dropped, so the
                    // handlers below may assume floatBall is non-null.
                    if (intent != null && floatBall != null) {
                        String action = intent.getAction();
                        if (action == null) {
                            return;
                        }
                        JoviLog.debug(TAG, "onBroadcastReceive:" + action);
                        switch (action) {
                            case Intent.ACTION_CONFIGURATION_CHANGED:
                                applyConfigurationChange();
                                break;
                            case "com.vivo.systemui.statusbar.WINDOW_STATE":
                                int windowState = intent.getIntExtra("status_bar_window_state", 0);
                                JoviLog.debug(TAG, "windowState:" + windowState);
                                handleWindowState(context, windowState);
                                // Set after the window state is handled, so the next click is
                                // deferred by openCarModeDelayed.
                                needDelay = true;
                                break;
                            case Intent.ACTION_SCREEN_OFF:
                                handleScreenOff();
                                break;
                            case "vivo.intent.action.TAKE_SCREEN_SHOT":
                                handleScreenShot();
                                break;
                            case "vivo.smartshot.screencapture.start":
                                handleSmartShot(true);
                                break;
                            case "vivo.smartshot.screencapture.finish":
                                handleSmartShot(false);
                                break;
                            case Intent.ACTION_USER_SWITCHED:
                                handleUserSwitched();
                                break;
                            case "com.vivo.action.virtual_status":  // 虚拟按键状态改变
                                String value = intent.getStringExtra("virtual_status");
                                floatBall.notifyVirtualStatusChange(value);
                                JoviLog.debug(TAG, "VIRTUAL_STATUS_ACTION, value = " + value);
                                break;
                            case Intent.ACTION_USER_PRESENT:
                                // Unlocking hides the ball while the car mode main activity is
                                // shown; otherwise it goes through the normal show checks.
                                if (CarModeActivityTracker.isCarModeMainActivityShown()) {
                                    removeFloatWindow();
                                    JoviLog.debug(TAG, "ACTION_USER_PRESENT containNoFloatWindowActivity >> removeFloatWindow");
                                } else {
                                    showFloatWindow();
                                }
                                break;
                        }
                    }
                }
            };
        }
        // The filter is built and registered on every call, even when the receiver already
        // existed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.systemui.statusbar.WINDOW_STATE");
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("vivo.smartshot.screencapture.start");
        filter.addAction("vivo.smartshot.screencapture.finish");
        filter.addAction("vivo.intent.action.TAKE_SCREEN_SHOT");
        filter.addAction(Intent.ACTION_USER_SWITCHED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        if (Build.VERSION.SDK_INT >= 34) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .registerReceiver(screenReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .registerReceiver(screenReceiver, filter);
        }
        if (VirtualButtonHelper.isVirtualButtonEnabled()) {    // 注册虚拟按键监听
            IntentFilter virtualFilter = new IntentFilter();
            virtualFilter.addAction("com.vivo.action.virtual_status");
            if (ComponentUtils.getVersionCode(context, "com.vivo.virtualbutton") > 1036) {   // 虚拟按键版本号大于1036
                if (Build.VERSION.SDK_INT >= 34) {
                    SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                            .registerReceiver(screenReceiver, virtualFilter, "com.vivo.action.permission.virtual_status", null, Context.RECEIVER_EXPORTED);
                } else {
                    SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                            .registerReceiver(screenReceiver, virtualFilter, "com.vivo.action.permission.virtual_status", null);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 34) {
                    SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                            .registerReceiver(screenReceiver, virtualFilter, Context.RECEIVER_EXPORTED);
                } else {
                    SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                            .registerReceiver(screenReceiver, virtualFilter);
                }
            }
        }
    }

    /**
     * The message code becomes the message's what. Nothing is sent after destroy has nulled
     * handler.
     */
    public final void sendDelayedMessage(int messageType, long delay) {
        if (handler != null) {
            Message message = Message.obtain(handler, messageType);
            handler.sendMessageDelayed(message, delay);
        }
    }

    /**
     * A single unregister call drops both the main and the virtual-status registrations, since
     * they share one receiver object.
     */
    public final void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext()
                    .unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Synchronized on this controller. The guards run in order: already showing; not the current
     * user or car mode off; car mode main activity shown; children mode; super power saving. Any
     * of these returns without showing. Otherwise the existing ball is shown, or a new one is
     * built, shown and given the cached map state, and a window show is reported.
     */
    @Override
    public synchronized void showFloatWindow() {
        JoviLog.debug(TAG, "showFloatWindow start >>>>>>>>>");
        if (floatBall != null && floatBall.isFloatWindowShowing()) {
            JoviLog.debug(TAG, "is Showing >> return");
            return;
        }
        if (!ExtendUtils.isCurrentUser() || !CarModeUtils.isCarModeEnabled()) {
            JoviLog.debug(TAG, "is not CurrentUserProcess or not CarModeEnabled >> return");
            return;
        }
        if (CarModeActivityTracker.isCarModeMainActivityShown()) {
            JoviLog.debug(TAG, "showFloatWindow CarModeActivityLifecycleManager contains  NoFloatWindow Activity >> return");
            return;
        }
        if (ChildrenModeHelper.childrenModeEnabled) {
            JoviLog.debug(TAG, "sChildrenModeStateEnable = true >> return");
            return;
        }
        if (SuperSavePowerHelper.isSuperPowerSaveOn()) {
            JoviLog.debug(TAG, "isSuperSavePowerState >> return");
            return;
        }
        JoviLog.debug(TAG, "showFloatWindow mCarModeFloatBall != null " + (floatBall != null));
        if (floatBall != null) {
            floatBall.showFloatWindow();
        } else {
            createFloatBall(createFloatBallView());
            floatBall.showFloatWindow();
            floatBall.notifyMapStateChange(lastMapShow, mapType);
        }
        CarModeDataReportUtils.reportWindowShow("驾驶场景悬浮球");
    }

    @Override
    public void removeFloatWindow() {
        JoviLog.debug(TAG, "removeFloatWindow mCarModeFloatBall != null " + (floatBall != null));
        if (floatBall != null) {
            floatBall.removeFloatWindow();
        }
    }

    /**
     * Tears down in order: receivers, map and input-method listeners, the ball window and its
     * resources, pending handler work, the process listener, then the pay receiver.
     */
    @Override
    public void destroy() {
        unregisterScreenReceiver();
        if (mapNavManager != null) {
            mapNavManager.unregisterAll();
        }
        if (inputMethodStateHelper != null) {
            inputMethodStateHelper.unregisterStateChange();
        }
        if (floatBall != null) {
            floatBall.removeFloatWindow();
            floatBall.release();
            floatBall = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Later callbacks that check handler become no-ops once it is null.
            handler = null;
        }
        try {
            ProcessChangeRegister.getInstance(context).unregisterProcessChange(processChangeListener);
        } catch (Exception e) {
            JoviLog.error(TAG, "unRegisterProcessChange exception " + e.getMessage());
        }

        if (payEnvReceiver != null) {
            payEnvReceiver.unRegister();
            payEnvReceiver.removeIpcConnListener();
            payEnvReceiver = null;
        }
        JoviLog.debug(TAG, "onDestroy finish()");
    }

    /**
     * Empty names and a missing ball are ignored. A no-float package removes the ball, and while
     * the device is locked it also cancels a pending message 1 so settings do not open. Any other
     * package shows the ball if it is hidden.
     */
    public final void changeForegroundState(String processName) {
        if (!TextUtils.isEmpty(processName) && floatBall != null) {
            if (noFloatPackages.contains(processName)) {
                removeFloatWindow();
                if (!UiAuthUtils.isDeviceUnlocked(context) && handler != null) {
                    JoviLog.debug(TAG, "changeForegroundStateShow removeMessage float click");
                    handler.removeMessages(1);
                }
            } else {
                if (!floatBall.isFloatWindowShowing()) {
                    showFloatWindow();
                }
            }
        }
    }

    /**
     * Sets the wake-up jump flag before opening the privacy activity with the float-ball key. It
     * then collapses the status bar and reports the click.
     */
    public final void jumpToFloatBallSettings() {
        CarModeFlags.isNotiJumpFromWakeUp = true;
        CarModeUtils.jumpPrivacyActivity(context, "steer_suspball");
        CarModeReceiverHelper.collapseStatusBar(context);
        CarModeDataReportUtils.reportWindowClick("驾驶场景悬浮球", "", "");
    }

    /**
     * Sends the message at once only when the device is unlocked and no window-state broadcast has
     * come since the last click. Otherwise message 4 removes the window after 250 ms and the
     * requested message follows at 350 ms. For example, a map-icon tap while locked removes the
     * ball at 250 ms and launches the map at 350 ms. needDelay is cleared either way.
     */
    public final void openCarModeDelayed(int message) {
        boolean isUnlocked = UiAuthUtils.isDeviceUnlocked(context);
        boolean openCarMode = isUnlocked && !needDelay;
        JoviLog.debug(TAG, " openCarModeDelay: " + openCarMode + " isDeviceUnLock: " + isUnlocked + " needDelay: " + needDelay);
        if (openCarMode) {
            sendDelayedMessage(message, 0);
        } else {
            if (handler != null) {
                handler.removeCallbacksAndMessages(4);
                handler.sendEmptyMessageDelayed(4, 250);
            }
            sendDelayedMessage(message, 350);
        }
        needDelay = false;
    }

}
