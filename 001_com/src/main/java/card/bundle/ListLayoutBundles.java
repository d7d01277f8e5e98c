/*
 * Builds the data and layout Bundles for a list info area with four content slots. listData
 * matches ListCardBundles.listData key for key, while listLayout fixes the info-area type at 9 and
 * the list type at 1 instead of taking a type argument.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 信息区域 - 列表布局
 */
public class ListLayoutBundles {
    public static Bundle listData(Bundle firstContentData,
                                  Bundle secondContentData,
                                  Bundle thirdContentData,
                                  Bundle fourthContentData) {

        //信息区域列表数据
        Bundle bundle = new Bundle();

        // Slot Bundles are stored as given; a null slot is not skipped.
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.firstContent", firstContentData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.secondContent", secondContentData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.thirdContent", thirdContentData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.data.fourthContent", fourthContentData);

        return bundle;
    }

    public static Bundle listLayout(Bundle firstContentLayoutData,
                                    Bundle secondContentLayoutData,
                                    Bundle thirdContentLayoutData,
                                    Bundle fourthContentLayoutData) {

        Bundle bundle = new Bundle();

        // Both type codes are constants here, so every layout built by this method reports
        // info-area type 9 and list type 1, whatever slots are passed.
        bundle.putInt("lv.service.card.layout.infoarea.type", 9);
        bundle.putInt("lv.service.card.infoarea.main.listlayout.layout.type", 1);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.firstContent", firstContentLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.secondContent", secondContentLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.thirdContent", thirdContentLayoutData);
        bundle.putBundle("lv.service.card.infoarea.main.listlayout.layout.fourthContent", fourthContentLayoutData);

        return bundle;
    }
}
