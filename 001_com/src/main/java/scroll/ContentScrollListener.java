package scroll;

import android.view.View;

import com.vivo.springkit.nestedScroll.NestedListener;

/**
 * Listener a screen sets on its nested scroll layout to follow the content's scroll
 * (blur and toolbar divider follow it); the layout calls the four callbacks of {@link NestedListener}.
 * <p>
 * Screens override each callback under one of several names; each default hands the call on to
 * the next name, so whichever name a screen overrides is reached.
 */
public interface ContentScrollListener extends NestedListener {

    /** The content moved: (scrollX, scrollY) now, (oldX, oldY) before. */
    @Override
    default void onScrollChanged(View target, int scrollX, int scrollY, int oldX, int oldY) {
        onScrolled(target, scrollX, scrollY, oldX, oldY);
    }

    default void onScrolled(View target, int scrollX, int scrollY, int oldX, int oldY) {
        onContentScrolled(target, scrollX, scrollY, oldX, oldY);
    }

    default void onContentScrolled(View target, int scrollX, int scrollY, int oldX, int oldY) {
        onScrollChange(target, scrollX, scrollY, oldX, oldY);
    }

    default void onScrollChange(View target, int scrollX, int scrollY, int oldX, int oldY) {
    }

    /** A rebound of the content began. */
    @Override
    default void onScrollStarted() {
        onScrollStart();
    }

    default void onScrollStart() {
        onStartScroll();
    }

    default void onStartScroll() {
    }

    /** How far the content is pulled past its edge. */
    @Override
    default void onScrollOffset(float offset) {
        onScrollY(offset);
    }

    default void onScrollY(float offset) {
        onOffsetChanged(offset);
    }

    default void onOffsetChanged(float offset) {
        onTranslationChanged(offset);
    }

    default void onTranslationChanged(float offset) {
        onSpringOffsetChanged(offset);
    }

    default void onSpringOffsetChanged(float offset) {
        onOverScrollOffsetChanged(offset);
    }

    default void onOverScrollOffsetChanged(float offset) {
        onTransContent(offset);
    }

    default void onTransContent(float offset) {
        onNestedOffsetChanged(offset);
    }

    default void onNestedOffsetChanged(float offset) {
        onOverScrolled(offset);
    }

    default void onOverScrolled(float offset) {
        onSlideOffset(offset);
    }

    default void onSlideOffset(float offset) {
    }

    /** The rebound is over: the scroll ended, then the content came to rest. */
    @Override
    default void onScrollEnded() {
        onScrollEnd();
        onScrollIdle();
    }

    default void onScrollEnd() {
        onStopScroll();
    }

    default void onStopScroll() {
        onScrollStopped();
    }

    default void onScrollStopped() {
        onScrollReset();
    }

    default void onScrollReset() {
    }

    default void onScrollIdle() {
        onRelease();
    }

    default void onRelease() {
        onTouchRelease();
    }

    default void onTouchRelease() {
        onFlingFinished();
    }

    default void onFlingFinished() {
        onOverScrollFinished();
    }

    default void onOverScrollFinished() {
    }

    /** A rebound stopped before its end; the layout does not report it as ended. */
    default void onScrollCancelled() {
    }
}
