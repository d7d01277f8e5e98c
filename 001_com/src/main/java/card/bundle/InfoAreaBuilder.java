/*
 * Builds an info area's data Bundle, which holds up to three content Bundles, and its layout
 * Bundle in a main or a secondary form. The two layout forms write the same base-layout keys and
 * differ only in the infoarea type they set.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 信息区域构建器
 * 用于构建卡片信息区域的布局和数据
 */
public final class InfoAreaBuilder {

    /** 创建信息区域数据 Bundle */
    public static Bundle createInfoAreaData(Bundle firstContent, Bundle secondContent, Bundle thirdContent) {
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.data.firstContent", firstContent);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.data.secondContent", secondContent);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.data.thirdContent", thirdContent);
        return bundle;
    }

    /** 创建信息区域主要布局 Bundle */
    public static Bundle createInfoAreaLayout(int layoutType, Bundle firstContent, Bundle secondContent, Bundle thirdContent) {
        // Layout types outside 1 to 3 return null: 0 or 4 give null, while 2 gives a Bundle. The
        // data method has no such check.
        if (layoutType < 1 || layoutType > 3) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The main layout sets infoarea type 1 and the secondary one sets 12, while the caller's
        // layoutType is stored separately under the baselayout type key.
        bundle.putInt("lv.service.card.layout.infoarea.type", 1);
        bundle.putInt("lv.service.card.infoarea.main.baselayout.layout.type", layoutType);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent", firstContent);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.layout.secondContent", secondContent);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.layout.thirdContent", thirdContent);
        return bundle;
    }

    /** 创建信息区域次要布局 Bundle */
    public static Bundle createInfoAreaSecondaryLayout(int layoutType, Bundle firstContent, Bundle secondContent, Bundle thirdContent) {
        if (layoutType < 1 || layoutType > 3) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Type 12 marks the secondary form; every other entry matches the main layout.
        bundle.putInt("lv.service.card.layout.infoarea.type", 12);
        bundle.putInt("lv.service.card.infoarea.main.baselayout.layout.type", layoutType);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.layout.firstContent", firstContent);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.layout.secondContent", secondContent);
        bundle.putBundle("lv.service.card.infoarea.main.baselayout.layout.thirdContent", thirdContent);
        return bundle;
    }
}
