/*
 * Builds data and layout Bundles for a main area from a cloud template. Only the base template is
 * handled; null, invalid or other templates give null. Both data and layout take the first, second
 * and third text widgets through TextWidgetTransformer, and the layout also passes the template's
 * content type.
 */
package app.cardtemp;

import android.os.Bundle;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.AbsMainAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.MainBaseTemp;

import card.bundle.InfoAreaBuilder;

public class MainAreaTransformer {
    public static Bundle transformMainArea(AbsMainAreaTemp mainArea) {
        if (mainArea == null) {
            return null;
        }
        if (!mainArea.isValid()) {
            return null;
        }
        if (mainArea instanceof MainBaseTemp) {
            return transformMainBase((MainBaseTemp) mainArea);
        }
        return null;
    }

    public static Bundle transformMainBase(MainBaseTemp mainTemp) {
        // The three text parts fill the info area in order; any one of them is null when its
        // widget is null or invalid.
        Bundle infoArea = InfoAreaBuilder.createInfoAreaData(TextWidgetTransformer.transformTextWidgetData(mainTemp.getFirstContent()),
                TextWidgetTransformer.transformTextWidgetData(mainTemp.getSecondContent()),
                TextWidgetTransformer.transformTextWidgetData(mainTemp.getThirdContent()));
        return infoArea;
    }


    /**
     * mainArea样式校验
     */
    public static Bundle transformMainAreaLayout(AbsMainAreaTemp mainArea) {
        if (mainArea == null) {
            return null;
        }
        if (!mainArea.isValid()) {
            return null;
        }
        if (mainArea instanceof MainBaseTemp) {
            return transformMainBaseLayout((MainBaseTemp) mainArea);
        }
        return null;
    }

    public static Bundle transformMainBaseLayout(MainBaseTemp baseTemp) {
        Bundle firstTextLayout = TextWidgetTransformer.transformTextWidgetLayoutData(baseTemp.getFirstContent());
        Bundle secondTextLayout = TextWidgetTransformer.transformTextWidgetLayoutData(baseTemp.getSecondContent());
        Bundle thirdTextLayout = TextWidgetTransformer.transformTextWidgetLayoutData(baseTemp.getThirdContent());
        // The content type goes first, followed by the three text layouts in the same order as the
        // data path.
        Bundle infoArea = InfoAreaBuilder.createInfoAreaLayout(baseTemp.getContentType(), firstTextLayout, secondTextLayout, thirdTextLayout);
        return infoArea;
    }
}
