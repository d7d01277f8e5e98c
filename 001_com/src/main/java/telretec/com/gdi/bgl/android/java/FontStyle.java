/*
 * Pairs a Typeface with a style value, which start as null and Typeface.NORMAL.
 */
package telretec.com.gdi.bgl.android.java;

import android.graphics.Typeface;

class FontStyle {
    Typeface typeface = null;
    int style = Typeface.NORMAL;

    public FontStyle() {}
}
