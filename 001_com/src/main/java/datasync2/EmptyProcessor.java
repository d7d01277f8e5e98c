/*
 * Implements every IProcessor method as an empty body, so a caller holding it can make any request
 * and nothing happens, including no callback.
 */
package datasync2;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.processor.IProcessor;

import app.push.data.BusData;

public class EmptyProcessor implements IProcessor {
    @Override
    public void bindDev(ICallBack callBack) {
    }

    @Override
    public void unBindDev(boolean local, ICallBack callback) {
    }

    @Override
    public void uploadBatch() {
    }

    @Override
    public void syncServer(String method) {
    }

    @Override
    public void uploadSyncDevice() {
    }

    @Override
    public void transfer(BusData data) {
    }

    @Override
    public void delete(String dataId) {
    }
}
