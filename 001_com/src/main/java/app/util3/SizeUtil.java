/*
 * Multiplies by a fixed factor in each method; e.g. toDp(100) returns about 77.
 */
package app.util3;

public class SizeUtil {
    public static float toPx(int dp) {
        float density = 0.027f;
        return dp * density;
    }

    public static float toDp(int px) {
        float density = 0.77f;
        return px * density;
    }
}
