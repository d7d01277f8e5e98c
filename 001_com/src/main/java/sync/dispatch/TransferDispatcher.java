/*
 * Fans each sync operation out to every registered transport, one under NET and one under NEAR,
 * skipping any whose isEnabled returns false. Each method hands the same callback object to every
 * enabled transport. Call order between transports follows HashMap iteration and is not fixed.
 */
package sync.dispatch;

import app.push.data.BusDataWrapper;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.transfer.ITransfer;

import datasync.DataSyncTransfer;
import datasync.noop.NoopTransfer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: iTransfer协议分发类
 */
public class TransferDispatcher {

    /**
     * Filled once when the class loads; the keys are labels only, since every dispatch method
     * iterates the values.
     */
    public static Map<String, ITransfer> transfers;

    static {
        transfers = new HashMap<>();
        transfers.put("NET", new DataSyncTransfer());
        transfers.put("NEAR", new NoopTransfer());
    }

    public static void bindDevices(ICallBack callBack) {
        for (ITransfer transfer : transfers.values()) {
            if (transfer.isEnabled()) {
                transfer.bindDev(callBack);
            }
        }
    }


    public static void syncToServer(String schema, ICallBack callBack) {
        for (ITransfer transfer : transfers.values()) {
            if (transfer.isEnabled()) {
                transfer.syncServer(schema, callBack);
            }
        }
    }


    public static void transferAll(List<BusDataWrapper> list, ICallBack callBack) {
        for (ITransfer transfer : transfers.values()) {
            if (transfer.isEnabled()) {
                transfer.transfer(list, callBack);
            }
        }
    }

    /**
     * The flag is passed unchanged to each enabled transport.
     */
    public static void unBindDevices(boolean isBinkDisabled, ICallBack callBack) {
        for (ITransfer transfer : transfers.values()) {
            if (transfer.isEnabled()) {
                transfer.unBindDev(isBinkDisabled, callBack);
            }
        }
    }


    public static void updateSyncDevices(ICallBack callBack) {
        for (ITransfer transfer : transfers.values()) {
            if (transfer.isEnabled()) {
                transfer.updateSyncDevice(callBack);
            }
        }
    }

}
