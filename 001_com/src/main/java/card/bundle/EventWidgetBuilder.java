/*
 * Copies the text fields of a CardTextData into an event-widget Bundle, one key per field, and
 * nests the data's extras as the click Bundle. A null data yields an empty Bundle, not null. Each
 * of the five text slots takes three values: day text, night text and a font family name.
 */
package card.bundle;

import android.os.Bundle;

import app.card4.CardTextData;

/**
 * 事件小部件构建器
 * 用于构建事件类型的小部件 Bundle
 */
public class EventWidgetBuilder {

    /** 从 CardTextData 创建事件小部件数据 */
    public static Bundle createEventWidgetData(CardTextData data) {
        Bundle bundle = new Bundle();
        if (data != null) {
            // The mapping follows the getters, not their names. Title is the day text and subtitle
            // the night text of the first event content, with titleKey as its family name. The
            // later groups follow the same day, night and family pattern.
            bundle.putCharSequence("lv.service.card.eventWidget.data.firstEventContent", data.getTitle());
            bundle.putCharSequence("lv.service.card.eventWidget.data.firstEventContent.night", data.getSubtitle());
            bundle.putString("lv.service.card.eventWidget.data.firstEventContent.familyName", data.getTitleKey());

            // The style value is stored as the max line count for event content.
            bundle.putInt("lv.service.card.eventWidget.data.eventContent.maxLine", data.getStyle());

            bundle.putCharSequence("lv.service.card.eventWidget.data.firstEventDesc", data.getSummary());
            bundle.putCharSequence("lv.service.card.eventWidget.data.firstEventDesc.night", data.getDescription());
            bundle.putString("lv.service.card.eventWidget.data.firstEventDesc.familyName", data.getDescriptionKey());

            bundle.putCharSequence("lv.service.card.eventWidget.data.secondventContent", data.getTag());
            bundle.putCharSequence("lv.service.card.eventWidget.data.secondventContent.night", data.getHint());
            bundle.putString("lv.service.card.eventWidget.data.secondventContent.familyName", data.getHintKey());

            bundle.putCharSequence("lv.service.card.eventWidget.data.secondventDesc", data.getLabel());
            bundle.putCharSequence("lv.service.card.eventWidget.data.secondventDesc.night", data.getCaption());
            bundle.putString("lv.service.card.eventWidget.data.secondventDesc.familyName", data.getCaptionKey());

            bundle.putCharSequence("lv.service.card.eventWidget.data.eventContent", data.getLeftText());
            bundle.putCharSequence("lv.service.card.eventWidget.data.eventContent.night", data.getRightText());
            bundle.putString("lv.service.card.eventWidget.data.eventContent.familyName", data.getRightKey());

            Bundle extras = data.getExtras();
            bundle.putBundle("lv.service.card.clickData", extras);
        }
        return bundle;
    }
}
