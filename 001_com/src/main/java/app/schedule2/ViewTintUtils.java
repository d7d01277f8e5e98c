/*
 * Recolors a view tree in place. collectViews flattens a hierarchy depth-first, with each parent
 * before its children, and applyThemeColors walks that list. It sets the text color of every
 * TextView to black and gives every ImageView a black_25 color filter.
 */
package app.schedule2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.R;

import java.util.ArrayList;

public class ViewTintUtils {
    /**
     * A plain view yields a one-element list, and a group adds itself and then each child's
     * subtree in order. A LinearLayout holding a TextView and a FrameLayout with an ImageView
     * gives [LinearLayout, TextView, FrameLayout, ImageView].
     */
    public static ArrayList<View> collectViews(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList<View> views = new ArrayList<>();
            views.add(view);
            return views;
        }
        ArrayList<View> views = new ArrayList<>();
        ViewGroup vg = (ViewGroup) view;
        views.add(view);
        for (int i = 0; i < vg.getChildCount(); i++) {
            views.addAll(collectViews(vg.getChildAt(i)));
        }
        return views;
    }
    public static void applyThemeColors(ViewGroup top, Context context) {
        // A null root is ignored, but context must be non-null.
        if (top == null) return;

        for (View view : collectViews(top)) {

            // Subclasses such as buttons match these instanceof checks as well.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(context.getColor(R.color.black));
            }

            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setColorFilter(context.getColor(R.color.black_25));
            }
        }
    }
}
