/*
 * Converts a CardImageData into the data Bundle of a circular progress widget, and a
 * CircleBarLayoutBuilder into its layout Bundle. Given null input, both methods return an empty
 * Bundle rather than null.
 */
package card.bundle;

import android.os.Bundle;

import app.card4.CardImageData;
import app.card4.CircleBarLayoutBuilder;

public class CircleBarBundle {
    /**
     * Once imageData is non-null, type, scales and resource ids are always copied. Icons, the two
     * indicator icons and click extras are added only when non-null, so readers must treat those
     * keys as optional.
     */
    public static Bundle buildCircleBarBundle(CardImageData imageData) {
        Bundle widgetData = new Bundle();
        if (imageData != null) {
            widgetData.putInt("lv.service.card.widget.CircleBarWidget.data.number", imageData.getImageType());
            widgetData.putFloatArray("lv.service.card.widget.CircleBarWidget.data.circleProgress", imageData.getScales());
            widgetData.putIntegerArrayList("lv.service.card.widget.CircleBarWidget.data.circleBgColor", imageData.getResIds());
            if (imageData.getIcons() !=null){
                widgetData.putParcelableArrayList("lv.service.card.widget.CircleBarWidget.circleIcons",imageData.getIcons());
            }
            if (imageData.getLeftIcon() != null) {
                widgetData.putParcelable("lv.service.card.widget.CircleBarWidget.data.indicatorIcon", imageData.getLeftIcon());
            }
            if (imageData.getRightIcon() != null) {
                widgetData.putParcelable("lv.service.card.widget.CircleBarWidget.data.indicatorMinIcon", imageData.getRightIcon());
            }
            if (imageData.getExtras() != null) {
                widgetData.putBundle("lv.service.card.clickData", imageData.getExtras());
            }
        }
        return widgetData;
    }

    /**
     * Only the layout type is read from the builder.
     */
    public static Bundle buildCircleBarLayoutBundle(CircleBarLayoutBuilder builder) {
        Bundle layoutBundle = new Bundle();
        if (builder != null) {
            layoutBundle.putInt("lv.service.card.widget.CircleBarWidget.layout.type", builder.getLayoutType());
        }
        return layoutBundle;
    }
}
