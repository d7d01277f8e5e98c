package com.torviria.widget.vbadgedrawable;

import android.content.Context;

/**
 * The badge as the badge utilities create it: c(context, xml) makes one from a badge XML resource.
 */
public class a_2 extends VBadgeDrawable {

    public a_2(Context context) {
        super(context);
    }

    public static a_2 c(Context context, int xmlResId) {
        a_2 badge = new a_2(context);
        badge.loadFromXml(xmlResId);
        return badge;
    }
}
