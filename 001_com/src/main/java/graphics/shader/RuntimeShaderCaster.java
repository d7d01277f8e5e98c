/*
 * Casts an untyped object to RuntimeShader, throwing ClassCastException for any other type.
 */
package graphics.shader;

import android.graphics.RuntimeShader;

public final class RuntimeShaderCaster {

    public static RuntimeShader cast(Object shader) {
        return (RuntimeShader) shader;
    }
}
