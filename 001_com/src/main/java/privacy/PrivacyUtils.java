/*
 * Starts VivoPrivacyActivity from a live activity. A null activity or one that is already
 * finishing is skipped.
 */
package privacy;

import android.app.Activity;
import android.content.Intent;

import com.vivo.assistant.settings.VivoPrivacyActivity;

/**
 * Opens the app's privacy policy screen.
 */
public final class PrivacyUtils {

    private PrivacyUtils() {
    }

    public static void openPrivacyPolicy(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, VivoPrivacyActivity.class));
    }
}
