/*
 * Packs a capsule button's text, night text, background colors, font family name and click extras
 * into a Bundle under fixed keys. Its layout type goes into a separate Bundle.
 */
package card.bundle;

import android.os.Bundle;
import android.text.TextUtils;

public class CapsuleBtnBundle {
    /**
     * Returns null when content is null or empty, so callers must check the result before nesting
     * it. All other arguments are stored as given, null included.
     */
    public static Bundle buildCapsuleBtnBundle(CharSequence content, CharSequence btnContentNight, int bgColor, int bgColorNight, String fromName, Bundle extras) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Bundle widgetData = new Bundle();
        widgetData.putCharSequence("lv.service.card.capsuleBtnWidget.data.content", content);
        widgetData.putCharSequence("lv.service.card.capsuleBtnWidget.data.content.night", btnContentNight);
        widgetData.putInt("lv.service.card.capsuleBtnWidget.data.bg", bgColor);
        widgetData.putInt("lv.service.card.capsuleBtnWidget.data.bg.night", bgColorNight);
        widgetData.putString("lv.service.card.capsuleBtnWidget.data.content.familyName", fromName);
        widgetData.putBundle("lv.service.card.clickData", extras);
        return widgetData;
    }

    public static Bundle buildCapsuleLayoutBundle(int layoutType) {
        Bundle layoutBundle = new Bundle();
        layoutBundle.putInt("lv.service.card.capsuleBtnWidget.layout.type", layoutType);
        return layoutBundle;
    }
}
