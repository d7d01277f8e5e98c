/*
 * Builds a flight card and sends it on up to two channels: the ObriVik control centre when the
 * flight switch is on, and the copilot bubble when the device supports it. The payload is the
 * ticket serialized to JSON through a notification bean. An extra JSON carries an auto-broadcast
 * talkback description. If either channel accepts, the notification id and card data are persisted
 * through FlightObriVikManager, and each accepting channel gets its own report event.
 */
package flight.obrivik;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.flight.obrivik.model.FlightObriVikNotificationBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import app.flight3.FlightObriVikManager;

import flight6.FlightNotificationReporter;

/**
 * Flight obrivik card detail data logic
 */
public class FlightObriVikDetailLogic {

    private final String logTag = "FlightModule--FlightObriVikDetailLogic";


    private String toNotificationJson(@NonNull FlightTicket ticket, String parentId){
        // Serialization is driven by the bean's fields.
        FlightObriVikNotificationBean bean = new FlightObriVikNotificationBean(ticket, parentId);
        return GsonTool.toJson(bean);
    }

    /**
     * The description is serialized to JSON and then stored as a string inside ObriVikExtraData,
     * which is serialized again. Readers must therefore decode the extra twice.
     */
    private String buildExtraJson(@NonNull FlightTicket ticket, String parentId){
        ObriVikContentDescriptions obriVikContentDescription = new ObriVikContentDescriptions();
        obriVikContentDescription.autoBroadcast = true;
        obriVikContentDescription.overallDescription = TravelTicketHelper.buildTalkBackText(ticket, parentId);

        ObriVikExtraData extraData = new ObriVikExtraData();
        extraData.setContentDescriptions(GsonTool.toJson(obriVikContentDescription));

        return GsonTool.toJson(extraData);
    }



    public boolean sendNotification(@NonNull FlightTicket ticket, String parentId) {
        // notificationId differs for each parentId. cardId uses the fixed "FLIGHT" suffix, so
        // every notification for one ticket carries the same card id whatever the parent is.
        String notificationId = FlightObriVikManager.getInstance().buildNotificationId(ticket.ticketId, parentId);
        String cardId = FlightObriVikManager.getInstance().buildNotificationId(ticket.ticketId, "FLIGHT");
        String obriVikData = toNotificationJson(ticket, parentId);

        ObriVik obriVik = new ObriVik();
        obriVik.setId(cardId);
        obriVik.setBusinessKey("FLIGHT");
        obriVik.setData(obriVikData);
        obriVik.setExtra(buildExtraJson(ticket,parentId));

        // Both flags start false, so a channel that is skipped counts as not sent.
        boolean obriVikSendResult = false;
        boolean isCopilotSendResult = false;

        if (FlightObriVikManager.getInstance().isFlightSwitchOn()) {
            obriVikSendResult = SdkServiceRegistry.getService(IObriVikControlCenter.class).notify(obriVik);
            JoviLog.debug(logTag, "sendFlightObriVikNotification,notificationId = " + notificationId);
        }

        // copilot bubble
        final ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        if (VersionSupportUtils.isCopilotSupported(sdkContext.getAppContext())) {
            isCopilotSendResult = SdkServiceRegistry.getService(ICopilotControlCenter.class).notifyCop(obriVik);
        }

        JoviLog.debug(logTag, "sendFlightObriVikNotification,obriVik = " + obriVik
                + ",notificationId = " + notificationId
                + ",obriVikData = " + obriVikData
                + ",talkbackExtra = " + obriVik.getExtra()
                + ",obriVikSendResult = " + obriVikSendResult
                + ",isCopilotSendResult = " + isCopilotSendResult);

        // 卡片、气泡发送失败，不写数据库
        if (obriVikSendResult || isCopilotSendResult) {
            // The id and data are stored when either channel succeeds. The separate flag below is
            // written only for an ObriVik success, which lets stored entries tell the two cases
            // apart.
            FlightObriVikManager.getInstance().writeNotificationId(notificationId, true);
            FlightObriVikManager.getInstance().writeObriVikData(obriVik);
            if (obriVikSendResult) {
                FlightObriVikManager.getInstance().writeNotificationIdFlag(notificationId, true);
                // Each channel reports under its own event name: "core_nt" here and "copilot_nt"
                // below.
                FlightNotificationReporter.reportFlightEvent("FLIGHT", parentId, "fl", ticket.getTicketDepartureTimeMillis(), ticket.getTicketArrivalTimeMillis(), ticket.ticketId, "core_nt");
            }
            if (isCopilotSendResult) {
                FlightNotificationReporter.reportFlightEvent("FLIGHT", parentId, "fl", ticket.getTicketDepartureTimeMillis(), ticket.getTicketArrivalTimeMillis(), ticket.ticketId, "copilot_nt");
            }
        }

        // Reflects only the ObriVik channel. A copilot-only success returns false even though the
        // data was stored above.
        return obriVikSendResult;
    }


}
