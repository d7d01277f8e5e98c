/*
 * Shows whether the user's Ctrip account is bound and lets one button switch that state. When
 * unbound, a tap fetches a bind URL on an IO thread and opens it as a quick app. When bound, a tap
 * asks for confirmation, puts the button in a disabled busy state, sends the unbind request on an
 * IO thread and posts message 1 to handler six seconds later. The first drawing uses the intent's
 * key_ctrip_is_bind extra; each onResume, and each message 1, queue a CtripBindStatusTask that
 * writes isBound and restyles the views through BindStatusUiUpdater.
 */
package com.vivo.assistant.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torviria.widget.button.VButton;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import account.AccountManager2;

import app.mirafen.UiUtils;

import app.image.ImageLoaderUtil;

import app.log3.DensityUtils2;
import app.util3.Logger;
import app.log3.QuickAppsHelper;
import app.log3.ThemeIconUtils;

import app.service2.SdkServiceRegistry;

import app.transit.BackKeyListenerHelper;

import app.resource.ResourceUtils;

import dialog.AlertDialogBuilder;

import ui.StatisticsReporter;

import java.util.HashMap;
import java.util.Objects;
import widget.RadiusUtils;

public class CtripBindActivity extends BaseFixMemActivity implements View.OnClickListener {
    /**
     * bindButton and iconView are null until updateBindViews runs in onCreate; BindStatusUiUpdater
     * and the unbind dialog restyle them later through these fields.
     */
    public VButton bindButton;
    public Context appContext;
    public VToolbar toolbar;
    public ITrainModuleService trainService;
    public ImageView iconView;
    /**
     * Starts from the intent extra and is overwritten from an IO thread by CtripBindStatusTask;
     * onClick reads it to decide whether a tap binds or unbinds.
     */
    public boolean isBound = false;
    // Message 1 re-queries the bind state some time after an unbind request
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Logger.debug("CtripGuide--CtripBindActivity", "delay updateBtnBindInfo");
                refreshBindStatus();
            }
            // Returning false lets the Handler's own handleMessage run as well, and a plain
            // Handler's does nothing.
            return false;
        }
    });

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        DensityUtils2.applyDensityOverride(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(2130903167);
        UiUtils.setTransparentNavigationBar(getWindow());

        // Looked up once; jumpToCtripBind and CtripBindStatusTask both call through this
        // reference.
        trainService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
        appContext = getApplicationContext();
        initToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields false; an exception while reading the extras is logged and
            // isBound stays false.
            try {
                isBound = intent.getBooleanExtra("key_ctrip_is_bind", false);
            } catch (Exception e) {
                Logger.warn("CtripGuide--CtripBindActivity", "mIsBind get error:" + e);
            }
        }
        // Draws the extra's state right away; the query started in onResume corrects it if the
        // stored state differs.
        updateBindViews(isBound);
        StatisticsReporter.reportLoginState(ResourceUtils.getString(2131233923),
                isBound ? ResourceUtils.getString(2131234463) : ResourceUtils.getString(2131234142),
                ResourceUtils.getString(2131234463),
                "");
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.vToolBar);
        toolbar.setTitle(getString(2131231772));
        toolbar.showInCenter(false);
        toolbar.setLeftButtonEnable(true);
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationContentDescription(getApplicationContext().getString(2131236697));
        // The listener removes itself after the first tap, so repeated taps during the exit do not
        // call onBackPressed again.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                toolbar.setNavigationOnClickListener(null);
            }
        });
        Objects.requireNonNull(toolbar.getNavButtonView()).setContentDescription(getApplicationContext().getString(2131236697));
        toolbar.getTitleTextView().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.getTitleTextView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }, 100);
    }

    /**
     * Looks up the views each time it runs, sets the button's bottom margin and click listener,
     * then styles the icon and button for the given state; the parameter, not the field, picks the
     * branch. The styles match the two branches of BindStatusUiUpdater, which does not touch the
     * icon's content description.
     */
    public final void updateBindViews(boolean isBound) {
        iconView = findViewById(R.id.ctrip_icon);
        bindButton = findViewById(R.id.btnBind);
        NightModeSettings.setNightMode(bindButton, 0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bindButton.getLayoutParams();
        lp.bottomMargin = RadiusUtils.getBottomSpace();
        bindButton.setLayoutParams(lp);
        bindButton.setOnClickListener(this);
        // The content description is a shared prefix followed by one state-specific string and two
        // shared strings, with ";" between those three.
        String contentDescription = appContext.getString(2131233127);
        if (isBound) {
            ImageLoaderUtil.getInstance().loadResourceImage(appContext, 2130839245, iconView);
            bindButton.setText(getString(2131236341));
            bindButton.setTextColor(getColor(2131494875));
            bindButton.setFillColor(getColor(2131492965));
            contentDescription += appContext.getString(2131235052) + ";" +
                    appContext.getString(2131235872) + ";" +
                    appContext.getString(2131235870);
        } else {
            ImageLoaderUtil.getInstance().loadResourceImage(appContext, 2130839246, iconView);
            bindButton.setText(getString(2131231787));
            bindButton.setTextColor(getColor(2131492927));
            bindButton.setFillColor(ThemeIconUtils.getButtonColor(appContext));
            contentDescription += appContext.getString(2131236148) + ";" +
                    appContext.getString(2131235872) + ";" +
                    appContext.getString(2131235870);
        }
        iconView.setContentDescription(contentDescription);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnBind) {
            // Checked before either branch, so with no network neither the dialog nor the bind URL
            // request happens.
            if (!LocationNetworkUtils.isNetworkConnected()) {
                showNoNetworkToast();
                Logger.debug("CtripGuide--CtripBindActivity", "net is not connected,return");
                return;
            }
            if (isBound) {
                Logger.debug("CtripGuide--CtripBindActivity", "click unbind button, current is bind");
                showUnbindDialog();
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131233923),
                        ResourceUtils.getString(2131234399),
                        null);
            } else {
                Logger.debug("CtripGuide--CtripBindActivity", "click bind button, current is unbind");
                jumpToCtripBind();
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131233923),
                        ResourceUtils.getString(2131233790),
                        null);
            }
        }
    }

    /**
     * Runs from message 1; it does nothing once the activity is finishing and otherwise queries
     * with the toast enabled so the user sees the unbind outcome.
     */
    public final void refreshBindStatus() {
        if (isFinishing()) {
            return;
        }
        queryBindStatus(true);
    }


    /**
     * Fetches the URL off the main thread, then starts the quick app back on the UI thread; an
     * empty or null URL ends silently with no feedback.
     */
    public final void jumpToCtripBind() {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                // 获取URL
                String ctripBindUrl = trainService.getCtripBindUpdateInfo("1");
                Logger.debug("CtripGuide--CtripBindActivity", "jumpToCPActivity ctripBindUrl： " + ctripBindUrl);
                if (!TextUtils.isEmpty(ctripBindUrl)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QuickAppsHelper.startQuickAppByUrl(appContext, ctripBindUrl);
                        }
                    });
                }
            }
        });
    }

    /**
     * The openId is read once and shared by the exposure event, sent before the dialog shows, and
     * by the click events from either button.
     */
    private void showUnbindDialog() {
        String openId = AccountManager2.getInstance().getOpenId();
        trackBindPageExposure(openId);
        showConfirmDialog(this, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        Logger.debug("CtripGuide--CtripBindActivity", "showUnbindDialog  BUTTON_NEGATIVE thread");
                        trackBindClick(openId, ResourceUtils.getString(2131233815));
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        Logger.debug("CtripGuide--CtripBindActivity", "showUnbindDialog BUTTON_POSITIVE");
                        // With no network the confirm tap returns before the button is disabled or
                        // any request is sent.
                        if (!LocationNetworkUtils.isNetworkConnected()) {
                            showNoNetworkToast();
                            Logger.debug("CtripGuide--CtripBindActivity", "showUnbindDialog net is not connected,return");
                            return;
                        }

                        // Busy state: the text gets a trailing ellipsis and the button stops
                        // taking taps until the next BindStatusUiUpdater run re-enables it.
                        bindButton.setText(appContext.getString(2131232875) + "…");
                        bindButton.setClickable(false);
                        bindButton.setEnabled(false);
                        // Night mode keeps full alpha with a different text colour; otherwise the
                        // button fades to 0.3 alpha.
                        if (NightModeSettings.isNightModeUsed(appContext)) {
                            bindButton.setAlpha(1f);
                            bindButton.setTextColor(getColor(2131494889));
                        } else {
                            bindButton.setAlpha(0.3f);
                            bindButton.setTextColor(getColor(2131494875));
                        }
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                            @Override
                            public void run() {
                                trainService.getCtripBindUpdateInfo("0");
                                // Sent after the unbind call returns, so the re-query starts six
                                // seconds after the request completes rather than after the tap.
                                handler.sendEmptyMessageDelayed(1, 6000L);
                            }
                        });
                        trackBindClick(openId, ResourceUtils.getString(2131234399));
                        // Runs on the UI thread right after the IO task is posted, so it can run
                        // before the unbind call finishes.
                        AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).listenCtripOrTongChengUnbind("ctrip");
                        break;
                }
            }
        }), appContext.getString(2131236335));
    }

    /**
     * The flag becomes the task's showToast: true from refreshBindStatus, false from onResume.
     */
    public final void queryBindStatus(boolean flag) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new CtripBindStatusTask(this, flag));
    }


    private void showNoNetworkToast() {
        Logger.debug("CtripGuide--CtripBindActivity", "toastNoNetwork");
        Toast.makeText(appContext, appContext.getResources().getString(2131233555), Toast.LENGTH_SHORT).show();
    }

    public void trackBindPageExposure(String openId) {
        // The current time in milliseconds serves as the session id; a null or empty openId is
        // sent as an empty string.
        String sessionId = String.valueOf(System.currentTimeMillis());
        // 上报反馈
        HashMap<String, String> map = new HashMap<>();
        map.put("cd_ty", "ctrip_gd_bind");
        map.put("openid", TextUtils.isEmpty(openId) ? "" : openId);
        map.put("window", ResourceUtils.getString(2131234401));
        map.put("src", ResourceUtils.getString(2131233923));
        map.put("info", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00118|053", sessionId, map);
    }

    public void showConfirmDialog(Context context, @NonNull DetachableClickListener listener,
                                  String cardText) {
        int padding = -1;
        AlertDialogBuilder builder = new AlertDialogBuilder(context, padding);
        builder.setTitle(appContext.getString(2131236341) + appContext.getString(2131231788));
        builder.setMessage(cardText);
        // The same listener serves both buttons and tells them apart by the which argument.
        builder.setPositiveButton(2131236341, listener);
        builder.setNegativeButton(2131231887, listener);
        DetachableClickListener onKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(context, builder);
        Dialog dialog = builder.create();
        // Both listeners are tied to the dialog with clearOnDetach; the key listener is handled
        // only when the helper returns one.
        listener.clearOnDetach(dialog);
        if (onKeyListener != null) {
            onKeyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    /**
     * Static, and built like trackBindPageExposure but with a different event id plus the btn and
     * jp_to fields; a null or empty btn is sent as an empty string.
     */
    public static void trackBindClick(String openId, String btn) {
        String sessionId = String.valueOf(System.currentTimeMillis());
        // 上报反馈
        HashMap<String, String> map = new HashMap<>();
        map.put("cd_ty", "ctrip_gd_bind");
        map.put("window", ResourceUtils.getString(2131234401));
        map.put("openid", TextUtils.isEmpty(openId) ? "" : openId);
        map.put("btn", TextUtils.isEmpty(btn) ? "" : btn);
        map.put("src", ResourceUtils.getString(2131233923));
        map.put("jp_to", "");
        map.put("info", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00119|053", sessionId, map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries on every resume without a toast, so coming back to this screen, for example from
        // the bind quick app, shows the current state.
        queryBindStatus(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1 so refreshBindStatus is not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
