/*
 * Holds its own copy of the menu entries and builds the list view only inside show. Entries set
 * before show are what appear, and a clicked position is mapped back to an entry id through the
 * same list. A click does not close the dialog.
 */
package com.vivo.assistant.ui.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A card's context menu as a dialog at the bottom of the screen. A pick is passed to the listener,
 * which closes the dialog when it is done.
 */
public class ContextMenuDialog extends Dialog {
    private final OnMenuItemClickListener listener;
    private final List<ContextMenuItem> items = new ArrayList<>();

    public ContextMenuDialog(Context context, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setMenuItems(List<? extends ContextMenuItem> menuItems) {
        // Same as setItems.
        setItems(menuItems);
    }

    public void setItems(List<? extends ContextMenuItem> menuItems) {
        // Replaces the whole menu. A null list leaves it empty.
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
    }

    @Override
    public void show() {
        // A new ListView and adapter are built on every show, so entries changed between shows
        // appear on the next show.
        ListView listView = new ListView(getContext());
        listView.setAdapter(new MenuListAdapter(getContext(), items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(items.get(position).id);
            }
        });
        setContentView(listView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Placed at the bottom of the screen at full width, with height fitted to the rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
