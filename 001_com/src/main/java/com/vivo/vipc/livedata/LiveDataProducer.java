package com.vivo.vipc.livedata;

import android.content.ContentValues;
import android.content.Context;

/**
 * Produces the live data of one schema for other apps: registered with ProducerManager, asked
 * through produce for each fetch request or data-changed notice.
 */
public abstract class LiveDataProducer {
    /** isEncryptEnable: no preference (data travels as it is). */
    public static final int ENCRYPT_DEFAULT = 0;
    /** isEncryptEnable: never encrypt. */
    public static final int ENCRYPT_DISABLE = 1;
    /** isEncryptEnable: encrypt with the cipher set in CipherHolder. */
    public static final int ENCRYPT_ENABLE = 2;

    /** The schema consumers address this producer by. */
    public abstract String getSchema();

    /** Version of the data format. */
    public abstract int getVersion();

    /** The live data for a command; null when the command gives none. */
    public abstract LiveData produce(Context context, int cmd, ContentValues params);

    /** How the data of a command is rendered; by default no layout and no listener. */
    public NuwaViewMeta getNuwaViewMeta(Context context, int cmd) {
        return NuwaViewMeta.newBuilder().build();
    }

    /** One of ENCRYPT_DEFAULT, ENCRYPT_DISABLE, ENCRYPT_ENABLE. */
    public int isEncryptEnable() {
        return ENCRYPT_DEFAULT;
    }
}
