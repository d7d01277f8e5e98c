/*
 * Runs a short-lived screen that asks the user whether an app may hold a permission, stores the
 * answer in a local permission table, and reports the outcome to the caller by broadcast before
 * finishing. onCreate reads JSON requests from the launching intent and takes the first one as the
 * target app and permission key. It then loads any stored record on an RxJava io thread and
 * handles the result on the main thread. With no record, or a stored status of 0, the permission
 * dialog is shown; its buttons set permissionStatus and lead through dealData to an insert, an
 * update or no write. Afterwards checkAgreementCode decides whether a further consent dialog is
 * needed before sendResponseBroadcast sends the status, key and result code and finishes.
 */
package com.vivo.assistant.securitypermiss;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.torviria.widget.selection.VCheckBox;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.copapi.account.bean.AccountBean;
import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.config.SportConfiger;
import com.vivo.assistant.settings.VivoPrivacyActivity;
import com.vivo.assistant.ui.PermissionDialogUtil;
import com.vivo.assistant.ui.UiUtils;
import com.vivo.speakengine.utils.CommonUtils;

import account.AccountManager2;
import app.agreement.PrivateAgreeUploadUtils;
import app.agreement.WidgetEventReporter;
import app.utils.AppUtils;
import app.auth.UiAuthUtils;
import config.ConfigRegistry;
import permission.PermissionDao;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import app.context2.PermissionLabelProvider;
import mainthread.MainThreadSchedulers;
import app.wearable.SportSettings;
import reactive.FlightSubscriber;
import io.reactivex.rxjava3.core.Observable;
import app.resource.ResourceUtils;
import rx.scheduling.RxSchedulers;
import app.transit.LocalSubscriber;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class AbsSecurityPermissionsCompatActivity extends Activity {
    public String appDisplayName;
    public String appId;
    public d_2 dialog;
    public AccountBean accountBean = null;
    /**
     * Mirrors the dialog's checkbox; only the deny button reads it, to choose between status 2
     * (checked) and 0 (unchecked).
     */
    public boolean checkboxChecked = false;
    /**
     * Set by fetchAuthorization's onSubscribe; each new lookup overwrites it, so only the latest
     * lookup is disposed in onDestroy.
     */
    public Disposable disposable;
    public String permissionKey;
    /**
     * Raw JSON strings from the launching intent; parseRequests turns them into
     * permissionRequests, of which only the first is used.
     */
    public ArrayList<String> requestJsonList;
    public PermissionDao permissionDao;
    public ArrayList<PermissionRequest> permissionRequests;
    /**
     * Record last read from the DAO; null means nothing is stored yet, which makes dealData insert
     * instead of update.
     */
    public AuthorizationBean permissionBean;
    /**
     * Subscribers for the update and insert pipelines, kept so disposeSubscribers can cancel them
     * when the activity is destroyed.
     */
    public LocalSubscriber<Integer> intSubscriber = null;
    public LocalSubscriber<Long> longSubscriber = null;

    public int permissionGroup = PermissionConstants.DEFAULT_PERMISSION_GROUP;
    public PermissionDialogUtil permissionDialogUtil;

    public int appType = 1;

    public final String tag = "AbsSecurityPermissionsCompatActivity";
    /**
     * Only assigned -9 when the intent's requests cannot be parsed; that value is also the result
     * code broadcast in that case.
     */
    public int initErrorCode;
    /**
     * Answer being recorded: 1 after the allow button, 2 after deny with the checkbox ticked, 0
     * after deny otherwise, or the stored value read in dealAuthorization.
     */
    public int permissionStatus = 0;

    /**
     * Dismissal can throw if the window is already gone, so failures are logged and ignored rather
     * than crashing the click handler.
     */
    public final void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            JoviLog.warn(tag, "dismiss error");
        }
    }

    public final void closeActivity() {
        finish();
    }

    /**
     * Must run before parseRequests, which returns false when this leaves requestJsonList null or
     * empty.
     */
    public final void initData() {
        if (getIntent() != null) {
            try {
                requestJsonList = getIntent().getStringArrayListExtra("permission_request");
            } catch (Exception e) {
                JoviLog.debug(tag, "initData + Exception = " + JoviLog.getStackTraceString(e));
            }
        }
    }

    // Returns 0 when every prerequisite is met, otherwise a negative code for the first missing one.
    public final int checkAgreementCode() {
        // The checks run in a fixed order, so the first failing one wins: with the guide not
        // agreed the result is -7 even if the other two are also off.
        if (!UiAuthUtils.isGuideAgreed(this)) {
            return -7;
        }
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            return -3;
        }
        if (!ConfigRegistry.getDefaultConfig(getApplicationContext()).isEnable()) {
            return -4;
        }
        JoviLog.debug(tag, "isAgreePermission: code=" + 0);
        return 0;
    }

    public final void showPermissionDialog() {
        String str = "";
        // A non-empty name is wrapped in double quotes before formatting into the message, e.g.
        // Foo becomes "Foo"; an empty name leaves an empty argument.
        if (!TextUtils.isEmpty(appDisplayName)) {
            str = "\"" + appDisplayName + "\"";
        }
        e_2 builder =
                new e_2(this, -2).M(getString(2131234701)).X(getString(2131234702, str))
                        .R(getString(2131234703)).P(getString(2131233549)).s(false)
                        .I(getString(2131235529), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The status is set before dealData or fetchAuthorization run,
                                // because both compare or store this field.
                                permissionStatus = 1;
                                PermissionReporter.reportPermissionClick("sp", ResourceUtils.getString(2131234055),
                                        AbsSecurityPermissionsCompatActivity.this.accountBean != null
                                                ? AbsSecurityPermissionsCompatActivity.this.accountBean.getOpenId()
                                                : "", ResourceUtils.getString(2131233745), appId);
                                JoviLog.debug(tag, "sport is permissions");
                                PermissionReporter
                                        .reportInfoSwitch("sports\uff1a" + ResourceUtils.getString(2131233718), appId + "#1");
                                // Without a stored record the answer goes straight to an insert;
                                // with one, the record is read again and dealData decides between
                                // update and no change.
                                if (permissionBean == null) {
                                    dealData();
                                } else {
                                    fetchAuthorization(2);
                                }
                            }
                        }).A(getString(2131231101), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                JoviLog.debug(tag, "sport is cancle");
                                // The checkbox only matters on this path; it distinguishes a deny
                                // recorded as 2 from a plain deny recorded as 0.
                                if (AbsSecurityPermissionsCompatActivity.this.checkboxChecked) {
                                    AbsSecurityPermissionsCompatActivity.this.permissionStatus = 2;
                                } else {
                                    AbsSecurityPermissionsCompatActivity.this.permissionStatus = 0;
                                }
                                PermissionReporter.reportInfoSwitch("sports\uff1a" + ResourceUtils.getString(2131233718),
                                        appId + "#0");
                                PermissionReporter.reportPermissionClick("sp", ResourceUtils.getString(2131234055),
                                        AbsSecurityPermissionsCompatActivity.this.accountBean != null
                                                ? AbsSecurityPermissionsCompatActivity.this.accountBean.getOpenId()
                                                : "", "\u7981\u6b62", appId);
                                if (permissionBean == null) {
                                    dealData();
                                } else {
                                    fetchAuthorization(3);
                                }
                            }
                        });
        // The checkbox listener keeps checkboxChecked in step with the box so the deny handler can
        // read it later.
        VCheckBox vcheck = (VCheckBox) builder.l();
        vcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                JoviLog.debug(tag, "onCheckedChanged+" + isChecked);
                if (isChecked) {
                    checkboxChecked = true;
                } else {
                    checkboxChecked = false;
                }
            }
        });
        dialog = builder.c();
        // Showing a window for a finishing activity can fail, so the dialog is built and stored
        // but only shown while the activity is live.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shown after a stored allow when checkAgreementCode returned -3; accepting turns on all three
     * prerequisites through agreePermissionAi.
     */
    public final void showFirstDialog() {
        DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -2 and -1 are the platform's negative and positive button ids, so these cases
                // map to the two buttons set below.
                switch (which) {
                    case -2:
                        WidgetEventReporter
                                .reportWidgetClick("apps", "apps", ResourceUtils.getString(2131233815), "");
                        PermissionReporter.reportPermissionClick("sp",
                                ResourceUtils.getString(2131234529) + CommonUtils.appName,
                                accountBean != null ? accountBean.getOpenId() : "",
                                ResourceUtils.getString(2131233815), appId);
                        dismissDialog((Dialog) dialog);
                        // Declining changes no setting, so the broadcast carries the same failing
                        // code that led here.
                        sendResponseBroadcast(checkAgreementCode());
                        return;
                    case -1:
                        agreePermissionAi();
                        WidgetEventReporter
                                .reportWidgetClick("apps", "apps", ResourceUtils.getString(2131234529), "");
                        PrivateAgreeUploadUtils.uploadPrivateAgree(AbsSecurityPermissionsCompatActivity.this,
                                AccountManager2.getInstance().getOpenIdIfLoggedIn(), "apps");
                        PermissionReporter.reportPermissionClick("sp",
                                ResourceUtils.getString(2131234529) + CommonUtils.appName,
                                accountBean != null ? accountBean.getOpenId() : "",
                                ResourceUtils.getString(2131234161), appId);
                        // Accepting reports success with code 0 instead of rechecking, since
                        // agreePermissionAi has just tried to enable every prerequisite.
                        sendResponseBroadcast(0);
                        return;
                    default:
                        return;
                }
            }
        });
        e_2 builder = new e_2(this, -2);
        builder.M(getApplicationContext().getResources().getString(2131231925));
        builder.x(String.format(getApplicationContext().getResources().getString(2131231846),
                getApplicationContext().getResources().getString(2131230877)));
        builder.z(2131231887, listener);
        builder.H(2131232687, listener);
        dialog = builder.c();
        // Not cancelable, so the user must pick a button and every exit goes through a handler
        // that broadcasts and finishes.
        dialog.setCancelable(false);
        listener.clearOnDetach(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shown when checkAgreementCode returned -4, meaning only the default config is disabled;
     * accepting enables just that through enableSportSetup.
     */
    public final void showSecondDialog() {
        DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case -2:
                        WidgetEventReporter.reportWidgetClick("apps", "apps",
                                ResourceUtils.getString(2131233815), "");
                        PermissionReporter.reportPermissionClick("sp",
                                ResourceUtils.getString(2131234269),
                                accountBean != null ? accountBean.getOpenId() : "",
                                ResourceUtils.getString(2131233815), appId);
                        dismissDialog((Dialog) dialog);
                        sendResponseBroadcast(checkAgreementCode());
                        return;
                    case -1:
                        enableSportSetup();
                        WidgetEventReporter.reportWidgetClick("apps", "apps", ResourceUtils.getString(2131234529),
                                "");
                        PrivateAgreeUploadUtils.uploadPrivateAgree(AbsSecurityPermissionsCompatActivity.this,
                                AccountManager2.getInstance().getOpenIdIfLoggedIn(), "apps");
                        PermissionReporter.reportPermissionClick("sp",
                                ResourceUtils.getString(2131234269),
                                accountBean != null ? accountBean.getOpenId() : "",
                                ResourceUtils.getString(2131234529), appId);
                        sendResponseBroadcast(0);
                        return;
                    default:
                        return;
                }
            }
        });
        e_2 builder = new e_2(this, -2);
        builder.M(getApplicationContext().getResources().getString(2131231925));
        builder.x(getApplicationContext().getResources().getString(2131235418));
        builder.z(2131231887, listener);
        builder.H(2131232687, listener);
        dialog = builder.c();
        dialog.setCancelable(false);
        listener.clearOnDetach(dialog);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Inserts a new record for the current answer on an io thread, then continues in
     * handleSaveSuccess on the main thread.
     */
    public final void saveAuthorization() {
        this.longSubscriber = new LocalSubscriber<>();
        Observable.just(Boolean.valueOf(true)).observeOn(RxSchedulers.io())
                .map(new Function<Boolean, Long>() {
                    @Override
                    public Long apply(Boolean t) {
                        return permissionDao.savePermission(buildAuthorizationBean());
                    }
                }).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Long>() {
                    // The filter only runs handleSaveSuccess on the main thread and always passes
                    // the value through; the saved id itself is not used.
                    @Override
                    public boolean test(Long t) {
                        handleSaveSuccess();
                        return true;
                    }
                }).subscribe(this.longSubscriber);
    }

    /**
     * Reached after an insert or update; for an allowed status each missing prerequisite gets its
     * own consent dialog, otherwise the result is broadcast at once.
     */
    public final void handleSaveSuccess() {
        String openIdKey;
        int code = checkAgreementCode();
        JoviLog.debug(tag, "saveSuccess code=" + code);
        // Only an allowed status leads to a further dialog; e.g. status 1 with code -3 opens the
        // first dialog, while status 0 with code -3 broadcasts -3 and finishes.
        if (permissionStatus == 1 && code == -7) {
            showAiDialog();
            openIdKey = ResourceUtils.getString(2131233759);
            AccountBean accountBean = this.accountBean;
            PermissionReporter.reportPermissionWindow("sp", openIdKey, accountBean != null
                    ? accountBean.getOpenId()
                    : "", appId);
        } else if (permissionStatus == 1 && code == -3) {
            showFirstDialog();
            openIdKey = ResourceUtils.getString(2131234529) + CommonUtils.appName;
            AccountBean accountBean2 = this.accountBean;
            PermissionReporter.reportPermissionWindow("sp", openIdKey, accountBean2 != null
                    ? accountBean2.getOpenId()
                    : "", appId);
        } else if (permissionStatus == 1 && code == -4) {
            showSecondDialog();
            openIdKey = ResourceUtils.getString(2131234269);
            AccountBean accountBean3 = this.accountBean;
            PermissionReporter.reportPermissionWindow("sp", openIdKey, accountBean3 != null
                    ? accountBean3.getOpenId()
                    : "", appId);
        } else {
            sendResponseBroadcast(code);
        }
    }

    /**
     * Sends the caller the recorded status, the permission key and the result code, and closes the
     * screen.
     */
    public final void sendResponseBroadcast(int resultCode) {
        JoviLog.debug(tag,
                "resultCode =" + resultCode + "mPermissionStatus=" + this.permissionStatus + "mPermissionKey="
                        + this.permissionKey);
        Intent intent = new Intent();
        intent.setAction("com.vivo.assistant.authorization.response");
        intent.putExtra("extra_response_data", this.permissionStatus);
        intent.putExtra("extra_response_permission_key", this.permissionKey);
        intent.putExtra("extra_response_code", resultCode);
        // The broadcast is limited to receivers holding the given permission string, so other apps
        // without it do not get the answer.
        sendBroadcast(intent, "com.vivo.assistant.permission.sport.broadcast");
        // Finishing here makes the broadcast the last step of each flow that reaches this method.
        closeActivity();
    }

    /**
     * Snapshot of the current request fields and answer, timestamped with the current wall-clock
     * time, used only for the insert path.
     */
    public final AuthorizationBean buildAuthorizationBean() {
        PermissionLabelProvider permissionLabelProvider = new PermissionLabelProvider(this);
        AuthorizationBean bean = new AuthorizationBean();
        bean.setPermissionGroup(this.permissionGroup);
        bean.setAppId(this.appId);
        bean.setPermissionKey(this.permissionKey);
        // The stored name is the label resolved for the key, so it can differ from the raw key
        // kept next to it.
        bean.setPermissionName(permissionLabelProvider.getPermissionLabel(this.permissionKey));
        bean.setPermissionStatus(this.permissionStatus);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setAppDisplayName(this.appDisplayName);
        bean.setAppType(this.appType);
        return bean;
    }

    /**
     * Consent dialog shown when the guide has not been agreed; the helper is created once and
     * reused on later calls.
     */
    public final void showAiDialog() {
        if (this.permissionDialogUtil == null) {
            this.permissionDialogUtil = new PermissionDialogUtil(this);
        }
        this.permissionDialogUtil
                .showAlertDialog(new PermissionDialogUtil.DialogClickCallBack() {
                    @Override
                    public void click(int whichButton) {
                        // 0 declines, 1 accepts and 2 opens the privacy screen while this activity
                        // stays open, so no broadcast is sent on that path.
                        switch (whichButton) {
                            case 0:
                                WidgetEventReporter.reportWidgetClick("apps", "apps",
                                        ResourceUtils.getString(2131233815), appId);
                                PermissionReporter.reportPermissionClick("sp",
                                        ResourceUtils.getString(2131233759),
                                        accountBean != null ? accountBean.getOpenId() : "",
                                        ResourceUtils.getString(2131233815), appId);
                                JoviLog.debug(tag, "ai is cancle");
                                // Declining rechecks rather than assuming -7, so the code reflects
                                // the current state of the settings.
                                sendResponseBroadcast(checkAgreementCode());
                                return;
                            case 1:
                                JoviLog.debug(tag, "ai is sure");
                                agreePermissionAi();
                                WidgetEventReporter.reportWidgetClick("apps", "apps",
                                        ResourceUtils.getString(2131234529), appId);
                                PrivateAgreeUploadUtils.uploadPrivateAgree(AbsSecurityPermissionsCompatActivity.this,
                                        AccountManager2.getInstance().getOpenIdIfLoggedIn(), "apps");
                                PermissionReporter.reportPermissionClick("sp",
                                        ResourceUtils.getString(2131233759),
                                        accountBean != null ? accountBean.getOpenId() : "",
                                        ResourceUtils.getString(2131234529), appId);
                                sendResponseBroadcast(0);
                                return;
                            case 2:
                                Intent intent = new Intent(AbsSecurityPermissionsCompatActivity.this,
                                        VivoPrivacyActivity.class);
                                intent.putExtra("fromCard", false);
                                startActivity(intent);
                                ActivityTransitions.overrideOpenAnimation(AbsSecurityPermissionsCompatActivity.this);
                                return;
                            default:
                                return;
                        }
                    }
                }, null);
    }

    /**
     * Turns on every setting that checkAgreementCode checks, plus the sport setup flag; any
     * exception stops the remaining steps and is ignored.
     */
    public final void agreePermissionAi() {
        JoviLog.debug(tag, "agreePermissionAI");
        try {
            UiUtils.grantPermissionAndStartService(this);
            SportSettings.setSettingInt(this, "setup_wizard_jovi_sport", 1);
            SportSceneService.getInstance(this);
            StatusBarAICardManager.getInstance().setEnabled(true);
            StatusBarAICardManager.putIntSystemSetting(this, "status_bar_ai_enable", 1);
            ConfigRegistry.getDefaultConfig(this).setEnable(true);
        } catch (Exception e) {
        }
    }

    /**
     * Enables only the sport setup flag and the default config, which is what -4 reports as
     * missing; the cast assumes the default config is a SportConfiger.
     */
    public final void enableSportSetup() {
        SportSettings.setSettingInt(this, "setup_wizard_jovi_sport", 1);
        SportSceneService.getInstance(this);
        final SportConfiger sportConfig = (SportConfiger) ConfigRegistry.getDefaultConfig(this);
        sportConfig.setEnable(true);
    }

    /**
     * Each subscription is disposed only if present and still active, so this is harmless when a
     * pipeline never started or already finished.
     */
    public void disposeSubscribers() {
        LocalSubscriber<Long> localSubscriber = this.longSubscriber;
        if (!(localSubscriber == null || localSubscriber.isDisposed())) {
            this.longSubscriber.dispose();
        }
        LocalSubscriber<Integer> localSubscriber2 = this.intSubscriber;
        if (!(localSubscriber2 == null || localSubscriber2.isDisposed())) {
            this.intSubscriber.dispose();
        }
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * Parameters are passed in explicitly rather than read from the fields inside the io-thread
     * lambda; the returned count is not used.
     */
    public final void updateStatus(final String packageId, final String permissionKey, final int permissionStatus) {
        this.intSubscriber = new LocalSubscriber<>();
        Observable.just(Boolean.valueOf(true)).observeOn(RxSchedulers.io())
                .map(new Function<Boolean, Integer>() {
                    @Override
                    public Integer apply(Boolean t) {
                        return permissionDao.updatePermissionStatus(packageId, permissionKey,
                                permissionStatus);
                    }
                }).observeOn(MainThreadSchedulers.mainThread()).filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        // Same continuation as after an insert, so updates and inserts end in
                        // identical dialog-or-broadcast handling.
                        handleSaveSuccess();
                        return true;
                    }
                }).subscribe(this.intSubscriber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(512);
        // Order matters: initData fills requestJsonList, parseRequests needs it and sets appId,
        // permissionKey and permissionDao, and loading needs those.
        initData();
        if (parseRequests()) {
            loadAuthorizationBean();
        } else {
            // A bad request finishes the screen right away with -9, without showing any dialog.
            this.initErrorCode = -9;
            sendResponseBroadcast(this.initErrorCode);
        }
    }

    /**
     * Dismissing both dialogs avoids leaking their windows, and disposing the subscriptions stops
     * pending database results from calling back into a finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        PermissionDialogUtil permissionDialogUtil2 = this.permissionDialogUtil;
        if (permissionDialogUtil2 != null) {
            if (permissionDialogUtil2.isAlertDialogShowing()) {
                this.permissionDialogUtil.dismissAlertDialog();
            }
            this.permissionDialogUtil = null;
        }
        disposeSubscribers();
    }

    /**
     * Returns true only when at least one request parses, the first one is non-null, and both its
     * app id and permission key are non-empty.
     */
    public final boolean parseRequests() {
        ArrayList<String> arrayList = this.requestJsonList;
        if (arrayList != null && arrayList.size() > 0) {
            this.permissionRequests = new ArrayList<>();
            try {
                // A parse failure stops the loop, but requests parsed before it stay in the list,
                // so the size check below sees only those.
                for (String json : this.requestJsonList) {
                    PermissionRequest request = GsonTool.fromJson(json, PermissionRequest.class);
                    this.permissionRequests.add(request);
                }
            } catch (Exception e) {
                JoviLog.debug(tag, "fromJson + exception = ");
            }
            if (this.permissionRequests.size() == 0) {
                JoviLog.debug(tag, "mPermissionRequestList size is 0");
                return false;
            }
            // Only the first request is used; further requests in the list are parsed but
            // otherwise ignored.
            PermissionRequest permissionRequest = this.permissionRequests.get(0);
            if (permissionRequest == null) {
                JoviLog.debug(tag, "permissionRequest is null");
                return false;
            }
            this.appId = permissionRequest.getAppId();
            this.permissionKey = permissionRequest.getPermissionName();
            this.appDisplayName = permissionRequest.getAppDisplayName();
            this.permissionGroup = permissionRequest.getPermissionGroup();
            this.appType = permissionRequest.getAppType();
            if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.permissionKey)) {
                JoviLog.debug(tag,
                        "mPackageId =" + this.appId + "mPermissionKey =" + this.permissionKey + "mCpName =" + this.appDisplayName + "mPermissionGroup =" + this.permissionGroup + "mAppType =" + this.appType);
                return false;
            } else {
                // A missing display name falls back to the installed app's label for the app id.
                if (TextUtils.isEmpty(this.appDisplayName)) {
                    this.appDisplayName = AppUtils.getAppLabel(this, this.appId);
                    JoviLog.debug(tag, "mCpName =" + this.appDisplayName);
                }
                // Account and DAO are set only on success, so later code can rely on permissionDao
                // being non-null once this returned true.
                this.accountBean = AccountManager2.getInstance().getAccountBean();
                this.permissionDao = PermissionDao.getInstance(this);
                return true;
            }
        } else {
            JoviLog.debug(tag, "requestList is null or size is 0");
            return false;
        }
    }

    /**
     * Initial lookup; source 1 routes the result to dealAuthorization rather than dealData.
     */
    public final void loadAuthorizationBean() {
        fetchAuthorization(1);
    }

    /**
     * Source 1 is the first load, 2 and 3 come from the allow and deny buttons; only 1 decides
     * whether to show the dialog, the others go on to save the answer.
     */
    public final void fetchAuthorization(final int callSource) {
        Observable.just(Boolean.valueOf(true)).observeOn(RxSchedulers.io())
                .map(new Function<Boolean, AuthorizationBean>() {
                    @Override
                    public AuthorizationBean apply(Boolean t) {
                        return permissionDao.findPermission(appId, permissionKey);
                    }
                }).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new FlightSubscriber<AuthorizationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets disposeSubscribers cancel this lookup if the
                        // activity is destroyed first.
                        AbsSecurityPermissionsCompatActivity.this.disposable = d;
                    }

                    @Override
                    public void onNext(AuthorizationBean authorizationBean) {
                        AbsSecurityPermissionsCompatActivity.this.permissionBean = authorizationBean;
                        if (callSource == 1) {
                            dealAuthorization(authorizationBean);
                        } else {
                            dealData();
                        }
                    }

                    // Any failure, including a null result, which RxJava 3 rejects inside map, is
                    // treated as having no stored record and shows the permission dialog.
                    @Override
                    public void onError(Throwable throwable) {
                        AbsSecurityPermissionsCompatActivity.this.permissionBean = null;
                        dealAuthorization(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Decides from the stored record whether the user must be asked again or the stored answer can
     * be returned directly.
     */
    public final void dealAuthorization(AuthorizationBean authorizationBean) {
        // Status 0 counts as not yet granted, so the user is asked again; a stored 2 is not asked
        // again and is returned as is.
        if (authorizationBean == null || authorizationBean.getPermissionStatus() == 0) {
            JoviLog.debug(tag, "dealAuthorization+permissionBean == null or PERMISSION_DENIED");
            showPermissionDialog();
            String openIdKey = ResourceUtils.getString(2131234055);
            AccountBean accountBean = this.accountBean;
            PermissionReporter.reportPermissionWindow("sp", openIdKey, accountBean != null
                    ? accountBean.getOpenId()
                    : "", appId);
            return;
        }
        // The stored answer becomes the current one, so the broadcast reports what the table
        // holds.
        this.permissionStatus = authorizationBean.getPermissionStatus();
        JoviLog.debug(tag, "dealAuthorization: mPermissionStatus =" + this.permissionStatus);
        int code = checkAgreementCode();
        // An allowed record with the guide not agreed needs AI consent first; any other
        // combination broadcasts the current check result.
        if (this.permissionStatus == 1 && code == -7) {
            showAiDialog();
            String openIdKey2 = ResourceUtils.getString(2131233759);
            AccountBean accountBean2 = this.accountBean;
            PermissionReporter.reportPermissionWindow("sp", openIdKey2, accountBean2 != null
                    ? accountBean2.getOpenId()
                    : "", appId);
            return;
        }
        sendResponseBroadcast(checkAgreementCode());
    }

    /**
     * Picks the write for the current answer: insert when nothing is stored, nothing when the
     * stored status already matches, update otherwise.
     */
    public final void dealData() {
        AuthorizationBean authorizationBean = this.permissionBean;
        if (authorizationBean == null) {
            JoviLog.debug(tag, "dealData +mPermissionBean == null ");
            saveAuthorization();
        } else if (this.permissionStatus == authorizationBean.getPermissionStatus()) {
            JoviLog.debug(tag, "mPermissionStatus is unchange");
            String str = "";
            int code = checkAgreementCode();
            if (this.permissionStatus == 1 && code == -7) {
                showAiDialog();
                String openIdKey = ResourceUtils.getString(2131233759);
                AccountBean accountBean = this.accountBean;
                PermissionReporter.reportPermissionWindow("sp", openIdKey, accountBean != null
                        ? accountBean.getOpenId()
                        : str, appId);
                return;
            }
            sendResponseBroadcast(code);
        } else {
            // The status differs from the stored one, e.g. stored 0 and now 1, so only the status
            // column of the existing record is updated.
            JoviLog.debug(tag, "updateData:" + this.permissionBean.toString());
            updateStatus(this.appId, this.permissionKey, this.permissionStatus);
        }
    }
}
