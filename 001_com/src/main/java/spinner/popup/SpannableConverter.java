/*
 * Turns one option value into the Spannable text that a row displays.
 */
package spinner.popup;

import android.text.Spannable;

/**
 * 将选项转换为显示文本
 */
public interface SpannableConverter<T> {
    Spannable convert(T item);
}
