/*
 * Routes incoming text messages through two registered SMS handlers and broadcasts parsed results
 * to scene consumers. A single shared instance, built by getInstance, creates a parse handler
 * (type 1) and an identify handler (type 2) through SmsService.create, stores them in services,
 * then loads the keyword list. dispatch asks the identify handler first. If that handler rejects
 * the message, a keyword match in the body from a non-mobile sender can still let it through.
 * Accepted messages go to the parse handler, and only a successful parse triggers a local
 * broadcast carrying a SceneInfoEntity.
 */
package app.sms.base;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.services.info.InfoService;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import app.resource.ResourceUtils;
import app.transit.SmsRecognizer;

import java.util.ArrayList;
import java.util.Iterator;

import app.log3.JoviLog;

public class SmsInfoService extends InfoService implements ManagerService {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile InfoService instance;
    public Context context;
    public int type;
    /**
     * Maps handler type to handler; writes lock on the map itself, while getService reads without
     * locking.
     */
    public ArrayMap<Integer, SmsService> services = new ArrayMap();
    /**
     * Static and shared by every instance; the constructor fills it and matchesKeyword reads it.
     */
    public static ArrayList<String> keywords = new ArrayList<>();
    public ITrainModuleService trainService;

    /**
     * 初始化sms服务类
     *
     * @param context 上下文
     * @param type    服务类型
     */
    public SmsInfoService(Context context, int type) {
        this.context = context;
        this.type = type;
        trainService = AppFrameApplication.getInstance().getServiceManager()
                .findService(ITrainModuleService.class);
        // Handlers are registered before the keywords load, and registration needs context, which
        // is why context is assigned above.
        registerAllService();
        // Each construction appends these thirteen resource strings again; repeated entries do not
        // change what matchesKeyword returns.
        keywords.add(ResourceUtils.getString(2131236247));
        keywords.add(ResourceUtils.getString(2131235181));
        keywords.add(ResourceUtils.getString(2131234947));
        keywords.add(ResourceUtils.getString(2131233412));
        keywords.add(ResourceUtils.getString(2131235591));
        keywords.add(ResourceUtils.getString(2131233319));
        keywords.add(ResourceUtils.getString(2131231006));
        keywords.add(ResourceUtils.getString(2131234657));
        keywords.add(ResourceUtils.getString(2131232375));
        keywords.add(ResourceUtils.getString(2131231620));
        keywords.add(ResourceUtils.getString(2131235806));
        keywords.add(ResourceUtils.getString(2131236739));
        keywords.add(ResourceUtils.getString(2131232864));
    }

    /**
     * Only the first call's context and type are used; later calls return the existing instance
     * and ignore both arguments.
     */
    public static InfoService getInstance(Context context, int type) {
        if (instance == null) {
            synchronized (SmsInfoService.class) {
                if (instance == null) {
                    instance = new SmsInfoService(context, type);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for any type other than 1 or 2, and also when that type was never registered or
     * has been unregistered.
     */
    public final SmsService getService(int type) {
        if (!SmsService.isValidType(type)) {
            return null;
        }
        return services.get(type);
    }

    @Override
    public boolean dispatch(Object info) {
        SmsService parseService;
        SmsService identifyService;
        try {
            if (info != null && (info instanceof SmsInfoEntity)) {

                SmsInfoEntity smsInfo = (SmsInfoEntity) info;
                parseService = getService(1);
                identifyService = getService(2);
                if (identifyService == null || parseService == null) {
                    return false;
                }
                // A true result means the identify handler accepted the message, so parsing goes
                // ahead without a keyword check.
                boolean numberCheck = identifyService.handle(smsInfo);
                JoviLog.debug("SmsInfoService", "[SMS_INFO_PY]numberCheck:" + numberCheck + "(true pass,false can't)");
                // A null body throws here, and the catch below turns that into a false return.
                JoviLog.debugPrivate("SmsInfoService", "[SMS_INFO_PY]SMS:" + smsInfo.getBody().replace("\n", ""));
                // Example: identify returns false, the body contains one of the keywords and the
                // sender is not a mobile number, so the message is still parsed.
                if (numberCheck || shouldProcessByKeyword(smsInfo)) {
                    if (parseService.handle(smsInfo)) {
                        dispatchInfoToScene(smsInfo.getParserResult(), smsInfo.getmResponseSceneType(), smsInfo.getDetailType(),
                                smsInfo);
                    }
                    // Returns true once the message reached the parse step, even if parsing failed
                    // and nothing was broadcast.
                    return true;
                }
            }
        } catch (Exception e) {
            JoviLog.error("SmsInfoService", "process error:e= " + e);
        }
        return false;
    }

    /**
     * Wraps the parser's JSON string, scene type, detail type and message in one SceneInfoEntity
     * sent as a local broadcast, so only receivers registered with LocalBroadcastManager in this
     * process for the SMS_PARSER_OUT action get it.
     */
    public static void dispatchInfoToScene(String mSmsJsonStr, int mResponseSceneType, int detailType, SmsInfoEntity sms) {
        Intent intent = new Intent("com.vivo.assistant.SMS_PARSER_OUT");
        SceneInfoEntity sceneInfo = new SceneInfoEntity(mResponseSceneType, detailType, mSmsJsonStr, sms);
        intent.putExtra("SceneInfoEntity", sceneInfo);
        JoviLog.debugPrivate("SmsInfoService", "dispatchInfoToScene  content=>" + mSmsJsonStr
                + " parserType=> " + mResponseSceneType + " detailType=>" + detailType);
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppFrameApplication()
                .getApplicationContext()).sendBroadcast(intent);
    }


    @Override
    public void registerAllService() {
        registerService(1);
        registerService(2);
    }

    @Override
    public void release() {
    }

    @Override
    public void registerService(int type) {
        if (!SmsService.isValidType(type)) {
            return;
        }
        // A null from the factory leaves the map unchanged; a non-null handler replaces any entry
        // already stored under that type.
        SmsService service = SmsService.create(context, type);
        if (service != null) {
            synchronized (services) {
                services.put(type, service);
            }
        }
    }

    @Override
    public void unregisterService(int type) {
        if (!SmsService.isValidType(type)) {
            return;
        }
        SmsService service = services.get(type);
        if (service != null) {
            // The handler is released before its entry is removed; afterwards getService returns
            // null for this type, which makes dispatch return false.
            service.release();
            synchronized (services) {
                services.remove(type);
            }
        }
    }


    @Override
    public void unregisterAllService() {
        try {
            // Removing through the iterator avoids a ConcurrentModificationException while the map
            // shrinks; each handler is released before its key goes.
            Iterator it = this.services.keySet().iterator();
            while (it.hasNext()) {
                Integer key = (Integer) it.next();
                JoviLog.debug("SmsInfoService", "unregisterService:" + key);
                if (!SmsService.isValidType(key)) {
                    return;
                }
                SmsService service = (SmsService) this.services.get(key);
                if (service != null) {
                    service.release();
                }
                it.remove();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SmsInfoService", "unregisterAllService:e=", e);
        }
    }

    /**
     * Both conditions must hold: the body contains a keyword, and SmsRecognizer does not treat the
     * sender address as a mobile number.
     */
    public final boolean shouldProcessByKeyword(SmsInfoEntity smsInfo) {
        return matchesKeyword(smsInfo.getBody()) && !SmsRecognizer.isMobileNumber(smsInfo.getAddress());
    }

    /**
     * Plain substring search in list order that stops at the first hit; an empty keyword list
     * always yields false.
     */
    public static boolean matchesKeyword(@NonNull String body) {
        for (int i = 0; i < keywords.size(); i++) {
            if (body.contains(keywords.get(i))) {
                return true;
            }
        }
        return false;
    }
}
