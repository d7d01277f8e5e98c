/*
 * Flattens a CardWidgetData into the data Bundle of a traffic widget with eight text slots: left
 * main, top and bottom; mid main and sub; right main, top and bottom. Each slot gets a day text, a
 * night text and a family name string. It also adds image, right-top icon and click Bundles, plus
 * a nested Bundle of vibrancy colors. A null argument yields an empty Bundle.
 */
package card.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import app.card4.CardWidgetData;

public class TrafficWidgetBundle {
    public static Bundle buildTrafficWidgetBundle(CardWidgetData traffic) {
        Bundle widgetData = new Bundle();
        if (traffic != null) {
            // Getter names do not match the slot keys: getHint fills the left main night text, and
            // getLeftText fills the right bottom day text. Change a pairing only with the reader
            // of these keys in view.
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftMainContent", traffic.getTitle());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftMainContent.night", traffic.getHint());
            widgetData.putString("lv.service.card.trafficWidget.data.leftMainContent.familyName", traffic.getSubtitleKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftTopContent", traffic.getSummary());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftTopContent.night", traffic.getDetail());
            widgetData.putString("lv.service.card.trafficWidget.data.leftTopContent.familyName", traffic.getDetailKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftBottomContent", traffic.getCaption());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftBottomContent.night", traffic.getCaptionNight());
            widgetData.putString("lv.service.card.trafficWidget.data.leftBottomContent.familyName", traffic.getHintKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.midMainContent", traffic.getBadge());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.midMainContent.night", traffic.getLabel());
            widgetData.putString("lv.service.card.trafficWidget.data.midMainContent.familyName", traffic.getLabelKey());
            // getExtras supplies the image data Bundle. getClickExtras and getPayload below supply
            // the right-top icon Bundle and the click data.
            widgetData.putBundle("lv.service.card.imageData", traffic.getExtras());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.midSubContent", traffic.getFooter());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.midSubContent.night", traffic.getNote());
            widgetData.putString("lv.service.card.trafficWidget.data.midSubContent.familyName", traffic.getNoteKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightMainContent", traffic.getRightText());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightMainContent.night", traffic.getAction());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightMainContent.familyName", traffic.getActionKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightTopContent", traffic.getTip());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightTopContent.night", traffic.getExtraText());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightTopContent.familyName", traffic.getExtraKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightBottomContent", traffic.getLeftText());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightBottomContent.night", traffic.getLeftTextNight());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightBottomContent.familyName", traffic.getRightKey());
            // These eight familyName keys were already written above from the same getters. A
            // Bundle holds one value per key, so these calls replace the earlier entries.
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftMainContent.familyName", traffic.getSubtitleKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftTopContent.familyName", traffic.getDetailKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.leftBottomContent.familyName", traffic.getHintKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.midMainContent.familyName", traffic.getLabelKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.midSubContent.familyName", traffic.getNoteKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightMainContent.familyName", traffic.getActionKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightTopContent.familyName", traffic.getExtraKey());
            widgetData.putCharSequence("lv.service.card.trafficWidget.data.rightBottomContent.familyName", traffic.getRightKey());
            widgetData.putBundle("lv.service.card.rightTopIcon", traffic.getClickExtras());
            // The vibrancy Bundle is always attached, even when both colors are empty and it holds
            // no keys.
            Bundle bundle = new Bundle();

            // The left top vibrancy color comes from getLabelKey, the same value stored as the mid
            // main family name. It is set only when non-empty.
            if (!TextUtils.isEmpty(traffic.getLabelKey())) {
                bundle.putString("lv.service.card.trafficWidget.data.leftTopContent.vibrancy.effect.color", traffic.getLabelKey());
            }
            // The right top color comes from getSourceId and is likewise skipped when null or
            // empty.
            if (!TextUtils.isEmpty(traffic.getSourceId())) {
                bundle.putString("lv.service.card.trafficWidget.data.rightTopContent.vibrancy.effect.color", traffic.getSourceId());
            }
            widgetData.putBundle("lv.service.card.trafficWidget.data.vibrancy.effect", bundle);
            // Click data from getPayload is stored even when null, unlike the optional click keys
            // in CircleBarBundle.
            widgetData.putBundle("lv.service.card.clickData",traffic.getPayload());
        }

        return widgetData;
    }

}
