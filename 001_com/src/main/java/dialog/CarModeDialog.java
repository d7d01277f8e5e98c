package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import cardialog.BaseCarModeDialog;

/**
 * The car mode dialog the app shows; built with {@link BaseCarModeDialog.CarModeDialogBuilder},
 * or with {@link Builder}, which also takes an icon resource and a {@link DialogActionListener}
 * told of the buttons and of an optional checkbox.
 */
public class CarModeDialog extends BaseCarModeDialog {
    /** Key the checkbox reports its changes under. */
    public static final String KEY_CHECK_BOX = "check_box";
    private DialogActionListener checkListener;
    private CheckBox checkBox;

    public CarModeDialog(CarModeDialogBuilder builder) {
        super(builder);
    }

    /** Sends the buttons (and the checkbox) to a listener of the dialog package. */
    public void setActionListener(final DialogActionListener listener) {
        this.checkListener = listener;
        setActionListener(listener == null ? null : new cardialog.DialogActionListener() {
            @Override
            public void onPositive(DialogInterface d, int which) {
                listener.onPositiveClick();
            }

            @Override
            public void onNegative(DialogInterface d, int which) {
                listener.onNegativeClick();
            }

            @Override
            public void onDismiss() {
                // the dialog package's listener has no dismiss call; the buttons were reported
            }
        });
    }

    /** Shows an unticked checkbox with the text under the message; call before show(). */
    public void setCheckBoxText(CharSequence text) {
        if (checkBox == null) {
            checkBox = new CheckBox(dialog.getContext());
            checkBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (checkListener != null) {
                    checkListener.onCheckChanged(KEY_CHECK_BOX, isChecked);
                }
            });
            int padding = (int) (20 * dialog.getContext().getResources().getDisplayMetrics().density);
            checkBox.setPadding(checkBox.getPaddingLeft(), checkBox.getPaddingTop(), padding, checkBox.getPaddingBottom());
            dialog.setView(checkBox, padding, 0, padding, 0);
        }
        checkBox.setText(text);
    }

    public boolean isChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    /** Builder whose setters chain as Builder, with an icon resource and a dialog-package listener. */
    public static class Builder extends CarModeDialogBuilder {
        private DialogActionListener actionListener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setIcon(Drawable icon) {
            super.setIcon(icon);
            return this;
        }

        public Builder setIcon(int iconRes) {
            return setIcon(iconRes == 0 ? null : context.getDrawable(iconRes));
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveText(CharSequence text) {
            super.setPositiveText(text);
            return this;
        }

        @Override
        public Builder setNegativeText(CharSequence text) {
            super.setNegativeText(text);
            return this;
        }

        public Builder setActionListener(DialogActionListener listener) {
            this.actionListener = listener;
            return this;
        }

        public CarModeDialog build() {
            CarModeDialog carModeDialog = create();
            if (actionListener != null) {
                carModeDialog.setActionListener(actionListener);
            }
            return carModeDialog;
        }
    }
}
