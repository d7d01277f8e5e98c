package keyvalue;

/**
 * Marks an entry whose value cannot be changed: its setValue refuses.
 */
public interface ReadOnlyEntry {
}
