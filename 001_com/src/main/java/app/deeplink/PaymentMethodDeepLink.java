/*
 * Handles a deep link to the payment method setting and hands the actual navigation to
 * IParkModuleService. Accepting either dialog activates the link, opens the setting and reports a
 * widget click. The fully enabled path opens the setting directly. jumpToPaymentMethodSetting
 * turns an empty source into "deeplink", looks the service up into a static field and calls it.
 * This class does not finish the host Activity after a successful route.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.deeplink.base.BaseDeepLink;
import app.agreement.WidgetEventReporter;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.park.IParkModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import veldevia.MirafenUtils;

public class PaymentMethodDeepLink extends BaseDeepLink {


    /**
     * Overwritten by each call to jumpToPaymentMethodSetting; null when the last lookup found
     * nothing.
     */
    public static IParkModuleService parkModuleService;

    /**
     * Delegates to jumpToPaymentMethodSetting with the same arguments.
     */
    public static void openPaymentMethod(Context context, String from, Uri data) {
        jumpToPaymentMethodSetting(context, from, data);
    }



    /**
     * Gate order is Mirafen presence, then app feature, then AI card. Returns true on every path,
     * before any dialog answer.
     */
    public static boolean handleLink(final Context context, final String reportFrom, final String deviceType, final String reportOperation, final String keySubType, final Uri data) {
        if (!MirafenUtils.isMirafenInstalled(context)) {
            JoviLog.debug("DeepLinkForPaymentMethodSetting", "mirafen is not installed, return");
            ((Activity) context).finish();
            return true;
        }

        if (!isAppFeatureEnabled()) {
            showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForPaymentMethodSetting", "DeepLinkForPaymentMethodSetting hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            JoviLog.debug("DeepLinkForPaymentMethodSetting", "DeepLinkForPaymentMethodSetting hasPermission = BUTTON_POSITIVE");
                            // Activation comes before opening, and the click report comes after
                            // it.
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            openPaymentMethod(context, reportFrom, data);
                            // 上报
                            WidgetEventReporter.reportWidgetClick(
                                    "other",
                                    uriToLink(data), ResourceUtils.getString(2131234161),
                                    "");
                            return;
                        default:
                            return;
                    }
                }
            }), reportFrom);
        } else if (!isAiCardEnabled()) {
            // Unlike the parking settings handler, this branch shows the default dialog with a
            // single formatted message.
            showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            JoviLog.debug("DeepLinkForPaymentMethodSetting", "DeepLinkForPaymentMethodSetting hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                            return;
                        case DialogInterface.BUTTON_POSITIVE:
                            activateDeepLink(context, reportFrom, keySubType, reportOperation);
                            JoviLog.debug("DeepLinkForPaymentMethodSetting", "DeepLinkForPaymentMethodSetting hasOpen = BUTTON_POSITIVE");
                            openPaymentMethod(context, reportFrom, data);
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
            // Direct route: no activation and no click report.
            jumpToPaymentMethodSetting(context, reportFrom, data);
        }



        return true;
    }


    /**
     * A non-empty source is passed on unchanged, and the URI is handed over separately. If the
     * service lookup returns null, nothing opens and the host stays open.
     */
    public static void jumpToPaymentMethodSetting(Context context, String reportFrom, Uri data) {
        if (TextUtils.isEmpty(reportFrom)) {
            reportFrom = "deeplink";
        }

        parkModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IParkModuleService.class);
        if (parkModuleService != null) {
            parkModuleService.jumpToPaymentMethodSetting(context, reportFrom, data);
        }


    }

}
