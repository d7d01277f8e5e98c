package com.vivo.drinkwater.view;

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

import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.drinkwater.R;

/**
 * Row widget that shows a label on the left, a value on the right and a trailing icon, all
 * inflated from one layout. Label text, sizes and colours come from the Drink_Guide_Choose
 * styleable attributes. Callers change the texts afterwards through setLabel and setValue. The
 * icon is mirrored for right-to-left locales, and on Android 12 and later the value colour can
 * follow the system accent colour.
 */
public class DrinkGuideChooseWidght extends FrameLayout {

    private TextView labelView;
    private TextView valueView;
    private ImageView iconView;
    /**
     * Read once at construction; a later locale change does not re-mirror the icon.
     */
    private boolean isRtl = false;

    public DrinkGuideChooseWidght(Context context) {
        this(context, null);
    }

    public DrinkGuideChooseWidght(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkGuideChooseWidght(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.drink_guide_choose, this);
        isRtl = ViewUtils.isRtl();
        labelView = (TextView) findViewById(R.id.choose_label);
        valueView = (TextView) findViewById(R.id.choose_value);
        iconView = (ImageView) findViewById(R.id.icon_right);
        // Every attribute read below must happen before the recycle at the end of the constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Drink_Guide_Choose);
        labelView.setText(ta.getString(R.styleable.Drink_Guide_Choose_choose_left));
        // The -1 default means a size is applied only when the attribute is present and positive;
        // otherwise the layout's text size stays.
        float size = ta.getDimensionPixelSize(R.styleable.Drink_Guide_Choose_choose_left_size, -1);
        if (size > 0) {
            TextPaint paint = labelView.getPaint();
            if (paint != null) {
                paint.setTextSize(size);
            }
        }

        // Flips the icon horizontally so that it points the other way in right-to-left layouts.
        if (isRtl) {
            iconView.setRotationY(180);
        }

        ViewUtils.adaptIcon(iconView);

        ColorStateList leftColor = ta.getColorStateList(R.styleable.Drink_Guide_Choose_choose_left_color);
        LogUtils.d("DrinkGuideChooseWidght", "leftColor " + leftColor);
        if (leftColor != null) {
            labelView.setTextColor(leftColor);
        }
        // Unlike the label size, this read uses getDimension, so the value is not rounded to whole
        // pixels.
        float rightSize = ta.getDimension(R.styleable.Drink_Guide_Choose_choose_right_size, -1);
        if (rightSize > 0) {
            TextPaint paint = valueView.getPaint();
            if (paint != null) {
                paint.setTextSize(rightSize);
            }
        }
        // On Android 12 and later, the system accent colour wins when it is enabled and resolves
        // to a non-zero id. Otherwise, and on older releases, the XML right colour is used if one
        // is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ViewUtils.isSystemColorEnabled() && ViewUtils.getSystemColorId("system_accent1_600") != 0) {
                valueView.setTextColor(ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600")));
            } else {
                ColorStateList rightColor = ta.getColorStateList(R.styleable.Drink_Guide_Choose_choose_right_color);
                if (rightColor != null) {
                    valueView.setTextColor(rightColor);
                }
            }
        } else {
            ColorStateList rightColor = ta.getColorStateList(R.styleable.Drink_Guide_Choose_choose_right_color);
            if (rightColor != null) {
                valueView.setTextColor(rightColor);
            }
        }


        // Returns the TypedArray to the framework. Reading from it after this line is not allowed.
        ta.recycle();
    }

    /**
     * Shows the text exactly as given; callers do any digit localisation first.
     */
    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * Returns the displayed text, which may hold localised digits rather than ASCII ones.
     */
    public String getValue() {
        return valueView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }
}
