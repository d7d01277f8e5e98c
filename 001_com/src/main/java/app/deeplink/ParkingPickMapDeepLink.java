/*
 * Handles a deep link that opens the parking pick-map screen. handleLink first requires Mirafen to
 * be installed. If the app feature is off it asks for permission; if the AI card is off it shows
 * the default open dialog. Accepting either dialog activates the link, opens the map and reports a
 * widget click. The fully enabled path opens the map without activating or reporting.
 * routeToMirafen starts the map activity inside this app's own package with the link URI as data,
 * then finishes the host.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import app.deeplink.base.BaseDeepLink;
import app.agreement.WidgetEventReporter;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.ExpressActivityStarter;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import veldevia.MirafenUtils;

public class ParkingPickMapDeepLink extends BaseDeepLink {



    /**
     * Delegates to routeToMirafen with the same arguments.
     */
    public static void openPickMap(Context context, String from, Uri data) {
        routeToMirafen(context, from, data);
    }



    /**
     * Returns true on every path, even before a dialog is answered; deviceType is not read. The
     * two dialog branches differ only in the dialog shown and the string resource reported as the
     * click label.
     */
    public static boolean handleLink(final Context context, final String reportFrom, final String deviceType, final String reportOperation, final String keySubType, final Uri data) {
        // Without Mirafen installed the link is dropped: the host finishes and nothing opens.
        if (!MirafenUtils.isMirafenInstalled(context)) {
            JoviLog.debug("DeepLinkForParkingPickMap", "mirafen is not installed, return");
            ((Activity) context).finish();
            return true;
        }

        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForParkingPickMap", "DeepLinkForParkingPickMap hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForParkingPickMap", "DeepLinkForParkingPickMap hasPermission = BUTTON_POSITIVE");
                            // Activation comes first, then the map opens, and the click is
                            // reported last, after openPickMap returns.
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            openPickMap(context, reportFrom, data);
                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other",
                                    uriToLink(data), ResourceUtils.getString(2131234529),
                                    "");
                            return;
                        default:
                            // Button values other than negative and positive leave the host
                            // Activity open.
                            return;
                    }
                }
            }), reportFrom);
        } else if (!isAiCardEnabled()) {
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForParkingPickMap", "DeepLinkForParkingPickMap hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            JoviLog.debug("DeepLinkForParkingPickMap", "DeepLinkForParkingPickMap hasOpen = BUTTON_POSITIVE");
                            openPickMap(context, reportFrom, data);
                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other", uriToLink(data),
                                    ResourceUtils.getString(2131234165), "");
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(2131231846), context.getString(2131230877)));
        } else {
            // Direct route: no activation and no click report, unlike the dialog answers.
            routeToMirafen(context, reportFrom, data);
        }

        return true;
    }



    /**
     * The builder is asked for a new, cleared task. setPackage limits the launch to this app's
     * package, and the link URI travels as the intent data with the source under "from".
     */
    public static void routeToMirafen(Context context, String reportFrom, Uri data) {
        ExpressActivityStarter.startParkingPickMapActivity(context)
                .newTask()
                .clearTask()
                .setPackage(context.getPackageName())
                .setData(data)
                .setExtraData("from", reportFrom)
                .invoke();

        // Guarded so the method also works from a non-Activity context.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

}
