package refresh;

/**
 * A layout that can be pulled to refresh at its header and to load more at its footer; the
 * listeners of refresh.listener are told about it.
 */
public interface RefreshLayout {
}
