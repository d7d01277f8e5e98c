package shader;

import android.graphics.RuntimeShader;

/**
 * Stands in for the system light-effect renderer's mesh shader: a plain runtime shader giving
 * white scaled by one alpha value (clamped to 0..1); the mesh's vertex colors shape the light.
 */
public class MeshShader extends RuntimeShader {
    private static final String AGSL = "uniform float alpha;\n" +
            "half4 main(float2 coord) {\n" +
            "    return half4(clamp(alpha, 0.0, 1.0));\n" +
            "}\n";

    public MeshShader() {
        super(AGSL);
        setAlpha(1f);
    }

    public void setAlpha(float alpha) {
        setFloatUniform("alpha", alpha);
    }
}
