/*
 * Mutable bean with five int fields that all start at 0. Setters store values as given, with no
 * check that the current value lies between min and max, or that step and limit are positive.
 */
package app.transit;

public class ValueHolder {
    public int currentValue;
    public int minValue;
    public int maxValue;
    public int step;
    public int limit;

    public ValueHolder() {
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getStep() {
        return step;
    }

    public int getLimit() {
        return limit;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}
