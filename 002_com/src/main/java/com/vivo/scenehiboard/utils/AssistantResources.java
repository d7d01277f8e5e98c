/*
 * Keeps a static cache of inflated layout views, keyed by layout id, so repeated requests can
 * reuse a view instead of inflating again. getLayout first asks getView for a cached view that has
 * no parent, and only inflates when none is free. addView then records the new view under the same
 * key. The cache grows until clearView empties it.
 */
package com.vivo.scenehiboard.utils;

import android.content.res.Resources;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

public class AssistantResources {

    public static class AssistantViewHolder {
        private View mItemView;

        public AssistantViewHolder(View itemView) {
            mItemView = itemView;
        }

        public View getItemView() {
            return mItemView;
        }
    }

    /**
     * Keys are the layout id in decimal text, e.g. id 42 becomes "42". Each list holds every view
     * inflated for that layout.
     */
    private static final ArrayMap<String, ArrayList<AssistantViewHolder>> viewHolderArrayMap = new ArrayMap<>();

    /**
     * A view counts as free only while getParent() is null. If a caller takes a view but never
     * attaches it, the next call returns that same instance.
     */
    public static View getLayout(LayoutInflater layoutInflater, Resources resources, int layoutId) {
        View rootView = getView(layoutId + "");
        if (rootView == null) {
            // Inflating with a null root means the XML root's layout params are not applied to the
            // new view.
            rootView = addView(layoutInflater.inflate(resources.getLayout(layoutId), null, false), layoutId + "");
        }
        return rootView;
    }

    private static View addView(final View view, String key) {
        ArrayList<AssistantViewHolder> viewHolderList = viewHolderArrayMap.get(key);
        if (null == viewHolderList) {
            viewHolderList = new ArrayList<>();
        }
        viewHolderList.add(new AssistantViewHolder(view));
        viewHolderArrayMap.put(key, viewHolderList);
        return view;
    }

    /**
     * Only drops the cache's references; views already attached to parents stay where they are.
     */
    public static void clearView() {
        viewHolderArrayMap.clear();
    }

    // Reuse a cached view that is not currently attached to a parent
    private static View getView(String key) {
        // The first detached holder in insertion order is returned, so older views are reused
        // before newer ones.
        ArrayList<AssistantViewHolder> viewHolderList = viewHolderArrayMap.get(key);
        if (!Utils.isEmpty(viewHolderList)) {
            for (AssistantViewHolder holder : viewHolderList) {
                if (holder != null && holder.mItemView.getParent() == null) {
                    return holder.getItemView();
                }
            }
        }
        return null;
    }
}
