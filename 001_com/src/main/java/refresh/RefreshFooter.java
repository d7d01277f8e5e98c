package refresh;

/**
 * The footer part of a RefreshLayout, shown while it is pulled up to load more.
 */
public interface RefreshFooter {
}
