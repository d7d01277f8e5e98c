/*
 * Builds the state-area Bundles for two kinds of content. A text widget is delegated to
 * TextWidgetBundles and tagged with state-area layout type 1, and a label is delegated to
 * LabelBuilder and tagged with type 2. Each layout method adds its type onto the delegate's
 * Bundle, so that Bundle must not be null.
 */
package card.bundle;

import android.os.Bundle;

import app.card4.ActionCardData;
import app.card4.CardBadge;
import app.card4.LayoutMetrics;
import app.card4.ProgressCardData;

/**
 * 状态区域需要的Bundle
 */

public final class StateAreaBundles {

    public static Bundle textWidgetData(ActionCardData actionCardData){
        return TextWidgetBundles.textWidgetData(actionCardData);
    }

    public static Bundle textWidgetLayout(LayoutMetrics layoutMetrics) {
        Bundle bundle = TextWidgetBundles.textWidgetLayout(layoutMetrics);
        bundle.putInt("lv.service.card.stateArea.layout.type", 1);
        return bundle;
    }

    public static Bundle stateAreaData(ProgressCardData progressCardData){
        return LabelBuilder.createLabelData(progressCardData);
    }

    public static Bundle stateAreaLayout(CardBadge cardBadge) {
        Bundle bundle = LabelBuilder.createLabelLayout(cardBadge);
        bundle.putInt("lv.service.card.stateArea.layout.type", 2);
        return bundle;
    }

}
