/*
 * Simple hotel card that runs the base bind and then sets its title to a fixed string resource,
 * the same one the expanded card uses as its click-area description.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

import com.vivo.assistant.controller.notification.AINotification;

import notification.card.BaseViewHolder;
import notification.card.ViewHolderConfig;

public class HotelSimpleCard extends SimpleScheduleCardView {

    public Context context2;

    public HotelSimpleCard(Context context, View view, BaseViewHolder listener, ViewHolderConfig config) {
        super(context, view, listener, config);
        this.context2 = context;
    }

    @Override
    public void bind(AINotification notification) {
        super.bind(notification);
        // A null notification leaves the title that the base bind set.
        if (notification == null) return;

        notification.getCardBaseInfo();

        titleView.setText(this.context2.getString(2131232805));
    }
}
