/*
 * Sends one analytics event per icon-area click through the IBuryingPoint service. The icon area's
 * scene and card fields are filled in, and the unused fields are sent as empty strings.
 */
package functionicon;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;

import java.util.HashMap;

import app.agreement.CardTypeMapper;
import app.util3.Logger;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

public class IconAreaReporter {

     public static void reportMainBtnClick(int clickLoc, String clickName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sc_layer", CardTypeMapper.toCardSceneType("ICON_AREA") + "/" + CardTypeMapper.toSceneSource("ICON_AREA"));
        map.put("cd_ty", "iconcard");
        map.put("cr_ty", "");
        map.put("od_plt", "");
        map.put("cp", "");
        map.put("cd_id", "");
        map.put("tab", "");
        map.put("cd_status", "");
        map.put("cd_loc", clickLoc + "");
        map.put("btn", clickName);
        map.put("info", "");
        map.put("jp_to", "4#" + ResourceUtils.getString(2131234190));
        Logger.debug("IconArea-reportMainBtnClick", map.toString());
        // The event carries the current time in milliseconds as a string. clickLoc is the
        // one-based position computed by FunctionIconManager.
        String time = String.valueOf(System.currentTimeMillis());
        SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", time, map);
     }


}
