/*
 * Places and moves the header and footer of a PullRefreshLayout according to a show mode from 0 to
 * 7, kept separately for each and starting at 0. layoutChildren sets where each view rests.
 * translateHeader and translateFooter then shift the views by the pull offset, the header for
 * offsets at or above zero and the footer for offsets at or below zero. Views, heights and padding
 * are read from the layout on every call.
 */
package com.vivo.assistant.ui.pullrefreshlayout;

import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：下拉形式显示。
 */
public final class ShowGravity {
    public PullRefreshLayout refreshLayout;
    public int headerShowMode = 0;
    public int footerShowMode = 0;

    public ShowGravity(PullRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Header和Footer的布局。
     */
    public void layoutChildren(int left, int top, int right, int bottom) {
        // Modes 0 to 2 place the header just above the padded top edge, 3 to 5 inside it and 6 and
        // 7 centred on it; any other mode leaves it unplaced.
        if (refreshLayout.headerView != null) {
            final int l = refreshLayout.getPaddingLeft();
            final int t = top + refreshLayout.getPaddingTop();
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.headerView.getLayoutParams();
            switch (headerShowMode) {
                case 0:
                case 1:
                case 2:
                    refreshLayout.headerView.layout(
                            l + layoutParams.leftMargin,
                            t + layoutParams.topMargin - refreshLayout.headerView.getMeasuredHeight(),
                            l + layoutParams.leftMargin + refreshLayout.headerView.getMeasuredWidth(),
                            t + layoutParams.topMargin
                    );
                    break;
                case 3:
                case 4:
                case 5:
                    refreshLayout.headerView.layout(
                            l + layoutParams.leftMargin,
                            t + layoutParams.topMargin,
                            l + layoutParams.leftMargin + refreshLayout.headerView.getMeasuredWidth(),
                            t + layoutParams.topMargin + refreshLayout.headerView.getMeasuredHeight()
                    );
                    break;
                case 6:
                case 7:
                    // The centred modes ignore the top margin: a 100px header with top 0 and no
                    // padding spans -50 to 50.
                    refreshLayout.headerView.layout(
                            l + layoutParams.leftMargin,
                            t - refreshLayout.headerView.getMeasuredHeight() / 2,
                            l + layoutParams.leftMargin + refreshLayout.headerView.getMeasuredWidth(),
                            t + refreshLayout.headerView.getMeasuredHeight() / 2
                    );
                    break;
                default:
                    break;
            }
        }

        if (refreshLayout.footerView != null) {
            final int l = refreshLayout.getPaddingLeft();
            // Here t is the bottom padding, which is subtracted from the bottom edge instead of
            // being added to a top.
            final int t = refreshLayout.getPaddingBottom();
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.footerView.getLayoutParams();
            switch (footerShowMode) {
                case 0:
                case 1:
                case 2:
                    // Modes 0 to 2 put the footer's top at the padded bottom edge plus its top
                    // margin, so it rests below the content.
                    refreshLayout.footerView.layout(
                            l + layoutParams.leftMargin,
                            bottom + layoutParams.topMargin - t,
                            l + layoutParams.leftMargin + refreshLayout.footerView.getMeasuredWidth(),
                            bottom + layoutParams.topMargin - t + refreshLayout.footerView.getMeasuredHeight()
                    );
                    break;
                case 3:
                case 4:
                case 5:
                    // Modes 3 to 5 keep the footer inside, with its bottom raised by the bottom
                    // margin.
                    refreshLayout.footerView.layout(
                            l + layoutParams.leftMargin,
                            bottom - layoutParams.bottomMargin - t - refreshLayout.footerView.getMeasuredHeight(),
                            l + layoutParams.leftMargin + refreshLayout.footerView.getMeasuredWidth(),
                            bottom - layoutParams.bottomMargin - t
                    );
                    break;
                case 6:
                case 7:
                    refreshLayout.footerView.layout(
                            l + layoutParams.leftMargin,
                            bottom - t - refreshLayout.footerView.getMeasuredHeight() / 2,
                            l + layoutParams.leftMargin + refreshLayout.footerView.getMeasuredWidth(),
                            bottom - t + refreshLayout.footerView.getMeasuredHeight() / 2
                    );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示状态。
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowState {
    }

    public void translateHeader(int offsetY) {

        View header = refreshLayout.headerView;
        // Negative offsets are ignored, so pulling up never moves the header.
        if (header != null && offsetY >= 0) {
            switch (headerShowMode) {
                case 0:
                    header.setTranslationY(offsetY);
                    break;
                case 1:
                    // Mode 1 follows the pull and stops at the header height: with a height of
                    // 100, an offset of 150 gives 100.
                    header.setTranslationY(offsetY <= refreshLayout.headerHeight ? (float) offsetY : refreshLayout.headerHeight);
                    break;
                case 2:
                    // Mode 2 follows the pull, then moves at half rate past the height: an offset
                    // of 150 gives 100 + 25 = 125.
                    header.setTranslationY(offsetY <= refreshLayout.headerHeight ? (float) offsetY : refreshLayout.headerHeight + (offsetY - refreshLayout.headerHeight) / 2);
                    break;
                // Modes 4 and 5 hold still until the pull passes the height, then move by the
                // excess or by half of it: 150 gives 50 or 25. Mode 3 has no case here, so its
                // header does not move.
                case 4:
                    header.setTranslationY(offsetY > refreshLayout.headerHeight ? offsetY - refreshLayout.headerHeight : 0.0F);
                    break;
                case 5:
                    header.setTranslationY(offsetY > refreshLayout.headerHeight ? (offsetY - refreshLayout.headerHeight) / 2 : 0.0F);
                    break;
                case 6:
                    // offsetY is an int, so the half is truncated: 151 gives 75.
                    header.setTranslationY(offsetY / 2);
                    break;
                case 7:
                    // Mode 7 moves at half rate up to the height and at full rate after it, with
                    // no jump at the join: 100 gives 50 and 150 gives 100.
                    header.setTranslationY(offsetY <= refreshLayout.headerHeight ? offsetY / 2 : offsetY - refreshLayout.headerHeight / 2);
                    break;
                default:
                    break;
            }
        }
    }

    public void translateFooter(int offsetY) {
        View footer = refreshLayout.footerView;
        // Footer offsets are zero or negative, so each rule mirrors the header's rule with the
        // signs flipped.
        if (footer != null && offsetY <= 0) {
            switch (footerShowMode) {
                case 0:
                    footer.setTranslationY(offsetY);
                    break;
                case 1:
                    // With a footer height of 100, an offset of -150 gives -100 in mode 1 and -125
                    // in mode 2.
                    footer.setTranslationY(offsetY < -refreshLayout.footerHeight ? -refreshLayout.footerHeight : offsetY);
                    break;
                case 2:
                    footer.setTranslationY(offsetY <= -refreshLayout.footerHeight ? (float) (-refreshLayout.footerHeight + (refreshLayout.footerHeight + offsetY) / 2) : offsetY);
                    break;
                case 4:
                    // Modes 4 and 5 stay at 0 until the push passes the height: -150 gives -50 or
                    // -25. As with the header, mode 3 has no case.
                    footer.setTranslationY(offsetY <= -refreshLayout.footerHeight ? offsetY + refreshLayout.footerHeight : 0.0F);
                    break;
                case 5:
                    footer.setTranslationY(offsetY <= -refreshLayout.footerHeight ? (offsetY + refreshLayout.footerHeight) / 2 : 0.0F);
                    break;
                case 6:
                    // Integer division truncates toward zero: -151 gives -75.
                    footer.setTranslationY(offsetY / 2);
                    break;
                case 7:
                    // For -150, mode 7 gives -150 + 50 = -100, and at -100 it gives -50, which
                    // matches the half-rate value.
                    footer.setTranslationY(offsetY <= -refreshLayout.footerHeight ? offsetY + refreshLayout.footerHeight / 2 : offsetY / 2);
                    break;
                default:
                    break;
            }
        }
    }

}
