package com.norsabex.android.sdk.dex;

import java.io.IOException;

import app.buffer.ScanCursor;
import app.result.ItemList;

/**
 * A dex file DexLoader opened, which app.scan.Loader walks page by page.
 */
public interface DexFile {
    /**
     * Adds one result per type the dex declares to items. With a cursor, only the page from the
     * cursor's position is read and the cursor moves on (and is flushed at the end); with a null
     * cursor, every type is read. flags are the loader's mode bits.
     */
    void load(ItemList items, ScanCursor cursor, int flags) throws IOException;
}
