/*
 * Wraps text in a SpannableString that applies one size and one foreground colour over its whole
 * length. Null or empty text returns null rather than an empty span.
 */
package app.log3;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 给文本添加样式
 */
public class TextStyleUtils {


    /**
     * 添加文本样式：字号、字体颜色
     *
     * @param text  文本内容
     * @param size  字号
     * @param color 字体颜色
     * @return 返回添加样色后的文本内容
     */
    public static SpannableString applyTextStyle(CharSequence text, int size, int color) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString styledText = new SpannableString(text);
        // The true flag makes the size density-independent pixels. INCLUSIVE_EXCLUSIVE lets text
        // inserted at the start pick up the size, while the colour span below does not extend at
        // either end.
        styledText.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;

    }

}
