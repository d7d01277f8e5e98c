/*
 * Static pass-through that binds a Shader as a named input of a RuntimeShader.
 */
package graphics;

import android.graphics.RuntimeShader;
import android.graphics.Shader;

public final class ShaderUtils {
    public static void setInputShader(RuntimeShader runtimeShader, String str, Shader shader) {
        runtimeShader.setInputShader(str, shader);
    }
}
