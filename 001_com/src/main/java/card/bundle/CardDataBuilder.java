/*
 * Packs the pieces of a card into Bundles keyed by fixed string constants. One method nests the
 * image, operation-control, two text-content and click Bundles into a single card Bundle. The
 * other records a two-column text layout type together with its per-column layout Bundles. Neither
 * method checks its arguments, so a null piece is put under its key as a null entry.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 卡片数据构建器
 * 用于构建卡片的完整数据结构和文本两列布局
 */
public class CardDataBuilder {

    /** 创建完整的卡片数据 Bundle */
    public static Bundle createCardBundle(Bundle imageData, Bundle operationControls,
            Bundle firstContent, Bundle secondContent, Bundle clickData) {
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.imageData", imageData);
        bundle.putBundle("lv.service.card.operationControls", operationControls);
        bundle.putBundle("lv.service.card.textTwoListWidget.data.firstContent", firstContent);
        bundle.putBundle("lv.service.card.textTwoListWidget.data.secondContent", secondContent);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建文本两列布局 Bundle */
    public static Bundle createTextTwoListLayout(int layoutType, Bundle firstContent, Bundle secondContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.textTwoListWidget.layout.type", layoutType);
        bundle.putBundle("lv.service.card.textTwoListWidget.layout.firstContentLayout", firstContent);
        bundle.putBundle("lv.service.card.textTwoListWidget.layout.secondContentLayout", secondContent);
        return bundle;
    }
}
