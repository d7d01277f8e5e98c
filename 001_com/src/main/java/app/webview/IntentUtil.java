/*
 * Starts activities for the web view module: the V5 web view page, the dialer, a generic VIEW
 * intent and system settings. Each method returns quietly when the context is null and catches
 * exceptions from startActivity, so a missing target activity is logged rather than thrown.
 */
package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.vivo.assistant.webviewsdk.ui.DefaultV5WebViewActivity;

import app.log3.ActivityTransitions;
import app.util3.Logger;

/*
* IntentUtil
*/

public class IntentUtil {

    public static void startV5WebViewActivity(Context context, String str, String str2, int i) {
        Logger.debug("JoviMainV5WebView-IntentUtil", "start DefaultV5WebViewActivity");
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DefaultV5WebViewActivity.class);
        // The page reads these extras by the keys "url", "src" and "title_type".
        intent.putExtra("url", str);
        intent.putExtra("src", str2);
        intent.putExtra("title_type", i);
        intent.addFlags(335544320);
        try {
            context.startActivity(intent);
            // The open animation is overridden only after startActivity succeeds; if it throws,
            // the catch block skips this step.
            ActivityTransitions.overrideOpenAnimation(context);
        } catch (Exception e) {
            Logger.debug("JoviMainV5WebView-IntentUtil", "DefaultV5WebViewActivity, e = ");
        }
    }

    public static void openDialer(Context context, String str) {
        if (context == null) {
            return;
        }
        try {
            // ACTION_DIAL only fills in the dialer, so str must be a URI the dialer accepts, such
            // as a "tel:" form.
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(str)));
        } catch (Exception e) {
            Logger.debugWithThrowable("JoviMainV5WebView-IntentUtil", "e = ", e);
        }
    }

    public static void openUri(Context context, String str) {
        if (context == null) {
            return;
        }
        try {
            // The URI is parsed as given, and whichever app handles a VIEW intent for it is
            // started.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            Logger.debugWithThrowable("JoviMainV5WebView-IntentUtil", "e = ", e);
        }
    }

    public static void openSettings(Context context) {
        // The intent is built before the null check, but it is used only when a context is
        // present.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_SETTINGS);
        intent.setFlags(268435456);
        if (context != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("JoviMainV5WebView-IntentUtil", "occur exception to start settings");
            }
        }
    }
}
