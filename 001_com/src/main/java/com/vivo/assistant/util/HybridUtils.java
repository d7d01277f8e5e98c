package com.vivo.assistant.util;

import android.content.Context;

/**
 * Quick app shortcuts of the coupon cards (see HybridPlatformUtils).
 */
public class HybridUtils extends HybridPlatformUtils {

    public static boolean isHybridSupport() {
        return HybridSupportUtils.isHybridSupport();
    }

    /**
     * Opens the card's quick app (rpk) link and reports the click.
     */
    public static boolean openRpk(Context context, String typeKey, String cardCode, String rpkLink, String btnName,
                                  boolean fromMirafen, String info) {
        return openHybridPlatform(context, typeKey, cardCode, rpkLink, btnName, fromMirafen, info);
    }
}
