/*
 * Card for driving to the company. With voice available, its click passes the go-company command
 * to Jovi. Otherwise it calls CarAppUtils.navigateToCompany and reports the click with this app's
 * package.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.view.View;

import com.vivo.carmode.R;

import app.resource.ResourceUtils;

import carmode.util.CarAppUtils;
import carmode.util.GradientDrawableUtils;

public class GoToCompanyCardInfo extends BaseCardInfo{

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = "go_company";
        normalColor = new int[]{context.getColor(R.color.color_378FC6), context.getColor(R.color.color_41C3E3)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        iconDes = context.getString(R.string.go_company);
        iconId = R.drawable.ic_svg_go_company;
        executeOrder = context.getString(R.string.no_translate_go_company);
        matStr = ResourceUtils.getString(R.string.notranslate_go_company);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSupport is always true here, so handleJump's own check cannot stop it; this
                // call is the real voice test.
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
     * Always true so the card stays usable without Jovi, relying on the direct navigation
     * fallback.
     */
    @Override
    public boolean isSupport() {
        return true;
    }
}
