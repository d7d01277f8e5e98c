/*
 * Converts a state-area template into data or layout Bundles. Text and label state templates are
 * told apart by type. Each one unwraps its inner widget, checks it again, has it generate a data
 * or layout model and wraps that through StateAreaBundles. Null or invalid templates, invalid
 * inner widgets and other template types give null.
 */
package app.cardtemp;

import android.os.Bundle;

import app.card4.ActionCardData;
import app.card4.CardBadge;
import app.card4.LayoutMetrics;
import app.card4.ProgressCardData;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomLabelWidget;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomTextWidget;

import app.widget.state.StateLabelTemp;
import app.widget.state.StateTemp;
import app.widget.state.StateTextTemp;
import card.bundle.StateAreaBundles;

public class WidgetTransformer {
    /**
     * stateArea校验
     */
    public static Bundle transformWidget(StateTemp stateWidget) {
        // The template's own validity is checked before the inner widget's, so both must pass.
        if (stateWidget == null || !stateWidget.isValid()) {
            return null;
        }
        // Text is tested before label; a type that matches neither falls through to null.
        if (stateWidget instanceof StateTextTemp) {
            return transformTextWidget((StateTextTemp) stateWidget);
        } else if (stateWidget instanceof StateLabelTemp) {
            return transformLabelWidget((StateLabelTemp) stateWidget);
        }
        return null;
    }

    public static Bundle transformLabelWidget(StateLabelTemp labelTemp) {
        CustomLabelWidget labelWidget = labelTemp.getLabelWidget();
        if (labelWidget == null || !labelWidget.isValid()) {
            return null;
        }
        // Label data comes as a ProgressCardData and goes to stateAreaData, while text data uses
        // textWidgetData below.
        ProgressCardData labelData = labelWidget.generateData();
        Bundle stateAreaData = StateAreaBundles.stateAreaData(labelData);
        return stateAreaData;
    }

    public static Bundle transformTextWidget(StateTextTemp stateText) {
        CustomTextWidget textWidget = stateText.getTextWidget();
        if (textWidget == null || !textWidget.isValid()) {
            return null;
        }
        ActionCardData textWidgetData = textWidget.generateData();
        Bundle stateAreaData = StateAreaBundles.textWidgetData(textWidgetData);
        return stateAreaData;
    }

    /**
     * stateArea样式校验
     */
    public static Bundle transformWidgetLayout(StateTemp stateWidget) {
        // Same null and validity checks as transformWidget, split into two steps.
        if (stateWidget == null) {
            return null;
        }
        if (!stateWidget.isValid()) {
            return null;
        }
        if (stateWidget instanceof StateTextTemp) {
            return transformTextWidgetLayout((StateTextTemp) stateWidget);
        } else if (stateWidget instanceof StateLabelTemp) {
            return transformLabelWidgetLayout((StateLabelTemp) stateWidget);
        }
        return null;
    }

    public static Bundle transformLabelWidgetLayout(StateLabelTemp labelWidget) {
        CustomLabelWidget labelTextWidget = labelWidget.getLabelWidget();

        if (labelTextWidget == null || !labelTextWidget.isValid()) {
            return null;
        }
        // A label's layout model is a CardBadge, unlike text widgets, whose layout is
        // LayoutMetrics.
        CardBadge labelTextLayout = labelTextWidget.generateLayout();
        Bundle stateAreaLayout = StateAreaBundles.stateAreaLayout(labelTextLayout);
        return stateAreaLayout;
    }

    public static Bundle transformTextWidgetLayout(StateTextTemp textWidget) {
        CustomTextWidget customTextWidget = textWidget.getTextWidget();
        if (customTextWidget == null || !customTextWidget.isValid()) {
            return null;
        }
        // Text layouts here go through StateAreaBundles.textWidgetLayout rather than the
        // TextWidgetBundles used by TextWidgetTransformer.
        LayoutMetrics textLayout = customTextWidget.generateLayout();
        Bundle stateAreaLayout = StateAreaBundles.textWidgetLayout(textLayout);
        return stateAreaLayout;
    }
}
