/*
 * A preference row that shows a title, an image and an optional add-widget button. The
 * constructors read the text, image and button flag from XML into fields through initAttributes.
 * onBindVivoHolder then looks up the views, styles them, and applies those stored values. A click
 * on the button goes to whatever clickListener holds at the moment of the click.
 */
package com.vivo.assistant.park.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.VPreference;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.widget.button.VButton;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.park.R;

public class TextWithIconPreference extends VPreference {
    /**
     * Null until setClickListener is called; while it is null, button clicks do nothing.
     */
    public OnTextViewClickListener clickListener;
    /**
     * Stays null when the preference is built without attributes, as the one-argument constructor
     * does, so the title shows no text.
     */
    public String text;
    public Drawable icon;
    /**
     * These view references are assigned only in onBindVivoHolder and are null before the first
     * bind.
     */
    public TextView titleView;
    public RelativeLayout imageContainer;
    public ImageView iconView;
    public VButton addWidgetButton;
    /**
     * Boxed, so it stays null when no attributes were given; the bind step treats null as false.
     */
    public Boolean showAddWidget;

    // 构造函数，初始化控件
    public TextWithIconPreference(Context context) {
        super(context);
        // Passing null attrs skips attribute reading, so only the layout resource is set.
        initAttributes(context, null);
    }

    public TextWithIconPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextWithIconPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the text, image and showAddWidget attributes when attrs is present, with showAddWidget
     * falling back to false. It always sets the layout, whether or not attrs is present.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextWithIconPreference);
            text = typedArray.getString(R.styleable.TextWithIconPreference_text);
            icon = typedArray.getDrawable(R.styleable.TextWithIconPreference_image);
            showAddWidget = typedArray.getBoolean(R.styleable.TextWithIconPreference_showAddWidget, false);
            // Recycle must come after the last read, because the TypedArray can't be used once it
            // is recycled.
            typedArray.recycle();
        }
        // The bind step looks up the ids exampleTitle, exampleImage, add_widget and img_out, so
        // this layout has to contain them.
        setLayoutResource(R.layout.parking_assistant_schematic_diagram);
    }

    public void setClickListener(OnTextViewClickListener clickListener) {
        this.clickListener = clickListener;
        // Stores the listener before calling refresh; the click handler reads the field itself, so
        // binding order does not matter for delivery.
        refresh();
    }

    /**
     * Call this only after onBindVivoHolder has assigned addWidgetButton. GONE also drops the
     * button's layout space, where INVISIBLE would keep it.
     */
    public void setAddWidgetVisible(boolean show) {
        if (show) {
            addWidgetButton.setVisibility(View.VISIBLE);
        } else {
            addWidgetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        // The row itself takes no clicks; only the add-widget button responds.
        view.setClickable(false);
        titleView = (TextView) view.findViewById(R.id.exampleTitle);
        iconView = (ImageView) view.findViewById(R.id.exampleImage);
        addWidgetButton = (VButton) view.findViewById(R.id.add_widget);
        imageContainer = (RelativeLayout) view.findViewById(R.id.img_out);
        titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        addWidgetButton.setClickable(true);
        addWidgetButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Rounds the image container using the inherited mCardRadius.
        G2CornerUtil.setViewG2Corner(imageContainer, mCardRadius);
        NightModeSettings.setNightMode(imageContainer, 0);
        NightModeSettings.setNightMode(iconView, 0);
        // Applies the same custom weight value to the title and, when the button exposes a text
        // view, to the button text.
        VTextWeightUtils.setTextWeightCustom(titleView, 65);
        if (addWidgetButton.getButtonTextView() != null) {
            VTextWeightUtils.setTextWeightCustom(addWidgetButton.getButtonTextView(), 65);
        }

        //初始化控件
        if (titleView != null && iconView != null) {
            titleView.setText(text);
            iconView.setImageDrawable(icon);
        }

        if (addWidgetButton != null) {
            // Boolean.TRUE.equals maps a null showAddWidget to false, so the button is hidden
            // unless the attribute was set to true.
            setAddWidgetVisible(Boolean.TRUE.equals(showAddWidget));
            // The anonymous listener reads clickListener when the click happens, so a listener set
            // after binding still receives clicks.
            addWidgetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != clickListener) {
                        clickListener.onTextViewClick();
                    }
                }
            });
        }

    }

    public interface OnTextViewClickListener {
        void onTextViewClick();
    }
}
