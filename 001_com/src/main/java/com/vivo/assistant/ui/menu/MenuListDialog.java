/*
 * Holds at most one AlertDialog. Each setMenuItems call closes the one showing and builds a new
 * one with the current title, so setTitle has to come before setMenuItems to take effect.
 */
package com.vivo.assistant.ui.menu;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * A card's context menu as a list dialog: setMenuItems shows it, and a pick closes it before the
 * listener is told.
 */
public class MenuListDialog {
    private final Context context;
    private CharSequence title;
    private AlertDialog dialog;

    public MenuListDialog(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMenuItems(final List<? extends ContextMenuItem> items, final OnMenuItemClickListener listener) {
        // Closes the previous menu so two menus never stack up.
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(new MenuListAdapter(context, items), (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onItemClick(items.get(which).id);
                    }
                })
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public boolean isShowing() {
        // False before the first setMenuItems call, when there is no dialog yet.
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
