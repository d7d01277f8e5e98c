/*
 * Holds one flight card row: the FlightCardView is built once per holder from the item view and
 * view type, and each bind hands the card and its night-mode and accessibility flags to it.
 */
package com.vivo.assistant.flight.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ui.ICardBean;

import app.flight.adapter.FlightCardView;

public class FlightCardViewHolder extends RecyclerView.ViewHolder {
    public FlightCardView binder;

    public FlightCardViewHolder(View view, int viewType) {
        super(view);
        binder = new FlightCardView(view, viewType);
    }

    public void bindCard(ICardBean iCardBean, boolean isNightMode, boolean isAccessibility) {
        binder.bindContent(iCardBean, isNightMode, isAccessibility);
    }

}
