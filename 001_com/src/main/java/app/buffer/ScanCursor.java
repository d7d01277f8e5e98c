package app.buffer;

/**
 * Read cursor of a paged scan (see app.scan.Loader): where the next pass starts and how many items
 * one pass takes. It is empty once the scan has reached the end or was flushed.
 */
public class ScanCursor {
    /** Items one pass takes at most. */
    public static final int DEFAULT_PAGE_SIZE = 256;

    public int position;
    public int pageSize = DEFAULT_PAGE_SIZE;
    private boolean drained;

    public boolean isEmpty() {
        return drained;
    }

    /** Drops what is left to read, so the scan ends after the current pass. */
    public void flush() {
        drained = true;
    }
}
