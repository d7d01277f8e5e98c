package com.vivo.assistant.module;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.operation.appinterface.IOSTipsBindInterface;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

/**
 * Tips bind context interface: the life-service switch, and whether the travel partners are
 * bound, asked of their module services.
 */
@com.vivo.assistant.annotations.ModuleInit
public class TipsBindConfig implements IOSTipsBindInterface {

    private static IModuleServiceManager services() {
        AppFrameApplication app = AppFrameApplication.getInstance();
        return app == null ? null : app.getServiceManager();
    }

    @Override
    public boolean isLifeSwitchOpen() {
        return StatusBarAICardManager.getInstance().isEnabled();
    }

    /**
     * Whether the Ctrip account is bound now.
     */
    @Override
    public boolean updateCtripBind() {
        IModuleServiceManager services = services();
        ITrainModuleService train = services == null ? null : services.findService(ITrainModuleService.class);
        return train != null && train.isCtripBind();
    }

    /**
     * Whether the TongCheng account is bound now (bind info 1).
     */
    @Override
    public boolean updateTongChengBind() {
        IModuleServiceManager services = services();
        ITongChengModuleService tongCheng = services == null ? null
                : services.findService(ITongChengModuleService.class);
        return tongCheng != null && tongCheng.getTongChengBindInfo() == 1;
    }
}
