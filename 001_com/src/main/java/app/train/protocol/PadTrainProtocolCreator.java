/*
 * Turns a train ticket into JSON protocol text and wraps it in bus data tagged TRAIN.
 * buildBrasaVik builds that text through createTicketProtocol, which wraps the ticket in a
 * protocol bean and serializes it with createGeneralProtocol, keeping null fields. The ticket id,
 * via PadTrainUtils, becomes the data id, cardPriority becomes the data state and the ticket's
 * card removal time becomes the maximum alive time. The atom notification, heartbeat and watch
 * variants return null.
 */
package app.train.protocol;

import androidx.annotation.NonNull;

import app.push.data.BusData;
import app.usecase.AppUseCase;
import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.baseapp.sdk.protocol.ICreateProtocolCompat;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.pad.train.model.PadTrainProtocolBean;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import train4.PadTrainUtils;

/**
 * 用于生成火车票协议
 */
public class PadTrainProtocolCreator extends AppUseCase implements ICreateProtocolCompat<PadTrainProtocolBean> {


    @Override
    public String createGeneralProtocol(@NonNull BaseProtocolModel baseProtocolModel) {

        // Any model that is not a train protocol bean yields an empty string instead of JSON.
        if (!(baseProtocolModel instanceof PadTrainProtocolBean)) {
            return "";
        }

        return GsonTool.toJsonSerializeNulls(baseProtocolModel);


    }

    @Override
    public String createAtomNotificationProtocol(@NonNull PadTrainProtocolBean protocolBean) {
        return null;
    }

    @Override
    public String createHbProtocol(@NonNull PadTrainProtocolBean protocolBean) {
        return null;
    }

    public BusData buildBrasaVik(@NonNull TrainTicket trainTicket, int cardPriority) {
        return new BusData.BusDataBuilder("TRAIN")
                .setDataName(createTicketProtocol(trainTicket))
                .setDataId(PadTrainUtils.buildTrainDataId(trainTicket.ticketId))
                .setDataState(cardPriority)
                .setMaxAliveTime(trainTicket.removeCardTime)
                .build();
    }

    public final String createTicketProtocol(@NonNull TrainTicket train) {
        PadTrainProtocolBean protocolBean = new PadTrainProtocolBean(train);
        return createGeneralProtocol(protocolBean);
    }

    @Override
    public String createWatchProtocol(@NonNull PadTrainProtocolBean protocolBean) {
        return null;
    }
}
