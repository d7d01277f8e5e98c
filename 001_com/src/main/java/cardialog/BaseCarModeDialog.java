/*
 * Builds one AlertDialog from a CarModeDialogBuilder and decides who hears its buttons and its
 * dismissal. The builder collects icon, title, message, button texts and listeners through chained
 * setters. The constructor copies the two button listeners into fields and wires the dialog's
 * buttons to read those fields at click time. A DialogActionListener set through setActionListener
 * takes over both buttons and is the only receiver of dismissal. Message links respond only after
 * show has run.
 */
package cardialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import dialog.CarModeDialog;

/**
 * A confirm/refuse dialog in the car mode style: an icon, a message (its links can be clicked)
 * and two buttons. Once an action listener is set it receives the button presses; before that the
 * builder's button listeners do.
 */
public class BaseCarModeDialog {
    public final AlertDialog dialog;
    /**
     * Read at each press rather than at construction, so replacing this field later changes what
     * the positive button does.
     */
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * When non-null it takes over both buttons. It is also the only receiver of dismissal, so with
     * no action listener set, dismissal reaches no one.
     */
    public DialogActionListener actionListener;

    public BaseCarModeDialog(CarModeDialogBuilder builder) {
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context)
                .setIcon(builder.icon)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Only one listener runs per press: with both an action listener and a
                        // positive listener set, only onPositive is called.
                        if (actionListener != null) {
                            actionListener.onPositive(d, which);
                        } else if (positiveListener != null) {
                            positiveListener.onClick(d, which);
                        }
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (actionListener != null) {
                            actionListener.onNegative(d, which);
                        } else if (negativeListener != null) {
                            negativeListener.onClick(d, which);
                        }
                    }
                });
        // The click handlers read this object's fields, not the builder's, so changing the builder
        // after construction does not reach this dialog.
        this.dialog = alert.create();
        // AlertDialog dismisses itself after a button press, so onDismiss also follows onPositive
        // or onNegative, besides back presses and dismiss calls.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (actionListener != null) {
                    actionListener.onDismiss();
                }
            }
        });
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * May be set or replaced at any time, even while the dialog is showing; the next press or
     * dismissal goes to the new listener.
     */
    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
        // The message view exists only once shown; its spans become clickable here.
        View message = dialog.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            ((TextView) message).setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Collects what the dialog shows; each setter returns the builder so calls can be chained.
     */
    public static class CarModeDialogBuilder {
        public final Context context;
        public Drawable icon;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        /**
         * Everything but the context starts null; AlertDialog then leaves out that icon, title,
         * message or button.
         */
        public CarModeDialogBuilder(Context context) {
            this.context = context;
        }

        public CarModeDialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public CarModeDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CarModeDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Sets only the label; a listener set earlier through setPositiveButton stays in place.
         */
        public CarModeDialogBuilder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public CarModeDialogBuilder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public CarModeDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CarModeDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CarModeDialog create() {
            return new CarModeDialog(this);
        }
    }
}
