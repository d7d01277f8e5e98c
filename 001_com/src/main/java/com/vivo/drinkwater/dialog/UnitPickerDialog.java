/*
 * Builds a wheel picker with a unit switch by filling one Params object and handing it to
 * PickerDialog in create. The constructor turns the switch on before any setter runs.
 * setValueChangeListener feeds both the wheel callback and the unit callback into the caller's
 * single listener, and the pos argument tells the two kinds of change apart.
 */
package com.vivo.drinkwater.dialog;

import android.content.Context;

/**
 * A picker of one wheel of values with a switch between two units, e.g. the weight in kg or lb.
 * The value listener hears the wheel as position 1 (old and new value) and the unit switch as
 * position 2 (old and new unit).
 */
public class UnitPickerDialog extends PickerDialog {

    public interface ButtonListener {
        void onClick();
    }

    public interface ValueChangeListener {
        /**
         * As the adapters below call it, name receives the old value or unit and order receives
         * the new one.
         */
        void onValueChanged(int pos, String name, String order);
    }

    protected UnitPickerDialog(Context context, Params params) {
        super(context, params);
    }

    public static class Builder {
        private final Context context;
        private final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
            // Set here, so every dialog from this builder shows the switch; no setter turns it off
            // again.
            params.showUnitSwitch = true;
        }

        public Builder setPositiveListener(final ButtonListener listener) {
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
            // A null listener clears both callbacks together, so neither the wheel nor the switch
            // keeps an adapter from an earlier call.
            if (listener == null) {
                params.wheelListener = null;
                params.unitListener = null;
                return this;
            }
            params.wheelListener = new WheelListener() {
                @Override
                public void onWheel(int wheel, String oldValue, String value) {
                    // The wheel index is dropped; only the position code and the two values reach
                    // the caller.
                    listener.onValueChanged(1, oldValue, value);
                }
            };
            params.unitListener = new UnitListener() {
                @Override
                public void onUnit(String oldUnit, String unit) {
                    // The same listener object serves both adapters, so one implementation must
                    // handle pos 1 and pos 2.
                    listener.onValueChanged(2, oldUnit, unit);
                }
            };
            return this;
        }

        public Builder setValues(String[] values) {
            params.leftValues = values;
            return this;
        }

        public Builder setSelectedValue(String value) {
            params.leftValue = value;
            return this;
        }

        /**
         * firstUnit and secondUnit are the switch's two choices; setSelectedUnit picks the
         * starting one through params.unit, the field the single picker uses for its unit label.
         */
        public Builder setFirstUnit(String unit) {
            params.firstUnit = unit;
            return this;
        }

        public Builder setSecondUnit(String unit) {
            params.secondUnit = unit;
            return this;
        }

        public Builder setSelectedUnit(String unit) {
            params.unit = unit;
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
        public UnitPickerDialog create() {
            return new UnitPickerDialog(context, params);
        }
    }
}
