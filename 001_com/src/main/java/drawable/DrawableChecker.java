/*
 * Reports whether one checker strategy supports a given drawable.
 */
package drawable;

import android.graphics.drawable.Drawable;

public interface DrawableChecker {
    boolean supports(Drawable drawable);
}
