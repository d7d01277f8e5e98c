/*
 * Builds a map info window as a RelativeLayout: a content container holding a text view (and, when
 * allowed, a close view), with an arrow view placed below the container and centered horizontally.
 * The constructor sets the order. applyTypeSizes reads the info window type and fills the id,
 * size, color and margin fields. addChildViews then creates the child views from those fields, and
 * applyBackground paints them per type. Types 0, 1 and 3 share circle sizing with different
 * colored drawables, type 2 is square, and type 4 is the pop style with a close icon.
 * Configuration changes reapply backgrounds, text color and, for type 2, badge color, while
 * setTips manages a badge anchored at the top end of this view.
 */
package com.torviria.vmapview.gaode.view;

import map.ui.MapControlHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.infowindow.VInfoWindowInfo;
import com.torviria.widget.vbadgedrawable.a_2;

import app.badge2.BadgeUtils;

/**
 * Only the (Context, VInfoWindowInfo) constructor exists, so layout inflation can't create this
 * view, and the lint check for the standard view constructor is silenced.
 */
@SuppressLint("ViewConstructor")
public class VMapInfoWindowFrameLayout extends RelativeLayout {
    /**
     * View ids for the container, arrow, text and close views are assigned in applyTypeSizes and
     * used by addChildViews. textViewId also anchors the close view's ALIGN_END and ALIGN_TOP
     * rules.
     */
    public int containerId;
    /**
     * These pixel sizes are resolved from dimension resources in applyTypeSizes and stay 0 for an
     * info window type outside 0 to 4.
     */
    public int containerWidth;
    public int containerHeight;
    public int arrowViewId;
    public int arrowWidth;
    public int arrowHeight;
    public int arrowMarginTop;
    public int textViewId;
    /**
     * Used as both the width and the height of the text view's layout params, so the text area is
     * square.
     */
    public int childTextSize;
    /**
     * Unlike childTextSize, these three hold resource ids that addChildViews and
     * onConfigurationChanged resolve at use time.
     */
    public int maxLinesRes;
    public int childTextColorRes;
    public int childTextSizeRes;
    /**
     * Side length in pixels that setIconSrc gives to icon drawables.
     */
    public int iconSize;
    public int closeViewId;
    /**
     * Only the type 4 branch sets this; every other type keeps the default of 0.
     */
    public int closeIconSize;
    /**
     * Copied into a badge's max digits only when setTips creates that badge, so changing it later
     * leaves an existing badge as it is.
     */
    public int maxCharacterCount;
    /**
     * Default weight; applyTypeSizes overrides it with 60 for types 0 to 3 and with 50 for type 4.
     */
    public int textWeight = 50;
    public View closeView;
    public RelativeLayout containerLayout;
    public View arrowView;
    public TextView textView;
    public int gravity = Gravity.CENTER;
    /**
     * Both rects hold dimension resource ids, not pixels, in left/top/right/bottom order.
     * addChildViews converts each side with getDimensionPixelSize and applies them as
     * start/top/end/bottom relative margins.
     */
    public Rect textMargins = new Rect();
    public Rect closeMargins = new Rect();
    /**
     * Stays null until setTips finds or creates a badge; the callbacks in applySystemColor read it
     * without a null check.
     */
    public a_2 badgeDrawable;
    public VInfoWindowInfo infoWindowInfo;

    public VMapInfoWindowFrameLayout(Context context, VInfoWindowInfo infoWindowInfo) {
        super(context);
        this.maxCharacterCount = 3;
        this.infoWindowInfo = infoWindowInfo;
        this.setId(R.id.torviria_vmapviewgaode_infowindow_containerid_0_rom_16_0);
        // A transparent root means only the container and arrow backgrounds show.
        this.setBackgroundColor(Color.TRANSPARENT);
        // applyTypeSizes must run first because addChildViews reads the sizes and ids it fills.
        // applyBackground must come last because it paints views that addChildViews creates.
        applyTypeSizes();
        addChildViews();
        applyBackground(true);
    }

    /**
     * Builds the child tree. The container is containerWidth x containerHeight. The arrow sits
     * below it, centered horizontally and pushed down by arrowMarginTop. A childTextSize square
     * text view is centered in the container. If the info window can't show the pop close icon,
     * the method returns after the text view and closeView stays null.
     */
    public final void addChildViews() {
        containerLayout = new RelativeLayout(mContext);
        containerLayout.setId(containerId);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
        this.addView(containerLayout, containerParams);

        // 添加箭头视图
        arrowView = new View(mContext);
        arrowView.setId(arrowViewId);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowWidth, arrowHeight);
        // BELOW containerId resolves because the container got its id before it was added.
        arrowParams.addRule(RelativeLayout.BELOW, containerId);
        arrowParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        arrowParams.topMargin = arrowMarginTop;
        this.addView(arrowView, arrowParams);

        textView = new TextView(mContext);
        textView.setId(textViewId);
        VViewUtils.setTextSize(textView, childTextSizeRes);
        VViewUtils.setTextColorResId(textView, childTextColorRes);
        VTextWeightUtils.setTextWeightRom14(textView, textWeight);
        // maxLinesRes is resolved to an integer here; with ellipsize END, text beyond the last
        // allowed line is cut with an ellipsis.
        textView.setMaxLines(VResUtils.getInteger(mContext, maxLinesRes));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(gravity);
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(childTextSize, childTextSize);
        textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Each side of the rect is a resource id resolved to pixels here. setMarginsRelative
        // treats left/right as start/end, so they swap in right-to-left layouts.
        textViewParams.setMarginsRelative(VResUtils.getDimensionPixelSize(mContext, textMargins.left), VResUtils.getDimensionPixelSize(mContext, textMargins.top),
                VResUtils.getDimensionPixelSize(mContext, textMargins.right), VResUtils.getDimensionPixelSize(mContext, textMargins.bottom));
        containerLayout.addView(textView, textViewParams);

        // Without the close icon, the text view's end padding and the container's touch listener
        // are also skipped.
        if (!infoWindowInfo.canShowPopCloseIcon()) {
            return;
        }
        // 添加关闭图标视图
        closeView = new View(mContext);
        closeView.setId(closeViewId);
        RelativeLayout.LayoutParams closeIconParams = new RelativeLayout.LayoutParams(closeIconSize, closeIconSize);
        // The close view sits at the text view's top end corner, aligned with both of its edges,
        // then moved by closeMargins (for type 4, only an end margin).
        closeIconParams.addRule(RelativeLayout.ALIGN_END, textViewId);
        closeIconParams.addRule(RelativeLayout.ALIGN_TOP, textViewId);
        closeIconParams.setMarginsRelative(VResUtils.getDimensionPixelSize(mContext, closeMargins.left), VResUtils.getDimensionPixelSize(mContext, closeMargins.top),
                VResUtils.getDimensionPixelSize(mContext, closeMargins.right), VResUtils.getDimensionPixelSize(mContext, closeMargins.bottom));
        containerLayout.addView(closeView, closeIconParams);

        // The end padding keeps the text clear of the close view that overlaps the text view's end
        // edge; start padding is set to 0.
        VViewUtils.setPaddingRelativeStartEnd(textView, 0, VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_closeview_paddingend_rom16_0));

        VViewUtils.setClickAnimByTouchListener(containerLayout, 2, false);
    }

    /**
     * Fills layout fields per info window type, with the four view ids set for every type. Types
     * 0, 1 and 3 share circle resources, 2 uses square and 4 uses pop. Any other value leaves the
     * sizes at 0, so addChildViews creates zero-sized container, arrow and text views.
     */
    public final void applyTypeSizes() {
        int infoWindowType = infoWindowInfo.getInfoWindowType();
        textViewId = android.R.id.text1;
        containerId = R.id.torviria_vmapviewgaode_infowindow_containerid_1_rom_16_0;
        arrowViewId = R.id.torviria_vmapviewgaode_infowindow_containerid_1_arrowview_rom_16_0;
        closeViewId = R.id.torviria_vmapviewgaode_infowindow_containerid_1_closeiv_rom_16_0;

        // 0, 1, 3: circle types; 2: square type; 4: pop type
        if (infoWindowType == 0 || infoWindowType == 1 || infoWindowType == 3) {
            containerWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_container_width_rom16_0);
            containerHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_container_height_rom16_0);
            arrowWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_container_arrorview_width_rom16_0);
            arrowHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_container_arrorview_height_rom16_0);
            arrowMarginTop = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_container_arrorview_margintop_rom16_0);
            maxLinesRes = R.integer.torviria_vmapviewgaode_infowindow_cirle_childtxt_maxlines_rom16_0;
            childTextColorRes = R.color.torviria_vmapviewgaode_infowindow_cirle_child_textcolor_rom16_0;
            gravity = Gravity.CENTER;
            textWeight = 60;
            childTextSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_widthheight_rom16_0);
            childTextSizeRes = R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_textsize_rom16_0;
            // All four sides use the same circle margin resource id.
            textMargins.set(R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_margins_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_margins_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_margins_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_margins_rom16_0);
            iconSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_cirle_childtxt_icon_widthheight_rom16_0);
        } else if (infoWindowType == 2) {
            containerWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_container_width_rom16_0);
            containerHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_container_height_rom16_0);
            arrowWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_container_arrorview_width_rom16_0);
            arrowHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_container_arrorview_height_rom16_0);
            arrowMarginTop = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_container_arrorview_margintop_rom16_0);
            maxLinesRes = R.integer.torviria_vmapviewgaode_infowindow_square_childtxt_maxlines_rom16_0;
            childTextColorRes = R.color.torviria_vmapviewgaode_infowindow_square_child_textcolor_rom16_0;
            gravity = Gravity.CENTER;
            textWeight = 60;
            childTextSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_widthheight_rom16_0);
            childTextSizeRes = R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_textsize_rom16_0;
            // All four sides share one square margin resource id.
            textMargins.set(R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_margintop_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_margintop_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_margintop_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_margintop_rom16_0);
            iconSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_childtxt_icon_widthheight_rom16_0);
        } else if (infoWindowType == 4) {
            containerWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_width_rom16_0);
            containerHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_height_rom16_0);
            arrowWidth = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_arrorview_width_rom16_0);
            arrowHeight = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_arrorview_height_rom16_0);
            arrowMarginTop = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_arrorview_margintop_rom16_0);

            // The close view size and its end margin are set only in this branch, so other types
            // keep size 0 and an empty margin rect.
            closeIconSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_arrorview_width_rom16_0);// 关闭按钮
            closeMargins.set(0, 0, R.dimen.torviria_vmapviewgaode_infowindow_pop_closeview_marginend_rom16_0, 0);

            arrowMarginTop = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_arrorview_margintop_rom16_0);
            maxLinesRes = R.integer.torviria_vmapviewgaode_infowindow_pop_childtxt_maxlines_rom16_0;
            childTextColorRes = R.color.torviria_vmapviewgaode_infowindow_pop_child_textcolor_rom16_0;
            // Pop text is aligned to the start edge; the other types center it.
            gravity = Gravity.START;
            textWeight = 50;
            childTextSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_widthheight_rom16_0);
            childTextSizeRes = R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_textsize_rom16_0;
            // Pop type is the only one with a separate margin resource for each side.
            textMargins.set(R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_marginstart_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_margintop_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_marginend_rom16_0, R.dimen.torviria_vmapviewgaode_infowindow_pop_childtxt_marginbottom_rom16_0);
            iconSize = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_child_icon_widthheight_rom16_0);
        }
    }

    public View getCloseView() {
        return closeView;
    }

    public int getMaxCharacterCount() {
        return maxCharacterCount;
    }

    /**
     * Picks background, arrow and close drawables plus a corner radius per type and applies them;
     * an unknown type returns before touching any view. When setRadius is true it also rounds the
     * container and sets the text view's outline radius. Shadows on the container and arrow are
     * applied whatever setRadius is.
     */
    public final void applyBackground(boolean setRadius) {
        int infoWindowType = infoWindowInfo.getInfoWindowType();
        Drawable backgroundDrawable = null;
        Drawable closeDrawable = null;
        Drawable arrowDrawable = null;
        int radius = 0;
        // Only the square type rounds the text view's outline
        int textOutlineRadius = 0;

        if (infoWindowType == 0) {
            // A circle's radius is the larger container side, e.g. a 40 x 44 container gives 44.
            radius = Math.max(containerWidth, containerHeight);
            backgroundDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_circle_blue_rom_16_0);
            arrowDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_circle_blue_anchor_rom_16_0);
        } else if (infoWindowType == 1) {
            radius = Math.max(containerWidth, containerHeight);
            backgroundDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_circle_white_rom_16_0);
            arrowDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_circle_white_anchor_rom_16_0);
        } else if (infoWindowType == 3) {
            radius = Math.max(containerWidth, containerHeight);
            backgroundDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_circle_red_rom_16_0);
            arrowDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_circle_red_anchor_rom_16_0);
        } else if (infoWindowType == 2) {
            radius = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_square_container_radius_rom16_0);
            textOutlineRadius = radius;
            VRoundedCornerDrawable backgroundCornerDrawable = new VRoundedCornerDrawable();
            backgroundDrawable = backgroundCornerDrawable;
            backgroundCornerDrawable.setRadius(radius);
            backgroundCornerDrawable.setColor(VResUtils.getColor(mContext, R.color.torviria_vmapviewgaode_infowindow_square_bg_color_rom16_0));
            ColorStateList colorStateList = VViewUtils.generateStateListColorsByColorResId(mContext, R.color.torviria_vmapviewgaode_infowindow_pop_bg_color_rom16_0);
            arrowDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_square_white_anchor_rom_16_0);
            arrowDrawable = VViewUtils.tintDrawableColor(arrowDrawable, colorStateList);
        } else if (infoWindowType == 4) {
            radius = VResUtils.getDimensionPixelSize(mContext, R.dimen.torviria_vmapviewgaode_infowindow_pop_container_txt_radius_rom16_0);
            VRoundedCornerDrawable backgroundCornerDrawable = new VRoundedCornerDrawable();
            backgroundDrawable = backgroundCornerDrawable;
            backgroundCornerDrawable.setRadius(radius);
            backgroundCornerDrawable.setColor(VResUtils.getColor(mContext, R.color.torviria_vmapviewgaode_infowindow_pop_bg_color_rom16_0));
            // Type 4 builds two color lists: the tool control icon color tints the close icon, and
            // the pop background color tints the arrow.
            ColorStateList colorStateList = VViewUtils.generateStateListColorsByColorResId(mContext, R.color.torviria_vmapviewgaode_toolcontrol_icon_rom16_0);
            ColorStateList colorStateList1 = VViewUtils.generateStateListColorsByColorResId(mContext, R.color.torviria_vmapviewgaode_infowindow_pop_bg_color_rom16_0);
            arrowDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_bg_pop_white_anchor_rom_16_0);
            arrowDrawable = VViewUtils.tintDrawableColor(arrowDrawable, colorStateList1);
            closeDrawable = VResUtils.getDrawable(mContext, R.drawable.torviria_vmapviewgaode_infowindow_icon_close_rom_16_0);
            closeDrawable = VViewUtils.tintDrawableColor(closeDrawable, colorStateList);
        } else {
            return;
        }
        VViewUtils.setBackground(containerLayout, backgroundDrawable);
        // closeDrawable stays null for types 0 to 3.
        VViewUtils.setBackground(closeView, closeDrawable);
        VViewUtils.setBackground(arrowView, arrowDrawable);
        if (setRadius) {
            VViewUtils.setViewRadius(containerLayout, radius);
            G2CornerUtil.setViewOutLineG2RoundRect(textView, textOutlineRadius);
        }
        MapControlHelper.applyDefaultShadow(containerLayout);
        MapControlHelper.applyDefaultShadow(arrowView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on attach, when the text view's parent chain is in place, passing false and 6 to
        // MapControlHelper.setClipChildrenUpTo.
        MapControlHelper.setClipChildrenUpTo(textView, false, 6);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyBackground(true);
        VViewUtils.setTextColorResId(textView, childTextColorRes);
        if (badgeDrawable != null) {
            if (infoWindowInfo.getInfoWindowType() == 2) {
                applySystemColor(VThemeIconUtils.getFollowSystemColor());// 角标颜色变化
            }
        }
    }

    /**
     * Resolves the drawable resource and passes it to the Drawable overload.
     */
    public void setIconSrc(int resId) {
        setIconSrc(VResUtils.getDrawable(mContext, resId));
    }

    public void setMaxCharacterCount(int maxCharacterCount) {
        this.maxCharacterCount = maxCharacterCount;
    }

    public void setText(CharSequence text) {
        // Looks the text view up by id from this view, which finds the view that addChildViews
        // stored in textView.
        TextView textView = this.findViewById(textViewId);
        VViewUtils.setText(textView, text);
    }

    /**
     * Reuses a badge already attached at the top end of this view. Empty text hides the badge and
     * returns. Otherwise a missing badge is created with max digits from getMaxCharacterCount and,
     * for type 2, the system color; its text is then set and it is attached once.
     */
    public void setTips(CharSequence charSequence) {
        badgeDrawable = BadgeUtils.getBadge(Gravity.END | Gravity.TOP, this);
        // Concatenating with "" turns a null argument into the string "null" before the emptiness
        // check.
        if (VStringUtils.isEmpty("" + charSequence)) {
            BadgeUtils.hideBadge(badgeDrawable, this);
            return;
        }
        if (badgeDrawable == null) {
            badgeDrawable = BadgeUtils.createBadge(mContext, 10);
            badgeDrawable.setMaxDigits(getMaxCharacterCount());
            if (infoWindowInfo.getInfoWindowType() == 2) {
                applySystemColor(VThemeIconUtils.getFollowSystemColor());// 角标颜色
            }
        }
        badgeDrawable.setNumberText("" + charSequence);
        // Attaching only when no anchor view is set stops repeated calls from attaching the same
        // badge again.
        if (badgeDrawable.getAnchorView() == null) {
            BadgeUtils.attachBadge(badgeDrawable, this);
        }
    }

    /**
     * Does nothing for a null drawable or a missing text view. Otherwise the drawable gets
     * iconSize x iconSize bounds and becomes the text view's background, so it is drawn behind the
     * text.
     */
    public void setIconSrc(Drawable drawable) {
        View textView = this.findViewById(textViewId);
        if (textView != null && drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            VViewUtils.setBackground(textView, drawable);
        }
    }

    /**
     * Recolors the badge background through whichever callback VThemeIconUtils.setSystemColorOS4
     * invokes. badgeDrawable must be non-null first, which both callers ensure. Each callback sets
     * the color only if it differs from the current background, except the default-color callback,
     * which always sets it.
     */
    public void applySystemColor(Boolean followSystemStatus) {
        VThemeIconUtils.setSystemColorOS4(mContext, followSystemStatus, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                // Day mode takes the primary dynamic color at index 40; the night callback below
                // uses index 80.
                int myDynamicColor = VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);// 动态色取主色
                if (myDynamicColor != badgeDrawable.getBackgroundColor()) {
                    badgeDrawable.setBackgroundColor(myDynamicColor);
                }
            }

            @Override
            public void setMyDynamicColorNightMode() {
                int myDynamicColor = VThemeIconUtils.getMyDynamicColorByType(mContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);// 动态色取主色
                if (myDynamicColor != badgeDrawable.getBackgroundColor()) {
                    badgeDrawable.setBackgroundColor(myDynamicColor);
                }
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                // Day mode uses element 2 of the colors array, and the night variant passes the
                // same element through overlayColorWhite, so the array needs at least three
                // entries.
                int lightSystemColorRom14 = colors[2];
                if (lightSystemColorRom14 != badgeDrawable.getBackgroundColor()) {
                    badgeDrawable.setBackgroundColor(lightSystemColorRom14);
                }
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                int darkSystemColorRom14 = VThemeIconUtils.overlayColorWhite(colors[2]);
                if (darkSystemColorRom14 != badgeDrawable.getBackgroundColor()) {
                    badgeDrawable.setBackgroundColor(darkSystemColorRom14);
                }
            }

            @Override
            public void setSystemColorRom13AndLess(float nightRatio) {
                int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
                if (systemPrimaryColor != badgeDrawable.getBackgroundColor()) {
                    badgeDrawable.setBackgroundColor(systemPrimaryColor);
                }
            }

            @Override
            public void setViewDefaultColor() {
                // Fallback color comes from the square badge color resource.
                badgeDrawable.setBackgroundColor(VResUtils.getColor(mContext, R.color.torviria_vmapviewgaode_infowindow_square_badge_color_rom16_0));
            }
        });
    }
}
