package model;

/**
 * The value field is public, so it can change after construction.
 */
public class IntHolder {


    public int value;

    /**
     * Creates a holder with the given value.
     *
     * @param value The initial value.
     */
    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
