/*
 * Opens a URI by starting an ACTION_VIEW intent with optional flags, then applies the shared open
 * animation. A failed start is logged instead of thrown.
 */
package app.transit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;

public class DeepLinkUtils {

    public static  void openUri(Context context,String uri) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or the
        // application, start the activity.
        openUriWithFlags(context,uri, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void openUriWithFlags(Context context,String uri, int flags) {
        String action = "android.intent.action.VIEW";
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setData(Uri.parse(uri));
        // Passing -1 adds no flags to the intent.
        if (flags != -1) {
            intent.addFlags(flags);
        }
        try {
            context.startActivity(intent);
            // The animation override runs only after startActivity returns without throwing.
            ActivityTransitions.overrideOpenAnimation(context);
        } catch (Exception e) {
            JoviLog.error("DeepLinkUtils", "jumpTo exception " + e.getMessage());
        }
    }
}
