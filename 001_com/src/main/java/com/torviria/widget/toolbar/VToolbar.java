package com.torviria.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.appcompat.widget.VToolbarInternal;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar of the widget library: an inner toolbar (navigation button, title, menu items)
 * with a divider line under it. In edit mode a text button takes each side instead of the
 * navigation button and the menu. Icons are asked for by icon code (ICON_*).
 */
public class VToolbar extends LinearLayout {

    private static final String TAG = "VToolbar";

    /** Icon codes of the toolbar's standard icons. */
    public static final int ICON_BACK = 3859;
    public static final int ICON_SETTINGS = 3871;
    public static final int ICON_MORE = 3874;
    public static final int ICON_TEXT = 3875;
    public static final int ICON_ADD = 3886;
    public static final int ICON_HOME = 3894;
    public static final int ICON_CLOSE = 3909;

    private static final int TOOLBAR_HEIGHT_DP = 56;
    private static final int CARD_TOOLBAR_HEIGHT_DP = 64;

    private final VToolbarInternal toolbar;
    private final TextView titleView;
    private final TextView leftButton;
    private final TextView rightButton;
    private final View titleDivider;
    private final List<VToolBarTitleCallBack> titleCallBacks = new ArrayList<>();
    /** Icon code of each icon menu item, by item id. */
    private final SparseIntArray menuItemCodes = new SparseIntArray();

    private boolean showInCenter = true;
    private boolean editMode;
    private boolean cardStyle;
    private boolean blurSuccess;
    private boolean fitSystemBarHeight;
    private int systemBarHeight;
    private int lastMeasureHeight;
    private int menuTextColor = Color.BLACK;

    public VToolbar(Context context) {
        this(context, null);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        toolbar = new VToolbarInternal(context);
        toolbar.setContentInsetsRelative(0, 0);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(16);
        VTextWeightUtils.setTextWeight70(titleView);
        titleView.setAccessibilityHeading(true);
        leftButton = createTextButton(context);
        rightButton = createTextButton(context);
        toolbar.addView(titleView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        toolbar.addView(leftButton, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        toolbar.addView(rightButton, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VPixelUtils.dp2Px(context, TOOLBAR_HEIGHT_DP)));
        titleDivider = new View(context);
        titleDivider.setBackgroundColor(0x1F000000);
        addView(titleDivider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, VPixelUtils.dp2Px(context, 0.33f))));
        updateEditMode();
    }

    private TextView createTextButton(Context context) {
        TextView button = new TextView(context);
        button.setSingleLine(true);
        button.setTextSize(16);
        int padding = VPixelUtils.dp2Px(context, 16);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(GONE);
        return button;
    }

    // ---- title ----

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setContentDescription(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** The title placed in the middle of the bar, whatever showInCenter says. */
    public void setCenterTitleText(CharSequence title) {
        showInCenter(true);
        setTitle(title);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void showInCenter(boolean center) {
        showInCenter = center;
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) titleView.getLayoutParams();
        params.gravity = center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        titleView.setLayoutParams(params);
    }

    public void setMaxEms(int maxEms) {
        titleView.setMaxEms(maxEms);
    }

    /** Heading level of the title for accessibility (1 is the main heading of the screen). */
    public void setHeadingLevel(int level) {
        titleView.setAccessibilityHeading(level > 0);
        VLogUtils.d(TAG, "setHeadingLevel " + level);
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
        titleView.setClickable(listener != null);
    }

    // ---- navigation ----

    public void setNavigationIcon(int iconCode) {
        toolbar.setNavigationIcon(getIconDrawable(iconCode));
        updateEditMode();
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setNavigationContentDescription(CharSequence description) {
        toolbar.setNavigationContentDescription(description);
    }

    /** The navigation button, or null while the bar has no navigation icon. */
    public View getNavButtonView() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && child != leftButton && child != rightButton) {
                return child;
            }
        }
        return null;
    }

    // ---- edit mode buttons ----

    /** Edit mode shows the left and right text buttons in place of the navigation button and the menu. */
    public void setEditMode(boolean edit) {
        editMode = edit;
        updateEditMode();
    }

    private void updateEditMode() {
        View nav = getNavButtonView();
        if (nav != null) {
            nav.setVisibility(editMode ? GONE : VISIBLE);
        }
        leftButton.setVisibility(editMode && !TextUtils.isEmpty(leftButton.getText()) ? VISIBLE : GONE);
        rightButton.setVisibility(editMode && !TextUtils.isEmpty(rightButton.getText()) ? VISIBLE : GONE);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(!editMode);
        }
    }

    public void setLeftButtonText(CharSequence text) {
        leftButton.setText(text);
        updateEditMode();
    }

    public void setRightButtonText(CharSequence text) {
        rightButton.setText(text);
        updateEditMode();
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setLeftButtonEnable(boolean enable) {
        leftButton.setEnabled(enable);
        leftButton.setAlpha(enable ? 1f : 0.3f);
        View nav = getNavButtonView();
        if (nav != null) {
            nav.setEnabled(enable);
        }
    }

    public void setRightButtonEnable(boolean enable) {
        rightButton.setEnabled(enable);
        rightButton.setAlpha(enable ? 1f : 0.3f);
    }

    // ---- menu ----

    /** Adds an icon item shown on the bar; returns its id. */
    public int addMenuItem(int iconCode) {
        int id = View.generateViewId();
        MenuItem item = toolbar.getMenu().add(Menu.NONE, id, toolbar.getMenu().size(), "");
        item.setIcon(getIconDrawable(iconCode));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setVisible(!editMode);
        menuItemCodes.put(id, iconCode);
        return id;
    }

    /** Adds a text item at the position (order) given; returns its id. */
    public int addMenuTextItem(CharSequence text, int order) {
        int id = View.generateViewId();
        MenuItem item = toolbar.getMenu().add(Menu.NONE, id, order, text);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setVisible(!editMode);
        menuItemCodes.put(id, ICON_TEXT);
        return id;
    }

    /** Takes the item of that id (or icon code) off the bar. */
    public void removeMenuItem(int idOrCode) {
        MenuItem item = findMenuItem(idOrCode);
        if (item != null) {
            menuItemCodes.delete(item.getItemId());
            toolbar.getMenu().removeItem(item.getItemId());
        }
    }

    /** The item of that id, or the first item added with that icon code. */
    private MenuItem findMenuItem(int idOrCode) {
        MenuItem item = toolbar.getMenu().findItem(idOrCode);
        if (item != null) {
            return item;
        }
        for (int i = 0; i < menuItemCodes.size(); i++) {
            if (menuItemCodes.valueAt(i) == idOrCode) {
                return toolbar.getMenu().findItem(menuItemCodes.keyAt(i));
            }
        }
        return null;
    }

    public void setMenuItemEnable(int idOrCode, boolean enable) {
        MenuItem item = findMenuItem(idOrCode);
        if (item != null) {
            item.setEnabled(enable);
        }
    }

    /** Greys the item out: its icon takes the alpha (0..1) and the item stops taking clicks. */
    public void setMenuItemGrayed(int idOrCode, float alpha) {
        MenuItem item = findMenuItem(idOrCode);
        if (item == null) {
            return;
        }
        item.setEnabled(false);
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }

    public void resetMenuItemGrayed(int idOrCode) {
        MenuItem item = findMenuItem(idOrCode);
        if (item == null) {
            return;
        }
        item.setEnabled(true);
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.mutate().setAlpha(255);
        }
    }

    public void setMenuItemContentDescription(int idOrCode, CharSequence description) {
        MenuItem item = findMenuItem(idOrCode);
        if (item != null) {
            item.setContentDescription(description);
        }
    }

    public void setMenuItemClickListener(VToolbarInternal.OnMenuItemClickListener listener) {
        toolbar.setMenuItemClickListener(listener);
    }

    /**
     * Look of the text items: mode 1 draws them in the theme color, other modes in the bar's text
     * color; level sets their weight (on the system font scale of 1 to 10, 5 regular).
     */
    public void setMenuViewUIMode(int mode, int level) {
        menuTextColor = mode == 1 ? resolveAccentColor() : titleView.getCurrentTextColor();
        rightButton.setTextColor(menuTextColor);
        leftButton.setTextColor(menuTextColor);
        VTextWeightUtils.setTextWeightCustom(rightButton, 50 + level * 2);
        applyMenuTextStyle(toolbar, 50 + level * 2);
    }

    /** Gives the menu item views under the group the menu text color and, when weight is above 0, that weight. */
    private void applyMenuTextStyle(ViewGroup group, int weight) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyMenuTextStyle((ViewGroup) child, weight);
            } else if (child instanceof TextView && child != titleView && child != leftButton && child != rightButton) {
                ((TextView) child).setTextColor(menuTextColor);
                if (weight > 0) {
                    VTextWeightUtils.setTextWeightCustom((TextView) child, weight);
                }
            }
        }
    }

    private int resolveAccentColor() {
        android.util.TypedValue value = new android.util.TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            return value.resourceId != 0 ? VResUtils.getColor(getContext(), value.resourceId) : value.data;
        }
        return titleView.getCurrentTextColor();
    }

    /** With followSystemColor the text buttons take the theme's main color. */
    public void setFollowSystemColor(boolean follow) {
        int color = follow ? com.torviria.core.utils.VThemeIconUtils.getThemeMainColor(getContext()) : -1;
        if (color == -1) {
            color = titleView.getCurrentTextColor();
        }
        menuTextColor = color;
        leftButton.setTextColor(color);
        rightButton.setTextColor(color);
        applyMenuTextStyle(toolbar, 0);
    }

    // ---- divider, blur, style ----

    public void setTitleDividerVisibility(boolean visible) {
        VViewUtils.setVisibility(titleDivider, visible ? VISIBLE : GONE);
    }

    public void setTitleDividerAlpha(float alpha) {
        titleDivider.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }

    /** Blurs the content scrolled under the bar; true when the system blur took. */
    public boolean isBlurSuccess() {
        return blurSuccess;
    }

    public void setVToolbarBlureAlpha(float alpha) {
        if (!blurSuccess) {
            blurSuccess = VBlurUtils.isTorviRiaSupportBlur(getContext());
        }
        VBlurUtils.setMaterialAlpha(this, alpha);
    }

    /** Card style: a taller bar without divider, for pages of cards. */
    public void setCardStyle(boolean card) {
        cardStyle = card;
        setTitleDividerVisibility(!card);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height = VPixelUtils.dp2Px(getContext(), card ? CARD_TOOLBAR_HEIGHT_DP : TOOLBAR_HEIGHT_DP);
        toolbar.setLayoutParams(params);
    }

    // ---- height ----

    /** Tells the callback each height change of the bar; with callNow it is told the present height at once. */
    public void addTitleCallBack(VToolBarTitleCallBack callBack, boolean callNow) {
        if (callBack == null || titleCallBacks.contains(callBack)) {
            return;
        }
        titleCallBacks.add(callBack);
        if (callNow) {
            int height = getVToolbarMeasureHeight();
            callBack.callbackVToolbarHeightChange(height, height);
        }
    }

    /** Height of the bar with the status bar area it covers when it fits the system bar. */
    public int getVToolbarMeasureHeight() {
        return getVToolbarMeasureHeightNoFitSystemBarHeight() + (fitSystemBarHeight ? systemBarHeight : 0);
    }

    public int getVToolbarMeasureHeightNoFitSystemBarHeight() {
        int height = toolbar.getMeasuredHeight() > 0 ? toolbar.getMeasuredHeight() : toolbar.getLayoutParams().height;
        if (titleDivider.getVisibility() != GONE) {
            height += titleDivider.getLayoutParams().height;
        }
        return height;
    }

    /** True when the bar reaches under the status bar (fitsSystemWindows), taking its height as top padding. */
    public boolean isVToolbarFitSystemBarHeight() {
        return fitSystemBarHeight;
    }

    /** True when the status bar height comes from the window insets rather than the system dimension. */
    public boolean isFitsSystemHeightByWindowInsets() {
        return fitSystemBarHeight && systemBarHeight > 0 && getRootWindowInsets() != null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        fitSystemBarHeight = getFitsSystemWindows();
        if (fitSystemBarHeight) {
            int top = insets.getSystemWindowInsetTop();
            systemBarHeight = top > 0 ? top : VStatusBarUtils.getStatusBarHeight(getContext());
            setPadding(getPaddingLeft(), systemBarHeight, getPaddingRight(), getPaddingBottom());
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getVToolbarMeasureHeight();
        if (height != lastMeasureHeight) {
            int old = lastMeasureHeight;
            lastMeasureHeight = height;
            for (VToolBarTitleCallBack callBack : new ArrayList<>(titleCallBacks)) {
                callBack.callbackVToolbarHeightChange(old, height);
            }
        }
    }

    // ---- icons ----

    /** The drawable of an icon code: the framework's matching icon, or a resource id given directly. */
    private Drawable getIconDrawable(int iconCode) {
        Context context = getContext();
        String name;
        switch (iconCode) {
            case ICON_BACK:
                name = "ic_ab_back_material";
                break;
            case ICON_SETTINGS:
                name = "ic_menu_preferences";
                break;
            case ICON_MORE:
                name = "ic_menu_moreoverflow_material";
                break;
            case ICON_ADD:
                name = "ic_menu_add";
                break;
            case ICON_HOME:
                name = "ic_menu_home";
                break;
            case ICON_CLOSE:
                name = "ic_menu_close_clear_cancel";
                break;
            default:
                return VResUtils.getDrawable(context, iconCode);
        }
        int id = VResUtils.getIdentifier(context, name, "drawable", "android");
        Drawable drawable = VResUtils.getDrawable(context, id);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setTint(titleView.getCurrentTextColor());
        }
        return drawable;
    }
}
