package dialog;

/**
 * Told what the user does in a car mode dialog: a checkbox (by its key) changing, and the
 * positive or negative button.
 */
public interface DialogActionListener {

    void onCheckChanged(String key, boolean isSelected);

    void onPositiveClick();

    void onNegativeClick();
}
