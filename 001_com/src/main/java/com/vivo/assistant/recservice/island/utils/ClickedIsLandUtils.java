/*
 * Reacts to switch-state URIs from the suggestion switch provider. When a URI reports the
 * copy-direct-select or copy-command switch turned on, it asks the accessibility-enhance package
 * to start its daemon service. acceptSwitchChange is the public entry: it filters the URI and
 * passes the Context to the private starter. The starter checks version support first and only
 * then sends an explicit service intent.
 */
package com.vivo.assistant.recservice.island.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;

import log.AppLog;

public class ClickedIsLandUtils {
    /**
     * Common prefix of the two open-switch URIs below.
     */
    public static final String ASSISTANT_SWITCH_CHANGE_KEY = "content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/";
    private static final String COPY_COMMAND_SWITCH_OPEN = "content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/?key=copy_command_switch&value=1";
    private static final String COPY_DIRECT_SELECT_OPEN = "content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/?key=copy_direct_select&value=1";
    private static final String TAG = "ClickedIsLandUtils";
    private static final String VIVO_ACCESSIBILITY_ENHANCE_PKG = "com.vivo.accessibilityenhance";
    private static final String VIVO_ACCESSIBILITY_START_DAEMON_SERVICE_ACTION = "com.vivo.accessibilityenhance.action.daemonService.start";
    private static final String VIVO_ACCESSIBILITY_SUPPORT_VERSION_KEY = "vivo.accessibilityenhance.support.version";

    public static void acceptSwitchChange(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        AppLog.debug(TAG, "acceptSwitchChange" + uri);
        // The match is exact on the whole string, query included, so value=0, reordered parameters
        // or extra parameters start nothing.
        if (TextUtils.equals(uri.toString(), COPY_DIRECT_SELECT_OPEN) || TextUtils.equals(uri.toString(), COPY_COMMAND_SWITCH_OPEN)) {
            startAccessibilityDaemonService(context);
        }
    }

    private static void startAccessibilityDaemonService(Context context) {
        if (context == null) {
            return;
        }
        AppLog.debug(TAG, "startAccessibilityDaemonService");
        // VersionSupportUtils decides whether the target package supports this feature; if it does
        // not, no intent is sent.
        if (!VersionSupportUtils.isVersionSupported(context, VIVO_ACCESSIBILITY_ENHANCE_PKG, VIVO_ACCESSIBILITY_SUPPORT_VERSION_KEY)) {
            AppLog.debug(TAG, "startAccessibilityDaemonService version no support");
            return;
        }
        try {
            Intent intent = new Intent(VIVO_ACCESSIBILITY_START_DAEMON_SERVICE_ACTION);
            // Setting the package makes the intent explicit, so only the named package can receive
            // it.
            intent.setPackage(VIVO_ACCESSIBILITY_ENHANCE_PKG);
            context.startService(intent);
        } catch (Throwable e) {
            AppLog.debug(TAG, "startAccessibilityDaemonService error:" + e);
        }
    }
}
