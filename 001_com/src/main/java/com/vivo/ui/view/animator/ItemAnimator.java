/*
 * Contract of per-holder animation hooks for add, remove and change. The set methods receive a
 * ViewPropertyAnimatorCompat to configure without starting it. The Init methods prepare a view's
 * starting state. The End and Cancel methods restore the view once an animation finishes or stops.
 */
package com.vivo.ui.view.animator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimator {
    void setRemoveAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation);

    void removeAnimationEnd(RecyclerView.ViewHolder viewHolder);

    void addAnimationInit(RecyclerView.ViewHolder viewHolder);

    void setAddAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation);

    void addAnimationCancel(RecyclerView.ViewHolder viewHolder);

    void oldChangeAnimationEnd(RecyclerView.ViewHolder viewHolder);

    void newChangeAnimationEnd(RecyclerView.ViewHolder viewHolder);

    void newChangeAnimationInit(RecyclerView.ViewHolder viewHolder);

    // 设置“原ViewHolder”的变换动画
    void setOldChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation);

    // 设置“新ViewHolder”的变换动画
    void setNewChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation);
}
