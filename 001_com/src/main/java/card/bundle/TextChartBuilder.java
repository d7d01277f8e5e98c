/*
 * Builds a help area that pairs a description text with a chart widget. The data Bundle nests the
 * chart's data and a click Bundle. The layout Bundle sets help area type 3 and nests the chart's
 * layout with a chart type code.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 文本图表构建器
 * 用于构建文本与图表组合类型的小部件
 */
public class TextChartBuilder {

    /** 创建文本图表数据 */
    public static Bundle createTextChartData(CharSequence descContent, CharSequence descContentNight,
            String descContentFamily, Bundle chartWidgetData, Bundle clickData, int marginBottom) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.helparea.textchart.data.descContent", descContent);
        bundle.putCharSequence("lv.service.card.helparea.textchart.data.descContent.night", descContentNight);
        bundle.putString("lv.service.card.helparea.textchart.data.descContent.familyName", descContentFamily);
        // marginBottom goes in the data Bundle, while the layout method takes a separate margin;
        // the two are stored under different keys and neither is checked.
        bundle.putInt("lv.service.card.helparea.textchart.data.marginBottom", marginBottom);
        bundle.putBundle("lv.service.card.helparea.textchart.data.chartWidget", chartWidgetData);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建文本图表布局 Bundle */
    public static Bundle createTextChartLayout(int direction, int chartWidgetType, Bundle chartWidgetLayout, int margin) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.layout.helparea.type", 3);
        bundle.putInt("lv.service.card.helparea.textchart.layout.direction", direction);
        bundle.putInt("lv.service.card.helparea.textchart.layout.chartWidgetType", chartWidgetType);
        bundle.putInt("lv.service.card.helparea.textchart.layout.margin", margin);
        bundle.putBundle("lv.service.card.helparea.textchart.layout.chartWidget", chartWidgetLayout);
        return bundle;
    }
}
