/*
 * Styles the recommendation view from resources. Each method reads the merged ROM version, picks a
 * dimension, colour or drawable resource by version threshold and device type, and sets it on the
 * given view. setBackgroundColor and setCornerRadius both edit the container's GradientDrawable,
 * so calling one after the other keeps both settings.
 */
package recommendsupport;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.recommend.R;

/**
 * Layouts, colours, sizes and paddings of the recommendation view (container, title, list and
 * items), picked by ROM version (15.0 and up, 14.0, 13.5) and by pad or phone.
 */
public final class RecommendHelper {
    private RecommendHelper() {
    }

    /**
     * The two layout ids are the same at every ROM version; only the styling methods vary.
     */
    public static int getViewLayoutId() {
        return R.layout.torviria_recommend_view_layout_rom13_5;
    }

    public static int getItemLayoutId() {
        return R.layout.torviria_recommend_list_item_rom13_5;
    }

    /**
     * Versions compare as floats: 15.0 and up takes the rom15_0 resources, 14.0 and up the rom14_0
     * ones, and anything lower falls back to rom13_5.
     */
    private static float romVersion(Context context) {
        return VRomVersionUtils.getMergedRomVersion(context);
    }

    /** Outer margins of the whole view inside its parent. */
    public static void applyViewStyle(Context context, View view) {
        boolean rom15 = romVersion(context) >= 15.0f;
        // A pad takes the pad margin at any ROM version; only phones split between 15.0 and 13.5.
        int startEnd = VResUtils.getDimensionPixelSize(context, VDeviceUtils.isPad()
                ? R.dimen.torviria_recommend_container_margin_start_end_pad_rom13_5
                : rom15 ? R.dimen.torviria_recommend_container_margin_start_end_rom15_0
                : R.dimen.torviria_recommend_container_margin_start_end_rom13_5);
        int top = VResUtils.getDimensionPixelSize(context, rom15
                ? R.dimen.torviria_recommend_container_margin_top_rom15_0
                : R.dimen.torviria_recommend_container_margin_top_rom13_5);
        int bottom = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_recommend_container_margin_bottom_rom13_5);
        // The margins are applied as relative padding, so start and end swap in right-to-left
        // layouts.
        view.setPaddingRelative(startEnd, top, startEnd, bottom);
    }

    public static int getCornerRadius(Context context) {
        return VResUtils.getDimensionPixelSize(context, R.dimen.torviria_recommend_container_corner_radius_rom13_5);
    }

    /** Fills the container; -1 takes the default background colour of the ROM and device. */
    public static void setBackgroundColor(Context context, View container, int color) {
        if (container == null) {
            return;
        }
        // Because -1 selects the default, a caller cannot pass opaque white (whose int value is
        // -1) as an explicit colour.
        if (color == -1) {
            float rom = romVersion(context);
            int resId;
            if (VDeviceUtils.isPad()) {
                resId = rom >= 15.0f ? R.color.torviria_recommend_background_color_pad_rom15_0
                        : R.color.torviria_recommend_background_color_pad_rom13_5;
            } else {
                // Example: a phone at ROM 14.5 fails the 15.0 test and passes 14.0, so it takes
                // the rom14_0 colour; at 13.5 it takes rom13_5.
                resId = rom >= 15.0f ? R.color.torviria_recommend_background_color_rom15_0
                        : rom >= 14.0f ? R.color.torviria_recommend_background_color_rom14_0
                        : R.color.torviria_recommend_background_color_rom13_5;
            }
            color = VResUtils.getColor(context, resId);
        }
        // An existing GradientDrawable is mutated before editing, so views that share its state
        // keep their colour. Any other kind of background is replaced by a new drawable.
        GradientDrawable background = container.getBackground() instanceof GradientDrawable
                ? (GradientDrawable) container.getBackground().mutate() : new GradientDrawable();
        background.setColor(color);
        container.setBackground(background);
    }

    public static void setCornerRadius(View container, int radius) {
        if (container == null) {
            return;
        }
        GradientDrawable background = container.getBackground() instanceof GradientDrawable
                ? (GradientDrawable) container.getBackground().mutate() : new GradientDrawable();
        background.setCornerRadius(radius);
        container.setBackground(background);
        // With the default outline provider the outline comes from the background, so the children
        // are clipped to the rounded corners.
        container.setClipToOutline(true);
    }

    public static void setListStyle(Context context, View list) {
        // From 14.0 on, one value serves as both top and bottom padding; below that there are
        // separate top and bottom values.
        boolean rom14 = romVersion(context) >= 14.0f;
        int top = VResUtils.getDimensionPixelSize(context, rom14
                ? R.dimen.torviria_recommend_content_padding_top_bottom_rom14_0
                : R.dimen.torviria_recommend_content_padding_top_rom13_5);
        int bottom = VResUtils.getDimensionPixelSize(context, rom14
                ? R.dimen.torviria_recommend_content_padding_top_bottom_rom14_0
                : R.dimen.torviria_recommend_content_padding_bottom_rom13_5);
        // The list's existing start and end padding are kept; only top and bottom change.
        list.setPaddingRelative(list.getPaddingStart(), top, list.getPaddingEnd(), bottom);
    }

    /** Title size, padding and colour; -1 takes the title colour of the ROM. */
    public static void setTitleStyle(Context context, TextView title, int color) {
        if (title == null) {
            return;
        }
        float rom = romVersion(context);
        if (color == -1) {
            color = VResUtils.getColor(context, rom >= 14.0f ? R.color.torviria_recommend_title_text_color_rom14_0
                    : R.color.torviria_recommend_title_text_color_rom13_5);
        }
        title.setTextColor(color);
        // The dimension is already in pixels, so it is set in px units and is not scaled a second
        // time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                VResUtils.getDimensionPixelSize(context, R.dimen.torviria_recommend_title_text_size_rom13_5));
        int startEnd = VResUtils.getDimensionPixelSize(context, rom >= 15.0f
                ? R.dimen.torviria_recommend_title_padding_start_end_rom15_0
                : R.dimen.torviria_recommend_title_padding_start_end_rom13_5);
        // The title-margin resource becomes top padding, and the title's existing bottom padding
        // is kept.
        title.setPaddingRelative(startEnd, VResUtils.getDimensionPixelSize(context,
                R.dimen.torviria_recommend_title_margin_top_rom13_5), startEnd, title.getPaddingBottom());
    }

    /** Item text size, paddings, minimum height and pressed background. */
    public static void setItemStyle(Context context, TextView item) {
        float rom = romVersion(context);
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                VResUtils.getDimensionPixelSize(context, R.dimen.torviria_recommend_list_item_text_size_rom13_5));
        int startEnd = VResUtils.getDimensionPixelSize(context, rom >= 15.0f
                ? R.dimen.torviria_recommend_list_item_padding_start_end_rom15_0
                : R.dimen.torviria_recommend_list_item_padding_start_end_rom13_5);
        int topBottom = VResUtils.getDimensionPixelSize(context, rom >= 14.0f
                ? R.dimen.torviria_recommend_list_item_padding_top_bottom_rom14_0
                : R.dimen.torviria_recommend_list_item_padding_top_bottom_rom13_5);
        item.setPaddingRelative(startEnd, topBottom, startEnd, topBottom);
        item.setMinHeight(VResUtils.getDimensionPixelSize(context, R.dimen.torviria_recommend_list_item_min_height_rom13_5));
        item.setBackground(VResUtils.getDrawable(context, R.drawable.torviria_recommend_list_background_selector_rom13_5));
        // Layout params are set only when the item has none, so params from inflation or a parent
        // are kept.
        if (item.getLayoutParams() == null) {
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
