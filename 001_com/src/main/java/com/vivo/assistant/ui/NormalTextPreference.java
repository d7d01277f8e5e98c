/*
 * A preference row that shows one text view from its own layout, filling it with a text and a
 * color loaded from resources. Each constructor calls initView after super, and the bind step
 * later applies each of the two values that is set.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;

public class NormalTextPreference extends VPreference {
    /**
     * Public, so it may be replaced after construction, but the change shows only on the next
     * bind.
     */
    public String text;
    @ColorInt
    public int textColor = -1;

    public NormalTextPreference(@NonNull Context context) {
        super(context);
        initView();
    }

    public NormalTextPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NormalTextPreference(@NonNull Context context,
                                @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setLayoutResource(2130903466);
        text = getContext().getString(2131235121);
        textColor = getContext().getColor(2131494895);
    }

    @Override
    public void onBindVivoHolder(View holder) {
        super.onBindVivoHolder(holder);
        TextView textView = (TextView) holder.findViewById(2131691824);
        // A null or empty text leaves whatever the layout already shows in the view.
        if (!TextUtils.isEmpty(text)){
            textView.setText(text);
        }
        if (textColor!=-1){
            textView.setTextColor(textColor);
        }
    }
}
