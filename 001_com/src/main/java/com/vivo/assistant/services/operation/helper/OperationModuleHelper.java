package com.vivo.assistant.services.operation.helper;

import android.content.Context;

import com.vivo.assistant.services.operation.config.OperationConfigManager;
import com.vivo.assistant.services.operation.config.festival.bean.FestivalConfigBean;
import com.vivo.assistant.services.operation.jump.OperationJumpHelper;

/**
 * Whether a festival operation module still has something to show: the everyday module never
 * has, and a festival module is handled once the user opened the assistant from its guide card.
 */
public final class OperationModuleHelper {

    private OperationModuleHelper() {
    }

    /** The everyday module, or a festival module the user already opened the assistant from. */
    public static boolean isModuleHandled(Context context, String moduleId) {
        if (moduleId == null || FestivalConfigBean.DEFAULT_MODULE_ID.equals(moduleId)) {
            return true;
        }
        return OperationJumpHelper.isDockOpened(context, moduleId);
    }

    /** The module is the festival in force now and is not handled yet, so its tip may show. */
    public static boolean isModuleAvailable(Context context, String moduleId) {
        FestivalConfigBean config = OperationConfigManager.getInstance(context).getCurrentConfig();
        return config.isValid() && config.getModuleId().equals(moduleId) && !isModuleHandled(context, moduleId);
    }

    /** The name the operation tip is reported under: the module of the operation in force. */
    public static String getReportName(Context context) {
        return OperationConfigManager.getInstance(context).getCurrentConfig().getModuleId();
    }
}
