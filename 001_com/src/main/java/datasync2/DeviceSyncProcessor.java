/*
 * Implements IProcessor by forwarding bind, unbind, sync and device-upload requests to
 * TransferDispatcher and handling the sync and upload replies. A sync request gets a fresh
 * SyncCallback, whose onSuccess posts a SyncResponseTask to TaskRunner. That task parses the body
 * into SyncDataResponse and turns the still-valid entries into BusDataWrapper items through
 * toCacheItems. It then dispatches them via MessageDispatch, stores the server's last query time
 * in DataSyncPrefs and reports a per-type summary built by buildSyncSummary. The device-upload
 * reply follows the same parse-then-branch-on-code pattern as the bind callbacks. uploadBatch,
 * transfer and delete do nothing.
 */
package datasync2;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.processor.IProcessor;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.datasync.response.DeviceReportResponse;
import com.vivo.assistant.datasync.response.SyncDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.datasync.DataSyncPrefs;
import executor.TaskRunner;
import app.json.GsonTool2;
import app.log.Logger;
import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import app.push.data.SyncAccount;
import sync.dispatch.TransferDispatcher;

public class DeviceSyncProcessor implements IProcessor {

    /**
     * Holds no fields, so instances are interchangeable. syncServer creates one per request.
     */
    public static class SyncCallback implements ICallBack {

        public SyncCallback() {
        }

        // Entries whose alive time has already passed are skipped and reported.
        public final List<BusDataWrapper> toCacheItems(SyncDataResponse.SyncDatas datas) {
            // Returns null, never an empty list, in these cases: datas is null, its map is null or
            // empty, an identity field is empty, or every entry has expired. Callers must
            // null-check the result.
            List<BusDataWrapper> list = null;
            if (datas == null) {
                return null;
            }
            ArrayList<SyncDataResponse.SingleData> dataList = datas.getMap();
            if (dataList != null && dataList.size() != 0) {
                String openId = datas.getOpenId();
                String devName = datas.getEquipmentModel();
                String imei = datas.getEquipmentImei();
                // The identity checks run in the order openId, imei, devName, and only the first
                // empty one is reported. The whole batch is then dropped, because each item's
                // SyncAccount needs all three values.
                if (TextUtils.isEmpty(openId)) {
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.syncDataException("openID empty");
                    }
                    list = null;
                } else if (TextUtils.isEmpty(imei)) {
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.syncDataException("imei empty");
                    }
                    list = null;
                } else if (TextUtils.isEmpty(devName)) {
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.syncDataException("devName empty");
                    }
                    list = null;
                } else {
                    boolean hasError = false;
                    JsonArray errors = new JsonArray();
                    for (SyncDataResponse.SingleData singleData : dataList) {
                        String userId = singleData.getModuleId();
                        String dataType = singleData.getBusinessId();
                        String dataText = singleData.getData();
                        String dataId = singleData.getDataId();
                        int state = singleData.getDataState();
                        long maxAliveTime = singleData.getMaxAliveTime();
                        int v = singleData.getVersion();
                        // The comparison is strict. Example: with now=1000, maxAliveTime=999 skips
                        // the entry and records "invalidAliveTime=<dataId>", while
                        // maxAliveTime=1000 keeps it.
                        if (System.currentTimeMillis() > maxAliveTime) {
                            errors.add("invalidAliveTime=" + dataId);
                        } else {
                            // The business id becomes the BusData type and the module id becomes
                            // its source. Each item gets its own SyncAccount, and the server
                            // version is carried on the wrapper.
                            BusData busData = new BusData.BusDataBuilder(dataType).setDataName(dataText).setDataId(dataId).setDataState(state).setMaxAliveTime(maxAliveTime).build();
                            busData.setSource(userId);
                            busData.setSyncAccount(new SyncAccount(openId, imei, devName));
                            BusDataWrapper bdw = new BusDataWrapper(busData);
                            bdw.setVersion(v);
                            // The list is created lazily, so a batch where every entry expired
                            // yields null instead of an empty list.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(bdw);
                        }
                    }
                    // All expired ids are reported once, after the loop, as one JSON array string,
                    // while the valid items are still returned.
                    if (errors.size() > 0) {
                        hasError = true;
                    }
                    if (hasError) {
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.syncDataException("invalid datas=" + errors.toString());
                        }
                    }
                }
            }
            return list;
        }

        @Override
        public void onSuccess(int code, String content) {
            Logger.debug("ReceiverProcessor", "syncServer onSuccess response content=" + content + ", code=" + code);
            // Only the raw content and this callback are handed to the posted task; all parsing
            // happens in SyncResponseTask.run.
            TaskRunner.getInstance().post(new SyncResponseTask(this, content), 2);
        }

        @Override
        public void onFailed(int code, String content) {
            // A transport failure goes straight to syncDataFailure and sends no receiver event.
            Logger.debug("ReceiverProcessor", "syncServer onFailed response content=" + content + ", code=" + code);
            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
            if (reporter != null) {
                reporter.syncDataFailure(code, content);
            }
        }

        // Groups the items by business id and joins ids, states and alive times with '&'.
        public final String buildSyncSummary(List<BusDataWrapper> dataWrappers) {
            // A null or empty input returns an empty string, not "[]", and the caller passes that
            // on to the reporter as is.
            String result = "";
            if (dataWrappers == null || dataWrappers.size() <= 0) {
                return result;
            }
            // Uses get-or-create and then put, so all items with the same business id end up in
            // one list, in input order.
            Map<String, List<BusData>> busDataTemp = new HashMap<>();
            for (BusDataWrapper wrapper : dataWrappers) {
                BusData busData = wrapper.getBusData();
                String dataType = busData.getBusinessId();
                List<BusData> datas = (List) busDataTemp.get(dataType);
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                datas.add(busData);
                busDataTemp.put(dataType, datas);
            }
            // Iteration is over a HashMap, so the order of type groups in the output is not fixed.
            Iterator it = busDataTemp.entrySet().iterator();
            JsonArray jsonArray = new JsonArray();
            while (it.hasNext()) {
                Map.Entry<String, List<BusData>> next = (Map.Entry) it.next();
                String key = (String) next.getKey();
                List<BusData> value = (List) next.getValue();
                int len = 0;
                if (value != null) {
                    len = value.size();
                }
                StringBuilder dataIdBuilder = new StringBuilder();
                StringBuilder dataStateBuilder = new StringBuilder();
                StringBuilder aliveTimeBulder = new StringBuilder();
                if (value != null) {
                    for (int i = 0; i < value.size(); i++) {
                        String id = ((BusData) value.get(i)).getDataId();
                        int s = ((BusData) value.get(i)).getDataState();
                        long m = ((BusData) value.get(i)).getMaxAliveTime();
                        // A '&' follows every element except the last. Example: items x (state 1,
                        // alive 100) and y (state 0, alive 200) of type a produce the entry
                        // "type=a,cd_num=2,cd_id=x&y,cd_status=1&0,valid_time=100&200". The whole
                        // result is a JSON array of such strings.
                        dataIdBuilder.append(id).append(i == value.size() + -1 ? "" : "&");
                        dataStateBuilder.append(s).append(i == value.size() + -1 ? "" : "&");
                        aliveTimeBulder.append(m).append(i == value.size() + -1 ? "" : "&");
                    }
                }
                jsonArray.add("type=" + key + ",cd_num=" + len + ",cd_id=" + dataIdBuilder.toString() + ",cd_status=" + dataStateBuilder.toString() + ",valid_time=" + aliveTimeBulder.toString());
            }
            return jsonArray.toString();
        }

        /**
         * Static forwarders to the instance methods; SyncResponseTask calls through these.
         */
        public static List<BusDataWrapper> parseDatas(SyncCallback src, SyncDataResponse.SyncDatas data) {
            return src.toCacheItems(data);
        }

        public static String buildSummary(SyncCallback src, List<BusDataWrapper> dataWrappers) {
            return src.buildSyncSummary(dataWrappers);
        }
    }

    /**
     * Carries the callback and the raw response body into the posted task; run does the parsing.
     */
    public static class SyncResponseTask implements Runnable {
        final SyncCallback callback;
        final String content;

        public SyncResponseTask(SyncCallback callback, String content) {
            this.callback = callback;
            this.content = content;
        }

        @Override
        public void run() {
            SyncDataResponse response = (SyncDataResponse) GsonTool2.fromJson(this.content, SyncDataResponse.class);
            if (response == null) {
                Logger.error("ReceiverProcessor", "syncServer data transform exception.");
                MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                if (reporter != null) {
                    reporter.parseDataException("syncServer data transform exception");
                }
            } else {
                int respCode = response.getCode();
                // Only code 0 is a success here. There is no secondary success code as in the bind
                // replies.
                if (respCode == 0) {
                    SyncDataResponse.SyncDatas syncDatas = response.getData();
                    List<BusDataWrapper> cacheItems = SyncCallback.parseDatas(this.callback, syncDatas);
                    // Dispatch and the lastSyncTime update happen only when at least one item
                    // survived. A null data block also yields null, so getLastQueryTime is never
                    // called on null. If every entry expired, lastSyncTime is left unchanged.
                    if (cacheItems != null) {
                        MessageDispatch.dispatchData(cacheItems);
                        DataSyncPrefs.putLong("lastSyncTime", syncDatas.getLastQueryTime());
                    }
                    // The summary is built and syncDataSuccess is called even when cacheItems is
                    // null, in which case the summary is the empty string.
                    String buildSyncSummary = SyncCallback.buildSummary(this.callback, cacheItems);
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.syncDataSuccess(buildSyncSummary);
                    }
                } else {
                    // Codes 6300 and 6400 additionally send event 4 before the failure is
                    // reported; any other nonzero code is only reported.
                    if (respCode == 6300 || respCode == 6400) {
                        MessageDispatch.notifyReceivers(4, null);
                    }
                    String msg = response.getMsg();
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter != null) {
                        reporter.syncDataFailure(respCode, msg);
                    }
                }
            }
        }
    }

    public DeviceSyncProcessor() {
    }

    @Override
    public void bindDev(ICallBack callBack) {
        // Delegates with the caller's callback, so handling of the reply is entirely up to that
        // callback.
        TransferDispatcher.bindDevices(callBack);
    }

    @Override
    public void unBindDev(boolean clearLocalData, ICallBack callBack) {
        // clearLocalData is passed through unchanged to TransferDispatcher.
        TransferDispatcher.unBindDevices(clearLocalData, callBack);
    }

    /**
     * No-op in this processor.
     */
    @Override
    public void uploadBatch() {
    }

    @Override
    public void syncServer(String source) {
        // A new SyncCallback per call, with source passed through unchanged.
        TransferDispatcher.syncToServer(source, new SyncCallback());
    }

    @Override
    public void uploadSyncDevice() {
        // The success codes are the same four as for bind, but event 9 is sent with null values
        // and the reporter gets tryBindSuccess or tryBindFailure.
        TransferDispatcher.updateSyncDevices(new ICallBack() {
            @Override
            public void onSuccess(int code, String content) {
                Logger.debug("ReceiverProcessor", "uploadSyncDevice onSuccess response content=" + content + ", code=" + code);
                TaskRunner.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceReportResponse response = (DeviceReportResponse) GsonTool2.fromJson(content, DeviceReportResponse.class);
                        // An unparsable body sends event 10, whereas a server-reported failure
                        // below sends event 4.
                        if (response == null) {
                            Logger.error("ReceiverProcessor", "uploadSyncDevice data transform exception.");
                            MessageDispatch.notifyReceivers(10, null);
                            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                            if (reporter != null) {
                                reporter.parseDataException("uploadSyncDevice data transform exception");
                                return;
                            }
                            return;
                        }
                        int respCode = response.getCode();
                        Logger.info("ReceiverProcessor", "uploadSyncDevice respCode=" + respCode);
                        if (respCode == 0 || respCode == 7100 || respCode == 7400 || respCode == 7500) {
                            DeviceReportResponse.ReportData reportData = response.getData();
                            if (reportData != null) {
                                reportData.getReportStatus();
                            }
                            MessageDispatch.notifyReceivers(9, null);
                            MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                            if (reporter != null) {
                                reporter.tryBindSuccess();
                                return;
                            }
                            return;
                        }
                        // Any code outside 0, 7100, 7400 and 7500 sends event 4 and then calls
                        // tryBindFailure with the server's message.
                        MessageDispatch.notifyReceivers(4, null);
                        String msg = response.getMsg();
                        Logger.info("ReceiverProcessor", "uploadSyncDevice errMsg=" + msg);
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.tryBindFailure(respCode, msg);
                        }
                    }
                }, 2);
            }

            @Override
            public void onFailed(int code, String content) {
                // A transport failure sends no receiver event, only tryBindFailure.
                Logger.error("ReceiverProcessor", "uploadSyncDevice onFailed response content=" + content + ", code=" + code);
                MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                if (reporter != null) {
                    reporter.tryBindFailure(code, content);
                }
            }
        });
    }

    /**
     * No-op, like delete below.
     */
    @Override
    public void transfer(BusData data) {
    }

    @Override
    public void delete(String dataId) {
    }
}
