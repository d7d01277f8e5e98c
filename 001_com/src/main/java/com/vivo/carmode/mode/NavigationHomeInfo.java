/*
 * Go-home card. With Jovi available, its click sends the go-home command through handleJump.
 * Otherwise it calls CarAppUtils.navigateToCompany, the same fallback the company and from-here
 * cards use, and reports the click.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.view.View;

import com.vivo.carmode.R;

import app.resource.ResourceUtils;

import carmode.util.CarAppUtils;
import carmode.util.GradientDrawableUtils;

public class NavigationHomeInfo extends BaseCardInfo {

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = "navigation_home";
        normalColor = new int[]{context.getColor(R.color.color_9356D1), context.getColor(R.color.color_A074F5)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        iconDes = context.getString(R.string.go_home);
        executeOrder = context.getString(R.string.no_translate_go_home);
        matStr = ResourceUtils.getString(R.string.notranslate_back_home);
        iconId = R.drawable.ic_svg_go_home;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice check lives here because isSupport below always returns true and never
                // blocks handleJump.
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
     * Keeps the card shown when Jovi is missing, since the click still has a fallback.
     */
    @Override
    public boolean isSupport() {
        return true;
    }
}
