/*
 * Sends travel bus data to the data sync center when sync is switched on, after checking the data
 * and encrypting its data name with CipherHolder2.
 */
package app.flight.sender;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.push.data.BusData;
import app.datasync.config.DdsConfig;
import app.context.DataSyncCenter;
import app.service2.SdkServiceRegistry;
import cipher.CipherHolder2;

import app.log3.JoviLog;

public class DataTransferHelper {

    public static void dispatchTravelData(BusData busData) {
        if (!DdsConfig.isDataSyncOn()) {
            return;
        }
        busData = transformTravelData(busData);
        if (busData == null) {
            return;
        }

        DataSyncCenter.transfer(busData);
    }

    public static BusData transformTravelData(BusData busData) {
        if (busData == null) {
            return null;
        }
        if (!busData.isValid()) {
            JoviLog.debug("DataTransfer", "transform data invalid.");
            return null;
        }

        // The name is replaced on the caller's own object, so the returned value is that same
        // instance holding the encrypted name.
        busData.setDataName(CipherHolder2.encrypt(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), busData.getDataName()));

        return busData;
    }
}
