/*
 * Shows a value, a label and a unit in three text views from an inflated layout. The label can
 * come from the label styled attribute at inflation and be replaced later with setLabel. The value
 * accepts plain or spannable text, and the unit is set separately.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;

public class SportCardRunningSingleValue extends FrameLayout {

    private TextView valueText;
    private TextView labelText;
    private TextView unitText;

    public SportCardRunningSingleValue(Context context) {
        this(context, null);
    }

    public SportCardRunningSingleValue(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardRunningSingleValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.sport_card_runing_single, this);

        valueText = (TextView) findViewById(R.id.value);
        labelText = (TextView) findViewById(R.id.label);
        unitText = (TextView) findViewById(R.id.unit);

        // A missing or empty label attribute leaves the layout's own label text in place instead
        // of clearing it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Sport_Card_Running_Signle);
        String label = ta.getString(R.styleable.Sport_Card_Running_Signle_label);
        if (!TextUtils.isEmpty(label)) {
            labelText.setText(label);
        }
        ta.recycle();
    }

    public void setValue(String value) {
        valueText.setText(value);
    }

    /**
     * Overload for styled text; setText keeps its spans.
     */
    public void setValue (SpannableString span) {
        valueText.setText(span);
    }

    public void setLabel(String label) {
        labelText.setText(label);
    }

    public void setUnit(String unit) {
        unitText.setText(unit);
    }
}
