/*
 * Opens a flight detail card from a deep-link id without showing any dialog: when either
 * BaseDeepLink check fails, it only logs. Otherwise it parses the id and passes it with the
 * "FLIGHT" type to the flight context interface. The calling Activity is finished on every path
 * and true is returned.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;

import app.deeplink.base.BaseDeepLink;
import log.AppLog;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;

public class FlightDetailDeepLink extends BaseDeepLink {

    public static boolean jumpToFlightDetail(final Context context, final String id) {
        // Here 0 means that no valid card exists. For example "abc" fails to parse and "-3"
        // parses, but the cardId <= 0 test rejects both, while "12" opens card 12.
        int cardId = 0;
        if (!isAppFeatureEnabled()){
            AppLog.debug("DeepLinkForFlight", "jumpToDetail no permission");
        } else if (!isAiCardEnabled()){
            AppLog.debug("DeepLinkForFlight", "jumpToDetail no open");
        } else {
            try {
                cardId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                cardId = 0;
                AppLog.error("DeepLinkForFlight", "jumpToDetail, parseError id=" + id + ", cardId=" + cardId +
                        ", exception=" + e.getMessage());
            }
            if(cardId <= 0) {
                AppLog.debug("DeepLinkForFlight", "jumpToDetail, cardId is invalid: "+ cardId);
            } else {
                IFlightContextInterface mInterface = ContextInterfaceManager.getInstance().getContextInterface(
                        IFlightContextInterface.class);
                mInterface.jumpToDetail("FLIGHT", cardId);
            }
        }
        ((Activity)context).finish();
        return true;
    }
}
