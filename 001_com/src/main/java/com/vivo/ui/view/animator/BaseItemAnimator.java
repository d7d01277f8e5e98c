/*
 * Collects RecyclerView's requests in four pending lists, first ending any animation the holder
 * already has, and turns them into property animations in runPendingAnimations. From that point
 * each holder stays in mRunning until its end listener calls finish. isRunning counts pending and
 * running holders alike, so dispatchAnimationsFinished waits until both are empty. endAnimation
 * and endAnimations unwind queued work by calling the same subclass end hooks and dispatch methods
 * the animations themselves would call.
 */
package com.vivo.ui.view.animator;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose remove, add and change phases are shaped by the ItemAnimator hooks of a
 * subclass; moves slide the view back from its old place. Pending animations start together in
 * runPendingAnimations, or staged (removes, then moves and changes, then adds) when the animator
 * flag is set.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator implements ItemAnimator {

    /**
     * When null, each animator keeps its default interpolator.
     */
    private Interpolator mInterpolator;
    /**
     * Read only in runPendingAnimations, so changing it affects the next batch, not animations
     * already started.
     */
    private boolean mSequential;
    /**
     * A single optional listener; each set replaces the previous one.
     */
    private VpaListenerAdapter mVpaListener;

    /**
     * Filled by the animate* calls and emptied by runPendingAnimations, endAnimation or
     * endAnimations.
     */
    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final List<MoveInfo> mPendingMoves = new ArrayList<>();
    private final List<ChangeInfo> mPendingChanges = new ArrayList<>();
    /**
     * Holders whose animation has been started and whose end callback has not yet called finish.
     */
    private final List<RecyclerView.ViewHolder> mRunning = new ArrayList<>();

    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        /**
         * The from coordinates already include any translation the view had when the move was
         * requested.
         */
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static class ChangeInfo {
        /**
         * Not final: endAnimation nulls a side once it has finished it, and drops the entry when
         * both sides are null.
         */
        RecyclerView.ViewHolder oldHolder;
        RecyclerView.ViewHolder newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    /** Told when each item's animation starts and ends (a cancelled one ends too). */
    public void setAnimatorListener(VpaListenerAdapter listener) {
        mVpaListener = listener;
    }

    /**
     * Alias that stores the same listener.
     */
    public void setVpaListener(VpaListenerAdapter listener) {
        setAnimatorListener(listener);
    }

    private void notifyAnimationStart(View view) {
        if (mVpaListener != null) {
            mVpaListener.onAnimationStart(view);
        }
    }

    private void notifyAnimationEnd(View view) {
        if (mVpaListener != null) {
            mVpaListener.onAnimationEnd(view);
        }
    }

    /** Same duration for the add, remove, move and change phases. */
    public void setAnimDuration(long duration) {
        setAddDuration(duration);
        setRemoveDuration(duration);
        setMoveDuration(duration);
        setChangeDuration(duration);
    }

    /** True: removes run first, then moves and changes, then adds. False: all start together. */
    public void setAnimatorFlag(boolean sequential) {
        mSequential = sequential;
    }

    public void setAnimInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ends any animation the holder already has, so a stale one cannot finish it later.
        endAnimation(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // Lets the subclass set the view's starting state at request time, before
        // runPendingAnimations starts the add.
        addAnimationInit(holder);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adds the current translation so a view caught mid-move starts from where it is drawn.
        // Example: fromX 100 with translationX 20 becomes 120; with toX 50, deltaX is -70.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // No distance: the move is reported finished at once, and false tells RecyclerView that no
        // animation will run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is drawn at its old place and slides to the new one.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        // startMove animates these translations to 0; for example, deltaY 40 sets translationY to
        // -40, which shrinks to 0 over the move duration.
        mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            // The same holder on both sides means only its position changed, so it is handled as a
            // plain move.
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        // newHolder may be null, in which case only the old side animates.
        if (newHolder != null) {
            endAnimation(newHolder);
            newChangeAnimationInit(newHolder);
        }
        mPendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !mPendingRemovals.isEmpty();
        boolean moves = !mPendingMoves.isEmpty();
        boolean changes = !mPendingChanges.isEmpty();
        boolean additions = !mPendingAdditions.isEmpty();
        // Nothing is queued: returns without starting or dispatching anything.
        if (!removals && !moves && !changes && !additions) {
            return;
        }
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            startRemove(holder);
        }
        mPendingRemovals.clear();
        // Moves and changes wait out the remove phase only when the animator is sequential and
        // removals exist. Example: with a remove duration of 120 they start at 120; otherwise they
        // start at 0.
        long moveDelay = mSequential && removals ? getRemoveDuration() : 0;
        for (MoveInfo info : mPendingMoves) {
            startMove(info, moveDelay);
        }
        mPendingMoves.clear();
        for (ChangeInfo info : mPendingChanges) {
            startChange(info, moveDelay);
        }
        mPendingChanges.clear();
        long addDelay = 0;
        // Adds wait for the removes plus the longer of the moves and changes. Example: remove 100,
        // move 250, change 300 gives addDelay = 100 + 300 = 400; with no removes it is 300.
        if (mSequential && (removals || moves || changes)) {
            addDelay = (removals ? getRemoveDuration() : 0)
                    + Math.max(moves ? getMoveDuration() : 0, changes ? getChangeDuration() : 0);
        }
        for (RecyclerView.ViewHolder holder : mPendingAdditions) {
            startAdd(holder, addDelay);
        }
        mPendingAdditions.clear();
    }

    /**
     * Sets timing on the view's property animator, and the interpolator only when one was given;
     * callers add the properties and the listener before start. The start delay is what lets
     * runPendingAnimations stage the phases.
     */
    private ViewPropertyAnimatorCompat prepare(View view, long duration, long delay) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.setDuration(duration).setStartDelay(delay);
        if (mInterpolator != null) {
            animation.setInterpolator(mInterpolator);
        }
        return animation;
    }

    private void startRemove(final RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = prepare(holder.itemView, getRemoveDuration(), 0);
        // The subclass adds the properties to animate; this class supplies the duration, listener
        // and start.
        setRemoveAnimation(holder, animation);
        // Tracked before start, so isRunning stays true until the end callback calls finish.
        mRunning.add(holder);
        animation.setListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                notifyAnimationStart(view);
                dispatchRemoveStarting(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                // Clears the listener first, so a later animation on this view's animator does not
                // reach this callback.
                animation.setListener(null);
                notifyAnimationEnd(view);
                // The end hook runs before finish and dispatchRemoveFinished, so the subclass can
                // restore the view before RecyclerView is told the remove finished.
                removeAnimationEnd(holder);
                finish(holder);
                dispatchRemoveFinished(holder);
            }
        }).start();
    }

    private void startAdd(final RecyclerView.ViewHolder holder, long delay) {
        // delay is 0, or the staged addDelay from runPendingAnimations.
        final ViewPropertyAnimatorCompat animation = prepare(holder.itemView, getAddDuration(), delay);
        setAddAnimation(holder, animation);
        mRunning.add(holder);
        animation.setListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                notifyAnimationStart(view);
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                // Lets the subclass restore the view when the add is cut short; the end callback
                // then dispatches the finish.
                addAnimationCancel(holder);
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                notifyAnimationEnd(view);
                finish(holder);
                dispatchAddFinished(holder);
            }
        }).start();
    }

    private void startMove(final MoveInfo info, long delay) {
        final RecyclerView.ViewHolder holder = info.holder;
        final ViewPropertyAnimatorCompat animation = prepare(holder.itemView, getMoveDuration(), delay);
        // Animates from the negative translation set in animateMove back to the layout position.
        animation.translationX(0).translationY(0);
        mRunning.add(holder);
        animation.setListener(new VpaListenerAdapter() {
            @Override
            public void onAnimationStart(View view) {
                notifyAnimationStart(view);
                dispatchMoveStarting(holder);
            }

            @Override
            public void onAnimationCancel(View view) {
                // Snaps the view to its layout position when a move is cut short.
                view.setTranslationX(0);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                notifyAnimationEnd(view);
                finish(holder);
                dispatchMoveFinished(holder);
            }
        }).start();
    }

    private void startChange(ChangeInfo info, long delay) {
        final RecyclerView.ViewHolder oldHolder = info.oldHolder;
        final RecyclerView.ViewHolder newHolder = info.newHolder;
        // Either side can be null, when endAnimation has already cleared it or when animateChange
        // got no new holder.
        if (oldHolder != null) {
            final ViewPropertyAnimatorCompat animation = prepare(oldHolder.itemView, getChangeDuration(), delay);
            setOldChangeAnimation(oldHolder, animation);
            mRunning.add(oldHolder);
            animation.setListener(new VpaListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    notifyAnimationStart(view);
                    // The second argument is true for the old holder and false for the new one.
                    dispatchChangeStarting(oldHolder, true);
                }

                @Override
                public void onAnimationEnd(View view) {
                    animation.setListener(null);
                    notifyAnimationEnd(view);
                    oldChangeAnimationEnd(oldHolder);
                    finish(oldHolder);
                    dispatchChangeFinished(oldHolder, true);
                }
            }).start();
        }
        if (newHolder != null) {
            final ViewPropertyAnimatorCompat animation = prepare(newHolder.itemView, getChangeDuration(), delay);
            setNewChangeAnimation(newHolder, animation);
            mRunning.add(newHolder);
            animation.setListener(new VpaListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    notifyAnimationStart(view);
                    dispatchChangeStarting(newHolder, false);
                }

                @Override
                public void onAnimationEnd(View view) {
                    animation.setListener(null);
                    notifyAnimationEnd(view);
                    newChangeAnimationEnd(newHolder);
                    finish(newHolder);
                    dispatchChangeFinished(newHolder, false);
                }
            }).start();
        }
    }

    /**
     * dispatchAnimationsFinished fires only when nothing is pending or running, so overlapping
     * animations report once, at the end.
     */
    private void finish(RecyclerView.ViewHolder holder) {
        mRunning.remove(holder);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling runs the listener's end callback, which dispatches the finish.
        ViewCompat.animate(holder.itemView).cancel();
        // Work that never started is finished here directly, with the same end hook and dispatch
        // its animation would have used.
        if (mPendingRemovals.remove(holder)) {
            removeAnimationEnd(holder);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            addAnimationCancel(holder);
            dispatchAddFinished(holder);
        }
        // Walks backward so that removing an entry does not shift the indices still to visit.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            if (mPendingMoves.get(i).holder == holder) {
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                mPendingMoves.remove(i);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = mPendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo info = mPendingChanges.get(i);
            if (info.oldHolder == holder) {
                oldChangeAnimationEnd(holder);
                dispatchChangeFinished(holder, true);
                // Clearing one side leaves the other side's change queued; the entry is removed
                // only when both sides are gone.
                info.oldHolder = null;
            }
            if (info.newHolder == holder) {
                newChangeAnimationEnd(holder);
                dispatchChangeFinished(holder, false);
                info.newHolder = null;
            }
            if (info.oldHolder == null && info.newHolder == null) {
                mPendingChanges.remove(i);
            }
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Collects the holders into a copy first, because endAnimation edits the very lists being
        // gathered.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>(mRunning);
        holders.addAll(mPendingRemovals);
        holders.addAll(mPendingAdditions);
        for (MoveInfo info : mPendingMoves) {
            holders.add(info.holder);
        }
        for (ChangeInfo info : mPendingChanges) {
            if (info.oldHolder != null) {
                holders.add(info.oldHolder);
            }
            if (info.newHolder != null) {
                holders.add(info.newHolder);
            }
        }
        for (RecyclerView.ViewHolder holder : holders) {
            endAnimation(holder);
        }
        // Holders still in mRunning after the loop are cleared, and the batch is reported finished
        // once.
        if (!mRunning.isEmpty()) {
            mRunning.clear();
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        // Pending lists count as running, so the finish dispatch waits until queued work has also
        // started and ended.
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mPendingMoves.isEmpty()
                || !mPendingChanges.isEmpty() || !mRunning.isEmpty();
    }
}
