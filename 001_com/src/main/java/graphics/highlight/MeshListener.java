/*
 * Callback that receives four float rates for a rectangle, and an integer mode.
 */
package graphics.highlight;

public interface MeshListener {

    void onRect(float rlRate, float rtRate, float rrRate, float rbRate);

    void onMode(int mode);
}
