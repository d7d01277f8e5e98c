/*
 * An activity base that gives a subclass's list a blurred toolbar, following the same pattern as
 * the preference fragment but with the toolbar, list and nested layout passed in explicitly.
 * initListView binds a blur controller to the list and, after layout, gives it the toolbar offset.
 * setupBlurScroll links toolbar height changes to the list padding, and routes list scrolling and
 * nested overscroll through one RecyclerViewBlurCalculator into toolbar blur alpha and divider
 * visibility. onDestroy removes the layout listener registered by initListView.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.express.ui.BaseBlurActivity;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.log3.JoviLog;

import scroll.ContentScrollListener;

import blur.BlurController;
import blur.BlurControllerBuilder;

import blur.BlurSettings;
import blur.RecyclerViewBlurCalculator;

public abstract class BaseListBlurActivity extends BaseBlurActivity {
    /**
     * Passed to the blur calculator as its padding argument on each update.
     */
    public static final int blurPadding = VResUtils.dp2Px(12);
    public VRecyclerView recyclerView;
    public BlurController blurController;
    public View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Static accessor for subclasses and helpers that hold only an activity reference.
     */
    public static BlurController getBlurController(BaseListBlurActivity activity) {
        return activity.blurController;
    }

    /**
     * Static wrapper that exposes the private divider rule to callers outside this class.
     */
    public static void refreshTitleDivider(BaseListBlurActivity activity, VToolbar toolbar, VRecyclerView view) {
        activity.updateTitleDivider(toolbar, view);
    }

    private BlurController createBlurController(VRecyclerView view) {
        return new BlurControllerBuilder(view)
                .setPadding(0, 0, 0, 0)
                .useDefaultConfig()
                .build();
    }

    /**
     * The divider shows when the list is translated upward or its scrolled dy exceeds the negative
     * top padding; at rest, dy equals -paddingTop and the divider stays hidden.
     */
    private void updateTitleDivider(VToolbar toolbar, VRecyclerView listView) {
        if (toolbar != null && listView != null) {
            toolbar.setTitleDividerVisibility(
                    listView.getTranslationY() < 0
                            || listView.getScrolledDy()
                            > -listView.getPaddingTop());
        }
    }

    /**
     * Does nothing unless the toolbar, list and nested layout are all non-null. The toolbar is
     * brought above the list with zero blur alpha before any listener is attached.
     */
    public void setupBlurScroll(VToolbar toolbar, VRecyclerView recyclerView, NestedScrollLayout nestedScrollLayout) {
        if (toolbar != null && recyclerView != null && nestedScrollLayout != null) {
            toolbar.bringToFront();
            updateTitleDivider(toolbar, recyclerView);
            toolbar.setVToolbarBlureAlpha(0);
            final RecyclerViewBlurCalculator calculator = new RecyclerViewBlurCalculator();
            // The bottom padding is captured once, before any height callback, so repeated
            // callbacks add 48dp to the same base instead of accumulating.
            final int basePaddingBottom = recyclerView.getPaddingBottom();
            toolbar.addTitleCallBack(new VToolBarTitleCallBack() {
                @Override
                public void callbackVToolbarHeightChange(int i, int i1) {
                    JoviLog.debug("BaseListBlurActivity", "callbackVToolbarHeightChange :" + toolbar.getVToolbarMeasureHeight());
                    // Bottom padding is built from the original bottom padding plus 48dp. Top
                    // padding takes the callback's second argument, not the measured height.
                    int i1Paddings = basePaddingBottom + VResUtils.dp2Px(48);
                    VViewUtils.setClipChildrenClipToPadding(recyclerView, false);
                    VViewUtils.setPaddingRelative(recyclerView, recyclerView.getPaddingStart(), i1,
                            recyclerView.getPaddingEnd(), i1Paddings);
                }
            }, true);
            final BlurSettings blurSettings = new BlurSettings() {

                @Override
                public void onTopAlphaChanged(float v) {
                    if (toolbar.isBlurSuccess()) {
                        toolbar.setVToolbarBlureAlpha(v);
                    } else {
                        toolbar.setTitleDividerAlpha(v);
                    }
                }

                @Override
                public void onBottomAlphaChanged(float v) {

                }

            };
            // The calculator runs on every scroll callback here, including ones with dy of 0, and
            // the divider is refreshed after each one.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    calculator.updateOnScroll(recyclerView, blurPadding, 0, toolbar, null, blurSettings);
                    updateTitleDivider(toolbar, recyclerView);
                }
            });

            // Only overscroll offset changes drive the calculator here, always with a bottom value
            // of 0.
            nestedScrollLayout.setNestedListener(new ContentScrollListener() {
                @Override
                public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {

                }

                @Override
                public void onStartScroll() {

                }

                @Override
                public void onOffsetChanged(float f) {
                    calculator.updateOnOffset(recyclerView, blurPadding, 0, toolbar, null, f, blurSettings);
                    updateTitleDivider(toolbar, recyclerView);
                }

                @Override
                public void onStopScroll() {

                }

                @Override
                public void onRelease() {

                }
            });

            toolbar.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.w(true);
                }
            });
        }
    }

    /**
     * Returns at once for a null list. The controller is created on the first call and kept on
     * later calls, even if a different list is passed.
     */
    public void initListView(VToolbar toolbar, VRecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        recyclerView.setVerticalScrollBarEnabled(false);
        if(blurController == null) {
            blurController = createBlurController(recyclerView);
        }
        blurController.setBlurEnabled(true);
        // The listener is created once and forwards every layout pass to the controller.
        if (layoutChangeListener == null) {
            layoutChangeListener =
                    new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldL, int oldT, int oldR, int oldB) {
                            blurController.onLayoutChanged();
                        }
                    };
        }
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        // Posted so the toolbar is measured first; the controller is marked ready even without a
        // toolbar, in which case no vertical offset is set.
        recyclerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        BaseListBlurActivity.this.blurController.setBlurReady(true);
                        if (toolbar != null) {
                            BaseListBlurActivity.this.blurController.setVerticalOffsets(toolbar.getVToolbarMeasureHeight(), 0);
                        }
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters only what initListView added and clears the list reference.
        if (recyclerView != null && layoutChangeListener != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            this.recyclerView = null;
        }
        super.onDestroy();
    }


}
