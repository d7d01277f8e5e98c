/*
 * Implements ITransfer with every operation empty: isEnabled returns false, and bind, unbind,
 * sync, device-update and transfer calls return without touching their arguments or invoking the
 * given callback.
 */
package datasync.noop;

import app.push.data.BusDataWrapper;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.transfer.ITransfer;

import java.util.List;

public class NoopTransfer implements ITransfer {
    public boolean isEnabled() {
        return false;
    }

    public void unBindDev(boolean z, ICallBack iCallBack) {
    }

    public void syncServer(String str, ICallBack iCallBack) {
    }

    public void bindDev(ICallBack iCallBack) {
    }

    public void updateSyncDevice(ICallBack iCallBack) {
    }

    public void transfer(List<BusDataWrapper> list, ICallBack iCallBack) {
    }
}
