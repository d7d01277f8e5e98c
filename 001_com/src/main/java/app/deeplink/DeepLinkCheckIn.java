/*
 * Handles a check-in deep link. handleDeepLink checks two feature gates from BaseDeepLink.
 * Depending on the result it acts at once, asks the user through a dialog, or goes straight on,
 * and each path that proceeds runs processCheckIn and finishes the hosting Activity.
 * processCheckIn validates the card id and the "tripnumber" query parameter, looks up the TRAVEL
 * notification for that id, and uses isSame to confirm that its ticket has the same trip number;
 * after that it only logs. The context must be an Activity, because every proceeding or declining
 * path casts it and calls finish().
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.log3.JoviLog;
import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.resource.ResourceUtils;

public class DeepLinkCheckIn extends BaseDeepLink {
    /**
     * Delegates straight to processCheckIn; the dialog callbacks use this as their entry point.
     */
    public static void openCheckIn(Context context, String from, String to, String parm, String strId, Uri data) {
        processCheckIn(context, from, to, parm, strId, data);
    }

    /**
     * @fn isSame
     * @brief 通过比较车次号或航班号判断签到卡片是否为同一张。
     */
    public static boolean isSame(String number, AINotification notification) {
        String compareWith = null;
        // A null notification or a null ticket leaves compareWith null, so TextUtils.equals is
        // true only if number is also null. processCheckIn rejects an empty number before calling,
        // so for that caller a missing ticket always means a mismatch.
        if (notification !=null && notification.getTicket() != null) {
            compareWith = notification.getTicket().tripNumber;
        }
        return TextUtils.equals(number, compareWith);
    }

    /**
     * The checks run in a fixed order: id, trip number, notification, matching trip. Each failure
     * logs and returns without any other effect.
     */
    public static void processCheckIn(Context context, String from, String to, String parm, String strId, Uri data) {
        JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn");
        if (TextUtils.isEmpty(strId)) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn failed, id is null");
            return;
        }
        // When parsing fails, cardId stays 0, so the check below rejects non-numeric ids as well.
        // For example "abc" gives 0 and returns, "-5" gives -5 and returns, and "12" goes on.
        int cardId = 0;
        try {
            cardId = Integer.parseInt(strId);
        } catch (NumberFormatException e) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn failed, id is invalid");
        }
        if (cardId <= 0) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn failed, id is 0");
            return;
        }

        // data is dereferenced here, so callers must pass a non-null Uri once the id is valid.
        String number = data.getQueryParameter("tripnumber");
        if (TextUtils.isEmpty(number)) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn failed, type is null");
            return;
        }

        AINotification notification = null;
        // The lookup is keyed by the "TRAVEL" category plus the numeric card id.
        notification = AINotificationManager.getInstance().getNotification("TRAVEL", cardId);
        if (notification == null) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn failed, notification is null");
            return;
        }

        if (!isSame(number, notification)) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, handlerCheckIn failed, not same TripNumber");
            return;
        }

        // result is unused, check-in is not supported here
        TextUtils.isEmpty(from);
        JoviLog.debug("DeepLinkForStationSelect", "handlerCheckIn, service is unsupported!");
    }

    /**
     * Always returns true, whether the check-in ran, a dialog is pending, or validation failed.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String parm, final String strId, final Uri data) {
        if (!isAppFeatureEnabled()) {
            // The "activate" parm skips the dialog: it activates and processes at once, then
            // finishes.
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, strId, parm);
                processCheckIn(context, from, to, parm, strId, data);
                ((Activity) context).finish();
            } else {
                // A which of -1 (logged as BUTTON_POSITIVE) activates, runs the check-in, finishes
                // and reports the click. A which of -2 only finishes. Any other value returns and
                // leaves the Activity open.
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForCheckIn hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, from, strId, parm);
                                openCheckIn(context, from, to, parm, strId, data);
                                ((Activity) context).finish();
                                // The click report is sent after finish(), so it must not depend
                                // on the Activity still being shown.
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continuing), "");
                                return;
                            case -2:
                                JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForCheckIn hasPermission = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), from);
            }
        } else if (!isAiCardEnabled()) {
            // This branch is reached only when the app feature is enabled but AI cards are not. It
            // has the same shape as the first branch, but uses the default dialog with a message
            // formatted around the navigation label.
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, strId, parm);
                processCheckIn(context, from, to, parm, strId, data);
                ((Activity) context).finish();
            } else {
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForCheckIn hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, from, strId, parm);
                                openCheckIn(context, from, to, parm, strId, data);
                                ((Activity) context).finish();
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continueenable), "");
                                return;
                            case -2:
                                JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForCheckIn hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), String.format(context.getString(R.string.deeplink_uncontinue), new Object[]{context.getString(R.string.app_common_navigation)}));
            }
        } else {
            // Both gates pass, so the check-in runs with no dialog.
            processCheckIn(context, from, to, parm, strId, data);
            ((Activity) context).finish();
        }
        return true;
    }
}
