/*
 * Builds an AlertDialog whose content is a centered vertical column holding an optional
 * description and a NumberPicker over the given strings, with framework cancel and OK buttons. The
 * Builder only stores values, and create() reads them once to lay out the views. The anonymous
 * listeners read the builder's fields (title, items and the three listeners) each time they fire.
 * Only a change of the picker's value reaches the InputListener, so the value shown on opening is
 * not reported by itself.
 */
package com.vivo.assistant.sport.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picker dialog of the sport pages: a title, an optional description and a wheel of items
 * starting at the current value. Each turn of the wheel goes to the InputListener, the buttons to
 * the positive and negative ClickListener.
 */
public class SportDialog {

    /**
     * Called with no arguments after a button tap; AlertDialog closes the dialog on its own, not
     * through this callback.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * title is the builder's title; value is the string of the newly selected item.
     */
    public interface InputListener {
        void onInput(String title, String value);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String value;
        private String desc;
        private String[] items;
        /**
         * Defaults to true; create() applies it both to the back key and to touches outside the
         * dialog.
         */
        private boolean cancelable = true;
        private ClickListener negativeListener;
        private ClickListener positiveListener;
        private InputListener inputListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNegativeListener(ClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveListener(ClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setInputListener(InputListener listener) {
            this.inputListener = listener;
            return this;
        }

        public Dialog create() {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            // A null or empty description adds no view, so the picker sits right under the title.
            if (!TextUtils.isEmpty(desc)) {
                TextView descView = new TextView(context);
                descView.setText(desc);
                descView.setGravity(Gravity.CENTER);
                content.addView(descView);
            }
            // With null or empty items no picker is built, so no InputListener call can happen.
            if (items != null && items.length > 0) {
                final NumberPicker picker = new NumberPicker(context);
                picker.setMinValue(0);
                // Picker values are the indices 0 to length-1, shown as the strings of items; for
                // three items the range is 0 to 2.
                picker.setMaxValue(items.length - 1);
                picker.setDisplayedValues(items);
                // Wrapping is off, so the wheel stops at the first and last item instead of
                // cycling round.
                picker.setWrapSelectorWheel(false);
                // Selects the first item equal to value; for example, items
                // {"5000","8000","10000"} with value "8000" start at index 1. If nothing matches,
                // the picker stays at its minimum, index 0.
                for (int i = 0; i < items.length; i++) {
                    if (TextUtils.equals(items[i], value)) {
                        picker.setValue(i);
                        break;
                    }
                }
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                        if (inputListener != null) {
                            // newVal indexes items directly; turning from index 1 to 2 in the
                            // example above reports (title, "10000").
                            inputListener.onInput(title, items[newVal]);
                        }
                    }
                });
                content.addView(picker);
            }
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(content)
                    .setCancelable(cancelable)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (negativeListener != null) {
                                negativeListener.onClick();
                            }
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (positiveListener != null) {
                                positiveListener.onClick();
                            }
                        }
                    })
                    .create();
            // Outside touches follow the same flag, so a dialog that is not cancelable can be
            // closed by the user only through its two buttons.
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
