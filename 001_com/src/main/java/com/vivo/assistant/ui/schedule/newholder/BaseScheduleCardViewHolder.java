/*
 * Schedule card holder that builds its card view as a schedule card wrapped in a titled holder
 * sharing one default config. Before binding, it sets first and last placement flags on schedule
 * notifications.
 */
package com.vivo.assistant.ui.schedule.newholder;

import android.view.ViewGroup;

import app.log3.JoviLog;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.ScheduleAINotification;
import com.vivo.assistant.ui.holder.base.BaseCardViewHolder;

import notification.card.BaseViewHolder;
import notification.card.SimpleBaseTitleViewHolder;
import notification.card.ViewHolderConfig;
import schedule.card.ScheduleNotificationCard;

public class BaseScheduleCardViewHolder extends BaseCardViewHolder {
    public static String TAG = "BaseScheduleCardViewHolder";

    protected BaseScheduleCardViewHolder() {
        super(null, null, null);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup parent) {
        JoviLog.debug(TAG, "createCardView");
        ViewHolderConfig config = ViewHolderConfig.defaultConfig();
        // cardView holds the inner card only until the next line replaces it with the title holder
        // that wraps it.
        cardView = new ScheduleNotificationCard(getContext(), itemView, config);
        return cardView = new SimpleBaseTitleViewHolder(getContext(), itemView, cardView, config);
    }

    public void updateCardPosition(int position, int visibleSize, AINotification notification) {
        if (notification instanceof ScheduleAINotification) {
            ScheduleAINotification scheduleNotification = ((ScheduleAINotification) notification);
            scheduleNotification.mFirstCard = false;
            // With visibleSize 5, position 4 sets both last flags and position 3 sets only
            // mLastCardForMain; other notification types skip the flags and just bind.
            scheduleNotification.mLastCard = position == visibleSize - 1;
            scheduleNotification.mLastCardForMain = position == visibleSize - 1 ? position == visibleSize - 1 : position == 3 && visibleSize >= 3;
        }
        this.bind(notification);
    }

    @Override
    public void bind(final AINotification item) {
        super.bind(item);
    }
}
