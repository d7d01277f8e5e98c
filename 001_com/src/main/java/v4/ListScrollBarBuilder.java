package v4;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a {@link ListScrollBar} for a RecyclerView.
 */
public class ListScrollBarBuilder extends ObriVikPoolBuilder {

    public ListScrollBarBuilder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /** Space between the track and the list's edges, in px. */
    public ListScrollBarBuilder setMargins(int start, int top, int end, int bottom) {
        setPadding(start, top, end, bottom);
        return this;
    }

    @Override
    public ListScrollBarBuilder applyDefaults() {
        super.applyDefaults();
        return this;
    }

    @Override
    public ListScrollBar build() {
        return new ListScrollBar(this);
    }
}
