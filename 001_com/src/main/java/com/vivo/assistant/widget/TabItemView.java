/*
 * A tab item made of a centered inflated layout with a text and an underline image. select,
 * unselect and disableSelection switch the text colour and line visibility. On API 31 and up, with
 * system colours enabled and a resolvable system_accent1_600 id, the accent comes from the system;
 * otherwise a fixed colour resource is used.
 */
package com.vivo.assistant.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.common.R;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.ResourceUtils;

public class TabItemView extends RelativeLayout {
    private TextView textView;
    private ImageView lineView;
    private Context context;
    private View container;

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Inflated without a parent, so the layout root's own params are dropped and replaced by
        // the wrap-content params below.
        container = LayoutInflater.from(context).inflate(R.layout.dialog_tab_layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 13 is RelativeLayout.CENTER_IN_PARENT, centering the inflated layout in this item.
        params.addRule(13);
        addView(container, params);

        textView = (TextView) findViewById(R.id.tab_text);
        lineView = (ImageView) findViewById(R.id.tab_line);
        // 17 is Gravity.CENTER; unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 17 sp.
        textView.setGravity(17);
        textView.setTextSize(2, 17.0f);
        ViewUtils.applyStyle(lineView);
    }

    public void setValue(String text) {
        textView.setText(text);
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    public void setImageViewVisible(int visible) {
        lineView.setVisibility(visible);
    }

    public void select() {
        if (Build.VERSION.SDK_INT < 31 || !ViewUtils.isSystemColorEnabled() || ViewUtils.getSystemColorId("system_accent1_600") == 0) {
            textView.setTextColor(getResources().getColor(R.color.color_456FFF));
            lineView.setBackgroundColor(getResources().getColor(R.color.color_456FFF));
        } else {
            textView.setTextColor(ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600")));
            lineView.setBackgroundColor(ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600")));
        }
        // 0 is View.VISIBLE.
        lineView.setVisibility(0);
    }

    /**
     * The item shows a plain value rather than a tab: no underline, and never in the selected
     * state.
     */
    public void disableSelection() {
        // 8 is View.GONE, so the line takes no space either.
        lineView.setVisibility(8);
        setSelected(false);
    }

    public void unselect() {
        textView.setTextColor(getResources().getColor(R.color.color_000000));
        lineView.setBackgroundColor(getResources().getColor(R.color.color_456FFF));
        // 4 is View.INVISIBLE: the line is hidden but keeps its space, unlike the GONE used by
        // disableSelection.
        lineView.setVisibility(4);
    }

    public void updateAccentLine() {
        // Only recolours the line, and only when the system accent resolves; text colour and
        // visibility are left as they are.
        if (Build.VERSION.SDK_INT >= 31 && ViewUtils.isSystemColorEnabled() && ViewUtils.getSystemColorId("system_accent1_600") != 0) {
            lineView.setBackgroundColor(ResourceUtils.getColor(ViewUtils.getSystemColorId("system_accent1_600")));
        }
    }
}
