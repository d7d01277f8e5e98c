package responsive.grid;

/** Told when a grid view's indent changes, with the new indent in px. */
public interface GridIndentListener {
    void onGridIndentChanged(int indent);
}
