/*
 * Wraps an ICardView so that its head and its content share one FrameLayout. The content sits in a
 * container of the same type as its old parent, pushed down by an 8dp top margin, and the head
 * container is drawn over it. The constructor detaches the base content view and leaves it out
 * until addContentView puts it into the wrapper. addHeadView re-parents the base head, and
 * createCardView detaches the frame so a caller can attach it. Height getters measure the base
 * views through MeasureHelp.
 */
package com.vivo.cardanimation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 包装卡片view,将头部与内容放入同一容器。
 */

class CardViewProxy implements ICardView {
    private ICardView base;
    private ViewGroup headView;
    private ViewGroup contentView;
    private ViewGroup cardView;
    private int mContentTopMargin = 0;
    private int mHeadHeight = 0;

    public CardViewProxy(ICardView baseCard, Context context) {
        this.base = baseCard;
        headView = new LinearLayout(context);
        // The base content view is detached here, and its former parent only decides the container
        // type; a null parent falls through to LinearLayout.
        contentView = createViewGroup(context, MeasureHelp.removeFormParent(base.getContentView()));
        cardView = new FrameLayout(context);
        // Content is added before the head, so the head draws on top of it in the FrameLayout.
        cardView.addView(contentView);
        cardView.addView(headView);

        // These params exist only because addView above assigned default FrameLayout params.
        ViewGroup.LayoutParams lp = headView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        headView.setLayoutParams(lp);

        // For example, at density 3.0 the margin is 24px, which getContentHeight adds to the
        // measured content.
        mContentTopMargin = MeasureHelp.dpToPx(contentView.getContext(), 8);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.setMargins(0, mContentTopMargin, 0, 0);
        contentView.setLayoutParams(layoutParams);
    }

    // 容器类型与原内容父布局一致，高度不受父布局限制
    private ViewGroup createViewGroup(Context context, ViewGroup viewGroup) {
        if (viewGroup instanceof FrameLayout) {
            return new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // An AT_MOST height of Integer.MAX_VALUE >> 2 lets the content measure to its
                    // full height whatever the parent allows; the shift keeps the size inside the
                    // MeasureSpec size bits.
                    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
                }
            };
        }
        if (viewGroup instanceof RelativeLayout) {
            return new RelativeLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
                }
            };
        }
        return new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
            }
        };
    }

    /**
     * Returns the same frame on every call, first detached from any earlier parent so it can be
     * added again.
     */
    public View createCardView() {
        MeasureHelp.removeFormParent(cardView);
        return cardView;
    }

    public void addHeadView() {
        // Detaching first stops addView from throwing when the head still has a parent.
        MeasureHelp.removeFormParent(base.getHeadView());
        headView.addView(base.getHeadView());
    }

    public void removeContentView() {
        MeasureHelp.removeFormParent(base.getContentView());
    }

    public void addContentView() {
        MeasureHelp.removeFormParent(base.getContentView());
        contentView.addView(base.getContentView());
    }

    public View getCardView() {
        return cardView;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public View getHeadView() {
        return base.getHeadView();
    }

    @Override
    public View getHeadIconView() {
        return base.getHeadIconView();
    }

    @Override
    public View getHeadBgView() {
        return base.getHeadBgView();
    }

    @Override
    public View getOpenView() {
        return base.getOpenView();
    }

    @Override
    public View getCloseView() {
        return base.getCloseView();
    }

    public ICardView getBase() {
        return base;
    }

    public int getContentHeight() {
        // Measures the base content view, not the wrapper; for example, 300px of content plus a
        // 24px margin gives 324.
        return MeasureHelp.measureH(base.getContentView()) + mContentTopMargin;
    }

    public int getHeadHeight() {
        // The height is cached after the first non-zero measurement, so a zero result is measured
        // again on the next call.
        if (mHeadHeight == 0) {
            mHeadHeight = MeasureHelp.measureH(base.getHeadView());
        }
        return mHeadHeight;
    }
}
