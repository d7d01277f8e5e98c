package com.torviria.core.utils;

import android.graphics.RuntimeShader;

/**
 * Creates runtime shaders (AGSL) for the blur effect.
 */
public class RuntimeShaderFactory {

    private RuntimeShaderFactory() {
    }

    public static RuntimeShader create(String shaderCode) {
        return new RuntimeShader(shaderCode);
    }
}
