/*
 * Names the interpolator resources of the operation module by their Android resource IDs, all in
 * the 0x7f11 type range. Code passes an ID to AnimationUtils.loadInterpolator to get an
 * Interpolator, which maps animation progress to the output fraction.
 */
package com.vivo.assistant.operation;

/** Interpolator resources. */
public final class R$interpolator {

    /** Material linear interpolator. */
    public static final int mtrl_linear                                = 0x7f110009;

    /** Checkbox check animation */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0   = 0x7f110000;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1   = 0x7f110001;

    /** Checkbox uncheck animation */
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f110002;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f110003;

    /** Radio button transition animation */
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f110004;

    /** Material components interpolators */
    public static final int mtrl_fast_out_linear_in           = 0x7f110007;
    public static final int mtrl_fast_out_slow_in             = 0x7f110008;
    public static final int mtrl_linear_out_slow_in           = 0x7f11000a;

    /**
     * fast_out_slow_in (0x7f110006) is a different entry from mtrl_fast_out_slow_in (0x7f110008),
     * and the two IDs cannot be swapped for each other.
     */
    public static final int fast_out_slow_in                  = 0x7f110006;

    /** Radio button transition animation */
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0         = 0x7f110005;

    /**
     * The private constructor stops instantiation, so the IDs are only read statically.
     */
    private R$interpolator() {}
}
