/*
 * Pairs progress card data, built by TrafficWidgetBundle from a CardWidgetData, with a layout
 * Bundle whose only entry sets the info-area type to 3.
 */
package card.bundle;

import android.os.Bundle;

import app.card4.CardWidgetData;

/**
 * 创建包含有进度卡片等其他部分的Bundle
 */
public final class ProgressCardBundles {

    public static Bundle progressData(CardWidgetData cardWidgetData) {

        return TrafficWidgetBundle.buildTrafficWidgetBundle(cardWidgetData);
    }


    public static Bundle progressLayout() {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.layout.infoarea.type", 3);
        return bundle;
    }
}
