package com.vivo.assistant.operation;

/** App icon resources. */
public final class R$mipmap {

    /** Standard launcher icon. */
    public static final int ic_launcher       = 0x7f130000;

    /** Round launcher icon. */
    public static final int ic_launcher_round = 0x7f130001;

    /**
     * Type 0x13. Only the two launcher icon IDs live here, and the class cannot be instantiated.
     */
    private R$mipmap() {}
}
