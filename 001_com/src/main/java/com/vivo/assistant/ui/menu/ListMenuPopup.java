/*
 * Each showMenu builds a new modal ListPopupWindow over the given entries, anchored to the
 * activity's decor view and aligned to its end. The popup field is replaced on every call.
 */
package com.vivo.assistant.ui.menu;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * A card's context menu as a popup list over the page; a pick closes it before the listener is
 * told.
 */
public class ListMenuPopup {
    private final Activity activity;
    private ListPopupWindow popup;

    public ListMenuPopup(Activity activity) {
        this.activity = activity;
    }

    public void showMenu(final List<? extends ContextMenuItem> items, final OnMenuItemClickListener listener) {
        // When the activity is finishing, no popup is shown.
        if (activity.isFinishing()) {
            return;
        }
        View anchor = activity.getWindow().getDecorView();
        popup = new ListPopupWindow(activity);
        popup.setAdapter(new MenuListAdapter(activity, items));
        popup.setAnchorView(anchor);
        popup.setDropDownGravity(Gravity.END);
        popup.setModal(true);
        // Half the decor view's width, for example 540px on a 1080px wide window.
        popup.setWidth(anchor.getWidth() / 2);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            if (listener != null) {
                // The id comes from the caller's list by position. The adapter copied that list
                // when it was built, so the two agree only while the caller leaves the list
                // unchanged.
                listener.onItemClick(items.get(position).id);
            }
        });
        popup.show();
    }
}
