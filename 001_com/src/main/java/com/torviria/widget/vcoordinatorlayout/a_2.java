package com.torviria.widget.vcoordinatorlayout;

/**
 * Padding checks of the coordinator layout's blur.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * True when the current padding already matches the target: exactly, or within a pixel when
     * the check is not exact (rounding of dp sizes).
     */
    public static boolean h(int current, int target, boolean exact) {
        return exact ? current == target : Math.abs(current - target) <= 1;
    }
}
