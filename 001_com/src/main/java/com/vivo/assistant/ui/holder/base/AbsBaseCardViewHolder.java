/*
 * A RecyclerView holder that delegates its content to a card view chosen by a subclass. The
 * constructor calls createCardView and then calls createView followed by inflate on the result.
 * bind and onShow forward to that card only when it exists, so a null card turns both into no-ops.
 */
package com.vivo.assistant.ui.holder.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import notification.card.BaseViewHolder;

public abstract class AbsBaseCardViewHolder<T> extends RecyclerView.ViewHolder {
    public Context context;
    public BaseViewHolder<T> cardView;

    /**
     * Runs from the base constructor after context and itemView are set, but before any subclass
     * field initializers run.
     */
    public abstract BaseViewHolder<T> createCardView(ViewGroup viewGroup);

    public BaseViewHolder<T> getCardView() {
        return this.cardView;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean hasNoCardView() {
        return this.cardView == null;
    }

    public AbsBaseCardViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(view);
        this.cardView = null;
        this.context = context;
        this.cardView = createCardView(viewGroup);
        BaseViewHolder<T> baseViewHolder = this.cardView;
        if (baseViewHolder != null) {
            baseViewHolder.createView();
            this.cardView.inflate();
        }
    }

    public void onShow() {
        if (!hasNoCardView()) {
            // Forwards to the card's destroy when a card exists.
            getCardView().destroy();
        }
    }

    public void bind(T t) {
        if (!hasNoCardView()) {
            getCardView().bind(t);
        }
    }
}
