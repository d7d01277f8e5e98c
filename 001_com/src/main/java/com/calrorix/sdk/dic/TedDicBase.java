package com.calrorix.sdk.dic;

import android.content.Context;

import java.io.IOException;

/**
 * A key-to-value dictionary file the parser looks words up in: opened once from a path, then
 * queried, then released.
 */
public abstract class TedDicBase {
    /** Set once the dictionary file is open. */
    protected volatile boolean initDone = false;

    public TedDicBase() {
    }

    public boolean isInitDone() {
        return initDone;
    }

    /** Opens the dictionary file at filepath. */
    public abstract void init(Context context, String filepath) throws IOException;

    /** The value stored for key; "" when it is not open or the key is empty. */
    public abstract String queryData(String key) throws IOException;

    /** Closes the dictionary. */
    public abstract void release() throws IOException;
}
