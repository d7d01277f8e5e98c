/*
 * A plain View that paints a gradient behind the map toolbar. Its height is a dimension resource
 * plus the top window inset. onApplyWindowInsets feeds refreshByWindowInsets, which records insets
 * only when a VToolbar found through up to three ancestors asks to fit both the system bar and the
 * system height; otherwise the stored rect is cleared. On attach, the gradient and height are
 * applied. A configuration change repaints the gradient only when night mode flips. The gradient
 * colors are requested with mapFragment, so setMapFragment belongs before attach.
 */
package com.torviria.vmapview.gaode.view;

import map.ui.MapControlHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.VAMapFragment;
import com.torviria.widget.toolbar.VToolbar;

/**
 * VAMapFragment中的地图工具栏背景控件
 */
public class VMapVToolbarBgView extends View {
    public VToolbar toolbar;
    // windowInsets区域
    public Rect windowInsetRect = new Rect();
    public VAMapFragment mapFragment;
    /**
     * Holds only the night-mode bits, so the comparison in onConfigurationChanged ignores other
     * uiMode changes.
     */
    public int uiMode;
    public int heightResId = R.dimen.torviria_vmapviewgaode_toolbar_bg_height_rom16_0;

    public VMapVToolbarBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VMapVToolbarBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VMapVToolbarBgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Override
    public void onFinishInflate() {
        // Adds nothing to the superclass behavior.
        super.onFinishInflate();
    }

    /**
     * 通过父布局得到toolbar
     */
    private VToolbar getVToolbar() {
        // A found toolbar is cached. A failed search leaves the field null, so the next call
        // searches again.
        if (toolbar != null) return toolbar;
        ViewParent parent;
        View view;
        int i;
        // Searches the subtrees of the parent, grandparent and great-grandparent for R.id.toolbar,
        // so a sibling toolbar is found at the first level. A null or non-View parent ends the
        // search.
        for (parent = this.getParent(), i = 0; i < 3; parent = parent.getParent(), ++i) {
            if (parent instanceof View) {
                view = VViewUtils.findViewById((View) parent, R.id.toolbar);
                if (view instanceof VToolbar) {
                    this.toolbar = (VToolbar) view;
                    break;
                }
                continue;
            }
            break;
        }
        return this.toolbar;
    }

    public final boolean shouldFitSystemHeight() {
        // Both checks return false when no toolbar is found, and then refreshByWindowInsets clears
        // the inset rect.
        if (getVToolbar() == null) return false;
        return getVToolbar().isFitsSystemHeightByWindowInsets();
    }

    public final boolean shouldFitSystemBarHeight() {
        if (getVToolbar() == null) return false;
        return getVToolbar().isVToolbarFitSystemBarHeight();
    }

    public final void refreshByWindowInsets(WindowInsets insets) {
        // The buffer only collects the API level and rect for the log lines.
        StringBuffer sb = new StringBuffer();
        int apiLevel = Build.VERSION.SDK_INT;
        sb.append("SDK_INT  = " + apiLevel + ";");
        if (shouldFitSystemBarHeight() && shouldFitSystemHeight() && insets != null) {
            // From API 30 only status-bar insets are used. API 29 reads the combined system-window
            // insets. Older levels read the four separate getters.
            if (apiLevel >= Build.VERSION_CODES.R) {
                final Insets insets_sys = insets.getInsets(WindowInsets.Type.statusBars());
                windowInsetRect.set(insets_sys.left, insets_sys.top, insets_sys.right, insets_sys.bottom);
            } else if (apiLevel >= Build.VERSION_CODES.Q) {
                final android.graphics.Insets insets_sys = insets.getSystemWindowInsets();
                windowInsetRect.set(insets_sys.left, insets_sys.top, insets_sys.right, insets_sys.bottom);
            } else {
                windowInsetRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            }

            sb.append("mWindowInsetRect  = " + windowInsetRect + ";");
            VLogUtils.i("VMapVToolbarBgView", "refreshHeightByWindowInsets: sb = " + sb);
            // For example, a 56 px resource height and a 24 px top inset make the view 80 px tall.
            updateHeight();
        } else {
            // The rect is cleared without calling updateHeight, so the height set earlier stays
            // until the next attach or inset refresh.
            windowInsetRect.setEmpty();
            VLogUtils.i("VMapVToolbarBgView", "refreshHeightByWindowInsets: sb = " + sb);
        }
    }

    /**
     * 应用背景
     */
    public final void applyBackground() {
        final int[] colors = MapControlHelper.getGradientColors(mContext, mapFragment);
        MapControlHelper.applyGradientBackground(this, colors);
    }

    public final void updateHeight() {
        // The resource size is in pixels, and only the inset's top edge is added to it.
        int heightDp = VResUtils.getDimensionPixelSize(mContext, heightResId);
        VViewUtils.setHeight(this, heightDp + windowInsetRect.top);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyBackground();
        updateHeight();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The superclass result is used both to refresh the height and as the return value, so
        // insets pass on unchanged.
        final WindowInsets windowInsets = super.onApplyWindowInsets(insets);
        refreshByWindowInsets(windowInsets);
        return windowInsets;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int curUiMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Only a day/night switch repaints the gradient; the height is not recomputed here.
        if (curUiMode != uiMode) {
            uiMode = curUiMode;
            applyBackground();
        }
    }

    public void setMapFragment(VAMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}
