/*
 * Static view helpers that measure a view outside layout against the screen width with an open
 * height, detach a view from its parent, and convert dp to pixels.
 */
package com.vivo.cardanimation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class MeasureHelp {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int[] measureWH(View view) {
        // The width is capped at the screen width, and the height is UNSPECIFIED so the view
        // reports its full natural height.
        int wSpec = View.MeasureSpec.makeMeasureSpec(getScreenWidth(view.getContext()), View.MeasureSpec.AT_MOST);
        int hSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.UNSPECIFIED);
        view.measure(wSpec, hSpec);
        int[] wh = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        return wh;
    }

    public static int measureH(View view) {
        // The width allowed is the screen minus 16dp; for example, 1080px at density 3 gives 1080
        // - 48 = 1032.
        int wSpec = View.MeasureSpec.makeMeasureSpec(getScreenWidth(view.getContext()) - dpToPx(view.getContext(), 16), View.MeasureSpec.AT_MOST);
        int hSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.UNSPECIFIED);
        view.measure(wSpec, hSpec);
        return view.getMeasuredHeight();
    }

    public static ViewGroup removeFormParent(View childView) {
        // Returns the former parent, or null when the parent is not a ViewGroup; CardViewProxy
        // uses the returned parent to choose a container type.
        final ViewParent viewParent = childView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(childView);
            return ((ViewGroup) viewParent);
        }
        return null;
    }

    public static int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values; for example, 3dp at density 1.5
        // is 4.5 + 0.5 = 5.
        return (int) (dipValue * scale + 0.5f);
    }
}
