/*
 * Turns a cloud click description into a Bundle for the card layer, returning null for null or
 * invalid input. Skill clicks pass their five skill fields through to the builder. Deeplink clicks
 * first compare the target app's installed version code with a required minimum, and the click is
 * dropped if the installed code is lower.
 */
package app.cardtemp;

import android.os.Bundle;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.common.CustomClickData;

import app.log3.SystemUtil2;
import app.service2.SdkServiceRegistry;
import card.bundle.ClickDataBuilder;

public class ClickDataTransformer {
    public static Bundle transformClick(CustomClickData clickData) {
        if (clickData == null) {
            return null;
        }
        if (!clickData.isValid()) {
            return null;
        }

        Bundle clickDataBundle = null;

        int clickType = clickData.getClickType();
        // Types other than 1 and 2 fall through and leave the bundle null.
        switch (clickType) {
            case 1: // 技能
                String moduleId = clickData.getSkillServiceId();
                String skillId = clickData.getSkillOperationId();
                String skillParams = clickData.getSkillParams();
                String skillType = clickData.getSkillType();
                String intentId = clickData.getSkillIntentId();
                clickDataBundle = ClickDataBuilder.createSkillBundleWithParams(skillType, moduleId,
                        skillId, intentId, skillParams);
                break;
            case 2: // deeplink
                String url = clickData.getDpUrl();
                String pkgName = clickData.getDpPkgName();
                boolean newTask = clickData.isDpNewTask();
                boolean clearTop = clickData.isDpClearTask();
                int appMinVersionCode = clickData.getDpAppMinVersion();
                int sysVersionCode = SystemUtil2.getVersionCode(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext(), pkgName);
                // An installed version below the minimum yields null; e.g. a minimum of 120 with
                // 100 installed returns null, while 120 installed passes.
                if (sysVersionCode < appMinVersionCode) {
                    return null;
                }
                clickDataBundle = ClickDataBuilder.createDeeplink(url, pkgName, newTask, clearTop);
                break;
            default:
                // do nothing
        }
        return clickDataBundle;
    }
}
