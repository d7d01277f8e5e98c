/*
 * Builds protocol strings for Pad flight cards. toProtocolBean wraps a FlightTicket in a
 * PadFlightProtocolBean, and createGeneralProtocol turns such a bean into JSON through GsonTool.
 * The atom notification, Hb and watch variants all return null, so only the general protocol
 * carries data.
 */
package app.flight.protocol;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.baseapp.sdk.protocol.ICreateProtocolCompat;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.flight.pad.bean.PadFlightProtocolBean;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import usecase.AndroidUseCase;

/**
 * 飞机票协议提供类
 */
public class PadFlightProtocolProvider extends AndroidUseCase implements ICreateProtocolCompat<PadFlightProtocolBean>{

    @Override
    public String createGeneralProtocol(@NonNull BaseProtocolModel baseProtocolModel) {
        if (baseProtocolModel instanceof PadFlightProtocolBean) {
            return GsonTool.toJsonSerializeNulls(baseProtocolModel);
        }
        // A model of any other type gets an empty string rather than null, unlike the three
        // variants below.
        return "";
    }

    @Override
    public String createAtomNotificationProtocol(@NonNull PadFlightProtocolBean padFlightProtocolBean) {
        return null;
    }

    @Override
    public String createHbProtocol(@NonNull PadFlightProtocolBean padFlightProtocolBean) {
        return null;
    }

    @Override
    public String createWatchProtocol(@NonNull PadFlightProtocolBean padFlightProtocolBean) {
        return null;
    }

    public PadFlightProtocolBean toProtocolBean(@NonNull FlightTicket ticket) {
        return new PadFlightProtocolBean(ticket);
    }
}
