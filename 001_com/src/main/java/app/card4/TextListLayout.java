/*
 * Flattens a text-list widget layout into one Bundle: the int layout type plus the first and an
 * optional second content layout Bundle under fixed keys. The second layout key is added only when
 * that Bundle is non-null.
 */
package app.card4;

import android.os.Bundle;

public class TextListLayout {
    public Bundle firstContentLayout;
    public int layoutType;
    public Bundle secondContentLayout;

    /**
     * Returns null when no first content layout has been set.
     */
    public Bundle toBundle() {
        if (firstContentLayout == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // Written on every non-null result, so an unset layoutType still appears, as 0.
        bundle.putInt("lv.service.card.textListWidget.layout.type", layoutType);
        bundle.putBundle("lv.service.card.textListWidget.layout.firstContentLayout", firstContentLayout);
        if (secondContentLayout != null) {
            bundle.putBundle("lv.service.card.textListWidget.layout.secondContentLayout", secondContentLayout);
        }
        return bundle;
    }

    public void setFirstContentLayout(Bundle firstContentLayout) {
        this.firstContentLayout = firstContentLayout;
    }

    public void setSecondContentLayout(Bundle secondContentLayout) {
        this.secondContentLayout = secondContentLayout;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
