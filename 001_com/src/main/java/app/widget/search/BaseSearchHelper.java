/*
 * Base for helpers that each own one lazily created child view of a search bar container. getView
 * builds the view through the subclass's createView on the first call, then runs onViewInflated so
 * the subclass can apply settings it stored before the view existed; later calls return the same
 * instance. Subclasses share the context, container, dark-mode flag and click listener stored
 * here. They also use the helpers for width measurement, the ellipsis check and high-contrast icon
 * colouring.
 */
package app.widget.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torviria.core.utils.VAccessibilityUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSvgColorUtils;
import com.torviria.widget.search.R;

import java.util.HashMap;

public abstract class BaseSearchHelper<T extends View> {
    public Context context;
    public ViewGroup container;
    public boolean isDarkMode;
    public View.OnClickListener clickListener;
    public T view;

    /**
     * Stores the arguments only; no view is created until getView is first called.
     */
    public BaseSearchHelper(Context context, ViewGroup container, boolean isDarkMode, View.OnClickListener clickListener) {
        this.context = context;
        this.container = container;
        this.isDarkMode = isDarkMode;
        this.clickListener = clickListener;
    }

    public int measureViewWidth(T view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // -2 is WRAP_CONTENT for both dimensions, so a view not yet given params can still be
            // measured.
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
        }
        view.setLayoutParams(layoutParams);

        // A spec built from (0, 0) is UNSPECIFIED, so the result is the view's preferred width,
        // limited only by its own min and max settings.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredWidth();
    }

    // Creates the view lazily on first access.
    public T getView() {
        if (this.view == null) {
            this.view = createView();
            // Runs after the field is assigned, so overrides can read this.view, and a getView
            // call made from inside them returns this instance instead of building a second view.
            onViewInflated();
        }
        return this.view;
    }

    public abstract T createView();

    public void onViewInflated() {
    }

    public boolean isViewCreated() {
        return view != null;
    }

    public boolean isTextEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        // Without a layout (the view has not been laid out yet) or with no lines, nothing can be
        // ellipsized, so the answer is false.
        if (layout == null || layout.getLineCount() <= 0) {
            return false;
        }
        int lastLine = layout.getLineCount() - 1;
        return layout.getEllipsisCount(lastLine) > 0;
    }

    public void applyHighTextColor(Drawable icon, String contentDescription) {
        boolean isHighTextVersion = VRomVersionUtils.isGreaterThanVos6_0(context);
        boolean isAccessibilityEnabled = isHighTextVersion && VAccessibilityUtils.isAccessibilityEnabled(context);
        // isAccessibilityEnabled already implies the version check; all four conditions must hold,
        // or the icon is left untouched.
        if (isHighTextVersion && isAccessibilityEnabled && icon instanceof VectorDrawable && !TextUtils.isEmpty(contentDescription)) {
            // The key is the string passed in (ClearButtonHelper passes its path-name constant),
            // and it is paired with the high-text colour resource.
            HashMap<String, Integer> colorMap = new HashMap<>();
            colorMap.put(contentDescription, VResUtils.getColor(context, R.color.torviria_vsearchview_indicator_high_text_color_vos6_0));
            VSvgColorUtils.getVectorDrawableAfterFillColor(icon, colorMap);
        }
    }
}
