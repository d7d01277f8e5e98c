/*
 * Checks, before a component reads its styled attributes, that a text appearance is supplied
 * whenever the VThemeEnforcement flag venforceTextAppearance is true, and throws
 * IllegalArgumentException when it is not. obtainChecked runs that check and then returns a new
 * TypedArray for the caller's attribute set, which the caller must recycle. With no required
 * attributes, the check reads android:textAppearance from VThemeEnforcement. With required
 * attributes, hasAllAttributes demands that each one resolves to a resource id.
 */
package app.badge2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

import com.torviria.widget.vbadgedrawable.R;

/**
 * A helper class which provides enforcement of Material themes for Views.
 */
@SuppressLint("RestrictedApi")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ThemeEnforcement {

    // 从主题中检测匹配对应的样式属性
    public static void assertTextAppearance(
            @NonNull Context context,
            AttributeSet attrs,
            @NonNull @StyleableRes int[] attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes,
            @Nullable @StyleableRes int... requiredTextAppearanceAttributes) {
        // Resolves VThemeEnforcement from the same attrs, default style attribute and default
        // style, so the flag can come from XML, the theme or the style.
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.VThemeEnforcement, defStyleAttr, defStyleRes);
        // A missing flag reads as false, and then the method returns without checking anything.
        if (!a.getBoolean(R.styleable.VThemeEnforcement_venforceTextAppearance, false)) {
            a.recycle();
            return;
        }

        boolean validTextAppearance;
        if (requiredTextAppearanceAttributes == null || requiredTextAppearanceAttributes.length == 0) {
            // -1 marks an unresolved reference; any resolved resource id counts as a valid text
            // appearance.
            validTextAppearance =
                    a.getResourceId(
                            R.styleable.VThemeEnforcement_android_textAppearance, -1 /* default value */)
                            != -1;
        } else {
            validTextAppearance =
                    hasAllAttributes(
                            context,
                            attrs,
                            attributeSet,
                            defStyleAttr,
                            defStyleRes,
                            requiredTextAppearanceAttributes);
        }
        // Recycled before the possible throw, so the array is released on every path.
        a.recycle();

        if (!validTextAppearance) {
            throw new IllegalArgumentException(
                    "This component requires that you specify a valid VTextAppearance attribute."
                            + " Update your app theme to inherit from Theme.MaterialComponents (or a"
                            + " descendant).");
        }
    }

    // 检测主题中是否包含所有有效属性
    public static boolean hasAllAttributes(
            @NonNull Context context,
            AttributeSet attrs,
            @NonNull @StyleableRes int[] attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes,
            @NonNull @StyleableRes int... attributes) {
            // Stops at the first attribute without a resource id, e.g. for {x, y} with y unset it
            // returns false after checking y; an empty attribute list returns true.
            TypedArray a = context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes);
        for (int attribute : attributes) {
            if (a.getResourceId(attribute, -1) == -1) {
                a.recycle();
                return false;
            }
        }
        a.recycle();
        return true;
    }

    // 校验当前主题是否符合组件风格要求，根据开关
    @NonNull
    public static TypedArray obtainChecked(
            @NonNull Context context,
            AttributeSet attrs,
            @NonNull @StyleableRes int[] attributeSet,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes,
            @StyleableRes int... requiredTextAppearanceAttributes) {
        assertTextAppearance(
                context, attrs, attributeSet, defStyleAttr, defStyleRes, requiredTextAppearanceAttributes);
        // A separate obtainStyledAttributes call made after the check's own arrays are recycled;
        // the caller owns this one.
        return context.obtainStyledAttributes(attrs, attributeSet, defStyleAttr, defStyleRes);
    }

}
