package com.vivo.scenehiboard.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Collection;

public final class Utils {
    private static final String TAG = "Utils";
    /** Weight of the medium font face. */
    private static final int MEDIUM_WEIGHT = 500;

    /**
     * Real screen size in pixels, system bars included; 0 until getScreenProperty has run.
     */
    public static int screenWidthOfpx = 0;
    public static int screenHeightOfpx = 0;

    private Utils() {
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Shows the text in the medium weight of the system font.
     */
    public static void setVivoMedium(TextView textView, Context context) {
        if (textView == null) {
            return;
        }
        Typeface typeface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            typeface = Typeface.create(Typeface.DEFAULT, MEDIUM_WEIGHT, false);
        } else {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        textView.setTypeface(typeface);
    }

    /**
     * Measures the real screen size into screenWidthOfpx and screenHeightOfpx.
     */
    public static void getScreenProperty(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            LogUtils.e(TAG, "getScreenProperty: no window manager");
            return;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        screenWidthOfpx = point.x;
        screenHeightOfpx = point.y;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LogUtils.d(TAG, "width=" + screenWidthOfpx + " height=" + screenHeightOfpx + " density=" + dm.density);
    }
}
