package com.torviria.core.utils;

import android.graphics.RuntimeShader;

/**
 * Creates runtime shaders (AGSL) for the blur effect.
 */
public class c_2 {

    private c_2() {
    }

    public static RuntimeShader a(String shaderCode) {
        return new RuntimeShader(shaderCode);
    }
}
