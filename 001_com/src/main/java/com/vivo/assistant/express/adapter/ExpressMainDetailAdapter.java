/*
 * Feeds a RecyclerView with express cards framed by a header row and a footer button row, and runs
 * the delete and highlight animations for that list. refreshData copies the caller's list and pads
 * it with an empty bean at each end, so position 0 maps to view type -2, the last position to -1
 * and every row between to 1. Detail holders report long presses, dismissals and delete clicks
 * back through OnItemClickListener. The adapter responds by fading foreground overlays on the
 * header, the footer and the pressed card, by removing a single row, or, for the last remaining
 * card, by shrinking and fading the outer cardView and restoring it on the next refreshData.
 */
package com.vivo.assistant.express.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.ui.view.ExpressMainCardButtonViewHolder;
import com.vivo.assistant.express.ui.view.ExpressMainCardDetailViewHolder;
import com.vivo.assistant.express.ui.view.ExpressMainCardTopViewHolder;
import com.vivo.ui.view.ShadowCardView;

import java.util.ArrayList;

import app.util3.Logger;

public class ExpressMainDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpressMainCardDetailViewHolder.OnItemClickListener {
    /**
     * After refreshData this always holds a header placeholder at index 0 and a footer placeholder
     * at the end; real cards sit at 1..size-2.
     */
    public ArrayList<ExpressCardBean> cardList = new ArrayList<>();
    public Context context;
    public int cardStyle = 0;

    public ShadowCardView cardView; //外部容器控件
    public int cardMarginStart;
    public int cardMarginEnd;

    /**
     * Most recently created holder of each kind; onLongClick and onDismiss style the header and
     * footer through these references, so they must exist before either is called.
     */
    public ExpressMainCardTopViewHolder topHolder;
    public ExpressMainCardButtonViewHolder buttonHolder;
    public ExpressMainCardDetailViewHolder detailHolder;
    /**
     * Set when the only card was deleted and the container faded out; the next refreshData fades
     * the container back in and clears the flag.
     */
    public boolean pendingDeleteAnimation = false;

    public ExpressMainDetailAdapter(Context c) {
        context = c;
    }

    /**
     * 渐显前景
     * @param target 需要显示前景的控件
     */
    public final void fadeInForeground(@NonNull View... target) {
        // Fades foreground alpha from 0 to 255 over 200 ms; at a value of 0.5 the alpha is (int)
        // 127.5 = 127. Views without a foreground are skipped on each frame, so callers attach the
        // drawable at alpha 0 first.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new PathInterpolator(0.4F, 0.0F, 0.6F, 1.0F));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float animatedValue = (Float) animation.getAnimatedValue();
                for (View t : target) {
                    Drawable fore = t.getForeground();
                    if (fore != null) {
                        fore.setAlpha((int) (animatedValue * 255));
                    }
                }
            }
        });
        animator.start();
    }

    public final void fadeOutForeground(@NonNull View... target) {
        // Reverse of fadeInForeground, and it also removes each foreground on the last frame.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setInterpolator(new PathInterpolator(0.4F, 0.0F, 0.6F, 1.0F));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final Float animatedValue = (Float) animation.getAnimatedValue();
                for (View t : target) {
                    Drawable fore = t.getForeground();
                    if (fore != null) {
                        fore.setAlpha((int) (animatedValue * 255));
                    }
                    // The animator ends exactly at 0f, so this runs on the final frame and leaves
                    // the view with no overlay.
                    if (animatedValue.floatValue() == 0f) {
                        t.setForeground(null);
                    }
                }
            }
        });
        animator.start();
    }

    public final void animateCardScale(boolean delete) {
        // A delete shrinks cardView from 1.0 to 0.85 and fades it out over 350 ms; a restore jumps
        // straight back to full size and opacity because its duration is 0.
        float fromScale = delete ? 1.0f : 0.85f;
        float toScale = delete ? 0.85f : 1.0f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardView, View.SCALE_X, fromScale, toScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardView, View.SCALE_Y, fromScale, toScale);
        float fromAlpha = delete ? 1.0f : 0.0f;
        float toAlpha = delete ? 0.0f : 1.0f;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(cardView, View.ALPHA, fromAlpha, toAlpha);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(delete ? 350 : 0);
        animatorSet.setInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.start();
    }

    /**
     * For example, three cards become five items: the header at 0, the cards at 1 to 3 and the
     * footer at 4. With an empty input there are only the header and footer.
     */
    public final void refreshData(ArrayList<ExpressCardBean> cardList2) {
        Logger.d("ExpMainDetailAdapter", "refreshData");
        this.cardList.clear();
        this.cardList.addAll(cardList2);
        //头部卡片和尾部按钮卡片
        final ExpressCardBean topCardData = new ExpressCardBean();
        final ExpressCardBean bottomCardData = new ExpressCardBean();
        this.cardList.add(0, topCardData);
        this.cardList.add(this.cardList.size(), bottomCardData);
        // Brings back the container hidden by the last-card delete before the new data is shown.
        if (pendingDeleteAnimation) {
            animateCardScale(false);
            pendingDeleteAnimation = false;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must match refreshData's padding: 0 is the header, the last index is the footer and
        // everything else is a card.
        if(position == 0) {
            return -2;
        } else if (position == cardList.size() - 1) {
            return -1;
        } else {
            return 1;
        }
    }

    public void setData(ArrayList<ExpressCardBean> cardList, int cardStyle, ShadowCardView cardView, int cardMarginStart, int cardMarginEnd) {
        Logger.d("ExpMainDetailAdapter", "setData");
        // Stores the style, container and margins before refreshData, so animateCardScale and the
        // header binding can use them.
        this.cardStyle = cardStyle;
        this.cardView = cardView;
        this.cardMarginStart = cardMarginStart;
        this.cardMarginEnd = cardMarginEnd;
        refreshData(cardList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class. Detail rows receive size-2 as the real-card count, which is
        // 4 for a six-item list.
        if(holder instanceof ExpressMainCardDetailViewHolder) {
            // 中间物流卡片填充
            ExpressCardBean bean = cardList.get(position);
            if (bean == null) {
                return;
            }
            ((ExpressMainCardDetailViewHolder) holder).setCardInfo(bean, cardStyle, position, cardList.size() - 2, cardView);
        } else if (holder instanceof ExpressMainCardButtonViewHolder) {
            // 尾部按钮
            ((ExpressMainCardButtonViewHolder) holder).bind(cardStyle);
        } else if (holder instanceof ExpressMainCardTopViewHolder) {
            // 顶部布局赋值
            ((ExpressMainCardTopViewHolder) holder).setTopItemInfo(cardMarginStart, cardMarginEnd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.d("ExpMainDetailAdapter", "onCreateViewHolder");
        // The types match getItemViewType: 1 is a detail card, -1 the footer button and -2 the
        // header. Each detail holder reports back to this adapter.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_small_card, parent, false);
            detailHolder = new ExpressMainCardDetailViewHolder(view);
            detailHolder.setListener(this);
            return detailHolder;
        } else if (viewType == -1) {
            // 尾部返回按钮
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_main_bottom_btn_layout, parent, false);
             buttonHolder = new ExpressMainCardButtonViewHolder(view);
            return buttonHolder;
        } else if (viewType == -2) {
            // 顶部数量显示布局
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_main_top_title_layout, parent, false);
            topHolder = new ExpressMainCardTopViewHolder(view);
            return topHolder;
        }
        return null;
    }

    @Override
    public void onDeleteBtnClick(ExpressCardBean bean) {
        // When exactly one real card is left, the row is not removed. Instead the whole container
        // animates out and the flag makes the next refreshData animate it back; the list is left
        // unchanged here.
        if (cardList.size() - 2 == 1) {
            Logger.d("ExpMainDetailAdapter", "onDeleteBtnClick have one and only one card, do rootView animation");
            animateCardScale(true);
            pendingDeleteAnimation = true;
            return;
        }
        // indexOf matches by equals. Only positions 1..size-2 hold real cards, so a placeholder or
        // a bean that is not found (-1) is ignored.
        final int deletePosition = cardList.indexOf(bean);
        Logger.d("ExpMainDetailAdapter", "onDeleteBtnClick position ****= " + deletePosition);
        if (deletePosition >= 1 && deletePosition <= cardList.size() - 2 ) {
            cardList.remove(deletePosition);
            // Notifies RecyclerView of just this row so it can animate the removal; the rows after
            // it shift down by one.
            notifyItemRemoved(deletePosition);
        } else {
            Logger.d("ExpMainDetailAdapter", "onDeleteBtnClick the position is invalid");
        }
    }

    /**
     * 取消事件,隐藏前景
     */
    @Override
    public void onDismiss(View anotherView) {
        // Fades out and then clears the overlays on the dismissed view, the header and the footer
        // together.
        fadeOutForeground(anotherView, topHolder.itemView, buttonHolder.itemView);
    }

    @Override
    public void onLongClick(int position, int type, View rootView) {
        // Type 1 gives both the header and the footer delete-state overlays, attached at alpha 0
        // and faded in together with the pressed card's root view.
        if (type == 1) {
            // 顶部最后一项长按
            topHolder.itemView.setForeground(context.getDrawable(R.drawable.express_activity_card_top_delete_bg));
            topHolder.itemView.getForeground().setAlpha(0);
            // 底部按钮的长按
            buttonHolder.itemView.setForeground(context.getDrawable(R.drawable.express_activity_card_bottom_delete_bg));
            buttonHolder.itemView.getForeground().setAlpha(0);
            fadeInForeground(rootView,topHolder.itemView, buttonHolder.itemView);
        } else if(type == 2 || type == 3) {
            topHolder.itemView.setForeground(null);
            if (position == type) {
                buttonHolder.itemView.setForeground(context.getDrawable(R.drawable.express_activity_card_bottom_delete_bg));
                buttonHolder.itemView.getForeground().setAlpha(0);
                fadeInForeground(rootView, buttonHolder.itemView);
            } else {
                fadeInForeground(rootView);
                buttonHolder.itemView.setForeground(null);

            }
        }
    }
}
