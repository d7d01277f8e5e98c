/*
 * Drives the blur and alpha of a layout's top and bottom bars from scroll percentages. The
 * coordinator supplies the bar views. bindBlurTargets passes those bars, together with the scroll,
 * top-target and anchor views and this object, to a VCommonBlurMergeScroll. The two BlurSettings
 * callbacks store the percent they receive, cache it as a tag on the scroll target, and apply it
 * to whichever bar widget type is present. Call init first so the context and bar references
 * exist. The stored views are mutable state shared between binding and the callbacks.
 */
package app.blur;

import android.content.Context;
import android.view.View;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.blur.VBlurRelativeLayout;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.commonlayout.R;
import com.torviria.widget.commonlayout.VCommonLayoutCoordinator;
import com.torviria.widget.commonlayout.blur.VCommonBlurMergeScroll;
import com.torviria.widget.navigation.VBottomNavigationView;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.search.VSearchView;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import blur.BlurSettings;
import debug.DebugConfig;
import drawable.ScrollTopExpandListener;
import layoututil.BlurAlphaHelper;

public class CommonBlurLogic implements BlurSettings, ScrollTopExpandListener {

    /**
     * Set by init; read only for the resource lookup in the debug logging of
     * onScrollTopCalculated.
     */
    public Context context;
    /**
     * Created eagerly. bindBlurTargets and updateStateView use it without a null check, so it must
     * stay non-null for them.
     */
    public VCommonBlurMergeScroll<View, View> blurMergeScroll = new VCommonBlurMergeScroll<>();
    /**
     * Last percents received by the callbacks. They start at 0 and are stored even when no bar is
     * updated.
     */
    public float topPercent = 0.0f;
    public float bottomPercent = 0.0f;

    /**
     * The three bar fields come from the coordinator through refreshTargetBars. The target and
     * anchor fields are set only by a successful bindBlurTargets.
     */
    public View topBarView;
    public View topBarAnchorBottomView;
    public View bottomBarView;
    public View topTargetView;
    public View scrollTargetView;
    public View bottomAnchorView;
    public VCommonLayoutCoordinator coordinator;

    /**
     * Bars are not read here, so init must run before binding or before callbacks arrive.
     */
    public CommonBlurLogic(VCommonLayoutCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onScrollTopExpand() {
        // Forwards the top-expand event straight to the coordinator.
        coordinator.B();
    }

    /**
     * 为 VRecyclerView 设置顶部展开监听
     */
    public final void bindScrollTopExpandListener() {
        // Only VRecyclerView targets get the listener. An existing listener is kept, so repeated
        // binds do not replace one set elsewhere.
        if (scrollTargetView instanceof VRecyclerView) {
            VRecyclerView vRecyclerView = (VRecyclerView) this.scrollTargetView;
            if (vRecyclerView.getScrollTopExpandListener() == null) {
                vRecyclerView.setScrollTopExpandListener(this);
            }
        }
    }

    public float getMergeScrollValue() {
        // Yields 0 when there is no merge-scroll object, otherwise its current translation Y.
        return this.blurMergeScroll == null ? 0.0f : this.blurMergeScroll.getTransY();
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        refreshTargetBars();
    }

    public final void refreshTargetBars() {
        // Re-reading picks up bars the coordinator may have swapped. A successful bind repeats
        // this.
        this.topBarView = this.coordinator.getTargetTopBarView();
        this.topBarAnchorBottomView = this.coordinator.getTargetTopBarAnchorBottomView();
        this.bottomBarView = this.coordinator.getTargetBottomBarView();
    }

    public void refreshBlurMergeScroll() {
        if (this.blurMergeScroll == null) {
            return;
        }
        this.blurMergeScroll.updateBlurLayout();
    }

    /**
     * 绑定模糊目标 View，绑定成功时返回 true
     */
    public boolean bindBlurTargets(View targetTopBarView, View scrollView, View topBarAnchorBottomView, View bottomBarAnchorView, boolean isMixBlur) {
        // Runs before the rebind check, so bar z-order is restored even when the method returns
        // false. It uses the previously stored bars, because refreshTargetBars only runs inside
        // the branch.
        VViewUtils.bringToFront(this.topBarView);
        VViewUtils.bringToFront(this.bottomBarView);
        // Nothing rebinds unless coordinator.r() is true. Without mix blur, every call rebinds.
        // With mix blur, a call with the same scroll view and top target as last time returns
        // false and changes nothing.
        if (this.coordinator.r() && (!isMixBlur || this.scrollTargetView != scrollView || this.topTargetView != targetTopBarView)) {
            // Refreshes before bind so the merge scroll receives the current bars rather than
            // stale ones.
            refreshTargetBars();
            this.topTargetView = targetTopBarView;
            this.scrollTargetView = scrollView;
            this.topBarAnchorBottomView = topBarAnchorBottomView;
            this.bottomAnchorView = bottomBarAnchorView;
            this.blurMergeScroll.bind(coordinator, this, topBarView, bottomBarView, topBarAnchorBottomView, bottomBarAnchorView, targetTopBarView, scrollView, isMixBlur);
            // Must follow the assignment of scrollTargetView so the listener lands on the newly
            // bound view.
            bindScrollTopExpandListener();
            return true;
        }
        return false;
    }

    @Override
    public void onScrollTopCalculated(float toPercent) {
        this.topPercent = toPercent;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VCommonBlurLogic", "onScrollTopCalculated：topPercent " + toPercent);
        }

        // Without a top bar, or when coordinator.J() is false, only the percent field is updated.
        if (this.topBarView != null && coordinator.J()) {
            View searchView = coordinator.getSearchView();
            boolean isSearchActive = coordinator.y();
            if (DebugConfig.isDebug) {
                Object lastCachePercent1 = VViewUtils.getTag(this.scrollTargetView, R.id.orginui_vcommonlayout_toptargetview_blur_byrecyclerview);
                int viewCacheTagId = VResUtils.getIdentifier(context, "view_cache_test_tag", "id");
                String toTargetScrollView = "" + VViewUtils.getTag(this.scrollTargetView, viewCacheTagId);
                StringBuffer sb = new StringBuffer();
                sb.append("lastCachePercent  = " + lastCachePercent1 + ";");
                sb.append("toPercent  = " + toPercent + ";");
                sb.append("toTargetScrollView  = 【" + toTargetScrollView + "】;");
                sb.append("isSearchActive  = " + isSearchActive + ";");
                // Frame 1 of the new exception is this method's caller. It is logged only for that
                // tag value combined with a zero percent.
                if ("List_3".equals(toTargetScrollView) && toPercent == 0f) {
                    VLogUtils.d("VCommonBlurLogic", "onScrollTopCalculated: sb = " + sb + " ; " + new Exception().getStackTrace()[1]);
                } else {
                    VLogUtils.d("VCommonBlurLogic", "onScrollTopCalculated: sb = " + sb);
                }

            }
            // The percent is cached on the scroll target before the search-view checks, so it is
            // recorded even when an early return skips the bar.
            VViewUtils.setTag(this.scrollTargetView, R.id.orginui_vcommonlayout_toptargetview_blur_byrecyclerview, toPercent);
            // When the search view's j() is true, the top bar keeps its current alpha.
            if (searchView instanceof VSearchView && ((VSearchView) searchView).j()) {
                return;
            }
            // With search active, a VSearchView gets the percent on its top blur container and the
            // top bar is then updated as well. Any other search view type stops here, leaving the
            // bar untouched.
            if (isSearchActive) {
                if (searchView instanceof VSearchView) {
                    ((VSearchView) searchView).setTopBlurViewContainerBackgroundAlpha(toPercent);
                } else {
                    return;
                }
            }
            // The first matching type wins. VBlurLinearLayout goes through BlurAlphaHelper with
            // the coordinator. A bar of none of these types is left unchanged.
            if (this.topBarView instanceof VBlurLinearLayout) {
                BlurAlphaHelper.setBlurAlpha(coordinator, (VBlurLinearLayout) this.topBarView, toPercent);
            } else if (this.topBarView instanceof VBlurRelativeLayout) {
                ((VBlurRelativeLayout) this.topBarView).setBlurAlpha(toPercent);
            } else if (this.topBarView instanceof BlurSettings) {
                ((BlurSettings) this.topBarView).onScrollTopCalculated(toPercent);
            }


        }
    }

    public void updateStateView(VCommonLayoutCoordinator coordinator, View changeStateView, View backgroundMaskView) {
        // Both views are required; if either is null, the padding is not updated.
        if (backgroundMaskView == null || changeStateView == null) {
            return;
        }
        this.blurMergeScroll.updateBlurPadding(coordinator, changeStateView, backgroundMaskView);
    }

    /**
     * 更新底栏的透明度
     */
    @Override
    public void onScrollBottomCalculated(float toPercent) {
        this.bottomPercent = toPercent;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VCommonBlurLogic", "onScrollBottomCalculated：bottomPercent " + toPercent);
        }
        // When coordinator.G() is true, everything is skipped, including the tag cache.
        if (coordinator.G()) {
            return;
        }
        if (this.bottomBarView != null && coordinator.H()) {
            // Cached under its own id, so the top and bottom percents do not overwrite each other.
            VViewUtils.setTag(this.scrollTargetView, R.id.orginui_vcommonlayout_bottomtargetview_blur_byrecyclerview, toPercent);
            // Read once, then applied in the way each bar type below supports.
            boolean isShowDivider = coordinator.F();
            if (this.bottomBarView instanceof VBlurLinearLayout) {
                VBlurLinearLayout vBlurLinearLayout = (VBlurLinearLayout) this.bottomBarView;
                // n() picks between setting blur and material alpha together, or setting divider
                // alpha alone.
                if (vBlurLinearLayout.n()) {
                    vBlurLinearLayout.setBlurAlphaAndMaterialAlpha(toPercent);
                } else {
                    vBlurLinearLayout.setDividerAlpha(toPercent);
                }
                vBlurLinearLayout.u(isShowDivider);
                // Divider-bottom is reset to false on every call.
                vBlurLinearLayout.setDividerBottom(false);
            } else if (this.bottomBarView instanceof VLinearMenuView) {
                VLinearMenuView vLinearMenuView = (VLinearMenuView) this.bottomBarView;
                // If blur failed, only menu type 1 gets blur alphas (second value 1). Other types
                // keep their alpha.
                if (vLinearMenuView.isBlurSuccess()) {
                    vLinearMenuView.setVLinearMenuViewBlureAlpha(toPercent);
                } else if (vLinearMenuView.getLinearMenuType() == 1) {
                    vLinearMenuView.setBlurAlphas(toPercent, 1f);
                }
                // Stroke alpha is only ever set to 0 here; showing the divider again does not
                // restore it in this method.
                if (!isShowDivider) {
                    vLinearMenuView.setStrokeAlpha(0f);
                }
            } else if (this.bottomBarView instanceof VBottomNavigationView) {
                VBottomNavigationView vBottomNavigationView = (VBottomNavigationView) this.bottomBarView;
                // Divider alpha is set in both branches; r() only decides whether material alpha
                // follows the percent too.
                if (vBottomNavigationView.r()) {
                    VBlurUtils.setMaterialAlpha(vBottomNavigationView, toPercent);
                    vBottomNavigationView.setDividerLineAlpha(toPercent);
                } else {
                    vBottomNavigationView.setDividerLineAlpha(toPercent);
                }
                // Visibility follows the coordinator's divider flag on every callback.
                vBottomNavigationView.setDividerLineVisibility(isShowDivider);
            } else if (this.bottomBarView instanceof VBlurRelativeLayout) {
                ((VBlurRelativeLayout) this.bottomBarView).setBlurAlpha(toPercent);
            } else if (this.bottomBarView instanceof BlurSettings) {
                ((BlurSettings) this.bottomBarView).onScrollBottomCalculated(toPercent);
            }
        }
    }
}
