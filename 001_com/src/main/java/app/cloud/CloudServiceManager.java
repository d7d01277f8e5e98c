/*
 * Keeps an in-memory list of CloudService entries and mirrors each add, remove and update to the
 * database through CloudDatabaseHelper. init fills the list from the database on an IO task and
 * then signals CloudServiceReceiver with "start". Lookups match by serviceId. Derived values such
 * as the skill-check flag and the skill ids come from serializing a service with Gson and
 * searching the JSON tree for a key. getCloudCacheService turns a snapshot of the list into
 * deduplicated LvData entries, filtering by version, online state and expiry.
 */
package app.cloud;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.TempCardService;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.TempCardInfo;
import com.vivo.assistant.datachannel.cardtemp.cloud.source.CloudServiceReceiver;
import com.vivo.assistant.datachannel.suggestion.LvData;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import cloud.zenvatro.CloudDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudServiceManager {
    /**
     * Every change to this list's contents happens while holding lock, whether it comes from
     * init's load or from add, remove or update.
     */
    private final List<CloudService> cloudServices = new ArrayList<>();
    private final Object lock = new Object();
    /**
     * Set by init and passed to every database call, so init must run before add, remove or update
     * can persist anything.
     */
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static CloudServiceManager instance = null;

    public static CloudServiceManager getInstance() {
        if (instance == null) {
            synchronized (CloudServiceManager.class) {
                if (instance == null) {
                    instance = new CloudServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns before the list is loaded, because the query and the "start" signal run later on the
     * IO task. If the database returns no rows, the current list is kept. "start" is sent whether
     * or not rows were found.
     */
    public void init(Context context) {
        this.context = context;
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postIoTask(new Runnable() {
            @Override
            public void run() {
                List<CloudService> services = CloudDatabaseHelper.INSTANCE.queryAllCloudServices(context);
                if (!services.isEmpty()) {
                    JoviLog.debug("CloudServiceManager", "run: cloudServices is null");
                    synchronized (lock) {
                        // clear followed by addAll replaces the list outright, so an entry added
                        // in memory before a non-empty load finishes is dropped from the list.
                        cloudServices.clear();
                        cloudServices.addAll(services);
                    }

                }
                CloudServiceReceiver.INSTANCE.onReceiverConfig(context, "start");
            }
        });
    }


    /**
     * Null is ignored. No serviceId check is made, so two entries can share an id, and
     * findCloudService then returns whichever was added first.
     */
    public void addCloudService(CloudService cloudService) {
        JoviLog.debug("CloudServiceManager", "addCloudService: cloudService = " + cloudService);
        if (cloudService == null) {
            return;
        }
        synchronized (lock){
            cloudServices.add(cloudService);
            CloudDatabaseHelper.INSTANCE.saveCloudService(context, cloudService);
        }

    }

    /**
     * The list removal matches by CloudService.equals rather than by serviceId, while the database
     * delete receives the same object.
     */
    public void removeCloudService(CloudService cloudService) {
        JoviLog.debug("CloudServiceManager", "removeCloudService: cloudService = " + cloudService);
        if (cloudService == null) {
            return;
        }
        synchronized (lock) {
            cloudServices.remove(cloudService);
            CloudDatabaseHelper.INSTANCE.deleteCloudService(context, cloudService);
        }
    }

    /**
     * Only the first entry whose serviceId matches is replaced, and the new object goes to the end
     * of the list. When no id matches, neither the list nor the database changes.
     */
    public void updateCloudService(CloudService cloudService) {
        JoviLog.debug("CloudServiceManager", "updateCloudService: cloudService = " + cloudService);
        if (cloudService == null) {
            return;
        }
        synchronized (lock) {
        for (CloudService item : cloudServices) {
            if (!TextUtils.equals(item.getServiceId(), cloudService.getServiceId())) {
                continue;
            }

            // Java monitors are reentrant, so taking lock again inside the outer block does not
            // block.
            synchronized (lock) {
                cloudServices.remove(item);
                cloudServices.add(cloudService);
                CloudDatabaseHelper.INSTANCE.updateCloudService(context, cloudService);
            }
            // Leaving the loop right after changing the list is required, because advancing the
            // for-each iterator after remove/add would throw ConcurrentModificationException.
            break;
        }
        }
    }

    /**
     * Returns the first entry whose serviceId equals the argument, or null for an empty id, an
     * empty list or no match.
     */
    public CloudService findCloudService(String serviceId) {
        if (TextUtils.isEmpty(serviceId)) {
            return null;
        }

        if (cloudServices == null || cloudServices.isEmpty()) {
            return null;
        }

        synchronized (lock) {
            for (CloudService item : cloudServices) {
                if (TextUtils.equals(item.getServiceId(), serviceId)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns a copy of the list taken under the lock; later changes do not affect it.
     */
    public List<CloudService> snapshotCloudServices() {
        synchronized (lock){
            return new ArrayList<>(cloudServices);
        }
    }

    /**
     * 查看对应serviceId的Card是否需要skillCheck
     */
    public boolean isNeedSkillCheck(String serviceId){
        if (TextUtils.isEmpty(serviceId)) {
            JoviLog.warn("CloudServiceManager", "isNeedSkillCheck serviceId is empty");
            return false;
        }
        final CloudService cloudService = findCloudService(serviceId);
        if (cloudService == null) {
            return false;
        }
        if (cloudService.isExpire() || !cloudService.isOnline() || !cloudService.isValid()) {
            JoviLog.warn("CloudServiceManager", "isNeedSkillCheck cloudService is expire or not online or not valid");
            return false;
        }

        String json = GsonTool.toJson(cloudService);
        if (TextUtils.isEmpty(json)) {
            JoviLog.warn("CloudServiceManager", "isNeedSkillCheck json is empty");
            return false;
        }
        String clickType = findJsonValue(json, "clickType");
        JoviLog.debug("CloudServiceManager", "isNeedSkillCheck clickType: " + clickType);
        return TextUtils.equals(clickType,"1");
    }
    /**
     * 获取卡片的最小支持版本号
     */
    public int getMinSupportVersion(String serviceId) {
        if (TextUtils.isEmpty(serviceId)) {
            JoviLog.warn("CloudServiceManager", "getMinSupportVersion serviceId is empty");
            return -1;
        }
        final CloudService cloudService = findCloudService(serviceId);
        if (cloudService == null) {
            return -1;
        }
        if (cloudService.isExpire() || !cloudService.isOnline() || !cloudService.isValid()) {
            JoviLog.warn("CloudServiceManager", "getMinSupportVersion cloudService is expire or not online or not valid serviceId:" + serviceId);
            return -1;
        }
        String json = GsonTool.toJson(cloudService);
        if (TextUtils.isEmpty(json)) {
            JoviLog.warn("CloudServiceManager", "getMinSupportVersion json is empty");
            return -1;
        }
        AbsService widgetRecvService = cloudService.getServiceDetail().getWidgetRecvService();
        if (widgetRecvService instanceof TempCardService){
            ArrayList<TempCardInfo> staticCardDatas = ((TempCardService) widgetRecvService).getStaticCardDatas();
            if(staticCardDatas != null && !staticCardDatas.isEmpty()){
                JoviLog.debug("CloudServiceManager", "getMinSupportVersion staticCardDatas minSupportVersion: " + staticCardDatas.get(0).getMinSupportVersion() +",serviceId:"+serviceId);
                return staticCardDatas.get(0).getMinSupportVersion();
            }
        }
        return -1;
    }

    public List<LvData> getCloudCacheService() {
        List<LvData> serviceIdList = new ArrayList<>();
        // Iterates a copy from snapshotCloudServices, so changes made by other threads during the
        // loop cannot disturb the iteration.
        for(CloudService cloudService : snapshotCloudServices()){
            // step1: check cloudService
            if (cloudService == null) {
                continue;
            }
            // step2: check cloudService version
                int version = VersionSupportUtils.getMetaDataVersion(context, "com.vivo.assistant", "vivo.assistant.cloud.version");
            if (cloudService.getServiceVersion() > version) {
                continue;
            }
            // step3: check cloudService is online and not expire
            if (!cloudService.isOnline() || cloudService.isExpire()){
                continue;
            }
            // step4: check serviceId is exist
            if (serviceIdList.stream().map(LvData::getLvId)
                    .collect(Collectors.toList()).contains(cloudService.getServiceId())){
                continue;
            }

            // The skill ids are the first non-empty match for each key anywhere in the service's
            // JSON, or "" when the key is absent.
            LvData lvData = new LvData(cloudService.getServiceId(),
                    cloudService.getServiceProvider(),
                    isNeedSkillCheck(cloudService.getServiceId()),
                    findJsonValue(GsonTool.toJson(cloudService), "skillServiceId"),
                    findJsonValue(GsonTool.toJson(cloudService), "skillOperationId") ,
                    getMinSupportVersion(cloudService.getServiceId()),
                    0);
            lvData.setServiceName(cloudService.getServiceName());
            serviceIdList.add(lvData);
        }
        JoviLog.debug("CloudServiceManager", "getCloudCacheService "+" serviceIdList: " + serviceIdList);
        return serviceIdList;
    }

    /**
     * Parses json and collects, depth first, every non-empty value stored under queryKey, then
     * returns the first one or "". The object's own key is checked before its children, so
     * {"k":"y","a":{"k":"x"}} gives "y". A parse failure is logged and yields "".
     */
    public static String findJsonValue(String json, String queryKey) {
        List<String> result = new ArrayList<>();
        try {
            collectValuesByKey(result, new JSONObject(json), queryKey);
        } catch (Exception e) {
            JoviLog.error("CloudServiceManager", "getServiceSkill e:" + e.getMessage());
        }
        // If an exception stops the search partway, any values collected before it are still used.
        return result.isEmpty() ? "" : result.get(0);
    }

    /**
     * Android's getString converts non-string values to text, so a numeric clickType of 1 is
     * collected as "1". A value under queryKey that is itself an object is added as its JSON text
     * and is also searched in step 2.
     */
    public static void collectValuesByKey(List<String> result, JSONObject jsonObject, @NotNull String queryKey)
            throws JSONException {

        // 防空指针
        if (jsonObject == null) {
            JoviLog.error("CloudServiceManager", "traverseJson jsonObject is null");
            return;
        }

        // step1: 拿到stringValue
        if (jsonObject.has(queryKey)) {
            String stringValue = jsonObject.getString(queryKey);
            if (!TextUtils.isEmpty(stringValue)) {
                result.add(stringValue);
                JoviLog.debug("CloudServiceManager", "traverseJson queryKey:" + queryKey + " result:" + result);
            }
        }

        // step2: 遍历所有的子元素
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String childKey = keys.next();
            Object value = jsonObject.get(childKey);

            if (value instanceof JSONObject) {
                collectValuesByKey(result, (JSONObject) value, queryKey);
            } else if (value instanceof JSONArray) {
                JSONArray childObjList = (JSONArray) value;
                for (int i = 0; i < childObjList.length(); i++) {
                    // getJSONObject throws for an array element that is not an object, for example
                    // [1,2]. The exception ends the whole search, and findJsonValue catches it.
                    collectValuesByKey(result, childObjList.getJSONObject(i), queryKey);
                }
            }
        }
    }

}
