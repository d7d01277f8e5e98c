/*
 * Gates entry into the main screen behind a permission and agreement dialog. preprocessIntent
 * copies the launch extras into fields and packs the notification-related ones into jumpParam.
 * initContent then either shows the dialog on first run or routes straight on, to
 * startSkillActivity or MainActivity. The dialog's agree click reaches onOpenClick, which routes
 * by fromSettings, fromBlueAi and useSkillType, while cancel finishes the activity. The finish
 * override delays closing by 500 ms, so the crash check and onKeyDown call super.finish to close
 * at once. The dialogShowing flag and the helper's own showing check keep a second dialog from
 * stacking.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.deeplink.BaseDeepLinkActivity;
import com.vivo.assistant.deeplink.IGetJumpParam;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.MainSettingActivity;
import com.vivo.assistant.settings.VivoPrivacyActivity;

import account.AccountManager2;
import app.agreement.PrivateAgreeUploadUtils;
import app.agreement.WidgetEventReporter;
import app.auth.UiAuthUtils;
import app.deeplink.widget.DeepLinkDispatch;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.util4.DeviceTypeUtil;
import app.util4.XFlipDeviceUtil;

public class GuideActivity extends BaseDeepLinkActivity implements IGetJumpParam<MainActivity.NotificationIntentData> {
    public final String logTag = "VivoAssistant.GuideActivity";
    public final String tipsPackage = "com.vivo.Tips";
    public String cardCode;
    public Context appContext;
    /**
     * Set once showPermissionDialog opens the dialog. Every click branch clears it, and so does
     * onDestroy.
     */
    public boolean dialogShowing = false;
    public boolean fromBlueAi = false;
    public boolean fromSettings;
    public boolean raceWorldCup;
    public String enterFrom;
    public String fromPackage;
    public String key;
    /**
     * Rebuilt by each preprocessIntent call and handed to MainActivity.startAndFinish and
     * getJumpParam, so it is null until preprocessIntent has run.
     */
    public MainActivity.NotificationIntentData jumpParam;
    public String notifyCode;
    public PermissionDialogUtil permissionDialog;
    public SharedPreferences preferences;
    public String typeKey;
    /**
     * A non-empty value sends the user to startSkillActivity instead of MainActivity, both in
     * initContent and in onOpenClick.
     */
    public String useSkillType;

    @Override
    public String getSourceFrom(Intent intent) {
        return DeepLinkDispatch.getFromParam(intent);
    }

    @Override
    public void initContent() {
        JoviLog.debug(logTag, "initView: ");
        // With the device provisioned and the second global setting at 1, the first-run flag is
        // cleared, so the dialog below is skipped. Otherwise the stored flag alone decides.
        if (isSmartSceneReady()) {
            UiAuthUtils.setFirstIn(this, false);
        }
        // First run shows the dialog over the grant layout and returns. Routing then waits for the
        // agree click, which leads to onOpenClick.
        if (UiAuthUtils.isFirstIn(this)) {
            setContentView(R.layout.grant_dialog_activity);
            showPermissionDialog(logTag, null);
            return;
        }
        JoviLog.debug(logTag, "isFirstShowGuide = ");
        if (!TextUtils.isEmpty(useSkillType)) {
            startSkillActivity();
        } else {
            MainActivity.startAndFinish(this, jumpParam);
        }
    }

    @Override
    public boolean handleDeepLink(Intent intent) {
        return DeepLinkDispatch.dispatchIntent(this, intent);
    }

    @Override
    public void preprocessIntent(Intent intent) {
        // Each extra is read in its own try, so one failing read doesn't stop the rest. A failed
        // read skips the assignment, and the field keeps any value from an earlier intent.
        try {
            typeKey = intent.getStringExtra("ai_notification_type_key");
        } catch (Exception e) {
            JoviLog.error(logTag, "mTypeKey:" + e.getMessage());
        }
        try {
            key = intent.getStringExtra("ai_notification_key");
        } catch (Exception e2) {
            JoviLog.error(logTag, "mKey:" + e2.getMessage());
        }
        try {
            enterFrom = intent.getStringExtra("enter_from");
        } catch (Exception e3) {
            JoviLog.error(logTag, "mEnterFrom:" + e3.getMessage());
        }
        try {
            fromSettings = intent.getBooleanExtra("from_settings", false);
        } catch (Exception e4) {
            JoviLog.error(logTag, "mFromSettings:" + e4.getMessage());
        }
        try {
            fromBlueAi = intent.getBooleanExtra("from_blueAI", false);
        } catch (Exception e5) {
            JoviLog.error(logTag, "mFromBuleAI:" + e5.getMessage());
        }
        try {
            raceWorldCup = intent.getBooleanExtra("race_worldcup", false);
        } catch (Exception e6) {
            JoviLog.error(logTag, "mRaceWorldCup:" + e6.getMessage());
        }
        try {
            notifyCode = intent.getStringExtra("notify_code");
        } catch (Exception e7) {
            JoviLog.error(logTag, "mNotifyCode:" + e7.getMessage());
        }
        try {
            cardCode = intent.getStringExtra("card_code");
        } catch (Exception e8) {
            JoviLog.error(logTag, "mCardCode:" + e8.getMessage());
        }
        try {
            useSkillType = intent.getStringExtra("use_skill_type");
        } catch (Exception e9) {
            JoviLog.error(logTag, "mUseSkillAction:" + e9.getMessage());
        }
        JoviLog.debug(logTag, "mUseSkillAction: " + useSkillType);
        try {
            fromPackage = intent.getStringExtra("fromPkg");
        } catch (Exception e10) {
            JoviLog.error(logTag, "mFromPackage:" + e10.getMessage());
        }
        JoviLog.debug(logTag, "mFromPackage: " + fromPackage);
        // A caller whose fromPkg equals tipsPackage has enterFrom forced to use_tip.
        // getEnterSource doesn't list that value, so it reports such a launch as icon.
        if (fromPackage != null && fromPackage.equals(tipsPackage)) {
            enterFrom = "use_tip";
        }
        JoviLog.debug(logTag, "mKey= " + key + ", mTypeKey= " + typeKey + ", mEnterFrom= " + enterFrom + ", mNotifyCode= " + notifyCode + ", mCardCode = " + cardCode);
        // A new object on every call, so after onNewIntent the next MainActivity launch carries
        // the new intent's extras.
        jumpParam = new MainActivity.NotificationIntentData();
        jumpParam.notificationType = typeKey;
        jumpParam.notificationKey = key;
        jumpParam.raceWorldcup = raceWorldCup;
        jumpParam.enterFrom = enterFrom;
        jumpParam.notifyCode = notifyCode;
        jumpParam.cardCode = cardCode;
    }

    @Override
    public void finish() {
        // The real finish runs 500 ms later on the main looper. Each call posts its own delayed
        // super.finish.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug(GuideActivity.this.logTag, "finish after 500");
                GuideActivity.super.finish();
            }
        }, 500);
    }

    public final boolean isSmartSceneReady() {
        // Both global settings must equal 1. Missing values fall back to -1 and 0, so an absent
        // setting counts as not ready.
        return Settings.Global.getInt(getContentResolver(), "device_provisioned", -1) == 1 && Settings.Global.getInt(getContentResolver(), "jovi_smart_scene", 0) == 1;
    }

    public final String getEnterSource() {
        // A non-empty enterFrom decides alone: nt, hb and hb_lk pass through, and any other value
        // falls to icon. With enterFrom empty, the order is fromSource, then a handled deep link,
        // then the flags. For example, empty fromSource, no deep link and fromSettings true give
        // other, while only fromBlueAi true gives settings.
        if (!TextUtils.isEmpty(enterFrom)) {
            if ("nt".equals(enterFrom)) {
                return "nt";
            }
            if ("hb".equals(enterFrom)) {
                return "hb";
            }
            if ("hb_lk".equals(enterFrom)) {
                return "hb_lk";
            }
        } else if (!TextUtils.isEmpty(fromSource)) {
            return fromSource;
        } else {
            if (handledDeepLink) {
                return "deeplink";
            }
            if (fromSettings) {
                return "other";
            }
            if (fromBlueAi) {
                return "settings";
            }
        }
        return "icon";
    }

    @Override
    public MainActivity.NotificationIntentData getJumpParam() {
        return jumpParam;
    }

    /**
     * Creates the dialog helper on first use and opens the dialog only when neither the helper nor
     * dialogShowing reports one open. The tag decides what agreeing does: this activity's logTag
     * runs the full guide flow, and any other tag only uploads the agreement under its trimmed
     * package name.
     */
    public void showPermissionDialog(final String tag, final DetachableClickListener listener) {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialogUtil(this);
        }
        if (!permissionDialog.isAlertDialogShowing() && !dialogShowing) {
            permissionDialog.showAlertDialog(new PermissionDialogUtil.DialogClickCallBack() {
                @Override
                public void click(int positionClick) {
                    String reportDetail = "";
                    // Position 0 cancels and finishes, 1 agrees, and 2 opens the privacy page
                    // while this activity stays open. Any click clears dialogShowing.
                    if (positionClick != 0) {
                        if (positionClick != 1) {
                            if (positionClick == 2) {
                                Intent intent = new Intent(GuideActivity.this, VivoPrivacyActivity.class);
                                // fromCard=false is added only when the dialog was opened with
                                // this activity's own tag.
                                if (TextUtils.equals(logTag, tag)) {
                                    intent.putExtra("fromCard", false);
                                }
                                GuideActivity.this.startActivity(intent);
                                ActivityTransitions.overrideOpenAnimation(GuideActivity.this);
                            }
                        } else if (TextUtils.equals(logTag, tag)) {
                            JoviLog.debug(logTag, "onAgreeClick");
                            // The source is computed before onOpenClick starts another screen, so
                            // the report uses the fields as they were at the click.
                            String useSkill = getEnterSource();
                            // The agreement upload, labelled mp, happens only while the guide is
                            // not yet agreed. That same case sets the first_close detail.
                            if (!UiAuthUtils.isGuideAgreed(VivoAssistantApplication.getAppFrameApplication().getApplicationContext())) {
                                reportDetail = ResourceUtils.getString(R.string.first_close);
                                PrivateAgreeUploadUtils.uploadPrivateAgree(GuideActivity.this, AccountManager2.getInstance().getOpenIdIfLoggedIn(), "mp");
                            }
                            // A disabled status bar card overrides reportDetail. So the detail is
                            // the status bar string if the card is off, else the first_close
                            // string if the guide was not agreed, else empty.
                            if (!StatusBarAICardManager.getInstance().isEnabled()) {
                                reportDetail = ResourceUtils.getString(R.string.first_close_statusbar);
                            }
                            GuideActivity.this.onOpenClick();
                            WidgetEventReporter.reportWidgetClick("mp", useSkill, reportDetail, "");
                        } else {
                            PrivateAgreeUploadUtils.uploadPrivateAgree(GuideActivity.this, AccountManager2.getInstance().getOpenIdIfLoggedIn(), PrivateAgreeUploadUtils.trimPackageName(tag));
                        }
                        dialogShowing = false;
                    } else {
                        JoviLog.debug(logTag, "onCancelClick");
                        dialogShowing = false;
                        GuideActivity.this.finish();
                    }
                }
            }, listener);
            // Set after showAlertDialog returns and cleared again in the click callback.
            dialogShowing = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
        // When the SDK context reports a crash, the activity closes at once through super.finish,
        // bypassing the delayed override, and the window setup below is skipped.
        if (SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
            super.finish();
            return;
        }
        JoviLog.debug(logTag, "onCreate: ");
        // The same visibility value is applied again in onWindowFocusChanged each time focus
        // returns.
        getWindow().getDecorView().setSystemUiVisibility(1792);
    }

    @Override
    public void onDestroy() {
        // Dismissing and dropping the helper keeps the dialog from outliving the window. Resetting
        // dialogShowing lets a later helper open again.
        if (permissionDialog != null) {
            dialogShowing = false;
            permissionDialog.dismissAlertDialog();
            permissionDialog = null;
        }
        super.onDestroy();
        JoviLog.debug(logTag, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For key code 4 the activity closes at once via super.finish instead of the 500 ms delay.
        // The event still goes to the superclass.
        if (keyCode == 4) {
            super.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(logTag, "onNewIntent:");
        intent.addFlags(131072);
        // The flagged intent is stored and re-parsed before handleNewIntent, so the fields and
        // jumpParam already hold the new extras when the base handles it.
        setIntent(intent);
        preprocessIntent(intent);
        handleNewIntent(intent);
    }

    @Override
    public void onPause() {
        JoviLog.debug(logTag, "onPause:");
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        JoviLog.debug(logTag, "onRestart,mTypeKey = " + typeKey);
    }

    @Override
    public void onResume() {
        if (DeviceTypeUtil.INSTANCE.isFlipDevice() && XFlipDeviceUtil.getInstance().isDeviceFolded() && getRequestedOrientation() != 11) {
            setRequestedOrientation(11);
        } else {
            setRequestedOrientation(1);
        }
        super.onResume();
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Re-read from the current intent, which onNewIntent may have replaced.
                key = intent.getStringExtra("ai_notification_key");
            }
        } catch (Exception e) {
            JoviLog.error(logTag, "onResume:" + e.getMessage());
        }
        JoviLog.debug(logTag, "onResume: mKey= " + key);
        // On each resume with no handled deep link, an enabled status bar card and an agreed
        // guide, the guide is skipped and MainActivity starts with the current jumpParam.
        if (!handledDeepLink && StatusBarAICardManager.getInstance().isEnabled() && UiAuthUtils.isGuideAgreed(this)) {
            MainActivity.startAndFinish(this, jumpParam);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        JoviLog.info(logTag, "onUserLeaveHint-to dismiss Dialog");
        // Leaving through the delayed finish also leads to onDestroy, which tears down any open
        // dialog.
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(1792);
        }
    }

    public final void onOpenClick() {
        JoviLog.debug(logTag, "onOpenClick  mFromSettings=" + fromSettings);
        // Permission is granted and the service started only when isGuideAgreed is false.
        if (!UiAuthUtils.isGuideAgreed(appContext)) {
            UiUtils.grantPermissionAndStartService(appContext);
        }
        // Routing order is fromSettings, then fromBlueAi, then a non-empty useSkillType, then
        // MainActivity. The first three paths end by calling finish here.
        if (fromSettings) {
            openMainSettings();
        } else if (fromBlueAi) {
            openSettingsPage();
        } else if (!TextUtils.isEmpty(useSkillType)) {
            startSkillActivity();
        } else {
            MainActivity.startAndFinish(this, jumpParam);
        }
    }

    public final void startSkillActivity() {
        // Loaded on first use and kept for later calls.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        final Intent intent = new Intent();
        // setPackage limits the action intents below to that package. The fallback branch names
        // MainActivity directly.
        intent.setPackage("com.vivo.assistant");
        intent.setFlags(268468224);
        // For express and plate_number, the stored switch defaults to false and is turned on if
        // off. For envelope the default is true, so it is written only when stored as false. For
        // example, express with no stored value reads false, is written true and opens the
        // EXPRESS_BIND action.
        if ("express".equals(useSkillType)) {
            if (!preferences.getBoolean("express_select", false)) {
                JoviLog.debug(logTag, "startActivityForUseSkill express funEnable open");
                preferences.edit().putBoolean("express_select", true).apply();
            }
            intent.setAction("com.vivo.assistant.action.EXPRESS_BIND");
        } else if ("envelope".equals(useSkillType)) {
            if (!preferences.getBoolean("envelope_select", true)) {
                JoviLog.debug(logTag, "startActivityForUseSkill envelope funEnable open");
                preferences.edit().putBoolean("envelope_select", true).apply();
            }
            intent.setAction("com.vivo.motionrecognition.aiscence.envelopesetting");
        } else if ("plate_number".equals(useSkillType)) {
            if (!preferences.getBoolean("work_select", false)) {
                JoviLog.debug(logTag, "startActivityForUseSkill plate_number funEnable open");
                preferences.edit().putBoolean("work_select", true).apply();
            }
            intent.setAction("com.vivo.assistant.action.plate.number.bind");
        } else {
            // Any other type, including an unknown one, opens MainActivity by class.
            intent.setClass(this, MainActivity.class);
            JoviLog.debug(logTag, "startActivityForUseSkill main, mUseSkillAction = " + useSkillType);
        }
        startActivity(intent);
        finish();
    }

    public final void openSettingsPage() {
        // Reached when fromBlueAi is set and fromSettings is not. It follows the same start,
        // animate and finish steps as openMainSettings.
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(536870912);
        startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(appContext);
        finish();
    }

    public final void openMainSettings() {
        // Reached when GuideActivity was opened with from_settings, as HomeSettingsActivity does.
        Intent intent = new Intent(this, MainSettingActivity.class);
        intent.addFlags(536870912);
        startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(appContext);
        finish();
    }
}
