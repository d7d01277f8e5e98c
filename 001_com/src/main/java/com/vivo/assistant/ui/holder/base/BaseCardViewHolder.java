/*
 * Fixes the card data type to AINotification so notification card holders share one base class,
 * and only passes the constructor arguments through.
 */
package com.vivo.assistant.ui.holder.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;

public abstract class BaseCardViewHolder extends AbsBaseCardViewHolder<AINotification> {
    public BaseCardViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(context, view, viewGroup);
    }
}
