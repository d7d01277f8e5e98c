/*
 * Maps a ProgressCardData into a label widget's data Bundle and a CardBadge into its layout
 * Bundle, returning null when the source object is null.
 */
package card.bundle;

import android.os.Bundle;

import app.card4.CardBadge;
import app.card4.ProgressCardData;

/**
 * 标签构建器
 * 用于构建标签类型的小部件数据和布局
 */
public class LabelBuilder {

    /** 创建标签数据 Bundle */
    public static Bundle createLabelData(ProgressCardData data) {
        if (data == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.labelWidget.data.content", data.getTitle());
        bundle.putCharSequence("lv.service.card.labelWidget.data.content.night", data.getSubtitle());
        bundle.putString("lv.service.card.labelWidget.data.content.familyName", data.getSubtitleKey());
        // The progress and max values are stored as the day and night background colors.
        bundle.putInt("lv.service.card.labelWidget.data.bgColor", data.getProgress());
        bundle.putInt("lv.service.card.labelWidget.data.bgColor.night", data.getMax());
        bundle.putBundle("lv.service.card.clickData", data.getExtras());
        // A color of 0 leaves the bgColor.min key out rather than storing 0.
        if (data.getColor() != 0) {
            bundle.putInt("lv.service.card.labelWidget.data.bgColor.min", data.getColor());
        }
        return bundle;
    }

    /** 创建标签布局 Bundle */
    public static Bundle createLabelLayout(CardBadge badge) {
        if (badge == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The badge count becomes the layout type.
        bundle.putInt("lv.service.card.labelWidget.layout.type", badge.getCount());
        return bundle;
    }
}
