/*
 * Keeps an activity's content out from under the system bars by padding the content view with
 * window insets, only on API 35 and above, and can make the navigation bar transparent.
 * disableEdgeToEdge installs an insets listener on android.R.id.content that recomputes the
 * padding through applyWindowInsetsPadding each time insets are dispatched. resetEdgeToEdge and
 * makeNavigationBarTransparent choose the navigation-bars-only padding when gesture navigation is
 * off, a task bar is shown, or VDeviceUtils.isFold returns true.
 */
package app.log3;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.torviria.core.utils.VDeviceUtils;

public class EdgeToEdgeUtils {
    public static void disableEdgeToEdge(@NonNull Activity activity) {
        disableEdgeToEdge(activity, true, true);
    }

    /**
     * Below API 35 nothing is installed; exceptions raised while installing are logged, not
     * thrown.
     */
    public static void disableEdgeToEdge(@NonNull Activity activity, boolean applyStatusBars, boolean applyNavigationBars) {
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                installInsetsListener(activity, applyStatusBars, applyNavigationBars);
            }
        } catch (Exception e) {
            JoviLog.error("EdgeToEdgeUtils", "disableEdgeToEdge err:" + e);
        }
    }

    public static void resetEdgeToEdge(@NonNull Activity activity) {
        if (!SystemUtil2.hasNavGesture(activity) || SystemUtil2.isTaskBarShown(activity) || VDeviceUtils.isFold()) {
            disableEdgeToEdge(activity, false, true);
        }
    }

    /**
     * The decor view flags are set before the check, so they apply on both paths. The padding path
     * returns early and leaves the navigation bar colour untouched. Contrast enforcement is
     * switched off only from API 29, where that Window method exists.
     */
    public static void makeNavigationBarTransparent(@NonNull Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(8208);
        if (!SystemUtil2.hasNavGesture(activity) || SystemUtil2.isTaskBarShown(activity) || VDeviceUtils.isFold()) {
            disableEdgeToEdge(activity, false, true);
            return;
        }
        window.getAttributes().flags |= Integer.MIN_VALUE;
        window.setNavigationBarColor(0);
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * Pads the view by the per-side maximum of the requested bar insets. Example with both flags,
     * status top 80 and navigation bottom 120: the padding is (0, 80, 0, 120). With only
     * navigation bars the status values are zero, giving (0, 0, 0, 120). With neither flag the
     * combined system bar insets are used instead; navTop and navBottom stay 0, so they add
     * nothing. The insets are returned unchanged, not consumed.
     */
    public static WindowInsetsCompat applyWindowInsetsPadding(boolean applyStatusBars, boolean applyNavigationBars, View view, WindowInsetsCompat windowInsetsCompat) {
        int bottom;
        int navRight;
        int navTop;
        int navBottom;
        int otherLeft;
        int left;
        int right;
        int otherRight;
        Insets statusBars;
        int statusLeft;
        int top;
        int statusRight;
        int navLeft = 0;
        if (applyStatusBars) {
            statusBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
            statusLeft = statusBars.left;
            statusRight = statusBars.right;
            top = statusBars.top;
            bottom = statusBars.bottom;
        } else {
            bottom = 0;
            statusLeft = 0;
            top = 0;
            statusRight = 0;
        }
        if (applyNavigationBars) {
            androidx.core.graphics.Insets navigationBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
            navLeft = navigationBars.left;
            navRight = navigationBars.right;
            navTop = navigationBars.top;
            navBottom = navigationBars.bottom;
        } else {
            navRight = 0;
            navTop = 0;
            navBottom = 0;
        }
        if (applyStatusBars || applyNavigationBars) {
            otherLeft = navLeft;
            left = statusLeft;
            right = statusRight;
            otherRight = navRight;
        } else {
            Insets systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            left = systemBars.left;
            right = systemBars.right;
            int systemTop = systemBars.top;
            bottom = systemBars.bottom;
            navRight = right;
            otherRight = navRight;
            otherLeft = left;
            top = systemTop;
        }
        androidx.core.graphics.Insets of = androidx.core.graphics.Insets.of(Math.max(left, otherLeft), Math.max(top, navTop), Math.max(right, otherRight), Math.max(bottom, navBottom));
        view.setPadding(of.left, of.top, of.right, of.bottom);
        return windowInsetsCompat;
    }

    public static void installInsetsListener(@NonNull Activity activity, boolean applyStatusBars, boolean applyNavigationBars) {
        View findViewById = activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, (view, windowInsetsCompat) -> {
            return applyWindowInsetsPadding(applyStatusBars, applyNavigationBars, view, windowInsetsCompat);
        });
        // Requests an insets pass right away, so the padding is applied without waiting for the
        // next insets change.
        ViewCompat.requestApplyInsets(findViewById);
    }
}
