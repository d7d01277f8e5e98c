/*
 * Lays out a vertical stack of cards in which only the card at the current index shows its content
 * and the rest show only their heads, then animates a switch when a head is tapped. update wraps
 * the given views in CardViewProxy and rebuilds the stack. clickItemIndex works out which card to
 * collapse and which to expand, and runs a CardAnimation with the start config. When the animation
 * ends it reports the result to the click listener. A playing flag drops taps while an animation
 * runs. In magnet mode, tapping the open card collapses it and opens the first card instead.
 */
package com.vivo.cardanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vivo.util.VLog;

public class CardAnimationManager {
    public interface OnCardClickListener {
        void click(ICardView cardView, int currentIndex, boolean needCloseAllExpand);
    }

    private static final String TAG = "CardAnimationManager";

    /**
     * Position of the expanded card; -1 means none is open.
     */
    private int index;

    private ViewGroup mParent;

    private OnCardClickListener cardClickListener;

    private List<CardViewProxy> carViewList = new ArrayList<>();

    private boolean playAniming = false;// 防止重复点击

    private boolean mHasMagnetSticker;
    /**
     * 有吸附的卡片index先保存
     */
    private int hasMagicIndex;
    private CardAnimConfig animConfig = new CardAnimConfig();

    private ScrollParentManager scrollParentManager;

    private LinearLayout mCardsParent;


    public CardAnimationManager(ViewGroup parent, LinearLayout layout, boolean hasMagnetSticker) {
        mParent = parent;
        mHasMagnetSticker = hasMagnetSticker;
        mCardsParent = layout;
        mCardsParent.setOrientation(LinearLayout.VERTICAL);
        scrollParentManager = new ScrollParentManager(mParent);

    }

    public void setCardClickListener(OnCardClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    /**
     * An out-of-range index falls back to the first card; for example, size 3 with newIndex 5
     * opens card 0.
     */
    public void update(List<ICardView> carViews, int newIndex) {
        index = newIndex;
        if (carViews == null || carViews.isEmpty()) {
            VLog.e(TAG, "update failed carViews is empty");
            return;
        }
        if (index >= carViews.size()) {
            index = 0;
            VLog.e("CardAnimationLayout", String.format("update() fail reset index 0, because newIndex = %d is OutOfBounds carViewList size = %d", newIndex, carViews.size()));
        }
        VLog.e(TAG, "size:" + carViews.size() + " newIndex:" + newIndex + " currentIndex:" + index);
        // Views that are already proxies are reused as they are, and the others are wrapped with
        // the parent's context.
        carViewList.clear();
        for (ICardView carView : carViews) {
            if (carView instanceof CardViewProxy) {
                carViewList.add((CardViewProxy) carView);
            } else {
                carViewList.add(new CardViewProxy(carView, mParent.getContext()));
            }
        }
        updateViews();
    }

    /**
     * mParent must give its children LinearLayout.LayoutParams, or the cast below fails; the
     * container is attached once, and every update removes and re-adds all cards.
     */
    private void updateViews() {
        if (mCardsParent.getParent() == null) {
            mParent.addView(mCardsParent);
        }
        mCardsParent.removeAllViews();
        //重叠效果。
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCardsParent.getLayoutParams();
        layoutParams.setMargins(0, MeasureHelp.dpToPx(mCardsParent.getContext(), -8), 0, 0);

        for (int i = 0; i < carViewList.size(); i++) {
            CardViewProxy carView = carViewList.get(i);
            mCardsParent.addView(carView.createCardView());
            //第一个卡片不重叠，从第二个开始，往上拉多些，超出卡片的范围
            if (i > 0) {
                layoutParams = (LinearLayout.LayoutParams) carView.getCardView().getLayoutParams();
                layoutParams.setMargins(0, MeasureHelp.dpToPx(mCardsParent.getContext(), -15), 0, 0);
                carView.getCardView().setLayoutParams(layoutParams);
            }
            carView.addHeadView();

            // These starting alphas match the end values CardAnimation drives, so a later switch
            // starts from what is on screen.
            if (i == index) {
                carView.addContentView();

                if (carView.getHeadBgView() != null) {
                    carView.getHeadBgView().setAlpha(0f);
                }

                if (carView.getHeadView().getBackground() != null) {
                    carView.getHeadView().getBackground().setAlpha(0);
                }
                carView.getOpenView().setAlpha(0f);
                carView.getCloseView().setAlpha(1f);
            } else {
                if (carView.getHeadBgView() != null) {
                    carView.getHeadBgView().setAlpha(1f);
                }
                if (carView.getHeadView().getBackground() != null) {
                    carView.getHeadView().getBackground().setAlpha(255);
                }
                carView.getOpenView().setAlpha(1f);
                carView.getCloseView().setAlpha(0f);
            }
            setHeadViewClick(carView, i);
        }
    }

    /**
     * The position is captured at build time, so head clicks stay correct only until the list is
     * rebuilt by update.
     */
    private void setHeadViewClick(final CardViewProxy carView, final int index) {
        carView.getBase().getHeadView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickItemIndex(carView, index);
            }
        });
    }

    /**
     * Durations are in milliseconds; clickItemIndex copies the start pair into each new
     * CardAnimation.
     */
    public void setStartAnimConfig(long during, TimeInterpolator timeInterpolator) {
        animConfig.setStartDuring(during);
        animConfig.setStartInterpolator(timeInterpolator);
    }

    public void setEndAnimConfig(long during, TimeInterpolator timeInterpolator) {
        animConfig.setEndDuring(during);
        animConfig.setEndInterpolator(timeInterpolator);
    }

    /**
     * @param proxyClick 选中的卡片
     * @param index      选中卡片的下标
     */
    public void clickItemIndex(final CardViewProxy proxyClick, final int index) {
        // Taps during a running switch are ignored rather than queued.
        if (isPlayAniming()) {
            return;
        }
        //收起的卡片
        final CardViewProxy proxyOlder = (this.index >= 0 && this.index < carViewList.size()) ? carViewList.get(this.index) : null;
        //展开的卡片
        final CardViewProxy proxyNew = this.index == index ? null : carViewList.get(index);
        //有吸附的卡片，并且不是两次都点第一个卡片
        if (mHasMagnetSticker && (this.index != 0 || index != 0)) {
            // Trace: with card 2 open, tapping card 2 stores 2 and re-enters with 0. The nested
            // call collapses card 2, opens card 0 and sets the index to 0, then at the end reports
            // 2 with false.
            if (this.index == index) {//点的是展开的卡片，状态index置为0，并记录这个index，动画完成后再回调
                hasMagicIndex = this.index;
                clickItemIndex(proxyClick, 0);
                return;
            } else {
                this.index = index;
            }
        } else {
            // Outside magnet mode, tapping the open card only collapses it and leaves no card
            // open.
            if (proxyNew == null)
                this.index = -1;
            else
                this.index = index;

        }

        CardAnimation carAnimation = new CardAnimation();
        carAnimation.setDuring(animConfig.getStartDuring());
        carAnimation.setTimeInterpolator(animConfig.getStartInterpolator());
        carAnimation.start(proxyOlder, proxyNew, new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Content is added before the card starts growing so there is something to reveal,
                // and both head backgrounds are shown for the crossfade.
                playAniming = true;
                if (proxyNew != null) {
                    proxyNew.addContentView();
                    proxyNew.getHeadBgView().setVisibility(View.VISIBLE);
                }
                if (proxyOlder != null) {
                    proxyOlder.getHeadBgView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playAniming = false;
                // After growing, both heights go back to WRAP_CONTENT so the card follows its
                // content instead of keeping the last animated pixel height.
                if (proxyNew != null) {
                    ViewGroup.LayoutParams layoutParams = proxyNew.getCardView().getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    proxyNew.getCardView().setLayoutParams(layoutParams);
                    layoutParams = proxyNew.getHeadView().getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    proxyNew.getHeadView().setLayoutParams(layoutParams);
                    proxyNew.getHeadBgView().setVisibility(View.GONE);
                }
                if (proxyOlder != null) {
                    // The old content is removed only now, so it stays visible while the card
                    // shrinks.
                    proxyOlder.removeContentView();
                }

                // In the magnet case, the reported index is the card that was tapped rather than
                // card 0, and hasMagicIndex is cleared so the next click is not treated as magnet.
                // Otherwise the third argument is true when a card was opened and false for a pure
                // collapse.
                if (cardClickListener != null) {
                    //动画结束时如果记录的hasMagicIndex>0，则回调这个index。
                    if (hasMagicIndex > 0) {
                        cardClickListener.click(proxyClick.getBase(), hasMagicIndex, false);
                        hasMagicIndex = 0;
                    } else { //这里是两种情况。1打开，2回收。proxyNew为空的情况就是回收
                        cardClickListener.click(proxyClick.getBase(), index, proxyNew != null ? true : false);
                    }
                }
            }
        }, new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Forwards the 0-to-1 fraction to the scroll manager on every frame.
                scrollParentManager.notifyProgress((Float) animation.getAnimatedValue());
            }
        });
    }

    public boolean isPlayAniming() {
        return playAniming;
    }
}
