/*
 * Holds one segment's ratio, length, intensity and index range as public mutable fields, with no
 * logic and no range checks.
 */
package app.colorball;

public class ColorSegment {
    public float ratio;
    public float length;
    public float intensity;
    public int startIndex, endIndex;

    public ColorSegment(float ratio, float length, float intensity, int startIndex, int endIndex) {
        this.ratio = ratio;
        this.length = length;
        this.intensity = intensity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Sets endIndex to 0 rather than taking a value.
     */
    public ColorSegment(float ratio, float length, float intensity, int startIndex) {
        this.ratio = ratio;
        this.length = length;
        this.intensity = intensity;
        this.startIndex = startIndex;
        this.endIndex = 0;
    }
}
