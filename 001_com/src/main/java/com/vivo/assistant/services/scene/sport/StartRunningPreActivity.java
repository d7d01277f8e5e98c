/*
 * Holds back the start of a running session behind six preconditions. It asks the user to fix the
 * first one that is unmet and opens StartRunningActivity once all six hold. Each onResume calls
 * freshRequirement, which tests the conditions in a fixed order, sets a matching boolean flag for
 * each one that passes, and stops at the first failure to show a dialog or open another screen. A
 * dialog's enabling action either fixes the condition in place and re-runs the checks, or leaves
 * for a settings, permission or login screen so that the next onResume checks again. Separately,
 * every window focus change posts a message delayed by 500 ms; its handler starts the running
 * screen only if focus is still held and all six flags are true, then finishes this activity.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util3.Logger;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.deeplink.helper.LinkTextHelper;
import com.vivo.assistant.services.scene.sport.config.SportConfiger;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.store.SettingStore;
import com.vivo.assistant.ui.StartRunningActivity;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.AlertDialogUtils;
import com.vivo.assistant.analytics.report.SwitchReporter;
import com.vivo.assistant.analytics.report.ClickReporter;

/**
 * Never sets a content view, so what the user sees is only the dialogs plus the transparent status
 * bar set up in onCreate.
 */
public class StartRunningPreActivity extends Activity {
    /**
     * Holds the last dialog built for each step so onPause can dismiss whichever one is showing;
     * each is replaced by a new instance whenever its step is reached again.
     */
    private AlertDialog dialogAccount;
    private AlertDialog dialogGPS;
    private AlertDialog dialogGuide;
    private AlertDialog dialogGuideSport;
    private AlertDialog dialogSportSelect;
    /**
     * freshRequirement sets these flags as each check passes, and startRunningActivity needs all
     * six. Nothing in this class sets them back to false, so a condition that passed once stays
     * counted for this activity instance.
     */
    private boolean isAccountSigned = false;
    private boolean isAssistantOn = false;
    private boolean isAssistantOpened = false;
    private boolean isGpsOpened = false;
    private boolean isSportOpen = false;
    private boolean isSportSelect = false;
    /**
     * Latest window focus state. The handler reads it after the delay, so a launch happens only if
     * focus was not lost in the meantime.
     */
    private boolean isStartRunningActivity;
    Context mContext;
    private StartRunningHandler mHandler;
    /**
     * The start_for_sport extra of the current intent. A non-empty value makes onResume finish
     * instead of running the checks.
     */
    private String mFromSportUser;

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
     * looper and startRunningActivity runs on the UI thread.
     */
    private class StartRunningHandler extends Handler {
        private StartRunningHandler() {
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 1 is START_RUNNING_ACTIVITY; every other message code is ignored.
                case 1:
                    Logger.d(StartRunningPreActivity.TAG, "START_RUNNING_ACTIVITY isStartRunningActivity:" + StartRunningPreActivity.this.isStartRunningActivity);
                    if (StartRunningPreActivity.this.isStartRunningActivity) {
                        StartRunningPreActivity.this.startRunningActivity();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private static final String TAG = "StartRunningPreActivity";
    private static final int START_RUNNING_ACTIVITY = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "parseDeepLink,uri:5");
        setStatusBarFullTransparent();
        // The application context is used for checks, settings and resource strings, while the
        // dialogs are built on the activity itself because they need its window.
        mContext = getApplicationContext();
        mHandler = new StartRunningHandler();
        VivoAccount.getInstance().notifyChange();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume and startRunningActivity read the extras of the
        // newest launch. For example, a relaunch that carries start_for_sport finishes the
        // activity on its next resume.
        setIntent(intent);
    }

    protected void onResume() {
        super.onResume();
        mFromSportUser = getIntent().getStringExtra("start_for_sport");
        // TextUtils.isEmpty treats a missing extra and an empty string the same, so both lead to
        // the checks.
        if (TextUtils.isEmpty(mFromSportUser)) {
            freshRequirement();
        } else {
            finish();
        }
    }

    protected void onPause() {
        // The next onResume rebuilds the dialog for the first unmet condition, so dismissing here
        // keeps a return from another screen from stacking a second copy on top of the first.
        super.onPause();
        if (dialogGuide != null) {
            dialogGuide.dismiss();
        }
        if (dialogGuideSport != null) {
            dialogGuideSport.dismiss();
        }
        if (dialogAccount != null) {
            dialogAccount.dismiss();
        }
        if (dialogGPS != null) {
            dialogGPS.dismiss();
        }
        if (dialogSportSelect != null) {
            dialogSportSelect.dismiss();
        }
    }

    protected void onDestroy() {
        // Drops any pending delayed launch so the handler cannot start the running screen after
        // this activity is gone.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, gained or lost, restarts the 500 ms timer, and removeMessages keeps
        // at most one message pending. Example: focus gained at 0 ms, lost at 200 ms and regained
        // at 500 ms gives one check at 1000 ms, which sees focus true.
        isStartRunningActivity = hasFocus;
        Message msg = mHandler.obtainMessage();
        msg.what = START_RUNNING_ACTIVITY;
        mHandler.removeMessages(START_RUNNING_ACTIVITY);
        mHandler.sendMessageDelayed(msg, 500);
    }

    private void startRunningActivity() {
        Logger.d(TAG, "parseDeepLink,uri:6");
        // Returns without doing anything unless every flag is set, so a message that arrives while
        // a check is still failing is simply dropped. A later focus change schedules another
        // attempt.
        if (isAssistantOpened && isAccountSigned && isGpsOpened && isAssistantOn && isSportOpen && isSportSelect) {
            Bundle bundle = getIntent().getExtras();
            String name = "running";
            // The name extra defaults to running: with no extras the new intent carries
            // name=running, while a name key present in the bundle is passed on as is, even when
            // its value is null.
            if (bundle != null && bundle.containsKey("name")) {
                name = bundle.getString("name");
            }
            Intent pIntent = new Intent(this, StartRunningActivity.class);
            pIntent.putExtra("name", name);
            // page_from is copied straight through and is null when the launching intent lacks it.
            pIntent.putExtra("page_from", getIntent().getStringExtra("page_from"));
            try {
                startActivity(pIntent);
            } catch (Exception e) {
                Logger.w(TAG, "unable to start StartRunningActivity");
            }
            // Finishes whether or not the start succeeded, so the activity never stays open after
            // an attempt.
            finish();
        }
    }

    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        // Drop the translucent status flag, lay out behind the status bar and draw its background transparent
        window.clearFlags(67108864);
        window.getDecorView().setSystemUiVisibility(1280);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
    }

    // Checks each precondition in turn and asks the user for the first one that is missing
    final void freshRequirement() {
        // The checks run in this order: assistant enabled, sport permission, status-bar setting,
        // sport configuration, GPS, then account. A later check is reached only after every
        // earlier one passes in the same call.
        if (!AdHelper.isAssistantEnabled(mContext)) {
            requestOpenAssistant();
            return;
        }
        isAssistantOpened = true;
        Logger.d(TAG, "isAssistantOpened" + isAssistantOpened);
        // Any value other than 1 counts as not granted. This step opens the permission screen
        // instead of a dialog, so its result is picked up by the next onResume.
        if (SecurityPermissionsCompat.checkPermission(mContext, "setup_wizard_jovi_sport") != 1) {
            startSportOpen();
            return;
        }
        isSportOpen = true;
        Logger.d(TAG, "isSportOpen" + isSportOpen);
        NotificationController.getInstance();
        // The default is 1, so a setting that was never written counts as on and this step passes.
        if (NotificationController.getIntSetting(mContext, "status_bar_ai_enable", 1) != 1) {
            requestGuide();
            return;
        }
        isAssistantOn = true;
        Logger.d(TAG, "isAssistantOn" + isAssistantOn);
        // Reads the enable state of the same configuration that sportSelect casts to SportConfiger
        // and switches on.
        if (!SkinConfigFactory.getConfiger(mContext).isEnable()) {
            requestSportSelect();
            return;
        }
        isSportSelect = true;
        Logger.d(TAG, "isSportSelect" + isSportSelect);
        // Only the gps provider is consulted, so network location on its own does not satisfy this
        // step.
        if (!isGpsOpen(mContext)) {
            showGpsPermit();
            return;
        }
        isGpsOpened = true;
        Logger.d(TAG, "isGpsOpened" + isGpsOpened);
        // A logged-out account and a logged-in account that isLoginInvalid reports as invalid both
        // lead to the login dialog.
        if (!VivoAccount.getInstance().isLogin() || VivoAccount.getInstance().isLoginInvalid()) {
            requestAccount();
            return;
        }
        // Reaching this line sets the last flag, but the launch itself still waits for the delayed
        // focus message rather than happening here.
        isAccountSigned = true;
        Logger.d(TAG, "isAccountSigned" + isAccountSigned);
    }

    private void requestOpenAssistant() {
        // One listener serves both buttons. The -2 branch dismisses the dialog, reports when it
        // applies, and finishes; the -1 branch enables the assistant and re-checks.
        DetachableClickListener onConfirm = DetachableClickListener.wrap(new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -2:
                        dismiss((AlertDialog) dialog);
                        // The permission-window click is reported only when the assistant is
                        // already enabled yet the sport permission is still missing.
                        if (AdHelper.isAssistantEnabled(mContext) && SecurityPermissionsCompat.checkPermission(mContext, "setup_wizard_jovi_sport") != 1) {
                            SportDataReportUtil.reportPermissionWindowClick("sp", VivoAccountManager.getInstance().getAccountBean().getOpenId(), "运动授权", "上滑控制中心#场景运动", "取消");
                        }
                        StartRunningPreActivity.this.finish();
                        return;
                    case -1:
                        // startOpenAssistant re-runs freshRequirement before the reports below it
                        // execute, so the next step's dialog or screen may already have been
                        // launched by then.
                        StartRunningPreActivity.this.startOpenAssistant();
                        // Both branches send the same ClickReporter event; the permission check
                        // only adds a permission-window report in front of it.
                        if (SecurityPermissionsCompat.checkPermission(mContext, "setup_wizard_jovi_sport") != 1) {
                            SportDataReportUtil.reportPermissionWindowClick("sp", VivoAccountManager.getInstance().getAccountBean().getOpenId(), "授权安全权限", "上滑控制中心#场景运动", "允许");
                            ClickReporter.reportClick("con", "con", "开启", "场景");
                        } else {
                            ClickReporter.reportClick("con", "con", "开启", "场景");
                        }
                        SwitchReporter.reportSwitch("1", "con");
                        return;
                    default:
                        return;
                }
            }
        });
        RelativeLayout displayView = (RelativeLayout) getLayoutInflater().inflate(R.layout.sport_alertdialog_layout, null);
        TextView textView = (TextView) displayView.findViewById(R.id.sport_alertdialog_textview);
        textView.setText(LinkTextHelper.getLinkText(mContext));
        // LinkMovementMethod makes any link spans in this text respond to taps inside the dialog.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Builder builder = new Builder(this, 51314692);
        builder.setView(displayView);
        builder.setTitle(getApplicationContext().getResources().getString(R.string.dialog_title_tips));
        // The message text depends on whether the sport permission is already granted, since this
        // dialog may be followed by the permission step.
        if (SecurityPermissionsCompat.checkPermission(mContext, "setup_wizard_jovi_sport") != 1) {
            builder.setMessage(getApplicationContext().getResources().getString(R.string.sport_jovi_comments));
        } else {
            builder.setMessage(getApplicationContext().getResources().getString(R.string.sport_jovi_comment));
        }
        builder.setNegativeButton(R.string.dialog_cancel, onConfirm);
        builder.setPositiveButton(R.string.guide_open, onConfirm);
        // prepareBuilder may return a second detachable listener or null. A returned listener is
        // tied to the created dialog the same way as onConfirm.
        DetachableClickListener clickDisconnectAuth = AlertDialogUtils.prepareBuilder(this, builder);
        dialogGuide = builder.create();
        // clearOnDetach comes after create because it needs the dialog instance.
        onConfirm.clearOnDetach(dialogGuide);
        if (clickDisconnectAuth != null) {
            clickDisconnectAuth.clearOnDetach(dialogGuide);
        }
        dialogGuide.show();
    }

    final void startOpenAssistant() {
        // Enables the assistant, starts an account info load and writes 1 to the
        // setup_wizard_jovi_sport setting. It then re-runs the checks so the next unmet condition
        // is presented right away.
        AdHelper.enableAssistant(mContext);
        VivoAccount.getInstance().loadAccountInfo(false, null);
        SettingStore.putInt(mContext, "setup_wizard_jovi_sport", 1);
        freshRequirement();
        Logger.d(TAG, "startOpenAssistant");
    }

    private void startSportOpen() {
        // Passes this class's TAG as the request code and an empty source. The start_for_sport
        // extra goes on the outgoing intent, not on this activity's own intent.
        Intent serIntent = new Intent(mContext, SecurityPermissionsCompat.class);
        serIntent.putExtra("start_for_sport", "sport");
        serIntent.putExtra("key.permission", "setup_wizard_jovi_sport");
        serIntent.putExtra("key.permission.requestcode", TAG);
        serIntent.putExtra("key.permission.src", "");
        serIntent.setFlags(268435456);
        startActivity(serIntent);
        Logger.d(TAG, "startSportOpen");
    }

    private void requestSportSelect() {
        // Shown when the sport configuration is off. The -1 branch switches it on and re-checks at
        // once, and only after that does it report the click.
        DetachableClickListener onConfirm = DetachableClickListener.wrap(new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -2:
                        dismiss((AlertDialog) dialog);
                        StartRunningPreActivity.this.finish();
                        return;
                    case -1:
                        StartRunningPreActivity.this.sportSelect();
                        StartRunningPreActivity.this.freshRequirement();
                        ClickReporter.reportClick("con", "con", "开启", "场景运动");
                        SwitchReporter.reportSwitch("1", "con");
                        return;
                    default:
                        return;
                }
            }
        });
        Builder builder = new Builder(this, 51314692);
        builder.setTitle(getApplicationContext().getResources().getString(R.string.dialog_title_tips));
        builder.setMessage(getApplicationContext().getResources().getString(R.string.sport_jovi_select_open_ask));
        builder.setNegativeButton(R.string.dialog_cancel, onConfirm);
        builder.setPositiveButton(R.string.guide_open, onConfirm);
        DetachableClickListener clickDisconnectAuth = AlertDialogUtils.prepareBuilder(this, builder);
        dialogSportSelect = builder.create();
        onConfirm.clearOnDetach(dialogSportSelect);
        if (clickDisconnectAuth != null) {
            clickDisconnectAuth.clearOnDetach(dialogSportSelect);
        }
        dialogSportSelect.show();
    }

    final void sportSelect() {
        // The cast assumes getConfiger returns a SportConfiger for this context. Enabling both the
        // card and the configuration turns on the same object whose isEnable freshRequirement
        // tests.
        SportConfiger configer = (SportConfiger) SkinConfigFactory.getConfiger(mContext);
        configer.setCardEnable(true);
        configer.setEnable(true);
    }

    private void requestGuide() {
        // Handles the status-bar setting step. Its -1 branch reports the switch first, then
        // setSceneEnable writes the setting and re-checks.
        DetachableClickListener onConfirm = DetachableClickListener.wrap(new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -2:
                        dismiss((AlertDialog) dialog);
                        StartRunningPreActivity.this.finish();
                        return;
                    case -1:
                        SwitchReporter.reportSwitchOn();
                        StartRunningPreActivity.this.setSceneEnable();
                        ClickReporter.reportClick("con", "con", "开启开关", "");
                        return;
                    default:
                        return;
                }
            }
        });
        Builder builder = new Builder(this, 51314692);
        builder.setTitle(getApplicationContext().getResources().getString(R.string.dialog_title_tips));
        builder.setMessage(getApplicationContext().getResources().getString(R.string.sport_jovi_comment));
        builder.setNegativeButton(R.string.dialog_cancel, onConfirm);
        builder.setPositiveButton(R.string.guide_open, onConfirm);
        DetachableClickListener clickDisconnectAuth = AlertDialogUtils.prepareBuilder(this, builder);
        dialogGuideSport = builder.create();
        onConfirm.clearOnDetach(dialogGuideSport);
        if (clickDisconnectAuth != null) {
            clickDisconnectAuth.clearOnDetach(dialogGuideSport);
        }
        dialogGuideSport.show();
    }

    final void setSceneEnable() {
        // Writes status_bar_ai_enable=1, the exact value freshRequirement compares against, so the
        // re-run that follows passes this step. The notification card is cancelled before the
        // setting is written.
        NotificationController.getInstance().setEnabled(true);
        NotificationCardManager.getInstance().cancelCard();
        NotificationController.putIntSetting(mContext, "status_bar_ai_enable", 1);
        freshRequirement();
        Logger.d(TAG, "setSceneEnable");
    }

    private void requestAccount() {
        // The -1 branch only opens the login flow and keeps this activity alive, so the account
        // check is repeated by onResume when the user returns.
        DetachableClickListener onConfirm = DetachableClickListener.wrap(new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -2:
                        dismiss((AlertDialog) dialog);
                        StartRunningPreActivity.this.finish();
                        return;
                    case -1:
                        VivoAccount.getInstance().toVivoAccount(StartRunningPreActivity.this);
                        return;
                    default:
                        return;
                }
            }
        });
        Builder builder = new Builder(this, 51314692);
        builder.setTitle(getApplicationContext().getResources().getString(R.string.dialog_title_tips));
        builder.setMessage(getApplicationContext().getResources().getString(R.string.sport_jovi_account));
        builder.setNegativeButton(R.string.dialog_cancel, onConfirm);
        builder.setPositiveButton(R.string.login, onConfirm);
        DetachableClickListener clickDisconnectAuth = AlertDialogUtils.prepareBuilder(this, builder);
        dialogAccount = builder.create();
        onConfirm.clearOnDetach(dialogAccount);
        if (clickDisconnectAuth != null) {
            clickDisconnectAuth.clearOnDetach(dialogAccount);
        }
        dialogAccount.show();
    }

    private boolean isGpsOpen(Context context) {
        // isProviderEnabled reflects the current setting on each call, so repeated onResume checks
        // see changes the user made in settings.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        boolean GpsStatus = locationManager.isProviderEnabled("gps");
        Logger.d(TAG, "isGpsOpen: gps:" + GpsStatus);
        return GpsStatus;
    }

    private void showGpsPermit() {
        // Like requestAccount, the enabling branch leaves for another screen without re-checking
        // here; onResume redoes the checks on return.
        DetachableClickListener onConfirm = DetachableClickListener.wrap(new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -2:
                        dismiss((AlertDialog) dialog);
                        StartRunningPreActivity.this.finish();
                        return;
                    case -1:
                        StartRunningPreActivity.this.openGPS();
                        return;
                    default:
                        return;
                }
            }
        });
        Builder builder = new Builder(this, 51314692);
        builder.setTitle(getApplicationContext().getResources().getString(R.string.dialog_title_tips));
        builder.setMessage(getApplicationContext().getResources().getString(R.string.open_gps_tip));
        builder.setNegativeButton(R.string.dialog_cancel, onConfirm);
        builder.setPositiveButton(R.string.guide_open, onConfirm);
        DetachableClickListener clickDisconnectAuth = AlertDialogUtils.prepareBuilder(this, builder);
        dialogGPS = builder.create();
        onConfirm.clearOnDetach(dialogGPS);
        if (clickDisconnectAuth != null) {
            clickDisconnectAuth.clearOnDetach(dialogGPS);
        }
        dialogGPS.show();
    }

    final void openGPS() {
        // If the location settings screen cannot be opened, this is only logged, and nothing else
        // changes until the next resume re-runs the checks.
        Intent sevIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        try {
            startActivity(sevIntent);
        } catch (Exception e) {
            Logger.w(TAG, "unable to start GPS setting activity");
        }
    }

    final void dismiss(AlertDialog dialog) {
        try {
            // Skips null and already hidden dialogs. Any exception from dismiss is logged rather
            // than thrown, because callers go on to finish the activity right after.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.w(TAG, "dismiss error");
        }
    }
}
