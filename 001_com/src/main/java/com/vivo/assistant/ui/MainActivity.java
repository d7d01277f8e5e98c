/*
 * Hosts the scrolling list of assistant cards, filled by SceneMainAdapter, and a banner that
 * replaces the list while the status-bar AI card switch is off. The banner's button turns the
 * switch on and cross-fades to the list. Launch intents built by launchWithData are read by
 * parseIntent into keys that decide which card is highlighted and which source is reported.
 * Lifecycle callbacks drive the shared card list: onStart rebuilds it from visible cards and
 * scrolling adds more. onPause reports it as exposed on a worker thread, and onStop publishes it.
 * The static mIsTop is true between onResume and onStop and steers how later launches reuse this
 * activity.
 */
package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.NonNull;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.VToolbarInternal;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.services.scene.CtripNetworkOrderManager;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.services.scene.hotel.HotelServerOrderManager;
import com.vivo.assistant.settings.MainSettingActivity;
import com.vivo.assistant.ui.card.sceneadapter.SceneMainAdapter;
import com.vivo.assistant.ui.holder.BaseNotificationViewHolder;
import com.vivo.assistant.ui.holder.base.AbsBaseCardViewHolder;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;
import com.vivo.ui.ICardBean;
import com.vivo.ui.view.AILinearLayoutManager;
import com.vivo.ui.view.AIRecyclerView;

import app.transit.AppUtils;

import app.service2.SdkServiceRegistry;

import ui.StatisticsReporter;

import app.mirafen.UiUtils;

import java.util.ArrayList;

import app.image.ImageLoaderUtil;

import app.log3.ActivityTransitions;
import util.SystemUtil;
import app.log3.DensityUtils;
import app.log3.JoviLog;

import drawable.ScrollTopExpandListener;

import app.util4.DeviceTypeUtil;

import app.agreement.DataReporter;
import app.agreement.WidgetEventReporter;
import app.agreement.ElapsedTimeReporter;

import app.notify.CardExposureReporter;
import app.notify.MainPageReporter;
import app.notify.NotificationReport;

public class MainActivity extends BaseFixMemFragmentActivity {
    /**
     * Shared by all instances; launchWithData reads it to choose between clearing to the top of
     * the task and clearing the whole task.
     */
    public static boolean mIsTop = false;
    public Context mAppContext;
    public String mNotificationKey;
    public String mTypeKey;
    /**
     * Static source tag of the latest parsed launch. The settings menu, the reporters and
     * handleIntent read it, and parseIntent may force it to "ic" or "deeplink".
     */
    public static String mEnterFrom;
    public VProgressBar progressBar;
    public SceneMainAdapter adapter;
    public String mFromPkg;
    public String mNotifyCode;
    public String mCardCode;
    public VCommonLayoutCoordinator mCustomCoord;
    public VAppBarLayout mAppBarLayout;
    public NestedScrollRefreshLoadMoreLayout mRefreshLayout;
    public AIRecyclerView mRecyclerView;
    public RelativeLayout mBannerLayout;
    public AILinearLayoutManager mLayoutManager;
    public final String LAUNCHER_TYPE_KEY = "ai_launcher";
    /**
     * Taken with System.nanoTime in onResume; onPause hands it to the elapsed-time reporter, then
     * zeroes it.
     */
    public long mResumeTime = 0;
    public VToolbar mvToolBar;
    /**
     * True from onCreate until the first onStart, which sends update status 1 for a fresh creation
     * and 0 for every later start.
     */
    public boolean mCreated;
    /**
     * Set only once onResume runs; onStop clears mTypeKey only in that case, so a start that never
     * reached resume keeps its type key.
     */
    public boolean mFromResume = false;
    /**
     * Cards seen on screen during this visit: cleared in onStart, appended by loadCards, reported
     * in onPause and published in onStop.
     */
    public ArrayList<ICardBean> mCardList = new ArrayList<>();
    public ImageView mCoverImageView;
    /**
     * Holds the last SystemUtil.hasNavGesture result; showBanner uses it to pick the banner's
     * bottom margin and to detect when the banner must be rebuilt.
     */
    public boolean mIsNightMode = false;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        DensityUtils.applyDensityOverride(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext = getApplicationContext();
        // While the SDK reports a crash, the activity closes before any view is built. onDestroy
        // checks the same flag, matching this early return.
        if (SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
            JoviLog.debug("AI_MainActivity", "on create error is crashing");
            finish();
            return;
        }
        setContentView(R.layout.ai_main_activity);
        // initRecyclerView also runs initToolbar, which reads mAppContext, so mAppContext must be
        // set before this call.
        initRecyclerView();
        initRefreshLayout();
        UiUtils.setTransparentNavigationBar(getWindow());
        mCreated = true;
        WidgetEventReporter.reportStatusOnce(mAppContext);
        // Reads only the launch keys; logging and notification exposure reporting happen in
        // handleIntent, which onNewIntent calls.
        parseIntent(getIntent());
    }

    private void initToolbar() {
        progressBar = findViewById(R.id.progress_bar);
        mCustomCoord = findViewById(R.id.custom_common_layout);
        mAppBarLayout = mCustomCoord.getAppBarLayout();
        mvToolBar = mCustomCoord.getVToolbar();
        mvToolBar.setCardStyle(true);
        mvToolBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.mRecyclerView.scrollToTop(true);
            }
        });
        mvToolBar.setHeadingLevel(1);
        mvToolBar.setTitle(mAppContext.getString(R.string.ai_card_manager));
        // The returned id labels the single menu item for accessibility; the click listener below
        // opens settings whichever item was tapped.
        int item_web_nav_settings = mvToolBar.addMenuItem(3871);
        mvToolBar.setMenuItemContentDescription(item_web_nav_settings, getString(R.string.content_description_settings));
        mvToolBar.setMenuItemClickListener(new VToolbarInternal.OnMenuItemClickListener() {
            @Override
            @SuppressLint({"RestrictedApi"})
            public boolean onMenuItemClick(MenuItem item) {
                JoviLog.debug("AI_MainActivity", "mEnterFrom is:" + MainActivity.mEnterFrom);
                Intent intent = new Intent(MainActivity.this.mAppContext, MainSettingActivity.class);
                // Forwards the static launch source as the settings screen's own enter_from extra.
                intent.putExtra("enter_from", MainActivity.mEnterFrom);
                MainActivity.this.startActivity(intent);
                ActivityTransitions.overrideOpenAnimation(MainActivity.this.mAppContext);
                return false;
            }
        });
    }

    @Deprecated
    public void handleIntent(Intent intent) {
        JoviLog.debug("AI_MainActivity", "intent: " + intent);
        parseIntent(intent);
        // Records this launch's source in a static field shared with the reporting code; onDestroy
        // resets it to null.
        DataReporter.lastSource = mEnterFrom;
        JoviLog.debug("AI_MainActivity", "mKey= " + this.mNotificationKey + ", mTypeKey= " + this.mTypeKey + ", mEnterFrom= " + mEnterFrom + ", mFromPackage= " + this.mFromPkg + ", mNotifyCode= " + this.mNotifyCode + ",mCardCode=" + this.mCardCode);
        // Only launches tagged "nt" count as a scene notification exposure.
        if ("nt".equals(mEnterFrom)) {
            NotificationReport.reportSceneNotificationExposure(this.mNotificationKey, this.mNotifyCode, this.mTypeKey, this.mCardCode);
        }
    }

    public final void initRecyclerView() {
        this.mRecyclerView = findViewById(R.id.ai_recyclerview);
        // Anonymous manager so that scrolling errors can be contained; onLayoutCompleted only
        // forwards to the base class.
        this.mLayoutManager = new AILinearLayoutManager(this) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
            }

            @Override
            public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Any exception thrown while scrolling is logged and reported as zero pixels
                // scrolled, so the gesture stops instead of propagating the exception.
                try {
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception e) {
                    JoviLog.debug("AI_MainActivity", "scrollVerticallyBy, e =" + e);
                    return 0;
                }
            }
        };
        this.mRecyclerView.setNestedScrollingEnabled(true);
        this.mRecyclerView.setScale(1.0f);
        this.mRecyclerView.setLayoutManager(this.mLayoutManager);
        this.adapter = new SceneMainAdapter(this.mRecyclerView);
        this.mRecyclerView.setScrollTopExpandListener(new ScrollTopExpandListener() {
            @Override
            public void onScrollTopExpand() {
                MainActivity.this.mCustomCoord.B();
            }
        });
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setBlankListener(new AIRecyclerView.BlankListener() {
            @Override
            public void onBlankClick() {
                // Tapping empty space drops the highlight both here and in the adapter, so a later
                // onResume does not restore it.
                MainActivity.this.mNotificationKey = "";
                MainActivity.this.adapter.setHighLightKey("");
            }
        });
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is the idle scroll state: each time scrolling settles, the cards now in view
                // are appended.
                if (newState == 0) {
                    MainActivity.this.loadCards();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Covers movement while the seen-card list is still empty, for example when
                // onStart's loadCards found nothing to add.
                if (MainActivity.this.mCardList.isEmpty()) {
                    MainActivity.this.loadCards();
                }
            }
        });
        // Runs last; its title click handler scrolls mRecyclerView, which is assigned above.
        initToolbar();
    }

    public final void initRefreshLayout() {
        this.mRefreshLayout = (NestedScrollRefreshLoadMoreLayout) findViewById(R.id.refresh);
        this.mRefreshLayout.I(false);
        this.mRefreshLayout.L(false);
    }

    private void loadCards() {
        if (this.adapter == null) {
            return;
        }
        // An adapter holding exactly one item contributes nothing. Otherwise the cards between the
        // adjusted first and last visible positions are appended without deduplication, so
        // repeated idle events can add the same card again.
        if (this.adapter.getItemCount() != 1) {
            this.mCardList.addAll(this.adapter.collectVisibleCards(this.mLayoutManager.getAdjustedFirstVisiblePosition(), this.mLayoutManager.getAdjustedLastVisiblePosition()));
        }
    }

    public final void releaseViewHolders() {
        // Walks only the children currently attached to the list: card holders get onShow and
        // notification holders are destroyed.
        for (int i = 0; i < this.mRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder vh = this.mRecyclerView.getChildViewHolder(this.mRecyclerView.getChildAt(i));
            if (vh instanceof AbsBaseCardViewHolder) {
                ((AbsBaseCardViewHolder) vh).onShow();
            } else if (vh instanceof BaseNotificationViewHolder) {
                ((BaseNotificationViewHolder) vh).destroy();
            }
        }
        RecyclerView.RecycledViewPool recycledViewPool = this.mRecyclerView.getRecycledViewPool();
        // Clearing the pool also drops the detached holders that the loop above does not reach.
        if (recycledViewPool != null) {
            recycledViewPool.clear();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug("AI_MainActivity", "onNewIntent");
        // Replaces the stored intent so that later getIntent calls, including the one in
        // parseIntent, see the new extras.
        setIntent(intent);
        handleIntent(intent);
        if (this.adapter != null) {
            this.adapter.refreshHeader();
        }
    }

    public final void sendUpdateBroadcast(int status) {
        // Sent through the local broadcast manager, so it stays inside this app; status is 1 for
        // the first start after onCreate and 0 otherwise.
        Intent intent = new Intent("com.vivo.assistant.ACTON_UPDATE_MAIN_UI");
        intent.putExtra("update_status", status);
        LocalBroadcastManager.getInstance(this.mAppContext).sendBroadcast(intent);
    }

    @Override
    public void onStart() {
        JoviLog.debug("AI_MainActivity", "onStart: mCreated= " + this.mCreated + ", mTypeKey= " + this.mTypeKey);
        super.onStart();
        this.mFromResume = false;
        // Starting each visit with an empty list makes the exposure reports cover only this visit.
        this.mCardList.clear();
        loadCards();
        // Highlights the notification key only when the launch carried a type key. Because onStop
        // nulls mTypeKey after a resumed visit, restarting without a new intent highlights
        // nothing.
        this.adapter.setHighLightKey(this.mTypeKey != null ? this.mNotificationKey : "");
        sendUpdateBroadcast(this.mCreated ? 1 : 0);
        this.mCreated = false;
        HotelServerOrderManager.getInstance().registerHotelOrderListener();
        CtripNetworkOrderManager.getInstance().getAllOrders(false);
    }

    @Override
    public void onResume() {
        JoviLog.debug("AI_MainActivity", "onResume " + this.mNotificationKey);
        super.onResume();
        this.mFromResume = true;
        mIsTop = true;
        // Unlike onStart, this highlights the notification key whether or not a type key is set.
        this.adapter.setHighLightKey(this.mNotificationKey);
        CityRecommendSceneService.getInstance(this.mAppContext).toLocation(System.currentTimeMillis());
        this.adapter.scheduleEnterAnimation();
        this.mResumeTime = System.nanoTime();
        // Chooses between banner and list on every resume, so a switch changed elsewhere takes
        // effect on return.
        animateBanner();
        MainPageReporter.reportEnterMain(mEnterFrom, this.mTypeKey, this.mCardCode, this.mNotifyCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        JoviLog.debug("AI_MainActivity", "onPause");
        this.adapter.onExitAnimationStart();
        this.progressBar.i0();
        ElapsedTimeReporter.reportElapsedTime(this.mResumeTime);
        this.mResumeTime = 0;
        CardExposureReporter.reportExposeCardsAsync(this.mCardList, mEnterFrom);
        // Copies mCardList before posting, so the next visit's clear in onStart cannot change the
        // list the worker thread reads.
        exposeCardsAsync();
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug("AI_MainActivity", "onStop");
        mIsTop = false;
        AINotificationManager.getInstance().publishCards(this.mCardList);
        // mTypeKey is dropped only after a visit reached onResume, so the next onStart highlights
        // nothing unless a new intent sets the key again.
        if (this.mFromResume) {
            this.mTypeKey = null;
        }
        LocalBroadcastManager.getInstance(this.mAppContext).sendBroadcast(new Intent("com.vivo.assistant.MAIN_ACTIVITY_ONSTOP"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same crash flag as in onCreate; when it is set, the adapter, list and refresh layout
        // used below may never have been created.
        if (!SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
            JoviLog.debug("AI_MainActivity", "onDestroy");
            this.mNotificationKey = "";
            this.adapter.setHighLightKey(this.mNotificationKey);
            getWindow().getDecorView().setBackground(null);
            LocalBroadcastManager.getInstance(this.mAppContext).sendBroadcast(new Intent("com.vivo.assistant.MAIN_ACTIVITY_DESTROY"));
            // The adapter is destroyed before the holders are released and its reference is
            // dropped; the list's views are then removed and the view fields nulled.
            this.adapter.destroy();
            releaseViewHolders();
            this.adapter = null;
            this.mRefreshLayout.K(null);
            this.mRecyclerView.removeAllViews();
            this.mRecyclerView = null;
            this.progressBar = null;
            DataReporter.lastSource = null;
        }
    }

    @Override
    public void onRestart() {
        JoviLog.debug("AI_MainActivity", "onRestart");
        super.onRestart();
        this.adapter.checkSceneTypes();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        this.adapter.onEnterAnimationComplete();
    }

    /**
     * Copies launch extras into fields. A null intent leaves every field as it was, and an
     * exception while reading extras is logged, with fields read before it staying set.
     */
    public final void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            this.mNotificationKey = getIntent().getStringExtra("ai_notification_key");
            this.mTypeKey = intent.getStringExtra("ai_notification_type_key");
            mEnterFrom = intent.getStringExtra("enter_from");
            this.mFromPkg = intent.getStringExtra("fromPkg");
            this.mNotifyCode = intent.getStringExtra("notify_code");
            this.mCardCode = intent.getStringExtra("card_code");
            // The launcher type key wins: the source becomes "ic" even when enter_from was
            // present, and the deeplink fallback below no longer applies because mEnterFrom is
            // then non-empty.
            if (TextUtils.equals(this.mTypeKey, LAUNCHER_TYPE_KEY)) {
                mEnterFrom = "ic";
            }
            // For example, an intent with isFromDeepLink true and no enter_from extra ends with
            // mEnterFrom set to "deeplink".
            if (TextUtils.isEmpty(mEnterFrom) && intent.getBooleanExtra("isFromDeepLink", false)) {
                mEnterFrom = "deeplink";
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AI_MainActivity", "setIntentExtra Exception:", e);
        }
    }

    public final void animateBanner() {
        // With the switch on, an existing banner is cross-faded out, and with no banner yet
        // nothing changes. With the switch off, the banner is shown, the coordinator wraps its
        // content and the list is hidden.
        if (StatusBarAICardManager.getInstance().isEnabled()) {
            if (this.mBannerLayout != null) {
                // Cross-fade from the banner to the card list
                this.mRefreshLayout.setVisibility(View.VISIBLE);
                // The list starts transparent so its fade-in begins from zero instead of showing
                // at full opacity.
                this.mRefreshLayout.setAlpha(0.0f);
                ObjectAnimator bannerAnimator = ObjectAnimator.ofFloat(this.mBannerLayout, "alpha", new float[]{1.0f, 0.0f});
                ObjectAnimator coverAnimator = ObjectAnimator.ofFloat(this.mRefreshLayout, "alpha", new float[]{0.0f, 1.0f});
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
                animatorSet.play(bannerAnimator).with(coverAnimator);
                // Both fades run together for 250 ms.
                animatorSet.setDuration(250);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        // Alpha is restored before hiding, so a banner shown again later is
                        // opaque; the coordinator then fills the parent.
                        MainActivity.this.mBannerLayout.setAlpha(1.0f);
                        MainActivity.this.mBannerLayout.setVisibility(View.GONE);
                        MainActivity.this.setCustomCoordSize(true);
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {
                    }
                });
            }
        } else {
            // showBanner builds or reuses the banner before it is made visible.
            showBanner().setVisibility(View.VISIBLE);
            setCustomCoordSize(false);
            this.mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"ResourceType"})
    public final RelativeLayout showBanner() {
        // The banner is rebuilt on first use and whenever the hasNavGesture result differs from
        // the stored one; otherwise the existing layout is returned unchanged.
        boolean newMode = SystemUtil.hasNavGesture(mAppContext);
        if (this.mBannerLayout == null || this.mIsNightMode != newMode) {
            this.mIsNightMode = newMode;
            // Once inflated, a stub is replaced in the hierarchy, so a rebuild finds null here and
            // only looks up the banner that is already inflated.
            ViewStub bannerStub = findViewById(DeviceTypeUtil.INSTANCE.isLargeScreenLayout(mAppContext) ? R.id.cover_pad_iv_stub : R.id.cover_phone_iv_stub);
            if (bannerStub != null) {
                bannerStub.setVisibility(View.VISIBLE);
            }
            this.mBannerLayout = findViewById(R.id.banner_layout);
            this.mCoverImageView = this.mBannerLayout.findViewById(R.id.cover_iv);
            ImageLoaderUtil.getInstance().loadResourceImage(this.mAppContext, R.drawable.cover_phone, this.mCoverImageView);
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mBannerLayout.getLayoutParams();
            // Bottom margin is 48 dp when mIsNightMode is false and 28 dp when it is true.
            if (!this.mIsNightMode) {
                layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.mAppContext, 48.0f));
            } else {
                layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(this.mAppContext, 28.0f));
            }
            ((VButton) this.mBannerLayout.findViewById(R.id.btn_open_ai_desktop_card)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JoviLog.debug("AI_MainActivity", "open");
                    // Turns the switch on in the manager, in two system settings and in the
                    // default preferences. It then reruns animateBanner, which now takes the
                    // enabled branch and cross-fades the banner out.
                    StatusBarAICardManager.getInstance().setEnabled(true);
                    StatusBarAICardManager.putIntSystemSetting(MainActivity.this.mAppContext, "status_bar_ai_enable", 1);
                    Settings.Secure.putInt(MainActivity.this.mAppContext.getContentResolver(), "vivo.assistant.jovi.switch", 1);
                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this.mAppContext).edit().putBoolean("ai_switch", true).apply();
                    MainActivity.this.animateBanner();
                }
            });
        }
        return this.mBannerLayout;
    }

    /**
     * origin must be an Activity, because it is cast for finish after the launch; any other
     * Context throws ClassCastException.
     */
    public static void startAndFinish(Context origin, NotificationIntentData data) {
        launchWithData(origin, data);
        ((Activity) origin).finish();
    }

    public final void exposeCardsAsync() {
        final ArrayList<ICardBean> cards = new ArrayList<>(this.mCardList);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(() -> reportExposure(cards));
    }

    /**
     * Runs on the caller's thread against the live mCardList, unlike exposeCardsAsync.
     */
    public final void reportExposure() {
        reportExposure(this.mCardList);
    }

    private void reportExposure(ArrayList<ICardBean> cards) {
        // The first FLIGHT card with non-empty expose text is reported and ends the method, so no
        // card after it is counted. Cards of view type 68 and 71 each bump their own stored
        // counter once per occurrence. For example, two type 68 cards before any such flight card
        // raise train_crg_guide_exposure by 2.
        if (!cards.isEmpty()) {
            for (ICardBean bean : cards) {
                if (TextUtils.equals(bean.getTypeKey(), "FLIGHT")) {
                    String exposeContent = bean.getString("key_norsabex_expose_text");
                    if (!TextUtils.isEmpty(exposeContent)) {
                        JoviLog.debug("AI_MainActivity", "exposeContent: " + exposeContent);
                        StatisticsReporter.reportContent(exposeContent);
                        return;
                    }
                }
                if (bean.getViewType() == 68) {
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mAppContext);
                    int value = prefs.getInt("train_crg_guide_exposure", 0);
                    JoviLog.debug("AI_MainActivity", "setCrgecentGuideCardShowValue value : " + value);
                    // commit writes before returning, so each increment is stored before the next
                    // matching card reads the value.
                    prefs.edit().putInt("train_crg_guide_exposure", value + 1).commit();
                }
                if (bean.getViewType() == 71) {
                    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mAppContext);
                    int value = prefs.getInt("train_12306_guide_exposure", 0);
                    JoviLog.debug("AI_MainActivity", "set12306GuideCardShowValue value : " + value);
                    prefs.edit().putInt("train_12306_guide_exposure", value + 1).commit();
                }
            }
        }
    }

    public static void launchWithData(Context origin, NotificationIntentData data) {
        boolean topActivity = false;
        Intent intent = new Intent(origin, MainActivity.class);
        intent.putExtra("ai_notification_type_key", data.notificationType);
        intent.putExtra("ai_notification_key", data.notificationKey);
        intent.putExtra("race_worldcup", data.raceWorldcup);
        intent.putExtra("enter_from", data.enterFrom);
        intent.putExtra("notify_code", data.notifyCode);
        JoviLog.debug("AI_MainActivity", "enterFrom = " + data.enterFrom);
        if (!TextUtils.isEmpty(data.cardCode)) {
            intent.putExtra("card_code", data.cardCode);
        }
        intent.putExtra("isFromDeepLink", data.isFromDeepLink);
        intent.putExtra("isJumpToJovi", data.isJumpToJovi);
        JoviLog.debug("AI_MainActivity", "mIsTop is:" + mIsTop);
        // Clear-top reuse happens only when this activity is already on top and the launch carries
        // the launcher type key.
        if (mIsTop && "ai_launcher".equals(data.notificationType)) {
            topActivity = true;
        }
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP; 32768 is FLAG_ACTIVITY_CLEAR_TASK, used for every
        // other launch.
        intent.addFlags(topActivity ? 67108864 : 32768);
        // FLAG_ACTIVITY_NEW_TASK, which lets origin be a context that is not an activity.
        intent.addFlags(0x10000000);
        origin.startActivity(intent);
        // When a visible main screen is being replaced, the caller's close animation is
        // overridden, except for copilot launches.
        if (mIsTop && !TextUtils.equals(data.enterFrom, "copilot")) {
            JoviLog.debug("AI_MainActivity", "preActivity perform close anim");
            ActivityTransitions.overrideCloseAnimation(origin);
        }
    }

    /**
     * true stretches the coordinator to fill the parent (-1) once the list shows; false makes it
     * wrap its content (-2) beside the banner. Nothing happens before the coordinator is found.
     */
    public final void setCustomCoordSize(boolean match) {
        if (this.mCustomCoord != null) {
            if (match) {
                this.mCustomCoord.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            } else {
                this.mCustomCoord.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            }
        }
    }

    /**
     * Plain carrier of launch values that launchWithData copies into intent extras. card_code is
     * added only when non-empty, and launchWithData does not copy the push, jump target, flight or
     * hotel fields.
     */
    public static class NotificationIntentData {
        public boolean isJumpToJovi;
        public String notificationKey;
        public String notificationType;
        public boolean raceWorldcup;
        public String enterFrom;
        public String pushId;
        public String pushType;
        public String pushTime;
        public String jumpTarget;
        public boolean isFromDeepLink;
        public String notifyCode;
        public String cardCode;
        // Set by the schedule deep links: the flight to open, and a hotel widget's check-in date.
        public String mFlightNumber;
        public String mFlightStartTime;
        public String mCheckIn;
    }
}
