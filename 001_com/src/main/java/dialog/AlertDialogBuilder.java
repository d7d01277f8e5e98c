/*
 * Wraps the platform AlertDialog.Builder behind chainable setters, most forwarding their arguments
 * unchanged and several offered under a second name. Only setContentLayout and create add
 * behaviour: the first inflates with the saved context, the second may switch the dialog window to
 * an overlay type when setOption was set and the context is not an Activity.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;

/**
 * Builds the app's alert dialogs. The style is a theme resource id; the app passes -1 or -2
 * for the default dialog theme. Each setter returns the builder so calls can be chained.
 */
public class AlertDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    /** Set when the dialog is shown without an activity, so it needs its own window type. */
    private boolean option;

    public AlertDialogBuilder(Context context) {
        this(context, -1);
    }

    public AlertDialogBuilder(Context context, int style) {
        this.context = context;
        // All dialog content lives in the platform builder; this class keeps the context only for
        // inflating layouts and for the Activity check in create.
        this.builder = new AlertDialog.Builder(context, style);
    }

    /**
     * When set and the context is no activity, the created dialog uses the overlay window type
     * so it can be shown from a service or the application context.
     */
    public AlertDialogBuilder setOption(boolean option) {
        // Nothing changes here; the flag is read only when create runs.
        this.option = option;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /**
     * Alias of setTitle(int); the Res- and Text-suffixed methods below forward the same way to the
     * matching overload.
     */
    public AlertDialogBuilder setTitleRes(int titleId) {
        return setTitle(titleId);
    }

    public AlertDialogBuilder setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public AlertDialogBuilder setMessageRes(int messageId) {
        return setMessage(messageId);
    }

    public AlertDialogBuilder setIconRes(int iconId) {
        return setIcon(iconId);
    }

    /**
     * Takes a drawable resource id, whereas the overload below takes a ready drawable.
     */
    public AlertDialogBuilder setIcon(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    public AlertDialogBuilder setIcon(Drawable icon) {
        builder.setIcon(icon);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /**
     * Takes a string resource id for the button label.
     */
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    public AlertDialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    public AlertDialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        // The listener's which argument is the index of the tapped item.
        builder.setItems(items, listener);
        return this;
    }

    /** A list with one item checked (checkedItem, -1 for none); the listener gets the tapped item. */
    public AlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                   DialogInterface.OnClickListener listener) {
        builder.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    public AlertDialogBuilder setItems(int itemsId, DialogInterface.OnClickListener listener) {
        builder.setItems(itemsId, listener);
        return this;
    }

    /**
     * The adapter supplies the rows; the listener again receives the tapped position.
     */
    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        builder.setAdapter(adapter, listener);
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        builder.setView(view);
        return this;
    }

    public AlertDialogBuilder setView(int layoutId) {
        // The platform builder inflates this layout itself when the dialog is created.
        builder.setView(layoutId);
        return this;
    }

    /** Inflates the layout and shows it as the dialog's content. */
    public AlertDialogBuilder setContentLayout(int layoutId) {
        // Inflated now with a null parent, so layout params on the layout's root are not applied,
        // unlike setView(int).
        return setView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        // With false, the back key and a touch outside no longer cancel the dialog.
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        builder.setOnKeyListener(listener);
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = builder.create();
        // All three conditions must hold: for example, option true with the application context
        // changes the window type, while an Activity context keeps the default type whatever
        // option says.
        if (option && !(context instanceof Activity) && dialog.getWindow() != null) {
            // TYPE_APPLICATION_OVERLAY exists from Android O on; older releases get
            // TYPE_SYSTEM_ALERT instead.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // The dialog comes back unshown; the caller still calls show().
        return dialog;
    }
}
