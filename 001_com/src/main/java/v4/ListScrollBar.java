package v4;

/**
 * The list scroll bar of the settings lists: the RecyclerView thumb of {@link ObriVikPoolImpl},
 * built with {@link ListScrollBarBuilder}.
 */
public class ListScrollBar extends ObriVikPoolImpl {

    public ListScrollBar(ListScrollBarBuilder builder) {
        super(builder);
    }

    public void setScrollBarEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** Shows or hides the thumb while it is enabled. */
    public void setScrollBarVisible(boolean visible) {
        setActive(visible);
    }

    /** The list changed: the thumb is measured again. */
    public void refresh() {
        onLayoutChanged();
    }
}
