package com.torviria.widget.vcoordinatorlayout.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Flags of how a bar (top or bottom) anchors the blur of the scrolled content: the bar itself is
 * the anchor (BAR_IS_ANCHOR), and the bar's height is added to the anchor's (ADD_BAR_HEIGHT).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TargetBarAnchorViewBottomViewFlag {

    int BAR_IS_ANCHOR = 1;
    int ADD_BAR_HEIGHT = 2;

    /** Tests of the flags. */
    final class a_2 {
        private a_2() {
        }

        /** The bar itself is the blur anchor. */
        public static boolean c(int flags) {
            return (flags & BAR_IS_ANCHOR) != 0;
        }

        /** The bar's height is added to the anchor's height. */
        public static boolean e(int flags) {
            return (flags & ADD_BAR_HEIGHT) != 0;
        }
    }
}
