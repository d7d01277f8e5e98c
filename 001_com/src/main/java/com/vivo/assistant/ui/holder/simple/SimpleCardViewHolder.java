/*
 * Builds the view holder for a simple card by stacking three holders on the same item view, all
 * sharing one config with expandable, selected, animated and clickable turned off.
 */
package com.vivo.assistant.ui.holder.simple;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.holder.base.BaseCardViewHolder;

import notification.card.BaseViewHolder;
import notification.card.DefaultCardView;
import notification.card.SimpleBaseTitleViewHolder;
import notification.card.ViewHolderConfig;
import app.notification.card.RainCardHolder;

public class SimpleCardViewHolder extends BaseCardViewHolder {
    public SimpleCardViewHolder(Context context, View itemView, ViewGroup group) {
        super(context, itemView, group);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup group) {
        ViewHolderConfig cardViewHolderConfig = new ViewHolderConfig.Builder()
                .setExpandable(false)
                .setSelected(false)
                .setAnimated(false)
                .setClickable(false)
                .build();
        cardView = new DefaultCardView(getContext(), itemView, cardViewHolderConfig);
        // Each later holder is given the one built before it, so the object returned and left in
        // cardView is the last holder, built over the other two.
        cardView = new RainCardHolder(getContext(), itemView, cardView, cardViewHolderConfig);
        cardView = new SimpleBaseTitleViewHolder(getContext(), itemView, cardView, cardViewHolderConfig);
        return cardView;
    }
}
