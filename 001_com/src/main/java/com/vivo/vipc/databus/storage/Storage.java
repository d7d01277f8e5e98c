/*
 * Declares a store addressed by authority, schema and key, holding byte arrays or Bundles, plus a
 * call entry that takes a method name and a Bundle of arguments.
 */
package com.vivo.vipc.databus.storage;

import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Storage {
    public boolean insertComplex(String authority, String schema, String key, Bundle data);

    public Bundle takeComplex(String authority, String schema, String key);

    public boolean insert(String authority, String schema, String key, byte[] data);

    public byte[] take(String authority, String schema, String key);

    public Bundle call(String method, Bundle arg);

    @Retention(RetentionPolicy.SOURCE)
    @interface StorageDef {}
}
