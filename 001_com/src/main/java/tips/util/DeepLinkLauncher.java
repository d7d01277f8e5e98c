package tips.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.util3.Logger;

/**
 * Starts a deep-link intent; tells whether an activity took it.
 */
public final class DeepLinkLauncher {
    private static final String TAG = "DeepLinkLauncher";

    private DeepLinkLauncher() {
    }

    public static boolean launch(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.info(TAG, "launch failed: " + e);
            return false;
        }
    }

    /** From an activity the intent needs no new task; the flags given are added to it. */
    public static boolean launchFromActivity(Context context, Intent intent, int flags) {
        intent.addFlags(flags);
        return launch(context, intent);
    }
}
