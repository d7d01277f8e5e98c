/*
 * Builds the Bundles for a grid info area. gridData or gridDataWithVibrancy supplies the title
 * text and the per-item data list, and gridLayout supplies info-area type 6, a grid type and the
 * per-item layout list. Both data builders write the same four keys, and the vibrancy variant adds
 * one nested Bundle. The item lists are stored as given, in the caller's order.
 */
package card.bundle;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 创建gridLayout的Bundle
 */
public final class GridLayoutBundles {

    /**
     * 创建gridLayout Data的bundle
     *
     * @param content    标题
     * @param subtitle   夜间模式的标题
     * @param subtitleKey 标题字体
     * @param gridDatas   包含item的图片和文字信息的bundle集合
     */

    public static Bundle gridData(CharSequence content,
                                   CharSequence subtitle,
                                   String subtitleKey,
                                   ArrayList<Bundle> gridDatas) {

        Bundle bundle = new Bundle();

        bundle.putCharSequence("lv.service.card.infoarea.main.gridlayout.data.content", content);
        // The parameter named subtitle is stored under the night-mode content key and subtitleKey
        // under the font family key, as the Javadoc describes.
        bundle.putCharSequence("lv.service.card.infoarea.main.gridlayout.data.content.night", subtitle);
        bundle.putString("lv.service.card.infoarea.main.gridlayout.data.content.familyName", subtitleKey);
        bundle.putParcelableArrayList("lv.service.card.infoarea.main.gridlayout.data.list", gridDatas);

        return bundle;
    }

    /**
     * 创建带vibrancy效果的gridLayout Data的bundle
     *
     * @param content    标题
     * @param subtitle   夜间模式的标题
     * @param subtitleKey 标题字体
     * @param gridDatas   包含item的图片和文字信息的bundle集合
     * @param vibrancyColorData 文本vibrancy效果的颜色
     */

    public static Bundle gridDataWithVibrancy(CharSequence content,
                                   CharSequence subtitle,
                                   String subtitleKey,
                                   ArrayList<Bundle> gridDatas, String vibrancyColorData) {

        Bundle bundle = new Bundle();

        bundle.putCharSequence("lv.service.card.infoarea.main.gridlayout.data.content", content);
        bundle.putCharSequence("lv.service.card.infoarea.main.gridlayout.data.content.night", subtitle);
        bundle.putString("lv.service.card.infoarea.main.gridlayout.data.content.familyName", subtitleKey);
        bundle.putParcelableArrayList("lv.service.card.infoarea.main.gridlayout.data.list", gridDatas);
        // The colour goes into a separate Bundle stored under vibrancy.effect, so a reader must
        // open that nested Bundle to find it; the nested Bundle is added even when
        // vibrancyColorData is null.
        Bundle vibrancyData = new Bundle();
        vibrancyData.putString("lv.service.card.infoarea.main.gridlayout.data.content.vibrancy.effect.color", vibrancyColorData);
        bundle.putBundle("lv.service.card.infoarea.main.gridlayout.data.vibrancy.effect", vibrancyData);
        return bundle;
    }

    /**
     * 创建gridLayout layout的bundle
     *
     * @param type        grid类型
     * @param gridLayouts 包含item的layout信息bundle集合
     */
    public static Bundle gridLayout(int type, ArrayList<Bundle> gridLayouts) {

        Bundle bundle = new Bundle();

        // Info-area type is always 6 for grids; the grid type and the layout list come from the
        // caller unchecked.
        bundle.putInt("lv.service.card.layout.infoarea.type", 6);
        bundle.putInt("lv.service.card.infoarea.main.gridlayout.layout.type", type);
        bundle.putParcelableArrayList("lv.service.card.infoarea.main.gridlayout.layout.list", gridLayouts);

        return bundle;
    }
}
