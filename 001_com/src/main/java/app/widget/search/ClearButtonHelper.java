/*
 * Manages the clear button of a search bar: an ImageView that is added to the container on the
 * first getView call. The icon resource and end margin must be set before that, through
 * setupOrDefer or the setters. The icon drawable and tint can be set at any time; they are kept in
 * fields so that onViewInflated replays them onto the new view. The icon is chosen in refreshIcon
 * (the dark-mode global drawable, the stored icon or the default resource). On newer ROMs,
 * refreshIconWithAccessibility also asks SearchIconLoader for a themed icon, which arrives through
 * a callback. When supported, symbol drawables are tinted through SymbolManager; other drawables
 * are tinted with VViewUtils.
 */
package app.widget.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torviria.core.utils.VAccessibilityUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.search.R;
import com.torviria.widget.search.SearchIconLoader;
import symbol.SymbolManager;

public class ClearButtonHelper extends BaseSearchHelper<ImageView> {
    /**
     * Used only for debug logging while VLogUtils.sIsDebugOn is set.
     */
    public final String logTag = "vsearchview_6.0.1.14_VSearchViewClearHelper";
    /**
     * Read only in createClearImage, so changing it after the view exists does not change the
     * layout.
     */
    public boolean hasEndMargin;
    public int defaultIconRes;
    public Drawable icon;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * Decided once in the constructor: an overseas build at version 6.5 gets false, and a domestic
     * build at 16.0 gets true. It controls both the loader request and the SymbolManager tint
     * path.
     */
    public boolean isTintSupported = false;

    public ClearButtonHelper(Context context, ViewGroup container, boolean isDarkMode, View.OnClickListener clickListener) {
        super(context, container, isDarkMode, clickListener);
        hasEndMargin = false;
        // Newer ROM versions (domestic 16+, overseas 7+) support themed icon tinting
        isTintSupported = (!VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) >= 16.0f)
                || (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) >= 7.0f);
    }

    public void setupOrDefer(boolean hasEndMargin, int defaultIconRes) {
        // Once the view exists, createClearImage has already read these values, so here the call
        // only logs in debug mode.
        if (view != null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d(logTag, "当前按钮已完成初始化，请调用setXXX()设置");
            }
        } else {
            setHasEndMargin(hasEndMargin);
            setDefaultIconRes(defaultIconRes);
        }
    }

    @Override
    public void onViewInflated() {
        super.onViewInflated();
        if (this.view != null) {
            // Replays an icon set before inflation; if none was set, refreshIcon falls back to the
            // default resource or, in dark mode, the global drawable.
            Drawable pendingIcon = this.icon;
            if (pendingIcon != null) {
                setIcon(pendingIcon, "ACCESSIBILITY_HIGH_TEXT_PATH_NAME");
            } else {
                refreshIconWithAccessibility("ACCESSIBILITY_HIGH_TEXT_PATH_NAME", false);
            }

            ColorStateList pendingTintList = this.tintList;
            if (pendingTintList != null) {
                PorterDuff.Mode pendingTintMode = this.tintMode;
                // The tint is replayed only when both a list and a mode were stored, which means
                // applyTint was called before the view existed.
                if (pendingTintMode != null) {
                    applyTint(pendingTintList, pendingTintMode);
                }
            }
        }
    }

    @Override
    public ImageView createView() {
        return createClearImage();
    }

    public void refreshIconWithAccessibility(String contentDescription, boolean useDefaultIcon) {
        refreshIcon(contentDescription, useDefaultIcon);

        if (isTintSupported) {
            boolean isHighTextVersion = VRomVersionUtils.isGreaterThanVos6_0(context);
            boolean isAccessibilityEnabled = isHighTextVersion && VAccessibilityUtils.isAccessibilityEnabled(context);
            // These are the same conditions as in applyHighTextColor, minus the VectorDrawable
            // check, because the loader gets a flag and a colour rather than an already chosen
            // drawable.
            boolean shouldEnableAccessibility = isHighTextVersion && isAccessibilityEnabled && !TextUtils.isEmpty(contentDescription);
            int accessibilityColor = VResUtils.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0);

            ImageView iconView = view;
            if (iconView != null) {
                // When the loader calls back, setIcon stores and shows the loaded drawable,
                // replacing the one refreshIcon has just set.
                SearchIconLoader.getInstance().loadIcon(context, iconView, defaultIconRes, shouldEnableAccessibility, accessibilityColor, isDarkMode, new SearchIconLoader.IconLoadCallback() {
                    @Override
                    public void onLoaded(Drawable loadedDrawable) {
                        setIcon(loadedDrawable, contentDescription);
                    }
                });
            }
        }
    }

    public void setIcon(Drawable iconDrawable, String contentDescription) {
        // A null drawable is ignored completely, so the previous icon and the stored field stay as
        // they were.
        if (iconDrawable != null) {
            this.icon = iconDrawable;
            // Runs on every icon change, so the high-text colour is applied again to each new
            // drawable before it is shown.
            applyHighTextColor(iconDrawable, contentDescription);
            ImageView iconView = view;
            if (iconView != null) {
                iconView.setImageDrawable(iconDrawable);
            }
        }
    }

    public void refreshIcon(String contentDescription, boolean useDefaultIcon) {
        Drawable iconToUse;
        // Dark mode always uses the global light delete drawable and ignores both the stored icon
        // and useDefaultIcon.
        if (isDarkMode) {
            int darkIconId = VGlobalThemeUtils.getGlobalIdentifier(context, "minelin_btn_list_search_delete_light", "drawable", "vivo");
            iconToUse = VResUtils.getDrawable(context, darkIconId);
        } else {
            // useDefaultIcon set to true forces the default resource even when a custom icon was
            // set; for example, refreshIcon(desc, true) after setIcon(custom) goes back to
            // defaultIconRes.
            if (icon != null && !useDefaultIcon) {
                iconToUse = icon;
            } else {
                iconToUse = VResUtils.getDrawable(context, defaultIconRes);
            }
        }
        setIcon(iconToUse, contentDescription);
    }

    public void applyTint(ColorStateList tintList, PorterDuff.Mode tintMode) {
        // Stored before the null check, so a call made before the view exists is replayed by
        // onViewInflated.
        this.tintList = tintList;
        this.tintMode = tintMode;

        ImageView iconView = view;
        if (iconView != null) {
            if (isTintSupported) {
                // A symbol drawable is passed to SymbolManager.tintSymbol, and only when a list is
                // given; nothing new is set on the view. Any other drawable is replaced on the
                // view by the result of tintDrawableColor.
                if (!SymbolManager.getInstance().isSymbolDrawable(icon)) {
                    view.setImageDrawable(VViewUtils.tintDrawableColor(icon, tintList, tintMode));
                } else if (tintList != null) {
                    SymbolManager.getInstance().tintSymbol(icon, 0, tintList);
                }
            } else {
                // On ROMs without tint support, every drawable, symbol or not, goes through the
                // plain tint path.
                iconView.setImageDrawable(VViewUtils.tintDrawableColor(icon, tintList, tintMode));
            }
        }
    }

    public void setVisibilityMode(int visibilityMode) {
        // Skips the call when the visibility is already the requested one; the value is one that
        // View.setVisibility accepts.
        if (view != null && view.getVisibility() != visibilityMode) {
            view.setVisibility(visibilityMode);
        }
    }

    public void setDefaultIconRes(int defaultIconRes) {
        this.defaultIconRes = defaultIconRes;
    }

    public void setHasEndMargin(boolean hasEndMargin) {
        this.hasEndMargin = hasEndMargin;
    }

    public final ImageView createClearImage() {
        ImageView iconView = new ImageView(context);
        iconView.setId(R.id.minelin_search_clear_image);
        iconView.setOnClickListener(clickListener);
        // Starts as GONE, so nothing shows until setVisibilityMode is called with another value.
        iconView.setVisibility(View.GONE);

        String contentDescription = context.getString(R.string.torviria_vsearchview_accessibility_empty_rom13_0);
        iconView.setContentDescription(contentDescription);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
        if (hasEndMargin) {
            int marginEnd = VResUtils.getDimensionPixelOffset(context, R.dimen.torviria_search2_clear_button_padding_rom13_0);
            iconParams.setMarginEnd(marginEnd);
        }
        // 16 is Gravity.CENTER_VERTICAL, which centres the icon vertically within the LinearLayout
        // container.
        iconParams.gravity = 16;

        VViewUtils.setClickAnimByTouchListener(iconView);
        // Adding the view here means getView also attaches it; the margin and listener are fixed
        // from this point.
        container.addView(iconView, iconParams);
        return iconView;
    }
}
