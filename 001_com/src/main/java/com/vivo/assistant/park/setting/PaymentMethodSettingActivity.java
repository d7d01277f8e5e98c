/*
 * Lets the user choose Alipay or WeChat Pay as the scan-code payment app and stores the choice in
 * the default preferences under "payment_method" as an int (-1 none, 0 Alipay, 1 WeChat Pay).
 * onCreate caches whether each app is installed, binds the views, restores the stored choice and
 * sets up the toolbar from the "enter_from" extra. A single click listener either records and
 * persists a new choice or, if the tapped app is missing, opens an install-guide dialog instead.
 * In widget mode, Cancel, back and Finish decide what is kept or launched. onResume rechecks
 * installs and clears a stored choice whose app has gone. The static helpers only read or write
 * instance fields.
 */
package com.vivo.assistant.park.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.selection.VRadioButton;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity;
import com.vivo.assistant.park.R;
import com.vivo.assistant.park.common.ParkUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.util.Objects;

import log.AppLog;

import app.prefs.GenericPrefs;

import park.report.ParkDataReportUtils;

import dialog.AlertDialogBuilder;

import app.support.AppMarketUtils;

import dialog.listener.DialogListeners;

public class PaymentMethodSettingActivity extends BaseFixMemFragmentActivity {

    private static final String TAG = "PaymentMethodSettingActivity_TAG";

    /**
     * Install flags cached by checkAppInstalled. Taps read these cached values rather than
     * querying again, so they reflect the last onCreate or onResume.
     */
    public boolean mWechatInstalled = false;
    public boolean mAliPayInstalled = false;
    /** -1: none, 0: Alipay, 1: WeChat Pay. */
    public int mPaymentMethod = -1;

    public VToolbar mToolbar;

    public NestedScrollLayout nestedScrollLayout;
    public NestedScrollView mScrollView;
    public VListContent alipayContainer;
    public VListContent wechatPayContainer;
    public VRadioButton alipayRadioButton;
    public VRadioButton wechatRadioButton;

    /**
     * Holds the "enter_from" extra. It stays null when the extra is absent or reading it throws,
     * and null selects the settings-style toolbar.
     */
    public String mEnterFrom;

    /**
     * Both row containers share this listener, which dispatches on the view id. Tracing a tap on
     * the WeChat row with WeChat installed: mPaymentMethod becomes 1, the WeChat radio is checked
     * and Alipay's unchecked, 1 is written to preferences, and the right toolbar button is
     * enabled. With WeChat missing, only the guide dialog opens and the stored choice is left as
     * it was.
     */
    public View.OnClickListener mPaymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.alipay_text_container) {
                AppLog.debug(TAG, "alipay click");
                ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_payment_method),
                        getString(R.string.notranslate_alipay_scan), "");
                if (!isAlipayInstalled(PaymentMethodSettingActivity.this)) {
                    // The Alipay string resource is passed as the name. showGuideDialog compares
                    // against that exact string to pick the icon, package and report labels.
                    showGuideDialog(getResources().getString(R.string.alipay));
                } else {
                    mPaymentMethod = 0;
                    refreshPaymentView(PaymentMethodSettingActivity.this);
                    // Persists the value just assigned, read back through getPaymentMethod, so the
                    // preference always matches the field after a successful tap.
                    GenericPrefs.putDefaultPref(getApplicationContext(),
                            "payment_method", getPaymentMethod(
                                    PaymentMethodSettingActivity.this));
                    getToolbar(PaymentMethodSettingActivity.this).setRightButtonEnable(true);
                }
            } else if (v.getId() == R.id.wechat_pay_text_container) {
                AppLog.debug(TAG, "wechat click");
                ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_payment_method),
                        getString(R.string.notranslate_wechat_scan), "");
                if (!isWechatInstalled(PaymentMethodSettingActivity.this)) {
                    // This name differs from the Alipay resource string, so every branch in
                    // showGuideDialog takes its WeChat path.
                    showGuideDialog(getResources().getString(
                            R.string.share_to_weixin_friend));
                } else {
                    mPaymentMethod = 1;
                    refreshPaymentView(PaymentMethodSettingActivity.this);
                    GenericPrefs.putDefaultPref(getApplicationContext(),
                            "payment_method", getPaymentMethod(
                                    PaymentMethodSettingActivity.this));
                    getToolbar(PaymentMethodSettingActivity.this).setRightButtonEnable(true);
                }
            }
        }
    };

    /**
     * Queries the installer state of both packages and caches the results in the two flags. It
     * runs once in onCreate before the views are bound and again in every onResume.
     */
    public final void checkAppInstalled() {
        mAliPayInstalled = AppMarketUtils.isPackageInstalled(getApplicationContext(),
                "com.eg.android.AlipayGphone");

        mWechatInstalled = AppMarketUtils.isPackageInstalled(getApplicationContext(),
                "com.tencent.mm");

        AppLog.debug(TAG, "isAppInstalled mAliPayInstalled " +
                "and mAliPayInstalled" + mAliPayInstalled
                + mWechatInstalled);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.debug(TAG, "onCreate");
        setContentView(R.layout.payment_method_setting_layout);
        // Order matters here. The flags must exist before any tap, initView must assign mToolbar
        // before initTitleView configures it, and bindNestedScrollView needs the three views that
        // initView finds.
        checkAppInstalled();

        initView();

        initTitleView();
        bindNestedScrollView(mToolbar, mScrollView,
                nestedScrollLayout, BaseFixMemFragmentActivity.DEFAULT_OFFSET);
    }

    private void initView() {
        mToolbar = findViewById(R.id.payment_method_setting_layout_toolbar);
        nestedScrollLayout = findViewById(R.id.nestedLayout);
        mScrollView = findViewById(R.id.nest_scrollview);

        alipayContainer = findViewById(R.id.alipay_text_container);
        wechatPayContainer = findViewById(R.id.wechat_pay_text_container);

        // Falls back to -1 when nothing is stored. The cast assumes an int was stored, as every
        // write in this class does.
        mPaymentMethod = (Integer) GenericPrefs.getDefaultPref(getApplicationContext(),
                "payment_method", -1);
        AppLog.debug(TAG, "initView mPaymentMethod : " + mPaymentMethod);

        // The radio buttons are the containers' custom widgets. They must be assigned before
        // updateRadioButtonState, which dereferences both.
        alipayRadioButton = (VRadioButton) alipayContainer.getCustomWidget();
        wechatRadioButton = (VRadioButton) wechatPayContainer.getCustomWidget();
        alipayContainer.setOnClickListener(mPaymentClickListener);
        wechatPayContainer.setOnClickListener(mPaymentClickListener);
        updateRadioButtonState();
    }

    private void initTitleView() {
        TextView descriptionTv = findViewById(R.id.payment_method_setting_description_text);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Any exception here is only logged, leaving mEnterFrom null so the settings
                // layout is used.
                mEnterFrom = intent.getStringExtra("enter_from");
            } catch (Exception e) {
                AppLog.error(TAG, "getIntent error " + e.getMessage());
            }
        }

        AppLog.debug(TAG, "initTitleView enterFrom : " + mEnterFrom);

        // Objects.equals tolerates a null mEnterFrom, so a missing extra simply takes the else
        // branch.
        if (Objects.equals(mEnterFrom, "from_widget")) {
            mToolbar.setEditMode(true);
            mToolbar.setCenterTitleText(getString(R.string.choose_scan_code_payment_method));
            mToolbar.setLeftButtonText(getString(R.string.dialog_cancel));
            mToolbar.setLeftButtonEnable(true);
            mToolbar.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel discards the selection by persisting -1 before finishing, so a widget
                    // session that is cancelled leaves no stored method.
                    mPaymentMethod = -1;
                    GenericPrefs.putDefaultPref(getApplicationContext(),
                            "payment_method", getPaymentMethod(
                                    PaymentMethodSettingActivity.this));
                    PaymentMethodSettingActivity.this.finish();
                }
            });
            mToolbar.setRightButtonText(getString(R.string.finish));
            // initView has already run updateRadioButtonState, which may have enabled this button
            // for a stored choice. Disabling it here means that in widget mode Finish stays off
            // until the user taps an installed app in this session.
            mToolbar.setRightButtonEnable(false);
            mToolbar.setRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice was already persisted by the click listener, so Finish only opens
                    // the payment flow for 0 or 1. With -1 nothing is opened and the activity just
                    // closes.
                    if (getPaymentMethod(PaymentMethodSettingActivity.this)
                            == 0) {
                        ParkUtils.openPaymentChoice(0);

                    } else if (getPaymentMethod(PaymentMethodSettingActivity.this)
                            == 1) {
                        ParkUtils.openPaymentChoice(1);
                    }
                    PaymentMethodSettingActivity.this.finish();
                }
            });
            descriptionTv.setText(getResources().getString(
                    R.string.scan_code_payment_method_desrciption_from_widget));
        } else {
            // In settings mode the navigation button simply finishes, and any choice saved by a
            // tap stays stored.
            mToolbar.setTitle(getString(R.string.scan_code_payment_method));
            mToolbar.setNavigationIcon(3859);
            mToolbar.showInCenter(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaymentMethodSettingActivity.this.finish();
                }
            });
            descriptionTv.setText(getResources().getString(
                    R.string.scan_code_payment_method_desrciption_from_setting));
        }
    }

    /**
     * Builds a two-button install prompt for the named app and reports that it was shown. Both
     * buttons and a cancel call refreshPaymentView, which re-syncs the radios to mPaymentMethod;
     * this path never changes that value.
     */
    public final void showGuideDialog(final String name) {
        AppLog.debug(TAG, "showGuideDialog : " + name);
        DialogListeners clickListeners = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLog.debug(TAG, "showGuideDialog which:" + which);
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE: {
                        // Only the report labels differ between the two apps. The cancel label is
                        // shared.
                        if (TextUtils.equals(getResources().getString(R.string.alipay), name)) {
                            ParkDataReportUtils.reportCardClick("",
                                    getString(R.string.notranslate_install_airpay),
                                    getString(R.string.notranslate_parking_widget_payment_method),
                                    getString(R.string.net_flight_status_cancel),
                                    "",
                                    getString(R.string.notranslate_install_alipay));
                        } else {
                            ParkDataReportUtils.reportCardClick("",
                                    getString(R.string.notranslate_install_wechat),
                                    getString(R.string.notranslate_parking_widget_payment_method),
                                    getString(R.string.net_flight_status_cancel),
                                    "",
                                    getString(R.string.notranslate_install_wechatpay));
                        }

                        refreshPaymentView(PaymentMethodSettingActivity.this);
                        dialog.dismiss();
                        break;
                    }
                    case DialogInterface.BUTTON_POSITIVE: {
                        if (TextUtils.equals(getResources().getString(R.string.alipay), name)) {
                            // The positive button opens the store detail page for the missing
                            // app's package, then reports the install click.
                            AppMarketUtils.openMarketDetail(PaymentMethodSettingActivity.this,
                                    "com.eg.android.AlipayGphone");
                            ParkDataReportUtils.reportCardClick("",
                                    getString(R.string.notranslate_install_airpay),
                                    getString(R.string.notranslate_parking_widget_payment_method),
                                    getString(R.string.notranslate_install),
                                    "com.evmerel.appstore",
                                    getString(R.string.notranslate_install_alipay));
                        } else {
                            AppMarketUtils.openMarketDetail(PaymentMethodSettingActivity.this,
                                    "com.tencent.mm");
                            ParkDataReportUtils.reportCardClick("",
                                    getString(R.string.notranslate_install_wechat),
                                    getString(R.string.notranslate_parking_widget_payment_method),
                                    getString(R.string.notranslate_install),
                                    "com.evmerel.appstore",
                                    getString(R.string.notranslate_install_wechatpay));
                        }

                        refreshPaymentView(PaymentMethodSettingActivity.this);
                        dialog.dismiss();
                        break;
                    }
                }
            }
        });
        DialogListeners cancelListeners = DialogListeners.ofCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppLog.debug(TAG, "onCancel dialog");
                refreshPaymentView(PaymentMethodSettingActivity.this);
            }
        });
        // The title and message templates each receive the app name through String.format.
        AlertDialogBuilder builder = new AlertDialogBuilder(this, -2);
        String title = String.format(getString(R.string.install_app_dialog_title), name);
        String message = String.format(getString(R.string.install_app_dialog_message), name);
        builder.setTitle(title);
        builder.setMessage(message);

        if (Objects.equals(getResources().getString(R.string.alipay), name)) {
            builder.setIcon(R.drawable.ic_alipay);
        } else {
            builder.setIcon(R.drawable.ic_wechat);
        }
        builder.setNegativeButton(getString(R.string.dialog_cancel), clickListeners);
        builder.setPositiveButton(getString(R.string.intstall), clickListeners);
        builder.setOnCancelListener(cancelListeners);

        Dialog dialog = builder.create();
        dialog.show();
        // Both listener wrappers are bound to the dialog instance only after it has been created
        // and shown.
        clickListeners.bindToDialog(dialog);
        if (cancelListeners != null) {
            cancelListeners.bindToDialog(dialog);
        }

        if (TextUtils.equals(getResources().getString(R.string.alipay), name)) {
            ParkDataReportUtils.reportWindowClick(
                    getString(R.string.notranslate_guide_install_dialog),
                    getString(R.string.notranslate_parking_wd),
                    getString(R.string.notranslate_install_alipay));
        } else {
            ParkDataReportUtils.reportWindowClick(
                    getString(R.string.notranslate_guide_install_dialog),
                    getString(R.string.notranslate_parking_wd),
                    getString(R.string.notranslate_install_wechatpay));
        }
        // Finish is disabled while the prompt is up. For example, with 0 stored, tapping a missing
        // WeChat disables it, and cancelling calls updateRadioButtonState, which sees 0 and
        // re-enables it. With -1 stored it stays disabled.
        mToolbar.setRightButtonEnable(false);
    }

    /**
     * These static accessors are plain field reads, used by the anonymous listeners with the
     * enclosing activity.
     */
    public static boolean isAlipayInstalled(PaymentMethodSettingActivity paymentMethodSettingActivity) {
        return paymentMethodSettingActivity.mAliPayInstalled;
    }

    public static boolean isWechatInstalled(PaymentMethodSettingActivity paymentMethodSettingActivity) {
        return paymentMethodSettingActivity.mWechatInstalled;
    }

    public static int getPaymentMethod(PaymentMethodSettingActivity paymentMethodSettingActivity) {
        return paymentMethodSettingActivity.mPaymentMethod;
    }

    public static VToolbar getToolbar(PaymentMethodSettingActivity paymentMethodSettingActivity) {
        return paymentMethodSettingActivity.mToolbar;
    }

    /**
     * Only assigns the field; it neither persists nor refreshes the radios.
     */
    public static void setPaymentMethod(PaymentMethodSettingActivity activity, int method) {
        activity.mPaymentMethod = method;
    }

    public static void showGuideDialogFor(PaymentMethodSettingActivity activity, String name) {
        activity.showGuideDialog(name);
    }

    public static void refreshPaymentView(PaymentMethodSettingActivity activity) {
        activity.updateRadioButtonState();
    }

    /**
     * Any value other than -1 and 0 checks WeChat, so a stored 1 selects the WeChat radio. Any set
     * value enables the right toolbar button, while -1 unchecks both radios and leaves the
     * button's enabled state untouched.
     */
    public final void updateRadioButtonState() {
        AppLog.debug(TAG, "updateRadioButtonState mPaymentMethod : " + mPaymentMethod);

        if (mPaymentMethod != -1) {
            if (mPaymentMethod == 0) {
                alipayRadioButton.setChecked(true);
                wechatRadioButton.setChecked(false);
            } else {
                alipayRadioButton.setChecked(false);
                wechatRadioButton.setChecked(true);
            }
            mToolbar.setRightButtonEnable(true);
        } else {
            alipayRadioButton.setChecked(false);
            wechatRadioButton.setChecked(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.debug(TAG, "onDestroy");
        // Detaches the shared listener from both rows and drops the field once the activity is
        // destroyed.
        alipayContainer.setOnClickListener(null);
        wechatPayContainer.setOnClickListener(null);
        mPaymentClickListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.debug(TAG, "onResume");

        // Re-reads install state on every resume, so an app installed from the guide dialog's
        // store page is seen on return. Each row's subtitle is hidden when its app is present and
        // shown when it is missing.
        checkAppInstalled();
        if (mAliPayInstalled) {
            alipayContainer.getSubtitleView().setVisibility(View.GONE);
        } else {
            alipayContainer.getSubtitleView().setVisibility(View.VISIBLE);
        }

        if (mWechatInstalled) {
            wechatPayContainer.getSubtitleView().setVisibility(View.GONE);
        } else {
            wechatPayContainer.getSubtitleView().setVisibility(View.VISIBLE);
        }

        // A stored choice whose app is no longer installed is cleared.
        if (!mAliPayInstalled) {
            // For example, with 0 stored and Alipay since uninstalled, the Alipay radio is
            // unchecked and both the field and the preference become -1. The WeChat radio is not
            // touched here.
            alipayContainer.getSubtitleView().setVisibility(View.VISIBLE);
            alipayRadioButton.setChecked(false);
            if (mPaymentMethod == 0) {
                mPaymentMethod = -1;
                GenericPrefs.putDefaultPref(getApplicationContext(),
                        "payment_method", mPaymentMethod);
            }
        }

        if (!mWechatInstalled) {
            wechatPayContainer.getSubtitleView().setVisibility(View.VISIBLE);
            wechatRadioButton.setChecked(false);
            if (mPaymentMethod == 1) {
                mPaymentMethod = -1;
                // Mirrors the Alipay case: a stored 1 is reset to -1 only when WeChat is missing.
                GenericPrefs.putDefaultPref(getApplicationContext(),
                        "payment_method", mPaymentMethod);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // In widget mode, back behaves like Cancel and persists -1. In settings mode the stored
        // choice is kept.
        if (Objects.equals(mEnterFrom, "from_widget")) {
            mPaymentMethod = -1;
            GenericPrefs.putDefaultPref(getApplicationContext(),
                    "payment_method", mPaymentMethod);
        }
    }
}
