/*
 * Base holder for schedule cards. It builds a BaseScheduleCardView, wraps it in a title holder,
 * and at construction passes the source name to the inner schedule card, which findPresenter
 * locates even behind delegating holders. Subclasses replace createCardView with their own card
 * types. setCardPosition marks a ScheduleAINotification's place in the list before binding it
 * through bindNotification.
 */
package com.vivo.assistant.ui.schedule.obrivik;

import app.calendar.BaseScheduleCardView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.ui.holder.base.BaseCardViewHolder;

import app.log3.JoviLog;

import notification.card.BaseViewHolder;
import notification.card.DelegatingViewHolder;
import notification.card.SimpleBaseTitleViewHolder;
import notification.card.ViewHolderConfig;

public class BaseObriVikCardViewHolder extends BaseCardViewHolder {
    public static String TAG = "BaseObriVikCardViewHolder";

    /**
     * The source name is set only when findPresenter finds a BaseScheduleCardView behind the card
     * view that exists once the super constructor returns. Otherwise the name is dropped without
     * any log.
     */
    public BaseObriVikCardViewHolder(Context context, View view, ViewGroup viewGroup, String sourceName) {
        super(context, view, viewGroup);
        BaseScheduleCardView findPresenter = findPresenter();
        if (findPresenter != null) {
            findPresenter.setSourceName(sourceName);
        }
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup viewGroup) {
        JoviLog.debug(TAG, "createCardView");
        ViewHolderConfig defaultConfig = ViewHolderConfig.defaultConfig();
        this.cardView = new BaseScheduleCardView(getContext(), this.itemView, defaultConfig);
        // From here this.cardView holds the title wrapper built around the schedule card, so the
        // schedule card is reached only through that wrapper.
        this.cardView = new SimpleBaseTitleViewHolder(getContext(), this.itemView, this.cardView, defaultConfig);
        return this.cardView;
    }

    /**
     * A direct match is returned first; otherwise the delegate chain is followed to its innermost
     * holder. Returns null when neither path ends in a BaseScheduleCardView.
     */
    public final BaseScheduleCardView findPresenter() {
        if (getCardView() instanceof BaseScheduleCardView) {
            return (BaseScheduleCardView) getCardView();
        }
        if (getCardView() instanceof DelegatingViewHolder) {
            // Unwrap delegating holders until the innermost card view is reached
            BaseViewHolder cardView = getCardView();
            while (cardView instanceof DelegatingViewHolder) {
                cardView = ((DelegatingViewHolder) cardView).getDelegate();
            }
            if (cardView instanceof BaseScheduleCardView) {
                return (BaseScheduleCardView) cardView;
            }
        }
        return null;
    }

    public void setCardPosition(int position, int count, AINotification notification, boolean firstCard, boolean lastCard) {
        if (notification instanceof ScheduleAINotification) {
            ScheduleAINotification scheduleAINotification = (ScheduleAINotification) notification;
            scheduleAINotification.mFirstCard = firstCard;
            scheduleAINotification.mLastCard = lastCard;
            // True at the last position; otherwise true only at position 3 when count is at least
            // 3. With count 5, positions 3 and 4 give true and 0 to 2 give false; with count 2,
            // only position 1 gives true.
            scheduleAINotification.mLastCardForMain = position == count + -1 ? position == count + -1 : position == 3 && count >= 3;
        }
        // Notifications that are not schedule notifications are still bound, just without the
        // position flags.
        bindNotification(notification);
    }

    /**
     * Every subclass here overrides this only to call through, so all of them bind via
     * BaseCardViewHolder.bind.
     */
    public void bindNotification(AINotification notification) {
        super.bind(notification);
    }
}
