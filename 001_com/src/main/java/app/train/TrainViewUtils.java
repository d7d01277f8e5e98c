/*
 * Flattens a view tree into a pre-order list and uses it to recolor every TextView inside a
 * ViewGroup with the schedule_black_45_color resource.
 */
package app.train;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.assistant.train.R;

import java.util.ArrayList;

public class TrainViewUtils {

    /**
     * 递归收集view树中的view。包括view本身
     *
     * @param view view
     * @return views
     */
    public static ArrayList<View> collectViews(View view) {
        // A leaf, or a null view, yields a one-element list containing just that value.
        if (!(view instanceof ViewGroup)) {
            View child = view;
            ArrayList<View> result = new ArrayList<>();
            result.add(child);
            return result;
        }

        ViewGroup parent = ((ViewGroup) view);
        ArrayList<View> result = new ArrayList<>();
        result.add(view);
        int childCount = parent.getChildCount();
        // Walks depth-first in child index order: a group holding a TextView and a nested group
        // with one view gives [group, TextView, nested group, view].
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            ArrayList<View> childs = collectViews(child);
            result.addAll(childs);
        }

        return result;
    }

    /**
     * 递归遍历view及child，将TextView的文字颜色设为schedule_black_45_color
     */
    public static void applyBlack45TextColor(ViewGroup viewGroup, Context context) {
        if (viewGroup == null) {
            return;
        }

        ArrayList<View> views = collectViews(viewGroup);
        for (View view : views) {
            // The color is looked up through the given Context anew for each TextView matched.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(context.getColor(R.color.schedule_black_45_color));
            }
        }
    }
}
