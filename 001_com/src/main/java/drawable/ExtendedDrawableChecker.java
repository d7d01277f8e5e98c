/*
 * Treats a drawable as supported only when it is an ExtendedDrawable whose isSupported returns
 * true. Any Throwable from that call counts as unsupported.
 */
package drawable;

import android.graphics.drawable.Drawable;

import graphics.ExtendedDrawable;

public class ExtendedDrawableChecker implements DrawableChecker {

    @Override
    public boolean supports(Drawable drawable) {
        if (drawable instanceof ExtendedDrawable) {
            try {
                return ((ExtendedDrawable) drawable).isSupported();
            } catch (Throwable e) {
                return false;
            }
        } else {
            return false;
        }
    }

}
