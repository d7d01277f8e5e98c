/*
 * Picks a background color and a text color for a badge style resource and returns them as a
 * two-element array. The normal style resource selects one pair of background colors; the default,
 * important and two icon-number styles, plus Resources.ID_NULL, select another. Any other style id
 * yields null, so callers must check the result. Within each pair, VRomVersionUtils.isOS4_0 on the
 * given version decides which color resource is used. The text color resource is the same in both
 * matched branches.
 */
package app.badge2;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.RestrictTo;
import androidx.annotation.XmlRes;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.vbadgedrawable.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BadgeColors {


    /**
     * Index 0 holds the background color and index 1 the text color.
     */
    public static int[] getBadgeColors(Context mContext, float mAppVersion, @XmlRes int mStandardParameters) {
        int textColor;
        int providerBackgroundColor;
        if (mStandardParameters == R.xml.torviria_vbadage_drawable_type_normal_rom13_5) {
            if (VRomVersionUtils.isOS4_0(mAppVersion)) {
                providerBackgroundColor = VResUtils.getColor(mContext, R.color.torviria_badgedrawable_colortype_blue_rom13_5);
            } else {
                providerBackgroundColor = VResUtils.getColor(mContext, R.color.torviria_badgedrawable_colortype_blue_rom15_0);
            }
            textColor = VResUtils.getColor(mContext, R.color.torviria_badgedrawable_textcolor_rom13_5);
        } else if (mStandardParameters == R.xml.torviria_vbadage_drawable_default_rom13_5
                || mStandardParameters == R.xml.torviria_vbadage_drawable_type_important_rom13_5
                || mStandardParameters == R.xml.torviria_vbadage_drawable_type_icon_num_16dp_rom13_5
                || mStandardParameters == R.xml.torviria_vbadage_drawable_type_icon_num_18dp_rom13_5
                || mStandardParameters == Resources.ID_NULL) {
            // Resources.ID_NULL lands in this branch, so a badge with no style resource gets the
            // same colors as the default style.
            if (VRomVersionUtils.isOS4_0(mAppVersion)) {
                providerBackgroundColor = VResUtils.getColor(mContext, R.color.torviria_badgedrawable_colortype_red_rom13_5);
            } else {
                providerBackgroundColor = VResUtils.getColor(mContext, R.color.torviria_badgedrawable_colortype_red_rom15_0);
            }
            textColor = VResUtils.getColor(mContext, R.color.torviria_badgedrawable_textcolor_rom13_5);
        } else {
            return null;
        }
        return new int[]{providerBackgroundColor, textColor};
    }

}
