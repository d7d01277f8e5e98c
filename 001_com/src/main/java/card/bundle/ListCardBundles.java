/*
 * Builds the data and layout Bundles for a list info area with four content slots; listData and
 * listLayout use the same first-to-fourth slot names in their data and layout key families.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 卡片数据生成
 */

public final class ListCardBundles {

    public static Bundle listData(Bundle firstData, Bundle secondData,
                                   Bundle thirdData, Bundle fourthData) {

        // Each slot Bundle is stored as given, nulls included.
        Bundle bundle = new Bundle();

        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.firstContent", firstData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.secondContent", secondData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.thirdContent", thirdData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.fourthContent", fourthData);

        return bundle;
    }

    public static Bundle listLayout(
                              int type,
                              Bundle first, Bundle second,
                              Bundle third, Bundle fourth) {

        Bundle bundle = new Bundle();

        // Info-area type is fixed at 2 and the list type comes from the caller;
        // ListLayoutBundles.listLayout instead writes type 9 with a fixed list type of 1.
        bundle.putInt("lv.service.card.layout.infoarea.type", 2);
        bundle.putInt("lv.service.card.infoarea.main.listlayout.layout.type", type);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent", first);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.secondContent", second);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.thirdContent", third);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.fourthContent", fourth);

        return bundle;
    }
}
