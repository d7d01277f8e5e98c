/*
 * Builds the Bundles for an empty-state info area: emptyData carries the text, its night variant,
 * the font family name, and the image and click Bundles, and emptyLayout marks the info area as
 * type 7 with an empty-layout type chosen by the caller.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 创建空布局Bundle
 */
public final class EmptyLayoutBundles {

    public static Bundle emptyData(CharSequence content,
                                   CharSequence contentNightData,
                                   String familyNameData,
                                   Bundle imageData,
                                   Bundle clickData) {

        Bundle bundle = new Bundle();

        // All five values are stored as given, with no null check; the image and click entries use
        // the shared lv.service.card keys rather than emptylayout keys.
        bundle.putCharSequence("lv.service.card.infoarea.main.emptylayout.data.content", content);
        bundle.putCharSequence("lv.service.card.infoarea.main.emptylayout.data.content.night", contentNightData);
        bundle.putString("lv.service.card.infoarea.main.emptylayout.data.content.familyName", familyNameData);
        bundle.putBundle("lv.service.card.imageData", imageData);
        bundle.putBundle("lv.service.card.clickData", clickData);

        return bundle;
    }

    /**
     * 创建空布局layout的Bundle
     *
     * @param type 空布局类型
     * */
    public static Bundle emptyLayout(int type) {
        Bundle bundle = new Bundle();

        bundle.putInt("lv.service.card.layout.infoarea.type", 7);
        bundle.putInt("lv.service.card.infoarea.main.emptylayout.layout.type", type);

        return bundle;
    }
}
