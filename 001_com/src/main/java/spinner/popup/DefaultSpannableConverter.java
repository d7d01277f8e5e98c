/*
 * Wraps an item's toString() text in a SpannableString, with no styling added.
 */
package spinner.popup;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * 默认转换：直接使用选项的 toString() 文本
 */
public class DefaultSpannableConverter implements SpannableConverter {
    @Override
    public Spannable convert(Object obj) {
        return new SpannableString(obj.toString());
    }
}
