package com.torviria.widget.commonlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.widget.search.VSearchView;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;
import com.torviria.widget.vcoordinatorlayout.resources.OverscrollListener;

/**
 * The common page layout of the widget library: a title area (app bar with the title bar, and an
 * optional search bar under it), the page's scrolling content and an optional bottom bar. It keeps
 * which views take part in the blur of the bars (the scroll targets, the anchors under the top bar
 * and above the bottom bar) and collapses the title area as the content scrolls.
 */
public class VCommonLayoutCoordinator extends CoordinatorLayout {

    /** Title add-more types: nothing under the title bar, or a search bar. */
    public static final int TITLE_ADD_MORE_NONE = 0;
    public static final int TITLE_ADD_MORE_SEARCH = 1;

    private final VAppBarLayout appBarLayout;
    private final VToolbar toolbar;
    private View searchView;
    private int titleAddMoreViewType = TITLE_ADD_MORE_NONE;

    private View targetBottomBarView;
    private View topBarAnchorBottomView;
    private View bottomBarAnchorTopView;
    private View targetScrollView;
    private View targetNestScroll;
    private int targetScrollViewId = View.NO_ID;
    private int targetNestScrollId = View.NO_ID;
    private int searchResultScrollViewId = View.NO_ID;
    private int searchResultNestScrollId = View.NO_ID;
    private int searchResultWindowBgColorResId;
    private int topBarAnchorBottomViewFlag;
    private int bottomBarAnchorTopViewFlag;
    private int vscrollBlurPaddingTop;
    private int vscrollBlurPaddingBottom;

    private boolean blurEnabled = true;
    private boolean topBlurEnabled = true;
    private boolean bottomBlurEnabled = true;
    private boolean bottomDividerEnabled = true;
    private boolean refreshTopViewBlurAlpha = true;
    private boolean refreshBottomViewBlurAlpha = true;
    private boolean snapExpandedCollapsed = true;
    private boolean blurTargetsBindable = true;
    private boolean cacheBlurHeights = true;
    private boolean exactBlurPadding;

    private final View.OnScrollChangeListener collapseListener = (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        VAppBarLayout appBar = getAppBarLayout();
        int offset = v.getScrollY() + (v instanceof androidx.recyclerview.widget.RecyclerView
                ? ((androidx.recyclerview.widget.RecyclerView) v).computeVerticalScrollOffset() : 0);
        appBar.setVerticalOffset(-offset, false);
    };

    public VCommonLayoutCoordinator(Context context) {
        this(context, null);
    }

    public VCommonLayoutCoordinator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VCommonLayoutCoordinator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appBarLayout = new VAppBarLayout(context);
        toolbar = new VToolbar(context);
        appBarLayout.addView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(appBarLayout, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        topBarAnchorBottomView = appBarLayout;
    }

    // ---- title area ----

    public VAppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public VToolbar getVToolbar() {
        return toolbar;
    }

    /** Puts a search bar under the title bar (title add-more type: search). */
    public void setSearchView(View view) {
        if (searchView != null) {
            appBarLayout.removeView(searchView);
        }
        searchView = view;
        titleAddMoreViewType = view == null ? TITLE_ADD_MORE_NONE : TITLE_ADD_MORE_SEARCH;
        if (view != null) {
            appBarLayout.addView(view);
        }
    }

    public View getSearchView() {
        return searchView;
    }

    public int getTitleAddMoreViewType() {
        return titleAddMoreViewType;
    }

    /** Expands the title area again (the content is back at its top). */
    public void B() {
        appBarLayout.setExpanded(true, true);
    }

    /** Whether the title area snaps to expanded or collapsed when the content stops scrolling. */
    public void setSnapExpandedCollapsedEnable(boolean enable) {
        snapExpandedCollapsed = enable;
    }

    /** Whether the app bar's offset is followed (it can collapse). */
    public boolean P() {
        return appBarLayout.getCollapsibleHeight() > 0 || snapExpandedCollapsed;
    }

    public OverscrollListener getAppBarOverscroll() {
        return appBarLayout;
    }

    // ---- bars and anchors ----

    public View getTargetTopBarView() {
        return appBarLayout;
    }

    public void setTargetBottomBarView(View view) {
        targetBottomBarView = view;
        if (bottomBarAnchorTopView == null) {
            bottomBarAnchorTopView = view;
        }
    }

    public View getTargetBottomBarView() {
        return targetBottomBarView;
    }

    public View getTargetTopBarAnchorBottomView() {
        return topBarAnchorBottomView;
    }

    public View getTargetBottomBarAnchorTopView() {
        return bottomBarAnchorTopView;
    }

    /** In title search mode the blur under the title ends below the search bar. */
    public View getTargetTopBarSearchViewResultAnchorBottomView() {
        return searchView != null ? searchView : topBarAnchorBottomView;
    }

    public void setTargetTopBarAnchorBottomViewFlag(int flag) {
        topBarAnchorBottomViewFlag = flag;
    }

    public int getTargetTopBarAnchorBottomViewFlag() {
        return topBarAnchorBottomViewFlag;
    }

    public void setTargetBottomBarAnchorTopViewFlag(int flag) {
        bottomBarAnchorTopViewFlag = flag;
    }

    public int getTargetBottomBarAnchorTopViewFlag() {
        return bottomBarAnchorTopViewFlag;
    }

    public void setVscrollBlurPadding(int top, int bottom) {
        vscrollBlurPaddingTop = top;
        vscrollBlurPaddingBottom = bottom;
    }

    public int getVscrollBlurPaddingTop() {
        return vscrollBlurPaddingTop;
    }

    public int getVscrollBlurPaddingBottom() {
        return vscrollBlurPaddingBottom;
    }

    // ---- scroll targets ----

    public void setTargetScrollIds(int nestScrollId, int scrollViewId) {
        targetNestScrollId = nestScrollId;
        targetScrollViewId = scrollViewId;
    }

    public int getTargetScrollViewId() {
        return targetScrollViewId;
    }

    public int getTargetNestScrollId() {
        return targetNestScrollId;
    }

    public void setTitleAddmoreSearchViewResultIds(int nestScrollId, int scrollViewId, int windowBgColorResId) {
        searchResultNestScrollId = nestScrollId;
        searchResultScrollViewId = scrollViewId;
        searchResultWindowBgColorResId = windowBgColorResId;
    }

    public int getTitleAddmoreSearchViewResultScrollViewId() {
        return searchResultScrollViewId;
    }

    public int getTitleAddmoreSearchViewResultNestScrollId() {
        return searchResultNestScrollId;
    }

    public View getTitleAddMoreSearchViewResultScrollView() {
        return searchResultScrollViewId == View.NO_ID ? null : findViewById(searchResultScrollViewId);
    }

    public int getTitleAddMoreSearchViewResultScrollViewWindowBgColorResId() {
        return searchResultWindowBgColorResId;
    }

    public View getTargetScrollView() {
        return targetScrollView;
    }

    public View getTargetNestScroll() {
        return targetNestScroll;
    }

    /** Binds the scroll targets whose scrolling collapses the title area and drives the blur. */
    public void c0(View nestScroll, View scrollView) {
        if (targetScrollView != null && targetScrollView != scrollView) {
            targetScrollView.setOnScrollChangeListener(null);
        }
        targetNestScroll = nestScroll;
        targetScrollView = scrollView;
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(collapseListener);
        }
    }

    /** Binds the scroll targets and the blur anchors, and turns the blur on or off. */
    public void a0(View nestScroll, View scrollView, View topAnchor, View bottomAnchor, boolean rebind, boolean blur) {
        if (rebind || targetScrollView == null) {
            c0(nestScroll, scrollView);
        }
        topBarAnchorBottomView = topAnchor != null ? topAnchor : appBarLayout;
        bottomBarAnchorTopView = bottomAnchor != null ? bottomAnchor : targetBottomBarView;
        blurEnabled = blur;
    }

    /** Works the layout and the blur out again for the bound targets. */
    public void V() {
        requestLayout();
        appBarLayout.requestLayout();
    }

    // ---- blur flags ----

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
    }

    /** Blur is on for this page and the system supports it. */
    public boolean z() {
        return blurEnabled && VBlurUtils.isTorviRiaSupportBlur(getContext());
    }

    /** The top bar blurs the content under it. */
    public boolean J() {
        return topBlurEnabled && z();
    }

    /** The bottom bar blurs the content under it. */
    public boolean H() {
        return bottomBlurEnabled && targetBottomBarView != null && z();
    }

    /** The bottom bar's blur alpha is held (not refreshed while scrolling). */
    public boolean G() {
        return !refreshBottomViewBlurAlpha;
    }

    /** The bottom bar shows its divider. */
    public boolean F() {
        return bottomDividerEnabled;
    }

    public void setBottomDividerEnabled(boolean enabled) {
        bottomDividerEnabled = enabled;
    }

    public void setRefreshTopViewBlurAlpha(boolean refresh) {
        refreshTopViewBlurAlpha = refresh;
    }

    public boolean isRefreshTopViewBlurAlpha() {
        return refreshTopViewBlurAlpha;
    }

    public void setRefreshBottomViewBlurAlpha(boolean refresh) {
        refreshBottomViewBlurAlpha = refresh;
    }

    /** The top bar's height counts in the content's blur padding (it is shown). */
    public boolean R() {
        return appBarLayout.getVisibility() == VISIBLE;
    }

    /** The bottom bar's height counts in the content's blur padding (it is shown). */
    public boolean Q() {
        return targetBottomBarView != null && targetBottomBarView.getVisibility() == VISIBLE;
    }

    /** The page has a search bar under its title. */
    public boolean w() {
        return titleAddMoreViewType == TITLE_ADD_MORE_SEARCH;
    }

    /** The title's search bar is in search mode (its result list is showing). */
    public boolean x() {
        return searchView instanceof VSearchView && ((VSearchView) searchView).j();
    }

    /** Whether the title's search is active (same as x()). */
    public boolean y() {
        return x();
    }

    /** Same as x(). */
    public boolean K() {
        return x();
    }

    /** The blur targets may be bound again. */
    public boolean r() {
        return blurTargetsBindable;
    }

    public void setBlurTargetsBindable(boolean bindable) {
        blurTargetsBindable = bindable;
    }

    /** Measured blur heights are not kept as tags on the layout. */
    public boolean s() {
        return !cacheBlurHeights;
    }

    /** Blur paddings must match exactly (else a pixel of rounding is let pass). */
    public boolean o() {
        return exactBlurPadding;
    }
}
