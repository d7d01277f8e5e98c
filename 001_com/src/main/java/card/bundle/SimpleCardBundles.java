/*
 * Pairs simple card data, built by EventWidgetBuilder from a CardTextData, with a layout Bundle
 * whose only entry sets the info-area type to 4.
 */
package card.bundle;

import android.os.Bundle;

import app.card4.CardTextData;

/**
 * 创建简易卡片数据Bundle
 */
public final class SimpleCardBundles {

    public static Bundle chartCardData(CardTextData cardTextData) {
         return EventWidgetBuilder.createEventWidgetData(cardTextData);
    }

    public static Bundle simpleLayout() {
        Bundle bundle = new Bundle();

        bundle.putInt("lv.service.card.layout.infoarea.type", 4);

        return bundle;
    }
}
