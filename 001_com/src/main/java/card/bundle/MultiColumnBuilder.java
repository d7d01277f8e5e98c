/*
 * Builds a multi-column help area. The data Bundle holds parallel lists of main and description
 * texts, each with night and family-name lists, plus one click Bundle for the whole area. The
 * layout Bundle only sets help area type 2.
 */
package card.bundle;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 多列数据构建器
 * 用于构建多列数据结构和布局
 */
public class MultiColumnBuilder {

    /** 创建多列数据 Bundle */
    public static Bundle createMultiColumnData(ArrayList<CharSequence> titles, ArrayList<CharSequence> titlesNight,
            ArrayList<String> titleFamilies, ArrayList<CharSequence> subtitles, ArrayList<CharSequence> subtitlesNight,
            ArrayList<String> subtitleFamilies, Bundle clickData) {
        Bundle bundle = new Bundle();
        // The six lists are stored as given, without any check that their lengths match.
        bundle.putCharSequenceArrayList("lv.service.card.helparea.multicol.data.mainContentList", titles);
        bundle.putCharSequenceArrayList("lv.service.card.helparea.multicol.data.mainContentList.night", titlesNight);
        bundle.putStringArrayList("lv.service.card.helparea.multicol.data.mainContentList.familyName", titleFamilies);
        bundle.putCharSequenceArrayList("lv.service.card.helparea.multicol.data.descContentList", subtitles);
        bundle.putCharSequenceArrayList("lv.service.card.helparea.multicol.data.descContentList.night", subtitlesNight);
        bundle.putStringArrayList("lv.service.card.helparea.multicol.data.descContentList.familyName", subtitleFamilies);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建多列布局 Bundle */
    public static Bundle createMultiColumnLayout() {
        Bundle bundle = new Bundle();
        // Across this package, help area type 1 is text-image, 2 is multi-column and 3 is
        // text-chart.
        bundle.putInt("lv.service.card.layout.helparea.type", 2);
        return bundle;
    }
}
