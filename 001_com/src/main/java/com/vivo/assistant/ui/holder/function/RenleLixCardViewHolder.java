/*
 * Builds a two-layer card: an inner DefaultCardView with expandable, selected, visible, animated
 * and clickable all off, wrapped by a RenleLixContentView. The wrapper receives the same config
 * and an indentation flag read from the item view's tag. The method runs from the base
 * constructor, which then calls createView and inflate on the wrapper.
 */
package com.vivo.assistant.ui.holder.function;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.holder.base.BaseCardViewHolder;

import app.renlelix.RenleLixContentView;
import app.util3.Logger;

import notification.card.BaseViewHolder;
import notification.card.DefaultCardView;
import notification.card.ViewHolderConfig;

public class RenleLixCardViewHolder extends BaseCardViewHolder {
    public RenleLixCardViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(context, view, viewGroup);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup viewGroup) {
        Logger.debug("RenleLixCardViewHolder", "createCardView");
        // Stays true when the tag is absent or is not a Boolean.
        boolean z = true;
        ViewHolderConfig build = new ViewHolderConfig.Builder().setExpandable(false).setSelected(false).setVisible(false).setAnimated(false).setClickable(false).build();
        // The DefaultCardView is only an inner view wrapped by RenleLixContentView. The base
        // constructor keeps whatever value is returned.
        this.cardView = new DefaultCardView(getContext(), this.itemView, build);
        // The item view's tag, when set, tells whether system indentation is supported.
        Object tag = this.itemView.getTag();
        if (tag instanceof Boolean) {
            z = ((Boolean) tag).booleanValue();
            Logger.debug("RenleLixCardViewHolder", "systemIndentSupport = " + z);
        }
        // this.cardView still holds the inner card at this point, so it must be assigned before
        // this line replaces it with the wrapper.
        this.cardView = new RenleLixContentView(getContext(), this.itemView, this.cardView, build, z);
        return this.cardView;
    }
}
