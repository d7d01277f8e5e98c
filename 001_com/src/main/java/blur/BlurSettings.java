package blur;

/**
 * Told the blur alpha a scroll calculator worked out for the bar above the content (top) and the
 * bar below it (bottom), each from 0 (content at rest) to 1 (fully under the bar).
 * <p>
 * Screens override the callback under one of several names; each default hands the value on to
 * the next name, so the calculator calls only {@link #onScrollTopCalculated} and
 * {@link #onScrollBottomCalculated} and whichever name a screen overrides receives it.
 */
public interface BlurSettings {

    /** The top alpha, as the calculator reports it. */
    default void onScrollTopCalculated(float alpha) {
        onTopAlphaChanged(alpha);
    }

    default void onTopAlphaChanged(float alpha) {
        onAlphaChanged(alpha);
    }

    default void onAlphaChanged(float alpha) {
        onBlurAlphaChanged(alpha);
    }

    default void onBlurAlphaChanged(float alpha) {
        onBlurAlphaCalculated(alpha);
    }

    default void onBlurAlphaCalculated(float alpha) {
        updateToolbarAlpha(alpha);
    }

    default void updateToolbarAlpha(float alpha) {
        onTopPercentChanged(alpha);
    }

    /** Last name of the top chain: a screen that overrides none of them ignores the top alpha. */
    default void onTopPercentChanged(float alpha) {
    }

    /** The bottom alpha, as the calculator reports it. */
    default void onScrollBottomCalculated(float alpha) {
        onBottomAlphaChanged(alpha);
    }

    default void onBottomAlphaChanged(float alpha) {
        onSecondaryAlphaChanged(alpha);
    }

    /** Last name of the bottom chain. */
    default void onSecondaryAlphaChanged(float alpha) {
    }

    /** Sets the bottom bar's alpha directly, as if the calculator had reported it. */
    default void setAlpha(float alpha) {
        onScrollBottomCalculated(alpha);
    }
}
