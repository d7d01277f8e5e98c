/*
 * Groups attribute ids from R$attr into five named arrays, with an index constant for each slot. A
 * view passes an array to the platform's styled attribute reader, then reads each value from the
 * result at the matching index. Each array lists its ids in ascending numeric order, and each
 * index equals that id's position. For example, MixButton_fillet is 2 because 2130772621 is the
 * third element of MixButton.
 */
package com.vivo.card.engine.sdk.dynamiccard;

public final class R$styleable {
    public static final int Custom_Round_Image_View_left_bottom_radius = 0;
    public static final int Custom_Round_Image_View_left_top_radius = 1;
    public static final int Custom_Round_Image_View_radius = 2;
    public static final int Custom_Round_Image_View_right_bottom_radius = 3;
    public static final int Custom_Round_Image_View_right_top_radius = 4;
    /**
     * Changing an array's contents without updating its index constants would make reads return
     * another attribute's value. All 33 ids of R$attr appear across the five arrays, each exactly
     * once.
     */
    public static final int[] Custom_Round_Image_View = { 2130772929, 2130772930, 2130773213, 2130773242, 2130773243 };
    
    public static final int MixButton_drawButtonType = 0;
    public static final int MixButton_fillColor = 1;
    public static final int MixButton_fillet = 2;
    public static final int MixButton_followColor = 3;
    public static final int MixButton_fontWeight = 4;
    public static final int MixButton_textColor = 5;
    public static final int MixButton_textSize = 6;
    public static final int[] MixButton = { 2130772525, 2130772618, 2130772621, 2130772659, 2130772674, 2130773546, 2130773560 };
    
    public static final int MixTextView_colorModeAlpha = 0;
    public static final int MixTextView_ellipsize = 1;
    public static final int MixTextView_fillColorMinAlpha = 2;
    public static final int MixTextView_fontFamily = 3;
    public static final int MixTextView_gravity = 4;
    public static final int MixTextView_includeFontPadding = 5;
    public static final int MixTextView_maxlines = 6;
    public static final int MixTextView_srcMinPng = 7;
    public static final int MixTextView_text = 8;
    public static final int MixTextView_textColorNight = 9;
    public static final int MixTextView_textStyle = 10;
    public static final int MixTextView_typeface = 11;
    public static final int[] MixTextView = { 2130772280, 2130772558, 2130772619, 2130772664, 2130772689, 2130772745, 2130773034, 2130773403, 2130773507, 2130773548, 2130773562, 2130773662 };
    
    public static final int OSCustomBottomButton_backgroundFillColor = 0;
    public static final int OSCustomBottomButton_backgroundFillNightColor = 1;
    public static final int OSCustomBottomButton_cornerRadius = 2;
    public static final int OSCustomBottomButton_fillColorNight = 3;
    public static final int OSCustomBottomButton_refreshRadius = 4;
    public static final int OSCustomBottomButton_refreshRadiusMax = 5;
    public static final int OSCustomBottomButton_refreshRadiusMin = 6;
    public static final int[] OSCustomBottomButton = { 2130772075, 2130772076, 2130772350, 2130772620, 2130773224, 2130773225, 2130773226 };
    
    public static final int RatioLayout_ratio_offset = 0;
    public static final int RatioLayout_ratio_w2h = 1;
    /**
     * RatioLayout has only indices 0 and 1, so any higher index lies outside the values read for
     * it.
     */
    public static final int[] RatioLayout = { 2130773218, 2130773219 };
    
    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private R$styleable() {}
}
