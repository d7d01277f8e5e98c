package tips.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.util3.Logger;

/**
 * View helpers of the tips detail page: its night mode (the page's own script switches the web
 * content), the raw script file, and showing or hiding its parts.
 */
public final class ScheduleManager {
    private static final String TAG = "ScheduleManager";

    private ScheduleManager() {
    }

    /** The text of a raw resource; empty when it cannot be read. */
    public static String readRawText(Context context, int rawId) {
        if (context == null) {
            return "";
        }
        try (InputStream in = context.getResources().openRawResource(rawId);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.info(TAG, "readRawText failed: " + e.getMessage());
            return "";
        }
    }

    /** The phone shows the dark theme. */
    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Sets a view's visibility when it has another one; a missing view is left alone. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Loads the night mode script into the page, then calls its open function in night mode and
     * its close function otherwise.
     */
    public static void applyNightModeJs(String js, WebView webView, boolean nightMode, String openFunction, String closeFunction) {
        if (webView == null || TextUtils.isEmpty(js)) {
            return;
        }
        String function = nightMode ? openFunction : closeFunction;
        webView.evaluateJavascript(js, null);
        if (!TextUtils.isEmpty(function)) {
            webView.evaluateJavascript("javascript:" + function + "()", null);
        }
    }
}
