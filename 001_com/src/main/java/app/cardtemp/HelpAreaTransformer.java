/*
 * Builds data and layout Bundles for a help area. Only text help templates are handled; null,
 * invalid or other templates give null. The data path combines two text widgets and a click Bundle
 * into an info area. The layout path combines the same two widgets' layouts into a text-image
 * layout. Each widget goes through TextWidgetTransformer.
 */
package app.cardtemp;

import android.os.Bundle;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help.AbsHelpAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.help.HelpTextTemp;

import card.bundle.InfoAreaBuilder;
import card.bundle.TextImageBuilder;

public class HelpAreaTransformer {
    public static Bundle transformHelpArea(AbsHelpAreaTemp helpArea) {
        if (helpArea == null) {
            return null;
        }
        if (!helpArea.isValid()) {
            return null;
        }
        if (helpArea instanceof HelpTextTemp) {
            return transformHelpText((HelpTextTemp) helpArea);
        }
        return null;
    }

    public static Bundle transformHelpText(HelpTextTemp helpTextTemp) {
        // Each part comes back null when its widget is null or invalid, and the builder receives
        // those nulls as they are.
        Bundle infoArea = InfoAreaBuilder.createInfoAreaData(TextWidgetTransformer.transformTextWidgetData(helpTextTemp.getFirstContent()),
                TextWidgetTransformer.transformTextWidgetData(helpTextTemp.getSecondContent()),
                ClickDataTransformer.transformClick(helpTextTemp.getClickData()));
        return infoArea;
    }

    /**
     * helpArea样式校验
     */
    public static Bundle transformHelpAreaLayout(AbsHelpAreaTemp mainArea) {
        if (mainArea == null) {
            return null;
        }
        if (!mainArea.isValid()) {
            return null;
        }
        if (mainArea instanceof HelpTextTemp) {
            return transformHelpTextLayout((HelpTextTemp) mainArea);
        }
        return null;
    }

    public static Bundle transformHelpTextLayout(HelpTextTemp textTemp) {
        // Unlike the data path, the layout has no click Bundle.
        Bundle textImage = TextImageBuilder.createTextImageLayout(
                TextWidgetTransformer.transformTextWidgetLayoutData(textTemp.getFirstContent()),
                TextWidgetTransformer.transformTextWidgetLayoutData(textTemp.getSecondContent()));
        return textImage;
    }
}
