/*
 * Converts a cloud text widget into either a data Bundle or a layout Bundle, returning null for a
 * null or invalid widget. Each method has the widget generate its model and wraps that through
 * TextWidgetBundles.
 */
package app.cardtemp;

import android.os.Bundle;

import app.card4.ActionCardData;
import app.card4.LayoutMetrics;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;

import card.bundle.TextWidgetBundles;

public class TextWidgetTransformer {

    public static Bundle transformTextWidgetData(CustomTextWidget textWidget) {
        // Null and invalid widgets are handled the same way, so callers can pass optional parts
        // straight through.
        if (textWidget == null || !textWidget.isValid()) {
            return null;
        }
        ActionCardData textWidgetData = textWidget.generateData();
        Bundle textWidgetBundle = TextWidgetBundles.textWidgetData(textWidgetData);
        return textWidgetBundle;
    }

    public static Bundle transformTextWidgetLayoutData(CustomTextWidget textWidget) {
        if (textWidget == null || !textWidget.isValid()) {
            return null;
        }
        LayoutMetrics textWidgetLayout = textWidget.generateLayout();
        Bundle textWidgetBundle = TextWidgetBundles.textWidgetLayout(textWidgetLayout);
        return textWidgetBundle;
    }
}
