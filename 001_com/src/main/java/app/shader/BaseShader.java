/*
 * Base for AGSL runtime shaders, built from source text or from a raw resource whose text is
 * trimmed first; RuntimeShader compiles the source during construction.
 */
package app.shader;

import android.content.Context;
import android.graphics.RuntimeShader;

import app.resource.RawResourceReader;

import org.intellij.lang.annotations.Language;

public abstract class BaseShader extends RuntimeShader {
    public final Context context;

    public BaseShader(Context context, int agslRes) {
        this(context, RawResourceReader.readText(context, agslRes).trim());
    }

    public BaseShader(Context context, @Language("AGSL") String agsl) {
        super(agsl);
        this.context = context;
    }
}
