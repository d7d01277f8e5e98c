/*
 * Compound view that shows one number with a unit, a label and an icon. The constructor inflates
 * sport_fast_complete into itself and finds the four children. It then fills the icon, the label
 * and a starting unit from the Sport_Fast_Process attributes in the XML. Afterwards setValue and
 * setUnit replace the number and the unit text, which SportFastRecordView uses to switch between
 * minutes and seconds.
 */
package com.vivo.assistant.sport.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.sport.R;

public class SportMainFastValue  extends FrameLayout {
    private TextView valueText;
    private TextView unitText;
    private TextView labelText;
    private ImageView iconView;

    public SportMainFastValue(Context context) {
        this(context, null);
    }

    public SportMainFastValue(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportMainFastValue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.sport_fast_complete, this);

        valueText = (TextView) findViewById(R.id.value);
        unitText = (TextView) findViewById(R.id.unit);
        labelText = (TextView) findViewById(R.id.label);
        iconView = (ImageView) findViewById(R.id.icon);

        // attrs is null when the Context-only constructor is used. The TypedArray is recycled
        // after the three reads and must not be touched after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Sport_Fast_Process);
        iconView.setImageDrawable(typedArray.getDrawable(R.styleable.Sport_Fast_Process_icon_fast));
        labelText.setText(typedArray.getString(R.styleable.Sport_Fast_Process_label_fast));
        unitText.setText(typedArray.getString(R.styleable.Sport_Fast_Process_unit_fast));
        typedArray.recycle();
    }

    public void setValue(String value) {
        valueText.setText(value);
    }

    public void setUnit(String unit) {
        unitText.setText(unit);
    }

}
