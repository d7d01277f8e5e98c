/*
 * Builds an icon button's data Bundle, with day and night background colors plus nested image and
 * click Bundles, and a layout Bundle holding only a layout type. No value is checked, so null
 * image or click Bundles are put as null entries.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 图标按钮构建器
 * 用于构建图标按钮类型的小部件
 */
public class IconButtonBuilder {

    /** 创建图标按钮数据 */
    public static Bundle createIconButtonData(int bgColor, int bgColorNight,
            Bundle imageData, Bundle clickData) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.iconBtnWidget.data.bgColor", bgColor);
        bundle.putInt("lv.service.card.iconBtnWidget.data.bgColor.night", bgColorNight);
        bundle.putBundle("lv.service.card.imageData", imageData);
        bundle.putBundle("lv.service.card.clickData", clickData);
        return bundle;
    }

    /** 创建图标按钮布局 */
    public static Bundle createIconButtonLayout(int layoutType) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.iconBtnWidget.layout.type", layoutType);
        return bundle;
    }
}
