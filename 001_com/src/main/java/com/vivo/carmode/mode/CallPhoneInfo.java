/*
 * Phone-call card. buildData sets its colors, text and icon and a click that passes executeOrder,
 * the call command, to Jovi through handleJump. It keeps the inherited isSupport, so it is usable
 * only while Jovi is available.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.view.View;

import com.vivo.carmode.R;

import app.resource.ResourceUtils;

import carmode.util.GradientDrawableUtils;

public class CallPhoneInfo extends BaseCardInfo {

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = "call_phone";
        // The pair feeds the normal-state gradient below.
        normalColor = new int[]{context.getColor(R.color.color_65849F), context.getColor(R.color.color_8CB3C8)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        iconDes = context.getString(R.string.call_phone);
        executeOrder = context.getString(R.string.no_translate_call_phone);
        matStr = ResourceUtils.getString(R.string.notranslate_call_phone);
        iconId = R.drawable.ic_svg_phone_call;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleJump(context, "jovi_voice");
            }
        };
    }
}
