/*
 * Acts as the sending side of data sync. Items given to transfer are wrapped, stamped with the
 * current sync client and saved in the shared DataCache. Whenever the cache reports that it
 * finished initialising or updating, uploadBatch sends the current account's pending items through
 * TransferDispatcher, and an UploadCallback handles the reply. Binding and unbinding devices go
 * straight to TransferDispatcher. uploadSyncDevice reports this device, then parses the reply on a
 * TaskRunner task and tells MessageDispatch receivers and the reporter whether the bind worked.
 */
package datasync2;

import app.context.DataSyncCenter;
import app.json.GsonTool2;
import app.log.Logger;
import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import com.vivo.assistant.datasync.cache.DataCache;
import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.processor.IProcessor;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.datasync.response.DeviceReportResponse;
import executor.TaskRunner;
import sync.dispatch.TransferDispatcher;

import java.util.List;

public class SendProcessor implements IProcessor{

    /**
     * Holds the DataCache singleton that initCache assigns during construction; every cache read
     * and write in this class goes through it.
     */
    public DataCache cache;
    /**
     * Registered on the cache by initCache. Both hooks call uploadBatch, so pending items are sent
     * after the cache finishes loading and again after each finished update.
     */
    public DataCache.DataCallback cacheCallback = new DataCache.DataCallback() {
        @Override
        public void onInitFinished() {
            Logger.debug(SendProcessor.class.getSimpleName(),"onInitFinished");
            uploadBatch();
        }

        @Override
        public void onUpdateFinished() {
            Logger.debug(SendProcessor.class.getSimpleName(),"onUpdateFinished");
            uploadBatch();
        }
    };

    public SendProcessor(){
        initCache();
    }

    /**
     * Returns null for null input. Otherwise it changes the given BusData in place, setting its
     * sync account to the current DataSyncClient before wrapping it.
     */
    public static BusDataWrapper toCacheItem(BusData data){
        if (data == null){
            return null;
        }
        data.setSyncAccount(DataSyncCenter.getDataSyncClient());
        return new BusDataWrapper(data);
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot override it. The
     * callback is set before init so that a notification fired by init already reaches
     * cacheCallback.
     */
    public final void initCache(){
        cache = DataCache.getInstance();
        cache.setCallback(cacheCallback);
        cache.init();

    }

    @Override
    public void bindDev(ICallBack service) {
        TransferDispatcher.bindDevices(service);
    }

    @Override
    public void delete(String type) {
        cache.deleteByKey(type);
    }

    @Override
    public void syncServer(String type) {

    }

    @Override
    public void transfer(BusData data) {
        // Null data gives a null item, and invalid wrappers are dropped without any log. This
        // method only saves to the cache and never uploads; any upload comes from the cache
        // callback.
        BusDataWrapper item = toCacheItem(data);
        if (item != null && item.isValid()) {
            cache.saveOrUpdate(item);
        }
    }

    @Override
    public void unBindDev(boolean clear, ICallBack service) {
        TransferDispatcher.unBindDevices(clear,service);
    }

    @Override
    public void uploadBatch() {
        // When sync is off, nothing is read from the cache, so pending items wait for a later
        // call.
        if (!DataSyncCenter.isDataSyncOn()){
            Logger.debug(SendProcessor.class.getSimpleName(),"uploadBatch failure.");
            return;
        }

        // The same list instance is handed to UploadCallback, so a successful reply marks exactly
        // the items that were sent.
        List<BusDataWrapper> pendingData = cache.getPendingData(DataSyncCenter.getDataSyncClient().getAccount());
        TransferDispatcher.transferAll(pendingData,new UploadCallback(this,pendingData));
    }

    @Override
    public void uploadSyncDevice() {
        // onFailed only logs the failure and passes the code to the reporter; it notifies no
        // receivers. onSuccess only means that a reply arrived. The reply body decides the
        // outcome, and it is parsed inside a task posted to TaskRunner.
        TransferDispatcher.updateSyncDevices(new ICallBack() {
            @Override
            public void onFailed(int code, String response) {
                Logger.error(SendProcessor.class.getSimpleName(),"uploadSyncDevice onFailed response content="+response+", code="+code);
                MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                if (reporter!=null){
                    reporter.tryBindFailure(code,response);
                }
            }

            @Override
            public void onSuccess(int code, final String responseContent) {
                Logger.debug(SendProcessor.class.getSimpleName(),"uploadSyncDevice onSuccess response content="+responseContent+", code="+code);
                TaskRunner.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceReportResponse response = GsonTool2.fromJson(responseContent,DeviceReportResponse.class);
                        // A body that cannot be parsed into a DeviceReportResponse gives null
                        // here. Receivers are then notified with event 10, and the reporter gets a
                        // parse error.
                        if (response == null){
                            Logger.error(SendProcessor.class.getSimpleName(),"uploadSyncDevice data transform exception.");
                            MessageDispatch.notifyReceivers(10, null);
                            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                            if (reporter!=null){
                                reporter.parseDataException("uploadSyncDevice data transform exception");
                            }
                        }else {
                            int code = response.getCode();
                            Logger.info(SendProcessor.class.getSimpleName(),"uploadSyncDevice respCode="+code);
                            // Codes 0, 7100, 7400 and 7500 all lead to event 9 and tryBindSuccess.
                            // Any other code leads to event 4, and the server's code and message
                            // go to tryBindFailure.
                            if (code == 0 ||
                                    code == 7100||
                                    code == 7400||
                                    code == 7500) {//绑定成功

                                DeviceReportResponse.ReportData data = response.getData();
                                if (data != null) {
                                    data.getReportStatus();
                                }
                                MessageDispatch.notifyReceivers(9, null);

                                MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                                if (reporter != null) {
                                    reporter.tryBindSuccess();
                                }
                            } else {//绑定失败
                                MessageDispatch.notifyReceivers(4, null);
                                String errMsg = response.getMsg();
                                Logger.error(SendProcessor.class.getSimpleName(),"uploadSyncDevice errMsg=" + errMsg);
                                MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                                if (reporter != null) {
                                    reporter.tryBindFailure(code,errMsg);
                                }
                            }
                        }
                    }
                }, 2);
            }
        });
    }



}
