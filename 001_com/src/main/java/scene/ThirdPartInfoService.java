/*
 * Receives scene entities from third parties and routes them either to a local broadcast or to a
 * response notification. dispatch first asks isDispatchableScene; a dispatchable entity is copied
 * by dispatchInfoToScene and sent in-process, while any other entity has its response list
 * searched for a notify-type 1 entry, which goes to ThirdSceneRespUtils. One instance is shared
 * through create, and the context and handler it keeps serve both routes.
 */
package scene;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.services.info.InfoService;
import com.vivo.assistant.services.scene.ThirdSceneRespUtils;
import com.vivo.assistant.vbs.beans.scene.SceneInfo;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.vbs.beans.sms.ThirdSceneRespInfo;

import java.util.ArrayList;

import app.log3.JoviLog;

public class ThirdPartInfoService extends InfoService implements ManagerService {
    /**
     * Volatile so the double-checked locking in create publishes a fully constructed instance to
     * other threads.
     */
    public static volatile InfoService instance = null;
    public Context context = null;
    public Handler handler = null;
    public ITrainModuleService trainModuleService;

    @Override
    public void registerService(int busTypeFlag) {
    }

    @Override
    public void unregisterService(int busTypeFlag) {
    }

    @Override
    public void registerAllService() {
    }

    @Override
    public void unregisterAllService() {
    }

    public static InfoService create(Context context, Handler handler, int busTypeFlag) {
        // Only the first call constructs the service; later calls return it and ignore their
        // context, handler and flag arguments.
        if (instance == null) {
            synchronized (ThirdPartInfoService.class) {
                if (instance == null) {
                    instance = new ThirdPartInfoService(context, handler);
                }
            }
        }
        return instance;
    }


    public ThirdPartInfoService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        trainModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
    }


    @Override
    public boolean dispatch(Object object) {
        if (null != object && (object instanceof SceneInfoEntity)) {
            SceneInfoEntity sceneInfoEntity = (SceneInfoEntity) object;
            if (isDispatchableScene(sceneInfoEntity)) {
                dispatchInfoToScene(sceneInfoEntity);
            } else if (sceneInfoEntity.getThirdRespInfo() != null) {
                ArrayList<ThirdSceneRespInfo> thirdSceneRespInfos = sceneInfoEntity.getThirdRespInfo();
                // Only the first entry with notify type 1 is sent; the method returns as soon as
                // it is found, so later entries are not examined.
                for (ThirdSceneRespInfo thirdSceneRespInfo : thirdSceneRespInfos) {
                    if (thirdSceneRespInfo.getNotifyType() == 1) {
                        ThirdSceneRespUtils.dispatchRespNotify(context, handler, thirdSceneRespInfo);
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public final boolean checkThirdSceneInfo(SceneInfoEntity entity) {
        // An entity passes only with non-empty info text; before returning true it overwrites the
        // entity's type with the detail type of a newly constructed SceneInfo.
        if (entity != null && !TextUtils.isEmpty(entity.getInfo())) {
            SceneInfo sceneInfo = new SceneInfo();
            entity.setType(sceneInfo.getmDetailType());
            JoviLog.debug("ThirdPartInfoService","checkThirdScenInfo return true");
            return true;
        }
        return false;
    }

    // Scenes 4 and 9 are always dispatched; scene 6 only when it carries info text.
    public final boolean isDispatchableScene(SceneInfoEntity sceneInfo) {
        if (sceneInfo == null) {
            return false;
        }
        switch (sceneInfo.getScene()) {
            case 4:
            case 9:
                return true;
            case 6:
                return checkThirdSceneInfo(sceneInfo);
            default:
                return false;
        }
    }

    public final void dispatchInfoToScene(SceneInfoEntity sceneInfo) {
        int scene = sceneInfo.getScene();
        int type = sceneInfo.getType();
        String info = sceneInfo.getInfo();
        String packageName = sceneInfo.getPackageName();
        ArrayList<ThirdSceneRespInfo> thirdSceneRespInfos = sceneInfo.getThirdRespInfo();

        JoviLog.debug("ThirdPartInfoService","thirdSceneRespInfos:" + thirdSceneRespInfos);
        // The broadcast carries a new entity with the scene, type, info, package and the same
        // response list, marked with card source 1.
        SceneInfoEntity sceneInfoEntity=new SceneInfoEntity(scene,type,info);
        sceneInfoEntity.setPackageName(packageName);
        sceneInfoEntity.setThirdRespInfo(thirdSceneRespInfos);
        sceneInfoEntity.setCardSource(1);
        Intent intent = new Intent("com.vivo.assistant.SMS_PARSER_OUT");
        intent.putExtra("SceneInfoEntity", sceneInfoEntity);
        JoviLog.debug("ThirdPartInfoService", "dispatchInfoToScene  content=>" + info + " parserType=> " + scene + " detailType=>" + type);
        // A local broadcast stays inside this app's process; receivers must register for the
        // SMS_PARSER_OUT action and read the SceneInfoEntity extra.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    @Override
    public void release() {

    }
}
