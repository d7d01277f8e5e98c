/*
 * Shows a single title line that can be set from XML attributes or in code, and forwards taps on a
 * more button to a listener. The constructor inflates the title layout and keeps its text view.
 * When attributes are present, it applies the styled title text and colour, a system typeface and
 * a font size limit.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.assistant.vbs.R;

import java.util.ArrayList;
import java.util.List;

import app.log3.TypefaceUtils;
import app.log3.DensityUtils2;

/**
    标题
*/

public class CustomTitleBar extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private TitleBarActionListener titleBarActionListener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with attachToRoot false and then added, so the layout's root view becomes this
        // frame's child.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.main_custom_list_item_title, this, false);
        bindTitleView(view);
        addView(view);

        // Without attributes, as for a view built in code, the title keeps the layout's text,
        // colour and typeface, and no font size limit is applied.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        String titleName = typedArray.getString(R.styleable.CustomTitleBar_titleNameText);
        titleView.setText(titleName);
        // White is used when the attribute is missing.
        int titleColor = typedArray.getColor(R.styleable.CustomTitleBar_titleNameColor, Color.WHITE);
        titleView.setTextColor(titleColor);
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(85));
        typedArray.recycle();

        List<TextView> list = new ArrayList<>();
        list.add(titleView);

        DensityUtils2.limitFontSizes(getContext(),list);
    }

    private void bindTitleView(View view) {
        titleView = view.findViewById(R.id.custom_tv_type);

    }

    @Override
    public void onClick(View v) {
        if (titleBarActionListener == null) {
            return;
        }
        int id = v.getId();
        // Only a view with the custom_iv_more id triggers the callback. Other ids, and a missing
        // listener, are ignored.
        if (R.id.custom_iv_more == id) {
            titleBarActionListener.rightMoreBtnClick();
        }
    }

    public void setTitle(String titleName){

        titleView.setText(titleName);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);

    }

    public void setrightMoreImg(Drawable drawable){
    }

    public void setTitleBarActionListener(TitleBarActionListener listener) {
        titleBarActionListener = listener;
    }

    public interface TitleBarActionListener {
        void rightMoreBtnClick();
    }

}
