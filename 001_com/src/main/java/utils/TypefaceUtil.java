package utils;

import android.content.Context;
import android.graphics.Typeface;

import app.log3.TypefaceUtils;

/**
 * Typeface of the railway cards at a given weight.
 */
public class TypefaceUtil {

    /**
     * The system typeface at the weight (see TypefaceUtils.getSystemTypeface). The host's screen
     * scale only sizes the text, which the caller sets, so the face does not depend on it.
     */
    public static Typeface getTypeface(Context context, int weight, float screenScale) {
        Typeface typeface = TypefaceUtils.getTypeface(weight);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
