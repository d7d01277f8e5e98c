/*
 * Shows a struck-through main text between optional prefix and suffix TextViews, which are looked
 * up once inflation finishes. updateText sets the main text and shows or hides the affixes, and
 * getText rebuilds the string from the parts currently shown.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class InvalidTextView extends LinearLayout {
    /**
     * Starts true, so getText includes the affixes before any updateText call. Only updateText
     * keeps it in step with the affix visibility.
     */
    public boolean affixVisible = true;
    public TextView primaryText;
    public TextView prefixText;
    public TextView suffixText;

    public InvalidTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // All three fields stay null until inflation completes, so every other method needs
        // onFinishInflate to have run first.
        primaryText = (TextView) findViewById(2131690526);
        prefixText = (TextView) findViewById(2131690640);
        suffixText = (TextView) findViewById(2131691223);
    }

    public String getText() {
        // Concatenates in display order: prefix "A", primary "B" and suffix "C" give "ABC".
        if (affixVisible) {
            return new StringBuilder(prefixText.getText())
                    .append(primaryText.getText())
                    .append(suffixText.getText())
                    .toString();
        }
        return primaryText.getText().toString();
    }

    public void updateText(CharSequence charSequence, boolean showAffixes) {
        affixVisible = showAffixes;
        TextView textView = primaryText;
        // anti-aliased, struck-through text
        textView.getPaint().setFlags(1 | 16);
        primaryText.setText(charSequence);
        if (showAffixes) {
            prefixText.setVisibility(View.VISIBLE);
            suffixText.setVisibility(View.VISIBLE);
        } else {
            prefixText.setVisibility(View.GONE);
            suffixText.setVisibility(View.GONE);
        }
    }

    public void setInvalidText(CharSequence charSequence) {
        // Shorthand that always shows the affixes.
        updateText(charSequence, true);
    }

    public void setTextColor(@ColorInt int color) {
        primaryText.setTextColor(color);
        prefixText.setTextColor(color);
        suffixText.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        // All three views get the same size.
        primaryText.setTextSize(1, textSize);
        prefixText.setTextSize(1, textSize);
        suffixText.setTextSize(1, textSize);
    }
}
