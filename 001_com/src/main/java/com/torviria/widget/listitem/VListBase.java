package com.torviria.widget.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VRomVersionUtils;

/**
 * Base of the list rows of the widget library.
 */
public abstract class VListBase extends LinearLayout {

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether lists take the grid (card) style: from ROM 15 on domestic systems, and on pads and
     * foldables, whose wide windows lay list rows out as cards.
     */
    public static boolean v(Context context) {
        return VRomVersionUtils.isDomesticStyle15(context) || VDeviceUtils.isPad() || VDeviceUtils.isFold();
    }
}
