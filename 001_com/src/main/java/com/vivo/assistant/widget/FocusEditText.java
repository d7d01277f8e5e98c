/*
 * An EditText that, after each selection change, collapses the selection to a caret: at the
 * selection end while it is enabled and focused, otherwise at the end of the text.
 */
package com.vivo.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FocusEditText extends EditText {
    public FocusEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        try {
            if (isEnabled() && hasFocus() && hasFocusable()) {
                setSelection(selEnd);
            } else {
                setSelection(getText().length());
            }
        } catch (Exception e) {
            // On any exception the caret falls back to the end of the text.
            setSelection(getText().length());
        }
    }
}
