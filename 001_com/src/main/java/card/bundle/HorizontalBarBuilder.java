/*
 * Builds the data and layout Bundles for a horizontal progress bar. Most data fields treat a
 * negative number or null as an omit value, so their key is left out instead of being written.
 */
package card.bundle;

import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 水平条构建器
 * 用于构建水平进度条类型的小部件
 */
public class HorizontalBarBuilder {

    /** 创建水平条数据 */
    public static Bundle createHorizontalBarData(int progress, int nodeCount,
            ArrayList<Icon> nodeIcons, int slide, Icon circleIcon,
            int fillColor, float opacity, float vibrancyOpacity,
            float vibrancyDarkOpacity, Bundle clickData) {

        Bundle bundle = new Bundle();
        // Progress -1 and opacity -1f leave both keys out, while progress 0 is written, because
        // the check is >= 0 and zero counts as a value.
        if (progress >= 0) {
            bundle.putInt("lv.service.card.horizontalBarWidget.data.progress", progress);
        }
        if (nodeCount >= 0) {
            bundle.putInt("lv.service.card.horizontalBarWidget.data.nodeType", nodeCount);
        }
        if (nodeIcons != null) {
            bundle.putParcelableArrayList("lv.service.card.horizontalBarWidget.data.nodeIcons", nodeIcons);
        }
        if (slide >= 0) {
            // A non-negative slide always writes enhanceProgressType 2 alongside the indicator
            // type.
            bundle.putInt("lv.service.card.horizontalBarWidget.data.indicatorType", slide);
            bundle.putInt("lv.service.card.horizontalBarWidget.data.enhanceProgressType", 2);
        }
        if (circleIcon != null) {
            bundle.putParcelable("lv.service.card.horizontalBarWidget.data.indicatorIcon", circleIcon);
        }
        // fillColor has no omit value and is always written, even when it is 0.
        bundle.putInt("lv.service.card.horizontalBarWidget.data.progressColor", fillColor);
        if (opacity >= 0.0f) {
            bundle.putFloat("lv.service.card.horizontalBarWidget.data.BgColorAlpha", opacity);
        }
        if (clickData != null) {
            bundle.putBundle("lv.service.card.clickData", clickData);
        }
        if (vibrancyOpacity >= 0.0f) {
            bundle.putFloat("lv.service.card.horizontalBarWidget.data.vibrancy.BgColorAlpha", vibrancyOpacity);
        }
        if (vibrancyDarkOpacity >= 0.0f) {
            bundle.putFloat("lv.service.card.horizontalBarWidget.data.vibrancy.night.BgColorAlpha", vibrancyDarkOpacity);
        }
        return bundle;
    }

    /** 创建水平条布局 Bundle */
    public static Bundle createHorizontalBarLayout(int nodeCount) {
        Bundle bundle = new Bundle();
        // The layout carries only the node icon count, which is stored apart from nodeIcons, so
        // the caller keeps the two in step.
        bundle.putInt("lv.service.card.horizontalBarWidget.layout.nodeIconCount", nodeCount);
        return bundle;
    }
}
