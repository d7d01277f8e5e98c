/*
 * WeChat-message card. buildData sets its gradient colors, text and icon, and the click hands its
 * send command to Jovi through handleJump. It keeps the inherited isSupport, so the click does
 * nothing without Jovi.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.view.View;

import com.vivo.carmode.R;

import app.resource.ResourceUtils;

import carmode.util.GradientDrawableUtils;

public class SendWechat extends BaseCardInfo {

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = "send_wechat";
        normalColor = new int[]{context.getColor(R.color.color_22A9AA), context.getColor(R.color.color_48D7B3)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        iconDes = context.getString(R.string.send_weixin);
        executeOrder = context.getString(R.string.no_translate_send_weixing);
        matStr = ResourceUtils.getString(R.string.notranslate_send_weixin);
        // Only iconId is set; iconBitmap stays null for this card.
        iconId = R.drawable.ic_svg_wechat;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleJump(context, "jovi_voice");
            }
        };
    }
}
