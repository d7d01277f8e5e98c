/*
 * Holds the data for one map control button (a type, an icon resource, an id and accessibility
 * texts) and can be passed through a Parcel. Callers build an item with the type constructor and
 * then chain setters, each of which returns the same instance. getIconResId and getMergeIcon
 * resolve the icon, falling back to a built-in drawable for each type when no usable resource is
 * set, and getSymbolCodePoint maps the type to a fixed code point. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.torviria.vmapview.gaode.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.torviria.core.utils.VResUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.annotation.VMapControlItemType;

/**
 * 菜单Menu实体类
 */
public class VMapControlItem implements Parcelable {
    /**
     * Creator that the Parcelable framework uses to rebuild items written by writeToParcel.
     */
    public static final Creator<VMapControlItem> CREATOR = new Creator<VMapControlItem>() {
        public VMapControlItem createFromParcel(Parcel source) {
            return new VMapControlItem(source);
        }

        public VMapControlItem[] newArray(int size) {
            return new VMapControlItem[size];
        }
    };
    /**
     * Defaults to 0, which selects the first fallback icon and the first code point.
     */
    @VMapControlItemType
    private int itemType = 0;

    /**
     * If this is 0 or any value that VResUtils rejects, getIconResId uses the type's fallback
     * drawable instead.
     */
    @DrawableRes
    private int iconResId;
    /**
     * item的Id标识
     */
    private int itemId;
    private CharSequence mContentDes;
    /**
     * 无障碍标签
     */
    private CharSequence mContentDesLabel;
    /**
     * 无障碍标签后缀
     */
    private CharSequence mContentDesAft;

    /**
     * Reads itemId, itemType, iconResId and the content description in exactly the order
     * writeToParcel writes them; the label and the suffix are not part of the parcel.
     */
    public VMapControlItem(Parcel parcel) {
        itemId = parcel.readInt();
        itemType = parcel.readInt();
        iconResId = parcel.readInt();
        mContentDes = parcel.readCharSequence();
    }

    /**
     * The type also seeds the item id, so two items of the same type share an id until setItemId
     * changes one of them.
     */
    public VMapControlItem(@VMapControlItemType int itemType, CharSequence contentDes, CharSequence contentDesLabel, CharSequence contentDesAft) {
        setItemId(itemType);
        setItemType(itemType);
        setContentDes(contentDes);
        setContentDesLabel(contentDesLabel);
        setContentDesAft(contentDesAft);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取无障碍播报标签
     *
     * @return CharSequence
     */
    public CharSequence getContentDes() {
        return mContentDes;
    }

    /**
     * 设置无障碍播报标签
     *
     * @param contentDes CharSequence
     * @return VMapControlItem
     */
    public VMapControlItem setContentDes(CharSequence contentDes) {
        this.mContentDes = contentDes;
        return this;
    }

    /**
     * 获取无障碍播报后缀标签
     *
     * @return CharSequence
     */
    public CharSequence getContentDesAft() {
        return mContentDesAft;
    }

    /**
     * 设置无障碍播报后缀标签
     *
     * @param contentDesAft CharSequence
     * @return VMapControlItem
     */
    public VMapControlItem setContentDesAft(CharSequence contentDesAft) {
        this.mContentDesAft = contentDesAft;
        return this;
    }

    /**
     * 获取无障碍播报二级标题标签
     *
     * @return CharSequence
     */
    public CharSequence getContentDesLabel() {
        return mContentDesLabel;
    }

    public VMapControlItem setContentDesLabel(CharSequence contentDesLabel) {
        this.mContentDesLabel = contentDesLabel;
        return this;
    }


    /**
     * Returns the stored icon when VResUtils accepts it and otherwise picks a drawable by type.
     * For example, type 2 with no icon set gives the location drawable, and a type outside 0 to 3
     * gives 0.
     */
    public int getIconResId() {
        if (VResUtils.isAvailableResId(iconResId)) {
            return iconResId;
        } else {
            if (itemType == 0) {
                return R.drawable.torviria_vmapviewgaode_icon_control_plus_rom16_0;
            } else if (itemType == 1) {
                return R.drawable.torviria_vmapviewgaode_icon_controls_reduce_rom16_0;
            } else if (itemType == 2) {
                return R.drawable.torviria_vmapviewgaode_icon_controls_location_rom16_0;
            } else if (itemType == 3) {
              return R.drawable.torviria_vmapviewgaode_icon_controls_reset_rom16_0;
            } else {
                return 0;
            }
        }
    }

    /**
     * 设置Icon的资源ids
     *
     * @param resId int
     */
    public VMapControlItem setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    @VMapControlItemType
    public int getItemType() {
        return itemType;
    }

    public VMapControlItem setItemType(@VMapControlItemType int itemType) {
        this.itemType = itemType;
        return this;
    }

    public int getItemId() {
        return itemId;
    }

    public VMapControlItem setItemId(int itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * Loads the drawable for getIconResId through VResUtils, so the per-type fallback applies here
     * too.
     */
    public Drawable getMergeIcon(Context context) {
        return VResUtils.getDrawable(context, getIconResId());
    }

    /**
     * Returns a fixed code point for types 0 to 3 and 0x0 for any other type; the result depends
     * only on itemType, never on the icon resource.
     */
    public int getSymbolCodePoint() {
        if (itemType == 0) {
            return 0x100042;
        } else if (itemType == 1) {
            return 0x100091;
        } else if (itemType == 2) {
            return 0x1000B0;
        }else if (itemType == 3) {
            return 0x10011D;
        } else {
            return 0x0;
        }
    }

    @Override
    public String toString() {
        return "Menu{" +
                "mContentDes='" + mContentDes + "''" + '}' + "'";
    }

    /**
     * This field order is the contract with the Parcel constructor, so a new field must go in at
     * the same position in both.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(itemType);
        dest.writeInt(iconResId);
        dest.writeCharSequence(mContentDes);
    }
}
