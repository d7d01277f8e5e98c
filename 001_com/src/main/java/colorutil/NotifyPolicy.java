package colorutil;

/** Told when a view's background colours were applied, so the caller can follow up. */
public interface NotifyPolicy {
    void onColorsApplied(Integer[] solidColors, Integer[] strokeColors);
}
