/*
 * Two checks a caller runs against a view: at top, at bottom.
 */
package refresh.listener;

import android.view.View;

public interface ContentScrollChecker {
    boolean isAtTop(View view);

    boolean isAtBottom(View view);
}
