/*
 * Builds a one-wheel picker dialog by filling one Params object through chained setters and
 * passing it to the PickerDialog constructor in create. The caller's listener types are adapted
 * into the Params callbacks: button listeners become Runnables, and the value listener becomes a
 * WheelListener that drops the wheel index. Setters may be called in any order, since each one
 * only overwrites its own Params field.
 */
package com.vivo.drinkwater.dialog;

import android.content.Context;

/**
 * A picker of one wheel of texts with a unit beside it, e.g. the age in the drink guide.
 */
public class SinglePickerDialog extends PickerDialog {

    /**
     * Adapted to a Runnable by setPositiveListener and setNegativeListener before it reaches
     * Params.
     */
    public interface ButtonListener {
        void onClick();
    }

    /** The wheel moved from temp to val. */
    public interface ValueChangeListener {
        void onValueChanged(String temp, String val);
    }

    protected SinglePickerDialog(Context context, Params params) {
        super(context, params);
    }

    public static class Builder {
        private final Context context;
        /**
         * Every setter writes into this one object, which create passes to the dialog.
         */
        private final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveListener(final ButtonListener listener) {
            // A null listener leaves the field null instead of wrapping it in a Runnable that
            // would call into null.
            params.positive = listener == null ? null : new Runnable() {
                @Override
                public void run() {
                    listener.onClick();
                }
            };
            return this;
        }

        public Builder setNegativeListener(final ButtonListener listener) {
            params.negative = listener == null ? null : new Runnable() {
                @Override
                public void run() {
                    listener.onClick();
                }
            };
            return this;
        }

        public Builder setValueChangeListener(final ValueChangeListener listener) {
            // The wheel index is dropped because this dialog has one wheel; the old value is
            // passed first, then the new one.
            params.wheelListener = listener == null ? null : new WheelListener() {
                @Override
                public void onWheel(int wheel, String oldValue, String value) {
                    listener.onValueChanged(oldValue, value);
                }
            };
            return this;
        }

        public Builder setUnitText(String unit) {
            params.unit = unit;
            return this;
        }

        public Builder setValues(String[] values) {
            // The selected value below is given as text, not as an index into these values.
            params.leftValues = values;
            return this;
        }

        public Builder setSelectedValue(String value) {
            params.leftValue = value;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current params.
         */
        public SinglePickerDialog create() {
            return new SinglePickerDialog(context, params);
        }
    }
}
