/*
 * Holds a notification card's context and root view for a RecyclerView, and routes taps on dock
 * buttons to the bound notification's dock action listener. The notification must be set through
 * setNotification before any dock click or destroy, because both read it without a null check.
 * destroy logs the key and then drops the reference.
 */
package com.vivo.assistant.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.AINotification;

import app.util3.Logger;

public class BaseNotificationViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View rootView;
    public AINotification notification;
    public View.OnClickListener dockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i;
            String str;
            AINotification.DockActionListener dockActionsListener = BaseNotificationViewHolder.this.notification.getDockActionsListener();
            // The clicked view's tag carries the action id and name. A view without a tag gets id
            // -1, so the check below sends nothing.
            ActionTag actionTag = (ActionTag) view.getTag();
            if (actionTag != null) {
                i = actionTag.getDockActionID();
                str = actionTag.getDockAction();
            } else {
                i = -1;
                str = "default";
            }
            // Only a non-negative id with a listener present is dispatched. The trailing 2 and
            // null are passed to the listener as they stand.
            if (dockActionsListener != null && i >= 0) {
                dockActionsListener.onDockClicked(BaseNotificationViewHolder.this.context, BaseNotificationViewHolder.this.notification, i, str, 2, null);
            }
        }
    };

    public BaseNotificationViewHolder(Context context, View view) {
        super(view);
        this.rootView = view;
        this.context = context;
    }

    public void destroy() {
        Logger.debug("BaseNotificationViewHolder", "onDestroy: key= " + this.notification.getKey());
        this.notification = null;
    }

    public void setNotification(AINotification aINotification) {
        this.notification = aINotification;
    }
}
