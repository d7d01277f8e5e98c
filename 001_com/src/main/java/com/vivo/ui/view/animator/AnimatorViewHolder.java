/*
 * A RecyclerView view holder that supplies its own item animation hooks, paired with a nested item
 * animator that forwards every hook to the holder. The animator sets fixed timing and, for each
 * callback, calls the matching method on the holder only when the holder is of this type. Holders
 * of other types are passed over. Of the holder's own hooks, only removal does anything: the item
 * fades out and shrinks, and when it ends its properties are reset. The add and change hooks are
 * empty, and because they are not final, subclasses can override them.
 */
package com.vivo.ui.view.animator;

import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class AnimatorViewHolder extends RecyclerView.ViewHolder implements ItemAnimator {

    /**
     * Animator that keeps no per-item logic of its own and sends each callback to the holder being
     * animated, so every holder type decides its own motion.
     */
    public static class ItemAnimatorImpl extends BaseItemAnimator {
        public ItemAnimatorImpl() {
            // Each animation runs for 350 ms on a cubic Bézier curve with control points (0.25,
            // 0.1) and (0.25, 1).
            setAnimDuration(350);
            setAnimatorFlag(false);
            setAnimInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        }

        @Override
        public void setRemoveAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
            // The type check means holders of any other class get no hook call, so this animator
            // adds nothing to their animation.
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.setRemoveAnimation(viewHolder, animation);
            }
        }

        @Override
        public void removeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.removeAnimationEnd(viewHolder);
            }
        }

        @Override
        public void addAnimationInit(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.addAnimationInit(viewHolder);
            }
        }

        @Override
        public void setAddAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.setAddAnimation(viewHolder, animation);
            }
        }

        @Override
        public void addAnimationCancel(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.addAnimationCancel(viewHolder);
            }
        }

        @Override
        public void oldChangeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.oldChangeAnimationEnd(viewHolder);
            }
        }

        @Override
        public void newChangeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.newChangeAnimationEnd(viewHolder);
            }
        }

        @Override
        public void newChangeAnimationInit(RecyclerView.ViewHolder viewHolder) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.newChangeAnimationInit(viewHolder);
            }
        }

        @Override
        public void setOldChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.setOldChangeAnimation(viewHolder, animation);
            }
        }

        @Override
        public void setNewChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
            if (viewHolder instanceof AnimatorViewHolder) {
                AnimatorViewHolder holder = (AnimatorViewHolder) viewHolder;
                holder.setNewChangeAnimation(viewHolder, animation);
            }
        }
    }

    /**
     * The item view is handed straight to RecyclerView.ViewHolder; the holder keeps no extra
     * state.
     */
    public AnimatorViewHolder(View itemView) {
        super(itemView);
    }

    // 移除动画：淡出并缩小到 0.85
    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
        // This only configures the animator it receives; the caller owns it and starts it. Over
        // 350 ms alpha goes from its current value to 0 and scale to 0.85, and translationY goes
        // back to 0 so an offset item finishes in place.
        animation
                .alpha(0)
                .scaleX(0.85f)
                .scaleY(0.85f)
                .translationY(0);
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
        // RecyclerView reuses holders, so without this reset a recycled view would come back
        // invisible, shrunk to 0.85 or shifted.
        ViewCompat.setAlpha(viewHolder.itemView, 1);
        ViewCompat.setScaleX(viewHolder.itemView, 1);
        ViewCompat.setScaleY(viewHolder.itemView, 1);
        ViewCompat.setTranslationY(viewHolder.itemView, 0);
    }

    /**
     * The add and change hooks from here down are empty, so these items get no extra motion on add
     * or change.
     */
    @Override
    public void addAnimationInit(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void setAddAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
    }

    @Override
    public void addAnimationCancel(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void oldChangeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void newChangeAnimationEnd(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void newChangeAnimationInit(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void setOldChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
    }

    @Override
    public void setNewChangeAnimation(RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat animation) {
    }
}
