/*
 * Mipmap resource IDs, type slot 0x13, for Resources drawable lookups.
 */
package com.vivo.assistant.heightservice;

public final class R$mipmap
{

    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;

    private R$mipmap()
    {
    }
}
