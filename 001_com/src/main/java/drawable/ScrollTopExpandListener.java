package drawable;

/**
 * Told when a list already at its top is pulled further down, so the header can expand.
 */
public interface ScrollTopExpandListener {
    void onScrollTopExpand();
}
