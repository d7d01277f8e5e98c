/*
 * Base activity for pages whose list is a NestedScrollView inside a NestedScrollLayout, tying the
 * toolbar's blur alpha and title divider to the list's scroll position. initBlur must be called
 * with the three views after the layout is inflated. It registers listeners on the list's view
 * tree observer and on the nested layout, which feed one shared NestedScrollViewBlurCalculator.
 * The calculator hands its alpha back through a BlurSettings callback that drives the toolbar.
 */
package com.vivo.assistant.express.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import log.AppLog;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import scroll.ContentScrollListener;

import blur.BlurSettings;
import blur.NestedScrollViewBlurCalculator;

public abstract class BaseExpressListBlurActivity extends BaseBlurActivity {

    public static final String TAG = "BaseExpressListBlurActivity";
    public static final int NORMAL_MARGIN_TOP = VResUtils.dp2Px(12);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化模糊：toolbar 随 listView 的滚动刷新分割线和模糊透明度
     *
     * @param marginTop list 位置加
     */
    public void initBlur(final VToolbar toolbar, final NestedScrollView listView, final NestedScrollLayout nestedScrollLayout, final int marginTop) {
        // Any null argument turns the call into a no-op, so no listener gets registered.
        if (toolbar == null || listView == null
                || nestedScrollLayout == null) return;
        // The toolbar is raised above the list and starts fully transparent, with the divider set
        // from the list's initial scroll position.
        toolbar.bringToFront();
        refreshDivider(toolbar, listView);
        toolbar.setVToolbarBlureAlpha(0.0f);
        // With clipping off, list content can draw inside the top padding, behind the toolbar,
        // which is what the blur shows through.
        VViewUtils.setClipChildrenClipToPadding(listView, false);
        // Posted so it runs after the pending layout, when the toolbar's measured height is known;
        // the list's top padding then equals that height.
        listView.post(new Runnable() {
            @Override
            public void run() {
                //paddingTop 设为 toolbar 的测量高度
                VViewUtils.setPaddingRelative(listView, listView.getPaddingStart(), toolbar.getVToolbarMeasureHeight(), listView.getPaddingEnd(), listView.getPaddingBottom());
            }
        });
        BlurSettings blurSettings = new BlurSettings() {
            @Override
            public void onBlurAlphaCalculated(float alpha) {
                // If the toolbar's blur didn't take effect, the same alpha fades the title divider
                // instead.
                if (toolbar.isBlurSuccess()) {
                    toolbar.setVToolbarBlureAlpha(alpha);
                } else {
                    toolbar.setTitleDividerAlpha(alpha);
                }
            }

            @Override
            public void onScrollBottomCalculated(float refreshHeaderOverScrollH) {
                AppLog.debug(TAG, "onScrollBottomCalculated :" + refreshHeaderOverScrollH);
            }
        };
        NestedScrollViewBlurCalculator scrollBlurCalculator = new NestedScrollViewBlurCalculator();
        // Each reported scroll change refreshes the divider and recalculates the alpha, using the
        // caller's marginTop and no extra offset.
        listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                AppLog.debug(TAG, "getNestedScrollView onScrollChanged");
                refreshDivider(toolbar, listView);
                scrollBlurCalculator.calculateScroll(listView, marginTop, 0, toolbar, null, blurSettings);
            }
        });

        nestedScrollLayout.setNestedListener(new ContentScrollListener() {
            @Override
            public void onOverScrolled(float scrollY) {
                AppLog.debug(TAG, "scrollY is:" + scrollY);
                refreshDivider(toolbar, listView);
                // Over-scroll passes the nested layout's own scrollY, so the alpha follows the
                // bounce as well as the normal scroll.
                scrollBlurCalculator.calculateOverScroll(listView, marginTop, 0, toolbar, null, scrollY, blurSettings);

            }

            @Override
            public void onScrollReset() {

            }

            @Override
            public void onScrollStopped() {

            }

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollBlurCalculator.calculateScroll(listView, marginTop, 0, toolbar, null, blurSettings);
            }

            @Override
            public void onScrollStarted() {

            }
        });

        toolbar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //toolbar点击标题后实现返回到顶部
                listView.smoothScrollBy(0, -listView.getScrollY() - listView.getPaddingTop());
            }
        });
    }
}
