/*
 * Holds int handles for interpolator resources, which AnimationUtils.loadInterpolator(context, id)
 * turns into Interpolator objects. The 11 handles run from 2131820544 to 2131820554 in declaration
 * order.
 */
package com.vivo.assistant.express;

public final class R$interpolator {

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131820544;

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131820545;

    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131820546;

    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131820547;

    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131820548;

    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131820549;

    public static final int fast_out_slow_in = 2131820550;

    public static final int mtrl_fast_out_linear_in = 2131820551;

    public static final int mtrl_fast_out_slow_in = 2131820552;

    public static final int mtrl_linear = 2131820553;

    public static final int mtrl_linear_out_slow_in = 2131820554;

    /**
     * Private so the class is used only for its constants.
     */
    private R$interpolator() {
    }
}
