/*
 * Drives the blur alpha of a coordinator's top and bottom bars while a ViewPager or ViewPager2
 * changes pages, acting as the page listener for either type. bindViewPager registers this object
 * on the pager. The pager then calls onPageScrollStateChanged, onPageScrolled and onPageSelected,
 * which read float tags stored on each page's scroll view, blend them by the scroll offset and
 * push the result to the bars. Page views come from the pager adapter or from adapterItems, which
 * is indexed by the same positions as the pager. Scroll state, page width and the current and
 * previous positions live in fields that unbindViewPager resets.
 */
package com.torviria.widget.commonlayout.blur.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VCollectionUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.commonlayout.R;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.navigation.VBottomNavigationView;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import java.util.ArrayList;
import java.util.List;

import layoututil.BlurAlphaHelper;

import scroll.CommonLayoutScrollHelper;

import debug.DebugConfig;

/**
 * AdapterItem is the page item type; getItemView understands items that are Views, Fragments of
 * either library, or CommonLayoutScrollHelper instances.
 */
public class VViewpagerSwitchBlurMananger<AdapterItem> extends ViewPager2.OnPageChangeCallback implements ViewPager.OnPageChangeListener {
    public ViewGroup viewPager;
    public Context context;
    public VCommonLayoutCoordinator coordinator;
    /**
     * Last offset passed to onPageScrolled, stored even when adapterItems is empty; in this class
     * it is read only by the debug logs.
     */
    public float positionOffset;
    /**
     * Pager width from getViewWidth, refreshed on every scroll-state change and reset to 0 on
     * unbind; computeBlurAlpha uses it to get the pixels still left to travel.
     */
    public int viewWidth;
    /**
     * Span of one dp, in pixels, over which computeBlurAlpha moves from one page's value to the
     * other's; outside that span the alpha sits at an end value.
     */
    public float alphaStepPx = VResUtils.dp2Px(1);
    public boolean titleSearchMode = false;
    /**
     * Page items in pager order; while it is empty, the listeners only update their bookkeeping
     * fields.
     */
    public List<AdapterItem> adapterItems = new ArrayList<>();

    public VViewpagerSwitchBlurMananger(VCommonLayoutCoordinator coordinator) {
        this.coordinator = coordinator;
        this.context = coordinator.getContext();
    }

    /**
     * VBlurLinearLayout top bars go through BlurAlphaHelper with the coordinator; any other view
     * only gets its material alpha set.
     */
    public void applyTopBarAlpha(float alpha) {
        View view = coordinator.getTargetTopBarView();
        if (view instanceof VBlurLinearLayout) {
            BlurAlphaHelper.setBlurAlpha(coordinator, (VBlurLinearLayout) view, alpha);
        } else {
            VBlurUtils.setMaterialAlpha(view, alpha);
        }
    }

    /**
     * Each bottom-bar type has its own setter; a VBottomNavigationView also fades its divider line
     * with the same alpha, and other types fall back to material alpha.
     */
    public void applyBottomBarAlpha(float alpha) {
        View view = coordinator.getTargetBottomBarView();
        if (view instanceof VBlurLinearLayout) {
            ((VBlurLinearLayout) view).setBlurAlphaAndMaterialAlpha(alpha);
        } else if (view instanceof VBottomNavigationView) {
            VBlurUtils.setMaterialAlpha(view, alpha);
            ((VBottomNavigationView) view).setDividerLineAlpha(alpha);
        } else if (view instanceof VLinearMenuView) {
            ((VLinearMenuView) view).setVLinearMenuViewBlureAlpha(alpha);
        } else {
            VBlurUtils.setMaterialAlpha(view, alpha);
        }
    }

    /**
     * A null pager or the one already bound is ignored, so calling again with the same pager keeps
     * the earlier titleSearchMode. Otherwise the listener is detached from the old pager first,
     * then registered on the new one, whose current item is re-applied.
     */
    public void bindViewPager(ViewGroup viewPager, boolean titleSearchMode) {
        if (viewPager == null) {
            return;
        }
        if (this.viewPager == viewPager) {
            return;
        }
        unbindViewPager();
        this.viewPager = viewPager;
        this.titleSearchMode = titleSearchMode;
        registerPageListener();
        syncCurrentItem();
    }

    /**
     * Detaches from whichever pager type is bound and resets the scroll bookkeeping;
     * viewPagerState returns to Integer.MIN_VALUE, which matches no scroll-state constant, so
     * updateBlurState treats it like idle. The viewPager field itself keeps its value.
     */
    public void unbindViewPager() {
        if (this.viewPager instanceof ViewPager) {
            ((ViewPager) this.viewPager).removeOnPageChangeListener(this);
        } else if (this.viewPager instanceof ViewPager2) {
            ((ViewPager2) this.viewPager).unregisterOnPageChangeCallback(this);
        }
        viewWidth = 0;
        viewPagerState = Integer.MIN_VALUE;
        positionOffset = 0;
        currentPosition = 0;
        previousPosition = 0;
    }

    /**
     * Walks positions from 0 up to the size of adapterItems minus one, so pages beyond the list
     * are not refreshed; positions with no resolvable view are skipped inside applyBlurToItem.
     */
    public void refreshAllItemViews() {
        for (int i = 0; i < VCollectionUtils.size(adapterItems); i++) {
            applyBlurToItem(getItemView(i));
        }
    }

    public void applyBlurToItem(View view) {
        if (view == null) {
            return;
        }
        View nestScrollView = findNestScrollView(view);
        View scrollView = findScrollView(view);
        // The page's scroll views go to the coordinator now and once more after the next layout
        // pass; the listener removes itself before its call so it runs a single time.
        coordinator.c0(nestScrollView, scrollView);
        coordinator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                coordinator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                coordinator.c0(nestScrollView, scrollView);
            }
        });
    }

    /**
     * In title-search mode the page is searched for the search-result scroll ids instead of the
     * normal target ids; findScrollView follows the same rule.
     */
    public View findNestScrollView(View itemView) {
        if (isTitleSearchMode()) {
            return VViewUtils.findViewById(itemView, coordinator.getTitleAddmoreSearchViewResultNestScrollId());
        } else {
            return VViewUtils.findViewById(itemView, coordinator.getTargetNestScrollId());
        }
    }

    public View findScrollView(View itemView) {
        if (isTitleSearchMode()) {
            return VViewUtils.findViewById(itemView, coordinator.getTitleAddmoreSearchViewResultScrollViewId());
        } else {
            return VViewUtils.findViewById(itemView, coordinator.getTargetScrollViewId());
        }
    }

    public View findBottomAnchorView(View itemView) {
        if (isTitleSearchMode()) {
            return coordinator.getTargetBottomBarAnchorTopView();
        } else {
            return coordinator.getTargetBottomBarAnchorTopView();
        }
    }

    /**
     * The top anchor depends on search mode; itemView is not consulted, since both anchors come
     * from the coordinator.
     */
    public View findTopAnchorView(View itemView) {
        if (isTitleSearchMode()) {
            return coordinator.getTargetTopBarSearchViewResultAnchorBottomView();
        } else {
            return coordinator.getTargetTopBarAnchorBottomView();
        }
    }

    public boolean isTitleSearchMode() {
        return titleSearchMode;
    }

    public Object getAdapterItem(int i) {
        return VCollectionUtils.getItem(adapterItems, i);
    }

    /**
     * Last state reported to onPageScrollStateChanged; Integer.MIN_VALUE means none has been
     * reported since binding.
     */
    public int viewPagerState = Integer.MIN_VALUE;

    /**
     * The adapter wins when it is a CommonLayoutScrollHelper; otherwise the item at i decides, as
     * a helper, a View, or a Fragment, whose view is null before it has been created. Any other
     * item type gives null.
     */
    public View getItemView(int i) {
        Object item = getAdapterItem(i);
        View pageItemView = null;
        if (getViewPagerAdapter() instanceof CommonLayoutScrollHelper) {
            pageItemView = ((CommonLayoutScrollHelper) getViewPagerAdapter()).getView(i);
        } else if (item instanceof CommonLayoutScrollHelper) {
            pageItemView = ((CommonLayoutScrollHelper) item).getView(i);
        } else if (item instanceof View) {
            pageItemView = (View) item;
        } else if (item instanceof androidx.fragment.app.Fragment) {
            pageItemView = ((androidx.fragment.app.Fragment) item).getView();
        } else if (item instanceof android.app.Fragment) {
            pageItemView = ((android.app.Fragment) item).getView();
        }
        if (DebugConfig.debugEnabled) {
            VLogUtils.e("VViewpagerSwitchBlurMananger", "getAdapterItemView: sb = " + new StringBuffer()
                    .append("position  = " + i + ";")
                    .append("item  = " + item + ";")
                    .append("ViewPagerAdapter  = " + getViewPagerAdapter() + ";")
                    .append("instanceOf0 = " + (getViewPagerAdapter() instanceof CommonLayoutScrollHelper) + ";")
                    .append("instanceOf1 = " + (item instanceof CommonLayoutScrollHelper) + ";")
                    .append("instanceOf2  = " + (item instanceof androidx.fragment.app.Fragment) + ";")
                    .append("instanceOf3  = " + (item instanceof android.app.Fragment) + ";")
                    .append("pageItemView = " + pageItemView + ";"));
        }
        if (pageItemView != null) {
            return pageItemView;
        }
        return null;
    }

    /**
     * Element 0 is the value of the page at position; element 1 is currentItem's when position is
     * below currentItem, else pagerPosition's.
     */
    public float[] getBlurValues(int position, int currentItem, int pagerPosition, boolean isTopBlur) {
        float[] blurValues = new float[2];
        int item = position < currentItem ? currentItem : pagerPosition; // 当前/下一个
        if (isTopBlur) {
            blurValues[0] = getTopBlurValue(position);
            blurValues[1] = getTopBlurValue(item);
        } else {
            blurValues[0] = getBottomBlurValue(position);
            blurValues[1] = getBottomBlurValue(item);
        }
        return blurValues;
    }

    /**
     * Reads the float tag stored on page i's scroll view, with 0f as the default when it is
     * absent.
     */
    public float getTopBlurValue(int i) {
        return VViewUtils.getTag(getScrollViewAt(i), R.id.orginui_vcommonlayout_toptargetview_blur_byrecyclerview, 0f);
    }

    public float getBottomBlurValue(int i) {
        return VViewUtils.getTag(getScrollViewAt(i), R.id.orginui_vcommonlayout_bottomtargetview_blur_byrecyclerview, 0f);
    }

    /**
     * Picks the page to compare against. With currentItem 2, dragging toward page 1 reports
     * position 1, which is below currentItem, so 2 is returned; dragging toward page 3 reports
     * position 2, giving 3. At rest (offset exactly 0 or 1) or on the last index, position itself
     * is returned.
     */
    public int getNextPagerPosition(int position, float positionOffset, int positionOffsetPixels) {
        int nextPagerPos = position;
        int max = getItemCount() - 1; // 最大下标值
        int currentItem = getCurrentItem();
        if (positionOffset == 0 || positionOffset == 1) {
            nextPagerPos = position;
        } else if (position < currentItem) { // 向左滑动拿当前页的值做对比
            nextPagerPos = currentItem;
        } else if (position == max) { // 已是最后一页
            nextPagerPos = position;
        } else { // 向右滑动/拿下一页的值做对比
            nextPagerPos = position + 1;
        }
        return nextPagerPos;
    }

    /**
     * Bottom requests always return 1f, so only the top bar is blended between the two page values
     * from getBlurValues.
     */
    public float computeBlurAlpha(int position, int positionOffsetPixels, int currentItem, int nextPagerPos, boolean isTop) {
        if (!isTop) {
            return 1f;
        }
        float blurAlpha = 0f;
        float[] blurs = getBlurValues(position, currentItem, nextPagerPos, isTop);
        boolean isLeft2Right = position < currentItem;
        blurAlpha = Math.max(blurs[0], blurs[1]);
        float mMinAlpha = Math.min(blurs[0], blurs[1]);
        float mMaxAlpha = blurAlpha;
        float mStepAlpha = mMaxAlpha - mMinAlpha;
        float offsetAlpha = 100 * mStepAlpha / alphaStepPx;
        float mCurrentAlpha = 0f;
        // 位置0-1 之间变化 ,0-1相当于移动了可以移动的大小区域
        // 移动的距离/可以移动的总距离 确定一个百分比
        int toMove = (viewWidth - positionOffsetPixels);
        // Example with alphaStepPx 3 and page values 0.2 and 0.8, position below currentItem: when
        // blurs[0] is the lower one, an offset of 1 px gives 1/3 * 0.6 + 0.2 = 0.4, and anything
        // past 3 px gives 0.8.
        if (isLeft2Right) { // 下一个
            if (blurs[0] < blurs[1]) {
                if (positionOffsetPixels <= alphaStepPx) {
                    mCurrentAlpha = (positionOffsetPixels / alphaStepPx * mStepAlpha) + blurs[0]; // 变动的百分比 * 可以移动的百分比
                } else {
                    mCurrentAlpha = mMaxAlpha;
                }
            } else {
                // offsetAlpha / 100 is the step per pixel. With width 1000, an offset of 999 px
                // leaves toMove 1 and gives 0.2 + 0.2 = 0.4, while 500 px leaves 500, capped at 3,
                // giving 0.8, so the value only falls over the last alphaStepPx pixels.
                mCurrentAlpha = offsetAlpha / 100 * Math.min(alphaStepPx, toMove) + mMinAlpha; // 变动的百分比 * 可以移动的百分比
            }
        } else { // 上一个
            // Mirror case for position at or above currentItem: a falling value is held at the
            // maximum until the last alphaStepPx pixels, a rising one climbs over the first
            // alphaStepPx pixels.
            if (blurs[0] > blurs[1]) {
                if (toMove <= alphaStepPx) {
                    mCurrentAlpha = (toMove / alphaStepPx * mStepAlpha) + blurs[1];
                } else {
                    mCurrentAlpha = mMaxAlpha;
                }
            } else {
                mCurrentAlpha = offsetAlpha / 100 * Math.min(alphaStepPx, positionOffsetPixels) + mMinAlpha;
            }
        }
        // Forces every branch result into the range spanned by the two page values.
        mCurrentAlpha = Math.max(Math.min(mCurrentAlpha, mMaxAlpha), mMinAlpha);
        if (DebugConfig.debugEnabled) {
            VLogUtils.v("VViewpagerSwitchBlurMananger", "getTargetScollViewBlurAlpha: sb = " + new StringBuffer()
                    .append("position  = " + position + ";")
                    .append("currentItem  = " + currentItem + ";")
                    .append("nextPagerPos  = " + nextPagerPos + ";")
                    .append("mPositionOffset  = " + positionOffset + ";")
                    .append("\npositionBlur  = " + getTopBlurValue(position) + ";")
                    .append("currentItemBlur  = " + getTopBlurValue(currentItem) + ";")
                    .append("nextPagerPosBlur  = " + getTopBlurValue(nextPagerPos) + ";")
                    .append("\nmMaxAlpha  = " + mMaxAlpha + ";")
                    .append("mMinAlpha  = " + mMinAlpha + ";")
                    .append("mCurrentAlpha  = " + mCurrentAlpha + ";")
            );
        }
        return mCurrentAlpha;
    }

    /**
     * Null when the page view or its scroll view cannot be found.
     */
    @Nullable
    public View getScrollViewAt(int toPosition) {
        return findScrollView(getItemView(toPosition));
    }

    /**
     * Returns the pager's adapter, or null when no pager of either type is bound.
     */
    public Object getViewPagerAdapter() {
        Object adapter = null;
        if (viewPager instanceof ViewPager) {
            adapter = ((ViewPager) viewPager).getAdapter();
        } else if (viewPager instanceof ViewPager2) {
            adapter = ((ViewPager2 ) viewPager).getAdapter();
        }
        return adapter;
    }

    /**
     * Enabled only outside title-search mode and when both coordinator checks pass;
     * refreshBlurAlpha hands the result to the coordinator.
     */
    public boolean isBlurEnabled() {
        return coordinator.z() && coordinator.J() && !isTitleSearchMode();
    }

    /**
     * Set in onPageSelected: currentPosition is the latest selection and previousPosition the one
     * before it; onPageScrolled widens its multi-page range up to previousPosition.
     */
    public int previousPosition = 0;
    public int currentPosition = 0;

    @Override
    public void onPageScrollStateChanged(int state) {
        // State and width are stored before the empty check, so they stay current with no adapter
        // items; the snap setting below is skipped in that case.
        viewPagerState = state;
        final StringBuffer sb = new StringBuffer();
        viewWidth = getViewWidth();
        if (VCollectionUtils.isEmpty(adapterItems)) {
            return;
        }
        int currentItem = getCurrentItem();
        updateBlurState(currentItem, false);
        if (DebugConfig.debugEnabled) {
            int key = VResUtils.getIdentifier(context, "view_cache_test_tag", "id");
            sb.append("mTargetViewPager  = " + VStringUtils.getObjectSimpleToString(viewPager) + ";");
            sb.append("mViewpagerState  = " + viewPagerState + ";");
            sb.append("mPositionOffset  = " + positionOffset + ";");
            sb.append("getCurrentItem  = " + currentItem + ";");
            View viewFromScroll = coordinator.getTargetScrollView();
            sb.append("\nfromViewCacheTestTag  = 【" + VViewUtils.getTag(viewFromScroll, key) + "】;");
            sb.append("fromTargetScrollView  = 【" + VStringUtils.getObjectSimpleToString(viewFromScroll) + "】;");
            sb.append("fromTargetCalculator  = 【" + VStringUtils.getObjectSimpleToString(VViewUtils.getTag(viewFromScroll, R.id.tagkey_scrollview_calculator)) + "】;");
            sb.append("fromTargetScrollViewTagBlur  = 【" + String.valueOf(VViewUtils.getTag(viewFromScroll, R.id.orginui_vcommonlayout_toptargetview_blur_byrecyclerview, 0f)) + "】;");
            VLogUtils.e("VViewpagerSwitchBlurMananger", "onPageScrollStateChanged: sb = " + sb);
        }
        // When coordinator.z() holds, snapping stays on; otherwise it is off only while the user
        // drags.
        if (coordinator.z()) {
            coordinator.setSnapExpandedCollapsedEnable(true);
        } else {
            coordinator.setSnapExpandedCollapsedEnable(state != ViewPager.SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
        if (VCollectionUtils.isEmpty(adapterItems)) {
            return;
        }
        final StringBuffer sb = new StringBuffer();
        float topBlurValue = 0f;
        float bottomBlurValue = 0;
        int currentItem = getCurrentItem(); // 当前的Item
        if (VLogUtils.sIsDebugOn) {
            sb.append("currentItem  = " + currentItem + ";");
            sb.append("position  = " + position + ";");
        }
        // A gap of more than one page means the pager is crossing several pages, e.g. position 1
        // with currentItem 4; the bars then take the largest top and bottom values over the whole
        // range, extended up to previousPosition if that is higher, instead of blending.
        if (Math.abs(position - currentItem) > 1) { // [0-x] 预取不止是一个
            // 预取,处理方案取迭代中最大的位置做对比
            int min = Math.min(position, currentItem);
            int max = Math.max(position, currentItem);
            max = Math.max(previousPosition, max);
            for (int i = min; i <= max; i++) {
                float itemTopScrollBlurValue = getTopBlurValue(i);
                float itemBottomScrollBlurValue = getBottomBlurValue(i);
                topBlurValue = Math.max(topBlurValue, itemTopScrollBlurValue);
                bottomBlurValue = Math.max(bottomBlurValue, itemBottomScrollBlurValue);
            }
        } else {
            int nextPagerPos = getNextPagerPosition(position, positionOffset, positionOffsetPixels);
            if (DebugConfig.debugEnabled) {
                int key = VResUtils.getIdentifier(context, "view_cache_test_tag", "id");
                sb.append("position  = " + position + ";");
                sb.append("currentItem  = " + currentItem + ";");
                sb.append("nextPagerPos  = " + nextPagerPos + ";");
                sb.append("positionOffset  = " + positionOffset + ";");
                sb.append("positionOffsetPixels  = " + positionOffsetPixels + ";");
                View viewFromScroll = coordinator.getTargetScrollView();
                sb.append("\nfromViewCacheTestTag  = 【" + viewFromScroll + "】;");
                sb.append("fromViewCacheTestTag  = 【" + VViewUtils.getTag(viewFromScroll, key) + "】;");
                sb.append("fromTargetScrollView  = 【" + VStringUtils.getObjectSimpleToString(viewFromScroll) + "】;");
                sb.append("fromTargetCalculator  = 【" + VStringUtils.getObjectSimpleToString(VViewUtils.getTag(viewFromScroll, R.id.tagkey_scrollview_calculator)) + "】;");
                sb.append("fromTargetScrollViewTagBlur  = 【" + String.valueOf(VViewUtils.getTag(viewFromScroll, R.id.orginui_vcommonlayout_toptargetview_blur_byrecyclerview, 0f)) + "】;");
                View pageViewLog = getItemView(nextPagerPos);
                View toViewFromScroll = findScrollView(pageViewLog);
                sb.append("\npageViewLog  = 【" + pageViewLog + "】;");
                sb.append("toTargetScrollViewLog  = 【" + toViewFromScroll + "】;");
                sb.append("toViewCacheTestTag  = 【" + VViewUtils.getTag(toViewFromScroll, key) + "】;");
                sb.append("toTargetScrollView  = 【" + VStringUtils.getObjectSimpleToString(toViewFromScroll) + "】;");
                sb.append("toTargetCalculator  = 【" + VStringUtils.getObjectSimpleToString(VViewUtils.getTag(toViewFromScroll, R.id.tagkey_scrollview_calculator)) + "】;");
                sb.append("toTargetScrollViewTagBlur  = 【" + String.valueOf(VViewUtils.getTag(toViewFromScroll, R.id.orginui_vcommonlayout_toptargetview_blur_byrecyclerview, 0f)) + "】;");
            }
            // Adjacent pages: the top value is blended by computeBlurAlpha, and the bottom value
            // comes back as 1f.
            topBlurValue = computeBlurAlpha(position, positionOffsetPixels, currentItem, nextPagerPos, true);
            bottomBlurValue = computeBlurAlpha(position, positionOffsetPixels, currentItem, nextPagerPos, false);
        }
        if (DebugConfig.debugEnabled) {
            VLogUtils.d("VViewpagerSwitchBlurMananger", "onPageScrolled: sb = " + sb);
        }
        // Every page's scroll views are re-sent to the coordinator on each scroll callback, before
        // the bars are updated.
        refreshAllItemViews();
        applyTopBarAlpha(topBlurValue);
        applyBottomBarAlpha(bottomBlurValue);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions shift before the empty check, so previousPosition stays right even while
        // adapterItems is empty.
        previousPosition = currentPosition;
        currentPosition = position;
        if (VCollectionUtils.isEmpty(adapterItems)) {
            return;
        }
        final StringBuffer sb = new StringBuffer();
        if (DebugConfig.debugEnabled) {
            sb.append("position  = " + position + ";");
            sb.append("mPositionOffset  = " + positionOffset + ";");
            VLogUtils.w("VViewpagerSwitchBlurMananger", "onPageSelected: sb = " + sb);
        }
        updateBlurState(position, true);
    }

    /**
     * 0 without an adapter or a bound pager; ViewPager counts through getCount, ViewPager2 through
     * its RecyclerView adapter.
     */
    public int getItemCount() {
        int size = 0;
        if (viewPager instanceof ViewPager) {
            if (((ViewPager) viewPager).getAdapter() == null) return 0;
            size = ((ViewPager) viewPager).getAdapter().getCount();
        } else if (viewPager instanceof ViewPager2) {
            RecyclerView.Adapter adapter = ((ViewPager2 ) viewPager).getAdapter();
            if (adapter == null) return 0;
            size = adapter.getItemCount();
        }
        return size;
    }

    /**
     * 0 when no pager of either type is bound, so calls made before binding index the first page.
     */
    public int getCurrentItem() {
        int currentItem = 0;
        if (viewPager instanceof ViewPager) {
            currentItem = ((ViewPager) viewPager).getCurrentItem();
        } else if (viewPager instanceof ViewPager2) {
            currentItem = ((ViewPager2 ) viewPager).getCurrentItem();
        }
        return currentItem;
    }

    public int getViewWidth() {
        return VViewUtils.getViewWidthHeight(viewPager)[0];
    }

    public void registerPageListener() {
        if (viewPager instanceof ViewPager) {
            ((ViewPager) viewPager).addOnPageChangeListener(this);
        } else if (viewPager instanceof ViewPager2) {
            ((ViewPager2 ) viewPager).registerOnPageChangeCallback(this);
        }
    }

    /**
     * Sets the pager's current item to itself, without smooth scrolling on ViewPager2; a negative
     * index is left alone.
     */
    public void syncCurrentItem() {
        int currentItem;
        if (viewPager == null) {
            return;
        }
        currentItem = getCurrentItem();
        if (currentItem < 0) {
            return;
        }
        if (viewPager instanceof ViewPager) {
            ((ViewPager) viewPager).setCurrentItem(currentItem);
        } else if (viewPager instanceof ViewPager2) {
            ((ViewPager2) viewPager).setCurrentItem(currentItem, false);
        }
    }

    /**
     * While the pager drags or settles, the coordinator's top and bottom refresh flags are
     * switched off and nothing else happens; in any other state, including the MIN_VALUE sentinel,
     * they are switched on and refreshBlurAlpha runs its single-page branch with currentItem.
     */
    public void updateBlurState(int currentItem, boolean isPageSelected) {
        if (viewPagerState == ViewPager.SCROLL_STATE_DRAGGING || viewPagerState == ViewPager.SCROLL_STATE_SETTLING) {
            coordinator.setRefreshTopViewBlurAlpha(false);
            coordinator.setRefreshBottomViewBlurAlpha(false);
        } else {
            coordinator.setRefreshTopViewBlurAlpha(true);
            coordinator.setRefreshBottomViewBlurAlpha(true);
            refreshBlurAlpha(currentItem, currentItem);
        }
    }

    public void removeAdapterItem(AdapterItem adapterItem) {
        VCollectionUtils.removeItem(adapterItems, adapterItem);
    }

    /**
     * Equal positions refresh every page and then rebind the coordinator to that page: its scroll
     * views, the search-mode anchors and isBlurEnabled, using the pager's first child when the
     * page view cannot be resolved. Different positions re-send just the two pages, or all pages
     * if either is missing.
     */
    public void refreshBlurAlpha(int position1, int position2) {
        View pageView1;
        View pageView2;
        if (position1 != position2) {
            pageView1 = getItemView(position1);
            pageView2 = getItemView(position2);
            applyBlurToItem(pageView1);
            applyBlurToItem(pageView2);
            if (pageView1 == null || pageView2 == null) {
                refreshAllItemViews();
            }
        } else {
            refreshAllItemViews();
            View pageView = getItemView(position2);
            if (pageView == null) {
                pageView = VViewUtils.getChildAt(viewPager, 0);
            }
            View nestScrollView = findNestScrollView(pageView);
            View scrollView = findScrollView(pageView);
            View topAnchorView = findTopAnchorView(pageView);
            View bottomAnchorView = findBottomAnchorView(pageView);
            coordinator.a0(nestScrollView, scrollView, topAnchorView, bottomAnchorView, true, isBlurEnabled());
            coordinator.V();
        }
    }

    /**
     * A null list counts as empty. Items in the old list but not in the new one, compared with
     * equals through contains, are collected first; the list is then refilled from the new one in
     * its order, and each collected item is passed to removeAdapterItem.
     */
    public void setAdapterItems(List<AdapterItem> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        List<AdapterItem> removeItems = new ArrayList<>();
        for (int i = 0; i < VCollectionUtils.size(adapterItems); i++) {
            if (!items.contains(adapterItems.get(i))) {
                removeItems.add(adapterItems.get(i));
            }
        }
        adapterItems.clear();
        adapterItems.addAll(items);
        for (AdapterItem adapterItem : removeItems) {
            removeAdapterItem(adapterItem);
        }
    }
}
