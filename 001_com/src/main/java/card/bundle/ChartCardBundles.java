/*
 * Builds the Bundles for a chart info area as two pairs of factories: chartListData with
 * chartListLayout for a chart beside lists, and chartContentData with chartContentLayout for a
 * chart beside main, sub and auxiliary content. Each data builder stores the caller's content
 * Bundles, and its layout partner stores the matching layout Bundles plus fixed type codes. Three
 * methods ask VersionSupportUtils whether "lv" is supported and pick keys or type codes from the
 * answer. A data Bundle and its layout Bundle should therefore be built with the same answer, so
 * that their keys line up.
 */
package card.bundle;

import android.content.Context;
import android.os.Bundle;

import com.vivo.assistant.component.utils.VersionSupportUtils;

/**
 * 创建包含有List、ChartWidget的Bundle
 */
public final class ChartCardBundles {

    /**
     * Places each list Bundle and the chart Bundle under its own data key; every argument is
     * stored as given, with no null check.
     */
    public static Bundle chartListData(Context context,
                                       Bundle firstListData, Bundle secondListData,
                                       Bundle thirdListData, Bundle fourthListData,
                                       Bundle chartWidgetData) {

        Bundle bundle = new Bundle();

        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.firstListContent", firstListData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.secondListContent", secondListData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.thirdListContent", thirdListData);
        // The fourth list goes under bottomListContent when "lv" is supported and under
        // fourthListContent otherwise; chartListLayout makes the same switch for its layout key,
        // so both calls need the same Context result.
        if (VersionSupportUtils.isVersionSupported(context, "lv")) {
            bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.bottomListContent", fourthListData);
        } else {
            bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.fourthListContent", fourthListData);
        }
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget", chartWidgetData);

        return bundle;
    }

    /**
     * Returns null when firstListLayoutData is null, so callers must handle a null result; every
     * other argument, null or not, is stored as given. The chartlayout type is always 2 here,
     * against 1 in chartContentLayout.
     */
    public static Bundle chartListLayout(Context context,
                                         int listContentType,
                                         Bundle firstListLayoutData, Bundle secondListLayoutData,
                                         Bundle thirdListLayoutData,
                                         Bundle bottomListLayoutData,
                                         Bundle chartWidgetData) {
        if (firstListLayoutData == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // With "lv" supported, the info-area type is 10 and the bottom list goes under
        // bottomListContent; otherwise the type is 5 and it goes under fourthListContent. Example:
        // where the check fails, the result holds type 5 with bottomListLayoutData under the
        // fourthListContent key.
        if (VersionSupportUtils.isVersionSupported(context, "lv")) {
            bundle.putInt("lv.service.card.layout.infoarea.type", 10);
            bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.bottomListContent", bottomListLayoutData);
        } else {
            bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.fourthListContent", bottomListLayoutData);
            bundle.putInt("lv.service.card.layout.infoarea.type", 5);

        }
        bundle.putInt("lv.service.card.infoarea.main.chartlayout.layout.type", 2);
        bundle.putInt("lv.service.card.infoarea.main.chartlayout.layout.listContentType", listContentType);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.firstListContent", firstListLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.secondListContent", secondListLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.thirdListContent", thirdListLayoutData);
        // The chart widget type is fixed at 1 here and in chartContentLayout.
        bundle.putInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType", 1);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget", chartWidgetData);

        return bundle;
    }

    /**
     * Needs no Context, because none of the data keys of the content variant depend on the version
     * check.
     */
    public static Bundle chartContentData(Bundle mainContentData,
                                          Bundle subContentData,
                                          Bundle auxiliaryContentData,
                                          Bundle chartWidgetData) {

        Bundle bundle = new Bundle();

        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.mainContent", mainContentData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.subContent", subContentData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.auxiliaryContent", auxiliaryContentData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.data.chartWidget", chartWidgetData);

        return bundle;
    }

    public static Bundle chartContentLayout(Context context, Bundle mainContentLayoutData,
                                            Bundle subContentLayoutData,
                                            Bundle auxiliaryContentLayoutData,
                                            Bundle chartWidgetData) {

        Bundle bundle = new Bundle();

        // Info-area type follows the same rule as in chartListLayout (10 with "lv" supported, 5
        // otherwise), but no content key changes here, and this method never returns null.
        if (VersionSupportUtils.isVersionSupported(context, "lv")) {
            bundle.putInt("lv.service.card.layout.infoarea.type", 10);
        } else {
            bundle.putInt("lv.service.card.layout.infoarea.type", 5);
        }
        bundle.putInt("lv.service.card.infoarea.main.chartlayout.layout.type", 1);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.mainContent", mainContentLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.subContent", subContentLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.auxiliaryContent", auxiliaryContentLayoutData);
        bundle.putInt("lv.service.card.infoarea.main.chartlayout.layout.chartWidgetType", 1);
        bundle.putBundle("lv.service.card.infoarea.main.chartlayout.layout.chartWidget", chartWidgetData);

        return bundle;
    }
}
