/*
 * Holds the interpolator resource IDs, all with type byte 0x11, as constants to pass to the
 * Android resource loader, for example AnimationUtils.loadInterpolator, which inflates the
 * interpolator the ID names.
 */
package com.vivo.assistant.location;

public final class R$interpolator {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f110000;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f110001;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f110002;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f110003;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f110004;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f110005;
    public static final int fast_out_slow_in = 0x7f110006;
    public static final int mtrl_fast_out_linear_in = 0x7f110007;
    public static final int mtrl_fast_out_slow_in = 0x7f110008;
    public static final int mtrl_linear = 0x7f110009;
    public static final int mtrl_linear_out_slow_in = 0x7f11000a;

    /**
     * Private constructor keeps this constants-only class from being instantiated; fields are read
     * statically.
     */
    private R$interpolator() {
    }
}
