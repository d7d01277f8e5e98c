package com.torviria.widget.vcoordinatorlayout;

/**
 * Padding checks of the coordinator layout's blur.
 */
public final class PaddingChecks {

    private PaddingChecks() {
    }

    /**
     * True when the current padding already matches the target: exactly, or within a pixel when
     * the check is not exact (rounding of dp sizes).
     */
    public static boolean isPaddingMatched(int current, int target, boolean exact) {
        return exact ? current == target : Math.abs(current - target) <= 1;
    }
}
