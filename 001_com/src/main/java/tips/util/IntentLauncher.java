package tips.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.tipssdk.data.bean.IntentInfo;

import app.util3.Logger;

/**
 * Opens the target a tip points at: an activity (the default), a service or a broadcast, built
 * from the action, category, package, class and intent uri of an IntentInfo.
 */
public final class IntentLauncher {
    private static final String TAG = "IntentLauncher";
    public static final String TYPE_SERVICE = "service";
    public static final String TYPE_BROADCAST = "broadcast";

    private IntentLauncher() {
    }

    /**
     * Returns true when the intent was handed to the system; false for a missing or unavailable
     * info, or when nothing takes the intent.
     */
    public static boolean launch(Context context, IntentInfo info, String type) {
        if (context == null || info == null || !info.isAvailable()) {
            Logger.warn(TAG, "launch: nothing to open, info = " + info);
            return false;
        }
        try {
            Intent intent = buildIntent(info);
            if (TYPE_SERVICE.equals(type)) {
                return context.startService(intent) != null;
            }
            if (TYPE_BROADCAST.equals(type)) {
                if (TextUtils.isEmpty(info.getPermission())) {
                    context.sendBroadcast(intent);
                } else {
                    context.sendBroadcast(intent, info.getPermission());
                }
                return true;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "launch failed, type = " + type, e);
            return false;
        }
    }

    /** An "intent:" uri gives the base intent; any other uri becomes the intent's data. */
    private static Intent buildIntent(IntentInfo info) throws Exception {
        String intentUri = info.getIntentUri();
        Intent intent;
        if (!TextUtils.isEmpty(intentUri) && intentUri.startsWith("intent:")) {
            intent = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME);
        } else {
            intent = new Intent();
            if (!TextUtils.isEmpty(intentUri)) {
                intent.setData(Uri.parse(intentUri));
            }
        }
        if (!TextUtils.isEmpty(info.getAction())) {
            intent.setAction(info.getAction());
        }
        if (!TextUtils.isEmpty(info.getCategory())) {
            intent.addCategory(info.getCategory());
        }
        String packageName = info.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            if (!TextUtils.isEmpty(info.getComponentName())) {
                intent.setComponent(new ComponentName(packageName, info.getComponentName()));
            } else {
                intent.setPackage(packageName);
            }
        }
        return intent;
    }
}
