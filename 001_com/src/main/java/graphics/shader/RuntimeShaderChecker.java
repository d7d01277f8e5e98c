/*
 * Tests whether an object is a RuntimeShader, and returns false for null.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

public final class RuntimeShaderChecker {

    public static boolean isRuntimeShader(Object shader) {
        return shader instanceof RuntimeShader;
    }
}
