/*
 * Shows whether the signed-in account is linked through ITongChengModuleService and lets the user
 * unlink it, or start linking when unlinked. onCreate seeds isBound from an intent extra, or else
 * from default shared preferences (counted only when logged in), and draws the page with
 * updateViews. Each onResume then re-reads the state on an IO thread through queryBindInfo and
 * redraws on the UI thread through updateBindState. Blocking service calls run on a private
 * handler thread or the IO pool, with UI work posted back. A dismissible banner's closed flag is
 * kept in default prefs; it shapes both the layout and the reported jump info.
 */
package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.torviria.widget.button.VButton;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.tongcheng.BindStateCallback;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import account.AccountManager2;

import app.transit.BackKeyListenerHelper;

import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;

import dialog.AlertDialogBuilder;

import app.image.ImageLoaderUtil;

import java.util.HashMap;

import app.prefs.GenericPrefs;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import ui.StatisticsReporter;

/**
 * All fields are public and are also read through static accessors that take the activity, which
 * the anonymous callbacks use. isBound is written from IO and handler threads and read on the UI
 * thread.
 */
public class TongChengBindActivity extends BaseFixMemActivity implements View.OnClickListener{
    private static final String TAG = "TongChengBindActivity";
    /**
     * Resolved at the end of onCreate; onClick, the dialog's positive path and queryBindInfo all
     * dereference it without a null check.
     */
    public ITongChengModuleService moduleService;
    /**
     * Seeded in onCreate and then overwritten by every bind-state callback with bindState == 1, so
     * any value other than 1, including errors, reads as unbound.
     */
    public boolean isBound = false;
    public ImageView statusIcon;
    public VButton bindButton;
    /**
     * Holds the application context, not the activity; it is used for strings, images and toasts,
     * so it must be set before updateViews runs.
     */
    public Context context;
    public ScrollView scrollView;
    public RelativeLayout bannerLayout;
    public ImageView closeIcon;
    public SharedPreferences preferences;
    /**
     * Created together in initHandlerThread and cleared together in releaseHandlerThread. While
     * they are null, jumpToTongCheng and the dialog's background query silently do nothing.
     */
    public HandlerThread handlerThread = null;
    public Handler handler = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call cannot move below
        // the next two lines.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_tongcheng_bind);
        app.mirafen.UiUtils.setTransparentNavigationBar(getWindow());
        // Assigned before updateViews, which reads context for strings and images.
        context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        initToolbar();
        // The handler thread exists before the content can receive any click that posts to it.
        initHandlerThread();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intent = getIntent();
        // An explicit extra wins. Otherwise the stored int decides: 1 with a logged-in account
        // gives true, while a missing key (default -1), 0, or 1 while logged out all give false.
        if (intent.hasExtra("account_tongcheng_bind_result")) {
            try {
                isBound = intent.getBooleanExtra("account_tongcheng_bind_result", false);
            }catch (Exception e){
                // On failure isBound keeps its default of false, so the page first renders the
                // unbound look until onResume refreshes it.
                JoviLog.error(TAG, "mIsBind get error:" + e);
            }
        }else {
            int bindValue = PreferenceManager.getDefaultSharedPreferences(context).getInt("account_tongcheng_bind_result", -1);
            isBound = (bindValue == 1) && AccountManager2.getInstance().isLoggedIn();
        }
        // This first render may be stale; the onResume query replaces it shortly after.
        updateViews(isBound);
        StatisticsReporter.reportLoginState(ResourceUtils.getString(R.string.tongcheng),
                isBound? ResourceUtils.getString(R.string.tongcheng_bind) : ResourceUtils.getString(R.string.tongcheng_bind_undo),
                ResourceUtils.getString(R.string.tongcheng_bind), "");
        // Looked up after the views are built. The first user action needing it comes later,
        // through onResume or a click.
        moduleService = AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class);
    }

    private void initToolbar() {
        VToolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.tc_acount_bind));
        mToolbar.showInCenter(false);
        mToolbar.setLeftButtonEnable(true);
        // The toolbar's own icon code is passed as is, and the description on the next line labels
        // it for talkback.
        mToolbar.setNavigationIcon(3859);
        mToolbar.setNavigationContentDescription(getApplicationContext().getString(R.string.new_talk_back_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener removes itself after the first tap, so repeated taps during the
                // exit cannot trigger onBackPressed again.
                onBackPressed();
                mToolbar.setNavigationOnClickListener(null);
            }
        });
        mToolbar.getNavButtonView().setContentDescription(getApplicationContext().getString(R.string.new_talk_back_back));
        // The hover event is sent 100 ms after this point so that it fires on the laid-out title
        // rather than during inflation.
        mToolbar.getTitleTextView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mToolbar.getTitleTextView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandlerThread();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No toast here, so returning from login or from an opened link updates the page quietly.
        // Toasts appear only after the dialog's unlink flow.
        refreshBindState(false);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The density override is applied right after the base context is attached, before
        // onCreate inflates any layout with it.
        DensityUtils2.applyDensityOverride(this);
    }

    /**
     * The only place statusIcon, bindButton, closeIcon, bannerLayout and scrollView are assigned.
     * updateBindState, animateHideBanner and the static accessors all rely on it having run first.
     */
    private void updateViews(boolean isBound) {
        JoviLog.debug(TAG, "isNavigationBarShowing: " + NavigationBarManager.getInstance().isButtonNavigation());
        statusIcon = findViewById(R.id.bind_status_icon);
        bindButton = findViewById(R.id.bind_button);
        closeIcon = findViewById(R.id.close);
        bannerLayout = findViewById(R.id.bind_banner);
        scrollView = findViewById(R.id.scroll_view);
        NightModeSettings.setNightMode(bindButton, 0);

        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) bindButton.getLayoutParams();
        // Keeps the button above the bottom space reported by UiUtils, which differs with the
        // navigation mode logged above.
        buttonParams.bottomMargin = UiUtils.getBottomSpace();
        bindButton.setLayoutParams(buttonParams);
        bindButton.setOnClickListener(this);

        // Builds the talkback text for the status image. For example, when bound the result is
        // title + bound label + ";" + clickable label + ";" + button description. tempContent only
        // feeds into tempContentDesc.
        String tempContent = context.getString(R.string.tc_acount_bind);
        String tempContentDesc = "";
        // The bound branch pairs illustration 1 with the unlink label on a white fill. The else
        // branch uses illustration 2 and the theme button color; updateBindState repeats exactly
        // these two stylings.
        if (isBound) {
            ImageLoaderUtil.getInstance().loadResourceImage(context, R.drawable.tccb_illustration_1, statusIcon);
            bindButton.setText(getString(R.string.tc_do_unbind));
            bindButton.setTextColor(getColor(R.color.co_primary));
            bindButton.setFillColor(getColor(R.color.co_white));
            tempContent = tempContent + context.getString(R.string.tc_do_binded)+ ";";
            tempContentDesc = tempContent + context.getString(R.string.tc_clickable_object) +";"+ context.getString(R.string.tc_button_desc);
        } else {
            ImageLoaderUtil.getInstance().loadResourceImage(context, R.drawable.tccb_illustration_2, statusIcon);
            bindButton.setText(getString(R.string.tc_do_bind));
            bindButton.setTextColor(getColor(R.color.tc_bind_text_color));
            bindButton.setFillColor(ThemeIconUtils.getButtonColor(context));
            tempContent = tempContent + context.getString(R.string.tc_do_unbinded)+ ";";
            tempContentDesc = tempContent + context.getString(R.string.tc_clickable_object) +";"+ context.getString(R.string.tc_button_desc);
        }

        // A banner closed on an earlier visit is hidden at once instead of animated. INVISIBLE
        // still reserves its space, so the scroll view is shifted up to cover it.
        boolean isCloseBanner = (boolean) GenericPrefs.getDefaultPref(getApplicationContext(), "bind_banner_close", false);
        if (isCloseBanner) {
            bannerLayout.setVisibility(View.INVISIBLE);

            // once the banner has been measured, pull the content up into its space
            bannerLayout.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams scrollLayoutParams = (RelativeLayout.LayoutParams) getScrollView(TongChengBindActivity.this).getLayoutParams();
                    RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) getBannerLayout(TongChengBindActivity.this).getLayoutParams();
                    int height = getBannerLayout(TongChengBindActivity.this).getHeight() + bannerLayoutParams.bottomMargin;
                    JoviLog.debug(TAG, "height "+  String.valueOf(height));
                    scrollLayoutParams.topMargin -= height;
                    getScrollView(TongChengBindActivity.this).setLayoutParams(scrollLayoutParams);
                }
            });
        }

        // The flag is stored right after the animation starts, so the next onCreate takes the
        // static hidden path above.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateHideBanner();
                GenericPrefs.putDefaultPref(getApplicationContext(), "bind_banner_close", true);
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.tc_bind_or_unbind_click), ResourceUtils.getString(R.string.tc_banner_close), "");
            }
        });

        statusIcon.setContentDescription(tempContentDesc);
    }

    /**
     * Runs two animations side by side. The scroll view slides up by banner height plus bottom
     * margin over 250 ms. Over 150 ms the banner fades to transparent and is then made INVISIBLE.
     * On a normal end only translationY changes; the layout margin is untouched.
     */
    public final void animateHideBanner() {
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
        final int _height =  bannerLayout.getHeight() + bannerLayoutParams.bottomMargin;
        JoviLog.debug(TAG, "height "+  String.valueOf( _height));
        // With a single value, ofFloat animates from the current translationY to -_height.
        ObjectAnimator scrollAnimator = ObjectAnimator.ofFloat(scrollView, "translationY",
                new float[]{ -_height});
        scrollAnimator.setDuration(250);
        scrollAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        scrollAnimator.start();
        // Only cancellation is handled. It converts the remaining offset into a layout margin
        // change and hides the banner immediately.
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                getBannerLayout(TongChengBindActivity.this).setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams scrollLayoutParams= (RelativeLayout.LayoutParams) getScrollView(TongChengBindActivity.this).getLayoutParams();
                scrollLayoutParams.topMargin -= _height;
                getScrollView(TongChengBindActivity.this).setLayoutParams(scrollLayoutParams);
            }
        });
        // Alpha is applied by hand on each frame from the 1 to 0 value, since this animator
        // targets no property.
        ValueAnimator bannerAlphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        bannerAlphaAnimator.setDuration(150);
        bannerAlphaAnimator.setInterpolator(new PathInterpolator(0.15f, 0.22f, 0.57f, 1));
        bannerAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (float) valueAnimator.getAnimatedValue();
                getBannerLayout(TongChengBindActivity.this).setAlpha(alpha);
            }
        });
        bannerAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                JoviLog.debug(TAG, "onAnimationEnd");
                getBannerLayout(TongChengBindActivity.this).setVisibility(View.INVISIBLE);
            }
        });
        bannerAlphaAnimator.start();
    }

    /**
     * The activity is the click listener only for bindButton. When bound, it opens the unlink
     * confirmation. When unbound, it checks the network, then login, then opens the linking link.
     */
    @Override
    public void onClick(View view) {
        if (isBound) {
            startBinding();
            StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.tongcheng), ResourceUtils.getString(R.string.tc_start), null);
            JoviLog.debug(TAG, "click bind button");
        } else {
            // The network check runs before the login check, so an offline, logged-out user sees
            // the offline toast and is also sent to login.
            boolean loginSuccess = isNetworkAvailable();
            if (!AccountManager2.getInstance().isLoggedIn()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JoviLog.debug(TAG, "onClickTongCheng,tongcheng jump to login activity");
                        // After posting the login request, this branch returns without opening a
                        // link; the state is picked up again by onResume on return.
                        AccountManager2.getInstance().loginVivoAccount();
                    }
                });
                return;
            }
            JoviLog.debug(TAG, "click unbind button network is : " + loginSuccess);
            if (loginSuccess) {
                jumpToTongCheng();
                // No callback is passed, so this page's own state is refreshed by the onResume
                // query once the user comes back.
                moduleService.getTcBindInfoDelay(null, 1);
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.tongcheng), ResourceUtils.getString(R.string.tongcheng_acount), null);
            }
        }
    }

    /**
     * The toast goes through runOnUiThread, so this check may be called off the main thread; the
     * result is returned immediately either way.
     */
    public final boolean isNetworkAvailable() {
        if (!LocationNetworkUtils.isNetworkConnected()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug(TAG, "initEvent,network disconnect,return");
                    Toast.makeText(getContext(TongChengBindActivity.this), getContext(TongChengBindActivity.this).getResources().getString(R.string.mail_toast_tips_network_error), Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * The openid is read once and captured in both report calls. Both dialog buttons share one
     * wrapped listener that switches on the button id. Any other id falls through to the default
     * case and does nothing.
     */
    public final void startBinding() {
        String openid = AccountManager2.getInstance().getOpenId();
        reportDialogCreate(openid);
        DetachableClickListener wrap = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case Dialog.BUTTON_POSITIVE:
                        JoviLog.debug(TAG, "hasPermission = BUTTON_POSITIVE");
                        boolean netState = checkNetworkAvailable(TongChengBindActivity.this);
                        JoviLog.debug(TAG, "network is : " + netState);
                        // Offline: the toast from isNetworkAvailable is the only feedback, and no
                        // click is reported.
                        if (!netState) {
                            return;
                        }
                        reportDialogClick(openid,ResourceUtils.getString( R.string.tc_start));

                        // Sets the busy state: label plus an ellipsis, and the button disabled. In
                        // night mode alpha stays 1 with a darker text color; otherwise alpha drops
                        // to 0.3. Only updateBindState re-enables the button.
                        getBindButton(TongChengBindActivity.this).setText(getContext(TongChengBindActivity.this).getString( R.string.rx_status_running) +"\u2026");
                        getBindButton(TongChengBindActivity.this).setClickable(false);
                        getBindButton(TongChengBindActivity.this).setEnabled(false);
                        if(NightModeSettings.isNightModeUsed(getContext(TongChengBindActivity.this))) {
                            getBindButton(TongChengBindActivity.this).setAlpha(1f);
                            getBindButton(TongChengBindActivity.this).setTextColor(getColor(R.color.depth6));
                        } else {
                            getBindButton(TongChengBindActivity.this).setAlpha(0.3f);
                            getBindButton(TongChengBindActivity.this).setTextColor(getColor(R.color.co_primary));
                        }
                        // The unlink check and the bind-info query run on the private handler
                        // thread. The displayed state comes from the callback's bindState, not
                        // from queryUnbindResult.
                        if (getHandler(TongChengBindActivity.this) != null) {
                            getHandler(TongChengBindActivity.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    queryUnbindResult(TongChengBindActivity.this);
                                    getModuleService(TongChengBindActivity.this).getTcBindInfoDelay(new BindStateCallback() {
                                        @Override
                                        public void onGetBindState(int bindState) {
                                            // The callback may arrive after the user has left the
                                            // page; a finishing activity is not redrawn.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            // Passing true makes updateBindState show the bound or
                                            // unbound toast after this user-initiated change.
                                            setBound(TongChengBindActivity.this,bindState == 1);
                                            updateBindView(TongChengBindActivity.this,isBound(TongChengBindActivity.this),true);
                                        }
                                    }, 0);
                                }
                            });
                        }
                        return;
                    case Dialog.BUTTON_NEGATIVE:
                        JoviLog.debug(TAG, "hasPermission = BUTTON_NEGATIVE");
                        reportDialogClick(openid, ResourceUtils.getString(R.string.tc_refuse));
                        // Dismissed explicitly here; the positive path does not call dismiss
                        // itself.
                        dialogInterface.dismiss();
                        return;
                    default:
                        return;
                }
            }
        });

        // The activity itself is passed as the dialog context, while the message string is read
        // through the application context.
        showBindDialog(this, wrap, (context.getString(R.string.tc_unbind_dialog_message)));
    }

    /**
     * Static accessors that take the activity; the callbacks in this class use them to reach its
     * fields and methods.
     */
    public static boolean isBound(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.isBound;
    }

    public static ITongChengModuleService getModuleService(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.moduleService;
    }

    public static Handler getHandler(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.handler;
    }

    public static void setBound(TongChengBindActivity tongChengBindActivity,boolean isBound) {
        tongChengBindActivity.isBound = isBound;
    }

    public static void updateBindView(TongChengBindActivity tongChengBindActivity, boolean isBound, boolean isShowToast) {
        tongChengBindActivity.updateBindState(isBound, isShowToast);
    }

    /**
     * Posts to the UI thread, so the IO-thread and handler-thread callbacks can call it directly.
     * It first clears the busy state from the dialog flow (clickable, enabled, alpha 1), then
     * applies the same bound or unbound styling as updateViews. A toast is shown only when
     * isShowToast is true.
     */
    public final void updateBindState(boolean isBound, boolean isShowToast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBindButton(TongChengBindActivity.this).setClickable(true);
                getBindButton(TongChengBindActivity.this).setEnabled(true);
                getBindButton(TongChengBindActivity.this).setAlpha(1f);
                if (isBound) {
                    ImageLoaderUtil.getInstance().loadResourceImage(getContext(TongChengBindActivity.this), R.drawable.tccb_illustration_1, getStatusIcon(TongChengBindActivity.this));
                    getBindButton(TongChengBindActivity.this).setText(getString(R.string.tc_do_unbind));
                    getBindButton(TongChengBindActivity.this).setTextColor(getColor(R.color.co_primary));
                    getBindButton(TongChengBindActivity.this).setFillColor(getColor(R.color.co_white));
                    if (isShowToast) {
                        Toast.makeText(getContext(TongChengBindActivity.this), getContext(TongChengBindActivity.this).getResources().getString(R.string.tc_bind_to_str), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ImageLoaderUtil.getInstance().loadResourceImage(getContext(TongChengBindActivity.this), R.drawable.tccb_illustration_2, getStatusIcon(TongChengBindActivity.this));
                    getBindButton(TongChengBindActivity.this).setText(getString(R.string.tc_do_bind));
                    getBindButton(TongChengBindActivity.this).setTextColor(getColor(R.color.tc_bind_text_color));
                    getBindButton(TongChengBindActivity.this).setFillColor(ThemeIconUtils.getButtonColor(getContext(TongChengBindActivity.this)));
                    if (isShowToast) {
                        Toast.makeText(getContext(TongChengBindActivity.this), getContext(TongChengBindActivity.this).getResources().getString(R.string.tc_bind_undo_str), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    public static ImageView getStatusIcon(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.statusIcon;
    }

    public static RelativeLayout getBannerLayout(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.bannerLayout;
    }

    public static ScrollView getScrollView(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.scrollView;
    }

    public static VButton getBindButton(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.bindButton;
    }

    public static Context getContext(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.context;
    }

    public static boolean checkNetworkAvailable(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.isNetworkAvailable();
    }

    /**
     * Both buttons share wrap. clearOnDetach ties each listener to this dialog, and the back-key
     * listener may be null, so it is attached only when one was created. The title joins the
     * unlink label and the account label.
     */
    public void showBindDialog(Context context, DetachableClickListener wrap, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, -1);
        builder.setTitle(this.context.getString(R.string.tc_do_unbind) + this.context.getString(R.string.tc_bbk_account));
        builder.setMessage(message);
        builder.setNegativeButton(R.string.tc_no_thanks, wrap);
        builder.setPositiveButton(R.string.tc_do_unbind, wrap);
        DetachableClickListener onKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(context, builder) ;
        Dialog dialog = builder.create();
        wrap.clearOnDetach(dialog);
        if (onKeyListener != null) {
            onKeyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    /**
     * Reports dialog creation with the current time in ms as the event time. A null or empty
     * openid is sent as "". The event id is passed through as is.
     */
    public void reportDialogCreate(String openid) {
        JoviLog.debug(TAG, "DialogCreate_00118 openid=" + openid);
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap();
        params.put("cd_ty","tongcheng_tkh");
        params.put("openid",TextUtils.isEmpty(openid) ? "" : openid);
        params.put("window",ResourceUtils.getString( R.string.tc_first_dialog_title));
        params.put("src",ResourceUtils.getString( R.string.tongcheng));
        params.put("info","");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00118|053", time, params);

    }


    public static void hideBanner(TongChengBindActivity tongChengBindActivity) {
        tongChengBindActivity.animateHideBanner();
    }

    /**
     * Does nothing unless both the thread and the handler exist. The thread is destroyed through
     * the registry under the same business key used to create it, then both fields are cleared.
     */
    public final void releaseHandlerThread() {
        if (handler == null || handlerThread == null) {
            return ;
        }
        SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread("TongChengPackageName");
        handlerThread = null;
        handler = null;
    }

    /**
     * Safe to call more than once, since each part is created only while null. The handler is
     * bound to the business thread's looper, so posted work runs there, off the main thread.
     */
    public void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("TongChengPackageName", "TongChengBindActivity");
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * The link is fetched on the handler thread because it calls the module service. Only a
     * non-empty link is posted to the main looper to start an ACTION_VIEW activity. NEW_TASK is
     * added, and any start failure, such as no matching app, is logged rather than thrown.
     */
    public final void jumpToTongCheng() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String tongChengBindOrUnbindUrl = getBindLink(TongChengBindActivity.this);
                JoviLog.debug(TAG, "tongChengBindOrUnbindUrl \uff1a " + tongChengBindOrUnbindUrl);
                if (!TextUtils.isEmpty(tongChengBindOrUnbindUrl)) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri uri = Uri.parse(tongChengBindOrUnbindUrl);
                                Intent tongchengIntent = new Intent(Intent.ACTION_VIEW, uri);
                                tongchengIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                TongChengBindActivity.this.startActivity(tongchengIntent);
                            } catch (Exception e) {
                                JoviLog.errorWithThrowable(TAG, "jumpToTongCheng error ", e);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Any exception from the lookup or the service call is logged and yields "", which
     * jumpToTongCheng treats as no link.
     */
    public final String requestBindLink() {
        String result = "";
        try {
            ITongChengModuleService tongChengService = AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class);
            result = tongChengService.getTongChengBindLink("1");
            JoviLog.debug(TAG, "getTongChengBindOrUnbindUrl,jsonData >>>>>= " + result);
        }  catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getTongChengBindOrUnbindUrl,Exception:", e);
        }
        return result;
    }

    public static String getBindLink(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.requestBindLink();
    }

    /**
     * Asks the module service for the unlink result code, passing "0".
     */
    public final boolean isUnbindSuccessful() {
        ITongChengModuleService service = AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class);
        int resultCode = service.getTongchengUnbindResult("0");
        // both 0 and 92000 count as a successful unbind
        return (resultCode == 0 || resultCode == 92000);
    }

    public static boolean queryUnbindResult(TongChengBindActivity tongChengBindActivity) {
        return tongChengBindActivity.isUnbindSuccessful();
    }

    /**
     * The callback runs on the IO thread. It stores the state, redraws via updateBindState, then
     * reports it. For example, bound with the banner closed gives "bind_res=" + the success label
     * + "&is_pendant=0".
     */
    public final void refreshBindState(final boolean isShowToast) {
        queryBindInfo(new GetBindInfoCallBack() {
             @Override
             public void onGetBindState(int bindState) {
                 setBound(TongChengBindActivity.this, bindState == 1);
                 JoviLog.debug(TAG, "tongcheng info value : " +bindState);
                 updateBindView(TongChengBindActivity.this, isBound(TongChengBindActivity.this),isShowToast);
                 String bindRes;
                 if (isBound(TongChengBindActivity.this)) {
                     bindRes = "bind_res="+ResourceUtils.getString(R.string.tc_result_success);
                 } else {
                     bindRes = "bind_res="+ResourceUtils.getString(R.string.tc_result_fail);
                 }
                 // is_pendant is 0 when the banner was closed and 1 while it is still shown.
                 boolean isCloseBanner = (boolean) GenericPrefs.getDefaultPref(getApplicationContext(), "bind_banner_close", false);
                 if (isCloseBanner) {
                     bindRes = bindRes + "&is_pendant=0";
                 } else {
                     bindRes = bindRes + "&is_pendant=1";
                 }
                 StatisticsReporter.reportJumpWithInfo("auth_manage", "tongchneg_ly", bindRes);
             }
        });
    }

    /**
     * Runs the blocking bind-info call on the IO pool and calls back on that same IO thread.
     * Callers must therefore move any UI work to the main thread, as updateBindState does.
     */
    public void queryBindInfo(GetBindInfoCallBack getBindInfoCallBack) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                int info = getModuleService(TongChengBindActivity.this).getTongChengBindInfo();
                JoviLog.debug(TAG, "tongcheng bind info : " + info);
                getBindInfoCallBack.onGetBindState(info);
            }
        });
    }

    /**
     * Static so the dialog listener can call it with the captured openid. A null or empty btn or
     * openid is sent as "".
     */
    public static void reportDialogClick(String openid, String btn) {
        JoviLog.debug(TAG, "DialogClick_00119 btn=" + btn);
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap();
        params.put("cd_ty", "tongcheng_tkh");
        params.put("window", ResourceUtils.getString(R.string.tc_first_dialog_title));
        params.put("openid", TextUtils.isEmpty(openid)?"":openid);
        params.put("btn", TextUtils.isEmpty(btn)?"":btn);
        params.put("src", ResourceUtils.getString(R.string.tongcheng));
        params.put("jp_to", "");
        params.put("info", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00119|053", time, params);
    }


    /**
     * Receives the raw bind-info int; callers in this class treat 1 as bound and any other value
     * as unbound.
     */
    public interface GetBindInfoCallBack {
        void onGetBindState(int bindInfo);
    }

}
