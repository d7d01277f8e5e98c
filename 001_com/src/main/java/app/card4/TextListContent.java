/*
 * Collects up to four Bundles for a text-list widget and flattens them into one Bundle under fixed
 * string keys. firstContent is the one required part; second content, image data and click data
 * are each added only when non-null, so an absent part leaves no key at all rather than a null
 * entry.
 */
package app.card4;

import android.os.Bundle;

public class TextListContent {
    public Bundle clickData;
    public Bundle firstContent;
    public Bundle imageData;
    public Bundle secondContent;

    /**
     * Returns null when no first content has been set.
     */
    public Bundle toBundle() {
        if (firstContent == null) {
            return null;
        }
        // A new outer Bundle is built on every call; for example, with only firstContent set the
        // result holds exactly one key.
        Bundle bundle = new Bundle();
        bundle.putBundle("lv.service.card.textListWidget.data.firstContent", firstContent);
        if (secondContent != null) {
            bundle.putBundle("lv.service.card.textListWidget.data.secondContent", secondContent);
        }
        if (imageData != null) {
            bundle.putBundle("lv.service.card.imageData", imageData);
        }
        if (clickData != null) {
            bundle.putBundle("lv.service.card.clickData", clickData);
        }
        return bundle;
    }

    public void setClickData(Bundle clickData) {
        this.clickData = clickData;
    }

    public void setFirstContent(Bundle firstContent) {
        this.firstContent = firstContent;
    }

    public void setImageData(Bundle imageData) {
        this.imageData = imageData;
    }

    public void setSecondContent(Bundle secondContent) {
        this.secondContent = secondContent;
    }
}
