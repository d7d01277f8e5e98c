/*
 * Builds the data and layout Bundles for a grid button. Colors, image, text and click action go
 * flat into the data Bundle, while the vibrancy colors go into a nested Bundle.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 网格按钮构建器
 * 用于构建网格按钮类型的小部件
 */
public class GridButtonBuilder {

    /** 创建网格按钮数据 */
    public static Bundle createGridButtonData(int bgColor, int bgColorNight, Bundle imageData,
            CharSequence content, CharSequence contentNight, String contentFamilyName,
            Bundle clickData, String vibrancyEffectColor, int vibrancyBgColor, int vibrancyBgColorNight) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.gridBtnWidget.data.bg", bgColor);
        bundle.putInt("lv.service.card.gridBtnWidget.data.bg.night", bgColorNight);
        bundle.putBundle("lv.service.card.imageData", imageData);
        bundle.putCharSequence("lv.service.card.gridBtnWidget.data.content", content);
        bundle.putCharSequence("lv.service.card.gridBtnWidget.data.content.night", contentNight);
        bundle.putString("lv.service.card.gridBtnWidget.data.content.familyName", contentFamilyName);
        bundle.putBundle("lv.service.card.clickData", clickData);

        // The vibrancy values sit in their own Bundle under the vibrancy.effect key, not beside
        // the plain bg colors. The effect color is a String, while the two bg vibrancy colors are
        // ints.
        Bundle vibrancyEffect = new Bundle();
        vibrancyEffect.putString("lv.service.card.gridBtnWidget.data.content.vibrancy.effect.color",
                vibrancyEffectColor);
        vibrancyEffect.putInt("lv.service.card.gridBtnWidget.data.bg.vibrancy.color", vibrancyBgColor);
        vibrancyEffect.putInt("lv.service.card.gridBtnWidget.data.bg.vibrancy.color.night", vibrancyBgColorNight);
        bundle.putBundle("lv.service.card.gridBtnWidget.data.vibrancy.effect", vibrancyEffect);
        return bundle;
    }

    /** 创建网格按钮布局 */
    public static Bundle createGridButtonLayout(int direction) {
        Bundle bundle = new Bundle();
        // The direction is stored unchecked, and the layout holds nothing else.
        bundle.putInt("lv.service.card.gridBtnWidget.layout.direction", direction);
        return bundle;
    }
}
