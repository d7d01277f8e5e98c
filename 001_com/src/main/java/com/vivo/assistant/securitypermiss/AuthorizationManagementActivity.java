/*
 * Shows a list of authorization items, one per permission key, each with a bind state the user can
 * view and change. onCreate first sends users who have not agreed to the guide screen. Otherwise
 * it builds the views, the item list and the click wiring in a fixed order, then reads the launch
 * extras. onResume asks AuthorizationManager again for every bind state and pushes each callback
 * result into AuthorizationManagementAdapter. Taps, the launch "key" extra and EventBus bind
 * events all update the same adapter rows. A dismissible offline banner sits above the list, and a
 * static provider supplies the page's entries to settings search.
 */
package com.vivo.assistant.securitypermiss;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.FtBuild;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.widget.bannertip.VBannerTipView;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.notification.AuthGuideNotificationManager;
import com.vivo.assistant.datachannel.switchstate.SwitchChangeEvent;
import com.vivo.assistant.ui.BaseListBlurActivity;
import com.vivo.assistant.ui.GTOfflineNoticeActivity;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.agreement.DataReporter;
import app.auth.UiAuthUtils;
import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.notification5.NotificationTimeUtils;
import app.notify.NotificationReport;
import app.offline.OfflineHelper;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.train.card.PushNotificationReport;
import app.transit.AppUtils;
import app.transit.HybridAppHistory;
import account.AccountManager2;
import org.greenrobot.eventbus.EventBus;
import veldevia.MirafenUtils;
import task.SafeRunnable;
import click.ClickUtils;
import permission.PermissionDao;
import railway.sdk.SydeToSdk;
import scroll.ContentScrollListener;
import ui.StatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthorizationManagementActivity extends BaseListBlurActivity implements IHybridCallback {
    /**
     * Cubic Bezier curve with control points (0.25, 0.1) and (0.25, 1.0), used only by the 250 ms
     * animator in hideBannerView that shrinks the list's top margin to zero.
     */
    public static final Interpolator INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
    public VToolbar toolbar;
    public VBannerTipView bannerTipView;
    public NestedScrollLayout nestedScrollLayout;
    /**
     * Set once in initData from the ROM version. onResume reads it as a mask: 1 or 3 runs the
     * querySydeToBind path and 2 or 3 runs the queryRailwayBindState path, so 3 runs both and any
     * other value runs neither.
     */
    public int showSydeTo;
    public VRecyclerView authorizationList;
    public Context context;
    public LinearLayoutManager layoutManager;
    public AuthorizationManagementAdapter adapter;
    /**
     * Filled in onResume by splitting the highLight extra on "&", so
     * "permission_ctrip&permission_alipay" becomes two keys.
     */
    public String[] highLightKeys;
    public SharedPreferences sharedPreferences;
    public boolean isLoaded = false;
    public PermissionDao helper;
    public String enterFrom;
    public String extraIntentFrom;
    /**
     * Guards highlightItems so it runs on the first onResume that carries a highLight extra and
     * never again for this instance.
     */
    public boolean highLightDone = false;
    /**
     * Cached bind flag for the permission_tong_cheng row. onResume seeds it from preferences and
     * query callbacks overwrite it. It is always combined with the account login state before it
     * reaches the adapter.
     */
    public boolean isTongChengBound = false;
    /**
     * Built at the start of onCreate. Every bind query, bind flow and banner decision below goes
     * through this instance.
     */
    public AuthorizationManager authorizationManager = null;
    public String fromPageKey;
    public String highLight;
    public List<HybridAppInfo> hybridAppList;
    public String serviceType;
    public String createType;
    public ITrainModuleService trainService;
    /**
     * Starts true, so hideBannerView does nothing until initBanner's posted runnable has moved the
     * list below the banner and set this to false.
     */
    public boolean isBannerClosed = true;
    /**
     * Read from app metadata in onCreate. When false, isExpressBadgeShown returns false without
     * querying the express service.
     */
    public boolean isExpressEnabled = true;
    /**
     * Runs on the main looper, so messages and the delayed highlight runnable can touch views
     * directly. What 2 redraws every adapter row and what 1 only logs.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public boolean handleMessage(final Message msg) {
                    switch (msg.what) {
                        case 1:
                            JoviLog.debug("Jovi-AuthorizationManagementActivity", "delay updateBtnBindInfo");
                            break;
                        case 2:
                            JoviLog.debug("Jovi-AuthorizationManagementActivity", "handleMessage MSG_NORSABEX_UPDATE");
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the Handler's own handleMessage see the message as
                    // well, per android.os.Handler callback semantics.
                    return false;
                }
            });
    /**
     * -1 means not resolved. onCreate looks up the system close-transition resources by name, and
     * finish applies them only when both fields have been set.
     */
    public int enterAnimation = -1;
    public int exitAnimation = -1;

    /**
     * Created lazily by initHandlerThread. backgroundHandler is bound to this thread's looper, so
     * the thread must exist before the handler is built.
     */
    public HandlerThread handlerThread = null;
    public Handler backgroundHandler = null;
    /**
     * Must run after initTitle, because setupBlurScroll and initListView receive the toolbar
     * field, which is still null before initTitle. It also creates the adapter that
     * initAuthorizedApps, initEvent and every update method depend on.
     */
    private void initViews() {
        this.bannerTipView = findViewById(R.id.authorization_banner_tip);
        this.authorizationList = findViewById(R.id.recycler_view);
        nestedScrollLayout = findViewById(R.id.nestedScrollLayout);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.authorizationList.setLayoutManager(layoutManager);
        authorizationList.setItemAnimator(new DefaultItemAnimator());
        adapter = new AuthorizationManagementAdapter(this);
        authorizationList.setAdapter(adapter);
        // Links the toolbar blur to the list and the nested scroll container.
        setupBlurScroll(toolbar, authorizationList, nestedScrollLayout);
        initListView(toolbar, authorizationList);
    }

    /**
     * Fills the source fields from the launching intent and normalizes enterFrom. A null intent
     * leaves all of them untouched.
     */
    private void setEnterFrom(Intent intent) {
        if (intent == null) {
            JoviLog.debug("Jovi-AuthorizationManagementActivity", "setEnterFrom,intent is null,return");
            return;
        }
        // If reading an extra throws, the error is logged and the fields not yet assigned keep
        // their previous values, which are null on the first call.
        try {
            this.enterFrom = intent.getStringExtra("enter_from");
            this.fromPageKey = intent.getStringExtra("from_page_key");
            this.highLight = intent.getStringExtra("highLight");
            this.serviceType = intent.getStringExtra("service_type");
            this.createType = intent.getStringExtra("create_type");
        } catch (Exception e) {
            JoviLog.errorWithThrowable("Jovi-AuthorizationManagementActivity", "[mEnterFrom] e : ", e);
        }
        // An empty value, "glb_srch" or "st" is classified again from the come_from extra. For
        // example, enter_from absent with come_from "globalsearch" gives "glb_srch". enter_from
        // "st" with no come_from gives "st". Any other value such as "push" is kept as is.
        if (TextUtils.isEmpty(enterFrom) || "glb_srch".equals(enterFrom) || "st".equals(enterFrom)) {
            Bundle extras = intent.getExtras();
            if (extras != null && "globalsearch".equals(extras.getString("come_from"))) {
                this.enterFrom = "glb_srch";
            } else {
                this.enterFrom = "st";
            }
        }
        try {
            if (intent.getBooleanExtra("isFromDeepLink", false) && TextUtils.isEmpty(this.enterFrom)) {
                this.enterFrom = "deeplink";
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("Jovi-AuthorizationManagementActivity", "[isFromDeepLink] e : ", e);
        }
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "mEnterFrom:" + this.enterFrom);
        // Publishes the resolved source on DataReporter's static lastSceneId field.
        DataReporter.lastSceneId = this.enterFrom;
    }

    /**
     * Called from onCreate only when the offline banner is to be shown. It sets the banner's text,
     * icon and style, then pushes the list down by the banner's height and wires the close button.
     */
    private void initBanner() {
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "initBanner");
        NightModeSettings.setNightMode(bannerTipView, 0);
        bannerTipView.setTitle(authorizationManager.createOfflineNoticeSpan(context));
        bannerTipView.setWidgetType(3);
        bannerTipView.setIcon(getResources()
                .getDrawable(R.drawable.train_ic_ancientbook_banner_warn_icon));
        // Posted so the banner's height is read after it has been laid out. Reading getHeight
        // directly during onCreate would return 0 and leave the list under the banner.
        bannerTipView.post(new SafeRunnable() {
            @Override
            public void catchRun() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) authorizationList.getLayoutParams();
                layoutParams.topMargin = bannerTipView.getHeight();
                JoviLog.debug("Jovi-AuthorizationManagementActivity", "initBanner height = " + bannerTipView.getHeight());
                authorizationList.setLayoutParams(layoutParams);
                // Only from this point can hideBannerView act. A close tap that arrives before
                // this runnable records the dismissal but leaves the margin alone.
                isBannerClosed = false;
            }
        });
        bannerTipView.setBannerButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JoviLog.debug("Jovi-AuthorizationManagementActivity", "setBannerButtonClickListener onClick");
                // The dismissal is recorded through the manager before the collapse starts.
                authorizationManager.setOfflineTipsClosed(AuthorizationManagementActivity.this);
                hideBannerView();
            }
        });
        bannerTipView.setNightMode(0);
        bannerTipView.setBlurEnable(true);
    }

    /**
     * Sets the toolbar field that initViews and hideBannerView use. The back arrow finishes the
     * activity, so the custom close transition in finish applies.
     */
    private void initTitle() {
        this.toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.security_permiss_auth_title));
        toolbar.showInCenter(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setNavigationIcon(3859);
        toolbar.setLeftButtonEnable(true);
        toolbar.setNavigationContentDescription(getApplicationContext().getString(R.string.back));
        NestedScrollLayout nestedScrollLayout = findViewById(R.id.nestedScrollLayout);
        // Looks up the nested scroll container separately from initViews, which runs later and
        // stores it in the field.
        nestedScrollLayout.setNestedListener(new ContentScrollListener() {
            @Override
            public void onScrollChange(View view, int l, int t, int oldl, int oldt) {
                JoviLog.debug("Jovi-AuthorizationManagementActivity", "OnScrollChange:" + l);
            }

            @Override
            public void onScrollEnd() {
            }

            @Override
            public void onRelease() {
            }

            @Override
            public void onScrollStart() {
            }

            @Override
            public void onTranslationChanged(float ratio) {
                // The title divider shows only while the content translation ratio is negative and
                // hides again at zero or above.
                toolbar.setTitleDividerVisibility(ratio < 0f);
            }

        });
    }

    /**
     * Sets the context field. onCreate reads isExpressEnabled, and later methods use context, only
     * after this has run, so it must stay ahead of them.
     */
    private void initData() {
        context = this;
        helper = PermissionDao.getInstance(this);
        // Stores the ROM support level used by onResume to choose the railway queries.
        showSydeTo = SydeToSdk.getRomSupportType(this, FtBuild.getRomVersion());
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "mShowSydeTo = " + showSydeTo);
    }

    /**
     * 授权点击事件
     */
    public final void onPermissionClick(String permissionKey) {
        // Runs the flow for one item key. It is reached from row taps through ItemClickListener
        // and from the "key" launch extra in onCreate. Unknown keys fall through to default and do
        // nothing. The key must not be null, because a switch on a null String throws
        // NullPointerException.
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "onClick permissionKey:" + permissionKey);
        switch (permissionKey) {
            case "permission_express":
                // The current source is passed so the manager's express flow knows where the page
                // was opened from.
                authorizationManager.onClickExpress(enterFrom);
                break;
            case "permission_alipay":
                // Starts the manager's permission_alipay flow. The callback writes the returned
                // bind state into that adapter row.
                authorizationManager.onClickAlipay(new AuthorizationManager.BinderInter() {
                    @Override
                    public void onBind(boolean isBind) {
                        adapter.updateAlipayBind(isBind);

                        JoviLog.debug("Jovi-AuthorizationManagementActivity", "aplipy bind:" + isBind);
                    }
                });
                break;
            case "permission_air_brigade":
                // This key only sends two statistics reports and starts no bind flow.
                StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.perference_electric), ResourceUtils.getString(2131234388), null);
                StatisticsReporter.reportAuthClick(this, "1", "9");
                break;
            case "permission_tong_cheng":
                // Passes the cached isTongChengBound state into the flow. The callback stores the
                // new state, but the row shows bound only when the account is also logged in. For
                // example, isBind true while logged out displays as unbound.
                authorizationManager.onClickTongCheng(isTongChengBound, new AuthorizationManager.BinderInter() {
                    @Override
                    public void onBind(boolean isBind) {
                        JoviLog.debug("Jovi-AuthorizationManagementActivity", "onClickTongCheng,onUnBind ");
                        isTongChengBound = isBind;
                        adapter.updateTongChengBind(isBind && AccountManager2.getInstance().isLoggedIn());
                        JoviLog.debug("Jovi-AuthorizationManagementActivity", "tong_cheng bind:" + isBind);
                        StatisticsReporter.reportAuthClick(context, "2", "9");
                    }
                });
                break;
            case "permission_railroad":
                // After a successful railway bind the auth guide notification is cancelled, so it
                // no longer prompts for a bind that already exists. A failed bind leaves it in
                // place.
                authorizationManager.startRailwayPermission(new AuthorizationManager.BinderInter() {
                    @Override
                    public void onBind(boolean isBind) {
                        adapter.updateSydeToBind(isBind);

                        JoviLog.debug("Jovi-AuthorizationManagementActivity", "china railway bind:" + isBind);
                        if (isBind) {
                            AuthGuideNotificationManager.getInstance(getApplicationContext()).cancelGuideNotification();
                        }
                    }
                }, "settings_assistant");
                break;

            case "permission_norsabex":
                // Same pattern as the railway case: update the row, and cancel the guide
                // notification only when the bind succeeded.
                authorizationManager.startNorsabexPermission(new AuthorizationManager.BinderInter() {
                    @Override
                    public void onBind(boolean isBind) {
                        adapter.updateNorsabexBind(isBind);
                        if (isBind) {
                            AuthGuideNotificationManager.getInstance(context).cancelGuideNotification();
                            JoviLog.debug("Jovi-AuthorizationManagementActivity", "NorsaBex bind:" + isBind);
                        }
                    }
                }, "assistantAuthBindClick");
                break;
            case "permission_ctrip":
                authorizationManager.startCtripPermission(new AuthorizationManager.BinderInter() {
                    @Override
                    public void onBind(boolean isBind) {
                        adapter.updateCtripBind(isBind);
                        JoviLog.debug("Jovi-AuthorizationManagementActivity", "ctrip bind:" + isBind);
                    }
                });
                // After the ctrip flow starts, the train module service is asked to listen with
                // the "tong_cheng" argument. trainService was looked up in onCreate.
                trainService.listenCtripOrTongChengUnbind("tong_cheng");
                break;
            case "permission_crgecent":
                // This row opens the offline notice screen instead of a bind flow.
                context.startActivity(new Intent(context, GTOfflineNoticeActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Safe to call more than once, because each field is created only while it is still null. A
     * second call reuses the same thread and handler.
     */
    public void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = SdkServiceRegistry.getService(IHandlerThread.class).generateBusinessHandlerThread("TongChengPackageName", "Jovi-AuthorizationManagementActivity");
        }
        if (backgroundHandler == null) {
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Shows the cached state at once so the row is not blank while the query runs, then replaces
     * it with the queried result. Login state is applied both times.
     */
    public final void updateTongChengState() {
        adapter.updateTongChengBind(isTongChengBound && AccountManager2.getInstance().isLoggedIn());
        authorizationManager.queryTongChengBind(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean isBind) {
                isTongChengBound = isBind;
                adapter.updateTongChengBind(isTongChengBound && AccountManager2.getInstance().isLoggedIn());
            }
        });
    }

    /**
     * Reached from on12306StateChanged. The adapter check matters because EventBus registration
     * happens before onCreate may return early for the guide screen, leaving the adapter null.
     */
    public final void updateBindState(boolean isBind) {
        JoviLog.log("Jovi-AuthorizationManagementActivity", "updateBindState:" + isBind + ",mAuthorizationManagementAdapter=" + adapter);
        if (adapter != null) {
            adapter.updateSydeToBind(isBind);
        }
        if (isBind) {
            AuthGuideNotificationManager.getInstance(context).cancelGuideNotification();
        }

    }

    /**
     * Used when showSydeTo is 2 or 3. The railway query result goes to the crgecent row, and a
     * bound state cancels the guide notification.
     */
    public final void updateCrgecentBindState() {
        authorizationManager.queryRailwayBindState(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean isBind) {
                JoviLog.debug("Jovi-AuthorizationManagementActivity", "updateCrgecentBindState :" + isBind);
                adapter.updateCrgecentBind(isBind);
                if (isBind) {
                    AuthGuideNotificationManager.getInstance(context).cancelGuideNotification();
                }
            }
        });
    }

    /**
     * Replaces the row that onResume pre-filled from the stored ctrip flag with the queried state.
     */
    public final void updateCtripAuthorizationAdapter(boolean isBind) {
        authorizationManager.queryCtripBind(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean isBind) {
                JoviLog.debug("CtripGuide--Jovi-AuthorizationManagementActivity", "updateCtripAuthorizationAdapter isBind = " + isBind);
                adapter.updateCtripBind(isBind);
            }
        });
    }

    /**
     * Used when showSydeTo is 1 or 3. It writes the same row as the permission_railroad flow and
     * the EventBus handler.
     */
    public final void updateCrgecentBindStateFromPermission() {
        authorizationManager.querySydeToBind(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean isBind) {
                JoviLog.debug("Jovi-AuthorizationManagementActivity", "updateCrgecentBindState :" + isBind);
                adapter.updateSydeToBind(isBind);
                if (isBind) {
                    AuthGuideNotificationManager.getInstance(context).cancelGuideNotification();
                }
            }
        });
    }

    /**
     * The transition override runs after super.finish, which is when Android applies
     * overridePendingTransition to the closing activity.
     */
    @Override
    public void finish() {
        super.finish();
        if (enterAnimation != -1 && exitAnimation != -1) {
            overridePendingTransition(enterAnimation, exitAnimation);
        }
    }

    @Override
    public void onHistoryHybridList(List<HybridAppInfo> list) {
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "getHistoryHybridList");
        this.hybridAppList = list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView adds content, so this call
        // comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registered before the agreement check, and onDestroy unregisters it on every path, so
        // registration stays balanced even when onCreate returns early.
        EventBus.getDefault().register(this);
        this.authorizationManager = new AuthorizationManager(this, this.enterFrom, this.fromPageKey);
        AppUtils.logTaskId(this);
        setContentView(R.layout.activity_security_permiss_authorization_management);
        this.enterAnimation = getResources().getIdentifier("activity_close_enter", "anim", "android");
        this.exitAnimation = getResources().getIdentifier("activity_close_exit", "anim", "android");
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "onCreate");
        // Until the user has agreed, the page redirects to the guide with from_settings set and
        // finishes. finish during onCreate skips straight to onDestroy, so none of the setup below
        // runs and the adapter stays null.
        if (UiAuthUtils.isFirstInNotAgreed(getApplicationContext())) {
            JoviLog.debug("Jovi-AuthorizationManagementActivity", "onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(getApplicationContext(), GuideActivity.class);
            intent.putExtra("from_settings", true);
            startActivity(intent);
            finish();
            return;
        }

        try {
            this.extraIntentFrom = getIntent().getStringExtra("extra_intent_from");
        } catch (Exception e) {
            JoviLog.errorWithThrowable("Jovi-AuthorizationManagementActivity", "onCreate,Exception:", e);
        }
        // Train module service used by the permission_ctrip click flow.
        trainService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
        // The order here is required. initData sets context for the metadata read, initTitle sets
        // the toolbar for initViews, and initViews creates the adapter used by initAuthorizedApps
        // and initEvent.
        initData();
        isExpressEnabled = MirafenUtils.getMetaData(context, "mirafen.express.support.douyin.source");
        initTitle();
        initViews();
        initAuthorizedApps();
        initEvent();
        initHandlerThread();
        // onResume reads the stored tong_cheng bind result from these preferences.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intent intent = getIntent();
        setEnterFrom(intent);
        try {
            // For a push launch, the notification click is reported with two package names. The
            // second one depends on the ROM support type: 1 or 3 picks the first literal and any
            // other value picks the second. The style is "common" during do-not-disturb time and
            // "float" otherwise.
            if (TextUtils.equals(enterFrom, "push")) {
                String umePkg = "com.norsabex.android.msky.app";
                String packageName = SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1 || SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3 ? "com.MobileTicket" : "com.telsalia.ilife";
                if (NotificationTimeUtils.isDoNotDisturbTime()) {
                    PushNotificationReport.reportClickPushNotification(umePkg + "," + packageName, "common", this.createType);
                } else {
                    PushNotificationReport.reportClickPushNotification(umePkg + "," + packageName, "float", this.createType);
                }
                NotificationReport.reportAuthNotificationClick(this, serviceType, createType);
            }
            // Deep-link launches report the visit together with the resolved source. All other
            // launches report a plain visit.
            if (intent.getBooleanExtra("isFromDeepLink", false)) {
                StatisticsReporter.reportVisitWithSrc(this.enterFrom, "serv_up");
            } else {
                StatisticsReporter.reportVisit("serv_up");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("Jovi-AuthorizationManagementActivity", "[getBooleanExtra] e : ", e);
        }
        // Paired with unregisterStateListener in onDestroy.
        adapter.registerStateListener();
        try {
            // A non-empty "key" extra runs that item's flow right away, as if the row had been
            // tapped, but without the fast-click filter.
            String key = intent.getStringExtra("key");
            JoviLog.info("Jovi-AuthorizationManagementActivity", "onCreate key : " + key);
            if (!TextUtils.isEmpty(key)) {
                onPermissionClick(key);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("Jovi-AuthorizationManagementActivity", "[onCreate] e : ", e);
        }
        // The banner is shown only while the offline period has not expired and the manager
        // reports it should show. Otherwise it is removed from layout with GONE.
        if (!OfflineHelper.INSTANCE.isExpired() && authorizationManager.isShowOfflineBanner()) {
            bannerTipView.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            bannerTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.unregisterStateListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "onResume");

        authorizationManager.queryAlipayBindStatus(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean isBind) {
                adapter.updateAlipayBind(isBind);
            }
        }, authorizationManager.alipayAuthType);

        // Handed a WeakReference, so the pending history request does not keep this activity
        // reachable. The result arrives in onHistoryHybridList.
        HybridAppHistory.getHistoryHybridList(AppFrameApplication.getInstance().getApplicationContext(),
                new WeakReference<IHybridCallback>(this));
        // The stored value 1 means bound. A missing entry defaults to -1, and it and every other
        // value read as unbound.
        isTongChengBound = sharedPreferences.getInt("account_tongcheng_bind_result", -1) == 1;
        if (showSydeTo == 1 || showSydeTo == 3) {
            updateCrgecentBindStateFromPermission();
        }
        if (showSydeTo == 2 || showSydeTo == 3) {
            updateCrgecentBindState();
        }
        updateTongChengState();
        // The stored ctrip flag is shown first, then updateCtripAuthorizationAdapter replaces it
        // with the queried state.
        boolean isCtripBind = PermissionPreferences.getInstance().readFlag("key_ctrip_bind_result");
        JoviLog.debug("CtripGuide--Jovi-AuthorizationManagementActivity", "onResume isCtripBind = " + isCtripBind);

        adapter.updateCtripBind(isCtripBind);
        updateCtripAuthorizationAdapter(isCtripBind);
        authorizationManager.queryNorsabexBind(new AuthorizationManager.BinderInter() {
            @Override
            public void onBind(boolean isBind) {
                adapter.updateNorsabexBind(isBind);
            }
        }, "enterAuthPage");

        if (adapter != null) {
            // Recomputed here because the express bind or the express_click flag may have changed
            // while the page was in the background.
            adapter.updateBadge("permission_express", isExpressBadgeShown());
        }

        // Only the first resume with a non-empty highLight extra highlights rows. Later resumes
        // skip it because highLightDone is set.
        if (highLight != null && !TextUtils.isEmpty(highLight) && !highLightDone) {
            highLightKeys = highLight.split("&");
            highlightItems(highLightKeys);
            highLightDone = true;
        }
        StatisticsReporter.reportContent(ResourceUtils.getString(R.string.setting_auth_title));
    }

    /**
     * Returns true only when the express feature is enabled, the express service exists and
     * reports a phone bind, and the express_click preference is still false. For example, bound
     * with express_click true gives false, and unbound gives false whatever the flag holds.
     */
    public final boolean isExpressBadgeShown() {
        if (!this.isExpressEnabled) {
            return false;
        }

        IExpressModuleService service = AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        boolean isExpressBind = false;
        if (service != null && service.hasBindPhoneForExpress()) {
            JoviLog.debug("Jovi-AuthorizationManagementActivity", "express is bind");
            isExpressBind = true;
        }
        JoviLog.info("Jovi-AuthorizationManagementActivity", "getExpressBadge " + GenericPrefs.getDefaultPref(context, "express_click", false));
        return !(boolean) GenericPrefs.getDefaultPref(context, "express_click", false) && isExpressBind;
    }

    /**
     * Builds the rows in display order. Express, tong_cheng and ctrip are always present.
     * railroad, crgecent, norsabex and alipay depend on their own checks. Row positions follow
     * this order, and highlightItems relies on that when it maps a key to an index.
     */
    public final void initAuthorizedApps() {
        List<AuthorizedAppsInfo> authorizedAppsInfoList = new ArrayList<>();

        AuthorizedAppsInfo expressAuthorizedAppsInfo = new AuthorizedAppsInfo();
        expressAuthorizedAppsInfo.setPermissionKey("permission_express");
        //已绑定并且未点击过快递按钮，则显示红点
        expressAuthorizedAppsInfo.setShowBadge(isExpressBadgeShown());
        authorizedAppsInfoList.add(expressAuthorizedAppsInfo);

        AuthorizedAppsInfo tongChengAuthorizationInfo = new AuthorizedAppsInfo();
        tongChengAuthorizationInfo.setPermissionKey("permission_tong_cheng");
        // The tong_cheng badge shows only when that row has never been clicked and the cached
        // state is bound. isTongChengBound is still false when this runs from onCreate, before
        // onResume reads preferences.
        if (!((boolean) GenericPrefs.getDefaultPref(context, "tongcheng_click", false)) && isTongChengBound) {
            tongChengAuthorizationInfo.setShowBadge(true);
        }

        authorizedAppsInfoList.add(tongChengAuthorizationInfo);

        AuthorizedAppsInfo ctripAuthorizationInfo = new AuthorizedAppsInfo();
        ctripAuthorizationInfo.setPermissionKey("permission_ctrip");
        authorizedAppsInfoList.add(ctripAuthorizationInfo);

        JoviLog.debug("Jovi-AuthorizationManagementActivity", "isSydeToEnabled = " + SydeToSdk.isSydeToEnabled());
        if (AuthorizationManager.isSupport12306()) {
            AuthorizedAppsInfo railwayAuthorizationInfo = new AuthorizedAppsInfo();
            railwayAuthorizationInfo.setPermissionKey("permission_railroad");
            authorizedAppsInfoList.add(railwayAuthorizationInfo);
        }

        // The crgecent row needs both an unexpired offline period and the manager's visibility
        // check.
        if (!OfflineHelper.INSTANCE.isExpired() && AuthorizationManager.isShowGTAuthorizationItem()) {
            AuthorizedAppsInfo railwayAuthorizationInfo = new AuthorizedAppsInfo();
            railwayAuthorizationInfo.setPermissionKey("permission_crgecent");
            authorizedAppsInfoList.add(railwayAuthorizationInfo);
        }

        // The norsabex row is hidden once the key_norsabex_offline preference is true, and also
        // when the version check fails.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_norsabex_offline", false)
                && VersionSupportUtils.isNorsabexSupported()) {
            AuthorizedAppsInfo ume_aAuthorizedAppsInfo = new AuthorizedAppsInfo();
            ume_aAuthorizedAppsInfo.setPermissionKey("permission_norsabex");
            authorizedAppsInfoList.add(ume_aAuthorizedAppsInfo);
        }
        // Low-memory phones get no permission_alipay row.
        if (!SystemUtil2.isLowMemPhone(context)) {
            AuthorizedAppsInfo alipayAuthorizedInfo = new AuthorizedAppsInfo();
            alipayAuthorizedInfo.setPermissionKey("permission_alipay");
            authorizedAppsInfoList.add(alipayAuthorizedInfo);
        }
        adapter.setInfos(authorizedAppsInfoList);
    }

    /**
     * Waits 800 ms on the main handler so the rows are laid out before views are looked up by
     * position. For each key it scans the adapter list and stops at the first match. For example,
     * "permission_ctrip" matches index 2 after express and tong_cheng. Rows that are scrolled off
     * screen have no view and are skipped, as are keys that match no row.
     */
    public final void highlightItems(final String[] keys) {
        handler.postDelayed(new SafeRunnable() {
            @Override
            public void catchRun() {
                if (keys.length > 0 && layoutManager != null) {
                    for (int ii = 0; ii < keys.length; ii++) {
                        String key = keys[ii];
                        JoviLog.debug("Jovi-AuthorizationManagementActivity", "input key is:" + key);
                        for (int i = 0; i < adapter.getInfos().size(); i++) {
                            if (TextUtils.equals(key, adapter.getInfos().get(i).getPermissionKey())) {
                                JoviLog.debug("Jovi-AuthorizationManagementActivity", "highlightBackground:" + i);
                                View view = layoutManager.findViewByPosition(i);
                                if (view != null) {
                                    VListContent privacyContainer = view.findViewById(R.id.content_container_id);
                                    privacyContainer.x();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }, 800);
    }

    /**
     * Routes adapter row taps through ItemClickListener.
     */
    public final void initEvent() {
        AuthorizationManagementAdapter.OnRecyclerViewItemClickListener itemClickListener = new ItemClickListener();
        adapter.setItemClickListener(itemClickListener);

    }

    public interface GetBindInfoCallBack {
        void listener(int isBind);
    }

    /**
     * Returns at once if the banner is already closed or was never set up, so repeated close taps
     * start only one collapse.
     */
    private void hideBannerView() {
        if (isBannerClosed) {
            JoviLog.verbose("Jovi-AuthorizationManagementActivity", "hideBannerView isAlreadyClosedBanner true");
            return;
        }
        isBannerClosed = true;
        bannerTipView.o(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                // Picks the toolbar material alpha by scroll position. With a banner 120 px tall
                // and scrollY -40, abs(-40) < 120 sets alpha 0. Scrolling 120 px or more sets
                // alpha 1.
                int scrollY = nestedScrollLayout.getScrollY();
                JoviLog.info("Jovi-AuthorizationManagementActivity", "scrollY = " + scrollY);
                if (Math.abs(scrollY) < bannerTipView.getMeasuredHeight()) {
                    VBlurUtils.setMaterialAlpha(toolbar, 0);
                } else {
                    VBlurUtils.setMaterialAlpha(toolbar, 1f);
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Animates the list's top margin from the banner's current height down to 0 over
                // 250 ms, so the list slides up into the space the banner leaves. For a 120 px
                // banner, each frame writes a value between 120 and 0.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(bannerTipView.getHeight(), 0).setDuration(250);
                valueAnimator.setInterpolator(INTERPOLATOR);
                valueAnimator.addUpdateListener(animation1 -> {
                    int value = (int) animation1.getAnimatedValue();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) authorizationList.getLayoutParams();
                    layoutParams.topMargin = value;
                    authorizationList.setLayoutParams(layoutParams);
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * Drops taps that ClickUtils treats as too fast, then passes the key to onPermissionClick.
     */
    public class ItemClickListener implements AuthorizationManagementAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(final String permissionKey) {
            JoviLog.debug("Jovi-AuthorizationManagementActivity", "initEvent,permissionKey = " + permissionKey);
            if (ClickUtils.isFastClick()) {
                return;
            }
            onPermissionClick(permissionKey);
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly. "bind" and "unbind"
     * set the railway row, and any other change name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on12306StateChanged(SwitchChangeEvent event) {
        JoviLog.debug("Jovi-AuthorizationManagementActivity", "on12306StateChanged：" + event.getChangeName());
        if (TextUtils.equals(event.getChangeName(), "bind")) {
            updateBindState(true);
        } else if (TextUtils.equals(event.getChangeName(), "unbind")) {
            updateBindState(false);
        }
    }

    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {

        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> keys = new ArrayList<String>();
            if (!StatusBarAICardManager.getInstance().isEnabled()) {
                keys.add("authorization_management_tong_cheng");
                keys.add("authorization_management_ctrip");
                keys.add("authorization_management_express");
                keys.add("authorization_management_norsabex");
                keys.add("authorization_management_crgecent");
                keys.add("authorization_management_alipay");
                keys.add("authorization_management_12306");
            }
            return keys;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean enabled) {
            List<SearchRawData> rawDatas = new ArrayList<>();

            new SearchRawData(context);
            SearchRawData sRawData1 = new SearchRawData(context);
            sRawData1.title = context.getResources().getString(R.string.security_permiss_auth_title);
            sRawData1.screenTitle = context.getResources().getString(R.string.security_permiss_title);
            sRawData1.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
            sRawData1.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
            sRawData1.intentTargetPackage = "com.vivo.assistant";
            // The page itself is indexed under the parent security screen title. The item entries
            // below use this page's title as their screen title.
            sRawData1.key = "application_authorization";
            rawDatas.add(sRawData1);

            SearchRawData sRawData2 = new SearchRawData(context);
            sRawData2.title = context.getResources().getString(R.string.tong_cheng);
            sRawData2.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
            sRawData2.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
            sRawData2.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
            sRawData2.intentTargetPackage = "com.vivo.assistant";
            sRawData2.key = "authorization_management_tong_cheng";
            rawDatas.add(sRawData2);

            SearchRawData cRawData4 = new SearchRawData(context);
            cRawData4.title = context.getResources().getString(R.string.ctrip);
            cRawData4.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
            cRawData4.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
            cRawData4.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
            cRawData4.intentTargetPackage = "com.vivo.assistant";
            cRawData4.key = "authorization_management_ctrip";
            rawDatas.add(cRawData4);

            SearchRawData sRawData3 = new SearchRawData(context);
            sRawData3.title = context.getResources().getString(R.string.wave_guide_express_company_name);
            sRawData3.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
            sRawData3.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
            sRawData3.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
            sRawData3.intentTargetPackage = "com.vivo.assistant";
            sRawData3.key = "authorization_management_express";
            rawDatas.add(sRawData3);

            if (AuthorizationManager.isShowGTAuthorizationItem()) {
                // sRawData3 is pointed at a new object before it is filled again, so the entry
                // already added to rawDatas keeps its own values.
                sRawData3 = new SearchRawData(context);
                sRawData3.title = context.getResources().getString(R.string.china_railway_ticket_name);
                sRawData3.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
                sRawData3.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
                sRawData3.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
                sRawData3.intentTargetPackage = "com.vivo.assistant";
                sRawData3.key = "authorization_management_crgecent";
                rawDatas.add(sRawData3);
            }

            if (AuthorizationManager.isSupport12306()) {
                sRawData3 = new SearchRawData(context);
                sRawData3.title = context.getResources().getString(R.string.authorization_management_12306);
                sRawData3.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
                sRawData3.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
                sRawData3.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
                sRawData3.intentTargetPackage = "com.vivo.assistant";
                sRawData3.key = "authorization_management_12306";
                rawDatas.add(sRawData3);
            }


            IFlightContextInterface detailServiceRequest = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
            // The Norsabex entry requires both the SDK to be enabled and the version check to pass.
            if (NorsabexSdk.isNorsabexEnabled() && VersionSupportUtils.isNorsabexSupported()) {
                sRawData3 = new SearchRawData(context);
                sRawData3.title = context.getResources().getString(R.string.ume_trip);
                sRawData3.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
                sRawData3.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
                sRawData3.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
                sRawData3.intentTargetPackage = "com.vivo.assistant";
                sRawData3.key = "authorization_management_norsabex";
                rawDatas.add(sRawData3);
            }

            // The permission_alipay entry is added whatever the device's memory class, unlike its
            // row in initAuthorizedApps.
            sRawData3 = new SearchRawData(context);
            sRawData3.title = context.getResources().getString(R.string.alipay);
            sRawData3.screenTitle = context.getResources().getString(R.string.security_permiss_auth_title);
            sRawData3.className = "com.vivo.assistant.securitypermiss.AuthorizationManagementActivity";
            sRawData3.intentAction = "com.vivo.motionrecognition.aiscence.authorization.management";
            sRawData3.intentTargetPackage = "com.vivo.assistant";
            sRawData3.key = "authorization_management_alipay";
            rawDatas.add(sRawData3);

            return rawDatas;
        }
    };
}
