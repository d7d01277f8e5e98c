/*
 * Keeps the top and bottom blur areas of a scrolling content view in step with its scroll
 * position, its layout and the anchor and bar views above and below it. bind stores the views and
 * settings. It then picks a ScrollBlurCalculator, or reuses the one cached as a tag on the scroll
 * view, and removes the old listeners. After that it attaches layout listeners to the anchors,
 * bars and scroll view, plus a scroll hook chosen by the container type. Every scroll, app-bar
 * offset and content-translation callback ends in calculator.applyBlur or applyBlurWithOffset,
 * using the current clamped paddings and anchors. The nested layout listeners record old and new
 * bounds and recompute blur padding only when a height change fails the coordinator's tolerance
 * check.
 */
package com.torviria.widget.commonlayout.blur;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.commonlayout.R;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.search.VSearchView;
import com.torviria.widget.smartrefresh.VSmartRefreshLayout;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.torviria.widget.vcoordinatorlayout.annotation.TargetBarAnchorViewBottomViewFlag;
import com.torviria.widget.vcoordinatorlayout.resources.OverscrollListener;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

import blur.BlurSettings;
import blurcalc.ListViewBlurCalculator;
import blur.NestedScrollViewBlurCalculator;
import blur.RecyclerViewBlurCalculator;
import blurcalc.ScrollBlurCalculator;
import blur.ScrollViewBlurCalculator;
import layoututil.BlurAlphaHelper;
import blurrefresh.SmartRefreshScrollListener;
import app.blur.BlurAttachable;
import app.blur.BlurViewProvider;
import debug.DebugConfig;
import scroll.ContentScrollListener;

/**
 * One object serves as the RecyclerView, AbsListView, view-tree, ContentScrollListener and app-bar
 * callback, so every scroll source funnels into the same blur recompute. PNestScrollView is the
 * outer container type and PScrollView the inner scroller type.
 */
public class VCommonBlurMergeScroll<PNestScrollView extends View, PScrollView extends View>
        extends RecyclerView.OnScrollListener implements ContentScrollListener,
        ViewTreeObserver.OnScrollChangedListener, AbsListView.OnScrollListener,
        VAppBarLayout.f_2 {

    /** 参数配置 */
    public BlurSettings blurSettings;
    /** 滚动控制 */
    public ScrollBlurCalculator<PScrollView> scrollCalculator;

    /** 目标视图 */
    public PScrollView scrollView;
    /**
     * Outer container. Its runtime type decides which scroll hook setScrollListener installs and
     * resetScrollListener removes. When it is a VSmartRefreshLayout, getTransY reads its offset
     * from the shared refresh listener.
     */
    public PNestScrollView nestScrollView;
    /** 内容偏移量 */
    public float transContentY = 0.0F;

    /**
     * Fallback top blur anchor. While topAnchorListener has recorded a layout, its height is the
     * base of the top padding.
     */
    @Nullable
    public View topAnchorView;
    @Nullable
    public View bottomAnchorView;
    /**
     * Optional bar that replaces topAnchorView as the top blur anchor when the flag check passes.
     * Under the other flag check, its height is added to the anchor's height.
     */
    @Nullable
    public View topBarView;
    @Nullable
    public View bottomBarView;
    /**
     * Assigned at the start of every bind that gets non-null settings. Nearly all getters and
     * tolerance checks read through it, so bind must have run before them.
     */
    public VCommonLayoutCoordinator layoutCoordinator;
    /**
     * Cleared during bind's teardown and reloaded from the coordinator just before
     * setScrollListener. onTransContent forwards non-negative offsets to it.
     */
    @Nullable
    public OverscrollListener appBarOverscroll;

    /** 顶部、底部及滚动视图的 layout 监听器 */
    @Nullable
    public TopBarLayoutListener topAnchorListener;
    /**
     * Kept across binds. When the bar changes, it is moved to the new bar with fresh bounds from
     * captureBounds instead of being recreated.
     */
    @Nullable
    public TopBarLayoutListener topBarListener;
    /**
     * Reused across binds. resetScrollViewLayoutListener detaches it and clears its pending state
     * before bindScrollViewLayout reattaches it.
     */
    @Nullable
    public ScrollViewLayoutListener scrollViewListener;
    @Nullable
    public BottomBarLayoutListener bottomAnchorListener;
    /**
     * Like topBarListener, this survives rebinding and is reseeded by captureBounds when the
     * bottom bar changes.
     */
    @Nullable
    public BottomBarLayoutListener bottomBarListener;

    /**
     * @return 底部模糊的锚点  view
     */
    public View getBottomBlurAnchor() {
        // The bar wins only when it exists and the bottom flag passes the check. Otherwise the
        // result is bottomAnchorView, which may be null.
        if (bottomBarView != null &&
                TargetBarAnchorViewBottomViewFlag.a_2.c(getBottomBarAnchorFlag())) {
            return bottomBarView;
        }
        return bottomAnchorView;
    }

    /**
     * @return 顶部模糊的锚点  view
     */
    public View getTopBlurAnchor() {
        // Mirror of getBottomBlurAnchor, using the top flag and the top bar and anchor.
        if (topBarView != null &&
                TargetBarAnchorViewBottomViewFlag.a_2.c(getTopBarAnchorFlag())) {
            return topBarView;
        }
        return topAnchorView;
    }

    /**
     * @return 内容偏移量
     */
    public float getTransY() {
        // With a smart-refresh container, the offset comes from the listener cached on the scroll
        // view's tag. Otherwise it is the value last stored by onTransContent, 0 before any call.
        if (nestScrollView instanceof VSmartRefreshLayout) {
            return getSmartRefreshListener().getTransY();
        }
        return this.transContentY;
    }

    public int getBlurPaddingBottom() {
        // Negative coordinator values are clamped, for example -8 gives 0 and 12 gives 12.
        return Math.max(layoutCoordinator.getVscrollBlurPaddingBottom(), 0);
    }

    public int getBlurPaddingTop() {
        // Same clamping as getBlurPaddingBottom, applied to the top padding.
        return Math.max(layoutCoordinator.getVscrollBlurPaddingTop(), 0);
    }

    public int getBottomBarAnchorFlag() {
        return layoutCoordinator.getTargetBottomBarAnchorTopViewFlag();
    }

    public int getTopBarAnchorFlag() {
        return layoutCoordinator.getTargetTopBarAnchorBottomViewFlag();
    }

    public final int getScrollPosition() {
        // Returns 0 until initScrollCalculator has stored a calculator.
        if (scrollCalculator == null) return 0;
        return scrollCalculator.getScrollPosition();
    }

    public void updateBlurLayout() {
        // Does nothing before a calculator exists. Otherwise it passes blur placement to the
        // calculator with the clamped paddings and the anchors chosen by the flag checks.
        if (scrollCalculator == null) return;
        scrollCalculator.applyBlur(scrollView, getBlurPaddingTop(), getBlurPaddingBottom(),
                getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
    }

    @SuppressWarnings("unchecked")
    public final boolean initScrollCalculator(PScrollView scrollView) {
        // A null scroll view leaves the current calculator untouched and reports no change.
        if (scrollView == null) return false;

        // 1. 尝试获取缓存的 calculator（防止重复创建）
        Object cached = VViewUtils.getTag(scrollView, R.id.tagkey_scrollview_calculator);
        ScrollBlurCalculator<PScrollView> result;

        // Cache hit: the calculator stored on the view tag is reused. The result is true only when
        // it differs, by equals, from the current one, so rebinding the same view returns false
        // and lets bind skip forced refreshes.
        if (cached instanceof ScrollBlurCalculator) {
            result = (ScrollBlurCalculator<PScrollView>) cached;
            boolean diff = !result.equals(this.scrollCalculator);
            this.scrollCalculator = result;
            return diff;
        }

        // 2. 尝试创建 calculator
        if (scrollView instanceof BlurViewProvider) {
            // A view that supplies its own calculator is checked first, so it takes precedence
            // over the built-in RecyclerView, ListView, ScrollView and NestedScrollView branches.
            result = (ScrollBlurCalculator<PScrollView>) ((BlurViewProvider) scrollView).provideBlurView();
        } else if (scrollView instanceof RecyclerView) {
            result = (ScrollBlurCalculator<PScrollView>) (ScrollBlurCalculator) new RecyclerViewBlurCalculator();
        } else if (scrollView instanceof ListView) {
            result = (ScrollBlurCalculator<PScrollView>) (ScrollBlurCalculator) new ListViewBlurCalculator();
        } else if (scrollView instanceof ScrollView) {
            result = (ScrollBlurCalculator<PScrollView>) (ScrollBlurCalculator) new ScrollViewBlurCalculator();
        } else if (scrollView instanceof NestedScrollView) {
            result = (ScrollBlurCalculator<PScrollView>) (ScrollBlurCalculator) new NestedScrollViewBlurCalculator();
        } else {
            // 3. 抛出异常
            throw new IllegalArgumentException("not support ScrollView = " + scrollView);
        }

        // 4. 缓存并激活
        this.scrollCalculator = result;
        // Tagging the calculator on the view means the next bind with this view reaches the cache
        // branch above. A fresh creation always returns true.
        VViewUtils.setTag(scrollView, R.id.tagkey_scrollview_calculator, scrollCalculator);
        // Guards against provideBlurView returning null.
        if (scrollCalculator != null) {
            scrollCalculator.setInitialized(true);
        }
        return true;
    }

    /**
     * Undoes setScrollListener using the same type checks in the same order, so the hook removed
     * matches the one installed. bind calls this before overwriting nestScrollView and scrollView,
     * so the old views are the ones detached.
     */
    public final void resetScrollListener() {
        // Without a container, nothing is detached, not even the scroll view's own hooks.
        if (nestScrollView == null) {
            VLogUtils.w("VCommonBlurMergeScroll",
                    "target_resetScrollListener: mTargetNestScroll is null");
            return;
        }
        // 1. 优先处理 BlurAttachable
        if (nestScrollView instanceof BlurAttachable) {
            ((BlurAttachable) nestScrollView).attachTo(null);
            // An attachable container manages its own hooks, so the scroll view's listeners are
            // left alone.
            return;
        }
        // 2. 处理嵌套滚动及刷新控件
        if (nestScrollView instanceof NestedScrollRefreshLoadMoreLayout) {
            ((NestedScrollRefreshLoadMoreLayout) nestScrollView).J(null);
        } else if (nestScrollView instanceof NestedScrollLayout) {
            ((NestedScrollLayout) nestScrollView).setNestedListener(null);
        } else if (nestScrollView instanceof VSmartRefreshLayout) {
            // The refresh listener is disabled and its overscroll target cleared, but it stays
            // cached on the scroll view's tag and is reused by the next setScrollListener.
            SmartRefreshScrollListener<PScrollView> refreshListener = getSmartRefreshListener();
            refreshListener.setEnabled(false);
            refreshListener.setAppBarOverscroll(null);
            ((VSmartRefreshLayout) nestScrollView).S0(refreshListener);
            if (scrollView != null) {
                // Removes the forwarding listener that setScrollListener installed on the inner
                // scroll view.
                scrollView.setOnScrollChangeListener(null);
            }
        } else {
            // 3. 处理系统/常规 View（最后判断）
            if (scrollView instanceof ListView) {
                ((ListView) scrollView).setOnScrollListener(null);
            } else if (scrollView instanceof RecyclerView) {
                ((RecyclerView) scrollView).removeOnScrollListener(this);
            } else if (scrollView instanceof ScrollView) {
                // ScrollView was given an anonymous scroll-change listener, so clearing it undoes
                // the setup.
                scrollView.setOnScrollChangeListener(null);
            } else {
                // Other scroll view types got no hook in setScrollListener, so there is nothing to
                // remove.
                VLogUtils.w("VCommonBlurMergeScroll", "target_resetScrollListener: ");
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final SmartRefreshScrollListener<PScrollView> getSmartRefreshListener() {
        // One listener per scroll view, cached on its tag. When none is cached, a new one is built
        // with the calculator, settings, anchors and views current at that moment. A cached one is
        // returned as is, without being given newer anchors.
        PScrollView scrollView = this.scrollView;
        Object obj = VViewUtils.getTag(scrollView
                , R.id.orginui_vcommonlayout_targetscrollview_vsamrtrefreshmultilistener
                , null);
        SmartRefreshScrollListener<PScrollView> refreshListener = null;
        if (obj instanceof SmartRefreshScrollListener) {
            refreshListener = (SmartRefreshScrollListener<PScrollView>) obj;
        }
        if (refreshListener != null) return refreshListener;
        refreshListener = new SmartRefreshScrollListener<PScrollView>(VCommonBlurMergeScroll.this
                , scrollCalculator, blurSettings, getTopBlurAnchor(), getBottomBlurAnchor(), scrollView, nestScrollView);
        // Caching on the view lets resetScrollListener and setScrollListener operate on the same
        // instance.
        VViewUtils.setTag(this.scrollView, R.id.orginui_vcommonlayout_targetscrollview_vsamrtrefreshmultilistener
                , refreshListener);
        return refreshListener;
    }

    /**
     * Clearing updatePending lets the next requestBlurUpdate run again after rebinding. lastHeight
     * returns to 0 so updateBlurAlpha treats the view as unmeasured until its next layout.
     */
    public final void resetScrollViewLayoutListener() {
        if (this.scrollView != null && this.scrollViewListener != null) {
            this.scrollView.removeOnLayoutChangeListener(this.scrollViewListener);
            this.scrollViewListener.updatePending = false;
            this.scrollViewListener.lastHeight = 0;
        }
    }

    /**
     * Nothing happens when there is no old bar or listener, or when the bar is the same view.
     * Otherwise the listener leaves the old bar, and its rects are reset to the new bar's measured
     * size, or empty for null, before bindBottomBarLayout attaches it again.
     */
    public final void resetBottomBarListener(View bottomBar) {
        if (this.bottomBarView != null && this.bottomBarListener != null) {
            if (bottomBar == this.bottomBarView) {
                return;
            }
            this.bottomBarView.removeOnLayoutChangeListener(this.bottomBarListener);
            this.bottomBarListener.captureBounds(bottomBar);
        }
    }

    /**
     * Same as resetBottomBarListener, except the new top bar's rects are seeded from its
     * parent-relative position.
     */
    public final void resetTopBarListener(View topBar) {
        if (this.topBarView != null && this.topBarListener != null) {
            if (topBar == this.topBarView) {
                return;
            }
            this.topBarView.removeOnLayoutChangeListener(this.topBarListener);
            this.topBarListener.captureBounds(topBar);
        }
    }

    /**
     * Must run after bind has assigned the new views and settings. The app-bar offset hook is
     * installed before the type checks, so it is added even when the container is attachable and
     * returns early.
     */
    public final void setScrollListener() {
        // 1. 监听 AppBar 偏移
        if (layoutCoordinator.P() && layoutCoordinator.getAppBarLayout() != null) {
            layoutCoordinator.getAppBarLayout().y(this);
        }

        // 2. 监听滚动内容变化
        // 优先处理 BlurAttachable
        if (nestScrollView instanceof BlurAttachable) {
            ((BlurAttachable) nestScrollView).attachTo(this);
            // An attachable container receives this object directly and no scroll view hook is
            // added.
            return;
        }

        // 处理嵌套滚动及刷新控件
        if (nestScrollView instanceof NestedScrollRefreshLoadMoreLayout) {
            ((NestedScrollRefreshLoadMoreLayout) nestScrollView).J(this);
        } else if (nestScrollView instanceof NestedScrollLayout) {
            ((NestedScrollLayout) nestScrollView).setNestedListener(this);
        } else if (nestScrollView instanceof VSmartRefreshLayout) {
            // The shared refresh listener gets the current overscroll target and is re-enabled,
            // since resetScrollListener disabled it.
            SmartRefreshScrollListener<PScrollView> refreshListener = getSmartRefreshListener();
            refreshListener.setAppBarOverscroll(appBarOverscroll);
            refreshListener.setEnabled(true);
            ((VSmartRefreshLayout) nestScrollView).S0(refreshListener);

            if (scrollView != null) {
                // The inner scroll view's own scroll changes are forwarded to onScrollChange, so
                // scrolling inside the refresh container also updates the blur.
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View b, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        VCommonBlurMergeScroll.this.onScrollChange(b, scrollX, scrollY, oldScrollX, oldScrollY);
                    }
                });
            }

        } else {
            // 处理系统/常规 View（最后判断）
            if (scrollView instanceof ListView) {
                ((ListView) scrollView).setOnScrollListener(this);
            } else if (scrollView instanceof RecyclerView) {
                ((RecyclerView) scrollView).addOnScrollListener(this);
            } else if (scrollView instanceof ScrollView) {
                // Plain ScrollView calls the calculator directly instead of going through
                // onScrollChange, so no debug log is written.
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View b, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        scrollCalculator.applyBlur(scrollView
                                , getBlurPaddingTop(), getBlurPaddingBottom()
                                , getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
                    }
                });
            } else {
                // Unsupported combinations get only a log entry, and no scroll-driven blur updates
                // happen.
                VLogUtils.w("VCommonBlurMergeScroll", "setScrollListener: not support " + scrollView);
            }
        }
    }

    /**
     * Recomputes paddings from the rects last recorded by the anchor and bar listeners, not from
     * the live views. A side whose listener has not yet seen a layout is skipped. Example: anchor
     * rect 100, bar rect 56 with the flag check passing, and coordinator padding 8 give 164, or 0
     * if the anchor is null or GONE.
     */
    public void updateBlurPadding(final VCommonLayoutCoordinator params,
                                  @Nullable View view,
                                  @Nullable View targetView) {
        if (topAnchorListener != null) {
            Rect topAnchorRect = topAnchorListener.innerRect;
            if (topAnchorRect != null) {

                int topAnchorHeight = topAnchorRect.height();
                if (topBarView != null && topBarListener != null) {
                    Rect topBarRect = topBarListener.innerRect;
                    if (topBarRect != null &&
                            TargetBarAnchorViewBottomViewFlag.a_2.e(params.getTargetTopBarAnchorBottomViewFlag())) {
                        topAnchorHeight += topBarListener.innerRect.height();
                    }
                }
                // The raw coordinator value is added here, not the clamped getBlurPaddingTop.
                topAnchorHeight += params.getVscrollBlurPaddingTop();

                int topBlurPadding = paddingIfVisible(topAnchorView, topAnchorHeight);
                // The scroll view always gets the new top padding. The target view is touched only
                // under the condition described below.
                BlurAlphaHelper.applyBlurPadding(scrollView, new Rect(0, 0, 0, topBlurPadding), null);
                // targetView is updated only when PaddingChecks.isPaddingMatched does not hold for
                // its current top padding against the new value.
                if (!com.torviria.widget.vcoordinatorlayout.PaddingChecks.isPaddingMatched(VViewUtils.getPaddingTopBottom(targetView)[0]
                        , topBlurPadding, layoutCoordinator.o())) {

                    // Index 0 of getPaddingTopBottom is the top padding, and true selects the top
                    // side.
                    BlurAlphaHelper.applyBlurAnchor(params, targetView
                            , topBlurPadding, true
                            , BlurAlphaHelper.getBlurScrollPosition(targetView));
                }
            }
        }

        if (bottomAnchorListener != null) {
            Rect bottomAnchorRect = bottomAnchorListener.innerRect;
            if (bottomAnchorRect != null) {
                int bottomAnchorHeight = bottomAnchorRect.height();
                if (bottomBarView != null && bottomBarListener != null) {
                    Rect bottomBarRect = bottomBarListener.innerRect;
                    if (bottomBarRect != null &&
                            TargetBarAnchorViewBottomViewFlag.a_2.e(params.getTargetBottomBarAnchorTopViewFlag())) {
                        bottomAnchorHeight += bottomBarListener.innerRect.height();
                    }
                }
                // Raw coordinator bottom padding is added, as on the top side.
                bottomAnchorHeight += params.getVscrollBlurPaddingBottom();

                int bottomBlurPadding = paddingIfVisible(bottomAnchorView, bottomAnchorHeight);
                // Bottom padding goes in the second Rect argument. The first is null, so the top
                // side is left alone.
                BlurAlphaHelper.applyBlurPadding(scrollView, null, new Rect(0, 0, 0, bottomBlurPadding));
                // Index 1 of getPaddingTopBottom is the bottom padding, compared against the new
                // value with the coordinator tolerance.
                if (!com.torviria.widget.vcoordinatorlayout.PaddingChecks.isPaddingMatched(VViewUtils.getPaddingTopBottom(targetView)[1]
                        , bottomBlurPadding, layoutCoordinator.o())) {

                    BlurAlphaHelper.applyBlurAnchor(params, targetView
                            , bottomBlurPadding, false, BlurAlphaHelper.getBlurScrollPosition(targetView));
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The scroll deltas are not passed on. The calculator receives only the scroll view and
        // reads the position from it.
        scrollCalculator.applyBlur(scrollView, getBlurPaddingTop(), getBlurPaddingBottom()
                , getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    /**
     * The scroll coordinates are used only for the debug log. The blur recompute is the same as
     * for every other scroll source.
     */
    @Override
    public void onScrollChange(View b, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (DebugConfig.DEBUG) {
            StringBuffer sb = new StringBuffer();
            sb.append("scrollX  = " + scrollX + ";")
                    .append("scrollY  = " + scrollY + ";")
                    .append("oldScrollX  = " + oldScrollX + ";")
                    .append("oldScrollY  = " + oldScrollY + ";");
            VLogUtils.d("VCommonBlurMergeScroll", "OnScrollChange: sb = " + sb);
        }
        scrollCalculator.applyBlur(scrollView, getBlurPaddingTop(), getBlurPaddingBottom()
                , getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
    }

    @Override
    public void onScrollChanged() {
        // The view-tree callback has no arguments and triggers the same full recompute.
        scrollCalculator.applyBlur(scrollView, getBlurPaddingTop(), getBlurPaddingBottom()
                , getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Item counts are ignored, and every list scroll callback recomputes the blur.
        scrollCalculator.applyBlur(scrollView, getBlurPaddingTop(), getBlurPaddingBottom()
                , getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void k() {
    }

    @Override
    public void b(VAppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * App-bar offset changes reach here through the hook added in setScrollListener. Both the
     * calculator and the scroll view must exist before blur is applied.
     */
    @Override
    public void c(VAppBarLayout appBarLayout, int verticalOffset) {
        if (DebugConfig.DEBUG) {
            VLogUtils.d("VCommonBlurMergeScroll", "appBarLayout: verticalOffset = " + verticalOffset);
        }
        if (this.scrollCalculator != null && this.scrollView != null) {
            scrollCalculator.applyBlur(scrollView, getBlurPaddingTop(), getBlurPaddingBottom()
                    , getTopBlurAnchor(), getBottomBlurAnchor(), blurSettings);
        }
    }

    @Override
    public void f(VAppBarLayout appBarLayout) {
    }

    @Override
    public void h(VAppBarLayout appBarLayout, boolean expand) {
    }

    public void g() {
    }

    public void d() {
    }

    @Override
    public void onTransContent(float transContentY) {
        // Stored first so that getTransY reflects the new translation during the recompute below.
        this.transContentY = transContentY;
        if (DebugConfig.DEBUG) {
            if (transContentY == 0) {
                VLogUtils.d("VCommonBlurMergeScroll", "OnTransContent-1:" +
                        "transContentY = " + transContentY + " ; " + new Exception().getStackTrace()[1]);
            } else {
                VLogUtils.d("VCommonBlurMergeScroll", "OnTransContent-0:transContentY = " + transContentY);
            }
        }

        // Only non-negative offsets reach the overscroll target, truncated toward zero, for
        // example 12.7 becomes onOverscroll(12).
        if (transContentY >= 0 && appBarOverscroll != null) {
            appBarOverscroll.onOverscroll((int) transContentY);
        }

        // Unlike the other callbacks, this passes the translation to the calculator so the blur
        // accounts for content shifted by the container.
        scrollCalculator.applyBlurWithOffset(scrollView, getBlurPaddingTop(), getBlurPaddingBottom()
                , getTopBlurAnchor(), getBottomBlurAnchor(), transContentY, blurSettings);
    }

    /**
     * 绑定视图和参数
     *
     * @param topBar      顶部悬浮栏
     * @param bottomAnchor 底部锚点
     */
    public void bind(final VCommonLayoutCoordinator params
            , final BlurSettings blurSettings
            , @Nullable final View topAchor, @Nullable final View bottomAnchor
            , @Nullable final View topBar, @Nullable final View bottomBar
            , final PNestScrollView nestScollView,
                     final PScrollView scrollView, boolean force) {
        // Null settings leave every field and listener as it was.
        if (blurSettings == null) return;
        // With force set and the same two anchors and two scroll views, the call returns early.
        // Bars are not compared, so a forced call that changes only a bar is also ignored.
        if (force && topAchor == topAnchorView && bottomAnchor == this.bottomAnchorView &&
                nestScollView == nestScrollView && scrollView == this.scrollView) {
            return;
        }
        layoutCoordinator = params;
        // Resolved before any view fields change, because each bind*Layout call below receives
        // whether the calculator changed.
        boolean calculatorChanged = initScrollCalculator(scrollView);
        // The scroll view layout listener is rebound when the calculator changed or the call is
        // not forced.
        boolean needUpdate = calculatorChanged || !force;
        appBarOverscroll = null;

        // All resets run while the fields still hold the old views, so listeners come off the old
        // views rather than the new ones.
        resetTopBarListener(topBar);
        resetBottomBarListener(bottomBar);
        resetScrollListener();
        resetScrollViewLayoutListener();
        // The anchor listener is dropped only when the anchor view changes. The same anchor keeps
        // its listener and recorded rects.
        if (topAnchorListener != null && topAnchorView != null && topAchor != topAnchorView) {
            topAnchorView.removeOnLayoutChangeListener(topAnchorListener);
            topAnchorListener = null;
        }
        if (bottomAnchorListener != null && bottomAnchorView != null && bottomAnchor != bottomAnchorView) {
            bottomAnchorView.removeOnLayoutChangeListener(bottomAnchorListener);
            bottomAnchorListener = null;
        }

        // New views are stored only after teardown, and before the bind steps that read them.
        this.topAnchorView = topAchor;
        this.bottomAnchorView = bottomAnchor;
        this.topBarView = topBar;
        this.bottomBarView = bottomBar;
        this.blurSettings = blurSettings;
        this.nestScrollView = nestScollView;
        this.scrollView = scrollView;

        // With a changed calculator, existing listeners reapply blur. Otherwise missing listeners
        // are created and attached.
        bindTopAnchorLayout(calculatorChanged);
        bindTopBarLayout(calculatorChanged);
        bindBottomAnchorLayout(calculatorChanged);
        bindBottomBarLayout(calculatorChanged);

        // Reloaded after teardown so setScrollListener can pass the current target to the refresh
        // listener.
        appBarOverscroll = layoutCoordinator.getAppBarOverscroll();
        setScrollListener();
        // Runs last, after scroll hooks and anchor paddings are in place.
        bindScrollViewLayout(needUpdate);
    }

    public static int paddingIfVisible(@Nullable View v, int pad) {
        // INVISIBLE views still count. Only null or GONE yields 0, for example GONE with 40 gives
        // 0 and VISIBLE with 40 gives 40.
        return (v == null || v.getVisibility() == View.GONE) ? 0 : pad;
    }

    public final void bindScrollViewLayout(boolean needUpdate) {
        if (!needUpdate) return;
        // Without a calculator or scroll view, no layout listener is attached.
        if (scrollCalculator == null || scrollView == null) return;
        if (scrollViewListener == null) {
            scrollViewListener = new ScrollViewLayoutListener();
        }
        // The listener was removed from the old view by resetScrollViewLayoutListener, so it is
        // attached only to the current view.
        scrollView.addOnLayoutChangeListener(scrollViewListener);

        // 首次挂载立即刷新一次
        if (scrollView.getHeight() > 0) {
            // An already-laid-out view gets its alpha updated and one blur update at once.
            // updatePending blocks repeat requests until the next reset.
            scrollViewListener.updateBlurAlpha();
            scrollViewListener.requestBlurUpdate();
        } else {
            // An unmeasured view still gets an immediate blur pass, and the layout listener
            // refreshes it once it has a size.
            updateBlurLayout();
        }
    }

    /**
     * Follows the scroll view's own bounds and re-applies blur padding when its height changes.
     * The first layout only records the bounds and refreshes when the height is positive.
     */
    public class ScrollViewLayoutListener implements View.OnLayoutChangeListener {
        public Rect outerRect = null;
        public Rect innerRect = null;
        /**
         * Set by requestBlurUpdate and cleared only by resetScrollViewLayoutListener.
         */
        public boolean updatePending = false;
        /**
         * Height from BlurAlphaHelper on the last layout pass. updateBlurAlpha reads it as
         * measured or not.
         */
        public int lastHeight = 0;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // 更新 scrollview 的模糊alpha
            lastHeight = BlurAlphaHelper.getBlurHeight(v);
            // Alpha is refreshed on every layout pass, before any tolerance check.
            updateBlurAlpha();
            // 检查是否真的需要更新
            if (outerRect != null && innerRect != null) {
                // The rects are reused after the first pass to avoid allocating on every layout.
                outerRect.set(oldLeft, oldTop, oldRight, oldBottom);
                innerRect.set(left, top, right, bottom);

                // The layout is refreshed on both paths. The only case skipped is a non-positive
                // new height when PaddingChecks.isPaddingMatched does not hold.
                if (com.torviria.widget.vcoordinatorlayout.PaddingChecks.isPaddingMatched(innerRect.height(),
                        outerRect.height(), layoutCoordinator.o())) {
                    VCommonBlurMergeScroll.this.updateBlurLayout();   // 更新顶/底空白
                    return;
                }
            } else {
                // First layout: the bounds are recorded and control falls through to the height
                // check below.
                outerRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                innerRect = new Rect(left, top, right, bottom);
            }
            if (innerRect.height() <= 0) {
                return;
            }
            VCommonBlurMergeScroll.this.updateBlurLayout();   // 更新顶/底空白
        }

        /**
         * 更新模糊背景透明度
         */
        public final void updateBlurAlpha() {
            // Only the coordinator's search-result scroll view gets this alpha handling.
            if (scrollView != layoutCoordinator.getTitleAddMoreSearchViewResultScrollView()) return;

            if (!layoutCoordinator.w() ||
                    layoutCoordinator.K()) {
                // With no height yet, alpha is forced to 1 between setting the coordinator flag
                // true and false. With a height, the flag is left true.
                if (lastHeight <= 0) {
                    layoutCoordinator.setRefreshBottomViewBlurAlpha(true);
                    blurSettings.setAlpha(1f);
                    layoutCoordinator.setRefreshBottomViewBlurAlpha(false);
                } else {
                    layoutCoordinator.setRefreshBottomViewBlurAlpha(true);
                }
            }
        }

        /**
         * 只请求一次模糊更新
         */
        public final void requestBlurUpdate() {
            // Allows at most one update between resets, so repeated binds on a laid-out view do
            // not stack updates.
            if (updatePending) {
                return;
            }
            updatePending = true;
            VCommonBlurMergeScroll.this.updateBlurLayout();
        }
    }

    public final void bindTopAnchorLayout(boolean needUpdate) {
        // No anchor listener is created while blur is disabled for the coordinator.
        if (!BlurAlphaHelper.isBlurEnabled(layoutCoordinator)) return;
        if (topAnchorView == null) return;

        if (needUpdate) {
            // When the calculator changed and a listener exists, only the top blur is reapplied.
            // The listener is already attached.
            if (topAnchorListener != null) {
                topAnchorListener.applyTopBlur(topAnchorView);
                return;
            }
        }

        // An existing listener stays attached, so a second one is never added.
        if (topAnchorListener != null) return;
        topAnchorListener = new TopBarLayoutListener();
        topAnchorView.addOnLayoutChangeListener(topAnchorListener);

        // Blur is applied at once only if the anchor is measured. Otherwise the first layout does
        // it.
        if (topAnchorView.getMeasuredHeight() > 0) {
            topAnchorListener.applyTopBlur(topAnchorView);
        }
    }

    public final void bindTopBarLayout(boolean needUpdate) {
        if (!BlurAlphaHelper.isBlurEnabled(layoutCoordinator)) return;
        if (topBarView == null) return;
        // The top bar is bound only when the flag check passes, so otherwise its height never
        // joins the top padding.
        if (!TargetBarAnchorViewBottomViewFlag.a_2.e(
                getTopBarAnchorFlag())) return;

        if (needUpdate) {
            if (topBarListener != null) {
                // The listener was removed from the old bar by resetTopBarListener. It is reseeded
                // from the new bar and attached again before the blur is reapplied.
                topBarListener.captureBounds(topBarView);
                topBarView.addOnLayoutChangeListener(topBarListener);
                topBarListener.applyTopBlur(topBarView);
                return;
            }
        }

        if (topBarListener == null) {
            topBarListener = new TopBarLayoutListener();
        }
        // Attached on every non-updating bind, since the reset may have detached it from an
        // earlier bar.
        topBarView.addOnLayoutChangeListener(topBarListener);

        if (topBarView.getMeasuredHeight() > 0) {
            topBarListener.applyTopBlur(topBarView);
        }
    }

    public final void bindBottomAnchorLayout(boolean needUpdate) {
        if (!BlurAlphaHelper.isBlurEnabled(layoutCoordinator)) return;
        if (bottomAnchorView == null) return;

        if (needUpdate) {
            if (bottomAnchorListener != null) {
                // Same reapply-only path as the top anchor when the calculator changed.
                bottomAnchorListener.applyBottomBlur(bottomAnchorView);
                return;
            }
        }

        // Keeps a single listener on the bottom anchor across binds.
        if (bottomAnchorListener != null) return;

        bottomAnchorListener = new BottomBarLayoutListener();
        bottomAnchorView.addOnLayoutChangeListener(bottomAnchorListener);

        if (bottomAnchorView.getMeasuredHeight() > 0) {
            bottomAnchorListener.applyBottomBlur(bottomAnchorView);
        }
    }

    public final void bindBottomBarLayout(boolean needUpdate) {
        if (!BlurAlphaHelper.isBlurEnabled(layoutCoordinator)) return;
        if (bottomBarView == null) return;
        if (!TargetBarAnchorViewBottomViewFlag.a_2.e(
                getBottomBarAnchorFlag())) return;

        if (needUpdate) {
            if (bottomBarListener != null) {
                // Seeds the rects from the bar's measured size before attaching, so its next
                // layout compares against that height.
                bottomBarListener.captureBounds(bottomBarView);
                bottomBarView.addOnLayoutChangeListener(bottomBarListener);
                bottomBarListener.applyBottomBlur(bottomBarView);
                return;
            }
        }

        if (bottomBarListener == null) {
            bottomBarListener = new BottomBarLayoutListener();
        }
        bottomBarView.addOnLayoutChangeListener(bottomBarListener);

        if (bottomBarView.getMeasuredHeight() > 0) {
            bottomBarListener.applyBottomBlur(bottomBarView);
        }
    }

    /**
     * titleaddmore 的滚动搜索结果页 srollview设置模糊
     */
    public final void updateSearchView() {
        // Runs when the view type is 1 or a search view exists. Both the search view and the
        // toolbar are still required.
        if (layoutCoordinator.getTitleAddMoreViewType() == 1 ||
                layoutCoordinator.getSearchView() != null) {
            VSearchView searchView = (VSearchView) layoutCoordinator.getSearchView();
            VToolbar toolbar = layoutCoordinator.getVToolbar();
            if (searchView == null || toolbar == null) {
                return;
            }

            View titleView = layoutCoordinator.getTargetTopBarView();
            // Falls back to the toolbar as the title view when the top bar is not a VAppBarLayout.
            if (!(titleView instanceof VAppBarLayout)) {
                titleView = toolbar;
            }
            searchView.n(titleView, layoutCoordinator
                    , layoutCoordinator.getTargetNestScroll()
                    , layoutCoordinator.getTargetTopBarView()
                    , layoutCoordinator.getTitleAddMoreSearchViewResultScrollViewWindowBgColorResId());
        }
    }

    /**
     * Shared by topAnchorView and topBarView, and the view passed in tells them apart. It records
     * bounds so that small height changes do not cause redundant blur work.
     */
    public class TopBarLayoutListener implements View.OnLayoutChangeListener {
        public Rect outerRect = null;
        public Rect innerRect = null;

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // Layout of a bar that fails the flag check is ignored.
            if (view == topBarView &&
                    !TargetBarAnchorViewBottomViewFlag.a_2.e(
                            getTopBarAnchorFlag())) {
                return;
            }

            Rect outer = this.outerRect;
            Rect inner = this.innerRect;

            // After the first pass, the old and new bounds are compared and a height change within
            // tolerance is dropped.
            if (outer != null && inner != null) {
                outer.set(oldLeft, oldTop, oldRight, oldBottom);
                inner.set(left, top, right, bottom);
                // 只有当高度变化超过阈值时才更新
                if (com.torviria.widget.vcoordinatorlayout.PaddingChecks.isPaddingMatched(inner.height(),
                        outer.height(), layoutCoordinator.o())) {
                    return; // 高度变化不大，不需要更新
                }
            } else {
                this.outerRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                this.innerRect = new Rect(left, top, right, bottom);
            }
            // Applies the top padding and then recomputes the calculator's blur with it.
            applyTopBlur(view);
            updateBlurLayout();
        }

        public final void applyTopBlur(View view) {
            // The flag is read once so both checks below see the same value.
            final int topBarAnchorType = getTopBarAnchorFlag();
            if (view == topBarView &&
                    !TargetBarAnchorViewBottomViewFlag.a_2.e(topBarAnchorType)) {
                return;
            }

            if (!layoutCoordinator.R()) return;
            // 获取测量高度
            int measureHeight = innerRect == null ? view.getMeasuredHeight() : innerRect.height();
            measureHeight = VViewUtils.isVisibility(view) ? measureHeight : 0;
            // When the flag check passes, the other view's height is added so anchor and bar
            // combine. For example, anchor 120, bar 48 and padding 8 give 176.
            if (TargetBarAnchorViewBottomViewFlag.a_2.e(topBarAnchorType)) {
                if (view == topAnchorView) {
                    measureHeight += VViewUtils.getViewWidthHeight(topBarView)[1];
                } else if (view == topBarView) {
                    measureHeight += VViewUtils.getViewWidthHeight(topAnchorView)[1];
                }
            }
            // Skipped only when nothing has been recorded yet and the height is zero. After a
            // recorded layout, a zero height proceeds so the padding can shrink.
            if (measureHeight <= 0 && innerRect == null) {
                return;
            }

            measureHeight += getBlurPaddingTop();
            // Stores the total top height on the coordinator's tag unless s() is true.
            if (!layoutCoordinator.s())
                VViewUtils.setTag(layoutCoordinator,
                        com.torviria.widget.vcoordinatorlayout.R.id.torviria_vcoordinatorlayout_blurtop_rom14_0
                        , measureHeight);
            // 刷新 searchview
            updateSearchView();

            // The anchor and the padding are applied with the same total height, and the anchor
            // also gets the current scroll position.
            BlurAlphaHelper.applyBlurAnchor(layoutCoordinator, scrollView
                    , measureHeight, true, getScrollPosition());

            BlurAlphaHelper.applyBlurPadding(scrollView, new Rect(0, 0, 0, measureHeight), null);
        }

        public void captureBounds(View topBar) {
            // A null bar gives empty rects, so the next layout compares against height 0.
            if (topBar == null) {
                outerRect = new Rect();
                innerRect = new Rect();
                return;
            }

            // Uses the bar's position in its parent. Both rects hold the same bounds, so the next
            // layout compares against the current height.
            int left = topBar.getLeft();
            int top = topBar.getTop();
            int right = topBar.getRight();
            int bottom = topBar.getBottom();

            outerRect = new Rect(left, top, right, bottom);
            innerRect = new Rect(left, top, right, bottom);
        }
    }

    /**
     * Bottom counterpart of TopBarLayoutListener, shared by bottomAnchorView and bottomBarView.
     */
    public class BottomBarLayoutListener implements View.OnLayoutChangeListener {
        public Rect outerRect = null;
        public Rect innerRect = null;

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // Layout of a bottom bar that fails the flag check is ignored.
            if (view == bottomBarView &&
                    !TargetBarAnchorViewBottomViewFlag.a_2.e(
                            getBottomBarAnchorFlag())) {
                return;
            }

            Rect outer = this.outerRect;
            Rect inner = this.innerRect;
            // Height changes within the coordinator tolerance are dropped once bounds have been
            // recorded.
            if (outer != null && inner != null) {
                outer.set(oldLeft, oldTop, oldRight, oldBottom);
                inner.set(left, top, right, bottom);
                // 只有当高度变化超过阈值时才更新
                if (com.torviria.widget.vcoordinatorlayout.PaddingChecks.isPaddingMatched(inner.height(),
                        outer.height(), layoutCoordinator.o())) {
                    return; // 高度变化不大，不需要更新
                }
            } else {
                outerRect = new Rect(oldLeft, oldTop, oldRight, oldBottom);
                innerRect = new Rect(left, top, right, bottom);
            }
            // Applies the bottom padding and then recomputes the calculator's blur.
            applyBottomBlur(view);
            updateBlurLayout();
        }

        /**
         * Before any layout is seen, the height comes from the measured height of the passed
         * view.
         */
        public final void applyBottomBlur(View view) {
            // 获取测量高度
            int measureHeight = innerRect == null ? view.getMeasuredHeight() : innerRect.height();

            // 更新布局参数
            final int bottomBarAnchorType = getBottomBarAnchorFlag();
            // The bar returns early when its flag check fails. For the anchor, the bar's bottom
            // margin becomes the anchor's height when the bar has CoordinatorLayout params, before
            // the Q check, so the margin is set whether or not that check passes.
            if (view == bottomBarView) {
                if (!TargetBarAnchorViewBottomViewFlag.a_2.e(bottomBarAnchorType)) {
                    return;
                }
            } else if (view == bottomAnchorView) {
                if (bottomBarView != null && bottomBarView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    VViewUtils.setMarginBottom(bottomBarView, measureHeight);
                }
            }
            if (!layoutCoordinator.Q()) return;
            // When the flag check passes, the other view's height is added, for example anchor 60
            // plus bar 56 gives 116.
            if (TargetBarAnchorViewBottomViewFlag.a_2.e(bottomBarAnchorType)) {
                if (view == bottomAnchorView) {
                    measureHeight += VViewUtils.getViewWidthHeight(bottomBarView)[1];
                } else if (view == bottomBarView) {
                    measureHeight += VViewUtils.getViewWidthHeight(bottomAnchorView)[1];
                }
            }
            // Only a negative height is skipped here, and a zero height still proceeds.
            if (measureHeight < 0 && innerRect == null) {
                return;
            }

            measureHeight += layoutCoordinator.getVscrollBlurPaddingBottom();
            // Visibility is taken from bottomAnchorView even when the view passed in is the bar. A
            // GONE or null anchor zeroes the whole bottom padding.
            int paddingBottom = paddingIfVisible(bottomAnchorView, measureHeight);
            // Stores the final bottom padding on the coordinator's tag unless s() is true.
            if (!layoutCoordinator.s())
                VViewUtils.setTag(layoutCoordinator
                        , com.torviria.widget.vcoordinatorlayout.R.id.torviria_vcoordinatorlayout_blurbottom_rom14_0
                        , paddingBottom);
            BlurAlphaHelper.applyBlurAnchor(layoutCoordinator
                    , scrollView, paddingBottom, false, getScrollPosition());

            // The padding goes in the bottom Rect, and the top side is left as null.
            BlurAlphaHelper.applyBlurPadding(scrollView, null, new Rect(0, 0, 0, paddingBottom));
        }

        public void captureBounds(View bottomBar) {
            // A null bar gives empty rects, so the next layout is compared against height 0.
            if (bottomBar == null) {
                outerRect = new Rect();
                innerRect = new Rect();
                return;
            }

            // Uses the measured size at origin 0,0. The tolerance check compares only heights, so
            // the origin does not matter.
            int left = 0;
            int top = 0;
            int right = bottomBar.getMeasuredWidth();
            int bottom = bottomBar.getMeasuredHeight();

            // 尚未经历 layout 时矩形还未创建
            if (outerRect == null || innerRect == null) {
                // No layout has been recorded yet, so the rects are created here instead of being
                // reused.
                outerRect = new Rect(left, top, right, bottom);
                innerRect = new Rect(left, top, right, bottom);
                return;
            }
            outerRect.set(left, top, right, bottom);
            innerRect.set(left, top, right, bottom);
        }
    }
}
