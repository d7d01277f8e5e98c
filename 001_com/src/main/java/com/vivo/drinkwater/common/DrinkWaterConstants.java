package com.vivo.drinkwater.common;

/**
 * Constants of the drink-water plan.
 */
public final class DrinkWaterConstants {
    /** Daily targets (ml) the plan guide offers; index 1 is the one preselected. */
    public static final String[] DEFAULT_VALUES = {"1500", "2000", "2500"};

    private DrinkWaterConstants() {
    }
}
