/*
 * Holds eleven named int constants for interpolators as compile-time values, in a final class
 * whose private constructor keeps it from being instantiated.
 */
package com.vivo.assistant.busapi;

public final class R$interpolator {

    /**
     * Values run consecutively from 2131820544 to 2131820554 in declaration order.
     */
    public static final int
    btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131820544,
    btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131820545,
    btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131820546,
    btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131820547,
    btn_radio_to_off_mtrl_animation_interpolator_0 = 2131820548,
    btn_radio_to_on_mtrl_animation_interpolator_0 = 2131820549,
    fast_out_slow_in = 2131820550,
    mtrl_fast_out_linear_in = 2131820551,
    mtrl_fast_out_slow_in = 2131820552,
    mtrl_linear = 2131820553,
    mtrl_linear_out_slow_in = 2131820554;

    private R$interpolator() {
    }
}
