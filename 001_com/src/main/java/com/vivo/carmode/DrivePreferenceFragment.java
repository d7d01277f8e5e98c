/*
 * Base preference fragment that links its scrolling content to the host's toolbar blur, the title
 * divider and a custom scrollbar. onViewCreated first collects the list (when it is a
 * VRecyclerView), an optional ScrollView supplied by subclasses and the host toolbar. It then
 * calls setupListeners and setupRecyclerView in that order, because helpers and listeners are
 * created only for views already found. Scroll events from the list, the ScrollView and the host's
 * nested scroll layout all end in the same two steps: the matching blur calculator's update and
 * updateTitleDivider. The fragment also drops preference clicks that arrive too quickly and offers
 * small helpers for adding, removing and titling preferences.
 */
package com.vivo.carmode;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VResUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import logging.AssistantLog;

import carmode.util.CarModeTags;

import scroll.ContentScrollListener;

import blur.BlurSettings;
import blur.RecyclerViewBlurCalculator;
import blur.ScrollViewBlurCalculator;

import v4.ListScrollBar;
import v4.ListScrollBarBuilder;

public abstract class DrivePreferenceFragment extends PreferenceFragmentCompat implements BlurSettings, ContentScrollListener {

    public static final String TAG = CarModeTags.prefixTag("DrivePreferenceFragment");
    /**
     * Gap in pixels between the toolbar and the content, converted from 12 dp once when the class
     * loads. It is added to the toolbar height in applyBlurPadding and passed to every calculator
     * call.
     */
    public static final int blurPaddingTop = VResUtils.dp2Px(12);
    public Context context;
    @Nullable
    public FragmentActivity hostActivity;
    @Nullable
    public VRecyclerView recyclerView;
    @Nullable
    public ScrollView scrollView;
    @Nullable
    public VToolbar toolbar;
    @Nullable
    public RecyclerViewBlurCalculator recyclerScrollHelper;
    @Nullable
    public ScrollViewBlurCalculator scrollViewHelper;
    /**
     * Time of the last preference click seen, whether accepted or not. It starts at 0, so the
     * first click always passes.
     */
    public long lastPreferenceClickTime = 0;
    public ListScrollBar listController;
    /**
     * Created once and kept across view recreations, so onDestroy detaches the same instance that
     * setupRecyclerView added.
     */
    public View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
    }

    @Override
    public void onDestroy() {
        // Detaches the layout listener from the list it was added to and drops the list reference
        // in the same step.
        if (recyclerView != null && layoutChangeListener != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            recyclerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceTreeClick(@NonNull Preference preference) {
        // Because of abs, a click is also ignored when the clock has moved backward by less than
        // 500 ms. The time is stored even when a click is ignored, so each tap extends the window.
        // For example, taps at 1000, 1300, 1700 and 2300 ms are accepted, ignored (300 ms gap),
        // ignored (400 ms gap) and accepted (600 ms gap). Returning true marks an ignored click as
        // consumed, so super never sees it.
        long currentTime = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 500 ms
        if (Math.abs(currentTime - lastPreferenceClickTime) < 500) {
            lastPreferenceClickTime = currentTime;
            AssistantLog.debug(TAG, "return onPreferenceTreeClick");
            return true;
        }
        lastPreferenceClickTime = currentTime;
        AssistantLog.info(TAG, "onPreferenceTreeClick preference === " + preference.getFragment());
        return super.onPreferenceTreeClick(preference);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Subclasses read this field from onCreatePreferences, before the view exists.
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Refreshed from requireContext, which throws if the fragment is not attached; this
        // overwrites the value set in onAttach.
        context = requireContext();
        hostActivity = getActivity();

        recyclerView = getRecyclerViewFromList();
        scrollView = getScrollView();
        toolbar = getToolbarFromActivity();


        // 设置监听器
        setupListeners();

        // 配置RecyclerView
        setupRecyclerView();
    }

    @Nullable
    public VRecyclerView getRecyclerViewFromList() {
        // Any list view that is not a VRecyclerView yields null, which turns off the list's blur
        // helper, scroll listener, padding and scrollbar.
        if (getListView() != null && getListView() instanceof VRecyclerView) {
            return (VRecyclerView) getListView();
        }
        return null;
    }

    @Nullable
    public ScrollView getScrollView() {
        // Subclasses return their ScrollView here to get the same blur, padding, divider and
        // title-tap handling as the list.
        return null;
    }

    @Nullable
    public final VToolbar getToolbarFromActivity() {
        // Only CarModeBlurBaseActivity hosts expose a toolbar; under any other host, every
        // toolbar-dependent step is skipped.
        Activity activity = getActivity();
        if (activity instanceof CarModeBlurBaseActivity) {
            return ((CarModeBlurBaseActivity) activity).toolbar;
        }
        return null;
    }

    @Nullable
    private NestedScrollLayout getNestedScrollLayout() {
        Activity activity = getActivity();
        if (activity instanceof CarModeBlurBaseActivity) {
            return ((CarModeBlurBaseActivity) activity).nestedScrollLayout;
        }
        return null;
    }

    /**
     * Blur helpers are created only for the views that are present, so later callbacks skip a view
     * whose helper is null.
     */
    public void setupListeners() {
        // 辅助类初始化
        if (recyclerView != null) {
            recyclerScrollHelper = new RecyclerViewBlurCalculator();
        }
        if (scrollView != null) {
            scrollViewHelper = new ScrollViewBlurCalculator();
        }

        // 应用偏移
        if (hostActivity != null) {
            // Posted to the decor view so the padding is computed on a later main-thread turn
            // rather than during view creation, which gives the toolbar a chance to be measured
            // first.
            hostActivity.getWindow().getDecorView().post(this::applyBlurPadding);
        }

        // 列表滚动监听
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    updateTitleDivider();
                    if (recyclerScrollHelper != null) {
                        // The callback parameter shadows the field, so the field is reached
                        // through DrivePreferenceFragment.this.
                        recyclerScrollHelper.updateOnScroll(DrivePreferenceFragment.this.recyclerView, blurPaddingTop,
                                0, toolbar, null, DrivePreferenceFragment.this);
                    }
                }
            });
        }

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(
                    (v, scrollX, scrollY, oldX, oldY) ->
                            onScrollViewChanged(v, scrollX, scrollY, oldX, oldY)
            );
        }

        NestedScrollLayout nestedScrollLayout = getNestedScrollLayout();
        if (nestedScrollLayout != null) {
            // The fragment itself is the nested listener, so the host layout's callbacks arrive at
            // the ContentScrollListener methods below.
            nestedScrollLayout.setNestedListener(this);
        }

        if (toolbar != null) {
            toolbar.setOnTitleClickListener(this::onToolbarTitleClick);
        }
    }

    public final void onScrollViewChanged(View view, int scrollX, int scrollY, int oldX, int oldY) {
        updateTitleDivider();
        if (scrollViewHelper != null) {
            scrollViewHelper.updateOnScroll(scrollView, blurPaddingTop, 0, toolbar, null, this);
        }
    }

    /**
     * Top padding is the toolbar's measured height plus blurPaddingTop, or 0 when there is no
     * toolbar. For example, a 150 px toolbar with blurPaddingTop of 36 px (12 dp at density 3)
     * gives 186. Clip-to-padding is turned off so content can scroll under the toolbar. 48 dp is
     * added to whatever bottom padding already exists, and the view is scrolled back by the new
     * top padding.
     */
    public final void applyBlurPadding() {
        int paddingTop = 0;
        if (toolbar != null) {
            paddingTop = toolbar.getVToolbarMeasureHeight() + blurPaddingTop;
        }
        AssistantLog.debug(TAG, "mBlurPaddingTop is :" + paddingTop);
        if (recyclerView != null) {
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingStart(), paddingTop,
                    recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom() + VResUtils.dp2Px(48));
            recyclerView.scrollBy(0, -paddingTop);
        }
        if (scrollView != null) {
            scrollView.setClipToPadding(false);
            scrollView.setPadding(scrollView.getPaddingStart(), paddingTop,
                    scrollView.getPaddingEnd(), scrollView.getPaddingBottom() + VResUtils.dp2Px(48));
            scrollView.scrollBy(0, -paddingTop);
        }
    }

    /**
     * When a ScrollView is present, tapping the toolbar title smooth-scrolls it to the top.
     */
    public final void onToolbarTitleClick(View view) {
        if (recyclerView != null) {
            recyclerView.w(true);
        }
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    public final void setupRecyclerView() {
        if (recyclerView != null) {
            // The platform scrollbar is hidden because the ListScrollBar draws its own.
            recyclerView.setVerticalScrollBarEnabled(false);
            // The listener is created once per fragment and reused if the view is created again;
            // the controller is built anew for each new list.
            if (listController == null || listController.recyclerView != recyclerView) {
                listController = createListController(recyclerView);
            }
            listController.setScrollBarEnabled(true);

            if (layoutChangeListener == null) {
                layoutChangeListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Reads the field at call time, so it refreshes whichever controller
                        // setupRecyclerView built most recently.
                        listController.refresh();
                    }
                };
            }
            // Added to each newly created list; because one instance is reused, onDestroy can
            // remove it with the same reference.
            recyclerView.addOnLayoutChangeListener(layoutChangeListener);

            // Posted so the scrollbar is shown after the list has been laid out.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listController.setScrollBarVisible(true);
                }
            });
        }
    }

    /**
     * Builds a controller bound to the given list; setupRecyclerView rebuilds it whenever the list
     * instance changes.
     */
    public final ListScrollBar createListController(VRecyclerView recyclerView) {
        return new ListScrollBarBuilder(recyclerView)
                .setMargins(0, 0, 0, 0)
                .applyDefaults()
                .build();
    }

    /**
     * The divider shows when the content is translated upward by a nested pull or scrolled past
     * its top padding. If both views are present, the ScrollView's result wins because its call
     * runs last.
     */
    public void updateTitleDivider() {
        if (null == toolbar) {
            return;
        }
        if (recyclerView != null) {
            boolean showDivider = (recyclerView.getTranslationY() < 0.0f)
                    || (recyclerView.getScrolledDy() > -recyclerView.getPaddingTop());
            toolbar.setTitleDividerVisibility(showDivider);
        }

        if (scrollView != null) {
            boolean showDivider = (scrollView.getTranslationY() < 0.0f)
                    || (scrollView.getScrollY() > -scrollView.getPaddingTop());
            toolbar.setTitleDividerVisibility(showDivider);
        }
    }

    /**
     * Null-tolerant helpers for the root preference screen. getPreferenceScreen must already be
     * set before either helper is called.
     */
    public void removePreferenceFromScreen(@Nullable Preference preference) {
        if (preference != null) {
            getPreferenceScreen().removePreference(preference);
        }
    }

    public void addPreferenceToScreen(@Nullable Preference preference) {
        if (preference != null) {
            getPreferenceScreen().addPreference(preference);
        }
    }

    /**
     * Takes a string resource id and does nothing once the fragment is detached.
     */
    public void setActivityTitle(int title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * Shows the activity title in the host's toolbar; outside CarModeBlurBaseActivity nothing happens.
     */
    public void initTitleBar() {
        Activity activity = getActivity();
        if (activity instanceof CarModeBlurBaseActivity) {
            ((CarModeBlurBaseActivity) activity).setupToolbar();
        }
    }

    /**
     * Uses requireContext, so calling it before attach or after detach throws instead of returning
     * null.
     */
    public ContentResolver getContentResolver() {
        return requireContext().getContentResolver();
    }

    @Override
    public void onScrollStart() {
        // Not used
    }

    /**
     * spread is passed to both calculators, each of which is null unless its view was found, and
     * then the divider is refreshed.
     */
    @Override
    public void onNestedOffsetChanged(float spread) {
        if (recyclerScrollHelper != null) {
            recyclerScrollHelper.updateOnNestedScroll(recyclerView, blurPaddingTop, 0, toolbar, null, spread, this);
        }
        if (scrollViewHelper != null) {
            scrollViewHelper.updateOnNestedScroll(scrollView, blurPaddingTop, 0, toolbar, null, spread, this);
        }
        updateTitleDivider();
    }

    @Override
    public void onScrollEnd() {
        // Not used
    }

    /**
     * When the toolbar's blur is working, alpha drives the blur; otherwise the divider alpha is
     * faded instead, so the toolbar still stands apart from the content.
     */
    @Override
    public void onBlurAlphaChanged(float alpha) {
        if (null == toolbar) {
            return;
        }
        if (toolbar.isBlurSuccess()) {
            toolbar.setVToolbarBlureAlpha(alpha);
        } else {
            toolbar.setTitleDividerAlpha(alpha);
        }
    }

    @Override
    public void onTouchRelease() {
        // Not used
    }

    @Override
    public void onOverScrollOffsetChanged(float spread) {
    }

    /**
     * Runs the same update as the scroll listeners, for scroll changes reported through the nested
     * layout; the position arguments are not read.
     */
    @Override
    public void onScrollChanged(View view, int x, int y, int l, int t) {
        if (recyclerScrollHelper != null) {
            recyclerScrollHelper.updateOnScroll(recyclerView, blurPaddingTop, 0, toolbar, null, this);
        }
        if (scrollViewHelper != null) {
            scrollViewHelper.updateOnScroll(scrollView, blurPaddingTop, 0, toolbar, null, this);
        }
        updateTitleDivider();
    }
}
