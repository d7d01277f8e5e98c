/*
 * Static UI helpers: map an adapter view type to a card name for logging or tracking, open a guide
 * screen through a view intent, and make a window's status bar or navigation bar transparent.
 */
package app.mirafen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import log.AppLog;

public class UiUtils {

    /**
     * Indexed by view type; index 0 and index 3 both map to "abstract_type".
     */
    public static final String[] cardNames = new String[]{
            "abstract_type",
            "fixation",
            "tofu",
            "abstract_type",
            "scene_service",
            "sport_health",
            "hobby_amuse",
            "empty",
            "tips"
    };

    public static String getCardName(int viewType) {
        // Out-of-range types such as -1 or 9 give an empty string instead of throwing.
        if (viewType < 0 || viewType >= cardNames.length) {
            return "";
        }
        return cardNames[viewType];
    }

    public static void jumpToPermissionGuide(Context context) {
        try {
            String url = "assistant://assistant.example/guide?from=kj&to=privacy";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed so the activity can be started from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.errorWithThrowable("UIConstants", "jump2PermissionUrl Exception:", e);
        }
    }

    public static void setTransparentStatusBar(Window window) {
        if(window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Lays content out behind the status and navigation bars with stable insets, and asks for
        // dark status bar icons.
        int uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(uiVisibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentNavigationBar(Window window) {
        // Replaces the whole visibility flag set, so calling this after setTransparentStatusBar
        // drops that method's layout flags.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );
        // The window must draw the system bar backgrounds for the navigation bar color to take
        // effect.
        window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Turning off contrast enforcement keeps the system from adding a scrim behind a
        // transparent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //  API>=29, 支持不显示黑色背景的传统3键导航条
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
