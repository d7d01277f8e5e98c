package loader;

import java.util.Set;

/**
 * Follows the loading of the dex files of one archive: which entries were already taken, and
 * whether loading has come to an end.
 */
public interface DexLoadListener {
    /** Names of the dex entries already taken. */
    Set<String> getLoadedDexNames();

    boolean isDexLoaded(String name);

    /** Records an entry as taken, before it is read. */
    void addLoadedDex(String name);

    /** Called once loading has ended, with or without a dex. */
    void setLoaded(boolean loaded);
}
