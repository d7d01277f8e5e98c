/*
 * Navigation card whose click sends its command to Jovi when the voice service is available.
 * Otherwise it calls CarAppUtils.navigateToCompany directly and reports the click with this app's
 * package.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.view.View;

import com.vivo.carmode.R;

import app.resource.ResourceUtils;

import carmode.util.CarAppUtils;
import carmode.util.GradientDrawableUtils;

public class FromHereCardInfo extends BaseCardInfo {

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = "from_here";
        iconDes = context.getString(R.string.carmode_navigation);
        iconId = R.drawable.ic_svg_from_here;
        normalColor = new int[]{context.getColor(R.color.color_506FFD), context.getColor(R.color.color_44AFFE)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        executeOrder = context.getString(R.string.no_translate_from_here);
        matStr = ResourceUtils.getString(R.string.notranslate_go_to_navigate);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canUseJoviVoice decides the branch, since isSupport here always returns true and
                // so never blocks handleJump.
                if (canUseJoviVoice()) {
                    handleJump(context, "jovi_voice");
                } else {
                    CarAppUtils.navigateToCompany(context);
                    btnClickReport(context, context.getPackageName());
                }
            }
        };
    }

    /**
     * Returning true keeps the card available even without Jovi, because the click has a non-voice
     * fallback.
     */
    @Override
    public boolean isSupport() {
        return true;
    }
}
