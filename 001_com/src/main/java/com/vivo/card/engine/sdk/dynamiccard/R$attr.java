/*
 * Lists integer ids for custom view attributes. R$styleable reuses every one of these values
 * inside its attribute arrays, and each id appears in exactly one of those arrays.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$attr {
    /**
     * Each value here must equal its matching entry in R$styleable. For example, cornerRadius,
     * 2130772350, is the third element of OSCustomBottomButton and is read at
     * OSCustomBottomButton_cornerRadius, which is 2. Values rise with the sort order of the names
     * but are not consecutive.
     */
    public static final int backgroundFillColor = 2130772075;
    public static final int backgroundFillNightColor = 2130772076;
    public static final int colorModeAlpha = 2130772280;
    public static final int cornerRadius = 2130772350;
    public static final int drawButtonType = 2130772525;
    public static final int ellipsize = 2130772558;
    public static final int fillColor = 2130772618;
    public static final int fillColorMinAlpha = 2130772619;
    public static final int fillColorNight = 2130772620;
    public static final int fillet = 2130772621;
    public static final int followColor = 2130772659;
    public static final int fontFamily = 2130772664;
    public static final int fontWeight = 2130772674;
    public static final int gravity = 2130772689;
    public static final int includeFontPadding = 2130772745;
    public static final int left_bottom_radius = 2130772929;
    public static final int left_top_radius = 2130772930;
    public static final int maxlines = 2130773034;
    public static final int radius = 2130773213;
    public static final int ratio_offset = 2130773218;
    public static final int ratio_w2h = 2130773219;
    public static final int refreshRadius = 2130773224;
    public static final int refreshRadiusMax = 2130773225;
    public static final int refreshRadiusMin = 2130773226;
    public static final int right_bottom_radius = 2130773242;
    public static final int right_top_radius = 2130773243;
    public static final int srcMinPng = 2130773403;
    public static final int text = 2130773507;
    public static final int textColor = 2130773546;
    public static final int textColorNight = 2130773548;
    public static final int textSize = 2130773560;
    public static final int textStyle = 2130773562;
    public static final int typeface = 2130773662;

    /**
     * The private constructor and the final class keep this a pure holder of constants that is
     * never instantiated or extended.
     */
    private R$attr() {}
}
