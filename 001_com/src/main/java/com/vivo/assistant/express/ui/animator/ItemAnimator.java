/*
 * Declares ten animation hooks with the same signatures that ExpressMainCardAnimator overrides:
 * setters that configure a ViewPropertyAnimatorCompat for add, change and remove, plus init,
 * cancel and end callbacks.
 */
package com.vivo.assistant.express.ui.animator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimator {
    void addAnimationCancel(RecyclerView.ViewHolder holder);

    void addAnimationInit(RecyclerView.ViewHolder holder);

    void newChangeAnimationEnd(RecyclerView.ViewHolder holder);

    void newChangeAnimationInit(RecyclerView.ViewHolder holder);

    void oldChangeAnimationEnd(RecyclerView.ViewHolder holder);

    void removeAnimationEnd(RecyclerView.ViewHolder holder);

    /**
     * The set* methods receive the animator for the holder's view and chain target values onto it.
     */
    void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);
}
