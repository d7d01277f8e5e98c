package refresh;

/**
 * The header part of a RefreshLayout, shown while it is pulled down.
 */
public interface RefreshHeader {
}
