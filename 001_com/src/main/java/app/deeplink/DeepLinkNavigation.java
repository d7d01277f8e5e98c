/*
 * Builds and sends a start-navigation intent from a deep link. startNavigation parses the card id
 * and a numeric "type" query parameter. From the branches, 0 is a flight, 1 a hotel, 2 parking and
 * 3 a train. It resolves the matching notification or card bean, fills destination and
 * polymeric-mode extras for that type, adds common extras, and starts the activity through the
 * given context. handleDeepLink wraps this in the two-gate and dialog flow, finishing the Activity
 * after navigation starts or after the user declines.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.ParkingCardInfo;
import com.vivo.assistant.services.scene.hotel.HotelUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import app.transit.SceneTypeUtils;

import app.calendar2.PrefsUtils;
import app.deeplink.base.BaseDeepLink;
import app.log3.JoviLog;
import app.agreement.WidgetEventReporter;
import app.travel2.MapAppStateManager;
import telvavia.CardManagerImpl;
import app.resource.ResourceUtils;

public class DeepLinkNavigation extends BaseDeepLink {
    /**
     * Every validation failure below logs and returns without launching anything.
     */
    public static void startNavigation(Context context, String from, String to, String parm, String strId, Uri data) {
        if (TextUtils.isEmpty(strId)) {
            JoviLog.debug("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed, id is null");
            return;
        }
        // A non-numeric id leaves cardId at 0, and the check below then rejects it.
        int cardId = 0;
        try {
            cardId = Integer.parseInt(strId);
        } catch (NumberFormatException e) {
            JoviLog.error("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed, id is invalid");
        }
        if (cardId <= 0) {
            JoviLog.debug("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed, id is 0");
            return;
        }
        String str = data.getQueryParameter("type");
        if (TextUtils.isEmpty(str)) {
            JoviLog.debug("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed, type is null");
            return;
        }
        // A non-numeric type leaves type at 0 instead of being rejected, so "type=abc" goes down
        // the flight path.
        int type = 0;
        try {
            type = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            JoviLog.debug("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed, type is invalid");
        }
        AINotification notification = null;
        ICardBean iCardBean = null;
        // The stored parking id defaults to 0. cardId is positive at this point, so a missing
        // preference never matches.
        int parkingCardId = (Integer) PrefsUtils.getValue("parking_card_id_key", 0);
        // First lookup: a match with the stored parking id wins over type, type 1 picks HOTEL, and
        // anything else picks TRAVEL. The chain below may replace this result.
        if (cardId == parkingCardId) {
            notification = AINotificationManager.getInstance().getNotification("PARKING", cardId);
        } else if (type == 1) {
            notification = AINotificationManager.getInstance().getNotification("HOTEL", cardId);
        } else {
            notification = AINotificationManager.getInstance().getNotification("TRAVEL", cardId);
        }
        JoviLog.debug("DeepLinkForNavigation", "jumpNavigationActivity,from = " + from + ",parm = " + parm + ",id = " + strId + ",parkId:" + parkingCardId);
        // Second resolution. cardId 1000 reloads the PARKING notification and requires it. Type 1
        // reloads HOTEL. Types 3 and 0 fetch card beans keyed by prefix plus id, so id 42 with
        // type 0 gives "FLIGHT_42". For type 2 with any other id, the notification from the first
        // lookup is kept and checked later.
        if (cardId == 1000) {
            notification = AINotificationManager.getInstance().getNotification("PARKING", cardId);
            if (notification == null) {
                JoviLog.debug("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed,cardId = " + cardId + ",notification park is null");
                return;
            }
        } else if (type == 1) {
            notification = AINotificationManager.getInstance().getNotification("HOTEL", cardId);
            if (notification == null) {
                JoviLog.debug("DeepLinkForNavigation", "parseDeepLink, jumpNavigationActivity failed,cardId = " + cardId + ",notification hotel is null");
                return;
            }
        } else if (type == 3) {
            iCardBean = CardManagerImpl.getInstance().getCard(1, 2, "TRAIN_" + cardId);
            if (iCardBean == null) {
                JoviLog.debug("DeepLinkForNavigation", "parseDeepLink,jumpNavigationActivity failed,cardId = " + cardId + ",iCardBean train is null");
                return;
            }
        } else if (type == 0) {
            iCardBean = CardManagerImpl.getInstance().getCard(1, 2, "FLIGHT_" + cardId);
            if (iCardBean == null) {
                JoviLog.debug("DeepLinkForNavigation", "parseDeepLink,jumpNavigationActivity failed,cardId = " + cardId + ",iCardBean flight is null");
                return;
            }
        }
        // The query address and city are only defaults. The flight and train branches override
        // them, and the hotel and parking branches do not put them in the intent.
        String address = data.getQueryParameter("address");
        String city = data.getQueryParameter("city");
        // The intent names both an action and a package, so only components in that package can
        // receive it.
        Intent intent = new Intent("com.vivo.assistant.start_navigation");
        intent.setPackage("com.vivo.assistant");
        // Computed once and used both by the per-type branches and by the in_polymeric_mode extra.
        boolean isPolymericScene = SceneTypeUtils.isPolymericScene("main");
        if (type == 1) {
            // The notification is non-null here, because the 1000 branch and the type-1 branch
            // above both return when it is missing.
            HotelUtils.handlerNavigation(context, notification, null, true);
            intent.putExtra("is_polymeric_card", notification.isPolymeric());
            if (isPolymericScene) {
                if (notification.getTicket() != null) {
                    // The end city depends on the ticket kind: endCity for a flight, trainEndCity
                    // otherwise. With no ticket, an empty city and "CN" are sent instead.
                    intent.putExtra("navigation_end_city", notification.getTicket().isFlight() ? notification.getTicket().endCity : notification.getTicket().trainEndCity);
                    intent.putExtra("navigation_country_code", notification.getTicket().countryCode);
                } else {
                    intent.putExtra("navigation_end_city", "");
                    intent.putExtra("navigation_country_code", "CN");
                }
            }
        } else if (type == 0) {
            // Repeated here because when cardId is 1000 the bean fetch above is skipped, leaving
            // iCardBean null.
            if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
                JoviLog.debug("DeepLinkForNavigation", "parseDeepLink,jumpNavigationActivity failed, iCardBean or flightTicket is null");
                return;
            }
            FlightTicket flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
            // airport and terminal joined by a zero-width space
            String airportAddress = flightTicket.startAirport + "\u200b" + flightTicket.startTerminal;
            // The concatenation always contains the zero-width separator, so it is never empty and
            // always replaces the query address.
            if (!TextUtils.isEmpty(airportAddress)) {
                address = airportAddress;
            }
            // The ticket's start city replaces the query city unconditionally in this branch.
            city = flightTicket.startCity;
            intent.putExtra("destination_address", address);
            intent.putExtra("destination_city", city);
            // Only the flight branch adds notification_id.
            intent.putExtra("notification_id", cardId);
            intent.putExtra("is_polymeric_card", false);
            if (isPolymericScene) {
                intent.putExtra("navigation_end_city", !TextUtils.isEmpty(flightTicket.endCity) ? flightTicket.endCity : "");
                intent.putExtra("navigation_country_code", !TextUtils.isEmpty(flightTicket.countryCode) ? flightTicket.countryCode : "CN");
            }
        } else if (type == 2) {
            if (notification == null) {
                JoviLog.debug("DeepLinkForNavigation", "notification == null");
                return;
            }
            // The expanded card info is cast to ParkingCardInfo, which supplies the destination
            // name and coordinates.
            ParkingCardInfo parkingCardInfo = (ParkingCardInfo) notification.getExpandedCardInfo();
            if (parkingCardInfo == null) {
                JoviLog.debug("DeepLinkForNavigation", "ParkingCardInfo == null");
                return;
            }
            intent.putExtra("navigation_destination", parkingCardInfo.getAddressName());
            intent.putExtra("navigation_destination_lat", parkingCardInfo.getLatitude());
            intent.putExtra("navigation_destination_lon", parkingCardInfo.getLongtitude());
            intent.putExtra("is_polymeric_card", notification.isPolymeric());
            if (isPolymericScene) {
                if (notification.getTicket() != null) {
                    intent.putExtra("navigation_end_city", notification.getTicket().isFlight() ? notification.getTicket().endCity : notification.getTicket().trainEndCity);
                    intent.putExtra("navigation_country_code", notification.getTicket().countryCode);
                } else {
                    intent.putExtra("navigation_end_city", "");
                    intent.putExtra("navigation_country_code", "CN");
                }
            }
        } else if (type == 3) {
            if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
                JoviLog.debug("DeepLinkForNavigation", "parseDeepLink,jumpNavigationActivity failed, iCardBean or trainTicket is null");
                return;
            }
            TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
            // The address takes the ticket's start city when there is one. The station suffix is
            // appended unless the address already contains the train-center string or ends with
            // the suffix. An empty address falls back to the train-center string.
            if (!TextUtils.isEmpty(trainTicket.startCity)) {
                address = trainTicket.startCity;
            }
            if (!TextUtils.isEmpty(address)) {
                if (!(address.contains(ResourceUtils.getString(R.string.app_common_train_center)) || address.endsWith(ResourceUtils.getString(R.string.trip_train_station)))) {
                    address = address + ResourceUtils.getString(R.string.trip_train_station);
                }
            } else {
                address = ResourceUtils.getString(R.string.app_common_train_center);
            }
            if (!TextUtils.isEmpty(trainTicket.trainStartCity)) {
                city = trainTicket.trainStartCity;
            }
            intent.putExtra("destination_address", address);
            intent.putExtra("destination_city", city);
            // The "order" ticket source is added only when the train module service's order check
            // returns true for this ticket.
            if (AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class).isFromCtripOrder(trainTicket)) {
                intent.putExtra("navigation_travel_ticket_source", "order");
            }
            intent.putExtra("is_polymeric_card", false);
            if (isPolymericScene) {
                intent.putExtra("navigation_end_city", !TextUtils.isEmpty(trainTicket.trainEndCity) ? trainTicket.trainEndCity : "");
                intent.putExtra("navigation_country_code", !TextUtils.isEmpty(trainTicket.countryCode) ? trainTicket.countryCode : "CN");
            }
        }
        // These extras are added for every type. A type outside 0–3 reaches this point with only
        // these extras set.
        intent.putExtra("navigation_type", type);
        intent.putExtra("navigation_app_state", MapAppStateManager.getInstance().getAppState());
        intent.putExtra("click_from_mirafen", false);
        intent.putExtra("in_polymeric_mode", isPolymericScene);
        intent.setFlags(268435456);
        JoviLog.debug("DeepLinkForNavigation", "parseDeepLink = " + intent.getExtras());
        context.startActivity(intent);
    }

    /**
     * Always returns true, whatever happened to the navigation.
     */
    public static boolean handleDeepLink(final Context context, final String from, final String to, final String parm, final String strId, final Uri data) {
        if (!isAppFeatureEnabled()) {
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, strId, parm);
                startNavigation(context, from, to, parm, strId, data);
                ((Activity) context).finish();
            } else {
                // A which of -1 activates, starts navigation, finishes and reports the click. A
                // which of -2 only finishes. Other values leave the Activity open.
                showPermissionDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                JoviLog.debug("DeepLinkForNavigation", "DeepLinkForNavigation hasPermission = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, strId, parm);
                                DeepLinkNavigation.startNavigation(context, from, to, parm, strId, data);
                                ((Activity) context).finish();
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continuing), "");
                                return;
                            case -2:
                                JoviLog.debug("DeepLinkForNavigation", "DeepLinkForNavigation hasPermission = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), from);
            }
        } else if (!isAiCardEnabled()) {
            if ("activate".equals(parm)) {
                activateDeepLink(context, from, strId, parm);
                startNavigation(context, from, to, parm, strId, data);
                ((Activity) context).finish();
            } else {
                // The default dialog's message is formatted around the navigation label; its
                // buttons behave like those of the permission dialog.
                showDefaultDialog(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                JoviLog.debug("DeepLinkForNavigation", "DeepLinkForNavigation hasOpen = BUTTON_POSITIVE");
                                BaseDeepLink.activateDeepLink(context, from, strId, parm);
                                DeepLinkNavigation.startNavigation(context, from, to, parm, strId, data);
                                ((Activity) context).finish();
                                WidgetEventReporter.reportWidgetClick("other", BaseDeepLink.uriToLink(data), ResourceUtils.getString(R.string.continueenable), "");
                                return;
                            case -2:
                                JoviLog.debug("DeepLinkForNavigation", "DeepLinkForNavigation hasOpen = BUTTON_NEGATIVE");
                                ((Activity) context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), String.format(context.getString(R.string.deeplink_uncontinue), new Object[]{context.getString(R.string.app_common_navigation)}));
            }
        } else {
            // Both gates pass, so navigation starts without a dialog and the Activity is then
            // finished.
            startNavigation(context, from, to, parm, strId, data);
            ((Activity) context).finish();
        }
        return true;
    }
}
