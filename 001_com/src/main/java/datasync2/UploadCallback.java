/*
 * Handles the server's reply to one batch upload, for the exact list of cached items that was
 * sent. A failure callback only reaches the reporter. A reply is parsed inside a task posted to
 * TaskRunner. Only a body with code 0 marks the items as uploaded in DataCache and sends the
 * reporter a summary grouped by business, built by buildUploadData. Any other code leaves the
 * items unmarked, and codes 6100 and 6200 also notify receivers with event 4.
 */
package datasync2;

import app.json.GsonTool2;
import app.log.Logger;
import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import com.vivo.assistant.datasync.cache.DataCache;
import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.assistant.datasync.response.DataUploadResponse;
import com.google.gson.JsonArray;
import executor.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadCallback implements ICallBack{

    /**
     * Raw-typed list of the BusDataWrapper items sent in this batch. It is only read after the
     * reply arrives, so changes made to it meanwhile change which items get marked and reported.
     */
    public final List list;
    public UploadCallback(SendProcessor outer,List list) {
        this.list = list;
    }

    @Override
    public void onFailed(int code, String response) {
        // DataCache is not touched here, so the batch stays unmarked.
        Logger.error(SendProcessor.class.getSimpleName(),"uploadBatch onFailed response content="+response+", code="+code);
        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
        if (reporter!=null){
            reporter.uploadException(code,response);
        }
    }

    @Override
    public void onSuccess(int code, final String responseContent) {
        Logger.debug(SendProcessor.class.getSimpleName(),"uploadBatch onSuccess response content="+responseContent+", code="+code);
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Parsing runs inside the posted task. A null result means the body could not be
                // read as a DataUploadResponse; that is reported as a parse error and leaves the
                // cache as it was.
                DataUploadResponse response = GsonTool2.fromJson(responseContent,DataUploadResponse.class);
                if (response == null){
                    Logger.error(SendProcessor.class.getSimpleName(),"uploadBatch data transform exception.");
                    MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                    if (reporter!=null){
                        reporter.parseDataException("uploadBatch data transform exception");
                    }
                }else {
                    int code = response.getCode();
                    Logger.info(SendProcessor.class.getSimpleName(),"uploadBatch onSuccess respCode=" + code);
                    if (code == 0) {//上传成功
                        DataUploadResponse.ReportData data = response.getData();
                        if (data != null) {
                            data.getReportStatus();
                        }

                        // This branch is the only place that calls setUploadSuccess. A parse
                        // failure or any non-zero code therefore leaves the batch unmarked.
                        DataCache.getInstance().setUploadSuccess(list);

                        String report = buildUploadData(list);
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.uploadSuccess(report);
                        }
                    } else {//上传失败
                        String errMsg = response.getMsg();
                        Logger.info(SendProcessor.class.getSimpleName(),"uploadBatch failue errMsg=" + errMsg);
                        // Of the failure codes, only 6100 and 6200 notify receivers. Every
                        // non-zero code still goes to uploadException with the server message.
                        if (code == 6100 || code == 6200) {
                            MessageDispatch.notifyReceivers(4, null);
                        }
                        MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                        if (reporter != null) {
                            reporter.uploadException(code,errMsg);
                        }
                    }
                }
            }
        },2);
    }

    /**
     * Groups the batch by business id and turns each group into one string element of a JSON
     * array. For example, items A1 (state 1) and A2 (state 0) under id x, plus B1 (state 2) under
     * id y, give type=x,cd_num=2,cd_id=A1&A2,cd_status=1&0 and
     * type=y,cd_num=1,cd_id=B1,cd_status=2. Null or empty input returns an empty string, not a
     * JSON array.
     */
    private String buildUploadData(List<BusDataWrapper> data){
        List<BusDataWrapper> cache = data;
        if (cache != null && cache.size()>0){
            // A HashMap keeps no order, so the groups can come out in a different order from the
            // input. Within a group, items keep their input order.
            Map<String,List<BusData>> pendingData = new HashMap<>();
            List<BusData> busDataList;
            BusData busData;
            for (BusDataWrapper cacheItem : cache){
                busData = cacheItem.getBusData();
                // HashMap accepts a null business id. Such items form their own group, and string
                // concatenation prints it as type=null.
                String key = busData.getBusinessId();
                busDataList = pendingData.get(key);
                if (busDataList == null){
                    busDataList = new ArrayList<>();
                }
                busDataList.add(busData);
                pendingData.put(key,busDataList);
            }
            Iterator<Map.Entry<String,List<BusData>>> entrys = pendingData.entrySet().iterator();
            Map.Entry<String,List<BusData>> me;
            JsonArray jsonArray = new JsonArray();
            while (entrys.hasNext()){
                me = entrys.next();
                String businessId = me.getKey();
                List<BusData> pendingBusData = me.getValue();
                int num = 0;
                if (pendingBusData != null){
                    num = pendingBusData.size();
                }
                //dataId分隔符为&
                StringBuilder dataIdBuilder = new StringBuilder();
                StringBuilder stateBuilder = new StringBuilder();
                if (pendingBusData != null){
                    String dataId;
                    int dataState;
                    for (int j=0;j<pendingBusData.size();j++){
                        dataId = pendingBusData.get(j).getDataId();
                        dataState = pendingBusData.get(j).getDataState();
                        // The separator goes after every element except the last, so one item
                        // gives no separator. Ids and states stay aligned position by position.
                        dataIdBuilder.append(dataId).append((j==pendingBusData.size()-1)?"":"&");
                        stateBuilder.append(dataState).append((j==pendingBusData.size()-1)?"":"&");
                    }
                }
                jsonArray.add("type="+businessId+",cd_num="+num+",cd_id="+dataIdBuilder.toString()+",cd_status="+stateBuilder.toString());
            }
            return jsonArray.toString();
        }
        return "";
    }
}
