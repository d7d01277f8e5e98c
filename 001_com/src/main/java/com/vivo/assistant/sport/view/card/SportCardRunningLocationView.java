/*
 * Inflates a layout holding one text view and exposes setValue to put a location string into it;
 * until then the text is whatever the layout defines.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;

public class SportCardRunningLocationView extends FrameLayout {

    private TextView locationText;

    public SportCardRunningLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardRunningLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.sport_card_runing_location, this);

        // Looked up once after inflation; setValue writes straight to it.
        locationText = (TextView) findViewById(R.id.location_txt);
    }

    public void setValue (String value) {
        locationText.setText(value);
    }
}
