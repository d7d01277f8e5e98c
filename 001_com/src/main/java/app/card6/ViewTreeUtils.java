/*
 * Flattens a view hierarchy into one list by depth-first recursion, then uses that list to give
 * every TextView in a group the same color resource.
 */
package app.card6;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.assistant.flight.R;

import java.util.ArrayList;

public class ViewTreeUtils {

    /**
     * Pre-order traversal: each group is added before its descendants, so a group holding a
     * TextView and a layout yields [group, TextView, layout, then the layout's children]. A view
     * that is not a ViewGroup returns a one-element list.
     */
    public static ArrayList<View> getAllViews(View parent) {
        if (!(parent instanceof ViewGroup)) {
            ArrayList<View> result = new ArrayList<View>();
            result.add(parent);
            return result;
        }
        ArrayList<View> result = new ArrayList<View>();
        ViewGroup p = (ViewGroup) parent;

        result.add(parent);

        for (int i = 0; i < p.getChildCount(); i++) {
            result.addAll(getAllViews(p.getChildAt(i)));
        }
        return result;
    }


    /**
     * A null group is ignored, but context must be non-null because it resolves the color.
     */
    public static void setTextViewsColor(ViewGroup viewGroup,Context context){
        if (viewGroup == null){
            return;
        }
        ArrayList<View> views = getAllViews(viewGroup);
        for (View view :views) {
            if (view instanceof TextView){
                ((TextView)view).setTextColor(context.getColor(R.color.schedule_black_45_color));
            }
        }
    }

}
