package com.torviria.widget.listitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;
import com.torviria.widget.components.switches.VMoveBoolButton;

/**
 * A row of a settings list: icon, title with subtitle, summary, and a widget at the end (arrow,
 * switch, loading switch or a custom view). As a card it gets a rounded background whose corners
 * can be set one by one; a divider can be drawn under the row.
 */
public class VListContent extends VListBase {

    /** Widgets at the end of the row. */
    public static final int WIDGET_NONE = 0;
    public static final int WIDGET_ARROW = 1;
    public static final int WIDGET_SWITCH = 2;
    public static final int WIDGET_LOADING_SWITCH = 3;
    public static final int WIDGET_CUSTOM = 4;

    /** Card styles: single row, first row, last row, middle row. */
    public static final int CARD_SINGLE = 1;
    public static final int CARD_FIRST = 2;
    public static final int CARD_LAST = 3;
    public static final int CARD_MIDDLE = 4;

    private static final long HIGHLIGHT_DURATION = 600L;

    private final LinearLayout row;
    private final ImageView iconView;
    private final TextView titleView;
    private final View badgeView;
    private final TextView subtitleView;
    private final TextView summaryView;
    private final FrameLayout widgetContainer;
    private final ImageView arrowView;
    private final View dividerView;
    private VMoveBoolButton switchView;
    private View customWidget;
    private int widgetType = WIDGET_NONE;
    private int cardStyle;
    private VRoundedCornerDrawable cardBackground;
    private boolean clickEffect = true;

    public VListContent(Context context) {
        this(context, null);
    }

    public VListContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int horizontal = VPixelUtils.dp2Px(context, 24);
        int vertical = VPixelUtils.dp2Px(context, 14);
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(VPixelUtils.dp2Px(context, 56));
        row.setPaddingRelative(horizontal, vertical, horizontal, vertical);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        int iconSize = VPixelUtils.dp2Px(context, 24);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(VPixelUtils.dp2Px(context, 12));
        row.addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleRow.addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        badgeView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.rgb(0xF2, 0x3F, 0x3F));
        badgeView.setBackground(dot);
        badgeView.setVisibility(GONE);
        int dotSize = VPixelUtils.dp2Px(context, 6);
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
        dotParams.setMarginStart(VPixelUtils.dp2Px(context, 4));
        titleRow.addView(badgeView, dotParams);
        texts.addView(titleRow);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subtitleView.setVisibility(GONE);
        texts.addView(subtitleView);
        row.addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        summaryView = new TextView(context);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        summaryView.setVisibility(GONE);
        LayoutParams summaryParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        summaryParams.setMarginStart(VPixelUtils.dp2Px(context, 8));
        row.addView(summaryView, summaryParams);

        widgetContainer = new FrameLayout(context);
        LayoutParams widgetParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams.setMarginStart(VPixelUtils.dp2Px(context, 8));
        row.addView(widgetContainer, widgetParams);
        arrowView = new ImageView(context);
        arrowView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int arrowId = VResUtils.getIdentifier(context, "ic_menu_more", "drawable", "android");
        arrowView.setImageDrawable(VResUtils.getDrawable(context, arrowId));

        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dividerView = new View(context);
        dividerView.setBackgroundColor(0x1F000000);
        dividerView.setVisibility(GONE);
        LayoutParams dividerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, VPixelUtils.dp2Px(context, 0.33f)));
        dividerParams.setMarginStart(horizontal);
        dividerParams.setMarginEnd(horizontal);
        addView(dividerView, dividerParams);
        U(true);
        // The title and subtitle a layout gives the row.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title, android.R.attr.subtitle});
        setTitle(a.getText(0));
        setSubtitle(a.getText(1));
        a.recycle();
    }

    /** A view that a layout declares inside the row is its custom widget. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 2) {
            f(WIDGET_CUSTOM, getChildAt(2));
        }
    }

    // ---- texts and icon ----

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }

    /** Colour of the summary text, from a colour resource. */
    public void setSummaryColorResId(int colorResId) {
        summaryView.setTextColor(getContext().getColor(colorResId));
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setIcon(Icon icon) {
        iconView.setImageIcon(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /** Icon size in dp. */
    public void setIconSize(int sizeDp) {
        int size = VPixelUtils.dp2Px(getContext(), sizeDp);
        VViewUtils.setWidthHeight(iconView, size, size);
    }

    public void setBadgeVisible(boolean visible) {
        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getSummaryView() {
        return summaryView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    // ---- widget ----

    /** The widget at the end of the row (WIDGET_*). */
    public void setWidgetType(int type) {
        f(type, type == WIDGET_CUSTOM ? customWidget : null);
    }

    /** The widget type, with the view shown for WIDGET_CUSTOM. */
    public void f(int type, View custom) {
        widgetType = type;
        widgetContainer.removeAllViews();
        switch (type) {
            case WIDGET_ARROW:
                widgetContainer.addView(arrowView);
                break;
            case WIDGET_SWITCH:
                if (!(switchView != null && !(switchView instanceof VLoadingMoveBoolButton))) {
                    switchView = new VMoveBoolButton(getContext());
                }
                widgetContainer.addView(switchView);
                break;
            case WIDGET_LOADING_SWITCH:
                if (!(switchView instanceof VLoadingMoveBoolButton)) {
                    switchView = new VLoadingMoveBoolButton(getContext());
                }
                widgetContainer.addView(switchView);
                break;
            case WIDGET_CUSTOM:
                customWidget = custom;
                if (custom != null) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    widgetContainer.addView(custom);
                }
                break;
            default:
                break;
        }
        widgetContainer.setVisibility(widgetContainer.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setCustomWidgetView(View view) {
        f(WIDGET_CUSTOM, view);
    }

    public View getCustomWidget() {
        return customWidget;
    }

    /** The switch of a switch row, null for other widgets. */
    public View getSwitchView() {
        return widgetType == WIDGET_SWITCH || widgetType == WIDGET_LOADING_SWITCH ? switchView : null;
    }

    // ---- divider, card, margins ----

    /** Shows the divider under the row; fullWidth lets it run from edge to edge. */
    public void c(boolean showDivider, boolean fullWidth) {
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
        int margin = fullWidth ? 0 : row.getPaddingStart();
        VViewUtils.setMarginStart(dividerView, margin);
        VViewUtils.setMarginEnd(dividerView, margin);
    }

    /** Same as c: shows or hides the divider under the row. */
    public void setDividerVisible(boolean showDivider, boolean fullWidth) {
        c(showDivider, fullWidth);
    }

    /** Gives the row the card look: a rounded background in the card color. */
    public void h() {
        if (cardBackground == null) {
            cardBackground = new VRoundedCornerDrawable(0f,
                    VThemeIconUtils.getMyDynamicColorByType(getContext(), VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_99));
            cardBackground.setDrawG2RoundRectRadii(true);
        }
        setBackground(cardBackground);
    }

    /** Position of the row in its card (CARD_*): the outer corners of the card are rounded. */
    public void setCardStyle(int style) {
        cardStyle = style;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    /** Corner radius of the card background on the chosen corners (clockwise from the top-left). */
    public void e(float radius, boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        if (cardBackground == null) {
            h();
        }
        cardBackground.setCornerRadii(leftTop ? radius : 0f, rightTop ? radius : 0f,
                rightBottom ? radius : 0f, leftBottom ? radius : 0f);
    }

    public void setMarginStartAndEnd(int margin) {
        VViewUtils.setMarginStartEnd(this, margin);
    }

    // ---- press feedback ----

    /** Same as U: turns the press feedback on or off. */
    public void setItemEffectEnabled(boolean enabled) {
        U(enabled);
    }

    /** Turns the press feedback (the system's selectable background) on or off. */
    public void U(boolean enabled) {
        clickEffect = enabled;
        if (enabled) {
            TypedValue value = new TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                row.setBackgroundResource(value.resourceId);
            }
        } else {
            row.setBackground(null);
        }
    }

    /** Gives back the press feedback. */
    public void i() {
        U(true);
    }

    /** Flashes the row's pressed look once, to point it out. */
    public void x() {
        if (!clickEffect) {
            U(true);
        }
        row.setPressed(true);
        postDelayed(() -> row.setPressed(false), HIGHLIGHT_DURATION);
    }
}
