/*
 * Holder for the city card. Its createCardView runs from the base constructor and builds a
 * CityCardView over the item view; the base then creates and inflates that card.
 */
package com.vivo.assistant.ui.holder.city;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.holder.base.BaseCardViewHolder;

import app.util3.Logger;

import notification.card.BaseViewHolder;
import citycard.CityCardView;

public class CityCardViewHolder extends BaseCardViewHolder {
    public CityCardViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(context, view, viewGroup);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup viewGroup) {
        Logger.debug("CityCardViewHolder", "CityCardViewHolder: createCardView");
        // The parent view group is not used. The card is built on itemView with a null config.
        return new CityCardView(getContext(), this.itemView, null);
    }
}
