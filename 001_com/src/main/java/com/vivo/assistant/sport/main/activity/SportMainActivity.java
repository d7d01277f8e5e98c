/*
 * Runs the sport home screen: a title bar or collapsing toolbar, cards for walk, run, cycle and
 * fast records, and a distance and calorie summary. On resume it asks SportDataManager to refresh,
 * then posts refreshData to the main-thread handler. When no data is available yet, refreshData
 * registers a listener whose callbacks post refreshData again; once data is present the listener
 * is unregistered. isTop records whether the scroll view is at its top, hides the background image
 * while scrolled, and survives recreation through the saved state. The launching intent's extras
 * decide which source is reported and whether pressing back also opens the main activity.
 */
package com.vivo.assistant.sport.main.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.VCollapsingToolbarLayout;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.listener.SportDataListener;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.main.view.SportCycleRecordView;
import com.vivo.assistant.sport.main.view.SportFastRecordView;
import com.vivo.assistant.sport.main.view.SportRunRecordView;
import com.vivo.assistant.sport.main.view.SportWalkRecordView;
import com.vivo.assistant.sport.main.view.SportWalkScaleView;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.model.RunLevelInfo;
import com.vivo.assistant.sport.run.ui.RunHomeActivity;
import com.vivo.assistant.sport.run.ui.RunWeeklyActivity;
import com.vivo.assistant.sport.setting.SportActivity;
import com.vivo.assistant.sport.view.GraphicalSummaryView;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.ShareUtils;
import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.widget.CustomScrollView;
import com.vivo.os.util.BBkTitleHelper;
import com.vivo.os.ui.BaseImmersiveActivity;
import com.vivo.os.widget.InterceptHoldingLayout;
import com.galsanex.widget.VToolBar;

/**
 * 运动主界面
 */

public class SportMainActivity extends BaseImmersiveActivity implements View.OnClickListener {
    private static final String TAG = "SportMainActivity";
    /**
     * Set to this activity in onCreate and passed to the share helpers and the run distance
     * lookup.
     */
    private Context context;

    private InterceptHoldingLayout holdingLayout;
    private VToolBar toolbar;
    private VCollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private CustomScrollView scrollView;
    private ImageView backgroundImage;

    private SportWalkRecordView walkRecordView;
    private SportRunRecordView runRecordView;
    private SportCycleRecordView cycleRecordView;
    private SportFastRecordView fastRecordView;
    private GraphicalSummaryView summaryView;
    private SportWalkScaleView walkScaleView;

    private TextView startRunButton;

    private SportDataInfo sportDataInfo;

    /**
     * True while the scroll view is at or above zero scroll. It is restored from the "mIsTop" key
     * when the activity is recreated.
     */
    private boolean isTop = true;

    private String src;
    /**
     * Always empty when onCreate runs, because it is not saved, so it and value are taken from the
     * launching intent. onNewIntent does not change them.
     */
    private String entrySrc;
    private String value;
    private long lastResumeTime;
    private int type = 0;

    /**
     * Main-looper handler for all posted refreshes; its queue is cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_main);
        if (savedInstanceState != null) {
            // Restored before the views are set up, so the check at the end of onCreate can hide
            // the background to match.
            isTop = savedInstanceState.getBoolean("mIsTop");
        }
        context = this;
        initTitleBar();
        initToolbar();
        // initToolbar must run before this line and before initListeners, because it looks up
        // backgroundImage, scrollView and startRunButton, which both of them dereference.
        adjustBackgroundMargin();
        initListeners();
        src = getIntent().getStringExtra("src");
        if (TextUtils.isEmpty(entrySrc)) {
            entrySrc = src;
            value = getIntent().getStringExtra("value");
        }

        // Only these four sources are reported. The two walk-goal sources also send a local
        // broadcast, which reaches receivers inside this process only.
        if (TextUtils.equals(src, "sp_warn_wth") || TextUtils.equals(src, "sp_warn_run")) {
            SportFormatter.reportSource(src, "运动主页");
        } else if (TextUtils.equals(src, "walk_fin_set") || TextUtils.equals(src, "walk_fin_set_noget")) {
            SportFormatter.reportSource(src, "运动主页");
            Intent intent = new Intent("com.vivo.asssitant.action.notify.walkgoal.completion.click");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }

        ViewUtils.applyTheme(backgroundImage);
        ViewUtils.applyTheme(summaryView);
        ViewUtils.applyTheme(startRunButton);
        ViewUtils.applyTheme(walkScaleView);
        if (!isTop) {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putBoolean("mIsTop", isTop);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh request comes first. refreshData is posted instead of called directly, so it
        // runs after onResume returns and reads whatever data the manager holds at that moment.
        SportDataManager.getInstance().refresh();
        lastResumeTime = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }


    private void initTitleBar() {
        holdingLayout = (InterceptHoldingLayout) findViewById(R.id.holding);
        // The custom title is used only when the collapsing style is off, the BBk style is on and
        // the helper is supported. Its click index 2 opens the weekly report, 3 shares the page,
        // and any other index opens settings. Otherwise the holding layout is hidden and its
        // interception is turned off.
        if (!ViewUtils.isCollapsingStyle() && ViewUtils.isBBkStyle() && BBkTitleHelper.isSupported()) {
            BBkTitleHelper.BBkTitleBuilder build = new BBkTitleHelper.BBkTitleBuilder();
            build.setTitle(getString(R.string.sport_sport));
            build.setFirstIcon(R.drawable.sport_head_contact_bbktitle);
            build.setSecondIcon(R.drawable.sport_head_weekly_bbktitle);
            build.setThirdIcon(R.drawable.selector_data_share);
            showBBkTitle(holdingLayout, build, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemId = getClickItem(v);
                    if (itemId == 2) {
                        SportFormatter.reportClick("周报");
                        startActivity(new Intent(SportMainActivity.this, RunWeeklyActivity.class));
                    } else if (itemId == 3) {
                        LinearLayout home = (LinearLayout) findViewById(R.id.sport_main_home_linear);
                        // Builds a title strip from the current activity title and shares it
                        // together with the home content layout.
                        LinearLayout sportSharePicLayout = ShareUtils.createTitleLayout(SportMainActivity.this, R.drawable.sport_title_bg, getTitle().toString());
                        ShareUtils.shareViews(context, "SPORT", sportSharePicLayout, home);
                        SportFormatter.reportClick("分享");
                    } else {
                        SportFormatter.reportClick("我的");
                        openSportSettings();
                    }
                }
            });
        } else {
            LogUtils.debug(TAG, "initTitle Normal TitleView");
            try {
                if (holdingLayout != null) {
                    holdingLayout.setVisibility(View.GONE);
                    holdingLayout.setInterceptEnabled(false);
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "mHoldingLayout error e : " + e.getMessage());
            }
            hideBackTitle();
        }
    }

    private void initToolbar() {

        toolbar = (VToolBar) findViewById(R.id.translate_toolbar);
        // Clearing first keeps the menu from holding duplicate items if it was already populated.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.sport_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_contact) {
                    SportFormatter.reportClick("我的");
                    openSportSettings();
                    return true;
                } else if (item.getItemId() == R.id.action_week) {
                    SportFormatter.reportClick("周报");
                    Intent intent = new Intent(SportMainActivity.this, RunWeeklyActivity.class);
                    startActivity(intent);
                    return true;
                } else if (item.getItemId() == R.id.action_share) {
                    LinearLayout home = (LinearLayout) findViewById(R.id.sport_main_home_linear);
                    LinearLayout sportSharePicLayout = ShareUtils.createTitleLayout(SportMainActivity.this, R.drawable.sport_title_bg, getTitle().toString());
                    ShareUtils.shareViewsWithBackground(context, "SPORT", sportSharePicLayout, home, R.drawable.sport_main_bg);
                    SportFormatter.reportClick("分享");
                }
                return true;
            }
        });
        collapsingToolbar = (VCollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // Top padding equal to the status bar height places the app bar content below the status
        // bar.
        appBarLayout.setPadding(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        collapsingToolbar.setTranslationToolbar(toolbar, R.menu.sport_main);
        collapsingToolbar.setMaxLines(2);
        collapsingToolbar.setSubtitleTextSize(36);
        collapsingToolbar.setExpandedTitleMarginTop(60);
        collapsingToolbar.setSubtitleTextAlpha(255);
        // Without the collapsing style, a scroll flag of 0 keeps the app bar from collapsing, and
        // its first child gets a fixed 90dp height.
        if (!ViewUtils.isCollapsingStyle()) {
            View child = appBarLayout.getChildAt(0);
            AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) child.getLayoutParams();
            p.setScrollFlags(0);
            p.height = DensityUtils.dp2px(90);
            child.setLayoutParams(p);

            collapsingToolbar.setExpandedTitleMarginEnd(380);
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.Text);
        }
        scrollView = (CustomScrollView) findViewById(R.id.sport_main_home);
        backgroundImage = (ImageView) findViewById(R.id.sport_jovi_bg);
        walkRecordView = (SportWalkRecordView) findViewById(R.id.sport_walk);
        runRecordView = (SportRunRecordView) findViewById(R.id.sport_run);
        cycleRecordView = (SportCycleRecordView) findViewById(R.id.sport_cycle);
        fastRecordView = (SportFastRecordView) findViewById(R.id.sport_fast);
        summaryView = (GraphicalSummaryView) findViewById(R.id.graphic_summary);
        // Looked up inside walkRecordView, not from the activity root.
        walkScaleView = walkRecordView.findViewById(R.id.sport_walk_scale);

        startRunButton = (TextView) findViewById(R.id.start_run);

        // Each card reports its own click label, then opens the detail screen with source "sp_mp"
        // and a sport number: walk 2, run 1, cycle 4.
        walkRecordView.setOnWalkClickListener(new SportWalkRecordView.WalkClickListener() {
            @Override
            public void onWalkClicked() {
                SportFormatter.reportClick("步行卡片区域");
                SportFormatter.openSportDetail(SportMainActivity.this, "sp_mp", 2);
            }
        });
        runRecordView.setOnRunClickListener(new SportRunRecordView.OnRunClickListener() {
            @Override
            public void onRunClick() {
                SportFormatter.reportClick("跑步卡片区域");
                SportFormatter.openSportDetail(SportMainActivity.this, "sp_mp", 1);
            }
        });
        cycleRecordView.setOnCycleClickListener(new SportCycleRecordView.OnCycleClickListener() {
            @Override
            public void onCycleClick() {
                SportFormatter.reportClick("骑行卡片区域");
                SportFormatter.openSportDetail(SportMainActivity.this, "sp_mp", 4);
            }
        });
        if (ViewUtils.isMonsterUi()) {
            startRunButton.setBackgroundResource(R.drawable.sport_guide_btn_monsterui);
        }
        ViewUtils.applyTheme(startRunButton);
        // On API 31 and above with a resolvable system accent, this replaces the themed button
        // color with the accent and sets the text to white.
        if (Build.VERSION.SDK_INT >= 31 && ViewUtils.isSystemColorSupported() && ViewUtils.getSystemColorId("system_accent1_600") != 0) {
            ViewUtils.applyButtonColor(startRunButton, true, ViewUtils.getSystemColorId("system_accent1_600"));
            startRunButton.setTextColor(ResourceUtils.getColor(R.color.white));
        }
    }

    public void adjustBackgroundMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Sets the background image's top margin to the status bar height, so the image starts
            // below the status bar.
            RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
            backParams.setMargins(0, ResourceUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    private void initListeners() {
        startRunButton.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling to y=120 flips isTop to false and hides the image once. Later positive
                // events skip the inner block, so GONE is not set again. Returning to y=0 sets
                // isTop true and shows the image again on every such event.
                if (scrollY > 0) {
                    if (isTop) {
                        isTop = false;
                        backgroundImage.setVisibility(View.GONE);
                    }
                } else {
                    isTop = true;
                    backgroundImage.setVisibility(View.VISIBLE);
                }
                if (ViewUtils.isBBkStyle() && BBkTitleHelper.isSupported()) {
                    // Passes the current scroll position, the top state and a resolved color to
                    // the BBk title handling.
                    onBBkScrollChange(scrollView, scrollY, isTop, ContextCompat.getColor(SportMainActivity.this, R.color.color_D9DAE4));
                } else {
                    boolean displayTitle = isTop;
                }
            }
        });
    }

    private void refreshData() {
        sportDataInfo = SportDataManager.getInstance().getSportDataInfo();
        // A null result means data is not ready. The listener brings the next change back here;
        // once data is present it is unregistered.
        if (sportDataInfo == null) {
            LogUtils.debug(TAG, "initData sportdatainfo is null");
            SportDataManager.getInstance().registerListener(dataListener);
        } else {
            SportDataManager.getInstance().unregisterListener(dataListener);

            // The run card is hidden only when today's run distance and the distance from
            // getRunDistance are both zero. If only today's value is zero, the card stays, hides
            // its data and shows the general run title. Otherwise it shows today's run title.
            if (sportDataInfo.mRunDistances == 0 && SportFormatter.getRunDistance(context) == 0) {
                runRecordView.setVisibility(View.GONE);
            } else {
                runRecordView.setVisibility(View.VISIBLE);
                if (sportDataInfo.mRunDistances == 0) {
                    runRecordView.setRunDataVisibility(View.GONE);
                    runRecordView.setViewTitle(getString(R.string.sport_run_record));
                } else {
                    runRecordView.setRunDataVisibility(View.VISIBLE);
                    runRecordView.setViewTitle(getString(R.string.sport_today_run_record));
                }
            }

            // The cycle card is shown only when today's cycle distance is nonzero.
            if (sportDataInfo.mCycleDistances == 0) {
                cycleRecordView.setVisibility(View.GONE);
            } else {
                cycleRecordView.setVisibility(View.VISIBLE);
            }

            walkRecordView.setSportDataInfo(sportDataInfo);
            runRecordView.setSportDataInfo(sportDataInfo);
            fastRecordView.setSportDataInfo(sportDataInfo);
            cycleRecordView.setSportDataInfo(sportDataInfo);


            // Cycling is left out of the total. For example, walk 3000 and run 2000 give 5000,
            // which is formatted and matched to a level. A null level hides the distance block.
            float distance = sportDataInfo.mWalkDistances + sportDataInfo.mRunDistances;
            RunLevelInfo disInfo = SportFormatter.getDistanceLevel(this, distance, 1);
            LogUtils.debug(TAG, "initData " + (disInfo == null));
            if (disInfo != null) {
                summaryView.setDistanceTotalDis(SportFormatter.formatDistance(this, distance, true));
                summaryView.setDistanceHint("≈" + disInfo.desc);
                summaryView.setDistanceImg(disInfo.image);
                summaryView.setDistanceVisible(View.VISIBLE);
            } else {
                summaryView.setDistanceVisible(View.GONE);
            }
            // Zero counts as valid input and still goes through the level lookup; only negative
            // values hide the calorie block. If a NumberFormatException is caught, the block keeps
            // its previous visibility.
            if (sportDataInfo.mAllCalories >= 0) {
                try {
                    int kcals = sportDataInfo.mAllCalories;
                    RunLevelInfo kcalsInfo = SportFormatter.getCalorieLevel(this, kcals);
                    if (kcalsInfo != null) {
                        summaryView.setKcalTotalKcal(SportFormatter.formatCalories(sportDataInfo.mAllCalories));
                        summaryView.setKcalHint("≈" + kcalsInfo.desc);
                        summaryView.setKcalImg(kcalsInfo.image);
                        summaryView.setKcalVisible(View.VISIBLE);
                    } else {
                        summaryView.setKcalVisible(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    LogUtils.debug(TAG, "NumberFormatException " + e.getMessage());
                }
            } else {
                summaryView.setKcalVisible(View.GONE);
            }
            // Read from the current intent on each refresh. Because onNewIntent replaces the
            // intent, later refreshes see the newest extras.
            type = getIntent().getIntExtra("type", 0);
        }
    }

    private SportDataListener dataListener = new SportDataListener() {
        @Override
        public void onSportDataChange(final SportDataInfo status) {
            // The status argument is not used; the posted task reloads from the manager through
            // refreshData. The posted task does nothing once the activity is finishing or
            // destroyed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed() || isFinishing()) {
                        LogUtils.debug(TAG, "onSportDataChange page is finish or destroyed");
                        return;
                    }
                    refreshData();
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        // Only the start button is handled; it opens the run home screen with source "sp_mp".
        if (v.getId() == R.id.start_run) {
            Intent intent = new Intent(this, RunHomeActivity.class);
            intent.putExtra("src", "sp_mp");
            startActivity(intent);
            SportFormatter.reportClick("开始运动");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent first makes getIntent in refreshData and onBackPressed return the
        // new one.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // After the default back handling, the main activity is opened by class name only for
            // an entry of "run" with value "sg" whose current intent source is "se". Any exception
            // from this launch is logged instead of propagated.
            if (TextUtils.equals(entrySrc, "run") && TextUtils.equals(value, "sg")) {
                String mSrc = getIntent().getStringExtra("src");
                if (TextUtils.equals(mSrc, "se")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(this, "com.vivo.assistant.ui.MainActivity"));
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            LogUtils.warn(TAG, "goToMainActivity error " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything here; the menu items come from the toolbar's own
        // menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(src)) {

        }
    }

    /**
     * Opens the settings screen with source "src_sport_main"; both the title bar and the toolbar
     * menu call it.
     */
    public void openSportSettings() {
        Intent intent = new Intent(this, SportActivity.class);
        intent.putExtra("src", "src_sport_main");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping all queued posts first keeps refreshData from running after destroy. After
        // that, the listener is unregistered and each card's task or state is cleared.
        handler.removeCallbacksAndMessages(null);
        SportDataManager.getInstance().unregisterListener(dataListener);
        runRecordView.cancelTask();
        walkRecordView.reset();
        cycleRecordView.cancelTask();
        fastRecordView.reset();
    }
}
