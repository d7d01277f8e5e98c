/*
 * Opens the station selection screen for a train ticket card named by a deep link. handleDeepLink
 * gates the request on the app feature and AI card switches. The name "activate" skips the dialog
 * and activates and opens at once, while other names wait for a permission or confirmation dialog.
 * openStationSelect turns the link parameter into a positive train id, fetches the card keyed
 * TRAIN_<id>, checks that it has timetable entries, and hands it to the train module service with
 * a normalized source. Each branch casts the host to Activity and finishes it after opening or,
 * for dialogs, once a positive or negative button is pressed.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;

import app.agreement.WidgetEventReporter;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import telvavia.CardManagerImpl;

public class StationSelectDeepLinkHandler extends BaseDeepLink {

    /**
     * Callers pass the deep link's name as param and its param as hardwareCode, so it is the link
     * parameter that becomes the train id. Each failed check logs and returns without opening
     * anything.
     */
    public static void openStationSelect(Context context, String from, String enter_to, String param, String hardwareCode,
                                         Uri uri) {

        if (TextUtils.isEmpty(hardwareCode)) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, jumpStationSelectActivity failed, id is null");
            return;
        }
        // Worked cases: "123" gives 123 and the key TRAIN_123. "abc" keeps the default 0 and "-5"
        // parses to -5, and the check below rejects both.
        int trainId = 0;
        try {
            trainId = Integer.parseInt(hardwareCode);
        } catch (NumberFormatException e) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, jumpStationSelectActivity failed, id is invalid");
        }
        if (trainId <= 0) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, jumpStationSelectActivity failed, id is 0");
            return;
        }
        String cardKey = "TRAIN_" + trainId;
        // A card is only usable if it also carries serializable info, which is read below as a
        // TrainTicket.
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardKey);
        if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
            JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink, jumpStationSelectActivity failed, iCardBean is null");
            return;
        }
        // Example of the chain: an empty from first becomes "deeplink", which is not one of the
        // kept values and so ends as uri.toString(). "mirafen" is renamed "hb", and "core_nt"
        // stays.
        if (TextUtils.isEmpty(from)) {
            from = "deeplink";
        }
        // Only the mirafen and core_nt sources are kept, any other source is replaced by the full link
        if (!TextUtils.isEmpty(from) && "mirafen".equals(from)) {
            from = "hb";
        } else if (!TextUtils.isEmpty(from) && "core_nt".equals(from)) {
            from = "core_nt";
        } else {
            from = uri.toString();
        }
        TrainTicket smartServiceCard = (TrainTicket) iCardBean.getCardInfoSerializable();
        if (smartServiceCard != null) {
            ArrayList<TrainTicket.TrainTimetableInfo> trainTimetableInfos = smartServiceCard.trainTimetableInfos;
            // A ticket whose timetable list is null or empty is rejected before anything is
            // started.
            if (trainTimetableInfos == null || trainTimetableInfos.isEmpty()) {
                JoviLog.debug("DeepLinkForStationSelect", "parseDeepLink,jumpStationSelectActivity failed,cardKey = " + cardKey
                        + ",trainTimetableInfos is null or empty.");
                return;
            }
        }
        // The train id is written into the ticket object the card manager returned before it is
        // handed over, so the service receives the id taken from the link.
        smartServiceCard.ticketId = trainId;
        JoviLog.debug("DeepLinkForStationSelect", "jumpStationSelectActivity,ticketId = " + trainId + ",from = " + from + ",to = " + enter_to + ",param = " + param);
        // The train service is looked up at call time from the application's service manager, and
        // the normalized source is passed with the ticket.
        AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class)
                .startStationSelectActivity(context, smartServiceCard, from);
    }

    /**
     * Returns true on every path. Unlike the sport handlers, "activate" here also opens the
     * station screen and finishes the host.
     */
    public static boolean handleDeepLink(final Context context, final String from, String enter_to, final String name, final String param, final Uri uri) {
        if (!BaseDeepLink.isAppFeatureEnabled()) {
            if ("activate".equals(name)) {
                activateDeepLink(context, from, param, name);
                openStationSelect(context, from, enter_to, name, param, uri);
                ((Activity) context).finish();
            } else {
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != -2) {
                            if (which == -1) {
                                JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForStationSelect hasPermission = BUTTON_POSITIVE");
                                activateDeepLink(context, from, param, name);
                                openStationSelect(context, from, enter_to, name, param, uri);
                                ((Activity) context).finish();
                                String intent = uriToLink(uri);
                                WidgetEventReporter.reportWidgetClick(
                                        "other",
                                        intent,
                                        ResourceUtils.getString(R.string.jovi_agreement_operate_access),
                                        "");
                            }
                        } else {
                            JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForStationSelect hasPermission = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        }
                    }
                }), String.format(context.getString(R.string.jovi_kg_dialog_message), context.getString(R.string.jovi_agreement_mine)));
            }
        } else if (!BaseDeepLink.isAiCardEnabled()) {
            if ("activate".equals(name)) {
                activateDeepLink(context, from, param, name);
                openStationSelect(context, from, enter_to, name, param, uri);
                ((Activity) context).finish();
            } else {
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != -2) {
                            if (which == -1) {
                                JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForStationSelect hasOpen = BUTTON_POSITIVE");
                                activateDeepLink(context, from, param, name);
                                openStationSelect(context, from, enter_to, name, param, uri);
                                ((Activity) context).finish();
                                String intent = uriToLink(uri);
                                WidgetEventReporter.reportWidgetClick(
                                        "other",
                                        intent,
                                        ResourceUtils.getString(R.string.red_run_continue),
                                        "");
                            }
                        } else {
                            JoviLog.debug("DeepLinkForStationSelect", "DeepLinkForStationSelect hasOpen = BUTTON_NEGATIVE");
                            ((Activity) context).finish();
                        }
                    }
                }), context.getString(R.string.switch_do_next_dialog_service_content));
            }
        } else {
            openStationSelect(context, from, enter_to, name, param, uri);
            ((Activity) context).finish();
        }
        return true;
    }
}
