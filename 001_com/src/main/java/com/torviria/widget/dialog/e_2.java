/*
 * Collects a dialog's settings in fields through chainable setters, and then c() builds a new d_2
 * and copies them onto it. Setters that take a resource id resolve the string at once through
 * text() and pass it to the CharSequence setter, so whichever of the two calls comes last wins.
 * Each c() call makes a fresh dialog from the fields as they are at that moment. The check box is
 * the one piece of state shared with the built dialog: its text and checked state are copied in,
 * and the dialog's changes are written back.
 */
package com.torviria.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.torviria.core.utils.VResUtils;
import com.torviria.widget.selection.VCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of the library's dialogs (d_2). The style is a theme resource id; negative values
 * (-1 to -4) ask for the default dialog theme. Each setter returns the builder for chaining; c()
 * makes the dialog.
 */
public class e_2 {

    private final Context context;
    private final int theme;
    private CharSequence title;
    private CharSequence message;
    private CharSequence description;
    private int iconId;
    private View view;
    /**
     * Views from D0 in call order; O empties this list, so views added before O are dropped while
     * views added after it still go under the new view.
     */
    private final List<View> addedViews = new ArrayList<>();
    private VCheckBox checkBox;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener neutralListener;
    private CharSequence[] items;
    /**
     * -1 stays the checked index until J sets items with another one.
     */
    private int checkedItem = -1;
    private DialogInterface.OnClickListener itemsListener;
    /**
     * Dialogs are cancelable unless s(false) is called before c().
     */
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnKeyListener keyListener;

    public e_2(Context context) {
        this(context, -1);
    }

    public e_2(Context context, int style) {
        this.context = context;
        // Only positive ids pass through; 0 and every negative style, such as the -1 the
        // one-argument constructor passes, are stored as 0.
        this.theme = style > 0 ? style : 0;
    }

    private CharSequence text(int resId) {
        return VResUtils.getString(context, resId);
    }

    /** Title. */
    public e_2 M(CharSequence title) {
        this.title = title;
        return this;
    }

    /** Title from a string resource. */
    public e_2 L(int titleId) {
        return M(text(titleId));
    }

    /** Message. */
    public e_2 x(CharSequence message) {
        this.message = message;
        return this;
    }

    /** Message (same as x). */
    public e_2 X(CharSequence message) {
        return x(message);
    }

    /** Message from a string resource. */
    public e_2 w(int messageId) {
        return x(text(messageId));
    }

    /** Description: a smaller text under the message. */
    public e_2 R(CharSequence description) {
        this.description = description;
        return this;
    }

    /** Label of the check box under the body. */
    public e_2 P(CharSequence label) {
        l().setText(label);
        return this;
    }

    /** The check box of the dialog, made on first use. */
    public VCheckBox l() {
        // Made lazily, so c() touches the dialog's check box only when P or l() was called.
        if (checkBox == null) {
            checkBox = new VCheckBox(context);
        }
        return checkBox;
    }

    /** Icon from a drawable resource. */
    public e_2 t(int iconId) {
        this.iconId = iconId;
        return this;
    }

    /** Custom view replacing the views added before. */
    public e_2 O(View view) {
        this.view = view;
        addedViews.clear();
        return this;
    }

    /** Adds a custom view under the others. */
    public e_2 D0(View view) {
        // A null view is ignored rather than stored.
        if (view != null) {
            addedViews.add(view);
        }
        return this;
    }

    /** Positive button. */
    public e_2 I(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public e_2 H(int textId, DialogInterface.OnClickListener listener) {
        // The string is resolved now: H(id, l) followed by I("OK", l2) leaves "OK" with l2.
        return I(text(textId), listener);
    }

    /** Negative button. */
    public e_2 A(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public e_2 z(int textId, DialogInterface.OnClickListener listener) {
        return A(text(textId), listener);
    }

    /** Neutral button from a string resource. */
    public e_2 B(int textId, DialogInterface.OnClickListener listener) {
        return C(text(textId), listener);
    }

    /** Neutral button. */
    public e_2 C(CharSequence text, DialogInterface.OnClickListener listener) {
        neutralText = text;
        neutralListener = listener;
        return this;
    }

    /** Single-choice items with the checked one; a click tells the listener the item index. */
    public e_2 J(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.checkedItem = checkedItem;
        this.itemsListener = listener;
        return this;
    }

    public e_2 s(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public e_2 D(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public e_2 F(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public e_2 G(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
        return this;
    }

    /** Makes the dialog. */
    public d_2 c() {
        // A new dialog on every call, built with the theme fixed in the constructor.
        d_2 dialog = new d_2(context, theme);
        if (title != null) {
            dialog.setTitle(title);
        }
        // Unlike the title, the message and description are passed even when null.
        dialog.setMessage(message);
        dialog.setDescription(description);
        // The icon is applied only when isAvailableResId accepts iconId, which is 0 until t is
        // called.
        if (VResUtils.isAvailableResId(iconId)) {
            dialog.setIcon(iconId);
        }
        if (view != null) {
            // The main view goes in before the added views, which addCustomView then receives in
            // list order.
            dialog.setView(view);
        }
        for (View added : addedViews) {
            dialog.addCustomView(added);
        }
        if (items != null) {
            // The items become a single-choice list using the platform's single-choice row layout,
            // with checkedItem marked and itemsListener told the clicked index.
            dialog.setListAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items),
                    checkedItem, itemsListener);
        }
        if (checkBox != null) {
            VCheckBox dialogCheckBox = dialog.getCheckBox();
            dialogCheckBox.setText(checkBox.getText());
            dialogCheckBox.setChecked(checkBox.isChecked());
            // Attached after the initial copy, this listener writes each change back to the
            // builder's check box, so l().isChecked() reports the user's choice.
            dialogCheckBox.setOnCheckedChangeListener((button, isChecked) -> checkBox.setChecked(isChecked));
        }
        // A button is added only when its text was set; its listener may be null.
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        if (neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        }
        // The cancel, dismiss and key listeners are handed over even when null.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnKeyListener(keyListener);
        return dialog;
    }
}
