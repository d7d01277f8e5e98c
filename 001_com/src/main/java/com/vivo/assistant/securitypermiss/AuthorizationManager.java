/*
 * Drives bind and unbind of several service permissions (railroad, norsabex, crgecent, ctrip,
 * tong_cheng, alipay, copilot, express, weather) from one host activity. Most entry methods store
 * permissionType and the caller's BinderInter, check network and login, then start the bind target
 * (deep link, mini program, quick app, store page) or, when already bound, open showUnbindConfirm.
 * That dialog's positive button picks the SDK unbind call from permissionType at click time. Query
 * methods run on IThread IO or CPU threads and report through BinderInter.onBind. Download dialogs
 * finish a GuideActivity host when dismissed.
 */
package com.vivo.assistant.securitypermiss;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.FtBuild;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.busapi.tongcheng.BindStateCallback;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.corewidget.MMOpenApiCaller;
import com.vivo.assistant.datachannel.donate.WdBusinessManager;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.GTOfflineNoticeActivity;
import com.vivo.assistant.ui.GuideActivity;

import account.AccountManager2;

import dialog.AlertDialogBuilder;

import app.utils.AppUtils;

import railway.sdk.SydeToSdk;

import datacallback.RailwayStateCallback;

import app.log3.ActivityTransitions;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

import app.calendar2.ComponentUtils;

import app.deeplink.base.BaseDeepLink;

import zenleria.FfpmReporter;

import veldevia.MirafenUtils;

import thread.MainThreadRunner;

import app.pageclick.PageClickHelper;

import app.pkg.PackageUtils2;

import app.prefs.GenericPrefs;

import app.train.card.PushNotificationReport;

import railway.RailwaySdk;

import train.sdk.api.StateCallback;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import ui.StatisticsReporter;

import app.sysprop.SystemPropertyUtils;

import app.transit.BackKeyListenerHelper;
import app.transit.SpannableTextBuilder;
import app.transit.ToastHelper;
import app.transit.TongChengAuthHelper;

import weather.base.WeatherServiceHolder;

import app.agreement.WidgetEventReporter;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class AuthorizationManager {

    /**
     * Package name given to the constructor; showUnbindConfirm passes it to PageClickHelper as the
     * source for its dialog reports.
     */
    public String authId;
    /**
     * Chooses the positive-button text of showDownloadDialog for permission_railroad.
     * authorize12306 resets it to false after the login check and sets it true when the installed
     * version is below SydeToSdk.getSdkVersion; showRailwayDownloadDialogMt also sets it true.
     */
    public boolean isOldVersion12306 = false;
    /**
     * Host activity. authorize12306, startRailwayPermission, showUnbindToast, showUnbindError and
     * isShowTipsCard check it for null, while other methods dereference it directly.
     */
    public Activity activity;
    /**
     * Both module services are looked up once in the constructor. tongChengService backs the
     * tong_cheng unbind and queryTongChengBind; trainService backs the ctrip paths.
     */
    public ITongChengModuleService tongChengService;
    public ITrainModuleService trainService;
    /**
     * Read from NorsabexSdk only once, when the instance is built. After that only the bind, unbind
     * and query callbacks below change it, so it can lag behind the SDK between those calls.
     */
    public boolean norsabexBound = NorsabexSdk.isNorsabexBind();
    /**
     * Set only by showDownloadWithWeixinDialog; showDownloadDialog and showConfirmDialog keep
     * their dialogs in local variables.
     */
    public Dialog dialog;
    public String openId;
    /**
     * Selects the branch in showUnbindConfirm, in its click listener and in onDownloadDialogClick.
     * The entry methods write it first, and the value current when the unbind button is pressed is
     * the one used.
     */
    public String permissionType;
    /**
     * Secure setting keys set to 1: norsabexGuideKey when a norsabex bind succeeds or
     * jumpWechatBindNorsabex is started from the three-button dialog, guotieGuideKey when the
     * crgecent mini program is opened.
     */
    public static String norsabexGuideKey = "norsabex_guide_key";
    public static String guotieGuideKey = "guotie_guide_key";
    /**
     * Static, so every instance shares it. While it is false, startNorsabexPermission shows the
     * createWechatView dialog instead of the three-button createWeixinView dialog.
     */
    public static boolean isGuideShown;
    /**
     * Background thread and handler made by initHandler during construction; in this class only
     * the tong_cheng unbind posts to this handler.
     */
    public HandlerThread handlerThread = null;
    public Handler handler = null;
    /**
     * Listener of the latest entry method. The unbind callbacks in showUnbindConfirm report
     * through this field and read it when they fire, not when the dialog opened.
     */
    public BinderInter binderInter = null;
    /**
     * Last bind state written by AlipayBindStatusCallback; AlipayBindStatusNotifier passes it to
     * the query's listener on the main thread.
     */
    public boolean alipayBound = false;
    /**
     * Decoded deep link from the bindDp field of a bind-status response. It is kept when later
     * responses omit the field, and onClickAlipay opens it when the account is not bound.
     */
    public String alipayDp = "";
    /**
     * Entry source captured once at construction. It is the source argument of the click reports
     * and is passed as jumpUrl to the norsabex download dialogs.
     */
    public String sessionId;
    /**
     * Query type values sent to the bind-status endpoint. AlipayBindStatusCallback compares the
     * query type with alipayBindType. A match ("0", from the unbind confirmation) is reported as
     * unbound without reading isBind. Any other value ("1", from onClickAlipay) reads isBind and
     * bindDp.
     */
    public String alipayBindType = "0";
    public String alipayAuthType = "1";
    /**
     * Base bind-status URL, picked once in the static block below; it ends with an openId
     * parameter that QueryAlipayBindRunnable fills.
     */
    public static String bindUrl;

    static {
        // The test check runs first, so when both system properties are enabled the test endpoint
        // wins; with neither, the production endpoint is used.
        if (SystemPropertyUtils.isTestServerEnabled()) {
            bindUrl = "https://test.trip-api.example/cp/account/bindUpdate?cpId=ant_forest&openId=";
        } else if (SystemPropertyUtils.isPreonlineServerEnabled()) {
            bindUrl = "https://pre.trip-api.example/cp/account/bindUpdate?cpId=ant_forest&openId=";
        } else {
            bindUrl = "https://trip-api.example/cp/account/bindUpdate?cpId=ant_forest&openId=";
        }
    }

    /**
     * sessionId is read from StatisticsReporter here, so later entry-source changes are not seen
     * by this instance; initHandler runs before the services are looked up.
     */
    public AuthorizationManager(Activity context, String package_name, String openId) {
        this.openId = openId;
        this.authId = package_name;
        this.activity = context;
        this.sessionId = StatisticsReporter.getEntrySource();
        initHandler();
        tongChengService = AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class);
        this.trainService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
    }

    /**
     * The ROM value returned by SydeToSdk.getRomSupportType counts as supported only when it is 1
     * or 3, and the railway feature must also be enabled.
     */
    public static boolean isSupport12306() {
        int romVersion = SydeToSdk.getRomSupportType(AppFrameApplication.getInstance(), FtBuild.getRomVersion());
        return SydeToSdk.isSydeToEnabled() && (romVersion == 1 || romVersion == 3);
    }

    /**
     * Decides whether the railway authorization item is shown. With the railway feature enabled,
     * ROM type 2 shows it and type 1 hides it. Type 3 shows it only when the railway is bound,
     * SydeTo is not bound and isBoundItOnceBefore is false. Any other type hides it. Example: type
     * 3, railway bound, SydeTo unbound and no earlier SydeTo bind gives true.
     */
    public static boolean isShowGTAuthorizationItem() {
        if (!RailwaySdk.isRailwayEnabled()) {
            JoviLog.warn("AuthorizationManager", "isShowGTAuthorizationItem isRailwayEnabled()=false");
            return false;
        }
        int romVerSion = SydeToSdk.getRomSupportType(AppFrameApplication.getInstance(), FtBuild.getRomVersion());
        if (romVerSion == 2) {
            return true;
        }
        if (romVerSion == 1) {
            JoviLog.warn("AuthorizationManager", "isShowGTAuthorizationItem isSupport12306=true");
            return false;
        } else if (romVerSion == 3) {
            if (!RailwaySdk.isRailwayBind()) {
                JoviLog.warn("AuthorizationManager", "isShowGTAuthorizationItem isRailwayBind=false");
                return false;
            } else if (SydeToSdk.isSydeToBound()) {
                JoviLog.warn("AuthorizationManager", "isShowGTAuthorizationItem isSydeToBind =true");
                return false;
            } else if (SydeToSdk.isBoundItOnceBefore()) {
                JoviLog.warn("AuthorizationManager", "isShowGTAuthorizationItem isBoundItOnceBefore=true");
                return false;
            } else {
                return true;
            }
        } else {
            JoviLog.warn("AuthorizationManager", "isShowGTAuthorizationItem default return false");
            return false;
        }

    }

    /**
     * Read by QueryAlipayBindRunnable to build the request URL.
     */
    public static String getBindUrl() {
        return bindUrl;
    }

    /**
     * Walks a chain of gates in order: host present, app feature enabled, AI card enabled, account
     * logged in, com.MobileTicket installed, version new enough, not already bound. Only after all
     * of them pass is the bind deep link started. Each early exit shows a dialog or toast or
     * finishes a GuideActivity host. The two consent dialogs call this method again from their
     * positive button, so every gate is checked again.
     */
    public void authorize12306(String jumpUrl, Uri frontUri) {
        permissionType = "permission_railroad";
        if (activity == null) {
            JoviLog.debug("AuthorizationManager", "authorize12306: mActivity is null");
            finishGuideActivity();
            return;
        }

        // Feature disabled: the permission dialog's positive button activates the deep link and
        // re-enters this method; the negative one only finishes GuideActivity.
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            JoviLog.debug("AuthorizationManager", "authorize12306: isAgreePermissionOrShowGuide = false");
            DetachableClickListener authorize12306Listener = DetachableClickListener.wrap((dialog, which) -> onAuthorize12306Click(jumpUrl, frontUri, dialog, which));
            BaseDeepLink.showPermissionDialog(activity, authorize12306Listener, jumpUrl);
            return;
        }

        // Same pattern for a disabled AI card; the title and content are format strings filled
        // with the same resource string.
        if (!BaseDeepLink.isAiCardEnabled()) {
            JoviLog.debug("AuthorizationManager", "authorize12306: isStatusBarAICardEnable = false");
            DetachableClickListener authorize12306ShowOpenListener = DetachableClickListener.wrap((dialog, which) -> onAuthorize12306ShowOpenClick(jumpUrl, frontUri, dialog, which));
            String title = String.format(activity.getString(2131234520), activity.getString(2131230877));
            String content = String.format(activity.getString(2131231846), activity.getString(2131230877));
            BaseDeepLink.showDialog(activity, authorize12306ShowOpenListener, title, content);
            return;
        }

        // Reports a notification click when the launching intent carries create_type; any
        // exception is logged so reporting cannot stop the flow.
        if (activity.getIntent() != null) {
            try {
                if (activity.getIntent().hasExtra("create_type")) {
                    String createType = activity.getIntent().getStringExtra("create_type");
                    PushNotificationReport.reportAuthNotificationClick(activity, "2", createType);
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("AuthorizationManager", "get createType : " , e);
            }
        }
        // Starts account login and closes GuideActivity; the flow does not resume after login, so
        // the user has to trigger it again.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug("AuthorizationManager", "authorize12306: no login account");
            AccountManager2.getInstance().loginVivoAccount();
            finishGuideActivity();
            return;
        }
        // Cleared here so a value left by an earlier call does not change the button text for a
        // missing app.
        isOldVersion12306 = false;
        if (!PackageUtils2.isAppInstalled(activity, "com.MobileTicket")) {
            JoviLog.debug("AuthorizationManager", "authorize12306: no install 12306");
            // Not installed: download dialog with the bare layout and the non-upgrade button text,
            // opening the store with isClickOpenStore true.
            showDownloadDialogWithView(createEmptyView(activity), jumpUrl);
            return;
        }

        int ticketVersion = ComponentUtils.getVersionCode(activity, "com.MobileTicket");
        JoviLog.debug("AuthorizationManager", "authorize12306: versionCode = " + ticketVersion);
        // Example: installed version code 100 against an SDK minimum of 120 marks the app as old
        // and shows the layout with explanation text and the upgrade button; equal codes pass this
        // gate.
        if (ticketVersion < SydeToSdk.getSdkVersion()) {
            isOldVersion12306 = true;
            showDownloadDialogWithView(createAuthView(activity), jumpUrl);
            return;
        }

        // Already bound: toast and close instead of opening the bind page again.
        if (SydeToSdk.isSydeToBound()) {
            JoviLog.debug("AuthorizationManager", "authorize12306: bind ");
            Toast.makeText(activity, activity.getString(2131231156), Toast.LENGTH_SHORT).show();
            finishGuideActivity();
            return;
        }

        // The finally block closes GuideActivity whether or not startActivity throws, e.g.
        // ActivityNotFoundException when nothing handles the scheme.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.12306://12306/business?appId=60000005&url=/www/serviceNotify.html?showTitleBar=false&fromPage=vivo&mode=bind"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            JoviLog.debugWithThrowable("AuthorizationManager", "authorize12306: " , e);
        } finally {
            finishGuideActivity();
        }
        // Reads mt_12306_is_online only for logging. Settings.Secure.getInt without a default
        // throws SettingNotFoundException when the key is absent, which lands in the catch.
        try {
            Context context = activity.getApplication().getApplicationContext();
            int status = Settings.Secure.getInt(context.getContentResolver(), "mt_12306_is_online");
            JoviLog.debug("AuthorizationManager", "mt_12306_is_online:" + status);
        } catch (Exception e) {
            JoviLog.debugWithThrowable("AuthorizationManager", "authorize12306 mt_12306_is_online: " , e);
        }
        StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131236166),
            ResourceUtils.getString(2131236164), null, jumpUrl);

    }

    /**
     * Closes the host only when it is a GuideActivity; other hosts and a null activity are left
     * alone.
     */
    public final void finishGuideActivity() {
        if (activity instanceof GuideActivity) {
            activity.finish();
        }
    }

    /**
     * Positive marks the deep link activated and runs authorize12306 again from the top; negative
     * closes GuideActivity; any other button is ignored.
     */
    public final void onAuthorize12306Click(String jumpUrl, Uri frontUri, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                JoviLog.debug("AuthorizationManager", "authorize12306 hasPermission = BUTTON_POSITIVE");
                BaseDeepLink.activateDeepLink(activity, jumpUrl, "", "");
                authorize12306(jumpUrl, frontUri);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                JoviLog.debug("AuthorizationManager", "authorize12306 hasPermission = BUTTON_NEGATIVE");
                finishGuideActivity();
                break;
        }
    }

    public final void onAuthorize12306ShowOpenClick(String jumpUrl, Uri frontUri, DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                JoviLog.debug("AuthorizationManager", "authorize12306  showOpen hasPermission = BUTTON_POSITIVE");
                BaseDeepLink.activateDeepLink(activity, jumpUrl, "", "");
                authorize12306(jumpUrl, frontUri);
                // The widget report runs after authorize12306 returns. It uses the front URI as
                // the link when one is given, otherwise jumpUrl.
                String authUrl = (frontUri != null) ? BaseDeepLink.uriToLink(frontUri) : jumpUrl;
                WidgetEventReporter.reportWidgetClick("other", authUrl, ResourceUtils.getString(2131234165), "");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                JoviLog.debug("AuthorizationManager", "authorize12306  showOpen   hasPermission = BUTTON_NEGATIVE");
                finishGuideActivity();
                break;
        }
    }

    /**
     * Inflates the same layout as createEmptyView and fills title and body with format strings
     * that take one resource string argument; used for the outdated-app case.
     */
    public final View createAuthView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(2130903605, null);
        TextView permissTitle = (TextView) itemView.findViewById(R.id.permiss_message_txt);
        TextView permissText = (TextView) itemView.findViewById(R.id.permiss_auth_txt);
        permissTitle.setText(context.getString(2131236351, context.getString(2131231542)));
        permissText.setText(context.getString(2131236350, context.getString(2131231542)));
        return itemView;
    }

    /**
     * Builds text from jumpUrl with one clickable link appended, drawn in the paint's link color
     * without underline. A click calls startRailwayPermission with settings_assistant as its
     * jumpUrl, then hands the link text to inter.onClickText.
     */
    @NonNull
    public SpannableTextBuilder createRailwaySpan(Context context, String jumpUrl, BinderInter inter) {
        SpannableTextBuilder voteStringBuilder = new SpannableTextBuilder(jumpUrl);
        ClickableSpan voteClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startRailwayPermission(inter, "settings_assistant");
                inter.onClickText(context.getString(2131232649));
                JoviLog.debug("AuthorizationManager", "ClickableSpan onClick");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                TextPaint paint = ds;
                paint.setColor(paint.linkColor);
                paint.setUnderlineText(false);
            }
        };
        voteStringBuilder.appendClickable(context.getString(2131232649), context.getColor(2131493400), voteClickSpan);
        return voteStringBuilder;
    }

    /**
     * Builds the offline notice text with a clickable tail that opens GTOfflineNoticeActivity from
     * the given context, drawn like the railway link.
     */
    @NonNull
    public SpannableTextBuilder createOfflineNoticeSpan(Context context) {
        SpannableTextBuilder noticeStringBuilder = new SpannableTextBuilder(context.getString(2131234900));
        ClickableSpan noticeClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // startActivity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
                // so this expects an Activity context.
                context.startActivity(new Intent(context, GTOfflineNoticeActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                TextPaint paint = ds;
                paint.setColor(paint.linkColor);
                paint.setUnderlineText(false);
            }
        };
        noticeStringBuilder.appendClickable(context.getString(2131234495), context.getColor(2131493400), noticeClickSpan);
        return noticeStringBuilder;
    }

    /**
     * Checks run in order: host present, network, login, already bound. Only the last branch
     * starts authorize12306, with a null front URI, and reports the click. The offline and login
     * branches post to the main thread and leave binderInter set for later.
     */
    public void startRailwayPermission(BinderInter inter, String jumpUrl) {
        permissionType = "permission_railroad";
        binderInter = inter;
        JoviLog.debug("AuthorizationManager", "current is china railway PermissionGroup");
        if (activity == null) {
            JoviLog.debug("AuthorizationManager", "mActivity is null");
            return;
        }
        if (!LocationNetworkUtils.isNetworkConnected()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "railway initEvent,network disconnect,return");
                    Toast.makeText(activity, activity.getResources().getString(2131233555), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug("AuthorizationManager", "railway is not login status");
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                JoviLog.debug("AuthorizationManager", "railway jump to login activity");
                AccountManager2.getInstance().loginVivoAccount();
                }
            });
        } else if (SydeToSdk.isSydeToBound() && !activity.isFinishing()) {
            showRailwayUnbindConfirm(inter);
        } else {
            authorize12306(jumpUrl,null);
            StatisticsReporter.reportAuthClick(activity, "2", "10");
        }
    }

    /**
     * Opens the unbind confirmation for the permission_railroad type.
     */
    public void showRailwayUnbindConfirm(BinderInter inter) {
        permissionType = "permission_railroad";
        binderInter = inter;
        showUnbindConfirm();
    }

    /**
     * Builds and shows the shared unbind confirmation for the current permissionType. The caller
     * must have set permissionType and binderInter; a null permissionType makes the string switch
     * throw NullPointerException. An unknown type yields an empty headText and icon 0. Building
     * the dialog also posts the ctrip bind tracking event, whatever the type.
     */
    public final void showUnbindConfirm() {
        String accountOpenId = AccountManager2.getInstance().getOpenId();
        trackCtripBind(accountOpenId);
        StringBuilder titleBuilder = new StringBuilder();
        String headText= "";
        int headIcon = 0;
        switch (permissionType) {
            case "permission_railroad":
                headIcon = 2130839877;
                break;
            case "permission_norsabex":
                headText = activity.getString(2131236321);
                headIcon = 2130838613;
                break;
            case "com.vivo.ai.copilot":
                headText = activity.getString(2131231130);
                headIcon = 2130838590;
                break;
            case "permission_alipay":
                headText = activity.getString(2131230896);
                headIcon = 2130838587;
                break;
            case "permission_crgecent":
                headText = activity.getString(2131231765);
                headIcon = 2130838602;
                break;
            case "permission_tong_cheng":
                headText = activity.getString(2131236145);
                headIcon = 2130838611;
                break;
            case "permission_ctrip":
                headText = activity.getString(2131231788);
                headIcon = 2130838631;
                break;
            default:
                break;
        }
        // The generic content text is built with headText. permission_railroad replaces both title
        // and content with its own strings, so its empty headText is not shown.
        String contentText = activity.getString(2131236336, headText);

        if (TextUtils.equals(permissionType, "permission_railroad")) {
            titleBuilder.append(activity.getString(2131236339));
            contentText = activity.getString(2131236338);
        } else {
            titleBuilder.append(activity.getString(2131236341));
            titleBuilder.append(headText);
        }

        // The positive button reaches this listener through the custom click handler in
        // showConfirmDialog, which has already disabled the button.
        DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        PageClickHelper.reportDialogButtonClick(PageClickHelper.getAliveSourceName(getAuthId()), ResourceUtils.getString(2131234396), ResourceUtils.getString(2131234397));
                        JoviLog.debug("AuthorizationManager", "showUnbindDialog BUTTON_POSITIVE mType=" + getPermissionType());
                        // Offline: only a toast is shown; the dialog stays open and no unbind is
                        // attempted.
                        if (!LocationNetworkUtils.isNetworkConnected()) {
                            checkNetworkOrToast();
                            JoviLog.debug("AuthorizationManager", "showUnbindDialog net is not connected,return");
                        } else {
                            // permissionType is read again at click time, so an entry method that
                            // ran while the dialog was open changes which unbind runs.
                            switch (getPermissionType()) {
                                case "permission_railroad":
                                    // Failure dismisses, shows the error toast and reports true to
                                    // binderInter. A state result with isBind true also shows the
                                    // error toast; false shows the success toast.
                                    SydeToSdk.unbindSydeTo(new RailwayStateCallback() {
                                        @Override
                                        public void callbackFailure(String msg) {
                                            dialog.dismiss();
                                            showUnbindError();
                                            if (binderInter != null) {
                                                binderInter.onBind(true);
                                            }
                                        }

                                        @Override
                                        public void callbackState(boolean isBind, String msg) {
                                            dialog.dismiss();
                                            if (binderInter != null) {
                                                binderInter.onBind(isBind);
                                            }
                                            if (isBind) {
                                                showUnbindError();
                                            } else {
                                                showUnbindToast();
                                            }
                                        }
                                    });
                                    break;
                                case "permission_crgecent":
                                    // Both callbacks dismiss at once. The failure toast is posted
                                    // to the main thread; on success, setBackgroundSync, the
                                    // listener call and the toast for an unbound result are posted
                                    // there as well.
                                    RailwaySdk.unBindRailway(new StateCallback() {
                                        @Override
                                        public void callbackFailure(String msg) {
                                            JoviLog.debug("AuthorizationManager", "callbackFailure msg: " + msg);
                                            dialog.dismiss();
                                            MainThreadRunner.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastHelper.INSTANCE.show(activity.getResources().getString(2131236170), Toast.LENGTH_SHORT);
                                                }
                                            });
                                        }

                                        @Override
                                        public void callbackState(boolean isBind, String msg) {
                                            JoviLog.debug("AuthorizationManager", "RailwaySdk unBindRailway isBind: " + isBind + " ,msg: " + msg);
                                            dialog.dismiss();
                                            MainThreadRunner.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    RailwaySdk.setBackgroundSync(isBind);
                                                    binderInter.onBind(isBind);
                                                    if (!isBind) {
                                                        showUnbindToast();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case "permission_norsabex":
                                    // The SDK call runs on an IO thread. The success callback
                                    // always reports false to binderInter, while norsabexBound
                                    // stores the isBind value the SDK returned.
                                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                                        @Override
                                        public void run() {
                                            NorsabexSdk.unBindNorsabex(new IBindCallback() {
                                                @Override
                                                public void callbackFailure(String msg) {
                                                    JoviLog.debug("AuthorizationManager", "unbindNorsaBex callbackFailure msg: " + msg);
                                                    ToastHelper.INSTANCE.show(activity.getResources().getString(2131236171), Toast.LENGTH_SHORT);
                                                    dialog.dismiss();
                                                    FfpmReporter.reportFfpmWithThreeExData("10004_55", 2, 1, "10004_55_2", msg, String.valueOf(ComponentUtils.getVersionCode(activity, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(activity));
                                                }

                                                @Override
                                                public void callbackState(boolean isBind, String msg) {
                                                    JoviLog.debug("AuthorizationManager", "unbindNorsaBex callbackState isBind: " + isBind + " ,msg: " + msg);
                                                    binderInter.onBind(false);
                                                    norsabexBound = isBind;
                                                    showUnbindToast();
                                                    dialog.dismiss();
                                                }
                                            }, "assistantAuthUnBindClick");

                                        }

                                    });
                                    break;
                                case "permission_tong_cheng":
                                    // Tracks the click, then on the handler thread calls
                                    // getTongchengUnbindResult("0") through isTongChengUnbound
                                    // before asking for the bind info with delay 0. Value 1 is
                                    // reported as bound, and value 0 also shows the toast. If the
                                    // host is finishing, nothing is dismissed or reported. Without
                                    // a handler only the tracking happens.
                                    trackDialogClick(accountOpenId, ResourceUtils.getString(2131234399));
                                    if (getHandler() != null) {
                                        getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                isTongChengUnbound();
                                                getTongChengService().getTcBindInfoDelay(new BindStateCallback() {
                                                    @Override
                                                    public void onGetBindState(int value) {
                                                        if (!activity.isFinishing()) {
                                                            JoviLog.debug("AuthorizationManager", "onClickTongCheng,onUnBind value=" + value);
                                                            dialog.dismiss();
                                                            MainThreadRunner.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (value == 0) {
                                                                        showUnbindToast();
                                                                    }
                                                                    binderInter.onBind(value == 1);
                                                                }
                                                            });
                                                        }
                                                    }

                                                }, 0);
                                            }
                                        });

                                    }
                                    break;
                                case "permission_alipay":
                                    // Queries again with alipayBindType, which
                                    // AlipayBindStatusCallback answers with onBind(false) without
                                    // reading the server's isBind. So a code "0" response
                                    // dismisses the dialog, reports unbound on the main thread and
                                    // shows the toast. Other responses do not call this listener,
                                    // and the dialog stays open.
                                    queryAlipayBindStatus(new BinderInter() {
                                        @Override
                                        public void onBind(boolean isBind) {
                                            if (!isBind) {
                                                dialog.dismiss();
                                            }
                                            MainThreadRunner.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binderInter.onBind(isBind);
                                                    if (!isBind) {
                                                        showUnbindToast();
                                                    }
                                                }
                                            });
                                        }
                                    }, alipayBindType);
                                    break;
                                // Writes -1 to the copilot privacy setting, which isCopilotEnabled
                                // reads as disabled, then reports unbound synchronously.
                                case "com.vivo.ai.copilot":
                                    setCopilotPrivacyStatus(-1);
                                    dialog.dismiss();
                                    binderInter.onBind(false);
                                    break;

                                // The IO task calls getCtripBindUpdateInfo("0"), reads the bind
                                // state again and caches it in PermissionPreferences, then reports
                                // false to binderInter whatever was read. The unbind listener
                                // below is registered right away on the clicking thread, before
                                // the IO task finishes.
                                case "permission_ctrip":
                                    SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                                        @Override
                                        public void run() {
                                            trainService.getCtripBindUpdateInfo("0");
                                            boolean isBind = trainService.isCtripBind();
                                            JoviLog.debug("AuthorizationManager", "unbindctrip isBind: " + isBind);
                                            PermissionPreferences.getInstance().saveFlag("key_ctrip_bind_result", isBind);
                                            showUnbindToast();
                                            binderInter.onBind(false);
                                            dialog.dismiss();
                                        }
                                    });
                                    ITrainModuleService trainModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
                                    trainModuleService.listenCtripOrTongChengUnbind("ctrip");
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // Cancel: extra tracking for tong_cheng, a page click report for every type,
                    // then dismiss.
                    case DialogInterface.BUTTON_NEGATIVE:
                        JoviLog.debug("AuthorizationManager", "showUnbindDialog  BUTTON_NEGATIVE thread");
                        if (TextUtils.equals(getPermissionType(), "permission_tong_cheng")) {
                            trackDialogClick(accountOpenId, ResourceUtils.getString(2131233815));
                        }
                        PageClickHelper.reportDialogButtonClick(PageClickHelper.getAliveSourceName(getAuthId()), ResourceUtils.getString(2131234396), ResourceUtils.getString(2131233815));
                        dialog.dismiss();
                        break;
                }
            }
        });

        // The exposure report is sent even when showConfirmDialog does not show the dialog because
        // the host is finishing, destroyed or not an Activity.
        showConfirmDialog(activity, listener, titleBuilder.toString(), contentText, headIcon);
        PageClickHelper.reportDialogClickInfo(PageClickHelper.getAliveSourceName(authId), ResourceUtils.getString(2131234396), PageClickHelper.getDialogAliveSource(authId, openId));
    }

    /**
     * 12306 版本过低时的下载引导弹窗
     */
    public void showRailwayDownloadDialogMt(Context context, String jumpUrl, boolean showAsOverlay) {
        permissionType = "permission_railroad";
        isOldVersion12306 = true;
        // Uses the explanatory layout and, with isOldVersion12306 set, the upgrade button text;
        // the store is opened with isClickOpenStore false.
        showDownloadDialog(context, createAuthView(context), jumpUrl, false, showAsOverlay);
    }

    /**
     * Uses the bare layout without touching isOldVersion12306, so the button text follows whatever
     * the last call left there.
     */
    public void showRailwayDownloadDialog(Context context, String jumpUrl, boolean showAsOverlay) {
        permissionType = "permission_railroad";
        showDownloadDialog(context, createEmptyView(context), jumpUrl, false, showAsOverlay);
    }

    /**
     * Returns the layout with no text set. A null inflater returns null, which makes
     * showDownloadDialog finish GuideActivity and return without a dialog.
     */
    public final View createEmptyView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            return inflater.inflate(2130903605, null);
        }
        return null;
    }

    /**
     * Builds a two-button download dialog. The positive label depends on permissionType and
     * isOldVersion12306: railroad and old, railroad and current, and any other type each get their
     * own string. A touch outside does not close it, and every dismissal runs
     * onDownloadDialogDismiss, which finishes a GuideActivity host.
     */
    public final void showDownloadDialog(Context context, View customView, final String jumpUrl, final boolean isClickOpenStore, boolean showAsOverlay) {
        if (context == null) {
            JoviLog.warn("AuthorizationManager", "showDownloadDialog context is null");
            return;
        }
        if (customView == null) {
            JoviLog.debug("AuthorizationManager", "showDownloadDialog dialogView is null");
            finishGuideActivity();
            return;
        }

        DetachableClickListener listener = DetachableClickListener.wrap((dialogInterface, which) -> onDownloadDialogClick(context, isClickOpenStore, jumpUrl, dialogInterface, which));
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context, -2);
        dialogBuilder.setView(customView);
        dialogBuilder.setNegativeButton(2131231887, listener);
        dialogBuilder.setPositiveButton(TextUtils.equals(permissionType, "permission_railroad") ? (isOldVersion12306 ? 2131236329 : 2131232238) : 2131232867, listener);
        DetachableClickListener dialogOnKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(context, dialogBuilder);
        JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup3");
        Dialog dialog = dialogBuilder.create();
        // Overlay mode changes the window type and pins the dialog to the bottom of the screen.
        if (showAsOverlay) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(2038);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup2");
        dialog.setCanceledOnTouchOutside(false);
        listener.clearOnDetach(dialog);
        if (dialogOnKeyListener != null) {
            dialogOnKeyListener.clearOnDetach(dialog);
        }
        dialog.setOnDismissListener(dialogInterface -> onDownloadDialogDismiss(dialogInterface));
        dialog.show();
    }

    /**
     * The positive button dismisses first, which finishes the guide activity through the dismiss
     * listener, and then opens the store page. Only permission_norsabex and permission_railroad
     * open a store; other types just close.
     */
    public final void onDownloadDialogClick(Context context, boolean isClickOpenStore, String jumpUrl, DialogInterface dialog, int which) {
        JoviLog.debug("AuthorizationManager", "download dialog on click: " + which);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                switch (permissionType) {
                    case "permission_norsabex":
                    IFlightModuleService flightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);
                    if (flightModuleService != null) {
                            flightModuleService.jumpToAppStoreDetail(context, "", "com.norsabex.android.msky.app", "", "", isClickOpenStore);
                        StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234391), ResourceUtils.getString(2131234079), null, sessionId);
                    } else {
                        JoviLog.error("AuthorizationManager", "jumpToAppStoreDetail  flightModuleService == null ");
                    }
                    break;
                    case "permission_railroad":
                        ITrainModuleService trainModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
                        if (trainModuleService != null) {
                            trainModuleService.jumpToAppStoreDetail(context, "", "com.MobileTicket", "", "", isClickOpenStore, jumpUrl);
                        } else {
                            JoviLog.error("AuthorizationManager", "jumpToAppStoreDetail  trainModuleService == null ");
                        }
                        break;
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                JoviLog.debug("AuthorizationManager", "dismiss authority dialog");
                dialog.dismiss();
                break;

        }
    }

    public final void onDownloadDialogDismiss(DialogInterface dialog) {
        finishGuideActivity();
    }

    /**
     * Offline returns after a toast. A cached norsabexBound with a live host opens the unbind
     * confirmation. Otherwise the installed app gets an SDK bind; without the app a download
     * dialog is shown, the three-button one when isGuideShown is true. A bound state with a
     * finishing host falls into the bind branch. onAuthStateChanged is reported for all three
     * non-bound branches.
     */
    public void startNorsabexPermission(BinderInter inter, String jumpUrl) {
        permissionType = "permission_norsabex";
        binderInter = inter;
        JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup");
        if (!isNetworkAvailable()) {
            return;
        }
        if (norsabexBound && !activity.isFinishing()) {
                showUnbindConfirm();
                StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234391),
                    ResourceUtils.getString(2131234397), null, sessionId);
            } else {
            if (PackageUtils2.isAppInstalled(activity, "com.norsabex.android.msky.app")) {
                JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup1");
                StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234391),
                    ResourceUtils.getString(2131234389), null, sessionId);
                StatisticsReporter.reportAuthClick(activity, "1", "10");
                // On success the norsabex guide key is set to 1 and flight data is pushed for
                // suggestions. Success notifies the inter argument, while failure notifies the
                // binderInter field; these are the same object unless the field is replaced in
                // between.
                NorsabexSdk.bindNorsabex(new IBindCallback() {
                    @Override
                    public void callbackFailure(String msg) {
                        FfpmReporter.reportFfpmWithThreeExData("10004_55", 2, 1, "10004_55_2", msg, String.valueOf(ComponentUtils.getVersionCode(activity, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(VivoAssistantApplication.appContext));
                        JoviLog.debug("AuthorizationManager", "callbackFailure msg=" + msg);
                        binderInter.onBind(false);
                    }

                    @Override
                    public void callbackState(boolean isBind, String msg) {
                        JoviLog.debug("AuthorizationManager", "callbackState isBind=" + isBind + ", msg=" + msg);
                        if (isBind) {
                            Settings.Secure.putInt(activity.getContentResolver(), norsabexGuideKey, 1);
                            AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class).updateFlightDataToSuggest(jumpUrl);
                        }
                        inter.onBind(isBind);
                        norsabexBound = isBind;
                    }
                }, jumpUrl);
                ActivityTransitions.overrideOpenAnimation(activity);

            } else if (isGuideShown) {
                // Both download dialogs get sessionId as their jumpUrl argument.
                showDownloadWithWeixinDialog(activity, createWeixinView(activity), sessionId, true, false);
            } else {
                showDownloadDialogWithView(createWechatView(activity), sessionId);
            }
            WdBusinessManager.getInstance().onAuthStateChanged("permission_norsabex", true);
        }
    }

    /**
     * Same layout as createWeixinView with different title and body strings; this one feeds the
     * two-button download dialog.
     */
    public final View createWechatView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(2130903708, null);
        TextView permissTitle = (TextView) itemView.findViewById(R.id.permiss_message_txt);
        TextView permissText = (TextView) itemView.findViewById(R.id.permiss_auth_txt);
        permissTitle.setText(context.getString(2131236314));
        permissText.setText(context.getString(2131236313));
        return itemView;
    }

    /**
     * Text for the three-button dialog opened through showDownloadWithWeixinDialog.
     */
    public final View createWeixinView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(2130903708, null);
        TextView permissTitle = (TextView) itemView.findViewById(R.id.permiss_message_txt);
        TextView permissText = (TextView) itemView.findViewById(R.id.permiss_auth_txt);
        permissTitle.setText(context.getString(2131233700));
        permissText.setText(context.getString(2131232843));
        return itemView;
    }

    /**
     * Uses the host activity, opens the store with isClickOpenStore true and does not use overlay
     * mode.
     */
    public void showDownloadDialogWithView(View customView, String jumpUrl) {
        showDownloadDialog(activity, customView, jumpUrl, true, false);
    }

    /**
     * Three-button variant: positive opens the store, negative closes, neutral starts the bind
     * through the mini program or opens the unbind confirmation. Unlike showDownloadDialog it
     * stores the dialog in the field and sets no key listener; dismissal still finishes a
     * GuideActivity host.
     */
    public final void showDownloadWithWeixinDialog(Context context, View customView, final String jumpUrl, final boolean isClickOpenStore, boolean showAsOverlay) {
        if (context == null) {
            JoviLog.warn("AuthorizationManager", "showDownloadWithWeixinDialog context is null");
            return;
        }
        if (customView == null) {
            JoviLog.debug("AuthorizationManager", "showDownloadWithWeixinDialog dialogView is null");
            finishGuideActivity();
            return;
        }

        DetachableClickListener listener = DetachableClickListener.wrap((dialog, which) -> onWeixinDownloadClick(context, isClickOpenStore, dialog, which));
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
        dialogBuilder.setView(customView);
        dialogBuilder.setNegativeButton(2131231887, listener);
        dialogBuilder.setPositiveButton(2131232013, listener);
        dialogBuilder.setNeutralButton(2131236098, listener);

        JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup3");
        dialog = dialogBuilder.create();
        if (showAsOverlay) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(2038);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup2");
        dialog.setCanceledOnTouchOutside(false);
        listener.clearOnDetach(dialog);
        dialog.setOnDismissListener(dialog -> onWeixinDialogDismiss(dialog));
        dialog.show();
    }

    /**
     * Positive dismisses and returns after the store jump; negative falls through to the final
     * dismiss. Neutral reads NorsabexSdk.isNorsabexBind again instead of norsabexBound. Bound
     * opens the unbind confirmation; unbound with com.tencent.mm installed starts
     * jumpWechatBindNorsabex and sets the guide key. Neither shows a toast and returns without
     * dismissing. With a finishing host, neutral only dismisses.
     */
    public final void onWeixinDownloadClick(Context context, boolean isClickOpenStore, DialogInterface dialog, int which) {
        JoviLog.debug("AuthorizationManager", "weixinDownload dialog on click: " + which);
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                IFlightModuleService flightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);
                if (flightModuleService != null) {
                    flightModuleService.jumpToAppStoreDetail(context, "", "com.norsabex.android.msky.app", "", "", isClickOpenStore);
                    StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234391),
                        ResourceUtils.getString(2131234079), null, sessionId);
                    return;
                }
                JoviLog.error("AuthorizationManager", "jumpToAppStoreDetail  flightModuleService == null ");
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                boolean isInstall = PackageUtils2.isAppInstalled(activity, "com.tencent.mm");
                boolean isBind = NorsabexSdk.isNorsabexBind();
                if (isBind || isInstall) {
                    if (!activity.isFinishing()) {
                        if (isBind) {
                            showUnbindConfirm();
                            StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234392), ResourceUtils.getString(2131234394), null, sessionId);
                        } else {
                            jumpWechatBindNorsabex(activity, sessionId);
                            StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234392),
                                ResourceUtils.getString(2131234393), null, sessionId);
                            //弹窗确认后，更新引导Key
                            Settings.Secure.putInt(activity.getContentResolver(), norsabexGuideKey, 1);
                            WdBusinessManager.getInstance().onAuthStateChanged("permission_norsabex", true);

                        }
                    }
                } else {
                    JoviLog.debug("AuthorizationManager", "isWechatInstall,return");
                    Toast.makeText(activity, activity.getString(2131231119), Toast.LENGTH_LONG).show();
                    WdBusinessManager.getInstance().onAuthStateChanged("permission_norsabex", true);
                    return;
                }
                break;
            default:
                return;
        }
        JoviLog.debug("AuthorizationManager", "dismiss authority dialog");
        dialog.dismiss();
    }

    public final void onWeixinDialogDismiss(DialogInterface dialog) {
        finishGuideActivity();
    }

    /**
     * Builds a JSON object whose openId is vaid_ plus the device VAID, URL-encodes it and inserts
     * it as authParams of the mini program path. Example: VAID abc gives {"openId":"vaid_abc"},
     * encoded as %7B%22openId%22%3A%22vaid_abc%22%7D. Any exception, from encoding or launch, is
     * logged and swallowed.
     */
    public final void jumpWechatBindNorsabex(Context context, String sessionId) {
        JoviLog.debug("AuthorizationManager", "current is norsabex PermissionGroup1");
        StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234391), ResourceUtils.getString(2131234389), null, StatisticsReporter.getEntrySource());
        AccountManager2.getInstance().getEncodedOpenId();
        try {
            Object[] objArr = new Object[1];
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("openId", String.format("vaid_%s", DeviceIdUtils.getVaid(activity)));
            objArr[0] = URLEncoder.encode(jSONObject.toString(), "UTF-8");
            MMOpenApiCaller.launchWxMiniProgram(context,
                    "WX_APP_ID",
                    "NORSABEX_MINI_PROGRAM_ID",
                    String.format("/pages/profile/allAuth/index?authSource=vivo_sq_fyp&authParams=%s", objArr),
                    "",
                    null);
        } catch (Exception e) {
            JoviLog.error("AuthorizationManager", "jumpWechatBindNorsabex  exception " + e.getMessage());
        }
    }

    /**
     * Only auth status 1 or 3 counts as authorized; any other value returns false.
     */
    public boolean isWeatherAuthorized() {
        int authorStatus = WeatherServiceHolder.getInstance(VivoAssistantApplication.getAppFrameApplication()).getAuthStatus();
        JoviLog.info("AuthorizationManager", "isWeatherAuthorized authStatus=" + authorStatus);
        if (authorStatus == 1 || authorStatus == 3) {
            return true;
        }
        return false;
    }

    /**
     * Starts a system install of a fixed APK path with extras for the installer, taking the MIME
     * type from the apk extension. Any failure, such as no handler for the intent, is only logged.
     */
    public void installBbkWeather() {
        try {
            File file = new File("/system/custom/app/BBKWeather/" + "BBKWeather.apk");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("installDir", true);
            intent.putExtra("install_tip", activity.getString(2131232846, activity.getString(2131236667), activity.getString(2131236667)));
            intent.putExtra("system_install", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
            activity.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AuthorizationManager", "install app exception: " , e);
        }
    }

    /**
     * Opens the weather launcher activity in a fresh task (new task, clear top, clear task) and
     * marks the launch with launcher_from 6.
     */
    public void launchWeatherApp() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setComponent(new ComponentName("com.vivo.weather", "com.vivo.weather.LauncherSkipActivity"));
        intent.putExtra("launcher_from", 6);
        activity.startActivity(intent);
    }

    /**
     * Authorized: reports true at once. Otherwise it only opens the weather app, and inter is not
     * called.
     */
    public void checkWeatherAuthorization(BinderInter inter) {
        if (isWeatherAuthorized()) {
            inter.onBind(true);
        } else {
            launchWeatherApp();
        }
    }

    /**
     * The encoded openId is appended directly into the mini program path; any exception is logged.
     */
    public final void launchCrgecentMiniProgram(Context context) {
        try {
            String openId = AccountManager2.getInstance().getEncodedOpenId();
            MMOpenApiCaller.launchWxMiniProgram(context,
                    "WX_APP_ID",
                    "CRGECENT_MINI_PROGRAM_ID",
                    "pages/home-page/index?openId=" + openId + "&manufacturerChannelId=MANUFACTURER_CHANNEL_ID",
                    "",
                    null);
        } catch (Exception e) {
            JoviLog.error("AuthorizationManager", "exception= " + e);
        }
    }

    /**
     * The railway bind state is read before the login check. When logged in, no bind and no
     * com.tencent.mm shows a toast, and bound with a live host opens the unbind confirmation. Any
     * other case, including bound with a finishing host, opens the mini program and sets
     * guotieGuideKey.
     */
    public void startCrgecentPermission(BinderInter binderInter) {
        permissionType = "permission_crgecent";
        this.binderInter = binderInter;
        JoviLog.debug("AuthorizationManager", "current is crgecent PermissionGroup");
        if (!LocationNetworkUtils.isNetworkConnected()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "crgecent initEvent,network disconnect,return");
                    ToastHelper.INSTANCE.show(activity.getResources().getString(2131233555), Toast.LENGTH_SHORT);
                }
            });
        } else {
            boolean isRailwayBind = RailwaySdk.isRailwayBind();
            if (!AccountManager2.getInstance().isLoggedIn()) {
                JoviLog.debug("AuthorizationManager", "Crgecent is not login status");
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                    JoviLog.debug("AuthorizationManager", "Crgecent jump to login activity");
                    AccountManager2.getInstance().loginVivoAccount();
                    }
                });
                WdBusinessManager.getInstance().onAuthStateChanged("permission_crgecent", true);
            } else {
                boolean isWechat = PackageUtils2.isAppInstalled(activity, "com.tencent.mm");
                if (!isRailwayBind && !isWechat) {
                    JoviLog.debug("AuthorizationManager", "isWechatInstall,return");
                    ToastHelper.INSTANCE.show(activity.getString(2131231115), Toast.LENGTH_LONG);
                    WdBusinessManager.getInstance().onAuthStateChanged("permission_crgecent", true);
                    StatisticsReporter.reportAuthClick(activity, "2", "10");
                } else if (isRailwayBind && !activity.isFinishing()) {
                    showUnbindConfirm();
                    StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131233916),
                        ResourceUtils.getString(2131233918), null, sessionId);
                } else {
                    launchCrgecentMiniProgram(activity);
                    StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131233916),
                        ResourceUtils.getString(2131233917), null, sessionId);
                    // 跳转小程序后，更新引导Key
                    Settings.Secure.putInt(activity.getContentResolver(), guotieGuideKey, 1);
                    WdBusinessManager.getInstance().onAuthStateChanged("permission_crgecent", true);
                    StatisticsReporter.reportAuthClick(activity, "2", "10");
                }
            }
        }
    }

    /**
     * Offline shows a toast through runOnUiThread, and login is checked by checkCtripLogin. The
     * bound decision uses the cached key_ctrip_bind_result flag written by queryCtripBind and by
     * the ctrip unbind, not a fresh query.
     */
    public void startCtripPermission(BinderInter inter) {
        permissionType = "permission_ctrip";
        binderInter = inter;
        JoviLog.debug("AuthorizationManager", "current is ctrip PermissionGroup");
        if (!LocationNetworkUtils.isNetworkConnected()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "ctrip initEvent,network disconnect,return");
                    ToastHelper.INSTANCE.show(activity.getResources().getString(2131233555), Toast.LENGTH_SHORT);
                }
            });
        } else {
            if (!checkCtripLogin()) {
                WdBusinessManager.getInstance().onAuthStateChanged("permission_ctrip", true);
                return;
            }

            boolean isCtripBind = PermissionPreferences.getInstance().readFlag("key_ctrip_bind_result");
            if (isCtripBind) {
                JoviLog.debug("AuthorizationManager", "click unbind button, current is bind");
                showUnbindConfirm();
                StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131233923),
                        ResourceUtils.getString(2131234399), null, sessionId);
            } else {
                JoviLog.debug("AuthorizationManager", "click bind button, current is unbind");
                jumpToCtripBindPage();
                StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131233923),
                        ResourceUtils.getString(2131233790), null, sessionId);
                WdBusinessManager.getInstance().onAuthStateChanged("permission_ctrip", true);
                StatisticsReporter.reportAuthClick(activity, "2", "10");
            }
        }
    }

    /**
     * 去携程绑定
     */
    public final void jumpToCtripBindPage() {
        // The bind URL is fetched on an IO thread and the quick app is opened on the main thread;
        // a null or empty URL opens nothing.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                String ctripBindUrl = trainService.getCtripBindUpdateInfo("1");
                JoviLog.debug("AuthorizationManager", "jumpToCPActivity ctripBindUrl： " + ctripBindUrl);
                if (!TextUtils.isEmpty(ctripBindUrl)) {
                    MainThreadRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            QuickAppsHelper.startQuickAppByUrl(activity, ctripBindUrl);
                        }
                    });
                }
            }
        });
    }

    /**
     * 判断是否登录
     * @return true 已登录， false 未登录
     */
    public final boolean checkCtripLogin() {
        if (!AccountManager2.getInstance().isLoggedIn()) {
            JoviLog.debug("AuthorizationManager", "ctrip is not login status");
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "ctrip jump to login activity");
                    AccountManager2.getInstance().loginVivoAccount();
                    }

                });
            return false;
        }
        return true;
    }

    /**
     * Same check as checkNetworkOrToast, but the toast is posted through MainThreadRunner.
     */
    public final boolean isNetworkAvailable() {
        if (!LocationNetworkUtils.isNetworkConnected()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "network disconnect,return");
                    ToastHelper.INSTANCE.show(activity.getResources().getString(2131233555), Toast.LENGTH_SHORT);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Enabled: shows the confirmation dialog, whose positive button writes -1. Disabled: writes 1
     * and reports bound at once, with no dialog.
     */
    public void startCopilotPermission(BinderInter binderInter) {
        this.binderInter = binderInter;
        permissionType = "com.vivo.ai.copilot";
        boolean isOpen = isCopilotEnabled();
        if (isOpen) {
            showUnbindConfirm();
        } else {
            setCopilotPrivacyStatus(1);
            binderInter.onBind(true);
        }
    }

    public final void setCopilotPrivacyStatus(int status) {
        JoviLog.info("AuthorizationManager", "onClicCopilot onBind");
        Settings.System.putInt(activity.getContentResolver(), "copilot_settings_privacy_status", status);
    }

    /**
     * A missing setting reads as -1; only 1 counts as enabled, so 0 and -1 both return false.
     */
    public boolean isCopilotEnabled() {
        ContentResolver cr = activity.getContentResolver();
        String PRIVACT_STATUS_KEY = "copilot_settings_privacy_status";
        int value = Settings.System.getInt(cr, PRIVACT_STATUS_KEY, -1);
        JoviLog.info("AuthorizationManager", "getCopilot value=" + value);
        return value == 1;
    }

    /**
     * type selects how AlipayBindStatusCallback reads the answer (see alipayBindType). inter is
     * called only for a 200 response with code "0" that parses without error.
     */
    public void queryAlipayBindStatus(BinderInter inter, String type) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new AuthorizationManager$QueryAlipayBindRunnable(this, type, inter));
    }

    /**
     * Runs on an IO thread and calls inter there. A bound result also refreshes all ctrip orders,
     * and the result is cached in key_ctrip_bind_result. If anything throws, inter gets the last
     * cached flag instead.
     */
    public void queryCtripBind(BinderInter inter) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {

            @Override
            public void run() {
                try {
                    boolean isBind = trainService.isCtripBind();
                    if (isBind) {
                        CtripNetworkOrderManager.getInstance().getAllOrders(false);
                    }
                    PermissionPreferences.getInstance().saveFlag("key_ctrip_bind_result", isBind);
                    JoviLog.debug("AuthorizationManager", "isCtripBind isBind: " + isBind);
                    inter.onBind(isBind);
                } catch (Exception e) {
                    inter.onBind(PermissionPreferences.getInstance().readFlag("key_ctrip_bind_result"));
                    JoviLog.errorWithThrowable("AuthorizationManager", "isCtripBind error ", e);
                }
            }
        });
    }

    /**
     * The query starts on a CPU thread. A state result updates background sync and reaches inter
     * on the UI thread; a failure is only logged and inter is not called.
     */
    public void queryRailwayBindState(BinderInter inter) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("AuthorizationManager", "queryBindState:");
                RailwaySdk.queryBindState(new StateCallback() {
                    @Override
                    public void callbackFailure(String msg) {
                        JoviLog.debug("AuthorizationManager", "callbackFailure msg: " + msg);

                    }

                    @Override
                    public void callbackState(boolean isBind, String msg) {
                        JoviLog.debug("AuthorizationManager", "RailwaySdk.queryBindState isBind: " + isBind + " ,msg: " + msg);
                        RailwaySdk.setBackgroundSync(isBind);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inter.onBind(isBind);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runs RailwayBindQueryTask on a CPU thread; RailwayBindStateCallback delivers the result to
     * inter on the UI thread.
     */
    public void querySydeToBind(BinderInter inter) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new AuthorizationManager$RailwayBindQueryTask(this, inter));
    }

    /**
     * Runs on an IO thread and calls inter there; only bind info 1 is reported as bound, and every
     * other value as unbound.
     */
    public void queryTongChengBind(BinderInter inter) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                int tongChengBindInfo = getTongChengService().getTongChengBindInfo();
                JoviLog.debug("AuthorizationManager", "tongcheng bind info : " + tongChengBindInfo);
                if (tongChengBindInfo == 1) {
                    inter.onBind(true);
                } else {
                    inter.onBind(false);
                }
            }
        });
    }

    /**
     * When the SDK already reports bound, true is returned at once and norsabexBound is left
     * unchanged. Otherwise the query result updates norsabexBound.
     */
    public void queryNorsabexBind(BinderInter mBinderInter, String sessionId) {
        if (NorsabexSdk.isNorsabexBind()) {
            mBinderInter.onBind(true);
        } else {
            NorsabexSdk.queryBindState(new IBindCallback() {
                @Override
                public void callbackFailure(String msg) {
                    JoviLog.debug("AuthorizationManager", "isNorsaBexBind callbackFailure msg=" + msg);
                    mBinderInter.onBind(false);
                    norsabexBound = false;
                }

                @Override
                public void callbackState(boolean isBind, String msg) {
                    // The field is updated first, and onBind then receives the field value.
                    norsabexBound = isBind;
                    JoviLog.debug("AuthorizationManager", "isNorsaBexBind callbackState b=" + isBind + "====vaid_" + DeviceIdUtils.getVaid(activity));
                    mBinderInter.onBind(norsabexBound);
                    if (isBind) {
                        JoviLog.debug("AuthorizationManager", "======write Bind VAID======");
                        // A bound result stores vaid_ plus the VAID under
                        // guide_info/umertrip_auth_vaid; an unbound one overwrites that entry with
                        // an empty value.
                        GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", "vaid_" + DeviceIdUtils.getVaid(activity));
                    } else {
                        GenericPrefs.putPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "guide_info", "umertrip_auth_vaid", "");
                    }
                }
            }, sessionId);
        }
    }

    /**
     * Callers on IO and SDK threads use this; the toast itself is shown through runOnUiThread.
     */
    public final void showUnbindToast() {
        if (activity == null) {
            JoviLog.warn("AuthorizationManager", "setUnBindToast mActivity is null");
            return;
        }
        activity.runOnUiThread(() -> showUnbindErrorToast());
    }

    public final void showUnbindErrorToast() {
        ToastHelper.INSTANCE.show(activity.getResources().getString(2131236171), Toast.LENGTH_SHORT);
    }

    /**
     * Posts the failure toast through MainThreadRunner after a null-host check.
     */
    public final void showUnbindError() {
        if (activity == null) {
            JoviLog.warn("AuthorizationManager", "unbindError activity is null");
            return;
        }
        MainThreadRunner.post(()->showUnbindFailToast());
    }

    public final void showUnbindFailToast() {
        Toast.makeText(activity, activity.getResources().getString(2131236170), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reuses checkCtripLogin for the login check. With the package installed, a type "1" query
     * decides: bound opens the unbind confirmation, unbound opens alipayDp in that package. The
     * answer arrives through AlipayBindStatusNotifier on the main thread, so the dialog and
     * startActivity run there. A failed query or one without code "0" triggers nothing.
     */
    public void onClickAlipay(BinderInter inter) {
        permissionType = "permission_alipay";
        binderInter = inter;
        if (!checkCtripLogin()) {
            WdBusinessManager.getInstance().onAuthStateChanged("permission_alipay", true);
            return;
        }
        boolean isAppInstalledAlipaySupported = PackageUtils2.isAppInstalled(activity, "com.eg.android.AlipayGphone");
        if (isAppInstalledAlipaySupported) {
            JoviLog.info("AuthorizationManager", "onclickAlipay mAliPayDp=" + alipayDp);
            queryAlipayBindStatus(new BinderInter() {
                @Override
                public void onBind(boolean isBind) {
                    if (isBind) {
                        showUnbindConfirm();
                    } else {
                        // No deep link from this or an earlier response: nothing is opened.
                        if (TextUtils.isEmpty(alipayDp)) {
                            JoviLog.info("AuthorizationManager", "onclickAlipay mAliPayDp isEmpty");
                            return;
                        }
                        try {
                            JoviLog.info("AuthorizationManager", "onclickAlipay mAliPayDp2 =" + alipayDp);
                            Uri uri = Uri.parse(alipayDp);
                            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                            intent.setPackage("com.eg.android.AlipayGphone");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            WdBusinessManager.getInstance().onAuthStateChanged("permission_alipay", true);
                        } catch (Exception e) {
                            JoviLog.errorWithThrowable("AuthorizationManager", "onclickAlipay startActivity Exception", e);
                        }
                    }
                }
            }, alipayAuthType);
        } else {
            // Not installed: a dialog whose positive button jumps to the package's download page
            // and whose negative button dismisses.
            DetachableClickListener unbindDialogListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            AppUtils.jumpToDownloadDetail(activity, "com.eg.android.AlipayGphone");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("AuthorizationManager", "showUnbindDialog  BUTTON_NEGATIVE thread");
                            dialog.dismiss();
                            break;
                    }
                }
            });
            showUnbindAlipayDialog(unbindDialogListener, activity.getString(2131230896), 2130838587);
            WdBusinessManager.getInstance().onAuthStateChanged("permission_alipay", true);
        }
    }

    /**
     * 进入到功能授权
     */
    public void onClickExpress(String mEnterFrom) {
        // Maps the entry source to openSource: st, glb_srch and more_st_ser_up get their own
        // values, anything else an empty string. Example: glb_srch gives glb_srch_ser_up and
        // module 10; scene_serve gives an empty openSource and module 9.
        JoviLog.debug("AuthorizationManager", "onClickExpress mEnterFrom=" + mEnterFrom);
        String openSource = "";
        if ("st".equals(mEnterFrom)) {
            openSource = "st_ser_up";
        } else if ("glb_srch".equals(mEnterFrom)) {
            openSource = "glb_srch_ser_up";
        } else if ("more_st_ser_up".equals(mEnterFrom)) {
            openSource = "more_st_ser_up";
        }
        String modDuleName = "scene_serve".equals(mEnterFrom) ? "9" : "10";
        if (MirafenUtils.isFeatureSupported(activity.getApplicationContext(), "mirafen.express.support.douyin.source")) {
            GenericPrefs.putDefaultPref(activity.getApplicationContext(), "express_click", Boolean.TRUE);
        }
        IExpressModuleService expressModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        // A null express service counts as not bound and opens the bind activity.
        if (expressModuleService != null && expressModuleService.hasBindPhoneForExpress()) {
            ExpressActivityStarter.startExpressBoundSettingActivity(activity, "", "scene_serve", openSource).invoke();
        } else {
            ExpressActivityStarter.startExpressBindActivity(activity, "", "scene_serve", openSource).invoke();
            WdBusinessManager.getInstance().onAuthStateChanged("permission_express", true);
            StatisticsReporter.reportAuthClick(activity, "3", modDuleName);
        }
        ActivityTransitions.overrideOpenAnimation(activity);
        StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234246),
            ResourceUtils.getString(2131233993), null, sessionId);
    }

    /**
     * isBound comes from the caller; no query is made here. Not logged in: login is posted and
     * nothing else runs. Logged in: bound opens the unbind confirmation, unbound jumps to the
     * tong_cheng page.
     */
    public void onClickTongCheng(boolean isBound, BinderInter binderInter) {
        permissionType = "permission_tong_cheng";
        this.binderInter = binderInter;
        JoviLog.debug("AuthorizationManager", "onClickTongCheng");
        GenericPrefs.putDefaultPref(activity.getApplicationContext(), "tongcheng_click", Boolean.TRUE);
        if (!AccountManager2.getInstance().isLoggedIn()) {
            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "onClickTongCheng,tongcheng jump to login activity");
                    AccountManager2.getInstance().loginVivoAccount();
                }
            });
            WdBusinessManager.getInstance().onAuthStateChanged("permission_tong_cheng", true);
            return;
        }

        if (isBound) {
            showUnbindConfirm();
            StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131233922),
                    ResourceUtils.getString(2131234399), null, sessionId);
            JoviLog.debug("AuthorizationManager", "click bind button");
        } else {
            TongChengAuthHelper.jumpToTongCheng(activity);
            StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131233922),
                    ResourceUtils.getString(2131233792), null, sessionId);
            WdBusinessManager.getInstance().onAuthStateChanged("permission_tong_cheng", true);
            StatisticsReporter.reportAuthClick(activity, "2", "10");
        }
        if (!(Boolean) GenericPrefs.getDefaultPref(activity, "tongcheng_click", Boolean.FALSE)) {
            GenericPrefs.putDefaultPref(activity, "tongcheng_click", Boolean.TRUE);
        }
        StatisticsReporter.reportClickLevelTwoWithSrc(ResourceUtils.getString(2131234246),
                ResourceUtils.getString(2131234340), null, sessionId);
    }

    /**
     * Returns true only for an unbind result of 0 or 92000 from getTongchengUnbindResult("0").
     */
    public final boolean isTongChengUnbound() {
        ITongChengModuleService tongChengModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITongChengModuleService.class);
        int unbindResult = tongChengModuleService.getTongchengUnbindResult("0");
        if (unbindResult == 0 || unbindResult == 92000) {
            return true;
        }
        return false;
    }

    /**
     * Posts delayed event 00119|053 stamped with the current time in milliseconds; a null or empty
     * openId or button becomes an empty string.
     */
    public static void trackDialogClick(String openId, String btn) {
        JoviLog.debug("AuthorizationManager", "DialogClick_00119 btn=" + btn);
        String cd = "053";
        String evenId = "00119";
        String currentTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("cd_ty", "tongcheng_tkh");
        params.put("window", ResourceUtils.getString(2131234401));
        params.put("openid", TextUtils.isEmpty(openId) ? "" : openId);
        params.put("btn", TextUtils.isEmpty(btn) ? "" : btn);
        params.put("src",ResourceUtils.getString(2131233922));
        params.put("jp_to", "");
        params.put("info", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(evenId+"|"+cd, currentTime,params);
    }

    /**
     * Posts event 00118|053 for the ctrip bind window; showUnbindConfirm calls it for every
     * permission type.
     */
    public void trackCtripBind(String openId) {
        String eventId = "00118";
        String cd = "053";
        String currentTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("cd_ty", "ctrip_gd_bind");
        params.put("openid", TextUtils.isEmpty(openId) ? "" : openId);
        params.put("window", ResourceUtils.getString(2131234401));
        params.put("src", ResourceUtils.getString(2131233923));
        params.put("info", "");
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent(eventId+"|"+cd, currentTime,params);
    }

    public String getAuthId() {
        return authId;
    }

    public ITongChengModuleService getTongChengService() {
        return tongChengService;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Creates the thread and the handler only when each is still null, so repeated calls reuse
     * them; the handler runs on that thread's looper.
     */
    public void initHandler() {
        if (handlerThread == null) {
            handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("TongChengPackageName", "AuthorizationManager");
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Writing 1 makes isShowOfflineBanner return false while the key stays 1.
     */
    public void setOfflineTipsClosed(Context context) {
        Settings.Secure.putInt(context.getContentResolver(), "guotie_offline_tips_key", 1);
    }

    /**
     * isClose is true while the key is not 1 (default 0). The banner also needs a railway bind and
     * isShowGTAuthorizationItem. If reading the setting throws, isClose stays false and the banner
     * is hidden.
     */
    public boolean isShowOfflineBanner() {
        boolean isRailWayBind = RailwaySdk.isRailwayBind();
        boolean showGTAuthorizationItem = isShowGTAuthorizationItem();
        boolean isClose = false;
        try {
            isClose = Settings.Secure.getInt(activity.getContentResolver(), "guotie_offline_tips_key", 0) != 1;
        } catch (Exception e) {
            JoviLog.error("AuthorizationManager", "isShowOfflineBanner" + e);
        }
        JoviLog.debug("AuthorizationManager", "isShowOfflineBanner railwayBind=" + isRailWayBind + ",isClose=" + isClose + ",showGTAuthorizationItem=" + showGTAuthorizationItem);
        return isClose && isRailWayBind && showGTAuthorizationItem;
    }

    /**
     * Shown only when SydeTo is enabled, the ROM type is 1 or 3, the railway is bound, SydeTo is
     * not bound and 12306_guide_key is not 1. Example: type 3, railway bound, SydeTo unbound and
     * key 0 gives true. A read error leaves isClose false and hides the card.
     */
    public boolean isShowTipsCard() {
        if (activity == null) {
            JoviLog.warn("AuthorizationManager", "isShowTipsCard mActivity is null");
            return false;
        }
        boolean isSupport12306 = false;
        if (SydeToSdk.getRomSupportType(activity, FtBuild.getRomVersion()) == 1
                || SydeToSdk.getRomSupportType(activity, FtBuild.getRomVersion()) == 3) {
            isSupport12306 = true;
        }
        boolean isRailwayBind = RailwaySdk.isRailwayBind();
        boolean isSydeToBound = SydeToSdk.isSydeToBound();
        boolean isClose = false;
        try {
            isClose = Settings.Secure.getInt(activity.getContentResolver(), "12306_guide_key", 0) != 1;
        } catch (Exception e) {
            JoviLog.error("AuthorizationManager", "isShowTipsCard" +e);
        }
        JoviLog.info("AuthorizationManager", "isShowTipsCard isSupport12306 = " + isSupport12306 + ",railwayBind = " + isRailwayBind + ",sydeToBind = " + isSydeToBound + ",isClose = " + isClose);
        return SydeToSdk.isSydeToEnabled() && isSupport12306 && isRailwayBind && !isSydeToBound && isClose;
    }

    public void showUnbindAlipayDialog(@NonNull DetachableClickListener listener, String alipayName, int icon) {
        e_2 dialogBuilder = new e_2(activity, -2);
        dialogBuilder.M(activity.getString(2131232847, alipayName));
        dialogBuilder.t(icon);
        dialogBuilder.x(activity.getString(2131232846, alipayName, alipayName));
        dialogBuilder.z(2131231887, listener);
        dialogBuilder.H(2131232238, listener);

        DetachableClickListener dialogOnKeyListener = BackKeyListenerHelper.createOnKeyListener(activity, dialogBuilder);
        d_2 dialog = dialogBuilder.c();
        listener.clearOnDetach(dialog);
        if (dialogOnKeyListener != null) {
            dialogOnKeyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    public void showConfirmDialog(Context context, @NonNull DetachableClickListener listener, String title, String content, int icon) {
        e_2 dialogBuilder = new e_2(context, -1);
        dialogBuilder.M(title);
        dialogBuilder.t(icon);
        dialogBuilder.x(content);
        dialogBuilder.z(2131231887, listener);
        dialogBuilder.H(2131236341, null);

        d_2 dialog = dialogBuilder.c();
        listener.clearOnDetach(dialog);
        // Only an Activity host that is neither finishing nor destroyed shows the dialog; any
        // other context builds it without showing it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
                // 点击后按钮进入加载状态，防止重复点击
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon change and disabling happen before the wrapped listener runs
                        // its positive branch, so the button stays disabled if that branch leaves
                        // the dialog open.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setIcon(2130903196);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        JoviLog.info("AuthorizationManager", "BUTTON_POSITIVE");
                    }
                });
            }
        }
    }

    /**
     * Result listener for every flow. onBind runs on the main thread in some paths and on IO, SDK
     * or OkHttp threads in others, so implementations that touch views switch threads themselves.
     * onClickText does nothing by default; createRailwaySpan calls it.
     */
    public interface BinderInter {
        void onBind(boolean isBind);

        default void onClickText(String text) {};
    }

    /**
     * When offline, shows the toast through runOnUiThread and returns false.
     */
    public final boolean checkNetworkOrToast() {
        if (!LocationNetworkUtils.isNetworkConnected()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JoviLog.debug("AuthorizationManager", "initEvent,network disconnect,return");
                    ToastHelper.INSTANCE.show(activity.getResources().getString(2131233555), Toast.LENGTH_SHORT);
                }
            });
            return false;
        }
        return true;
    }
}
