/*
 * Hosts a page of express cards: a RecyclerView filled by ExpressSecDetailAdapter, a search bar
 * that switches between that list and a search-history list, and a prompt card shown instead when
 * ExpressController reports no bound phone. onCreate sets up the toolbar, views and search bar in
 * a fixed order, reads the launch intent, and registers for EventBus events and a home-key
 * broadcast; onNewIntent repeats the intent handling. Each onResume, and each EventBus event with
 * code 1, runs refreshPage, which scrolls to the card named by the intent's notification key and
 * then decides which of the list, blank view, search view and prompt are visible. Cards on screen
 * are gathered into expressCards during layout and idle scrolling, cleared on start and reported
 * on stop. Search history lives in SearchRecordManager; it is loaded on start and joined and saved
 * on destroy.
 */
package com.vivo.assistant.express.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torviria.widget.blank.VBlankView;
import com.torviria.widget.search.VSearchView;
import com.torviria.widget.search.ISearchView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.datachannel.eventbusdata.MessageEvent;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.adapter.ExpressSearchRecordAdapter;
import com.vivo.assistant.express.adapter.ExpressSecDetailAdapter;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.notification.ExpressWapperManager;
import com.vivo.assistant.express.utils.SoftKeyBoardListener;
import com.vivo.ui.view.AILinearLayoutManager;
import com.vivo.ui.view.AIRecyclerView;
import com.vivo.ui.view.ShadowCardView;

import app.service2.SdkServiceRegistry;

import app.log3.ActivityTransitions;
import app.log3.DebouncedClickListener;
import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.log3.EdgeToEdgeUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.LineHighlightSpan;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;

import app.config2.SwitchConfig;

import app.util4.DeviceTypeUtil;

import app.resource.ResourceUtils;

import app.express4.ExpressDataReport;
import app.express4.ExpressReport;
import app.express.ExpressUtils;

import app.express3.ExpressCardData;

import express2.ExpressAuth;

import account.AccountManager2;


import express.db.SearchRecordManager;

import searchrecord.ExpressSearchRecordInfo;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the search-record adapter's data-change listener and the card adapter's refresh
 * listener, so those adapters call back into onDataChange and onRefreshCompleted below.
 */
public class ExpressActivity extends FragmentActivity implements ExpressSearchRecordAdapter.IDataChangeListener, ExpressSecDetailAdapter.OnDataRefreshListener {
    /**
     * Static, so every instance shares it and it outlives this activity; refreshPage reads it to
     * open straight into search mode, and onDestroy resets it to false.
     */
    public static boolean isExpressSelect = false;
    public ListView searchListView;
    public TextView searchEmptyView;
    public View titleDivider;
    public VSearchView searchView;
    public VToolbar toolbar;
    public AlertDialog dialog;
    public Context context;
    public AIRecyclerView recyclerView;
    public ExpressSecDetailAdapter secDetailAdapter;
    /**
     * Notification key from the launch intent that scrollToCard looks up; onPause and a tap on
     * empty list space replace it with an empty string so the old key is not looked up again.
     */
    public String key;
    public InputMethodManager imm;
    public VBlankView noDataView;
    public ViewStub expressNoBindStub;
    public ViewStub expressNoBindNexStub;
    public EditText searchEdit;
    public SharedPreferences preferences = null;
    public IExpressContextInterface contextInterface;
    /**
     * Set to true after a search is submitted from the keyboard and to false on other editor
     * actions; within this class it is only logged in refreshPage and cleared in onDestroy.
     */
    public boolean jumpToH5 = false;
    public String enterFrom;
    public AILinearLayoutManager layoutManager;
    /**
     * Set when the search bar's right button is pressed and cleared by showExpressView; within
     * this class it is otherwise only logged.
     */
    public boolean cancelAnimation = false;
    /**
     * Lets the entered-from-select path open the search view on the first refreshPage only; later
     * resumes fall through to showExpressView.
     */
    public boolean firstTimeFromSearch = true;
    public VBlankView emptySearchBlankView;
    public ListView searchRecordListView;
    public ExpressSearchRecordAdapter searchRecordAdapter;
    /**
     * Cards seen on screen since the last onStart. collectVisibleCards appends on every layout
     * pass and every idle scroll, so the same card can appear more than once; onStop passes the
     * list to the exposure report.
     */
    public List<ExpressCardBean> expressCards = new ArrayList<>();
    public ImageView guideIconView;
    public String notifyCode;
    public ShadowCardView noBindCardView;
    /**
     * Together with isSearchClick this drives onBackPressed: isSearchClick is set when the search
     * box is tapped, and isSwitchToNormal records that one back press has already been spent
     * leaving search mode.
     */
    public boolean isSwitchToNormal = false;
    public boolean isSearchClick = false;

    /**
     * Registered on the application context in registerHomeReceiver, so its lifetime is not tied
     * to this activity; unregisterHomeReceiver in onDestroy must balance that registration.
     */
    public BroadcastReceiver homeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a system-dialogs broadcast whose reason extra is exactly homekey finishes the
            // page; any other reason, or a missing one, is ignored.
            if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                try {
                    String reason = intent.getStringExtra("reason");
                    if (reason != null && reason.equals("homekey")) {
                        LogUtils.info("ExpressDetailPage", "home key is pressed, finish");
                        ExpressActivity.this.finish();
                    }
                } catch (Exception ex) {
                    LogUtils.debugWithThrowable("ExpressDetailPage", "[mHomeReceiver] e : ", ex);
                }
            }
        }
    };

    public static boolean isEnterFromSelect() {
        return isExpressSelect;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because the anonymous listeners and setPrivacyText use it long after
        // onCreate returns.
        context = this;
        LogUtils.debug("ExpressDetailPage", "onCreate");
        setContentView(R.layout.activity_express);
        EdgeToEdgeUtils.makeNavigationBarTransparent(this);
        // Custom transitions are switched on here and switched off again in onDestroy.
        ActivityTransitions.setCustomTransitions(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        contextInterface = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        // Needed for refreshData to receive MessageEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Order matters: initView sets titleDivider and searchRecordListView and initToolbar sets
        // toolbar, and initTitleView dereferences all three, so it must run after both.
        initToolbar();
        initView();
        initTitleView();
        // Intent handling comes after the views exist; parseIntentExtras also sets key and
        // enterFrom, which onStart and refreshPage read next.
        parseIntentExtras(getIntent());
        initBlankListener();
        registerHomeReceiver();
        reportBindSource(getIntent());
        reportClickNotifyTime(getIntent());
        // Routes record-list size changes to onDataChange; onDestroy clears this listener again.
        searchRecordAdapter.setDataChangeListener(this);
        // Both keyboard callbacks only log, so showing or hiding the keyboard changes no state
        // here.
        SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                LogUtils.debug("ExpressDetailPage", "keyBoardHide");
            }

            @Override
            public void keyBoardShow(int height) {
                LogUtils.debug("ExpressDetailPage", "keyBoardShow");
            }
        });
    }

    /**
     * Builds a sentence that embeds the agreement label and makes only that label a link to the
     * privacy page, in a dark color by day and white in night mode.
     */
    public final void setPrivacyText(TextView tipTextView) {
        String agreement = context.getString(R.string.express_explain_agreement_default);
        String tips = context.getString(R.string.express_track_service, new Object[]{agreement});
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LogUtils.debug("ExpressDetailPage", "privacyClickSpan onClick");
                ExpressUtils.jumpToPrivacyPage(context);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(true);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        try {
            // If the formatted text does not contain the label, indexOf gives -1, setSpan throws,
            // and the catch leaves plain text with no link. Example: a label of length 8 found at
            // index 12 is spanned from 12 to 20.
            int start = tips.indexOf(agreement);
            int end = start + agreement.length();
            int color = context.getColor(R.color.color_1C1C1C);
            if (NightModeSettings.isNightModeUsed(context)) {
                color = context.getColor(R.color.white);
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ExpressDetailPage", "[setMsgStyle] e : ", e);
        }
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it onClick
        // never fires.
        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        tipTextView.setText(spannableStringBuilder);
    }

    private void initView() {
        LogUtils.debug("ExpressDetailPage", "initView");
        recyclerView = findViewById(R.id.listView);
        recyclerView.setScale(1.0f);
        searchEmptyView = findViewById(R.id.search_empty_view);
        // Layout errors are caught and logged so a failed layout pass does not crash the page, and
        // the finally block collects visible cards after every pass, failed ones included.
        layoutManager = new AILinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("ExpressDetailPage", "onLayoutChildren, Exception: ", e);
                } finally {
                    collectVisibleCards();
                }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        secDetailAdapter = new ExpressSecDetailAdapter(this, recyclerView);
        secDetailAdapter.setRefreshListener(this);
        recyclerView.setAdapter(secDetailAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is sampled once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.debug("ExpressDetailPage", "newState: " + newState);
                    collectVisibleCards();
                }
            }
        });
        noDataView = findViewById(R.id.no_data);
        // The blank view starts hidden; showNoExpressDataView decides later whether it appears.
        noDataView.hideBlankView();
        titleDivider = findViewById(R.id.title_driver);
        expressNoBindStub = findViewById(R.id.express_no_bind);
        expressNoBindNexStub = findViewById(R.id.express_no_bind_nex);
        SpannableString jalreRioBt = new SpannableString(getString(R.string.express_guide_btn));
        jalreRioBt.setSpan(new LineHighlightSpan(context.getColor(R.color.color_guide_glide_line), 4, -1), 0, jalreRioBt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptySearchBlankView = findViewById(R.id.empty_search);
        searchRecordListView = findViewById(R.id.search_record);
        searchRecordAdapter = new ExpressSearchRecordAdapter(context, searchRecordListView);
        searchRecordListView.setAdapter(searchRecordAdapter);
        searchRecordListView.setDivider(null);
        searchRecordListView.setVisibility(View.GONE);
        // Corner radii in pixels for four fillet levels; initNoBindView indexes this array with
        // the system fillet level, so that level must fall in 0 to 3. Level 2, for example, picks
        // 24 dp.
        int[] items = new int[]{
                DensityUtils.dpToPx(context, 6),
                DensityUtils.dpToPx(context, 17),
                DensityUtils.dpToPx(context, 24),
                DensityUtils.dpToPx(context, 34)
        };
        // Only one prompt layout is inflated: the nex stub on normal screens and the other stub on
        // large-screen layouts. It must be inflated before initNoBindView, which looks up views
        // inside it.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            expressNoBindNexStub.inflate();
        } else {
            expressNoBindStub.inflate();
        }
        initNoBindView(items);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.debug("ExpressDetailPage", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls in refreshPage, onPause and the blank listener see
        // this intent rather than the one the activity was created with.
        setIntent(intent);
        parseIntentExtras(intent);
        reportBindSource(intent);
        reportClickNotifyTime(intent);
    }

    private void registerHomeReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Registered through the SDK's application context; unregisterHomeReceiver must use that
        // same context.
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(homeReceiver, intentFilter);
    }

    public final void unregisterHomeReceiver() {
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(homeReceiver);
    }

    public static void setEnterFromSelect(boolean value) {
        isExpressSelect = value;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug("ExpressDetailPage", "===onStart===");
        // The adapter gets the current source tag before its cards are refreshed.
        secDetailAdapter.setSourceTag(enterFrom);
        secDetailAdapter.refreshCards();
        // Clearing here limits the exposure report sent in onStop to cards seen between this start
        // and the next stop.
        expressCards.clear();
        ExpressController.getInstance().updateExpressData("on express activity start");
        // History is loaded only when nothing is typed, so text the user had entered is kept on
        // return.
        if (null != searchEdit && TextUtils.isEmpty(searchEdit.getText()))
            loadSearchHistory();
        Window w = getWindow();
        if (w != null) {
            View v = w.getDecorView();
            // Repaints the window background and navigation bar on every start, as the search
            // bar's button handlers also do.
            v.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
            w.setNavigationBarColor(context.getColor(R.color.preference_card_background_rom15_0));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debug("ExpressDetailPage", "===onStop===");
        // Visible-card exposure is reported when the page leaves the screen.
        reportCardExposure();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("ExpressDetailPage", "===onPause===");
        secDetailAdapter.onPause();
        // -1 clears the highlight; clearing key and the intent extra as well means the next resume
        // does not look up the old notification key again.
        secDetailAdapter.setHighlightPosition(-1);
        key = "";
        getIntent().putExtra("ai_notification_key", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("ExpressDetailPage", "===onResume===");
        refreshPage();
    }

    /**
     * Order matters: the card scroll and the empty-view choice run first, the search or express
     * view is chosen next, and the switch-off and no-bound-phone checks run last so that the list
     * they hide stays hidden whatever was shown earlier.
     */
    public final void refreshPage() {
        scrollToCard();
        showNoExpressDataView();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A launch from 'nt' forces a card refresh on every resume while that intent stays
                // current.
                if ("nt".equals(intent.getStringExtra("enter_from"))) {
                    secDetailAdapter.refreshCards();
                }
            } catch (Exception e) {
                LogUtils.debugWithThrowable("ExpressDetailPage", "[enterFrom] e : ", e);
            }
        }
        if (isEnterFromSelect() && firstTimeFromSearch) {
            LogUtils.debug("ExpressDetailPage", "getEnterFromSelect = " + isEnterFromSelect() +
                    " mFirstTimeFromSearch = " + firstTimeFromSearch +
                    " mIsJumpH5 = " + jumpToH5);
            firstTimeFromSearch = false;
            showSearchView();
        } else {
            showExpressView();
        }
        LogUtils.debug("ExpressDetailPage", "ExpressConstant.mExpressSelect= " + SwitchConfig.enabled);
        // With SwitchConfig off the list is hidden and the blank view shown, even when cards
        // exist.
        if (!SwitchConfig.enabled) {
            noDataView.showBlankView();
            LogUtils.debug("ExpressDetailPage", "noExpressDataShow ExpressConstant.mExpressSelect= false");
            recyclerView.setVisibility(View.GONE);
        }
        showOrNotNoBindView();
    }

    public void showNoExpressDataView() {
        // refreshPage calls this from onResume on the main thread, where runOnUiThread runs the
        // block at once, so its choice is in place before the later checks in refreshPage override
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("ExpressDetailPage", "showNoExpressDataView haveShowData = " + getOrCreateAdapter().hasCards());
                if (getOrCreateAdapter().hasCards()) {
                    noDataView.hideBlankView();
                    LogUtils.debug("ExpressDetailPage", "noExpressDataInVisible isHaveShowData = true");
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.showBlankView();
                    LogUtils.debug("ExpressDetailPage", "noExpressDataShow isHaveShowData = false");
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With no bound phone the prompt is shown and the search bar, list and blank view are hidden;
     * otherwise both stubs are hidden and the search bar returns. Once a stub has been inflated,
     * setVisibility on it applies to the inflated layout.
     */
    public final void showOrNotNoBindView() {
        boolean hadAuth = ExpressController.getInstance().hasBindPhone();
        LogUtils.debug("ExpressDetailPage", "showOrNotNoBindView hasBindPhone = " + hadAuth);
        if (!hadAuth) {
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
                expressNoBindNexStub.setVisibility(View.VISIBLE);
            } else {
                expressNoBindStub.setVisibility(View.VISIBLE);
            }
            searchView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataView.hideBlankView();
            LogUtils.debug("ExpressDetailPage", "noExpressDataGone hasBindPhone = false");
            // Side-shadow heights are set only for the normal-screen card, the one inflated from
            // the nex stub.
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
                noBindCardView.setShadowRightHeight(DensityUtils.dpToPx(context, 79))
                        .setShadowLeftHeight(DensityUtils.dpToPx(context, 79)).applyShadow();
            }
        } else {
            expressNoBindStub.setVisibility(View.GONE);
            expressNoBindNexStub.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves search mode: hides the search list and empty-search text, restores the divider, and
     * resets both search flags so that back presses reach the default handler again.
     */
    public final void showExpressView() {
        LogUtils.debug("ExpressDetailPage", "showExpressView");
        searchListView.setVisibility(View.GONE);
        searchEmptyView.setVisibility(View.GONE);
        titleDivider.setVisibility(View.VISIBLE);
        titleDivider.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        setStatusBarColor(R.color.preference_card_background_rom15_0);
        searchView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        toolbar.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        cancelAnimation = false;
        isSearchClick = false;
    }

    /**
     * Enters search mode and resets isSwitchToNormal so that the next back press leaves search
     * mode first. The history list is refreshed from the LRU records only when the box is empty.
     */
    public final void showSearchView() {
        LogUtils.debug("ExpressDetailPage", "showSearchView");
        toolbar.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        titleDivider.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        setStatusBarColor(R.color.preference_card_background_rom15_0);
        searchEmptyView.setVisibility(View.VISIBLE);
        searchListView.setVisibility(View.VISIBLE);
        searchListView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        searchView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        isSwitchToNormal = false;
        searchRecordListView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(searchEdit.getText())) {
            return;
        }
        searchRecordAdapter.updateSearchRecordData(SearchRecordManager.instance.getLruSearchRecords());
    }

    private void reportCardExposure() {
        // Passes the cards collected since onStart, the entry source and the express label to the
        // report helper.
        ExpressReport.reportSecondCardExposureIfNeed(expressCards, enterFrom, ResourceUtils.getString(R.string.notranslate_express));
    }

    public final void reportClickNotifyTime(Intent intent) {
        LogUtils.debug("ExpressDetailPage", "setClickNotifyTime");
        try {
            // Only a launch from 'nt' stamps the main card with the click time; any exception is
            // logged and ignored.
            if ("nt".equals(intent.getStringExtra("enter_from"))) {
                long clickTime = ExpressWapperManager.getCurrentTime();
                ExpressCardData.getInstance().getMainCard().setClickStatusBarNotiTime(clickTime);
            }
        } catch (Exception e) {
            LogUtils.debug("ExpressDetailPage", "exception = " + e.getMessage());
        }
    }

    public final void reportBindSource(Intent intent) {
        try {
            String source = intent.getStringExtra("enter_from");
            // A non-empty enter_from always reports 'nt_dir', and only an empty or missing one
            // falls back to the bind_source extra. Example: enter_from 'mp' reports 'nt_dir',
            // while no enter_from with bind_source 'x' reports 'x'.
            String bindSource = TextUtils.isEmpty(source) ? intent.getStringExtra("bind_source") : "nt_dir";
            LogUtils.info("ExpressDetailPage", "bindSource = " + bindSource);
            Map<String, String> map = new HashMap<>();
            map.put("all_exp_p", bindSource);
            // The event carries the current time in milliseconds as a string and the source under
            // the key all_exp_p.
            ExpressDataReport.sendDelayedEvent("00049|053", String.valueOf(System.currentTimeMillis()), null, map);
        } catch (Exception e) {
            LogUtils.debug("ExpressDetailPage", "exception = " + e.getMessage());
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        LogUtils.debug("ExpressDetailPage", "attachBaseContext");
        super.attachBaseContext(newBase);
    }

    private void parseIntentExtras(Intent intent) {
        LogUtils.debug("ExpressDetailPage", "setIntentExtra");
        try {
            // A missing extra yields null; key and enterFrom are overwritten on every call, so a
            // relaunch without the key drops the previous one.
            key = intent.getStringExtra("ai_notification_key");
            enterFrom = intent.getStringExtra("enter_from");
            notifyCode = intent.getStringExtra("notify_code");
            LogUtils.debug("ExpressDetailPage", "mKey= " + key + ", mEnterFrom= " + enterFrom + ", mNotifyCode= " + notifyCode);

            // A notification tap, seen as a key together with enter_from 'nt', reports both the
            // query and the notification's disappearance.
            if (key != null && "nt".equals(enterFrom)) {
                ExpressReport.reportQueryNotification(notifyCode);
                ExpressReport.reportNotificationDisappear(notifyCode, ResourceUtils.getString(R.string.notranslate_click_nt_disappear));
            }

            // Bound users report the card page with the card count; unbound users report the guide
            // page with an empty info string.
            if (ExpressController.getInstance().hasBindPhone()) {
                ExpressReport.reportSourceClick("tofu/exp", "exp", ResourceUtils.getString(R.string.notranslate_express), enterFrom, buildSecondPageVisitInfo());
            } else {
                ExpressReport.reportSourceClick("empty/empty", "exp_gd", ResourceUtils.getString(R.string.notranslate_express), enterFrom, "");
            }
        } catch (Exception exception) {
            LogUtils.error("ExpressDetailPage", "exception = " + exception.getMessage());
        }
    }

    public final String buildSecondPageVisitInfo() {
        LogUtils.debug("ExpressDetailPage", "buildSecondPageVisitInfo");
        // Example: three cards in ExpressCardData give 'exp_num=3'.
        int count = ExpressCardData.getInstance().getCardList().size();
        return "exp_num=" + count;
    }

    private void collectVisibleCards() {
        // Skipped when the adapter has no items, so an empty list adds nothing.
        if (layoutManager != null && secDetailAdapter != null && secDetailAdapter.getItemCount() != 0) {
            // The adjusted first and last visible positions bound the range copied from the
            // adapter.
            int firstVisible = layoutManager.getAdjustedFirstVisiblePosition();
            int lastVisible = layoutManager.getAdjustedLastVisiblePosition();
            expressCards.addAll(secDetailAdapter.getCardsInRange(firstVisible, lastVisible));
        } else {
            LogUtils.debug("ExpressDetailPage", "mLayoutManager or mAdapter or mAdapter.getItemCount() is null");
        }
    }

    public final void scrollToCard() {
        LogUtils.info("ExpressDetailPage", "scrollToCard: key= " + key);
        // A null key means no notification target; -1 from findCardPosition means no card matches,
        // and nothing scrolls.
        if (key != null) {
            int position = secDetailAdapter.findCardPosition(key);
            LogUtils.info("ExpressDetailPage", "scroll to position: " + position);
            if (position != -1) {
                secDetailAdapter.scrollToCard(position);
                // An offset of 0 puts the matched card at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Builds an adapter on first use if initView has not set one.
     */
    public final ExpressSecDetailAdapter getOrCreateAdapter() {
        if (secDetailAdapter == null) {
            secDetailAdapter = new ExpressSecDetailAdapter(this, recyclerView);
        }
        return secDetailAdapter;
    }

    public final void initBlankListener() {
        LogUtils.debug("ExpressDetailPage", "handleListenerEvent");
        // A tap on empty list space drops the highlight and the notification key, the same reset
        // onPause does.
        recyclerView.setBlankListener(new AIRecyclerView.BlankListener() {
            @Override
            public void onBlankClick() {
                LogUtils.debug("ExpressDetailPage", "onBlankClick");
                secDetailAdapter.setHighlightPosition(-1);
                key = "";
                getIntent().putExtra("ai_notification_key", "");
            }
        });
    }

    public final void initNoBindView(int[] items) {
        // The open id decides the prompt text: empty means the user must authorize, otherwise the
        // account name is shown with the privacy line.
        String name = AccountManager2.getInstance().queryOpenId(context, true);
        TextView textView = findViewById(R.id.tv_empty);
        TextView guideText = findViewById(R.id.tv_guide_au);
        TextView textSecond = findViewById(R.id.text_second);
        TextView textThird = findViewById(R.id.text_third);
        DensityUtils2.limitFontSize(context, textView);
        DensityUtils2.limitFontSize(context, guideText);
        DensityUtils2.limitFontSize(context, textSecond);
        DensityUtils2.limitFontSize(context, textThird);
        textView.setTypeface(TypefaceUtils.getSystemTypeface(70));
        guideText.setTypeface(TypefaceUtils.getSystemTypeface(60));
        guideIconView = findViewById(R.id.iv_guide);
        NightModeSettings.setNightMode(guideIconView, 0);
        if (NightModeSettings.isNightModeUsed(context)) {
            textView.setTextColor(context.getColor(R.color.white));
            guideText.setTextColor(context.getColor(R.color.white));
            textSecond.setTextColor(context.getColor(R.color.color_A6FFFFFF));
            textThird.setTextColor(context.getColor(R.color.color_A6FFFFFF));
            guideText.setBackground(context.getDrawable(R.drawable.button_auth_bg));
        }
        // Example: an empty id shows the plain auth text, hides the third line and labels the
        // button go_to_auth; a non-empty id is formatted into the account line, and the linked
        // privacy text is added.
        if (TextUtils.isEmpty(name)) {
            textSecond.setText(context.getString(R.string.express_auth));
            textThird.setVisibility(View.GONE);
            guideText.setText(context.getString(R.string.go_to_auth));
        } else {
            textSecond.setText(context.getString(R.string.express_correlation_account, name));
            textThird.setVisibility(View.VISIBLE);
            setPrivacyText(textThird);
            guideText.setText(context.getString(R.string.auto_auth));
        }

        noBindCardView = findViewById(R.id.express_no_bind_view);
        // getSystemFilletLevel picks the corner radius from the array built in initView.
        noBindCardView.setShadowRound(items[ThemeIconUtils.getSystemFilletLevel()]);
        noBindCardView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onViewClick(View view) {
                LogUtils.debug("ExpressDetailPage", "click expressAutoAuth");
                // The whole prompt card is the click target for starting authorization.
                ExpressAuth.getInstance().startAuth(2);
            }
        });
    }

    public final void initTitleView() {
        LogUtils.debug("ExpressDetailPage", "initSearchView");
        searchListView = findViewById(R.id.search_list_view);
        searchListView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        searchListView.setDivider(null);
        searchListView.setDividerHeight(0);
        searchView = findViewById(R.id.express_search_view);
        searchView.setSearchResultBackground(new ColorDrawable(context.getColor(R.color.preference_card_background_rom15_0)));
        searchView.setSearchHint(context.getResources().getString(R.string.express_bbksearch_tooltip_text));
        searchView.setSearchEnabled(true);

        // searchEdit can be null, so the editor setup below is guarded.
        imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        searchEdit = searchView.getSearchEdit();
        titleDivider.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        //设置状态栏颜色
        setStatusBarColor(R.color.preference_card_background_rom15_0);
        toolbar.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
        searchView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));

        if (searchEdit != null) {
            // Input is limited to ASCII letters and digits; spaces and symbols cannot be typed.
            searchEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Search, send and IME_NULL, which a hardware Enter key produces, all submit.
                    // A blank or all-space entry returns false so the event is not consumed;
                    // otherwise the number is queried, reported, added to history and jumpToH5 is
                    // set.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
                        String number = searchEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(number)) {
                            return false;
                        }
                        ExpressUtils.queryExpressOnKuaidi(number, context);
                        ExpressReport.reportClickEvent("tofu/exp", "exp",
                                ResourceUtils.getString(R.string.notranslate_express),
                                ResourceUtils.getString(R.string.notranslate_query_express_edittext), "", "");
                        jumpToH5 = true;
                        SearchRecordManager.instance.addSearchRecord(number);
                        return true;
                    }
                    // Any other editor action clears the flag and leaves the event unhandled.
                    jumpToH5 = false;
                    return false;
                }
            });
        }

        // The history list is handed to the search view as its result list.
        searchView.setSearchList(searchRecordListView);

        searchView.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("ExpressDetailPage", "searchview onclick");
                // Opened from select, the button closes the page; otherwise it hides history and
                // calls onDataChange(1), where a count of 1 hides the empty-search view and, for a
                // bound phone, sets the list's visibility from which search views are still shown.
                if (isEnterFromSelect()) {
                    searchEdit.setFocusable(false);
                    ExpressActivity.this.finish();
                } else {
                    cancelAnimation = true;
                    searchRecordListView.setVisibility(View.GONE);
                    onDataChange(1);
                    Window w = getWindow();
                    if (w != null) {
                        View v2 = w.getDecorView();
                        v2.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
                        w.setNavigationBarColor(context.getColor(R.color.preference_card_background_rom15_0));
                    }
                }
            }
        });

        searchView.setSearchListener(new ISearchView.SearchListener() {
            @Override
            public void onSwitchStart(boolean bt) {
                LogUtils.debug("ExpressDetailPage", "searchview onSwitchStart mIsCancalAnimation = " + cancelAnimation + " b = " + bt);
                // false means the bar is switching back to the card view, true means into search
                // mode.
                if (!bt) {
                    showExpressView();
                } else {
                    showSearchView();
                }
            }

            @Override
            public void onSwitchEnd(boolean bt) {
                LogUtils.debug("ExpressDetailPage", "searchview onSwitchEnd  b = " + bt);
                // After the switch the blank view is hidden only if there are cards and
                // SwitchConfig is on.
                if (getOrCreateAdapter().hasCards() && SwitchConfig.enabled) {
                    noDataView.setVisibility(View.GONE);
                    LogUtils.debug("ExpressDetailPage", "noExpressDataGone onAnimationEnd isHaveShowData = true");
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    LogUtils.debug("ExpressDetailPage", "noExpressDataVisible onAnimationEnd isHaveShowData = false");
                }
            }

            @Override
            public boolean processSearchClick() {
                LogUtils.debug("ExpressDetailPage", "searchview processSearchClick");
                // Marks search as opened so onBackPressed first leaves search mode instead of
                // closing the page.
                isSearchClick = true;
                Window w = getWindow();
                if (w != null) {
                    View v2 = w.getDecorView();
                    v2.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
                    w.setNavigationBarColor(context.getColor(R.color.preference_card_background_rom15_0));
                }
                searchListView.setVisibility(View.VISIBLE);
                ((Activity) context).overridePendingTransition(0, 0);
                searchView.switchToSearchMode();
                return true;
            }

            @Override
            public void onSearchTextChanged(String text) {
                LogUtils.debug("ExpressDetailPage", "searchview onSearchTextChanged");
                searchListView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
                // Clearing the text brings back the LRU history.
                if (TextUtils.isEmpty(text)) {
                    LogUtils.debug("ExpressDetailPage", "refresh history  search data");
                    searchRecordAdapter.updateSearchRecordData(SearchRecordManager.instance.getLruSearchRecords());
                }
                searchListView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
            }
        });

        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch down the keyboard is hidden; returning true consumes every touch that
                // reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
                return true;
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public void initToolbar() {
        LogUtils.debug("ExpressDetailPage", "initTitleView");
        toolbar = findViewById(R.id.vtoolbar);
        toolbar.setTitle(getApplicationContext().getText(R.string.express));
        toolbar.showInCenter(false);
        toolbar.setNavigationIcon(3859);
        toolbar.setLeftButtonEnable(true);
        View s = toolbar.getNavButtonView();
        // Fails fast if the toolbar has no navigation button, before its accessibility label is
        // set.
        Objects.requireNonNull(s);
        s.setContentDescription(getApplicationContext().getString(R.string.web_ssl_error_exit));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressActivity.this.finish();
            }
        });
        toolbar.setTitleDividerVisibility(false);
        setRightIconsNightMode();
        // Each addMenuItem returns the id that the click listener below compares against; the
        // first item opens the send page and the second goes to the main page.
        int menuItemId0 = toolbar.addMenuItem(3886);
        int menuItemId1 = toolbar.addMenuItem(3894);
        toolbar.setMenuItemContentDescription(menuItemId0, getApplicationContext().getString(R.string.express_send));
        toolbar.setMenuItemContentDescription(menuItemId1, getApplicationContext().getString(R.string.talkback_back_to_main_activity));
        toolbar.setMenuItemClickListener(new VToolbarInternal.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == menuItemId0) {
                    // The send page opens in a new task with enter_from 'exp_search', followed by
                    // the open animation and a click report.
                    Intent intent1 = new Intent(context, ExpressSendActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.putExtra("enter_from", "exp_search");
                    context.startActivity(intent1);
                    ActivityTransitions.overrideOpenAnimation(context);
                    ExpressReport.reportClickEvent("tofu/exp", "exp",
                            ResourceUtils.getString(R.string.notranslate_express),
                            ResourceUtils.getString(R.string.notranslate_send_express),
                            "4#" + ResourceUtils.getString(R.string.notranslate_express_send_pkg), "");
                } else {
                    // With no context interface nothing happens and nothing is reported; entered
                    // from 'mp' the page just finishes, otherwise the main activity is started.
                    if (contextInterface != null) {
                        if (TextUtils.equals(enterFrom, "mp")) {
                            finish();
                        } else {
                            contextInterface.startMainActivity(ExpressActivity.this);
                        }
                        ExpressReport.reportClickEvent("tofu/exp", "exp",
                                ResourceUtils.getString(R.string.notranslate_express),
                                ResourceUtils.getString(R.string.notranslate_main_page2),
                                ResourceUtils.getString(R.string.notranslate_jovi_main_page4), "");
                    }
                }
                return false;
            }
        });
        // The reflective text-size change runs after the menu items have been added.
        setRightIconsTextSize();
    }

    // The title view's right icons are private, so they are reached by reflection.
    public final void setRightIconsTextSize() {
        try {
            // Both icons get 15 dp text. If the class or fields are absent, or the toolbar is not
            // that class, the exception is logged and the icons keep their size.
            Class<?> c = Class.forName("com.vivo.common.BbkTitleView");
            Field field1 = c.getDeclaredField("mRightIconFirst");
            Field field2 = c.getDeclaredField("mRightIconSec");
            field1.setAccessible(true);
            field2.setAccessible(true);
            TextView rightIcon1 = (TextView) field1.get(toolbar);
            TextView rightIcon2 = (TextView) field2.get(toolbar);
            rightIcon1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            rightIcon2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } catch (Exception e) {
            LogUtils.debug("ExpressDetailPage", e.getMessage());
        }
    }

    private void setRightIconsNightMode() {
        try {
            // Same lookup as setRightIconsTextSize; it runs before the menu items are added, and
            // any failure is only logged.
            Class<?> c = Class.forName("com.vivo.common.BbkTitleView");
            Field field1 = c.getDeclaredField("mRightIconFirst");
            Field field2 = c.getDeclaredField("mRightIconSec");
            field1.setAccessible(true);
            field2.setAccessible(true);
            TextView rightIcon1 = (TextView) field1.get(toolbar);
            TextView rightIcon2 = (TextView) field2.get(toolbar);
            NightModeSettings.setNightMode(rightIcon1, 0);
            NightModeSettings.setNightMode(rightIcon2, 0);
        } catch (Exception e) {
            LogUtils.debug("ExpressDetailPage", "ICON_TEST" + e);
        }
    }

    public final void loadSearchHistory() {
        SearchRecordManager manager = SearchRecordManager.instance;
        // The in-memory LRU list wins when it is non-empty. Otherwise the persistent list is shown
        // and each entry is added back to the manager, so the next call finds the LRU list filled.
        // Example: with no LRU records and two saved ones, both are shown and two addSearchRecord
        // calls follow.
        List<ExpressSearchRecordInfo> lruList = manager.getLruSearchRecords();
        LogUtils.debug("ExpressDetailPage", "lru allSearchValues:" + lruList.size());
        if (lruList.size() > 0) {
            searchRecordAdapter.updateSearchRecordData(lruList);
            return;
        }
        List<ExpressSearchRecordInfo> persistentList = manager.getPersistentSearchRecords();
        LogUtils.debug("ExpressDetailPage", "persist allSearchValues:" + persistentList.size());
        searchRecordAdapter.updateSearchRecordData(persistentList);
        for (ExpressSearchRecordInfo info : persistentList) {
            manager.addSearchRecord(info.getSearchData());
        }
    }

    public final void setStatusBarColor(int colorId) {
        Window w = getWindow();
        // The status bar color takes effect only when the window draws system bar backgrounds and
        // translucent status is off, hence the two flag changes first.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(ExpressActivity.this, colorId));
    }

    @Override
    public void onBackPressed() {
        LogUtils.debug("ExpressDetailPage", "onBackPressed isSwitchToNormal = " + isSwitchToNormal + " mIsSearchClick = " + isSearchClick);
        // Three cases: with no search click the default back runs; the first back after a search
        // click sets isSwitchToNormal, recomputes the empty view from the record count and hides
        // history unless the search list is shown; the next back runs the default handler.
        if (!isSearchClick) {
            super.onBackPressed();
        } else if (!isSwitchToNormal) {
            isSwitchToNormal = true;
            int size = SearchRecordManager.instance.getSearchRecordCount();
            onDataChange(size);
            if (!searchListView.isShown()) {
                searchRecordListView.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDataChange(int itemCount) {
        LogUtils.debug("ExpressDetailPage", "onDataChange'size:" + itemCount);
        // The empty-search view shows only for a count of 0 while the search list is on screen;
        // onDataChange(0) with that list hidden still hides it.
        if (itemCount == 0 && searchListView.isShown()) {
            emptySearchBlankView.showBlankView();
        } else {
            emptySearchBlankView.hideBlankView();
        }
        // Unbound users keep the no-bind prompt, so the list visibility below is left alone.
        if (!ExpressController.getInstance().hasBindPhone()) {
            return;
        }
        boolean isSearchViewShow = false;
        // While either search view is on screen the card list is hidden; otherwise it comes back
        // only if SwitchConfig is on.
        isSearchViewShow = emptySearchBlankView.isShown() || searchListView.isShown();
        LogUtils.debug("ExpressDetailPage", "onDataChange'isSearchViewShow:" + isSearchViewShow);
        if (isSearchViewShow) {
            searchView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
            recyclerView.setVisibility(View.GONE);
        } else {
            searchView.setBackgroundColor(context.getColor(R.color.preference_card_background_rom15_0));
            if (SwitchConfig.enabled)
                recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("ExpressDetailPage", "===onDestroy===");
        // Undoes the custom transition setting made in onCreate.
        ActivityTransitions.setCustomTransitions(false);
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog = null;
        }
        // Resets the static select flag so a later instance does not open in search mode.
        setEnterFromSelect(false);
        jumpToH5 = false;
        secDetailAdapter.reset();
        unregisterHomeReceiver();
        SearchRecordManager searchRecordManager = SearchRecordManager.instance;
        // All records are joined with '|' into one string and saved through the same manager.
        String allSearchRecords = searchRecordManager.joinSearchRecords("|");
        searchRecordManager.saveSearchRecords(allSearchRecords);
        // The listener is cleared so the adapter no longer calls onDataChange on this destroyed
        // activity.
        searchRecordAdapter.clearDataChangeListener();
        LogUtils.debug("ExpressDetailPage", "onDestroy allSearchRecords:" + allSearchRecords);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent event) {
        // Only event code 1 triggers a refresh; the subscribe mode delivers it on the main thread.
        if (event.getCode() == 1) {
            LogUtils.debug("ExpressDetailPage", "refreshData");
            refreshPage();
        }
    }

    @Override
    public void onRefreshCompleted() {
        LogUtils.debug("ExpressDetailPage", "onRefreshCompleted");
        // Once the adapter has refreshed, card positions exist, so the scroll to the notification
        // card is tried again.
        scrollToCard();
    }
}
