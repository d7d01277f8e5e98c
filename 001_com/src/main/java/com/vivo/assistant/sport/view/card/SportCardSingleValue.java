/*
 * Builds a reusable cell from a main value text, a unit text and an optional icon. The constructor
 * inflates the cell layout and then applies optional styled attributes for sizes, colors and the
 * icon. The public setters let callers change text, size, padding, gravity and icon afterwards.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.BaseApplication;
import app.log3.DensityUtils;
import org.brivirel.card.sdk.utils.LogUtils;

public class SportCardSingleValue extends FrameLayout {
    private TextView valueView;
    private TextView unitView;
    private ImageView iconView;

    public SportCardSingleValue(Context context) {
        this(context, null);
    }

    public SportCardSingleValue(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardSingleValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sport_card_single, this);
        valueView = (TextView) findViewById(R.id.value);
        unitView = (TextView) findViewById(R.id.unit);
        iconView = (ImageView) findViewById(R.id.icon);

        // 解析自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Sport_Card_Signle);
        // Sizes default to -1 when the attribute is absent, so only a positive value replaces the
        // layout's size, and it is written straight to the TextPaint in pixels. This one is
        // rounded to whole pixels by getDimensionPixelSize, while the unit size below uses
        // getDimension and keeps fractions.
        float center_size = (float) typedArray.getDimensionPixelSize(R.styleable.Sport_Card_Signle_center_size, -1);
        if (center_size > 0) {
            TextPaint tp = valueView.getPaint();
            if (null != tp) {
                tp.setTextSize(center_size);
            }
        }

        // 解析自定义属性
        ColorStateList center_color = typedArray.getColorStateList(R.styleable.Sport_Card_Signle_center_color);
        LogUtils.debug("SportCardSingleValue", "centerColor " + center_color);

        if (center_color != null) {
            valueView.setTextColor(center_color);
        }

        // 解析自定义属性
        Drawable icon = typedArray.getDrawable(R.styleable.Sport_Card_Signle_icon);
        // Without an icon attribute the icon is hidden and takes no space; setIcon can show it
        // later.
        if(icon != null){
            iconView.setImageDrawable(icon);
        }else {
            iconView.setVisibility(GONE);
        }

        // 解析自定义属性
        float right_size = typedArray.getDimension(R.styleable.Sport_Card_Signle_right_size, -1);
        if (right_size > 0) {
            TextPaint tp = unitView.getPaint();
            if (null != tp) {
                tp.setTextSize(right_size);
            }
        }

        // 解析自定义属性
        ColorStateList right_color = typedArray.getColorStateList(R.styleable.Sport_Card_Signle_right_color);
        if (right_color != null) {
            unitView.setTextColor(right_color);
        }
        // Every attribute is read before recycle, since the TypedArray must not be used after it
        // is recycled.
        typedArray.recycle();
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setValueColor(int color) {
        valueView.setTextColor(color);
    }
    public void setValueSize(float size){
        // Unlike the center_size attribute, this size is in sp, so 48 means 48 scaled pixels.
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setValuePaddingEnd(float paddingDp){
        // The dp value is converted with the application context and set as right padding only.
        // Left, top and bottom become 0, replacing any padding from the layout.
        int paddingPx = DensityUtils.dp2px(BaseApplication.getAppContext(),paddingDp);
        valueView.setPadding(0,0,paddingPx,0);
    }

    public void setValueGravity(int gravity){
        // A new wrap_content LinearLayout.LayoutParams replaces the current one, so any margins or
        // weight from the layout are lost each time gravity is set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        valueView.setLayoutParams(params);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setUnitColor(int color) {
        unitView.setTextColor(color);
    }

    public void setUnitSize(int unitSize) {
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, unitSize);
    }

    public void setIcon(Drawable icon){
        if(icon != null){
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon);
        }else {
            iconView.setVisibility(GONE);
        }
    }
}
