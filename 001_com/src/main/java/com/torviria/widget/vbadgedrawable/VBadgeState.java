/*
 * Works out the display settings of a badge from three sources, in order of priority: values held
 * in a saved State, attributes read from an XML badge resource or a theme style, and built-in
 * dimension and color resources. The constructor does this once and fills resolvedState, which
 * every getter reads. Each setter, except setBadgeType, writes both the override State and
 * resolvedState, so values set later are seen at once and are also kept as explicit values.
 * Several getters choose between a with-text and a without-text value depending on whether a
 * number is set.
 */
package com.torviria.widget.vbadgedrawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.XmlRes;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;

import java.util.Locale;

import app.badge2.BadgeColors;
import app.badge2.ThemeEnforcement;

/**
 * Holds two State objects: resolvedState, with the values in effect, and overrideState, the saved
 * State passed to the constructor (or a fresh one), which records values given explicitly;
 * romVersion is read once, when the object is built.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class VBadgeState {

    /**
     * Parcelable holder for badge settings. A null boxed field (Integer, Boolean, Locale) means
     * "not set", so the constructor looks for the value in another source; number and
     * maxCharacterCount use the -2 sentinel instead.
     */
    public static final class State implements Parcelable {
        /**
         * Has the same text as String.valueOf(NOT_SET), so the default of number and this constant
         * compare equal, and both mean that no number is shown.
         */
        public static final String NOT_SET_STR = "-2";
        public static final int NOT_SET = -2;
        /**
         * Rebuilds a State through the Parcel constructor, which reads fields in the order
         * writeToParcel wrote them.
         */
        public static final Creator<State> CREATOR =
                new Creator<State>() {
                    @Override
                    @NonNull
                    public State createFromParcel(@NonNull Parcel in) {
                        return new State(in);
                    }

                    @Override
                    @NonNull
                    public State[] newArray(int size) {
                        return new State[size];
                    }
                };
        @XmlRes
        private int badgeResId;
        @ColorInt
        private Integer backgroundColor;
        @ColorInt
        private Integer badgeTextColor;
        /**
         * Opacity from 0 to 255. A new State starts fully opaque, and the constructor falls back
         * to 255 only when this equals NOT_SET.
         */
        private int alpha = 255;
        private String number = String.valueOf(NOT_SET);
        /**
         * NOT_SET makes the constructor read vbadgeMaxCharacterCount, which falls back to 4.
         */
        private int maxCharacterCount = NOT_SET;
        /**
         * Starts at 1. The constructor never copies it from the saved State, and setBadgeType
         * changes it only on resolvedState.
         */
        private int badgeType = 1;
        /**
         * A null value is treated the same as true by the constructor.
         */
        private Boolean isVisible = true;
        private Integer badgeGravity;
        @Dimension(unit = Dimension.PX)
        private Integer horizontalOffsetWithoutText;
        @Dimension(unit = Dimension.PX)
        private Integer verticalOffsetWithoutText;
        @Dimension(unit = Dimension.PX)
        private Integer horizontalOffsetWithText;
        @Dimension(unit = Dimension.PX)
        private Integer verticalOffsetWithText;
        @Dimension(unit = Dimension.PX)
        private Integer additionalHorizontalOffset;
        @Dimension(unit = Dimension.PX)
        private Integer additionalVerticalOffset;
        /**
         * A null value makes the constructor use the default FORMAT locale.
         */
        private Locale numberLocale;
        /**
         * Set only through setScale, and not written to the Parcel, so a State restored from a
         * Parcel has scale 1.
         */
        private float scale = 1;
        /**
         * The five sizes below are always taken from styled attributes or dimension resources by
         * the constructor, never from the saved State, although they are parceled.
         */
        private float badgeRadius;
        private float badgeWithTextRadius;
        private float badgeWidePadding;
        private float badgeInset;
        private float badgeTextInset;
        /**
         * True only when the vbadgeOuterAnchorView attribute holds the integer 1.
         */
        private boolean isBadgeOuterAnchorView = false;

        public State() {
        }

        /**
         * Return badge resource ids
         *
         * @return badge resource id
         */
        public int getBadgeResId() {
            return badgeResId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor field by field, or every later read
         * gets the wrong value or a failed cast. Boxed fields go through writeSerializable so that
         * a null "not set" value survives the round trip.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(badgeResId);
            dest.writeSerializable(backgroundColor);
            dest.writeSerializable(badgeTextColor);
            dest.writeInt(alpha);
            dest.writeString(number);
            dest.writeInt(maxCharacterCount);
            dest.writeInt(badgeType);
            dest.writeSerializable(badgeGravity);
            dest.writeSerializable(horizontalOffsetWithoutText);
            dest.writeSerializable(verticalOffsetWithoutText);
            dest.writeSerializable(horizontalOffsetWithText);
            dest.writeSerializable(verticalOffsetWithText);
            dest.writeSerializable(additionalHorizontalOffset);
            dest.writeSerializable(additionalVerticalOffset);
            dest.writeSerializable(isVisible);
            dest.writeSerializable(numberLocale);
            dest.writeSerializable(isBadgeOuterAnchorView);
            dest.writeFloat(badgeRadius);
            dest.writeFloat(badgeWithTextRadius);
            dest.writeFloat(badgeWidePadding);
            dest.writeFloat(badgeInset);
            dest.writeFloat(badgeTextInset);
        }

        /**
         * Reads in exactly the order writeToParcel wrote. Each cast assumes that the Serializable
         * at that position has the type that was written there.
         */
        public State(@NonNull Parcel in) {
            badgeResId = in.readInt();
            backgroundColor = (Integer) in.readSerializable();
            badgeTextColor = (Integer) in.readSerializable();
            alpha = in.readInt();
            number = in.readString();
            maxCharacterCount = in.readInt();
            badgeType = in.readInt();
            badgeGravity = (Integer) in.readSerializable();
            horizontalOffsetWithoutText = (Integer) in.readSerializable();
            verticalOffsetWithoutText = (Integer) in.readSerializable();
            horizontalOffsetWithText = (Integer) in.readSerializable();
            verticalOffsetWithText = (Integer) in.readSerializable();
            additionalHorizontalOffset = (Integer) in.readSerializable();
            additionalVerticalOffset = (Integer) in.readSerializable();
            isVisible = (Boolean) in.readSerializable();
            numberLocale = (Locale) in.readSerializable();
            isBadgeOuterAnchorView = (Boolean) in.readSerializable();
            badgeRadius = in.readFloat();
            badgeWithTextRadius = in.readFloat();
            badgeWidePadding = in.readFloat();
            badgeInset = in.readFloat();
            badgeTextInset = in.readFloat();
        }
    }

    @NonNull
    public final State resolvedState;
    /**
     * Stays -1 until the constructor sets it from the context.
     */
    public float romVersion = -1;

    @NonNull
    public final State overrideState;

    public VBadgeState(
            @NonNull Context context,
            @XmlRes int badgeResId,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes,
            @Nullable State savedState) {
        // A missing saved state becomes a fresh State, so every lookup below falls through to its
        // field defaults and then to the attributes.
        if (savedState == null) {
            savedState = new State();
        }
        // A nonzero id replaces the saved one. With 0, the saved id is kept and still drives
        // attribute parsing and the color lookup, while resolvedState records the 0.
        if (badgeResId != 0) {
            savedState.badgeResId = badgeResId;
        }

        resolvedState = new State();
        resolvedState.badgeResId = badgeResId;

        // Read before the colors are resolved, because BadgeColors.getBadgeColors takes it as an
        // argument.
        romVersion = VRomVersionUtils.getMergedRomVersion(context);
        // The TypedArray must stay open until every attribute has been read; it is recycled only
        // after the offsets.
        TypedArray array =
                obtainStyledAttributes(context, savedState.badgeResId, defStyleAttr, defStyleRes);
        Resources res = context.getResources();

        // Each size uses the attribute when present and otherwise the dimension resource. Both are
        // read as whole pixels and stored as floats.
        resolvedState.badgeRadius = array.getDimensionPixelSize(R.styleable.VBadge_vbadgeRadius,
                res.getDimensionPixelSize(R.dimen.torviria_vbadge_radius_default_rom13_5));
        resolvedState.badgeWidePadding = array.getDimensionPixelSize(R.styleable.VBadge_vbadgeWidePadding,
                res.getDimensionPixelSize(R.dimen.torviria_vbadge_long_text_horizontal_padding_default_rom13_5));
        resolvedState.badgeWithTextRadius = array.getDimensionPixelSize(R.styleable.VBadge_vbadgeWithTextRadius,
                res.getDimensionPixelSize(R.dimen.torviria_vbadge_with_text_radius_default_rom13_5));
        resolvedState.badgeInset = array.getDimensionPixelSize(R.styleable.VBadge_vbadgeInset,
                res.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_rom13_5));
        resolvedState.badgeTextInset = array.getDimensionPixelSize(R.styleable.VBadge_vbadgeTextInset,
                res.getDimensionPixelSize(R.dimen.torviria_vbadge_edge_horizontal_offset_default_text_rom13_5));
        resolvedState.isBadgeOuterAnchorView = array.getInt(R.styleable.VBadge_vbadgeOuterAnchorView, 0) == 1;

        // Keeps the saved alpha unless it equals the NOT_SET sentinel, in which case the badge is
        // fully opaque.
        resolvedState.alpha = savedState.alpha != State.NOT_SET ? savedState.alpha : 255;
        resolvedState.isVisible =
                savedState.isVisible == null || savedState.isVisible;

        // For example, a saved value of 3 gives 3; a saved NOT_SET with no attribute gives 4.
        resolvedState.maxCharacterCount = savedState.maxCharacterCount != State.NOT_SET
                ? savedState.maxCharacterCount
                : array.getInt(R.styleable.VBadge_vbadgeMaxCharacterCount, 4);

        // Priority: a saved string other than "-2" wins; otherwise the integer attribute is turned
        // into text, so 7 becomes "7"; otherwise "-2" marks that no number is set.
        if (!VStringUtils.equalNoNull(savedState.number, String.valueOf(State.NOT_SET))) {
            resolvedState.number = savedState.number;
        } else if (array.hasValue(R.styleable.VBadge_vbadgeNumber)) {
            resolvedState.number = String.valueOf(array.getInt(R.styleable.VBadge_vbadgeNumber, 0));
        } else {
            resolvedState.number = State.NOT_SET_STR;
        }

        // Colors follow the same chain, text color included: saved value, then attribute, then the
        // looked-up pair (index 0 for background, 1 for text), then the red or text color
        // resource.
        int[] badgeColor = BadgeColors.getBadgeColors(context, romVersion, savedState.badgeResId);
        if (savedState.backgroundColor != null) {
            resolvedState.backgroundColor = savedState.backgroundColor;
        } else if (array.hasValue(R.styleable.VBadge_vbadgeBackgroundColor)) {
            resolvedState.backgroundColor = array.getColor(R.styleable.VBadge_vbadgeBackgroundColor,
                    VResUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5));
        } else if (badgeColor != null) {
            resolvedState.backgroundColor = badgeColor[0];
        } else {
            resolvedState.backgroundColor = VResUtils.getColor(context, R.color.torviria_badgedrawable_colortype_red_rom13_5);
        }

        if (savedState.badgeTextColor != null) {
            resolvedState.badgeTextColor = savedState.badgeTextColor;
        } else if (array.hasValue(R.styleable.VBadge_vbadgeTextColor)) {
            resolvedState.badgeTextColor = array.getColor(R.styleable.VBadge_vbadgeTextColor,
                    VResUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5));
        } else if (badgeColor != null) {
            resolvedState.badgeTextColor = badgeColor[1];
        } else {
            resolvedState.badgeTextColor = VResUtils.getColor(context, R.color.torviria_badgedrawable_textcolor_rom13_5);
        }

        // 8388661 = Gravity.TOP | Gravity.END
        resolvedState.badgeGravity =
                savedState.badgeGravity == null
                        ? array.getInt(R.styleable.VBadge_vbadgeGravity, 8388661)
                        : savedState.badgeGravity;

        // The without-text offsets default to 0. The with-text ones default to the resolved
        // without-text value, so a horizontal offset of 4px and no with-text attribute gives a
        // with-text offset of 4px; this is why these steps run in this order.
        resolvedState.horizontalOffsetWithoutText =
                savedState.horizontalOffsetWithoutText == null
                        ? array.getDimensionPixelOffset(
                        R.styleable.VBadge_vbadgeHorizontalOffset, 0)
                        : savedState.horizontalOffsetWithoutText;
        resolvedState.verticalOffsetWithoutText =
                savedState.verticalOffsetWithoutText == null
                        ? array.getDimensionPixelOffset(
                        R.styleable.VBadge_vbadgeVerticalOffset, 0)
                        : savedState.verticalOffsetWithoutText;
        resolvedState.horizontalOffsetWithText =
                savedState.horizontalOffsetWithText == null
                        ? array.getDimensionPixelOffset(
                        R.styleable.VBadge_vbadgeHorizontalOffsetWithText, resolvedState.horizontalOffsetWithoutText)
                        : savedState.horizontalOffsetWithText;
        resolvedState.verticalOffsetWithText =
                savedState.verticalOffsetWithText == null
                        ? array.getDimensionPixelOffset(
                        R.styleable.VBadge_vbadgeVerticalOffsetWithText, resolvedState.verticalOffsetWithoutText)
                        : savedState.verticalOffsetWithText;
        // Additional offsets come only from the saved State, never from attributes, and are 0 when
        // not set.
        resolvedState.additionalHorizontalOffset =
                savedState.additionalHorizontalOffset == null
                        ? 0
                        : savedState.additionalHorizontalOffset;
        resolvedState.additionalVerticalOffset =
                savedState.additionalVerticalOffset == null
                        ? 0
                        : savedState.additionalVerticalOffset;
        // Done after the last attribute read; the array must not be used after this.
        array.recycle();
        if (savedState.numberLocale == null) {
            resolvedState.numberLocale = Locale.getDefault(Locale.Category.FORMAT);
        } else {
            resolvedState.numberLocale = savedState.numberLocale;
        }

        // Keeps the very object the caller passed (or the fresh one), so the setters below change
        // that object, including the badgeResId written earlier.
        overrideState = savedState;
    }

    /**
     * True for any text other than "-2", including non-numeric text such as "new".
     */
    public boolean hasNumber() {
        return !VStringUtils.equalNoNull(resolvedState.number, State.NOT_SET_STR);
    }

    public boolean isVisible() {
        return resolvedState.isVisible;
    }

    /**
     * Like the other setters, this writes both states, so getters see the change at once and
     * overrideState keeps it as an explicit value.
     */
    public void setAdditionalHorizontalOffset(
            @Dimension(unit = Dimension.PX) int additionalHorizontalOffsetDpToSet) {
        overrideState.additionalHorizontalOffset = additionalHorizontalOffsetDpToSet;
        resolvedState.additionalHorizontalOffset = additionalHorizontalOffsetDpToSet;
    }

    public void setAlpha(int alphaToSet) {
        overrideState.alpha = alphaToSet;
        resolvedState.alpha = alphaToSet;
    }

    public void setBackgroundColor(@ColorInt int backgroundColorToSet) {
        overrideState.backgroundColor = backgroundColorToSet;
        resolvedState.backgroundColor = backgroundColorToSet;
    }

    public void setBadgeGravity(int badgeGravityToSet) {
        overrideState.badgeGravity = badgeGravityToSet;
        resolvedState.badgeGravity = badgeGravityToSet;
    }

    public void setBadgeTextColor(@ColorInt int badgeTextColorToSet) {
        overrideState.badgeTextColor = badgeTextColorToSet;
        resolvedState.badgeTextColor = badgeTextColorToSet;
    }

    /**
     * Only resolvedState changes, so overrideState keeps its old badgeType.
     */
    public void setBadgeType(int badgeType) {
        resolvedState.badgeType = badgeType;
    }

    public void setHorizontalOffsetWithText(@Dimension(unit = Dimension.PX) int horizontalOffsetDpToSet) {
        overrideState.horizontalOffsetWithText = horizontalOffsetDpToSet;
        resolvedState.horizontalOffsetWithText = horizontalOffsetDpToSet;
    }

    public void setHorizontalOffsetWithoutText(@Dimension(unit = Dimension.PX) int horizontalOffsetDpToSet) {
        overrideState.horizontalOffsetWithoutText = horizontalOffsetDpToSet;
        resolvedState.horizontalOffsetWithoutText = horizontalOffsetDpToSet;
    }

    public void setMaxCharacterCount(int maxCharacterCountToSet) {
        overrideState.maxCharacterCount = maxCharacterCountToSet;
        resolvedState.maxCharacterCount = maxCharacterCountToSet;
    }

    /**
     * Setting "-2" clears the number, which makes hasNumber false and switches inset and offsets
     * to their without-text values.
     */
    public void setNumber(String numberToSet) {
        overrideState.number = numberToSet;
        resolvedState.number = numberToSet;
    }

    public void setScale(float scaleToSet) {
        overrideState.scale = scaleToSet;
        resolvedState.scale = scaleToSet;
    }

    public void setVerticalOffsetWithText(@Dimension(unit = Dimension.PX) int verticalOffsetDpToSet) {
        overrideState.verticalOffsetWithText = verticalOffsetDpToSet;
        resolvedState.verticalOffsetWithText = verticalOffsetDpToSet;
    }

    public void setVerticalOffsetWithoutText(@Dimension(unit = Dimension.PX) int verticalOffsetDpToSet) {
        overrideState.verticalOffsetWithoutText = verticalOffsetDpToSet;
        resolvedState.verticalOffsetWithoutText = verticalOffsetDpToSet;
    }

    /**
     * When resId is nonzero, the XML is parsed into an AttributeSet and its style attribute is
     * used. A style of 0, either because there is no XML or because the XML gives no style, falls
     * back to defStyleRes before the VBadge attributes are obtained.
     */
    public final TypedArray obtainStyledAttributes(
            Context context,
            @XmlRes int resId,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        AttributeSet set = null;
        int style = 0;
        if (resId != 0) {
            set = badgexml.AttributeSetParser.parse(context, resId, "VBadge");
            style = set.getStyleAttribute();
        }
        if (style == 0) {
            style = defStyleRes;
        }
        return ThemeEnforcement.obtainChecked(
                context,
                set,
                R.styleable.VBadge,
                defStyleAttr,
                style);
    }

    @Dimension(unit = Dimension.PX)
    public int getAdditionalHorizontalOffset() {
        return resolvedState.additionalHorizontalOffset;
    }

    @Dimension(unit = Dimension.PX)
    public int getAdditionalVerticalOffset() {
        return resolvedState.additionalVerticalOffset;
    }

    public int getAlpha() {
        return resolvedState.alpha;
    }

    @ColorInt
    public int getBackgroundColor() {
        return resolvedState.backgroundColor;
    }

    public int getBadgeGravity() {
        // Passes the TOP|END gravity constant as the fallback for safeUnboxInteger.
        return VStringUtils.safeUnboxInteger(resolvedState.badgeGravity, 8388661);
    }

    public float getBadgeRadius() {
        return resolvedState.badgeRadius;
    }

    /**
     * Return badge resource ids
     *
     * @return badge resource id
     */
    public int getBadgeResId() {
        return resolvedState.badgeResId;
    }

    @ColorInt
    public int getBadgeTextColor() {
        return resolvedState.badgeTextColor;
    }

    public int getBadgeType() {
        return resolvedState.badgeType;
    }

    public float getBadgeWidePadding() {
        return resolvedState.badgeWidePadding;
    }

    public float getBadgeWithTextRadius() {
        return resolvedState.badgeWithTextRadius;
    }

    @Dimension(unit = Dimension.PX)
    public int getHorizontalOffsetWithText() {
        return resolvedState.horizontalOffsetWithText;
    }

    @Dimension(unit = Dimension.PX)
    public int getHorizontalOffsetWithoutText() {
        return resolvedState.horizontalOffsetWithoutText;
    }

    /**
     * Uses the text inset when a number is set and the plain inset otherwise, with the float
     * dropped to a whole number of pixels.
     */
    public int getBadgeInset() {
        return hasNumber()
                ? (int) (resolvedState.badgeTextInset) : (int) resolvedState.badgeInset;
    }

    public int getMaxCharacterCount() {
        return resolvedState.maxCharacterCount;
    }

    public String getNumber() {
        return resolvedState.number;
    }

    public Locale getNumberLocale() {
        return resolvedState.numberLocale;
    }

    public float getRomVersion() {
        return romVersion;
    }

    public float getScale() {
        return resolvedState.scale;
    }

    /**
     * For example, with a with-text offset of 4, an additional offset of 2 and number "5", the
     * result is 6; with no number, the without-text offset plus 2 is used.
     */
    public int getTotalHorizontalOffset() {
        return (hasNumber() ? getHorizontalOffsetWithText() : getHorizontalOffsetWithoutText())
                + getAdditionalHorizontalOffset();
    }

    /**
     * Same choice as the horizontal total, using the vertical offsets.
     */
    public int getTotalVerticalOffset() {
        return (hasNumber() ? getVerticalOffsetWithText() : getVerticalOffsetWithoutText())
                + getAdditionalVerticalOffset();
    }

    @Dimension(unit = Dimension.PX)
    public int getVerticalOffsetWithText() {
        return resolvedState.verticalOffsetWithText;
    }

    @Dimension(unit = Dimension.PX)
    public int getVerticalOffsetWithoutText() {
        return resolvedState.verticalOffsetWithoutText;
    }

    /**
     * The "-2" sentinel counts as numeric. Otherwise the text must parse as an int: "12" gives
     * true, while "99+" or "3000000000", which is too large for an int, makes parseInt throw and
     * gives false.
     */
    public boolean isNumeric() {
        if (VStringUtils.equalNoNull(resolvedState.number, State.NOT_SET_STR)) {
            return true;
        }
        try {
            Integer.parseInt(resolvedState.number);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Taken from the vbadgeOuterAnchorView attribute when the object was built; no setter changes
     * it.
     */
    public boolean isBadgeOuterAnchorView() {
        return resolvedState.isBadgeOuterAnchorView;
    }
}
