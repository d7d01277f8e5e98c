/*
 * Holds two identifier constants for mipmap entries, 0x7f130000 and 0x7f130001; no instance can be
 * created.
 */
package com.vivo.assistant.component.utils;

/**
 * Mipmap definitions.
 */
public final class R$mipmap {
    public static final int ic_launcher = 0x7f130000;
    public static final int ic_launcher_round = 0x7f130001;
    
    private R$mipmap() {}
}
