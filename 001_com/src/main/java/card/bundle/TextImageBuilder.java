/*
 * Builds the layout Bundle for a text-and-image help area, setting help area type 1 and nesting
 * the two content layout Bundles; null arguments are stored as given.
 */
package card.bundle;

import android.os.Bundle;

/**
 * 文本图像布局构建器
 * 用于构建文本与图像组合类型的小部件布局
 */
public final class TextImageBuilder {

    /** 创建文本图像布局 Bundle */
    public static Bundle createTextImageLayout(Bundle firstContent, Bundle secondContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.layout.helparea.type", 1);
        bundle.putBundle("lv.service.card.helparea.textimg.layout.firstContent", firstContent);
        bundle.putBundle("lv.service.card.helparea.textimg.layout.secondContent", secondContent);
        return bundle;
    }
}
