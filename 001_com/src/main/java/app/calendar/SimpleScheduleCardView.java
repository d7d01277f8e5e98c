/*
 * Simple titled schedule card that passes construction and binding straight to
 * SimpleBaseTitleViewHolder and adds no behaviour of its own.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

import com.vivo.assistant.controller.notification.AINotification;

import notification.card.BaseViewHolder;
import notification.card.SimpleBaseTitleViewHolder;
import notification.card.ViewHolderConfig;

public class SimpleScheduleCardView extends SimpleBaseTitleViewHolder {
    public SimpleScheduleCardView(Context context, View view, BaseViewHolder parentHolder, ViewHolderConfig config) {
        super(context, view, parentHolder, config);
    }

    /**
     * Only calls super.bind, so the whole title layout comes from SimpleBaseTitleViewHolder.
     */
    @Override // notification.card.SimpleBaseTitleViewHolder
    public void bind(AINotification notification) {
        super.bind(notification);
    }
}
