/*
 * Parking card whose click sends a voice command to Jovi via handleJump. The inherited isSupport
 * makes it act only while Jovi is available.
 */
package com.vivo.carmode.mode;

import android.content.Context;
import android.view.View;

import com.vivo.carmode.R;

import app.resource.ResourceUtils;

import carmode.util.GradientDrawableUtils;

public class ParkingLot extends BaseCardInfo {

    @Override
    public void buildData(Context context) {
        super.buildData(context);
        cardType = "parking_lot";
        normalColor = new int[]{context.getColor(R.color.color_B1AD5B), context.getColor(R.color.color_CBDE72)};
        cardBgDrawable = GradientDrawableUtils.createNormalStateDrawable(mContext, normalColor, mCardCorner);
        iconDes = context.getString(R.string.go_to_park);
        // The command is formatted from nearby_append with the parking-lot string as argument, the
        // same pattern GasStation uses.
        executeOrder = context.getString(R.string.nearby_append,context.getString(R.string.no_translate_parking_lot));
        matStr = ResourceUtils.getString(R.string.notranslate_go_to_park);
        iconId = R.drawable.ic_svg_parking_lot;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleJump(context, "jovi_voice");
            }
        };
    }
}
