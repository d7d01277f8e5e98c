/*
 * Wraps the client business for one business type: it turns each incoming train bean into a map of
 * display cards, and it sends delete requests for removed cards over the connection.
 * initViewGenerator installs createCardMap as the view generator. createCardMap asks the shared
 * filter registry which surfaces accept the bean. removeTrains serializes one protocol bean per id
 * and reports send failures through callbackException.
 */
package brasavik;

import android.content.Context;

import app.business.ClientBusinessWrapper;
import app.util5.JsonUtil2;
import app.util5.Logger;

import train.sdk.api.ScheduleController;
import train.sdk.api.TrainSdkCallback;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.common.BusinessType;

import java.util.HashMap;
import java.util.Map;

public class BrasaVikBusiness extends ClientBusinessWrapper {

    public BrasaVikBusiness(BusinessType businessType, TrainSdkCallback listener, Context context, ScheduleController controller) {
        super(businessType, listener, context, controller);
    }

    /**
     * Returns an empty map when no filter matches. Each matching key gets its own record instance,
     * so entries never share an object. The LOCKSCREEN and OS2LOCKSCREEN entries are both decided
     * by getLockScreenFilter.
     */
    public static Map createCardMap(CrgecentTrainBean trainBean) {
        Map cardMaps = new HashMap();
        if (BrasaVikFilterRegistry.getInstance().getBarFilter().matches(trainBean)) {
            cardMaps.put("BAR", new BrasaVikRecord(trainBean));
        }

        if (BrasaVikFilterRegistry.getInstance().getPanelFilter().matches(trainBean)) {
            cardMaps.put("PANEL", new BrasaVikRecord(trainBean));
        }
        if (BrasaVikFilterRegistry.getInstance().getLockScreenFilter().matches(trainBean)) {
            cardMaps.put("LOCKSCREEN", new BrasaVikRecord(trainBean));
        }
        if (BrasaVikFilterRegistry.getInstance().getLockScreenFilter().matches(trainBean)) {
            cardMaps.put("OS2LOCKSCREEN", new BrasaVikRecord(trainBean));
        }

        return cardMaps;
    }

    @Override
    public void initViewGenerator(Context context) {
        this.viewGenerator = cardBean -> createCardMap(cardBean);
    }

    @Override
    public void removeTrains(String... cardIds) {
        // A null varargs array is ignored, and an empty one sends nothing.
        if (cardIds == null) {
            return;
        }
        Logger.logDebug("SystemuiBusinessWrapper",
                "start deleteData cardIds length == " + cardIds.length);

        for (String id : cardIds) {
            Logger.logDebug("SystemuiBusinessWrapper",
                    "deleteData:" + type + ", id:" + id);
            // Failures are caught per id, so one failing id does not stop the remaining deletes;
            // each failure is reported with code 5.
            try {
                ProtocolBean protocol = new ProtocolBean("deleteNotification", id);
                String sendData = JsonUtil2.toJson(protocol);
                connect.sendRequest(sendData);
            } catch (Exception e) {
                callbackException(5, e);
            }
        }
    }

}
