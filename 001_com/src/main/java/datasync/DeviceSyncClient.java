/*
 * Builds the JSON bodies for device binding, unbinding, registration updates, data upload and data
 * pull, and posts each through one shared OkHttpAdapter. Each method first reads the device type,
 * open id and account from DataSyncCenter's client and joins them into a Request-Id value. The
 * caller's ICallBack is passed through unchanged, so results arrive however the adapter delivers
 * them. The three account calls share one report endpoint and differ only in the flags they send.
 */
package datasync;

import com.vivo.assistant.datasync.network.ICallBack;

import app.context.DataSyncCenter;
import app.datasync.DataSyncPrefs;
import app.util3.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备同步接口：设备信息上报与数据同步
 */
public class DeviceSyncClient {
    private static final String TAG="NetWorkHelper";
    public OkHttpAdapter client;
    /**
     * Lazily created singleton, reached through getInstance by every caller in this document.
     */
    public static DeviceSyncClient INSTANCE;

    public DeviceSyncClient() {
        // Constructing the adapter also rebuilds OkHttpAdapter's static client.
        client = new OkHttpAdapter();
    }

    public static DeviceSyncClient getInstance() {
        if (INSTANCE == null) {
            synchronized (DeviceSyncClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceSyncClient();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 绑定设备信息
     *
     * @param callback 回调
     */
    public void bindDevice(ICallBack callback) {
        int equipmentIdentity = DataSyncCenter.getDataSyncClient().getDevType();
        String openId = DataSyncCenter.getDataSyncClient().getOpenId();
        String equipmentVaId = DataSyncCenter.getDataSyncClient().getAccount();
        // Example: device type 2, open id "u1" and account "a9" give "bindDevInfo_2_u1_a9". The
        // other methods build their ids the same way with their own prefixes.
        String requestId = "bindDevInfo_" + equipmentIdentity + "_" + openId + "_" + equipmentVaId;
        JSONObject dataJson = new JSONObject();
        try {
            //设备类型
            dataJson.put("equipmentIdentity", equipmentIdentity);
            //设备型号
            dataJson.put("equipmentModel", DataSyncCenter.getDataSyncClient().getDevName());
            //设备id
            dataJson.put("equipmentVaId", equipmentVaId);
            //登录状态
            dataJson.put("loginStatus", true);
            //是否强制删除
            dataJson.put("mandatoryStatus", true);
            //用户登录openId
            dataJson.put("openId", openId);
            //内部是否在删除数据
            dataJson.put("synchronizationStatus", true);
            //sim卡imei
            dataJson.put("equipmentImei", equipmentVaId);

        } catch (JSONException e) {
            // A failing put is only logged. The request is still sent with whatever fields were
            // set before the failure.
            Logger.error(TAG, "bindDevInfo exception: " + e);
        }
        // Bind sends loginStatus true, mandatoryStatus true and synchronizationStatus true.
        // unBindDevice and uploadSyncDevice post to this same endpoint with other flag values.
        client.post("https://device-sync.example/account/report", requestId, dataJson, callback);
    }

    /**
     * 去服务器拉取其他设备上传的数据
     *
     * @param moduleId 模块id
     * @param callback 回调
     */
    public void requestData(String moduleId, ICallBack callback) {
        int equipmentIdentity = DataSyncCenter.getDataSyncClient().getDevType();
        String openId = DataSyncCenter.getDataSyncClient().getOpenId();
        String equipmentVaId = DataSyncCenter.getDataSyncClient().getAccount();
        String requestId = "requestData_" + equipmentIdentity + "_" + openId + "_" + equipmentVaId;
        JSONObject dataJson = new JSONObject();
        // When no sync time was ever stored, -1 goes out as lastQueryTime. This class only reads
        // the preference and never writes it.
        long lastSyncTime = DataSyncPrefs.getLong("lastSyncTime", -1L);
        try {
            //上次查询时间戳
            dataJson.put("lastQueryTime", lastSyncTime);
            dataJson.put("openId", openId);
            //模块id
            dataJson.put("moduleID", moduleId);
            dataJson.put("equipmentIdentity", equipmentIdentity);
            dataJson.put("equipmentVaId", equipmentVaId);
        } catch (JSONException e) {
            Logger.error(TAG, "requestData exception: " + e);
        }
        // Pulled data reaches the caller only through the callback; nothing is parsed or stored
        // here.
        client.post("https://device-sync.example/data/sync/issued", requestId, dataJson, callback);
    }

    /**
     * 解绑设备
     *
     * @param loginStatus 是否已登录账号
     * @param callback 回调
     */
    public void unBindDevice(boolean loginStatus, ICallBack callback) {
        int equipmentIdentity = DataSyncCenter.getDataSyncClient().getDevType();
        String openId = DataSyncCenter.getDataSyncClient().getOpenId();
        String equipmentVaId = DataSyncCenter.getDataSyncClient().getAccount();
        String requestId = "unBindDevInfo_" + equipmentIdentity + "_" + openId + "_" + equipmentVaId;
        JSONObject dataJson = new JSONObject();
        try {
            //设备类型
            dataJson.put("equipmentIdentity", equipmentIdentity);
            //设备型号
            dataJson.put("equipmentModel", DataSyncCenter.getDataSyncClient().getDevName());
            //设备id
            dataJson.put("equipmentVaId", equipmentVaId);
            //登录状态
            dataJson.put("loginStatus", loginStatus);
            //是否强制删除
            dataJson.put("mandatoryStatus", true);
            //用户id
            dataJson.put("openId", openId);
            //内部是否在删除数据
            dataJson.put("synchronizationStatus", false);
            //sim卡imei
            dataJson.put("equipmentImei", equipmentVaId);
        } catch (JSONException e) {
            Logger.error(TAG, "unBindDevInfo exception: " + e);
        }
        // Unbind sends the caller's loginStatus, mandatoryStatus true and synchronizationStatus
        // false. It is the only account call that sends synchronizationStatus false.
        client.post("https://device-sync.example/account/report", requestId, dataJson, callback);
    }

    /**
     * 同步/上传本地数据
     *
     * @param moduleNum 数据条数
     * @param data 数据列表
     * @param callback 回调
     */
    public void uploadData(int moduleNum, JSONArray data, ICallBack callback) {
        int equipmentIdentity = DataSyncCenter.getDataSyncClient().getDevType();
        String openId = DataSyncCenter.getDataSyncClient().getOpenId();
        String equipmentVaId = DataSyncCenter.getDataSyncClient().getAccount();
        // moduleNum is added as a fifth part, for example "uploadData_2_u1_a9_3" for three
        // records.
        String requestId = "uploadData_" + equipmentIdentity + "_" + openId + "_" + equipmentVaId + "_" + moduleNum;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("equipmentIdentity", equipmentIdentity);
            jsonObj.put("openId", openId);
            // The array goes into the body unchanged under "list"; no per-record check happens
            // here.
            jsonObj.put("list", data);
            jsonObj.put("equipmentImei", equipmentVaId);
        } catch (JSONException e) {
            Logger.error(TAG, "uploadData exception: " + e);
        }
        Logger.debug(TAG, "uploadData jsonObj:" + jsonObj);
        client.post("https://device-sync.example/data/sync/report", requestId, jsonObj, callback);
    }

    /**
     * 更新服务端的同步设备注册信息。
     *
     * @param callback 回调
     */
    public void uploadSyncDevice(ICallBack callback) {
        int equipmentIdentity = DataSyncCenter.getDataSyncClient().getDevType();
        String openId = DataSyncCenter.getDataSyncClient().getOpenId();
        String equipmentVaId = DataSyncCenter.getDataSyncClient().getAccount();
        String requestId = "uploadSyncDevice_" + equipmentIdentity + "_" + openId + "_" + equipmentVaId;
        JSONObject dataJson = new JSONObject();
        try {
            //设备类型
            dataJson.put("equipmentIdentity", equipmentIdentity);
            //设备型号
            dataJson.put("equipmentModel", DataSyncCenter.getDataSyncClient().getDevName());
            //设备id
            dataJson.put("equipmentVaId", equipmentVaId);
            //登录状态
            dataJson.put("loginStatus", true);
            //是否强制删除
            dataJson.put("mandatoryStatus", false);
            //用户登录openId
            dataJson.put("openId", openId);
            //内部是否在删除数据
            dataJson.put("synchronizationStatus",true);
            //sim卡imei
            dataJson.put("equipmentImei", equipmentVaId);
        } catch (JSONException e) {
            Logger.error(TAG, "uploadSyncDevice exception: " + e);
        }
        // Differs from bindDevice only in mandatoryStatus false; loginStatus and
        // synchronizationStatus stay true.
        client.post("https://device-sync.example/account/report", requestId, dataJson, callback);
    }
}
