/*
 * Returns ids as decimal strings of a counter seeded from the clock at class load and incremented
 * once per call.
 */
package com.baidu.mapcomnaplatform.comapi.map;

/**
 * A simple ID generator.
 */
public class IdGenerator {

    private static long sequence = System.currentTimeMillis();

    public static String nextId() {
        return String.valueOf(sequence++);
    }
}
