/*
 * Shows whether the account is bound to the railway service and lets the user bind or unbind it
 * through one button. onCreate reads the cached state from RailwaySdk. onResume paints it and then
 * asks the SDK again on a CPU worker thread, and each answer is stored in bound and redrawn on the
 * UI thread. Binding opens a mini program with the encoded account openId in its path. Unbinding
 * goes through a confirm dialog that disables the button until the SDK calls back. Network and
 * login are checked before either path.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import train.sdk.api.StateCallback;

import com.torviria.widget.button.VButton;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.corewidget.MMOpenApiCaller;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.transit.BackKeyListenerHelper;

import ui.StatisticsReporter;

import app.log3.ThemeIconUtils;
import app.log3.DensityUtils2;
import app.util3.Logger;

import app.mirafen.UiUtils;

import app.service2.SdkServiceRegistry;

import app.image.ImageLoaderUtil;

import app.pkg.PackageUtils2;

import app.resource.ResourceUtils;

import railway.RailwaySdk;

import dialog.AlertDialogBuilder;

import account.AccountManager2;
import widget.RadiusUtils;

public class CrgecentBindActivity extends BaseFixMemActivity implements View.OnClickListener {
    private static final String DEBUG_TAG = "CrgecentBindActivity";
    public Context context;
    public VButton button;
    public VToolbar toolbar;
    public ImageView icon;
    public TextView tipView;
    /**
     * Last known bind state. It is written in onCreate and by both SDK state callbacks, and
     * onClick reads it to choose between bind and unbind.
     */
    public boolean bound = false;
    /**
     * Spoken description of the header icon, rewritten on every updateBindUi call.
     */
    public String statusDesc = null;

    /**
     * A bound state shows the unbind label and hides the tip with 4 (View.INVISIBLE), so the tip
     * keeps its space. An unbound state shows the bind label with the theme button colour and
     * shows the tip (0 is View.VISIBLE).
     */
    public final void updateBindUi(boolean bindState) {
        if (bindState) {
            ImageLoaderUtil.getInstance().loadResourceImage(this.context, R.drawable.crg_binded, this.icon);
            this.button.setText(getString(R.string.rg_list_unbind));
            this.button.setTextColor(getColor(R.color.magic_color_flat_delete));
            this.button.setFillColor(getColor(R.color.color_fillcolor));
            this.tipView.setVisibility(4);
            this.statusDesc = getString(R.string.bind_status_bind);
        } else {
            ImageLoaderUtil.getInstance().loadResourceImage(this.context, R.drawable.crg_unbind, this.icon);
            this.button.setText(getString(R.string.rg_button_bind));
            this.button.setTextColor(getColor(R.color.color_ffffff));
            this.button.setFillColor(ThemeIconUtils.getButtonColor(this.context));
            this.tipView.setVisibility(0);
            this.statusDesc = getString(R.string.bind_status_unbind);
        }
        this.icon.setContentDescription(this.statusDesc);
    }

    private void initToolbar() {
        this.toolbar = (VToolbar) findViewById(R.id.rg_toolbar);
        this.toolbar.showInCenter(false);
        this.toolbar.setTitle(getString(R.string.rg_bind_title));
        this.toolbar.setNavigationIcon(3859);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrgecentBindActivity.this.finish();
            }
        });
        this.toolbar.setLeftButtonEnable(true);
        // After 100 ms the title view sends event 128, AccessibilityEvent.TYPE_VIEW_HOVER_ENTER,
        // so accessibility services announce the title when the screen opens.
        this.toolbar.getTitleTextView().postDelayed(new Runnable() {
            @Override
            public void run() {
                CrgecentBindActivity.this.toolbar.getTitleTextView().sendAccessibilityEvent(128);
            }
        }, 100);
    }

    private void initView() {
        Logger.debug(DEBUG_TAG, "initView");
        this.icon = (ImageView) findViewById(R.id.rg_header_icon);
        this.button = (VButton) findViewById(R.id.rg_bind_button);
        NightModeSettings.setNightMode(this.button, 0);
        // The cast only holds while the button's parent in rx_bind is a RelativeLayout. The bottom
        // margin comes from RadiusUtils.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.button.getLayoutParams();
        layoutParams.bottomMargin = RadiusUtils.getBottomMargin();
        this.button.setLayoutParams(layoutParams);
        this.button.setOnClickListener(this);
        this.tipView = (TextView) findViewById(R.id.tips_textview);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        DensityUtils2.applyDensityOverride(this);
    }

    /**
     * The path carries the encoded openId and a fixed channel id. Any exception from the account
     * lookup or the launch is only logged, so a failed launch leaves the screen unchanged.
     */
    public final void openMiniProgram(Context context2) {
        try {
            String path = "pages/home-page/index?openId=" + AccountManager2.getInstance().getEncodedOpenId() + "&manufacturerChannelId=100009166";
            MMOpenApiCaller.launchWxMiniProgram(this.context, "YOUR_WECHAT_APP_ID", "YOUR_MINI_PROGRAM_ID", path, "", null);
        } catch (Exception exception) {
            Logger.error(DEBUG_TAG, "exception= " + exception);
        }
    }

    /**
     * One listener handles both buttons and tells them apart by the button id it receives. The
     * back key listener may be null, in which case it is skipped. Both listeners get the dialog
     * through clearOnDetach before it is shown.
     */
    public void showDialog(Context context2, @NonNull DetachableClickListener listener, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context2, -1);
        builder.setTitle(getString(R.string.install_wechat_hint));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.uninstall_confirm, listener);
        builder.setNegativeButton(R.string.rg_list_unbind, listener);
        DetachableClickListener keyListener = BackKeyListenerHelper.createDialogOnKeyListener(context2, builder);
        Dialog dialog = builder.create();
        listener.clearOnDetach(dialog);
        if (keyListener != null) {
            keyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    public final void showUnbindDialog() {
        showDialog(this, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. Only the
                // positive button starts the unbind, and only when the network is up.
                if (which == -2) {
                    Logger.debug(CrgecentBindActivity.DEBUG_TAG, "showUnbindDialog  BUTTON_NEGATIVE thread");
                    dialog.dismiss();
                } else if (which == -1) {
                    Logger.debug(CrgecentBindActivity.DEBUG_TAG, "showUnbindDialog BUTTON_POSITIVE");
                    if (!LocationNetworkUtils.isNetworkConnected()) {
                        CrgecentBindActivity.this.showNoNetworkToast();
                        Logger.debug(CrgecentBindActivity.DEBUG_TAG, "showUnbindDialog net is not connected,return");
                        return;
                    }
                    // The button shows the in-progress label and is disabled, so a second tap
                    // cannot start another unbind while the SDK call runs.
                    CrgecentBindActivity.this.button.setText(CrgecentBindActivity.this.context.getString(R.string.rg_unbind_button_text));
                    CrgecentBindActivity.this.button.setClickable(false);
                    CrgecentBindActivity.this.button.setEnabled(false);
                    // The SDK call runs on a CPU worker thread, and each callback moves back to
                    // the UI thread with runOnUiThread before touching views.
                    SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                        @Override
                        public void run() {
                            RailwaySdk.unBindRailway(new StateCallback() {
                                @Override
                                public void callbackFailure(String msg) {
                                    Logger.debug(CrgecentBindActivity.DEBUG_TAG, "callbackFailure msg: " + msg);
                                    CrgecentBindActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On failure the button is re-enabled and a short
                                            // toast is shown. bound and the button label are not
                                            // changed here.
                                            CrgecentBindActivity.this.button.setClickable(true);
                                            CrgecentBindActivity.this.button.setEnabled(true);
                                            Toast.makeText(CrgecentBindActivity.this.context, CrgecentBindActivity.this.context.getResources().getString(R.string.toast_unbind), 0).show();
                                        }
                                    });
                                }

                                @Override
                                public void callbackState(boolean isBind, String msg) {
                                    Logger.debug(CrgecentBindActivity.DEBUG_TAG, "isBind: " + isBind + " ,msg: " + msg);
                                    CrgecentBindActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CrgecentBindActivity.this.button.setClickable(true);
                                            CrgecentBindActivity.this.button.setEnabled(true);
                                            // bound takes whatever state the SDK reports, and
                                            // background sync is switched to match it. The toast
                                            // is toast_unbind when the reported state is still
                                            // bound and toast_bind otherwise; 0 is
                                            // Toast.LENGTH_SHORT.
                                            CrgecentBindActivity.this.bound = isBind;
                                            CrgecentBindActivity.this.updateBindUi(isBind);
                                            RailwaySdk.setBackgroundSync(isBind);
                                            if (isBind) {
                                                Toast.makeText(CrgecentBindActivity.this.context, CrgecentBindActivity.this.context.getResources().getString(R.string.toast_unbind), 0).show();
                                            } else {
                                                Toast.makeText(CrgecentBindActivity.this.context, CrgecentBindActivity.this.context.getResources().getString(R.string.toast_bind), 0).show();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        }), context.getString(R.string.sharing_unbind_msg));
    }

    public final void showNoNetworkToast() {
        Logger.debug(DEBUG_TAG, "toastNoNetwork");
        Toast.makeText(this.context, this.context.getResources().getString(R.string.general_switch_edge_card_alert_nonetwork_hint), 0).show();
    }

    /**
     * Failures are only logged, so the screen keeps the state painted in onResume. bound is set on
     * the callback's thread before the redraw is posted to the UI thread.
     */
    public final void queryBindState() {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                Logger.debug(CrgecentBindActivity.DEBUG_TAG, "queryBindState:");
                RailwaySdk.queryBindState(new StateCallback() {
                    @Override
                    public void callbackFailure(String msg) {
                        Logger.debug(CrgecentBindActivity.DEBUG_TAG, "callbackFailure msg: " + msg);
                    }

                    @Override
                    public void callbackState(boolean isBind, String msg) {
                        Logger.debug(CrgecentBindActivity.DEBUG_TAG, "isBind: " + isBind + " ,msg: " + msg);
                        CrgecentBindActivity.this.bound = isBind;
                        CrgecentBindActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CrgecentBindActivity.this.updateBindUi(isBind);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View view) {
        // The checks run in this order: network first, then login, which starts the account login
        // and returns, then the bind state.
        if (view.getId() == R.id.rg_bind_button) {
            if (!LocationNetworkUtils.isNetworkConnected()) {
                showNoNetworkToast();
                Logger.debug(DEBUG_TAG, "net is not connected,return");
                return;
            }
            AccountManager2 accountManager = AccountManager2.getInstance();
            if (!accountManager.isLoggedIn()) {
                Logger.debug(DEBUG_TAG, "Crgecent is not login status");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(CrgecentBindActivity.DEBUG_TAG, "Crgecent jump to login activity");
                        AccountManager2.getInstance().loginVivoAccount();
                    }
                });
                return;
            }
            // Example: bound false with the package not installed gives a long toast (1 is
            // Toast.LENGTH_LONG). Bound false with it installed opens the mini program. Bound true
            // opens the unbind dialog, unless isFinishing is true, in which case the mini program
            // branch runs.
            boolean isWechatInstall = PackageUtils2.isAppInstalled(this.context, "com.tencent.mm");
            if (!this.bound && !isWechatInstall) {
                Logger.debug(DEBUG_TAG, "isWechatInstall,return");
                Toast.makeText(this.context, this.context.getString(R.string.weather_unbind_tips), 1).show();
            } else if (!this.bound || isFinishing()) {
                openMiniProgram(this.context);
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.title_crg), ResourceUtils.getString(R.string.start_bind), null);
            } else {
                showUnbindDialog();
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.title_crg), ResourceUtils.getString(R.string.start_unbind), null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window feature 1 is Window.FEATURE_NO_TITLE. The platform requires it to be requested
        // before setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        Logger.debug(DEBUG_TAG, "onCreate");
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        setContentView(R.layout.rx_bind);
        UiUtils.setTransparentNavigationBar(getWindow());
        // The application context is used for image loading, toasts, strings and the mini-program
        // launch.
        this.context = getApplicationContext();
        initToolbar();
        initView();
        // This cached value is what onResume paints first, until queryBindState brings the SDK's
        // answer.
        this.bound = RailwaySdk.isRailwayBind();
        // Reports the bind and login states as yes or no strings, together with an empty extra
        // field.
        StatisticsReporter.reportLoginState(ResourceUtils.getString(R.string.title_crg), this.bound ? ResourceUtils.getString(R.string.yes) : ResourceUtils.getString(R.string.no), AccountManager2.getInstance().isLoggedIn() ? ResourceUtils.getString(R.string.yes) : ResourceUtils.getString(R.string.no), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(DEBUG_TAG, "onResume");
        // The button is re-enabled because the unbind flow disables it. The UI is painted from the
        // last known state, and queryBindState redraws it when the SDK answers.
        this.button.setEnabled(true);
        updateBindUi(this.bound);
        queryBindState();
    }
}
