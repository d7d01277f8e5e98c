/*
 * Runs the car-mode main screen. It shows either a portrait or a landscape main fragment in one
 * container and swaps them as the orientation changes. It fits a header and a bottom bar around
 * the system bars. It starts or stops the car-mode service as the screen is shown or left. The
 * init callbacks read the launch intent into enterPage and build the handler, dialogs, rotation
 * observer and home-key receiver; the lifecycle callbacks then use these objects, and onDestroy
 * releases them. A StaticHandler runs deferred work after fixed delays: the wake-up dialog, the
 * service start, page reports and the real finish. Preference flags, read and written through
 * CarModeUtils, record which one-time prompts have been shown.
 */
package com.vivo.carmode.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.fragment.CarModeMainFragment;
import com.vivo.carmode.fragment.CarModeMainHorizontalFragment;
import com.vivo.carmode.fragment.CarModeMainPortraitFragment;
import com.vivo.carmode.helper.HomeKeyReceiverHelper;
import com.vivo.carmode.helper.NavigationBarManager;
import com.vivo.carmode.helper.PrefTaskBarHelper;
import com.vivo.carmode.helper.SuperSavePowerHelper;
import com.vivo.carmode.helper.TaskBarPrefUtils;
import com.vivo.carmode.view.CarModeBottomView;
import com.vivo.carmode.view.CarModeMainHeaderView;
import com.vivo.carmode.view.RotationObserver;

import carmode.util.CarModeFlags;
import carmode.util.CarModeTags;
import carmode.util.DialogUtils;
import carmode.util.ExtendUtils;
import carmode.util.StaticHandler;
import app.util4.DeviceTypeUtil;
import app.function.ZeroArgFunction;
import kotlin.Unit;
import popup.CoreCache;
import appusage.CarModeDataReportUtils;
import screen.ScreenFeatureUtils;
import carmode.CarModeActivityTracker;
import swipeback.SwipeBackHelper;
import app.log3.ActivityTransitions;
import app.log3.DensityUtils;
import app.log3.JoviLog;

public class CarModeMainActivity extends CarModeBaseActivity {

    public static final String TAG = CarModeTags.prefixTag("CarModeMainActivity");

    /**
     * Lets a swipe gesture close the activity; finish reads its layout to tell a swipe close from
     * a normal close.
     */
    public SwipeBackHelper swipeBackHelper;

    public CarModeMainHeaderView headerView;
    public CarModeBottomView bottomView;
    /**
     * Runs every delayed task in this class. onDestroy empties it and sets it to null, so
     * finishDelayed creates a new one if it is called after that.
     */
    public StaticHandler handler;

    public RotationObserver rotationObserver;
    /**
     * Fragment now shown in fl_content; only switchFragment sets it, and reportPageInfo,
     * onConfigurationChanged and onRestart read it.
     */
    public CarModeMainFragment currentFragment;
    /**
     * Created lazily by updateFragmentForOrientation or restored in onPreCreate. The portrait tag
     * "portraitFragment" and the landscape tag "HorizontalFragment" must match across onPreCreate,
     * onSaveInstanceState and updateFragmentForOrientation.
     */
    public CarModeMainFragment portraitFragment;
    public CarModeMainFragment horizontalFragment;
    public Dialog wakeUpDialog;
    /**
     * Tips popup anchored to the header's setting view; a home-key press dismisses it.
     */
    public CoreCache selectDesktopDialog;
    public Dialog voiceGuideDialog;
    /**
     * Entry source taken from the "enter_from" extra and may become null; every comparison puts
     * the literal first, so a null value simply matches nothing.
     */
    public String enterPage = "";
    /**
     * Limits the wake-up dialog to one show per activity instance, although every switch to
     * portrait requests it again.
     */
    public boolean isWakeUpDialogShown = false;

    public HomeKeyReceiverHelper homeKeyHelper;
    /**
     * Set by a home-key press and consumed by onNewIntent to pick the slide-from-top animation for
     * the next return.
     */
    public boolean isHomeKeyClick = false;
    /**
     * On a home-key press, records the press for onNewIntent, clears the shared car-mode flags and
     * closes any open desktop tips popup.
     */
    public HomeKeyReceiverHelper.HomeKeyListener homeKeyListener = new HomeKeyReceiverHelper.HomeKeyListener() {
        @Override
        public void onHomeKeyPressed() {
            JoviLog.debug(TAG, "homeKey click");
            isHomeKeyClick = true;
            resetHomeFlags();
            if (selectDesktopDialog != null) {
                selectDesktopDialog.dismiss();
            }
        }
    };
    /**
     * True while the exit slide runs; finish returns early so that repeated calls do not start a
     * second animation or a second delayed finish.
     */
    public boolean isAnimating;
    /**
     * Set once the user moves to the new desktop; onPause then stops starting the car-mode
     * service.
     */
    public boolean isNewDesktop;
    /**
     * Navigation-bar state seen on the last recompute, so updateBottomMargin can skip work when
     * nothing changed.
     */
    public boolean isNavigationShowing;
    public PrefTaskBarHelper prefTaskBarHelper;
    /**
     * Called by the task-bar preference observer on foldables; it forces the bottom margin to be
     * recomputed and returns null for the Unit result.
     */
    public ZeroArgFunction<Unit> taskBarCallback = new ZeroArgFunction<Unit>() {
        @Override
        public Unit invoke() {
            updateBottomMargin(false, true);
            return null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_carmode_main;
    }

    /**
     * Builds the UI state. The handler and the wake-up dialog are created before
     * updateFragmentForOrientation, because its portrait path posts the wake-up dialog through the
     * handler.
     */
    @Override
    public void initData() {
        super.initData();
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.inflateLayout();
        swipeBackHelper.getSwipeBackLayout().setSwipeBackFactor(0.2f);
        swipeBackHelper.getSwipeBackLayout().setDirectionMode(1004);
        swipeBackHelper.getSwipeBackLayout().setEnableGesture(true);

        headerView = findViewById(R.id.car_header);
        handler = new StaticHandler<>(this);
        wakeUpDialog = DialogUtils.createWakeUpDialog(this);

        bottomView = findViewById(R.id.car_bottom);

        // Attaches the fragment for the current orientation; the portrait case also queues the
        // wake-up dialog.
        updateFragmentForOrientation();
        setTitle(",");
        // Only the landscape fragment hears raw rotation changes, for example a turn from one
        // landscape side to the other that brings no configuration change.
        rotationObserver = new RotationObserver(this, new RotationObserver.OnRotationChangedListener() {
            @Override
            public void onRotationChanged(int rotation) {
                if (horizontalFragment != null) {
                    horizontalFragment.onOrientationChanged(rotation);
                }
            }
        });
        // The null check keeps the home-key receiver from being registered twice.
        if (homeKeyHelper == null) {
            homeKeyHelper = new HomeKeyReceiverHelper();
            homeKeyHelper.registerHomeKeyReceiver(homeKeyListener);
        }
        // The task-bar observer exists only on foldable devices; elsewhere prefTaskBarHelper stays
        // null and onDestroy skips it.
        if (DeviceTypeUtil.INSTANCE.isFoldable()) {
            prefTaskBarHelper = new PrefTaskBarHelper(handler, taskBarCallback::invoke);
            prefTaskBarHelper.registerObserver();
        }
        ExtendUtils.requestKeyguardDismiss(this);
        // The spoken announcement is chosen by the uninstall switch; when the entry source is
        // "steer_suspball", the enter text is placed in front of it.
        String announcement;
        if (ExtendUtils.getJoviUninstallSwitch()) {
            announcement = getResources().getString(R.string.talkback_carmode_main_page_back);
        } else {
            announcement = getResources().getString(R.string.carmode_open_jovi_voice_tts_content);
        }
        if ("steer_suspball".equals(enterPage)) {
            announcement = getResources().getString(R.string.talkback_carmode_main_page_enter) + announcement;
        }
        String finalAnnouncement = announcement;
        // After 500 ms the announcement is spoken, and then the desktop-choice dialog may open. A
        // "car_mode_type" entry marks the dialog as seen and skips it. Otherwise the dialog shows
        // at most once: only while the activity is alive, the flag is unset and the new car mode
        // is active. The flag is written as soon as the dialog shows, so dismissing it without a
        // choice still prevents it from showing again.
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerView.announceForAccessibility(finalAnnouncement);
                if ("car_mode_type".equals(enterPage)) {
                    putDesktopDialogShown();
                    JoviLog.debug(TAG, "from " + enterPage + " no need showDialog");
                    return;
                }
                boolean hasShown = (boolean) CarModeUtils.get("sp_has_show_select_desktop_dialog", false);
                ICarModeContextInterface carModeContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
                // Without the car-mode context interface, neither the new-mode check nor the
                // dialog can run, so the task stops here.
                if (carModeContextInterface == null) {
                    JoviLog.error(TAG, "carModeContextInterface is null!");
                    return;
                }
                if (!isFinishing() && !isDestroyed()
                        && !hasShown
                        && carModeContextInterface.isNewCarMode()) {
                    DialogUtils.showSwitchDesktopDialog(CarModeMainActivity.this, result -> handleNewDesktop(result));

                    putDesktopDialogShown();

                    CarModeDataReportUtils.reportCarModeOpenEvent();
                    JoviLog.debug(TAG, "--------> show DesktopSelectDialog ");
                }
            }
        }, 500L);
    }

    /**
     * Fills enterPage from the intent. Each extra is read in its own try block, so a failure on
     * one read is logged without stopping the other.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                enterPage = intent.getStringExtra("enter_from");
            } catch (Exception e) {
                JoviLog.error(TAG, "getStringExtra e: " + e.getMessage());
            }
            String pkgName = "";
            try {
                pkgName = intent.getStringExtra("fromPkg");
            } catch (Exception e) {
                JoviLog.error(TAG, "getStringExtra e: " + e.getMessage());
            }
            // TextUtils.equals accepts a null package name. A launch from the tips package
            // overrides the entry source with "use_tips".
            if (TextUtils.equals("com.vivo.Tips", pkgName)) {
                enterPage = "use_tips";
            }
        }
    }

    /**
     * Pushes the header below the status bar, but only on screens where ScreenFeatureUtils reports
     * support. On API 35 and above the real status-bar height is used. Below that it is density
     * times 28 in portrait or 33 in landscape; at density 3.0 that gives 84 px or 99 px.
     */
    public void updateHeaderMargin() {
        boolean dynamicSupported = ScreenFeatureUtils.isSupported();
        if (!dynamicSupported) {
            return;
        }
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            int statusBarHeight = 0;
            if (Build.VERSION.SDK_INT >= 35) {
                statusBarHeight = CarModeUtils.getStatusBarHeight(this);
            } else {
                statusBarHeight = isPortraitMode() ? (int) (getResources().getDisplayMetrics().density * 28) : (int) (getResources().getDisplayMetrics().density * 33);
            }
            ((RelativeLayout.LayoutParams) lp).setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Runs on every onResume, and only while the uninstall switch is off. The dialog is built once
     * and then reused. Its first button opens the Jovi settings, and its second button or a cancel
     * stops the car-mode service. It is shown only if the activity is alive and the dialog is not
     * already visible.
     */
    public final void showJoviSettingDialog() {
        if (!ExtendUtils.getJoviUninstallSwitch()) {
            if (voiceGuideDialog == null) {
                voiceGuideDialog = DialogUtils.createOpenCopilotDialog(this,
                        (dialog, which) -> {
                            ExtendUtils.jumpJoviMainSetting(CarModeMainActivity.this);
                        },

                        (dialog, which) -> {
                            stopJoviService();
                        }
                );

                voiceGuideDialog.setOnCancelListener(dialog -> {
                    stopJoviService();
                });
            }

            if (!isFinishing() && !isDestroyed()) {
                if (voiceGuideDialog != null && !voiceGuideDialog.isShowing()) {
                    voiceGuideDialog.show();
                }
            }
        }
    }

    /**
     * Recomputes the bottom bar's margin when either argument forces it or the navigation-bar
     * state has changed since the last call. The margin is 42 dp when a navigation bar or task bar
     * is present and the screen is portrait or not a large-screen layout, and 0 otherwise. For
     * example, a large screen in landscape with a navigation bar gets 0.
     */
    public final void updateBottomMargin(boolean checkOrientationChange, boolean showOrHideBottomHint) {
        NavigationBarManager manager = NavigationBarManager.getInstance();
        boolean isNavigationBarShowing = manager.hasButtonNavigation();
        boolean isTaskBarShowing = TaskBarPrefUtils.INSTANCE.isTaskBarShownForOthers();
        JoviLog.debug(TAG, "isTaskBarShowing = " + isTaskBarShowing + " isNavigationBarShowing = " + isNavigationBarShowing + " " +
                "mIsShowNavigation = " + isNavigationShowing);
        if (showOrHideBottomHint || isNavigationShowing != isNavigationBarShowing || checkOrientationChange) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            if (params != null) {
                if ((isNavigationBarShowing || isTaskBarShowing) && (isPortraitMode() || !DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this))) {
                    params.bottomMargin = CarModeUtils.dpToPx(this, 42f);
                } else {
                    params.bottomMargin = CarModeUtils.dpToPx(this, 0f);
                }
                bottomView.setLayoutParams(params);
            }
            // Saved only when a recompute happens, so the next call compares against the state
            // that was last applied.
            isNavigationShowing = isNavigationBarShowing;
        }


    }

    public final boolean isPortraitMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Adds the fragment only if it is brand new, not yet attached and no fragment with its tag
     * exists in the manager. A restored fragment arrives with isCreate false and is shown instead
     * of added again.
     */
    public final boolean needAddFragment(Fragment fragment, String fragmentTag, boolean isCreate) {
        boolean isNotAdded = !fragment.isAdded();
        boolean isFragmentNull = getSupportFragmentManager().findFragmentByTag(fragmentTag) == null;
        JoviLog.debug(TAG, "needAddFragment isNotAdded: " + isNotAdded + " isFragmentNull: " + isFragmentNull + " tag: " + fragmentTag + " isNew: " + isCreate);
        return isNotAdded && isFragmentNull && isCreate;
    }

    /**
     * Starts car mode when the top activity is unknown or is this class. When another activity is
     * on top, the tracker's record of whether this screen is shown decides.
     */
    public final boolean needStartCarMode() {
        ComponentName topActivity = ExtendUtils.getTopActivity();
        boolean need = true;
        if (topActivity != null && !getClass().getName().equals(topActivity.getClassName())) {
            need = CarModeActivityTracker.isCarModeMainActivityShown();
        }
        JoviLog.debug(TAG, "topActivity " + topActivity + " needStart " + need);
        return need;
    }

    /**
     * Choosing the new desktop takes effect only if CarModeUtils saves the choice. It then marks
     * isNewDesktop and restarts the service: a stop followed by a start with the new-mode flag.
     * Choosing the old desktop saves false and points the user to the setting entry through the
     * tips popup.
     */
    public final void handleNewDesktop(boolean isNew) {
        if (isNew) {
            if (CarModeUtils.setNewDesktop(true)) {
                isNewDesktop = true;
                CarModeUtils.stopCarModeService(this, "enter_from_main");
                ICarModeContextInterface carModeContextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
                carModeContextInterface.startCarMode(true, "enter_from_main");
            }
        } else {
            CarModeUtils.setNewDesktop(false);
            if (headerView != null && headerView.getSettingView() != null) {
                showSelectDesktopDialog(headerView.getSettingView());
            }
        }
    }

    /**
     * Calls the inherited finish directly, which skips this class's animated finish. The handler
     * is created again if onDestroy already cleared it.
     */
    public final void finishDelayed(long delay) {
        if (handler == null) {
            handler = new StaticHandler<>(this);
        }
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        CarModeMainActivity.super.finish();
                        JoviLog.debug(TAG, "execute finish()");
                    }
                },
                delay
        );
    }

    /**
     * Clears the three global car-mode flags; runs on a home-key press and on every onResume.
     */
    public final void resetHomeFlags() {
        CarModeFlags.isCarModeEnabled = false;
        CarModeFlags.isNotiJumpFromWakeUp = false;
        CarModeFlags.isNotiJumpPending = false;
    }

    /**
     * The "from" fragment is always the other orientation's fragment, if it exists. Trace: first
     * portrait run creates the portrait fragment, leaves currentFragment null and adds it. Turning
     * to landscape creates the landscape fragment, sets currentFragment to the portrait one, hides
     * it and adds the landscape one. Turning back reuses the portrait fragment with isCreate
     * false, so the landscape one is hidden and the portrait one shown.
     */
    public final void updateFragmentForOrientation() {
        boolean isPortrait = isPortraitMode();
        JoviLog.debug(TAG, "screen orientation is portrait " + isPortrait);
        ExtendUtils.refreshDialog(wakeUpDialog);
        CarModeMainFragment newFragment;
        boolean isCreate = false;
        String fragmentTag;
        if (isPortrait) {
            if (portraitFragment == null) {
                isCreate = true;
                portraitFragment = new CarModeMainPortraitFragment();
            }
            if (horizontalFragment != null) {
                currentFragment = horizontalFragment;
            }
            newFragment = portraitFragment;
            showWakeUpDialog();
            fragmentTag = "portraitFragment";
        } else {
            if (horizontalFragment == null) {
                isCreate = true;
                horizontalFragment = new CarModeMainHorizontalFragment();
            }
            if (portraitFragment != null) {
                currentFragment = portraitFragment;
            }
            newFragment = horizontalFragment;
            fragmentTag = "HorizontalFragment";
        }
        // A matching current fragment means the right one is already on screen, so no transaction
        // is made.
        if (currentFragment != newFragment) {
            switchFragment(currentFragment, newFragment, fragmentTag, isCreate);
        }
    }

    /**
     * Called in onRestart before super. A pending car-mode-enabled flag shows the voice guide once
     * and is cleared. A return from a wake-up notification that is not still pending gets the
     * slide-from-top animation.
     */
    public final void applyPendingTransition() {
        if (CarModeFlags.isCarModeEnabled) {
            JoviLog.debug(TAG, "setOverridePendingTransition >> TaskCloseOverridePendingTransition");
            ExtendUtils.showVoiceGuide(this);
            CarModeFlags.isCarModeEnabled = false;
        }
        if (!CarModeFlags.isNotiJumpPending && CarModeFlags.isNotiJumpFromWakeUp) {
            JoviLog.debug(TAG, "setOverridePendingTransition >> slide_top_in");
            overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_none);
        }
    }

    /**
     * Needs a current fragment and a live handler. The report runs 500 ms later and reads
     * currentFragment and the orientation at that moment, not at the time of the call.
     */
    public final void reportPageInfo() {
        if (currentFragment == null || handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CarModeDataReportUtils.reportMainPageShow(
                        enterPage,
                        currentFragment.getPageItems(2),
                        isPortraitMode()
                );
            }
        }, 500);
    }

    /**
     * The tip appears only after the one-time desktop-choice flag is already set. It is offset 30
     * dp and 10 dp from the anchor view, and closing it writes the flag again.
     */
    public final void showSelectDesktopDialog(View view) {
        boolean hasShown = (boolean) CarModeUtils.get("sp_has_show_select_desktop_dialog", false);

        if (hasShown) {
            selectDesktopDialog = new CoreCache(this);
            selectDesktopDialog.setTipsText(getString(R.string.carmode_mode_desktop_select_tips));
            selectDesktopDialog.setTipsGravity(53);
            selectDesktopDialog.setOutsideTouchable(true);
            int offsetX = DensityUtils.dpToPx(this, 30.0f);
            int offsetY = DensityUtils.dpToPx(this, 10.0f);
            selectDesktopDialog.showTips(view, offsetX, offsetY);
            selectDesktopDialog.setOnDismissListener(() -> putDesktopDialogShown());
        }
    }

    /**
     * Static, so the posted runnable in initData can set the preference without using the
     * instance.
     */
    public static void putDesktopDialogShown() {
        CarModeUtils.put("sp_has_show_select_desktop_dialog", true);
    }

    /**
     * Needs both a dialog and the saved privacy consent. One second later it shows the dialog once
     * per instance, but only if the activity is still alive. It raises the saved counter, for
     * example from 2 to 3, and reports the window. The handler must already exist when this is
     * called.
     */
    public final void showWakeUpDialog() {
        if (wakeUpDialog == null) {
            JoviLog.debug(TAG, "mShowWakeUpDialog == null  >>   return");
            return;
        }
        boolean hasAgreeJoviVoicePrivacy = (boolean) CarModeUtils.get("has_agree_jovi_privacy", false);
        JoviLog.debug(TAG, "hasAgreeJoviVoicePrivacy " + hasAgreeJoviVoicePrivacy);
        if (hasAgreeJoviVoicePrivacy) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        if (wakeUpDialog != null && !isWakeUpDialogShown) {
                            JoviLog.debug(TAG, "isOrientationPortrait >> show wake up dialog");
                            wakeUpDialog.show();
                            isWakeUpDialogShown = true;
                            ExtendUtils.enabled = true;
                            int wakeUpCount = (int) CarModeUtils.get("wake_up_count", 0);
                            wakeUpCount++;
                            CarModeUtils.put("wake_up_count", wakeUpCount);

                            CarModeDataReportUtils.reportWindowShow("\u5524\u9192\u8bcd\u5f55\u5165\u5f15\u5bfc");
                        }
                    }
                }
            }, 1000);
        }
    }

    public final void stopJoviService() {
        CarModeUtils.stopCarModeService(this, "jovi");
    }

    /**
     * An entry from car-mode settings closes with the close transition through the inherited
     * finish, which skips the slide-out animation; every other entry uses the default back
     * handling. An open voice-guide dialog also stops the service.
     */
    @Override
    public void onBackPressed() {
        JoviLog.debug(TAG, "onBackPressed mEnterPage = " + enterPage);
        if ("car_mode_setting".equals(enterPage)) {
            super.finish();
            ActivityTransitions.overrideCloseAnimation(this);
        } else {
            super.onBackPressed();
        }
        if (voiceGuideDialog != null && voiceGuideDialog.isShowing()) {
            stopJoviService();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JoviLog.debug(TAG, "onConfigurationChanged " + newConfig);
        // The fragment is swapped first so that the rotation notice and the page report below
        // reach the fragment that is now visible.
        updateFragmentForOrientation();
        if (currentFragment != null && rotationObserver != null) {
            currentFragment.onOrientationChanged(rotationObserver.getRotation());
        }
        updateHeaderMargin();
        ExtendUtils.applyImmersiveUi(this);
        updateBottomMargin(true, false);
        reportPageInfo();
        if (bottomView != null) {
            bottomView.updateLayoutMargin(isPortraitMode());
        }
    }


    /**
     * The handler queue is emptied before anything else is released, so no delayed task runs
     * against the destroyed activity. Dialogs are dismissed, and the home-key and task-bar
     * observers are unregistered.
     */
    @Override
    public void onDestroy() {
        CarModeBottomView carModeBottomView = findViewById(R.id.car_bottom);
        carModeBottomView.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (wakeUpDialog != null) {
            wakeUpDialog.dismiss();
            wakeUpDialog = null;
        }
        if (voiceGuideDialog != null) {
            voiceGuideDialog.dismiss();
            voiceGuideDialog = null;
        }
        rotationObserver = null;
        currentFragment = null;
        portraitFragment = null;
        horizontalFragment = null;
        homeKeyHelper.unregisterHomeKeyReceiver();
        homeKeyHelper = null;
        homeKeyListener = null;
        if (prefTaskBarHelper != null) {
            prefTaskBarHelper.unregisterObserver();
            prefTaskBarHelper = null;
        }
        if (selectDesktopDialog != null) {
            selectDesktopDialog = null;
        }
        JoviLog.debug(TAG, "onDestroy()");
        super.onDestroy();
    }

    /**
     * A return caused by the home key uses the slide-from-top animation, and every other return
     * fades. enterPage is updated only while no notification jump is pending, which keeps the
     * entry source of that jump.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(TAG, "onNewIntent() --> mIsHomeKeyClick = " + isHomeKeyClick);
        if (isHomeKeyClick) {
            overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_none);
            isHomeKeyClick = false;
        } else {
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
        if (intent != null && !CarModeFlags.isNotiJumpPending) {
            try {
                enterPage = intent.getStringExtra("enter_from");
            } catch (Exception e) {
                JoviLog.error(TAG, "getStringExtra e: " + e.getMessage());
            }
        }
        ExtendUtils.requestKeyguardDismiss(this);
    }

    /**
     * The service is started on leaving the screen, unless the user moved to the new desktop, car
     * mode is off or super power saving is on.
     */
    @Override
    public void onPause() {
        super.onPause();
        JoviLog.debug(TAG, "onPause()");
        rotationObserver.disable();
        if ((!isNewDesktop && CarModeUtils.isCarModeEnabled() && !SuperSavePowerHelper.isSuperPowerSaveOn())) {
            CarModeUtils.startCarModeService(this);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back layout is attached only after the activity's views exist, which is why it
        // is done here and not in initData.
        swipeBackHelper.attachToActivity();
    }

    @Override
    public void onRestart() {
        // Runs before super.onRestart so that the transition and the voice guide are decided
        // before the restart continues.
        applyPendingTransition();
        super.onRestart();
        JoviLog.debug(TAG, "onRestart()");
        if (currentFragment != null) {
            currentFragment.onRestarted();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG, "onResume()");
        rotationObserver.enable();
        // After 200 ms the service is started, with the entry source, if needStartCarMode agrees
        // and the keyguard is not locked.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (needStartCarMode() && !ExtendUtils.isKeyguardLocked(CarModeMainActivity.this)) {
                    JoviLog.debug(TAG, "startCarModeService");
                    CarModeUtils.startCarModeService(CarModeMainActivity.this, true, enterPage);
                }
            }
        }, 200);
        resetHomeFlags();

        showJoviSettingDialog();
    }

    /**
     * Only attached fragments are saved, under the same tags that onPreCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (portraitFragment != null && portraitFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "portraitFragment", portraitFragment);
        }
        if (horizontalFragment != null && horizontalFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "HorizontalFragment", horizontalFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        JoviLog.debug(TAG, "onStart()");
        updateHeaderMargin();
        reportPageInfo();
        ExtendUtils.applyImmersiveUi(this);
        // The margin is forced on every start, because the bars may have changed while the screen
        // was hidden.
        updateBottomMargin(false, true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ExtendUtils.applyImmersiveUi(this);
    }

    /**
     * Handles four cases: no "from" fragment means add or show only, and otherwise the old
     * fragment is hidden in the same transaction. commitAllowingStateLoss avoids an exception
     * after state is saved, and executePendingTransactions applies the change at once. When the
     * activity is finishing, nothing is committed, but currentFragment still moves to the target.
     */
    public final void switchFragment(Fragment from, final Fragment to, String fragmentTag, boolean isCreate) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        JoviLog.debug(TAG, "switchFragment from: " + from + ", to: " + to);
        if (from == null) {
            if (needAddFragment(to, fragmentTag, isCreate)) {
                ft.add(R.id.fl_content, to, fragmentTag);
            } else {
                ft.show(to);
            }
        } else {
            if (needAddFragment(to, fragmentTag, isCreate)) {
                ft.hide(from).add(R.id.fl_content, to, fragmentTag);
            } else {
                ft.hide(from).show(to);
            }
        }
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        currentFragment = (CarModeMainFragment) to;
    }

    /**
     * Restores the fragment references before setup, so that updateFragmentForOrientation reuses
     * them instead of creating duplicates that would have the same tag.
     */
    @Override
    public void onPreCreate(@Nullable Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        if (savedInstanceState != null) {
            portraitFragment = (CarModeMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, "portraitFragment");
            horizontalFragment = (CarModeMainFragment) getSupportFragmentManager().getFragment(savedInstanceState, "HorizontalFragment");
            JoviLog.debug(TAG, "onSaveInstanceState portrait: " + portraitFragment + ", horizontal: " + horizontalFragment);
        }
    }

    /**
     * Chooses the enter animation: a fade when coming from the privacy flow, the open transition
     * when coming from car-mode settings, and a slide from the top otherwise. It also sets
     * enterPage.
     */
    @Override
    public void initToolbar() {
        super.initToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                boolean isEnterFromPrivacy = intent.getBooleanExtra("is_enter_from_privacy", false);
                enterPage = intent.getStringExtra("enter_from");
                if (isEnterFromPrivacy) {
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                } else if ("car_mode_setting".equals(enterPage)) {
                    ActivityTransitions.overrideOpenAnimation(this);
                } else {
                    overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_none);
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "beforeOnCreate e: " + e.getMessage());
            }
        }
    }


    @Override
    public void finish() {
        JoviLog.debug(TAG, "finish()");
        // Closed by the swipe-back gesture: finish shortly without the slide-out animation
        if (swipeBackHelper.getSwipeBackLayout().isSwipeFinishing) {
            finishDelayed(100L);
            return;
        }
        // An exit already in progress owns the delayed finish, so a second call does nothing.
        if (isAnimating) return;

        ViewGroup contentRl = findViewById(R.id.rl_content);
        long height = contentRl.getHeight();
        JoviLog.debug(TAG, "contentRl height = " + height);
        // The content slides up by its own height over the enter-animation time minus 50 ms, for
        // example 400 becomes 350. setFillAfter keeps the content off screen until the activity
        // closes.
        long exitMoveDuration = getResources().getInteger(R.integer.carmode_main_enter_animation_time) - 50;
        Animation closeAnimation = new TranslateAnimation(0, 0, 0, -height);
        closeAnimation.setFillAfter(true);
        closeAnimation.setDuration(exitMoveDuration);
        closeAnimation.setInterpolator(new PathInterpolator(0.3f, 0.977f, 0.32f, 1f));
        contentRl.startAnimation(closeAnimation);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The real finish is scheduled for when the slide ends, which is why finishDelayed gets
        // the animation's duration.
        finishDelayed(closeAnimation.getDuration());
    }


}
