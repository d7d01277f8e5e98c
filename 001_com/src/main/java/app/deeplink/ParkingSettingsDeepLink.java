/*
 * Handles a deep link to parking settings. Accepting either dialog activates the link, routes to
 * settings and reports a widget click. The enabled path routes without activating or reporting.
 * routeParkingSettings chooses the target. When the park module is supported and the beta property
 * is off, it looks up IParkModuleService and hands over. In every other case it starts
 * ParkingSettingsActivity directly. The looked-up service is stored in a static field that each
 * module route overwrites.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.deeplink.base.BaseDeepLink;
import app.agreement.WidgetEventReporter;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.sysprop.SystemPropertyUtils;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.ParkingSettingsActivity;
import veldevia.MirafenUtils;

public class ParkingSettingsDeepLink extends BaseDeepLink {


    /**
     * Holds the result of the latest service lookup in routeParkingSettings. It is null when that
     * lookup found nothing.
     */
    public static IParkModuleService parkModuleService;


    /**
     * Delegates to routeParkingSettings, so the same module or beta choice applies.
     */
    public static void openParkingSettings(Context context, String from, Uri data) {
        routeParkingSettings(context, from, data);
    }



    /**
     * Gate order is Mirafen presence, then app feature, then AI card. Returns true on every path,
     * before any dialog answer.
     */
    public static boolean handleLink(final Context context, final String reportFrom, final String deviceType, final String reportOperation, final String keySubType, final Uri data) {
        if (!MirafenUtils.isMirafenInstalled(context)) {
            JoviLog.debug("DeepLinkForParkingSettings", "mirafen is not installed, return");
            ((Activity) context).finish();
            return true;
        }

        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForParkingSettings", "DeepLinkForParkingSettings hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForParkingSettings", "DeepLinkForParkingSettings hasPermission = BUTTON_POSITIVE");
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            openParkingSettings(context, reportFrom, data);
                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other",
                                    uriToLink(data), ResourceUtils.getString(2131234529),
                                    "");
                            return;
                        default:
                            return;
                    }
                }
            }), reportFrom);
        } else if (!isAiCardEnabled()) {
            // This branch uses showDialog with a formatted title and message, where the sibling
            // handlers call showDefaultDialog with a message only.
            showDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForParkingSettings", "DeepLinkForParkingSettings hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            JoviLog.debug("DeepLinkForParkingSettings", "DeepLinkForParkingSettings hasOpen = BUTTON_POSITIVE");
                            openParkingSettings(context, reportFrom, data);
                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other", uriToLink(data),
                                    ResourceUtils.getString(2131234165), "");
                            return;
                        default:
                            return;
                    }
                }
            }), String.format(context.getString(2131234520), context.getString(2131230877)), String.format(context.getString(2131231846), context.getString(2131230877)));
        } else {
            // Direct route: no activation and no click report.
            routeParkingSettings(context, reportFrom, data);
        }



        return true;
    }



    /**
     * Any exception while building or starting the intent is logged and swallowed. Because
     * finish() comes after startActivity inside the try, a failed start leaves the host open.
     */
    public static void jumpToParkingSettingPage(Context context, String reportFrom, Uri data) {
        try {
            Intent intent = new Intent(context, ParkingSettingsActivity.class);
            intent.putExtra("fromCard", false);
            if (TextUtils.isEmpty(reportFrom)) {
                reportFrom = "deeplink";
            } else if (data != null) {
                reportFrom = data.toString();
            }
            intent.putExtra("isFromDeepLink", true);
            intent.putExtra("enter_from", reportFrom);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // The open transition is applied before the host finishes.
            ActivityTransitions.overrideOpenAnimation(context);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("DeepLinkForParkingSettings", "jumpToParkingSetting error : ", e);
        }
    }



    /**
     * Decision table: module unsupported gives the in-app page; supported with the beta property
     * on gives the in-app page; supported with beta off gives the module service. If the service
     * is missing, nothing opens and the host is not finished here.
     */
    private static void routeParkingSettings(Context context, String reportFrom, Uri data) {
        if (VersionSupportUtils.isParkModuleSupported()) {
            if (SystemPropertyUtils.isParkBetaTestEnabled()) {
                jumpToParkingSettingPage(context, reportFrom, data);
            } else {
                // The lookup runs on every call, so the static field always reflects the latest
                // attempt.
                parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
                if (parkModuleService != null) {
                    parkModuleService.jumpToParkingAssistantSetting(context, reportFrom, data);
                }
            }
        } else {
            jumpToParkingSettingPage(context, reportFrom, data);
        }
    }

}
