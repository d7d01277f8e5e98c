/*
 * Sets up a RecyclerView item animator in which only removal has a visible effect. The constructor
 * fixes the durations and the easing curve. setRemoveAnimation shrinks the removed item to half
 * size while fading it out, and removeAnimationEnd then restores the view's normal state. The add
 * and change hooks are left empty.
 */
package com.vivo.assistant.express.ui.animator;

import android.view.animation.PathInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ui.view.animator.BaseItemAnimator;

public class ExpressMainCardAnimator extends BaseItemAnimator {

    public ExpressMainCardAnimator() {
        // add, remove, move and change durations, in the order BaseItemAnimator.setAnimDuration sets them
        setAddDuration(250);
        setRemoveDuration(250);
        setMoveDuration(300);
        setChangeDuration(250);
        setAnimatorFlag(false);
        // The Bezier control points (0.25, 0.1) and (0.25, 1.0) make the motion start quickly and
        // settle gently toward the end.
        setAnimInterpolator(new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F));
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void addAnimationInit(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // The view holder's itemView can be recycled after removal, so scale, alpha and
        // translation go back to their defaults; without this a reused row would appear half-sized
        // and invisible.
        ViewCompat.setScaleX(holder.itemView, 1.0F);
        ViewCompat.setScaleY(holder.itemView, 1.0F);
        ViewCompat.setAlpha(holder.itemView, 1.0F);
        ViewCompat.setTranslationY(holder.itemView, 0.0F);
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {

    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {

    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {

    }

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
        // translationY is pinned to 0 so the item shrinks and fades in place rather than sliding.
        animator.scaleX(0.5F).scaleY(0.5F).alpha(0.0F).translationY(0.0F);
    }
}
