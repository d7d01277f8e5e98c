/*
 * Turns queued sync records into a JSON array for upload. It forwards server pulls and device
 * bind, unbind and registration updates unchanged to the DeviceSyncClient singleton.
 */
package datasync;

import com.vivo.assistant.datasync.network.ICallBack;
import com.vivo.assistant.datasync.transfer.ITransfer;

import app.push.data.BusDataWrapper;
import app.util3.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据同步的网络传输实现，请求交由 DeviceSyncClient 发送。
 */
public class DataSyncTransfer implements ITransfer {
    @Override
    public boolean isEnabled() {
        // Always reports the transfer as usable; no network or login state is checked here.
        return true;
    }



    @Override
    public void transfer(List<BusDataWrapper> busDataList, ICallBack callBack) {
        if (busDataList == null || busDataList.isEmpty()) {
            // Null or empty input returns at once, and the callback is never called for that
            // request.
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (BusDataWrapper busDataWrapper : busDataList) {
            JSONObject dataJson = new JSONObject();
            String moduleId = busDataWrapper.getBusData().getSource();
            String businessId = busDataWrapper.getBusData().getBusinessId();
            int version = busDataWrapper.getVersion();
            long maxAllievetime = busDataWrapper.getBusData().getMaxAliveTime();
            String dataId = busDataWrapper.getBusData().getDataId();
            int dataState = busDataWrapper.getBusData().getDataState();
            // The "data" field below is filled from getDataName.
            String dataString = busDataWrapper.getBusData().getDataName();
            try {
                dataJson.put("moduleId", moduleId);
                dataJson.put("businessId", businessId);
                dataJson.put("dataId", dataId);
                dataJson.put("dataState", dataState);
                dataJson.put("data", dataString);
                dataJson.put("maxAliveTime", maxAllievetime);
                dataJson.put("version", version);
            } catch (JSONException e) {
                // A failing put is only logged. The partly filled object is still added to the
                // array.
                Logger.info("DataNetTransfer", "transfer exception: " + e);
            }
            jsonArray.put(dataJson);
        }
        // Every record adds one object, so the count equals the input list size. For three records
        // the request id ends in "_3".
        DeviceSyncClient.getInstance().uploadData(jsonArray.length(), jsonArray, callBack);
    }

    @Override
    public void syncServer(String moduleId, ICallBack back) {
        DeviceSyncClient.getInstance().requestData(moduleId, back);
    }



    @Override
    public void updateSyncDevice(ICallBack callBack) {
        DeviceSyncClient.getInstance().uploadSyncDevice(callBack);
    }

    @Override
    public void bindDev(ICallBack callBack) {
        DeviceSyncClient.getInstance().bindDevice(callBack);
    }

    @Override
    public void unBindDev(boolean loginStatus, ICallBack callBack) {
        DeviceSyncClient.getInstance().unBindDevice(loginStatus, callBack);
    }

}
