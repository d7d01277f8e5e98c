/*
 * Shows the running weekly report as a three-page pager: loading placeholders sit either side of a
 * central RunWeeklyContainer, and a swipe that settles on an edge page snaps back to the middle
 * and asks the container for the previous or next period. The container reports back through
 * WeeklyPageCallback, which sets the header date text and enables or dims the arrow buttons. The
 * arrow state then limits the allowed swipe directions and refreshes the share icon. initView
 * looks up the header views before initViews builds the container, because the callbacks write to
 * those views.
 */
package com.vivo.assistant.sport.run.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.run.presenter.RunWeeklyPresenter;
import com.vivo.assistant.sport.view.runweekly.RunWeeklyContainer;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.ui.WeeklyPageCallback;
import com.vivo.analytics.util.LogUtil;
import com.vivo.assistant.widget.CustomViewPager;
import com.vivo.assistant.widget.PageAdapter;
import com.vivo.os.mvp.BaseMvpNoTitleActivity;
import com.vivo.os.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RunWeeklyActivity extends BaseMvpNoTitleActivity implements View.OnClickListener {
    private CustomViewPager viewPager;
    private RunWeeklyContainer container;
    private PageAdapter pagerAdapter;
    private TextView dateScopeText;
    private ImageView preDateButton;
    private ImageView nextDateButton;
    /**
     * Holds exactly three pages once initViews runs: index 0 and 2 are loading views, index 1 is
     * the container, and the paging logic relies on index 1 being the real content.
     */
    private List<View> pageViews = new ArrayList(3);

    protected RunWeeklyPresenter newPresenter() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_weekly;
    }

    @Override
    protected void initView() {
        preDateButton = (ImageView) findViewById(R.id.iv_pre_date);
        nextDateButton = (ImageView) findViewById(R.id.iv_next_date);
        dateScopeText = (TextView) findViewById(R.id.tv_date_scope);
        setupHeader();
        initViews();
    }

    private void setupHeader() {
        showBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        showRightBtn(ViewUtils.useWhiteIcons() ? R.drawable.sport_share_white : R.drawable.selector_data_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.shareReport();
            }
        });
        showTitleDivider();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sport_week, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu from updateSwipeDirection, so the share icon
        // tracks whether the container currently shows its empty layout.
        if (!container.isEmptyLayoutShown()) {
            menu.findItem(R.id.action_share).setIcon(R.drawable.selector_data_share);
        } else {
            menu.findItem(R.id.action_share).setIcon(R.drawable.share_no_data_btn);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // With the empty layout shown, the share item is not consumed and falls through to the
            // superclass.
            if (!container.isEmptyLayoutShown()) {
                container.shareReport();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        preDateButton.setOnClickListener(this);
        nextDateButton.setOnClickListener(this);
    }

    public void initViews() {
        // Analytics fire only when the "src" extra equals "nt"; TextUtils.equals returns false for
        // a missing extra, so no event is sent then.
        if (TextUtils.equals(getIntent().getStringExtra("src"), "nt")) {
            // The event name records whether a weekly target exists.
            if (SportFormatter.hasWeekTarget(getContext())) {
                SportFormatter.reportWeekEvent("sp_wk_set", "运动周报");
            } else {
                SportFormatter.reportWeekEvent("sp_wk_noset", "运动周报");
            }
        }
        container = new RunWeeklyContainer(getContext());
        container.attachActivity(this, new WeeklyPageCallback() {
            @Override
            public void onPeriodChanged(String text) {
                dateScopeText.setText(text);
            }

            @Override
            public void onPreviousPageChanged(int available) {
                // Only 0 means a previous page is available; any other value disables the button
                // and dims it to half opacity.
                if (available == 0) {
                    preDateButton.setEnabled(true);
                    preDateButton.setAlpha(1.0f);
                } else {
                    preDateButton.setEnabled(false);
                    preDateButton.setAlpha(0.5f);
                }
                // Swipe limits and the menu icon are recomputed on every change so they stay in
                // step with both buttons.
                updateSwipeDirection();
            }

            @Override
            public void onNextPageChanged(int available) {
                if (available == 0) {
                    nextDateButton.setEnabled(true);
                    nextDateButton.setAlpha(1.0f);
                } else {
                    nextDateButton.setEnabled(false);
                    nextDateButton.setAlpha(0.5f);
                }
                updateSwipeDirection();
            }
        });
        viewPager = (CustomViewPager) findViewById(R.id.run_weekly_container_layout);
        // A limit of 3 keeps all three pages attached, so the neighbours of the middle page are
        // never torn down.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setClipToPadding(false);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.debug("RunWeeklyActivity", "onPageScrolled : position:" + position + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.debug("RunWeeklyActivity", "onPageSelected : position:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int item = viewPager.getCurrentItem();
                LogUtil.debug("RunWeeklyActivity", "onPageScrollStateChanged : state:" + state + " item:" + item);
                // Acts only after the pager settles off the middle. Example: a swipe lands on item
                // 0 and goes idle, the container resets to its default layout, the pager jumps
                // back to 1 without animation, then doPreviousPage loads the earlier period into
                // it; item 2 does the same with doNextPage.
                if (item != 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                    container.showDefaultLayout();
                    viewPager.setCurrentItem(1, false);
                    if (item == 0) {
                        container.doPreviousPage();
                    } else if (item == 2) {
                        container.doNextPage();
                    }
                }
            }
        });
        // The two loading views are inflated with no parent because the adapter, not this
        // activity, attaches them to the pager.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View loadView1 = inflater.inflate(R.layout.common_loading_layout, null);
        View loadView2 = inflater.inflate(R.layout.common_loading_layout, null);
        pageViews.add(loadView1);
        pageViews.add(container);
        pageViews.add(loadView2);
        pagerAdapter = new PageAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Starting on the middle page gives the content a neighbour on each side to swipe towards.
        viewPager.setCurrentItem(1, false);
        // The container is initialised only after it has been placed in the adapter and shown as
        // the current page.
        container.initView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The arrows page the container directly, without moving the pager, so no snap-back is
        // needed.
        if (id == R.id.iv_pre_date) {
            container.doPreviousPage();
        } else if (id == R.id.iv_next_date) {
            container.doNextPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with reportExit in onDestroy: the container is told when each visible stint
        // starts.
        container.recordStartTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        container.reportExit();
    }

    /**
     * Derives the allowed swipe direction from the two arrow buttons: both enabled gives all,
     * neither gives none, only next gives right, only previous gives left. The four branches cover
     * every combination, and the options menu is then invalidated so the share icon is
     * re-evaluated.
     */
    private void updateSwipeDirection() {
        boolean preEnabled = preDateButton.isEnabled();
        boolean nextEnabled = nextDateButton.isEnabled();
        LogUtil.debug("RunWeeklyActivity", "checkPerAndNextState : preEnabled:" + preEnabled + " nextEnabled:" + nextEnabled);
        if (preEnabled && nextEnabled) {
            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all);
        } else if (!preEnabled && !nextEnabled) {
            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
        } else if (!preEnabled && nextEnabled) {
            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.right);
        } else if (preEnabled && !nextEnabled) {
            viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left);
        }
        invalidateOptionsMenu();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, not the application context, so callers receive an
        // Activity-based context.
        return this;
    }
}
