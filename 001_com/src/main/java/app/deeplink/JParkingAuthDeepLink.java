/*
 * Opens the parking authorization flow from a deep link by handing it to the park module service.
 * handleJParkingLink gates the request. After a positive dialog answer, or when no dialog is
 * needed, it reaches launchJParkingAuth. That method rewrites the source tag and looks up
 * IParkModuleService through the application's service manager. The service found is kept in the
 * shared static parkService field, which is replaced on each launch.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import veldevia.MirafenUtils;

public class JParkingAuthDeepLink extends BaseDeepLink {
    private static final String TAG = "DeepLinkForJParkingAuth";
    /**
     * Overwritten by every launchJParkingAuth call, and null when the service manager finds no
     * park module.
     */
    public static IParkModuleService parkService;

    public static void openJParkingAuth(final Context context, final String from, final Uri uri) {
        launchJParkingAuth(context, from, uri);
    }

    /**
     * Gates run in order: mirafen installed, app feature enabled, AI card enabled. Only when all
     * three pass does the screen open without a dialog. The context must be an Activity, because
     * the rejection paths cast it to finish.
     */
    public static boolean handleJParkingLink(final Context context, final String from, final String to, final String param, final String module, final Uri paramUri) {
        // Without mirafen installed, the link is dropped: the activity finishes, and no dialog or
        // service call follows.
        if (!MirafenUtils.isMirafenInstalled(context)) {
            AppLog.debug(TAG, "mirafen is not installed, return");
            ((Activity)context).finish();
            return true;
        }
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            BaseDeepLink.showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case -1:
                            AppLog.debug(TAG, "DeepLinkForJParkingAuth hasPermission = BUTTON_POSITIVE");
                            BaseDeepLink.activateDeepLink(context, from, module, param);
                            JParkingAuthDeepLink.openJParkingAuth(context, from, paramUri);
                            // The click-report label is read from a numeric resource id rather
                            // than an R.string constant.
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(paramUri), ResourceUtils.getString(2131234161), "");
                            return;
                        case -2:
                            AppLog.debug(TAG, "DeepLinkForJParkingAuth hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), from);
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            // This dialog gets only a message, formatted from the next-step hint with the
            // agreement footer inserted.
            BaseDeepLink.showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case -1:
                            BaseDeepLink.activateDeepLink(context, from, module, param);
                            AppLog.debug(TAG, "DeepLinkForJParkingAuth hasOpen = BUTTON_POSITIVE");
                            JParkingAuthDeepLink.openJParkingAuth(context, from, paramUri);
                            WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(paramUri), ResourceUtils.getString(R.string.action_start_use), "");
                            return;
                        case -2:
                            AppLog.debug(TAG, "DeepLinkForJParkingAuth hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(R.string.switch_do_next_hint), new Object[]{context.getString(R.string.agreement_footer)}));
        } else {
            // The opening paths do not finish the context; only the mirafen check and the negative
            // buttons do.
            launchJParkingAuth(context, from, paramUri);
        }
        return true;
    }

    public static void launchJParkingAuth(Context context, String from, Uri paramUri) {
        // The source tag is resolved in two steps: an empty from becomes "deeplink", then any
        // non-null uri replaces it with the uri's full string. So from "widget" with a null uri
        // stays "widget", while any call with a uri passes the uri string whatever from was.
        if (TextUtils.isEmpty(from)) {
            from = "deeplink";
        }
        if (paramUri != null) {
            from = paramUri.toString();
        }
        parkService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
        // When no park service is registered, the call does nothing, and the caller's activity is
        // left open.
        if (parkService != null) {
            parkService.jumpToJParkingAuth(context, from, paramUri);
        }
    }
}
