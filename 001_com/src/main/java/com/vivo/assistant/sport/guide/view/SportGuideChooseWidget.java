/*
 * Builds a labeled choice row by inflating a layout with a label, a value text and a trailing icon
 * into this frame, then styling all three once from XML attributes in the constructor. The icon is
 * mirrored for right-to-left layouts. The value text color depends on the platform level and
 * system accent support. After construction, callers replace the label and read or write the value
 * text.
 */
package com.vivo.assistant.sport.guide.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.ResourceUtils;

public class SportGuideChooseWidget extends FrameLayout {
    private TextView labelView;
    private TextView valueView;
    private ImageView iconView;
    /**
     * Captured once in the constructor; a later change of layout direction does not update it or
     * the icon rotation.
     */
    private boolean isRtl = false;

    public SportGuideChooseWidget(Context context) {
        this(context,null);
    }

    public SportGuideChooseWidget(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SportGuideChooseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the children directly to the frame, so the
        // findViewById calls below must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.sport_guide_choose,this);
        isRtl = ViewUtils.isRtl();

        labelView = findViewById(R.id.choose_label);
        valueView = findViewById(R.id.choose_value);
        iconView = findViewById(R.id.icon_right);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Sport_Guide_Choose);
        labelView.setText(ta.getString(R.styleable.Sport_Guide_Choose_choose_left));
        // The -1 default means a missing attribute fails the guard below, and so does an explicit
        // zero. The size is set in pixels on the paint itself.
        float figureContentSize = ta.getDimensionPixelSize(R.styleable.Sport_Guide_Choose_choose_left_size, -1);
        if(figureContentSize >0) {
            TextPaint paint = labelView.getPaint();
            if (paint != null) {
                paint.setTextSize(figureContentSize);
            }
        }
        if (isRtl){
            // A 180 degree turn about the Y axis mirrors the icon horizontally, so it points the
            // other way in right-to-left layouts.
            iconView.setRotationY(180);
        }
        ViewUtils.applyTheme(iconView);
        ColorStateList colorStateList = ta.getColorStateList(R.styleable.Sport_Guide_Choose_choose_left_color);
        if (colorStateList != null){
            labelView.setTextColor(colorStateList);
        }
        // Unlike the label size, getDimension keeps the fraction. For example, 15.5px stays 15.5
        // and is not rounded to 15 or 16.
        float textSize = ta.getDimension(R.styleable.Sport_Guide_Choose_choose_right_size, -1f);
        if (textSize > 0) {
            TextPaint paint = valueView.getPaint();
            if (paint != null) {
                paint.setTextSize(textSize);
            }
        }
        ColorStateList rightColor = ta.getColorStateList(R.styleable.Sport_Guide_Choose_choose_right_color);
        // The attribute color is used only below API 31. On 31 and above, or when the attribute is
        // absent, the system accent color is used if its id resolves to nonzero. Otherwise the
        // value keeps its layout color.
        if (rightColor != null && Build.VERSION.SDK_INT < 31) {
            valueView.setTextColor(rightColor);
        } else if (ViewUtils.isSystemColorSupported() && ViewUtils.getSystemColorId("system_accent1_600") != 0) {
            valueView.setTextColor(ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600")));
        }
        // Releases the attribute array; it must not be read after this call.
        ta.recycle();
    }

    public void setValue(String str){
        valueView.setText(str);
    }

    public String getValue(){
        // Converts whatever CharSequence is displayed, including text set through setValue, into a
        // String.
        return valueView.getText().toString();
    }

    public void setLabel(String str) {
        labelView.setText(str);
    }
}
