/*
 * Picks a DrawableChecker for a drawable. ExtendedDrawable instances get a shared
 * ExtendedDrawableChecker, and everything else gets a shared default checker whose supports always
 * returns false. Both checkers are created lazily on the first request.
 */
package drawable;

import android.graphics.drawable.Drawable;

import graphics.ExtendedDrawable;

public class DefaultDrawableChecker implements DrawableChecker {

    public static DrawableChecker extendedChecker;
    public static DrawableChecker defaultChecker;

    public static DrawableChecker forDrawable(Drawable drawable) {
        // Any Throwable from the type check falls back to the default checker.
        try {
            if (drawable instanceof ExtendedDrawable) {
                return getExtended();
            }
        } catch (Throwable e) {
            return getDefault();
        }
        return getDefault();
    }

    @Override
    public boolean supports(Drawable drawable) {
        return false;
    }

    public static DrawableChecker getDefault() {
        if (defaultChecker == null) {
            defaultChecker = new DefaultDrawableChecker();
        }
        return defaultChecker;
    }

    public static DrawableChecker getExtended() {
        if (extendedChecker == null) {
            extendedChecker = new ExtendedDrawableChecker();
        }
        return extendedChecker;
    }
}
