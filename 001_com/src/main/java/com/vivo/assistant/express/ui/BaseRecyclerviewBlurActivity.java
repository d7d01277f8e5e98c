/*
 * Base activity for pages built on a VRecyclerView, tying the toolbar's blur alpha and title
 * divider to the list's scroll. initBlur keeps the list's top padding equal to the toolbar's
 * measured height through a title height callback. It routes scroll events from the recyclerview,
 * and optional over-scroll events from a NestedScrollLayout, into one RecyclerViewBlurCalculator.
 * The calculated alpha goes to the toolbar blur, or to the divider when blur failed.
 */
package com.vivo.assistant.express.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.recyclerview.widget.RecyclerView;

import log.AppLog;

import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import scroll.ContentScrollListener;

import blur.BlurSettings;
import blur.RecyclerViewBlurCalculator;

public class BaseRecyclerviewBlurActivity extends BaseBlurActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param toolbar
     * @param recyclerView
     * @param nestedScrollLayout 可为null.
     */
    public void initBlur(final VToolbar toolbar, final VRecyclerView recyclerView, final NestedScrollLayout nestedScrollLayout) {
        // Only the toolbar and the list are required; a null nestedScrollLayout just skips the
        // over-scroll wiring.
        if (toolbar == null || recyclerView == null) return;
        toolbar.bringToFront();
        refreshDivider(toolbar, recyclerView);
        toolbar.setVToolbarBlureAlpha(0.0f);
        toolbar.addTitleCallBack(new VToolBarTitleCallBack() {
            // Reads the scroll position before the padding changes, because afterwards the at-rest
            // test against paddingTop would compare against the new value.
            @Override
            public void callbackVToolbarHeightChange(int lastHeight, int measuredHeight) {
                // At rest the scrolled distance equals -paddingTop.
                int scrolledDy = recyclerView.getScrolledDy();
                //列表是否停在顶部（滚动距离正好等于 -paddingTop）
                boolean firstInitScroll = recyclerView.getPaddingTop() == (-scrolledDy);
                int measureHeight = toolbar.getVToolbarMeasureHeight();
                AppLog.debug(BaseExpressListBlurActivity.TAG, "callbackVToolbarHeightChange :" + measureHeight);
                // Clipping off lets rows draw in the padding area behind the toolbar.
                VViewUtils.setClipChildrenClipToPadding(recyclerView, false);
                VViewUtils.setPaddingRelative(recyclerView, recyclerView.getPaddingStart(), measureHeight, recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom());
                // Only a list resting at the top is moved, so it stays at rest under the new
                // padding. With old padding 100 (scrolledDy -100) and a new height of 140,
                // moveHeight is -140 + 100 = -40, leaving scrolledDy at -140.
                if (firstInitScroll) {
                    //保持停在新的 paddingTop 处
                    int moveHeight = -measureHeight - scrolledDy;
                    recyclerView.scrollBy(0, moveHeight);
                }
            }
        }, true);

        BlurSettings blurSettings = new BlurSettings() {
            @Override
            public void onBlurAlphaCalculated(float alpha) {
                if (toolbar.isBlurSuccess()) {
                    toolbar.setVToolbarBlureAlpha(alpha);
                } else {
                    toolbar.setTitleDividerAlpha(alpha);
                }
            }

            @Override
            public void onScrollBottomCalculated(float refreshHeaderOverScrollH) {
                AppLog.debug(BaseExpressListBlurActivity.TAG, "onScrollBottomCalculated :" + refreshHeaderOverScrollH);
            }
        };

        RecyclerViewBlurCalculator blurCalculator = new RecyclerViewBlurCalculator();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks with no vertical movement skip the alpha calculation, but the divider
                // is still refreshed.
                if (dy != 0) {
                    // DEFAULT_MARGIN_TOP (6 dp in pixels) is the margin given to the calculator
                    // here and in the nested callbacks.
                    blurCalculator.calculateScroll(recyclerView, DEFAULT_MARGIN_TOP, 0, toolbar, null, blurSettings);
                }
                refreshDivider(toolbar, recyclerView);
            }
        });

        // This listener only logs; the blur and divider updates come from the scroll listener
        // above and from the nested layout.
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                AppLog.debug(BaseExpressListBlurActivity.TAG, "recyclerView onScrollChanged");
            }
        });

        if (nestedScrollLayout != null) {
            nestedScrollLayout.setNestedListener(new ContentScrollListener() {
                @Override
                public void onOverScrolled(float scrollY) {
                    refreshDivider(toolbar, recyclerView);
                    // Over-scroll passes the nested layout's scrollY, so the alpha tracks the
                    // bounce.
                    blurCalculator.calculateOverScroll(recyclerView, DEFAULT_MARGIN_TOP, 0, toolbar, null, scrollY, blurSettings);
                }

                @Override
                public void onScrollReset() {

                }

                @Override
                public void onScrollStopped() {

                }

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    blurCalculator.calculateScroll(recyclerView, DEFAULT_MARGIN_TOP, 0, toolbar, null, blurSettings);
                }

                @Override
                public void onScrollStarted() {

                }
            });
        }
        toolbar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title click acts only after mBlurPaddingTop has been moved away from its -1
                // default.
                if (mBlurPaddingTop != -1) {
                    recyclerView.w(true);
                }
            }
        });
    }
}
